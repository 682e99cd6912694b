/*
 * Binds the picture-crop layout: a LinearLayout root holding an included layout and a
 * CropImageView from the com.canhub.cropper library. bind wraps the included layout in its own
 * ActionbarCustomViewDoneDiscardBinding before looking up the crop view. It throws, naming the
 * first ID it cannot find.
 */
package com.mivonex.hemophilia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.canhub.cropper.CropImageView;
import com.mivonex.hemophilia.R;

import androidx.viewbinding.ViewBindings;

public final class ActivityPictureCropBinding {
    @NonNull
    private final LinearLayout rootView;
    /**
     * A nested binding, so the included layout's children are reached through this object rather
     * than looked up again.
     */
    @NonNull
    public final ActionbarCustomViewDoneDiscardBinding actionDoneDiscard;
    /**
     * bind casts to CropImageView, so the layout must use that library class under
     * R.id.crop_image.
     */
    @NonNull
    public final CropImageView cropImage;

    private ActivityPictureCropBinding(@NonNull LinearLayout rootView,
            @NonNull ActionbarCustomViewDoneDiscardBinding actionDoneDiscard,
            @NonNull CropImageView cropImage) {
        this.rootView = rootView;
        this.actionDoneDiscard = actionDoneDiscard;
        this.cropImage = cropImage;
    }

    @NonNull
    public View getRoot() {
        return getRootLayout();
    }

    @NonNull
    public LinearLayout getRootLayout() {
        return rootView;
    }

    @NonNull
    public static ActivityPictureCropBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityPictureCropBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // R.layout.activity_picture_crop is the only layout this binding reads; attachToParent
        // true needs a non-null parent.
        View root = inflater.inflate(R.layout.activity_picture_crop, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityPictureCropBinding bind(@NonNull View rootView) {
        // On a missing view, id holds the ID of the view that was not found.
        int id;
        missingId: {
            id = R.id.action_done_discard;
            View actionDoneDiscard = ViewBindings.findChildViewById(rootView, id);
            if (actionDoneDiscard == null) {
                break missingId;
            }
            // The nested bind runs before crop_image is checked, so that binding is already built
            // even when this method goes on to throw.
            ActionbarCustomViewDoneDiscardBinding binding_actionDoneDiscard = ActionbarCustomViewDoneDiscardBinding.bind(actionDoneDiscard);

            id = R.id.crop_image;
            CropImageView cropImage = (CropImageView) ViewBindings.findChildViewById(rootView, id);
            if (cropImage == null) {
                break missingId;
            }

            // The root is cast to LinearLayout; a root of any other class throws
            // ClassCastException here.
            return new ActivityPictureCropBinding((LinearLayout) rootView,
                    binding_actionDoneDiscard, cropImage);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
