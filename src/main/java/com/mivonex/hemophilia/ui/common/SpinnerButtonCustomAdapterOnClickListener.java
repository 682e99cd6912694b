/*
 * Click listener that opens an AlertDialog listing the given items plus a trailing row read from
 * R.string.add_more, and passes the tapped row's index to the caller's listener. The adapter is
 * built once in the constructor and reused by every dialog this listener opens.
 */
package com.mivonex.hemophilia.ui.common;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.mivonex.hemophilia.R;

public class SpinnerButtonCustomAdapterOnClickListener implements View.OnClickListener {

    private final Context mContext;
    private final ArrayAdapter<CharSequence> mAdapter;
    private final DialogInterface.OnClickListener mDialogOnClickListener;

    public SpinnerButtonCustomAdapterOnClickListener (final Context context, final CharSequence[] items, final DialogInterface.OnClickListener dialogOnClickListener) {
        // Resource 0 is never inflated, because getView is overridden to use the built-in one-line
        // list layout.
        mAdapter = new AddMoreArrayAdapter(context, 0, items);
        mContext = context;
        mDialogOnClickListener = dialogOnClickListener;
    }

    @Override
    public void onClick(final View v) {
        final AlertDialog.Builder b = new AlertDialog.Builder(mContext);
        b.setAdapter(mAdapter, mDialogOnClickListener);
        final AlertDialog dialog = b.create();
        dialog.show();
    }

    static class AddMoreArrayAdapter extends ArrayAdapter<CharSequence> {

        private final CharSequence mAddMore;
        /**
         * Kept separately because getCount and getView read this array directly rather than the
         * adapter's own list.
         */
        final CharSequence[] mItems;
        final LayoutInflater mLi;

        public AddMoreArrayAdapter (final Context context, final int resource, final CharSequence[] items) {
            super(context, resource, items);
            mLi = LayoutInflater.from(context);
            mItems = items;
            mAddMore = context.getString(R.string.add_more);
        }

        @Override
        public int getCount() {
            // One extra row for the add-more entry: three items give four rows, and tapping the
            // last passes index 3 to the dialog listener.
            return mItems.length + 1;
        }

        @Override
        public View getView(final int position, View convertView, final ViewGroup parent) {
            ItemHolder ih;
            // Inflates and tags a holder only for a new row; recycled rows reuse the TextView
            // cached in their tag.
            if (convertView == null) {
                convertView = mLi.inflate(android.R.layout.simple_list_item_1, parent, false);
                ih = new ItemHolder();
                ih.text = convertView.findViewById(android.R.id.text1);
                convertView.setTag(ih);
            } else {
                ih = (ItemHolder) convertView.getTag();
            }
            // the extra last row shows the "add more" entry
            final CharSequence text = position < mItems.length ? mItems[position] : mAddMore;
            ih.text.setText(text);
            return convertView;
        }

        static class ItemHolder {

            TextView text;
        }
    }
}
