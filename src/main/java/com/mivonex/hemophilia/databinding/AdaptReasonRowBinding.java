/*
 * Gives typed access to a reason row: one check image and two text views under a ConstraintLayout
 * root. bind looks up each child in turn and builds the binding only when all three exist;
 * otherwise it throws naming the missing ID. Both inflate overloads feed into bind.
 */
package com.mivonex.hemophilia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBindings;
import com.mivonex.hemophilia.R;

public final class AdaptReasonRowBinding {
    private final ConstraintLayout rootView;
    public final ImageView check;
    public final TextView description;
    public final TextView reason;

    /**
     * check, description and reason must be passed in this order; the two TextView parameters
     * share a type, so swapping them would still compile.
     */
    private AdaptReasonRowBinding(ConstraintLayout constraintLayout, ImageView imageView, TextView textView, TextView textView2) {
        this.rootView = constraintLayout;
        this.check = imageView;
        this.description = textView;
        this.reason = textView2;
    }

    /**
     * Passing no parent drops the root's layout_ attributes until the view is added to a parent.
     */
    public static AdaptReasonRowBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public static AdaptReasonRowBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        View root = layoutInflater.inflate(R.layout.adapt_reason_row, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(root);
        }
        return bind(root);
    }

    /**
     * The first null lookup stops the chain with id still naming that view; for example, a missing
     * description leaves id as R.id.description for the message.
     */
    public static AdaptReasonRowBinding bind(View view) {
        int id = R.id.check;
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, R.id.check);
        if (imageView != null) {
            id = R.id.description;
            TextView textView = (TextView) ViewBindings.findChildViewById(view, R.id.description);
            if (textView != null) {
                id = R.id.reason;
                TextView textView2 = (TextView) ViewBindings.findChildViewById(view, R.id.reason);
                if (textView2 != null) {
                    return new AdaptReasonRowBinding((ConstraintLayout) view, imageView, textView, textView2);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    public ConstraintLayout getRoot() {
        return this.rootView;
    }
}
