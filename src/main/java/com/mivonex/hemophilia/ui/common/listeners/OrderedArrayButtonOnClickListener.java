/*
 * Works like the resource mode of ArrayButtonOnClickListener, but with the rows sorted. The
 * indices the dialog listener receives therefore follow the sorted order, not the resource order.
 */
package com.mivonex.hemophilia.ui.common.listeners;

import android.app.Activity;
import android.content.DialogInterface;
import android.widget.ArrayAdapter;

public class OrderedArrayButtonOnClickListener extends ArrayButtonOnClickListener {
    public OrderedArrayButtonOnClickListener(
            Activity activity, DialogInterface.OnClickListener cl, int arrayResourceId) {
        super(activity, cl, arrayResourceId, 0);
    }
    public OrderedArrayButtonOnClickListener(
            Activity activity, DialogInterface.OnClickListener cl, int arrayResourceId, int titleResourceId) {
        super(activity, cl, arrayResourceId, titleResourceId);
    }
    /**
     * The list field is ignored here because these constructors only take a resource id.
     */
    @Override
    protected ArrayAdapter<CharSequence> createAdapter() {
        return SortedResourceArrayAdapter.createFromResource(
                mActivity, mArrayResourceId, android.R.layout.simple_spinner_dropdown_item);
    }
}
