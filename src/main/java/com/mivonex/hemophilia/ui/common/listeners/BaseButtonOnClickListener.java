/*
 * A click shows an AlertListDialogFragment that receives this object. The fragment reads the
 * adapter, the DialogInterface listener and the title id from it. Subclasses supply createAdapter.
 * The result is built on first use and cached, so getPosition, getSelectedItem and the dialog all
 * use one instance.
 */
package com.mivonex.hemophilia.ui.common.listeners;

import android.app.Activity;
import android.content.DialogInterface;
import android.view.View;
import android.widget.ArrayAdapter;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;

public abstract class BaseButtonOnClickListener implements View.OnClickListener {

    public static final String LIST_DIALOG_FRAGMENT_TAG = "list_dialog_fragment_tag";
    public static final String TAG = "BaseButtonOnClickListener";

    final AppCompatActivity mActivity;
    final DialogInterface.OnClickListener mDialogOnClickListener;
    final int                             mTitleResourceId;
    
    private ArrayAdapter<CharSequence> mAdapter;

    protected abstract ArrayAdapter createAdapter();
    
    BaseButtonOnClickListener(Activity activity,
                              DialogInterface.OnClickListener cl,
                              int titleResourceId) {
        // The support fragment manager used in onClick requires an AppCompatActivity, so any other
        // activity fails here at construction.
        if (!(activity instanceof AppCompatActivity)) {
            throw new IllegalArgumentException("Activity must extend AppCompatActivity");
        }
        mActivity = (AppCompatActivity) activity;
        mDialogOnClickListener = cl;
        this.mTitleResourceId = titleResourceId;
    }

    /**
     * createAdapter runs at most once per listener unless it returns null.
     */
    ArrayAdapter<CharSequence> getAdapter() {
        if (mAdapter == null) {
            mAdapter = createAdapter();
        }
        return mAdapter;
    }

    public int getPosition(CharSequence item) {
        return getAdapter().getPosition(item);
    }

    public CharSequence getSelectedItem(int position) {
        return getAdapter().getItem(position);
    }

    @Override
    public void onClick(View v) {
        DialogFragment dialogFragment = AlertListDialogFragment.newInstance(this);
        try {
            // show throws IllegalStateException in some fragment-manager states, such as after
            // state is saved. The exception is only printed, so the click then shows nothing.
            dialogFragment.show(mActivity.getSupportFragmentManager(), LIST_DIALOG_FRAGMENT_TAG);
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }

    }
}
