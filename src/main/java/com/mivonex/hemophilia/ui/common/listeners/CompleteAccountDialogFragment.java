/*
 * Shows an alert asking the user to complete the account, with a confirm button and a later
 * button. Each button dismisses the dialog first and then reports to the listener, with onConfirm
 * for the positive button and onCancel for the neutral one. The listener is not passed to
 * newInstance and must be set with setListener before a button is pressed.
 */
package com.mivonex.hemophilia.ui.common.listeners;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;

import com.mivonex.hemophilia.R;
import com.mivonex.hemophilia.ui.common.BaseDialogFragment;

public class CompleteAccountDialogFragment extends BaseDialogFragment {
    private IPdfNavigationListener listener;

    public static CompleteAccountDialogFragment newInstance() {
        return new CompleteAccountDialogFragment();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new AlertDialog.Builder(getActivity())
                .setTitle(R.string.complete_account_title)
                .setMessage(R.string.complete_account_message)
                .setPositiveButton(R.string.complete_account_ok,
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                // Without a listener, either button only dismisses the dialog.
                                if (listener != null) {
                                    listener.onConfirm();
                                }
                            }
                        })
                .setNeutralButton(R.string.later,
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                if (listener != null) {
                                    listener.onCancel();
                                }
                            }
                        })
                .create();
    }

    /**
     * Only a field is stored here, so a listener set after a button is pressed receives nothing
     * for that press.
     */
    public void setListener(IPdfNavigationListener listener) {
        this.listener = listener;
    }

    /**
     * The callbacks receive no arguments. Only one of them fires per button press, and none fires
     * when the dialog is closed without a button.
     */
    public interface IPdfNavigationListener {
        void onConfirm();

        void onCancel();
    }
}
