/*
 * Binds adapt_medication_name_row, whose FrameLayout root contains a name TextView. Unlike the
 * other bindings, it exposes the root twice, through getRoot and through the public root field,
 * and both are the same object.
 */
package com.mivonex.hemophilia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.mivonex.hemophilia.R;

import androidx.viewbinding.ViewBindings;

public final class AdaptMedicationNameRowBinding {
    @NonNull
    private final FrameLayout rootView;
    @NonNull
    public final TextView name;
    /**
     * Set from the same view as rootView, so root == getRoot() always holds.
     */
    @NonNull
    public final FrameLayout root;

    @NonNull
    public final FrameLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static AdaptMedicationNameRowBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static AdaptMedicationNameRowBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // viewGroup only lends layout params here. addView below runs only when attachToParent is
        // true, and then viewGroup must be non-null.
        View root = layoutInflater.inflate(R.layout.adapt_medication_name_row, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(root);
        }
        return bind(root);
    }

    private AdaptMedicationNameRowBinding(@NonNull FrameLayout frameLayout, @NonNull TextView textView, @NonNull FrameLayout frameLayout2) {
        this.rootView = frameLayout;
        this.name = textView;
        this.root = frameLayout2;
    }

    @NonNull
    public static AdaptMedicationNameRowBinding bind(@NonNull View view) {
        // With a single lookup there is no running id variable, so the throw below names R.id.name
        // directly.
        TextView textView = (TextView) ViewBindings.findChildViewById(view, R.id.name);
        if (textView != null) {
            return new AdaptMedicationNameRowBinding((FrameLayout) view, textView, (FrameLayout) view);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.name)));
    }
}
