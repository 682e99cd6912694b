/*
 * Inflates a layout whose root is a CoordinatorLayout and binds six of its children, two text
 * input fields among them, to public final fields. Each inflate overload hands the inflated root
 * to bind. bind checks the children one by one in a fixed order and stops at the first missing id
 * with an exception naming it. Otherwise it passes the found views to the private constructor, so
 * a binding only exists with every view present.
 */
package com.mivonex.hemophilia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.textfield.TextInputEditText;
import com.mivonex.hemophilia.R;
import com.mivonex.hemophilia.utils.views.HPButton;

import androidx.viewbinding.ViewBindings;

public final class FragmentTreatmentStepDependantBinding {

    /**
     * Private; getRoot returns it as a View and getRootLayout as the CoordinatorLayout it was cast
     * to.
     */
    private final CoordinatorLayout rootView;
    public final TextInputEditText fragmentTreatmentStepDependentEdittextDependentLastname;
    public final TextInputEditText fragmentTreatmentStepDependentEdittextDependentName;
    public final LinearLayout fragmentTreatmentStepDependentLayoutEtDependentName;
    public final View fragmentTreatmentStepDependentLineSeparator;
    public final TextView fragmentTreatmentStepDependentQuestion;
    public final HPButton next;

    public static FragmentTreatmentStepDependantBinding inflate(LayoutInflater layoutInflater) {
        // Passing no parent means the root's layout size attributes have no parent to be resolved
        // against and are left unapplied here.
        return inflate(layoutInflater, null, false);
    }

    /**
     * A true attachToParent with a null viewGroup throws from addView. The inflater is always told not to
     * attach, so viewGroup only lends layout params and attaching is done by hand.
     */
    public static FragmentTreatmentStepDependantBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        View root = layoutInflater.inflate(R.layout.fragment_treatment_step_dependant, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(root);
        }
        return bind(root);
    }

    public View getRoot() {
        return getRootLayout();
    }

    public CoordinatorLayout getRootLayout() {
        return this.rootView;
    }

    /**
     * Argument order matters beyond type checking: the two TextInputEditText parameters come
     * lastname first, then name, so swapping them at the call site would still compile but bind
     * each field to the wrong view.
     */
    private FragmentTreatmentStepDependantBinding(CoordinatorLayout coordinatorLayout, TextInputEditText textInputEditText, TextInputEditText textInputEditText2, LinearLayout linearLayout, View view, TextView textView, HPButton hPButton) {
        this.rootView = coordinatorLayout;
        this.fragmentTreatmentStepDependentEdittextDependentLastname = textInputEditText;
        this.fragmentTreatmentStepDependentEdittextDependentName = textInputEditText2;
        this.fragmentTreatmentStepDependentLayoutEtDependentName = linearLayout;
        this.fragmentTreatmentStepDependentLineSeparator = view;
        this.fragmentTreatmentStepDependentQuestion = textView;
        this.next = hPButton;
    }

    public static FragmentTreatmentStepDependantBinding bind(View view) {
        // i tracks the id currently being looked up; e.g. if both edit texts and the LinearLayout
        // are found but the separator is not, i holds the separator id when control reaches the
        // throw.
        int i = R.id.fragment_treatment_step_dependent_edittext_dependent_lastname;
        TextInputEditText textInputEditText = (TextInputEditText) ViewBindings.findChildViewById(view, R.id.fragment_treatment_step_dependent_edittext_dependent_lastname);
        if (textInputEditText != null) {
            i = R.id.fragment_treatment_step_dependent_edittext_dependent_name;
            TextInputEditText textInputEditText2 = (TextInputEditText) ViewBindings.findChildViewById(view, R.id.fragment_treatment_step_dependent_edittext_dependent_name);
            if (textInputEditText2 != null) {
                i = R.id.fragment_treatment_step_dependent_layout_et_dependent_name;
                LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(view, R.id.fragment_treatment_step_dependent_layout_et_dependent_name);
                if (linearLayout != null) {
                    i = R.id.fragment_treatment_step_dependent_line_separator;
                    // Looked up as a plain View with no cast, so any view type carrying this id
                    // satisfies the check.
                    View separatorView = ViewBindings.findChildViewById(view, R.id.fragment_treatment_step_dependent_line_separator);
                    if (separatorView != null) {
                        i = R.id.fragment_treatment_step_dependent_question;
                        TextView textView = (TextView) ViewBindings.findChildViewById(view, R.id.fragment_treatment_step_dependent_question);
                        if (textView != null) {
                            i = R.id.next;
                            // Each child cast, like this one, throws ClassCastException rather
                            // than the missing-view exception if the id exists on a view of
                            // another type.
                            HPButton hPButton = (HPButton) ViewBindings.findChildViewById(view, R.id.next);
                            if (hPButton != null) {
                                // The root must be a CoordinatorLayout or this cast throws, even
                                // after all six lookups succeeded.
                                return new FragmentTreatmentStepDependantBinding((CoordinatorLayout) view, textInputEditText, textInputEditText2, linearLayout, separatorView, textView, hPButton);
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null; the message carries the resource name of the
        // id left in i.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
