/*
 * Gives typed access to the two EditText fields, email and full name, of the dialog_edit_account
 * layout under a LinearLayout root. Both inflate overloads end in bind, which looks the fields up
 * by id and throws if either is absent, so a built binding always has both.
 */
package com.mivonex.hemophilia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.mivonex.hemophilia.R;

import androidx.viewbinding.ViewBindings;

public final class DialogEditAccountBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * The email input is checked first in bind, so a layout missing both fields reports
     * dialog_account_email.
     */
    @NonNull
    public final EditText dialogAccountEmail;

    @NonNull
    public final EditText dialogAccountFullname;

    @NonNull
    public static DialogEditAccountBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public View getRoot() {
        return this.getRootView();
    }

    @NonNull
    public static DialogEditAccountBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is used only for layout params. Attaching happens separately so that bind
        // receives the layout root, and a true attachToParent needs a non-null parent.
        View root = inflater.inflate(R.layout.dialog_edit_account, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public LinearLayout getRootView() {
        return this.rootView;
    }

    private DialogEditAccountBinding(@NonNull LinearLayout rootView,
                                     @NonNull EditText dialogAccountEmail,
                                     @NonNull EditText dialogAccountFullname) {
        this.rootView = rootView;
        this.dialogAccountEmail = dialogAccountEmail;
        this.dialogAccountFullname = dialogAccountFullname;
    }

    @NonNull
    public static DialogEditAccountBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            id = R.id.dialog_account_email;
            EditText dialogAccountEmail = ViewBindings.findChildViewById(rootView, id);
            if (dialogAccountEmail == null) {
                break missingId;
            }

            id = R.id.dialog_account_fullname;
            EditText dialogAccountFullname = ViewBindings.findChildViewById(rootView, id);
            if (dialogAccountFullname == null) {
                break missingId;
            }

            // The root is cast without a check, so binding a view that is not a LinearLayout
            // throws ClassCastException.
            return new DialogEditAccountBinding((LinearLayout) rootView, dialogAccountEmail,
                    dialogAccountFullname);
        }
        // Turns the int id into its resource name, such as one ending in
        // id/dialog_account_fullname, so the NullPointerException points at the layout entry to
        // fix.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
