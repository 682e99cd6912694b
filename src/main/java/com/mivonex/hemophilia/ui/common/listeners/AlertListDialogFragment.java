/*
 * The dialog rows are taken either from the listener's cached adapter or from a fresh adapter over
 * the body-part array. A tap reports its row index to whichever DialogInterface listener was
 * supplied.
 */
package com.mivonex.hemophilia.ui.common.listeners;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.widget.ArrayAdapter;

import androidx.fragment.app.DialogFragment;

import com.mivonex.hemophilia.R;

/**
 * Shows either a BaseButtonOnClickListener's adapter or a fixed string-array resource with a plain
 * listener. Both are set only by newInstance and are held in fields, so a fragment the system
 * recreates has neither and is dismissed; its button opens the list again.
 */
public class AlertListDialogFragment extends DialogFragment {
    public static final String TAG = "AlertListDialogFragment";
    private BaseButtonOnClickListener mBaseButtonOnClickListener;
    private DialogInterface.OnClickListener defaultListener;

    public AlertListDialogFragment() {

    }

    public static AlertListDialogFragment newInstance(BaseButtonOnClickListener mBaseButtonOnClickListener) {
        AlertListDialogFragment mAlertListDialogFragment = new AlertListDialogFragment();
        mAlertListDialogFragment.mBaseButtonOnClickListener = mBaseButtonOnClickListener;
        return mAlertListDialogFragment;
    }

    public static AlertListDialogFragment newInstance(DialogInterface.OnClickListener defaultLister) {
        AlertListDialogFragment mAlertListDialogFragment = new AlertListDialogFragment();
        mAlertListDialogFragment.defaultListener = defaultLister;
        return mAlertListDialogFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With no source there is nothing to build, so dialog display is turned off before
        // dismissing. Without this, onCreateDialog would produce an empty dialog.
        if (mBaseButtonOnClickListener == null && defaultListener == null) {
            setShowsDialog(false);
            dismiss();
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());

        // The string array is read again every time the dialog is built. Its row indices follow
        // the resource order.
        if (defaultListener != null) {
            String[] bodyParts = getActivity().getResources().getStringArray(R.array.bleed_body_parts_human);
            ArrayAdapter<String> adapter = new ArrayAdapter<>(getActivity(), android.R.layout.simple_spinner_dropdown_item);
            adapter.addAll(bodyParts);
            builder.setAdapter(adapter, defaultListener);
        } else if (mBaseButtonOnClickListener != null) {
            // The adapter instance owned by the listener is shared, so its later changes, such as
            // addItemAt, show in an open dialog. A title id of 0 means the dialog has no title.
            builder.setAdapter(mBaseButtonOnClickListener.getAdapter(), mBaseButtonOnClickListener.mDialogOnClickListener);
            if (mBaseButtonOnClickListener.mTitleResourceId != 0) {
                builder.setTitle(mBaseButtonOnClickListener.mTitleResourceId);
            }
        }

        return builder.create();
    }
}
