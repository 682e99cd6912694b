/*
 * Binds a gender row that has one TextView child; the ConstraintLayout root is exposed both
 * through getRoot and through the public root field.
 */
package com.mivonex.hemophilia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBindings;
import com.mivonex.hemophilia.R;

public final class AdaptRowGenderBinding {
    private final ConstraintLayout rootView;
    public final TextView gender;
    /**
     * Holds the same object as rootView, because bind passes the cast root for both arguments; no
     * separate child is looked up for it.
     */
    public final ConstraintLayout root;

    private AdaptRowGenderBinding(ConstraintLayout constraintLayout, TextView textView, ConstraintLayout constraintLayout2) {
        this.rootView = constraintLayout;
        this.gender = textView;
        this.root = constraintLayout2;
    }

    public static AdaptRowGenderBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public static AdaptRowGenderBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        View root = layoutInflater.inflate(R.layout.adapt_row_gender, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(root);
        }
        return bind(root);
    }

    /**
     * Only gender is searched for, so id never changes and any failure message names R.id.gender.
     * The root is cast only on success, so a missing gender is reported before a wrong root type
     * is.
     */
    public static AdaptRowGenderBinding bind(View view) {
        int id = R.id.gender;
        TextView textView = (TextView) ViewBindings.findChildViewById(view, R.id.gender);
        if (textView != null) {
            ConstraintLayout constraintLayout = (ConstraintLayout) view;
            return new AdaptRowGenderBinding(constraintLayout, textView, constraintLayout);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    public ConstraintLayout getRoot() {
        return this.rootView;
    }
}
