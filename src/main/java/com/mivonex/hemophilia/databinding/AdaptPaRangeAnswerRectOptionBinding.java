/*
 * Mirrors AdaptPaRangeAnswerOptionBinding but inflates its own layout,
 * adapt_pa_range_answer_rect_option, with a LinearLayout root and one text view named value.
 * Instances come only from bind, which every inflate path reaches, and bind rejects a tree without
 * value.
 */
package com.mivonex.hemophilia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mivonex.hemophilia.R;

import androidx.viewbinding.ViewBindings;

public final class AdaptPaRangeAnswerRectOptionBinding {
    private final LinearLayout rootView;

    public final TextView value;

    public static AdaptPaRangeAnswerRectOptionBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public View getRoot() {
        return getRootView();
    }

    /**
     * The inflater never attaches the view. A true attachToRoot triggers root.addView, so root
     * cannot be null then.
     */
    public static AdaptPaRangeAnswerRectOptionBinding inflate(LayoutInflater layoutInflater,
            ViewGroup root, boolean attachToRoot) {
        View view = layoutInflater.inflate(R.layout.adapt_pa_range_answer_rect_option, root, false);
        if (attachToRoot) {
            root.addView(view);
        }
        return bind(view);
    }

    public LinearLayout getRootView() {
        return this.rootView;
    }

    private AdaptPaRangeAnswerRectOptionBinding(LinearLayout rootView, TextView value) {
        this.rootView = rootView;
        this.value = value;
    }

    /**
     * findChildViewById searches the descendants of rootView. A null result throws with value's
     * resource name, and a root that is not a LinearLayout throws ClassCastException on the cast.
     */
    public static AdaptPaRangeAnswerRectOptionBinding bind(View rootView) {
        TextView textView = (TextView) ViewBindings.findChildViewById(rootView, R.id.value);
        if (textView != null) {
            return new AdaptPaRangeAnswerRectOptionBinding((LinearLayout) rootView, textView);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.value)));
    }
}
