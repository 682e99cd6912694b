/*
 * Shows an AlertDialog asking the user to confirm an action on a contact. The dialog has a title,
 * a message formatted with the contact's full name, and the contact's profile image. newInstance
 * packs the contact and two string resource ids into the fragment arguments. onCreateDialog reads
 * them back into fields before building the view, and createDialogView depends on that order. Both
 * the OK and Cancel buttons end by dismissing the dialog.
 */
package com.mivonex.hemophilia.ui.people;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import java.util.Objects;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.mivonex.hemophilia.R;
import com.mivonex.hemophilia.model.greendao.Contact;
import com.mivonex.hemophilia.utils.ViewUtils;

import java.lang.ref.WeakReference;

public class ConfirmActionDialogFragment extends DialogFragment {

    /**
     * These keys are shared by newInstance and onCreateDialog, and must match there for the values
     * to be read back.
     */
    private final static String EXTRA_CONTACT = "extra_contact";
    private final static String EXTRA_TITLE_RES_ID = "extra_title_res_id";
    private final static String EXTRA_MESSAGE_RES_ID = "extra_msg_res_id";

    /**
     * Filled from the arguments in onCreateDialog and read by createDialogView, so it must be
     * assigned before the view is built.
     */
    private Contact mContact;
    private int mMessageResId;

    /**
     * Inflates confirm_action_dialog with no parent, so layout params on the root view are not
     * applied, then fills the message and image from mContact.
     */
    private View createDialogView() {
        LayoutInflater inflater = LayoutInflater.from(getActivity());
        View dialogView = inflater
                .inflate(R.layout.confirm_action_dialog, null);
        if (dialogView != null) {
            ImageView ivContactImage = dialogView
                    .findViewById(R.id.iv_contact_image);
            TextView tvMessage = dialogView
                    .findViewById(R.id.tv_contact_name);
            // The message resource is a format string whose argument receives the full name; a
            // resource such as "Remove %1$s?" becomes "Remove" followed by the name.
            tvMessage.setText(getString(mMessageResId, mContact.getFullName()));
            // A null or empty avatar passes null as the image path; otherwise the avatar path is
            // appended to a fixed server base. The user type is passed as its string form.
            ViewUtils.loadProfileImage(getActivity(), ivContactImage, !TextUtils.isEmpty(mContact.getAvatar()) ? "https://app-server.example" + mContact.getAvatar() : null, mContact.getUserType().toString());

        }
        return dialogView;
    }

    /**
     * Values go through the arguments Bundle so they are restored when the fragment is recreated;
     * putParcelable needs Contact to be Parcelable.
     */
    public static ConfirmActionDialogFragment newInstance(Contact contact,
                                                          int titleResId, int messageResId) {
        ConfirmActionDialogFragment fragment = new ConfirmActionDialogFragment();
        // Supply parameters as an argument.
        Bundle args = new Bundle();
        args.putParcelable(EXTRA_CONTACT, contact);
        args.putInt(EXTRA_TITLE_RES_ID, titleResId);
        args.putInt(EXTRA_MESSAGE_RES_ID, messageResId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        getActivity();
        throw new IllegalStateException("Parent must implement IConfirmAction");
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Arguments are read here, just before createDialogView runs, so the fields it uses are
        // already set.
        mContact = (Contact) getArguments().getParcelable(EXTRA_CONTACT);
        mMessageResId = getArguments().getInt(EXTRA_MESSAGE_RES_ID);
        int titleResId = getArguments().getInt(EXTRA_TITLE_RES_ID);
        FragmentActivity activity = getActivity();
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle(titleResId);
        builder.setView(createDialogView());
        Objects.requireNonNull(getActivity());
        WeakReference weakReferenceActivity = new WeakReference<>(null);
        builder.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (weakReferenceActivity.get() != null) {
                    Objects.requireNonNull(weakReferenceActivity.get());
                    throw null;
                }
                dismiss();
            }
        });
        builder.setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (weakReferenceActivity.get() != null) {
                    Objects.requireNonNull(weakReferenceActivity.get());
                    throw null;
                }
                dismiss();
            }
        });

        return builder.create();
    }
}
