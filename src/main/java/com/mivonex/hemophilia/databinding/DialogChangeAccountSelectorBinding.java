/*
 * Holds typed references into the dialog_change_account_selector layout: an outer LinearLayout
 * root, an inner LinearLayout container, a ConstraintLayout content area and a title TextView.
 * inflate builds the tree and delegates to bind, so both paths share one check that every required
 * child exists.
 */
package com.mivonex.hemophilia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.mivonex.hemophilia.R;

import androidx.viewbinding.ViewBindings;

public final class DialogChangeAccountSelectorBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout container;

    @NonNull
    public final ConstraintLayout dialogContainerContent;

    @NonNull
    public final TextView title;

    @NonNull
    public static DialogChangeAccountSelectorBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public View getRoot() {
        return this.getRootView();
    }

    @NonNull
    public static DialogChangeAccountSelectorBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout params here. Attaching happens below so that the view
        // handed to bind is this layout's root and not the parent.
        View root = inflater.inflate(R.layout.dialog_change_account_selector, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public LinearLayout getRootView() {
        return this.rootView;
    }

    private DialogChangeAccountSelectorBinding(@NonNull LinearLayout rootView,
                                               @NonNull LinearLayout container,
                                               @NonNull ConstraintLayout dialogContainerContent,
                                               @NonNull TextView title) {
        this.rootView = rootView;
        this.container = container;
        this.dialogContainerContent = dialogContainerContent;
        this.title = title;
    }

    @NonNull
    public static DialogChangeAccountSelectorBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            // container is a descendant found by id under the root, so it is a different view from
            // rootView and from what getRootView returns, even though both are LinearLayouts.
            id = R.id.container;
            LinearLayout container = ViewBindings.findChildViewById(rootView, id);
            if (container == null) {
                break missingId;
            }

            id = R.id.dialog_container_content;
            ConstraintLayout dialogContainerContent = ViewBindings.findChildViewById(rootView, id);
            if (dialogContainerContent == null) {
                break missingId;
            }

            id = R.id.title;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            // Reached only if all three lookups succeeded, so no field of the new binding is null.
            return new DialogChangeAccountSelectorBinding((LinearLayout) rootView, container,
                    dialogContainerContent, title);
        }
        // id holds the last id tried. For example, it is dialog_container_content when container
        // was found but the content area was not, so the message names exactly that view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
