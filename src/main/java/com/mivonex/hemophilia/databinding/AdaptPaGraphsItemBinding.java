/*
 * Binds adapt_pa_graphs_item, whose ScrollView root holds twelve children: three PieCharts and one
 * BarChart from the MPAndroidChart library, four LinearLayout containers and four TextViews. bind
 * looks up all twelve in alphabetical id order, with one nested null check per lookup, and builds
 * the binding only when every one exists. The private constructor takes them in that same order,
 * and getRoot returns the ScrollView.
 */
package com.mivonex.hemophilia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.PieChart;
import com.mivonex.hemophilia.R;

import androidx.viewbinding.ViewBindings;

public final class AdaptPaGraphsItemBinding {
    /**
     * A ScrollView, exposed through getRoot and set from the view given to bind.
     */
    @NonNull
    private final ScrollView rootView;
    /**
     * activityChart, durationChart and intensityChart are PieCharts and frequencyChart is a
     * BarChart. The casts in bind require each of these views to be that chart class or a
     * subclass.
     */
    @NonNull
    public final PieChart activityChart;
    /**
     * The four containers are LinearLayouts found under the ScrollView root and are separate from
     * it.
     */
    @NonNull
    public final LinearLayout containerActivity;
    @NonNull
    public final LinearLayout containerDuration;
    @NonNull
    public final LinearLayout containerFrequency;
    @NonNull
    public final LinearLayout containerIntensity;
    /**
     * bind checks only the type of these four TextViews and leaves their content as inflated.
     */
    @NonNull
    public final TextView dateActivities;
    @NonNull
    public final TextView dateDuration;
    @NonNull
    public final TextView dateFrequency;
    @NonNull
    public final TextView dateIntensity;
    @NonNull
    public final PieChart durationChart;
    @NonNull
    public final BarChart frequencyChart;
    @NonNull
    public final PieChart intensityChart;

    @NonNull
    public final ScrollView getRoot() {
        return this.rootView;
    }

    @NonNull
    public static AdaptPaGraphsItemBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static AdaptPaGraphsItemBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // Inflated detached so the ScrollView root is the bound view. When attachToParent is true, viewGroup
        // must be non-null.
        View root = layoutInflater.inflate(R.layout.adapt_pa_graphs_item, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(root);
        }
        return bind(root);
    }

    /**
     * Of the thirteen parameters, three PieCharts, four LinearLayouts and four TextViews share
     * types, so a swapped pair would still compile and mix up fields; bind passes them in its
     * lookup order.
     */
    private AdaptPaGraphsItemBinding(@NonNull ScrollView scrollView, @NonNull PieChart pieChart, @NonNull LinearLayout linearLayout, @NonNull LinearLayout linearLayout2, @NonNull LinearLayout linearLayout3, @NonNull LinearLayout linearLayout4, @NonNull TextView textView, @NonNull TextView textView2, @NonNull TextView textView3, @NonNull TextView textView4, @NonNull PieChart pieChart2, @NonNull BarChart barChart, @NonNull PieChart pieChart3) {
        this.rootView = scrollView;
        this.activityChart = pieChart;
        this.containerActivity = linearLayout;
        this.containerDuration = linearLayout2;
        this.containerFrequency = linearLayout3;
        this.containerIntensity = linearLayout4;
        this.dateActivities = textView;
        this.dateDuration = textView2;
        this.dateFrequency = textView3;
        this.dateIntensity = textView4;
        this.durationChart = pieChart2;
        this.frequencyChart = barChart;
        this.intensityChart = pieChart3;
    }

    @NonNull
    public static AdaptPaGraphsItemBinding bind(@NonNull View view) {
        // i tracks the lookup in progress through all twelve steps. For example, if activity_chart
        // and all four containers are found but date_activities is missing, i is
        // R.id.date_activities and the message names it; the later ids are then never looked up.
        int i = R.id.activity_chart;
        PieChart pieChart = (PieChart) ViewBindings.findChildViewById(view, R.id.activity_chart);
        if (pieChart != null) {
            i = R.id.container_activity;
            LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(view, R.id.container_activity);
            if (linearLayout != null) {
                i = R.id.container_duration;
                LinearLayout linearLayout2 = (LinearLayout) ViewBindings.findChildViewById(view, R.id.container_duration);
                if (linearLayout2 != null) {
                    i = R.id.container_frequency;
                    LinearLayout linearLayout3 = (LinearLayout) ViewBindings.findChildViewById(view, R.id.container_frequency);
                    if (linearLayout3 != null) {
                        i = R.id.container_intensity;
                        LinearLayout linearLayout4 = (LinearLayout) ViewBindings.findChildViewById(view, R.id.container_intensity);
                        if (linearLayout4 != null) {
                            i = R.id.date_activities;
                            TextView textView = (TextView) ViewBindings.findChildViewById(view, R.id.date_activities);
                            if (textView != null) {
                                i = R.id.date_duration;
                                TextView textView2 = (TextView) ViewBindings.findChildViewById(view, R.id.date_duration);
                                if (textView2 != null) {
                                    i = R.id.date_frequency;
                                    TextView textView3 = (TextView) ViewBindings.findChildViewById(view, R.id.date_frequency);
                                    if (textView3 != null) {
                                        i = R.id.date_intensity;
                                        TextView textView4 = (TextView) ViewBindings.findChildViewById(view, R.id.date_intensity);
                                        if (textView4 != null) {
                                            // From here the lookups return to chart views:
                                            // duration_chart and intensity_chart are PieCharts,
                                            // and frequency_chart is a BarChart.
                                            i = R.id.duration_chart;
                                            PieChart pieChart2 = (PieChart) ViewBindings.findChildViewById(view, R.id.duration_chart);
                                            if (pieChart2 != null) {
                                                i = R.id.frequency_chart;
                                                BarChart barChart = (BarChart) ViewBindings.findChildViewById(view, R.id.frequency_chart);
                                                if (barChart != null) {
                                                    i = R.id.intensity_chart;
                                                    PieChart pieChart3 = (PieChart) ViewBindings.findChildViewById(view, R.id.intensity_chart);
                                                    if (pieChart3 != null) {
                                                        // This line is reached only with all twelve children
                                                        // non-null, and the ScrollView cast of the root is
                                                        // the last check made.
                                                        return new AdaptPaGraphsItemBinding((ScrollView) view, pieChart, linearLayout, linearLayout2, linearLayout3, linearLayout4, textView, textView2, textView3, textView4, pieChart2, barChart, pieChart3);
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // One throw serves all twelve failure paths, since each failed null check falls out of the
        // nest to here with i set to the id that failed.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
