/*
 * Binds a row layout with a ConstraintLayout root to a LinearLayout named content, a plain divider
 * view and two text views, log_bleed and text. Either inflate overload inflates the layout and
 * passes the tree to bind, which also works on an already inflated row. The private constructor
 * leaves bind as the sole factory. After bind returns, all four fields reference live children of
 * the root.
 */
package com.mivonex.hemophilia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.mivonex.hemophilia.R;

import androidx.viewbinding.ViewBindings;

public final class AdaptPaRowActivityStringBinding {
    private final ConstraintLayout rootView;

    public final LinearLayout content;

    public final View divider;

    public final TextView logBleed;

    public final TextView text;

    public static AdaptPaRowActivityStringBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public View getRoot() {
        return getRootView();
    }

    /**
     * Attachment is handled outside the inflater: the view is inflated detached and added to root
     * only when attachToRoot is true.
     */
    public static AdaptPaRowActivityStringBinding inflate(LayoutInflater layoutInflater,
            ViewGroup root, boolean attachToRoot) {
        View view = layoutInflater.inflate(R.layout.adapt_pa_row_activity_string, root, false);
        if (attachToRoot) {
            root.addView(view);
        }
        return bind(view);
    }

    public ConstraintLayout getRootView() {
        return this.rootView;
    }

    private AdaptPaRowActivityStringBinding(ConstraintLayout rootView, LinearLayout content,
            View divider, TextView logBleed, TextView text) {
        this.rootView = rootView;
        this.content = content;
        this.divider = divider;
        this.logBleed = logBleed;
        this.text = text;
    }

    /**
     * Lookups go content, divider, log_bleed, text, and i follows along. A row missing log_bleed
     * throws naming log_bleed even if text is also missing. divider is kept as a plain View, so a
     * view of any type with that ID passes.
     */
    public static AdaptPaRowActivityStringBinding bind(View rootView) {
        int i = R.id.content;
        LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.content);
        if (linearLayout != null) {
            i = R.id.divider;
            View findChildViewById = ViewBindings.findChildViewById(rootView, R.id.divider);
            if (findChildViewById != null) {
                i = R.id.log_bleed;
                TextView textView = (TextView) ViewBindings.findChildViewById(rootView, R.id.log_bleed);
                if (textView != null) {
                    i = R.id.text;
                    TextView textView2 = (TextView) ViewBindings.findChildViewById(rootView, R.id.text);
                    if (textView2 != null) {
                        return new AdaptPaRowActivityStringBinding((ConstraintLayout) rootView, linearLayout, findChildViewById, textView, textView2);
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(i)));
    }
}
