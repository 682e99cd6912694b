/*
 * Inflates a LinearLayout-rooted layout and binds three children: an image, a text view and a
 * progress bar. Both inflate overloads pass the new root to bind, which finds the three ids in
 * order. It throws on the first one absent, or else builds the binding with all three set.
 */
package com.mivonex.hemophilia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.mivonex.hemophilia.R;

import androidx.viewbinding.ViewBindings;

public final class FragmentTreatmentStepLastBinding {

    /**
     * Private; reached through getRoot as a View or getRootLayout as a LinearLayout.
     */
    private final LinearLayout rootView;
    public final ImageView fragmentTreatmentStepLastLayoutSuccessIv;
    public final TextView fragmentTreatmentStepLastLayoutSuccessTv;
    public final ProgressBar fragmentTreatmentStepLastProgressLoading;

    public static FragmentTreatmentStepLastBinding inflate(LayoutInflater layoutInflater) {
        // A null parent means the root's layout size attributes are not applied during this
        // inflation.
        return inflate(layoutInflater, null, false);
    }

    /**
     * A true attachToParent with a null viewGroup fails in addView. Inflation never attaches by itself.
     */
    public static FragmentTreatmentStepLastBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        View root = layoutInflater.inflate(R.layout.fragment_treatment_step_last, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(root);
        }
        return bind(root);
    }

    public View getRoot() {
        return getRootLayout();
    }

    public LinearLayout getRootLayout() {
        return this.rootView;
    }

    private FragmentTreatmentStepLastBinding(LinearLayout linearLayout, ImageView imageView, TextView textView, ProgressBar progressBar) {
        this.rootView = linearLayout;
        this.fragmentTreatmentStepLastLayoutSuccessIv = imageView;
        this.fragmentTreatmentStepLastLayoutSuccessTv = textView;
        this.fragmentTreatmentStepLastProgressLoading = progressBar;
    }

    public static FragmentTreatmentStepLastBinding bind(View view) {
        // i is reassigned before each of the three lookups; e.g. if the image and text are found
        // but the progress bar is not, i holds the progress bar id at the throw.
        int i = R.id.fragment_treatment_step_last_layout_success_iv;
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, R.id.fragment_treatment_step_last_layout_success_iv);
        if (imageView != null) {
            i = R.id.fragment_treatment_step_last_layout_success_tv;
            TextView textView = (TextView) ViewBindings.findChildViewById(view, R.id.fragment_treatment_step_last_layout_success_tv);
            if (textView != null) {
                i = R.id.fragment_treatment_step_last_progress_loading;
                ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(view, R.id.fragment_treatment_step_last_progress_loading);
                if (progressBar != null) {
                    // The root cast fails with ClassCastException when the given view is not a
                    // LinearLayout.
                    return new FragmentTreatmentStepLastBinding((LinearLayout) view, imageView, textView, progressBar);
                }
            }
        }
        // Only reached when a lookup returned null; the message names the id left in i.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
