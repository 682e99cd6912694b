/*
 * Wraps the dialog_bottom_logging_sheet layout. inflate builds the view tree from that layout and
 * hands its root to bind, which finds the container child by id and keeps typed references to it
 * and to the root. The root is a CoordinatorLayout, and the coordinator field is that same root
 * object, so getRoot, getRootView and coordinator all refer to one view.
 */
package com.mivonex.hemophilia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.mivonex.hemophilia.R;

import androidx.viewbinding.ViewBindings;

public final class DialogBottomLoggingSheetBinding {
    @NonNull
    private final CoordinatorLayout rootView;

    @NonNull
    public final LinearLayout container;

    @NonNull
    public final CoordinatorLayout coordinator;

    @NonNull
    public static DialogBottomLoggingSheetBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public View getRoot() {
        return this.getRootView();
    }

    @NonNull
    public static DialogBottomLoggingSheetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates with attachToRoot false so that the layout's own root comes back instead of the
        // parent, then attaches it by hand below. When attachToParent is true, parent must be
        // non-null.
        View root = inflater.inflate(R.layout.dialog_bottom_logging_sheet, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public CoordinatorLayout getRootView() {
        return this.rootView;
    }

    private DialogBottomLoggingSheetBinding(@NonNull CoordinatorLayout rootView, @NonNull LinearLayout container,
                                            @NonNull CoordinatorLayout coordinator) {
        this.rootView = rootView;
        this.container = container;
        this.coordinator = coordinator;
    }

    @NonNull
    public static DialogBottomLoggingSheetBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            id = R.id.container;
            LinearLayout container = ViewBindings.findChildViewById(rootView, id);
            if (container == null) {
                break missingId;
            }

            // No lookup is done here: coordinator is the root itself, cast. bind therefore throws
            // ClassCastException if the given view is not a CoordinatorLayout.
            CoordinatorLayout coordinator = (CoordinatorLayout) rootView;
            return new DialogBottomLoggingSheetBinding((CoordinatorLayout) rootView, container, coordinator);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
