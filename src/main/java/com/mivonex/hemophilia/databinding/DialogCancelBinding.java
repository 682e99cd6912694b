/*
 * Gives typed access to the two HPDialogButton views, cancel and ok, of the dialog_cancel layout,
 * whose root is a LinearLayout. Callers either inflate the layout through inflate, which passes
 * the new root to bind, or call bind on a view already inflated from it. bind fails fast instead
 * of returning a binding with a missing button.
 */
package com.mivonex.hemophilia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.mivonex.hemophilia.R;
import com.mivonex.hemophilia.utils.views.HPDialogButton;

import androidx.viewbinding.ViewBindings;

public final class DialogCancelBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final HPDialogButton cancel;

    @NonNull
    public final HPDialogButton ok;

    @NonNull
    public static DialogCancelBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public View getRoot() {
        return this.getRootView();
    }

    @NonNull
    public static DialogCancelBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.dialog_cancel, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public LinearLayout getRootView() {
        return this.rootView;
    }

    private DialogCancelBinding(@NonNull LinearLayout rootView, @NonNull HPDialogButton cancel,
                                @NonNull HPDialogButton ok) {
        this.rootView = rootView;
        this.cancel = cancel;
        this.ok = ok;
    }

    @NonNull
    public static DialogCancelBinding bind(@NonNull View rootView) {
        int id;
        // Each failed lookup breaks out of this block with id still set to the id just searched.
        // The exception therefore names the first missing view in the order cancel, then ok.
        missingId:
        {
            id = R.id.cancel;
            HPDialogButton cancel = ViewBindings.findChildViewById(rootView, id);
            if (cancel == null) {
                break missingId;
            }

            id = R.id.ok;
            HPDialogButton ok = ViewBindings.findChildViewById(rootView, id);
            if (ok == null) {
                break missingId;
            }

            return new DialogCancelBinding((LinearLayout) rootView, cancel, ok);
        }
        // For example, if ok is absent, the message reads "Missing required view with ID:"
        // followed by the resource name of R.id.ok in package:type/entry form.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
