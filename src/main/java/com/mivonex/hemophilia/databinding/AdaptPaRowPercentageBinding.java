/*
 * Binds a percentage row whose ConstraintLayout root holds a LinearLayout named content, a plain
 * divider and two text views, percentage and text. The flow matches the activity-string row:
 * inflate, then bind, which resolves every child or throws, and only bind constructs instances.
 * The fields differ from that row only in percentage taking the place of log_bleed.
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

public final class AdaptPaRowPercentageBinding {
    private final ConstraintLayout rootView;

    public final LinearLayout content;

    public final View divider;

    public final TextView percentage;

    public final TextView text;

    /**
     * Inflates with no parent and leaves the result detached; the caller attaches getRoot.
     */
    public static AdaptPaRowPercentageBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public View getRoot() {
        return getRootView();
    }

    public static AdaptPaRowPercentageBinding inflate(LayoutInflater layoutInflater,
            ViewGroup root, boolean attachToRoot) {
        View view = layoutInflater.inflate(R.layout.adapt_pa_row_percentage, root, false);
        if (attachToRoot) {
            root.addView(view);
        }
        return bind(view);
    }

    public ConstraintLayout getRootView() {
        return this.rootView;
    }

    private AdaptPaRowPercentageBinding(ConstraintLayout rootView, LinearLayout content,
            View divider, TextView percentage, TextView text) {
        this.rootView = rootView;
        this.content = content;
        this.divider = divider;
        this.percentage = percentage;
        this.text = text;
    }

    /**
     * Children resolve in the order content, divider, percentage, text, each step nested in the
     * previous success. i is updated first, so a missing percentage produces a message with its
     * resource name and text is never searched.
     */
    public static AdaptPaRowPercentageBinding bind(View rootView) {
        int i = R.id.content;
        LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.content);
        if (linearLayout != null) {
            i = R.id.divider;
            View findChildViewById = ViewBindings.findChildViewById(rootView, R.id.divider);
            if (findChildViewById != null) {
                i = R.id.percentage;
                TextView textView = (TextView) ViewBindings.findChildViewById(rootView, R.id.percentage);
                if (textView != null) {
                    i = R.id.text;
                    TextView textView2 = (TextView) ViewBindings.findChildViewById(rootView, R.id.text);
                    if (textView2 != null) {
                        return new AdaptPaRowPercentageBinding((ConstraintLayout) rootView, linearLayout, findChildViewById, textView, textView2);
                    }
                }
            }
        }
        // Shared exit for any of the four failed lookups; the ID left in i decides which name the
        // message carries.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(i)));
    }
}
