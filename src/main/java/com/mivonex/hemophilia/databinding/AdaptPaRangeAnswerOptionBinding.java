/*
 * Wraps a LinearLayout-rooted answer row with one text view, exposed as value. bind, called by
 * both inflate overloads, is the only path to an instance and throws if value is absent, so the
 * field is never null.
 */
package com.mivonex.hemophilia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mivonex.hemophilia.R;

import androidx.viewbinding.ViewBindings;

public final class AdaptPaRangeAnswerOptionBinding {
    private final LinearLayout rootView;

    public final TextView value;

    public static AdaptPaRangeAnswerOptionBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public View getRoot() {
        return getRootView();
    }

    /**
     * With attachToRoot true, root must be non-null because the view is added by an explicit
     * addView call.
     */
    public static AdaptPaRangeAnswerOptionBinding inflate(LayoutInflater layoutInflater,
            ViewGroup root, boolean attachToRoot) {
        View view = layoutInflater.inflate(R.layout.adapt_pa_range_answer_option, root, false);
        if (attachToRoot) {
            root.addView(view);
        }
        return bind(view);
    }

    public LinearLayout getRootView() {
        return this.rootView;
    }

    private AdaptPaRangeAnswerOptionBinding(LinearLayout rootView, TextView value) {
        this.rootView = rootView;
        this.value = value;
    }

    /**
     * Only one child is required, so no ID tracker is kept. A missing value puts R.id.value's
     * resource name directly into the exception.
     */
    public static AdaptPaRangeAnswerOptionBinding bind(View rootView) {
        TextView textView = (TextView) ViewBindings.findChildViewById(rootView, R.id.value);
        if (textView != null) {
            return new AdaptPaRangeAnswerOptionBinding((LinearLayout) rootView, textView);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.value)));
    }
}
