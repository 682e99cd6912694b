/*
 * Builds the dialog rows from either a string-array resource or a caller-supplied String list. A
 * non-empty list takes priority over the resource. The rows are fixed when the base class first
 * creates the adapter.
 */
package com.mivonex.hemophilia.ui.common.listeners;

import android.app.Activity;
import android.content.DialogInterface;
import android.widget.ArrayAdapter;

import java.util.List;

public class ArrayButtonOnClickListener extends BaseButtonOnClickListener {

    /**
     * This field is package-visible so the ordered subclass can read the resource id.
     */
    final int mArrayResourceId;

    private List<String> mStringList = null;

    public ArrayButtonOnClickListener(
            Activity activity, DialogInterface.OnClickListener cl, int arrayResourceId) {
	    this(activity, cl, arrayResourceId, 0);
    }

    public ArrayButtonOnClickListener(
            Activity activity, DialogInterface.OnClickListener cl, List<String> stringList) {
        // List mode stores -1 as the resource id. The list itself is assigned after chaining.
        this(activity, cl, -1, 0);
        this.mStringList = stringList;
    }

    public ArrayButtonOnClickListener(Activity activity, DialogInterface.OnClickListener cl, int arrayResourceId, int titleResourceId) {
        super(activity, cl, titleResourceId);
        this.mArrayResourceId = arrayResourceId;
    }

    public ArrayButtonOnClickListener(Activity activity, DialogInterface.OnClickListener cl, List<String> stringList, int titleResourceId) {
        super(activity, cl, titleResourceId);
        this.mStringList = stringList;
        this.mArrayResourceId = -1;
    }

    @Override
    protected ArrayAdapter<CharSequence> createAdapter() {
        // The strings are copied into the adapter's own storage. Because the adapter is cached,
        // later changes to mStringList are not reflected in the dialog.
        if (mStringList != null && mStringList.size() > 0) {
            ArrayAdapter<CharSequence> adapter = new ArrayAdapter<CharSequence>(mActivity,
                    android.R.layout.simple_spinner_dropdown_item);
            adapter.addAll(mStringList);
            return adapter;
        }
        return ArrayAdapter.createFromResource(mActivity, mArrayResourceId,
                android.R.layout.simple_spinner_dropdown_item);
    }
}
