/*
 * Wraps a view tree holding a radio button and a text view, keeping typed references so callers
 * avoid repeated ID lookups. Both inflate overloads end in bind, and the private constructor makes
 * bind the only way to build an instance.
 */
package com.mivonex.hemophilia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.mivonex.hemophilia.R;

import androidx.viewbinding.ViewBindings;

public final class AdaptPaOptionAnswerBinding {
    private final LinearLayout rootView;

    public final RadioButton radioBt;

    public final TextView value;

    public static AdaptPaOptionAnswerBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public View getRoot() {
        return getRootView();
    }

    /**
     * The inflater is always told not to attach. When attachToRoot is true the view is added by
     * hand with addView, so root must be non-null then or addView throws.
     */
    public static AdaptPaOptionAnswerBinding inflate(LayoutInflater layoutInflater, ViewGroup root, boolean attachToRoot) {
        View view = layoutInflater.inflate(R.layout.adapt_pa_option_answer, root, false);
        if (attachToRoot) {
            root.addView(view);
        }
        return bind(view);
    }

    public LinearLayout getRootView() {
        return this.rootView;
    }

    private AdaptPaOptionAnswerBinding(LinearLayout rootView, RadioButton radioBt, TextView value) {
        this.rootView = rootView;
        this.radioBt = radioBt;
        this.value = value;
    }

    /**
     * Looks up radio_bt before value. i holds the ID being searched, so if radio_bt is missing the
     * message names radio_bt and value is never looked up.
     */
    public static AdaptPaOptionAnswerBinding bind(View rootView) {
        int i = R.id.radio_bt;
        RadioButton radioButton = (RadioButton) ViewBindings.findChildViewById(rootView, R.id.radio_bt);
        if (radioButton != null) {
            i = R.id.value;
            TextView textView = (TextView) ViewBindings.findChildViewById(rootView, R.id.value);
            if (textView != null) {
                return new AdaptPaOptionAnswerBinding((LinearLayout) rootView, radioButton, textView);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(i)));
    }
}
