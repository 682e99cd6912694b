/*
 * Binds adapt_one_month_summary_graph_item, rooted in a LinearLayoutCompat, to one LinearLayout
 * container and four TextViews. bind checks the five ids in the order container, days,
 * daysBottomLabel, duration, intensity and stops at the first absent one. The constructor is
 * reached only when all five exist, and callers get the root through getRoot, typed as
 * LinearLayoutCompat.
 */
package com.mivonex.hemophilia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;

import com.mivonex.hemophilia.R;

import androidx.viewbinding.ViewBindings;

public final class AdaptOneMonthSummaryGraphItemBinding {
    @NonNull
    private final LinearLayoutCompat rootView;
    /**
     * A LinearLayout found under the root, separate from rootView.
     */
    @NonNull
    public final LinearLayout container;
    @NonNull
    public final TextView days;
    @NonNull
    public final TextView daysBottomLabel;
    @NonNull
    public final TextView duration;
    @NonNull
    public final TextView intensity;

    @NonNull
    public final LinearLayoutCompat getRoot() {
        return this.rootView;
    }

    @NonNull
    public static AdaptOneMonthSummaryGraphItemBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static AdaptOneMonthSummaryGraphItemBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // Inflated detached so bind gets the item root. When attachToParent is true, viewGroup must be
        // non-null.
        View root = layoutInflater.inflate(R.layout.adapt_one_month_summary_graph_item, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(root);
        }
        return bind(root);
    }

    /**
     * Four TextView parameters sit side by side, so a swapped argument would still compile; bind
     * passes them in its lookup order: days, daysBottomLabel, duration, intensity.
     */
    private AdaptOneMonthSummaryGraphItemBinding(@NonNull LinearLayoutCompat linearLayoutCompat, @NonNull LinearLayout linearLayout, @NonNull TextView textView, @NonNull TextView textView2, @NonNull TextView textView3, @NonNull TextView textView4) {
        this.rootView = linearLayoutCompat;
        this.container = linearLayout;
        this.days = textView;
        this.daysBottomLabel = textView2;
        this.duration = textView3;
        this.intensity = textView4;
    }

    @NonNull
    public static AdaptOneMonthSummaryGraphItemBinding bind(@NonNull View view) {
        // For example, if container, days and daysBottomLabel are found but duration is missing, i
        // was set to R.id.duration before that lookup, so the exception names duration.
        int i = R.id.container;
        LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(view, R.id.container);
        if (linearLayout != null) {
            i = R.id.days;
            TextView textView = (TextView) ViewBindings.findChildViewById(view, R.id.days);
            if (textView != null) {
                i = R.id.daysBottomLabel;
                TextView textView2 = (TextView) ViewBindings.findChildViewById(view, R.id.daysBottomLabel);
                if (textView2 != null) {
                    i = R.id.duration;
                    TextView textView3 = (TextView) ViewBindings.findChildViewById(view, R.id.duration);
                    if (textView3 != null) {
                        i = R.id.intensity;
                        TextView textView4 = (TextView) ViewBindings.findChildViewById(view, R.id.intensity);
                        if (textView4 != null) {
                            // The root is cast to LinearLayoutCompat last, and a root of any other
                            // class throws ClassCastException here.
                            return new AdaptOneMonthSummaryGraphItemBinding((LinearLayoutCompat) view, linearLayout, textView, textView2, textView3, textView4);
                        }
                    }
                }
            }
        }
        // The message is built only on failure, so getResourceName is not called on the success
        // path.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
