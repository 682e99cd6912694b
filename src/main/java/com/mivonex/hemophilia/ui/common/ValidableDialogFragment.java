/*
 * Dialog fragment that shows a subclass layout in an AlertDialog with OK and Cancel and leaves it
 * open until the subclass closes it. onCreateDialog inflates the layout, calls initViews, then,
 * once shown, replaces the positive button's click handler so the builder's dismissing listener is
 * bypassed and only onConfirmClick runs. Cancel reports a cancelled result to the target fragment
 * and a null edit result to the activity if it implements the callback.
 */
package com.mivonex.hemophilia.ui.common;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;

import androidx.fragment.app.DialogFragment;

import com.mivonex.hemophilia.R;

public abstract class ValidableDialogFragment extends DialogFragment {

    public static String RESULT_VALUE = "result_value";

    protected abstract void initViews();

    protected abstract int getLayoutResId();

    protected abstract void onConfirmClick();

    /**
     * Set in onCreateDialog before initViews runs, so subclasses can look up their views from it
     * there.
     */
    protected View contentView;

    @Override
    public void onActivityCreated (final Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Asks for the soft keyboard to be shown when the dialog window gets focus.
        getDialog().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
    }

    private void cancelDialog () {
        if (getTargetFragment() != null) {
            getTargetFragment().onActivityResult(getTargetRequestCode(), Activity.RESULT_CANCELED, null);
        }
        if (getActivity() instanceof ValidableDialogEditCallback) {
            ((ValidableDialogEditCallback) getActivity()).onEditResult(null);
        }
    }

    static void cancelFromFragment (final ValidableDialogFragment fragment) {
        fragment.cancelDialog();
    }

    @Override
    public Dialog onCreateDialog(final Bundle savedInstanceState) {

        // Falls back to the default title when there are no arguments or no extra_title entry.
        final int titleId = getArguments() != null ? getArguments().getInt("extra_title", R.string.dialog_default_title) : R.string.dialog_default_title;

        final AlertDialog dialog = new AlertDialog.Builder(getActivity())
            .setTitle(titleId)
            .setPositiveButton(R.string.dialog_ok, new DialogInterface.OnClickListener() {

                @Override
                public void onClick(final DialogInterface dialog, final int which) {
                    // set in onShow below
                }
            })
            .setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {

                @Override
                public void onClick(final DialogInterface dialog, final int which) {
                    cancelFromFragment(ValidableDialogFragment.this);
                }
            }).create();

        contentView = LayoutInflater.from(getActivity()).inflate(getLayoutResId(), null);
        if (contentView != null) {
            initViews();
            dialog.setView(contentView);
        }

        dialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(final DialogInterface dialogInterface) {

                // The positive button can be looked up only once the dialog is shown, which is why
                // its handler is replaced here.
                final Button b = dialog.getButton(AlertDialog.BUTTON_POSITIVE);
                b.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(final View view) {
                        onConfirmClick();
                    }
                });
            }
        });
        return dialog;
    }

    /**
     * Implemented by the hosting activity; onEditResult receives null when the dialog is
     * cancelled.
     */
    public interface ValidableDialogEditCallback {
        void onEditResult(final CharSequence newEntity);
    }
}
