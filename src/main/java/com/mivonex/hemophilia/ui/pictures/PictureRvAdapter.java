/*
 * Binds photos to a RecyclerView and adds one more "add photo" cell after them. getItemCount
 * returns the photo count plus one, and getItemViewType marks any position at or past the list
 * size as IS_LAST_ITEM. onCreateViewHolder inflates a different layout for each type. One holder
 * class serves both types, and its click handler uses the same position test to call either
 * onClickPhoto or onClickAddPhoto. The adapter keeps the caller's list reference, so changes to
 * that list show up after a notify call.
 */
package com.mivonex.hemophilia.ui.pictures;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.mivonex.hemophilia.R;
import com.mivonex.hemophilia.model.greendao.Photo;
import com.mivonex.hemophilia.utils.ViewUtils;

import java.util.List;

public class PictureRvAdapter extends RecyclerView.Adapter {

    /**
     * View type values returned by getItemViewType and switched on in onCreateViewHolder.
     */
    private static final int IS_PHOTO = 1;
    private static final int IS_LAST_ITEM = 2;

    private final List<Photo> mListPhotos;
    private final OnClickPictureListener mOnClickPictureListener;

    public class PictureViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        protected ImageView imageViewPicture;
        public PictureViewHolder(View itemView) {
            super(itemView);
            itemView.setOnClickListener(this);
            imageViewPicture = itemView.findViewById(R.id.image_view_picture);
        }

        @Override
        public void onClick(@NonNull View v) {
            // This is the same bound as getItemViewType. For example, with 3 photos, positions 0–2
            // open a photo and position 3 is the add cell. A null list makes every click an add.
            if (mListPhotos != null && getAdapterPosition() < mListPhotos.size()) {
                mOnClickPictureListener.onClickPhoto(getAdapterPosition(), v);
            } else {
                mOnClickPictureListener.onClickAddPhoto();
            }
        }
    }

    public interface OnClickPictureListener {
        void onClickPhoto(int position, View v);
        void onClickAddPhoto();
    }

    @NonNull
    @Override
    public PictureViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        switch (viewType) {
            case IS_LAST_ITEM:
                View combo = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.list_item_pictures_add_last, parent, false);
                return new PictureViewHolder(combo);
            case IS_PHOTO:
            // Any unknown type falls back to the photo layout.
            default:
                View view = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.list_item_pictures, parent, false);
                return new PictureViewHolder(view);
        }
    }

    public PictureRvAdapter(final List<Photo> listPhotos, final OnClickPictureListener onClickPictureListener) {
        mListPhotos = listPhotos;
        mOnClickPictureListener = onClickPictureListener;
    }

    /**
     * Only photo positions load an image; the add cell keeps its layout as inflated.
     */
    private void configItem(final PictureViewHolder holder, final int position) {
        if (mListPhotos != null && position < mListPhotos.size()) {
            final Photo photo = mListPhotos.get(position);
            ViewUtils.loadImage(holder.itemView.getContext(), holder.imageViewPicture, photo.getUriToLoad());
        }
    }

    @Override
    public int getItemCount() {

        if (mListPhotos == null || mListPhotos.size() == 0) {
            // to add one picture, it will be IS_LAST_ITEM
            return 1;
        }

        // add 1 to add the last one IS_LAST_ITEM
        return mListPhotos.size() + 1;
    }

    @Override
    public int getItemViewType(final int position) {

        // For example, with 2 photos the count is 3; position 2 is not below the size and gets
        // IS_LAST_ITEM.
        if (mListPhotos == null || position >= mListPhotos.size()) {
            return IS_LAST_ITEM;
        }
        return IS_PHOTO;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        configItem((PictureViewHolder)holder, position);
    }

}
