/*
 * Wraps the dialog_confirm_delete layout and exposes its cancel, delete and title TextViews under
 * a LinearLayout root. The two static inflate methods build the view tree and end in bind, which
 * is also the entry point for a view inflated elsewhere. The private constructor means every
 * instance passes through bind's checks.
 */
package com.mivonex.hemophilia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.mivonex.hemophilia.R;

import androidx.viewbinding.ViewBindings;

public final class DialogConfirmDeleteBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * cancel and delete are plain TextViews in this layout, not HPDialogButton as in the cancel
     * dialog, although both layouts use the cancel id.
     */
    @NonNull
    public final TextView cancel;

    @NonNull
    public final TextView delete;

    @NonNull
    public final TextView title;

    @NonNull
    public static DialogConfirmDeleteBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes a null parent and false, so the root is neither attached nor given layout params
        // from a parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public View getRoot() {
        return this.getRootView();
    }

    @NonNull
    public static DialogConfirmDeleteBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.dialog_confirm_delete, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public LinearLayout getRootView() {
        return this.rootView;
    }

    private DialogConfirmDeleteBinding(@NonNull LinearLayout rootView, @NonNull TextView cancel,
                                       @NonNull TextView delete, @NonNull TextView title) {
        this.rootView = rootView;
        this.cancel = cancel;
        this.delete = delete;
        this.title = title;
    }

    @NonNull
    public static DialogConfirmDeleteBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            // The order cancel, delete, title decides which id an error names. With both delete
            // and title absent, only delete is reported.
            id = R.id.cancel;
            TextView cancel = ViewBindings.findChildViewById(rootView, id);
            if (cancel == null) {
                break missingId;
            }

            id = R.id.delete;
            TextView delete = ViewBindings.findChildViewById(rootView, id);
            if (delete == null) {
                break missingId;
            }

            id = R.id.title;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            // Reached only after all three views are non-null.
            return new DialogConfirmDeleteBinding((LinearLayout) rootView, cancel, delete, title);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
