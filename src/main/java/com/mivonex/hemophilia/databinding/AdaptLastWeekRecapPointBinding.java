/*
 * Binds adapt_last_week_recap_point, a ConstraintLayout root holding two ImageViews and a title
 * TextView. bind looks up icon, imageView2 and title in that order and builds the binding only
 * when all three exist; otherwise it throws, naming the first absent id. The fields are final, so
 * one binding serves one inflated view for its lifetime.
 */
package com.mivonex.hemophilia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.mivonex.hemophilia.R;

import androidx.viewbinding.ViewBindings;

public final class AdaptLastWeekRecapPointBinding {
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final ImageView icon;
    @NonNull
    public final ImageView imageView2;
    @NonNull
    public final TextView title;

    @NonNull
    public final ConstraintLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static AdaptLastWeekRecapPointBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static AdaptLastWeekRecapPointBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // Inflated detached so bind gets the layout root. When attachToParent is true, viewGroup must be
        // non-null.
        View root = layoutInflater.inflate(R.layout.adapt_last_week_recap_point, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(root);
        }
        return bind(root);
    }

    private AdaptLastWeekRecapPointBinding(@NonNull ConstraintLayout constraintLayout, @NonNull ImageView imageView, @NonNull ImageView imageView2, @NonNull TextView textView) {
        this.rootView = constraintLayout;
        this.icon = imageView;
        this.imageView2 = imageView2;
        this.title = textView;
    }

    @NonNull
    public static AdaptLastWeekRecapPointBinding bind(@NonNull View view) {
        // i starts at R.id.icon and moves on before each lookup. If icon is found but imageView2
        // is not, the throw reports imageView2.
        int i = R.id.icon;
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, R.id.icon);
        if (imageView != null) {
            i = R.id.imageView2;
            ImageView imageView2 = (ImageView) ViewBindings.findChildViewById(view, R.id.imageView2);
            if (imageView2 != null) {
                i = R.id.title;
                TextView textView = (TextView) ViewBindings.findChildViewById(view, R.id.title);
                if (textView != null) {
                    // The root must be a ConstraintLayout, and this cast is the only check of the
                    // root's type.
                    return new AdaptLastWeekRecapPointBinding((ConstraintLayout) view, imageView, imageView2, textView);
                }
            }
        }
        // getResources on the root view resolves the id's name, so the message names the missing
        // view even though only its int id is held.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
