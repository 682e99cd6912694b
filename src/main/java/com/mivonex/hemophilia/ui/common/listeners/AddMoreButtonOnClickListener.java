/*
 * Opens a list dialog of the caller's items with one extra final row, whose text defaults to the
 * add_new_item string; clicking with an empty list skips the dialog and calls the dialog listener
 * directly. The adapter is created lazily by the base class and wraps the same list object passed
 * to the constructor, so addItemAt changes both and then refreshes the view. The extra row sits at
 * index mItems.size(), so the dialog listener receives that index for it. With three items, a tap
 * on the extra row reports 3.
 */
package com.mivonex.hemophilia.ui.common.listeners;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.mivonex.hemophilia.R;

import java.util.ArrayList;
import java.util.List;

public class AddMoreButtonOnClickListener extends BaseButtonOnClickListener {
    private int mLastLineResourceId;
    private List<CharSequence> mItems = new ArrayList<>();

    public AddMoreButtonOnClickListener(Activity activity, DialogInterface.OnClickListener cl, List<CharSequence> items) {
        this(activity, cl, items, 0);
    }

    public AddMoreButtonOnClickListener(
            Activity activity, DialogInterface.OnClickListener cl, List<CharSequence> items, int titleResourceId) {
        this(activity, cl, items, titleResourceId, R.string.add_new_item);
    }

    public AddMoreButtonOnClickListener(
            Activity activity, DialogInterface.OnClickListener cl, List<CharSequence> items,
            int titleResourceId, int lastLineResourceId) {
        super(activity, cl, titleResourceId);
        // The list is shared with the adapter and later mutated in place, so a null list is
        // rejected at construction.
        if (items == null) {
            throw new IllegalArgumentException("Collection can't be null");
        }
        this.mItems = items;
        this.mLastLineResourceId = lastLineResourceId;
    }

    private AddMoreArrayAdapter getAddMoreAdapter() {
        return (AddMoreArrayAdapter) getAdapter();
    }

    /**
     * Position must lie in 0..size. Inserting shifts the extra row down one index. This also
     * creates the adapter if it does not exist yet.
     */
    public void addItemAt(int position, CharSequence text) {
        mItems.add(position, text);
        getAdapter().notifyDataSetChanged();
    }

    @Override
    protected ArrayAdapter<CharSequence> createAdapter() {
        return new AddMoreArrayAdapter(
                mActivity,
                0,
                mItems,
                mActivity.getString(mLastLineResourceId));
    }

    @Override
    public void onClick(View view) {
        // With no items, index 0 is the extra row's index, so the listener is told that row was
        // chosen. It receives a null DialogInterface and must not use it.
        if (mItems.isEmpty()) {
            mDialogOnClickListener.onClick(null, 0);
        } else {
            super.onClick(view);
        }
    }

    /**
     * Updates the extra row's text. The cast holds because createAdapter here always returns an
     * AddMoreArrayAdapter.
     */
    public void setLastLineMessage(CharSequence mLastLineMessage) {
        getAddMoreAdapter().setLastLineMessage(mLastLineMessage);
        getAddMoreAdapter().notifyDataSetChanged();
    }

    /**
     * Reports one more row than the list holds and renders the last row from mLastLineMessage
     * rather than from the list.
     */
    static class AddMoreArrayAdapter extends ArrayAdapter<CharSequence> {
        final LayoutInflater mLi;

        final List<CharSequence> mItems;

        CharSequence mLastLineMessage;

        @Override
        public CharSequence getItem(int position) {
            // The superclass only knows the list, so the extra index is answered here. With two
            // items, getItem(2) returns the message.
            if (position == mItems.size()) {
                return mLastLineMessage;
            } else {
                return super.getItem(position);
            }
        }

        public AddMoreArrayAdapter(Context context, int resource,
                                   List<CharSequence> items, CharSequence lastLineMessage) {
            super(context, resource, items);
            mLi = LayoutInflater.from(context);
            mItems = items;
            mLastLineMessage = lastLineMessage;
        }

        /**
         * When the text contains the matched word, every registered-sign character in the string
         * is removed and exactly one is then placed after each occurrence of the word, so a sign
         * already present is not doubled. This is used only for display, so getItem still returns
         * the unmarked text.
         */
        private CharSequence replaceEloctate(CharSequence charSequence) {
            String s = charSequence.toString();
            if (s.contains("ELOCTATE")) {
                s = s.replace("\u00AE", "") //remove the "R" if present
                     .replace("ELOCTATE", "ELOCTATE\u00AE");
                charSequence = s;
            }
            return charSequence;
        }

        @Override
        public int getCount() {
            return mItems.size() + 1;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ItemHolder ih;
            // The row layout is inflated once per recycled view, and its TextView is cached in the
            // tag so later binds skip findViewById.
            if (convertView == null) {
                convertView = mLi.inflate(android.R.layout.simple_list_item_1, parent, false);
                ih = new ItemHolder();
                ih.text = (TextView) convertView.findViewById(android.R.id.text1);
                convertView.setTag(ih);
            } else {
                ih = (ItemHolder) convertView.getTag();
            }
            // Indices below the list size are item rows. The one remaining index is the extra row.
            CharSequence text = position < mItems.size()
                    ? replaceEloctate(mItems.get(position))
                    : mLastLineMessage;
            ih.text.setText(text);
            return convertView;
        }

        void setLastLineMessage(CharSequence mLastLineMessage) {
            this.mLastLineMessage = mLastLineMessage;
        }

        static class ItemHolder {
            TextView text;
        }
    }
}
