/*
 * Binds a bleed tag layout that has a close image and a part text under a ConstraintLayout root.
 * bind looks both up in order and builds the binding only when both exist; otherwise it throws
 * naming the missing ID.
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

public final class AdaptTagBleedBinding {
    private final ConstraintLayout rootView;
    public final ImageView close;
    public final TextView part;

    private AdaptTagBleedBinding(ConstraintLayout constraintLayout, ImageView imageView, TextView textView) {
        this.rootView = constraintLayout;
        this.close = imageView;
        this.part = textView;
    }

    public static AdaptTagBleedBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public static AdaptTagBleedBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // Inflates detached and adds the root afterwards only when attachToParent is true, so the
        // returned binding always wraps the tag root.
        View root = layoutInflater.inflate(R.layout.adapt_tag_bleed, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(root);
        }
        return bind(root);
    }

    /**
     * If close is found but part is not, id has moved to R.id.part and the message names part; if
     * close is missing, id is still R.id.close. The root is cast only after both lookups succeed.
     */
    public static AdaptTagBleedBinding bind(View view) {
        int id = R.id.close;
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, R.id.close);
        if (imageView != null) {
            id = R.id.part;
            TextView textView = (TextView) ViewBindings.findChildViewById(view, R.id.part);
            if (textView != null) {
                return new AdaptTagBleedBinding((ConstraintLayout) view, imageView, textView);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    public ConstraintLayout getRoot() {
        return this.rootView;
    }
}
