/*
 * Inflates one screen layout whose root is a ConstraintLayout and exposes five of its child views
 * as typed public fields. Both inflate overloads end in bind, which looks each child up by id in a
 * fixed order. It then either builds the binding or throws naming the first id it could not find.
 * Callers reach the children through the fields and the root through getRoot or getRootLayout.
 */
package com.mivonex.hemophilia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.mivonex.hemophilia.R;
import com.mivonex.hemophilia.utils.views.HPButton;

import androidx.viewbinding.ViewBindings;

public final class FragmentTreatmentStepDaysOfMonthResumeBinding {

    /**
     * Kept private and exposed two ways: getRoot types it as a plain View, and getRootLayout keeps
     * the ConstraintLayout type.
     */
    private final ConstraintLayout rootView;
    public final LinearLayout container;
    public final ImageView icon;
    public final HPButton next;
    public final TextView question;
    public final View separator;

    public static FragmentTreatmentStepDaysOfMonthResumeBinding inflate(LayoutInflater layoutInflater) {
        // With a null parent the inflater has nothing to build layout params from, so the root's
        // own layout size attributes are not applied until a later parent assigns params.
        return inflate(layoutInflater, null, false);
    }

    /**
     * If attachToParent is true, viewGroup must be non-null or addView throws. Inflation never attaches on its
     * own; viewGroup only supplies layout params, and the view is attached here.
     */
    public static FragmentTreatmentStepDaysOfMonthResumeBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        View root = layoutInflater.inflate(R.layout.fragment_treatment_step_days_of_month_resume, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(root);
        }
        return bind(root);
    }

    public View getRoot() {
        return getRootLayout();
    }

    public ConstraintLayout getRootLayout() {
        return this.rootView;
    }

    /**
     * Private, so bind is the only caller, and bind passes only views it has null-checked; every
     * field of a built binding is therefore non-null.
     */
    private FragmentTreatmentStepDaysOfMonthResumeBinding(ConstraintLayout constraintLayout, LinearLayout linearLayout, ImageView imageView, HPButton hPButton, TextView textView, View view) {
        this.rootView = constraintLayout;
        this.container = linearLayout;
        this.icon = imageView;
        this.next = hPButton;
        this.question = textView;
        this.separator = view;
    }

    public static FragmentTreatmentStepDaysOfMonthResumeBinding bind(View view) {
        // i is set before each lookup, so when the chain falls through it holds the id that
        // failed; e.g. with container and icon found but next missing, i equals R.id.next and the
        // later lookups never run.
        int i = R.id.container;
        LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(view, R.id.container);
        if (linearLayout != null) {
            i = R.id.icon;
            ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, R.id.icon);
            if (imageView != null) {
                i = R.id.next;
                HPButton hPButton = (HPButton) ViewBindings.findChildViewById(view, R.id.next);
                if (hPButton != null) {
                    i = R.id.question;
                    TextView textView = (TextView) ViewBindings.findChildViewById(view, R.id.question);
                    if (textView != null) {
                        i = R.id.separator;
                        View separatorView = ViewBindings.findChildViewById(view, R.id.separator);
                        if (separatorView != null) {
                            // The root cast throws ClassCastException if the given view is not a
                            // ConstraintLayout, even when all five children were found.
                            return new FragmentTreatmentStepDaysOfMonthResumeBinding((ConstraintLayout) view, linearLayout, imageView, hPButton, textView, separatorView);
                        }
                    }
                }
            }
        }
        // getResourceName turns the failing int id back into its resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
