/*
 * Inflates a layout with a LinearLayout root and binds five children to public fields: a button
 * row, a separator and three text views. Both inflate methods end in bind, which looks up each
 * child by id and checks it in a fixed order. A missing child stops the chain with an exception
 * naming that id. When all are found the private constructor receives them, so no field of a built
 * binding is null.
 */
package com.mivonex.hemophilia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mivonex.hemophilia.R;

import androidx.viewbinding.ViewBindings;

public final class FragmentTreatmentStepItiBinding {

    /**
     * Private root, exposed as a View by getRoot and as a LinearLayout by getRootLayout.
     */
    private final LinearLayout rootView;
    public final LinearLayout fragmentTreatmentStepItiLayoutButtons;
    public final View fragmentTreatmentStepItiLineSeparator;
    public final TextView fragmentTreatmentStepItiNo;
    public final TextView fragmentTreatmentStepItiQuestion;
    public final TextView fragmentTreatmentStepItiYes;

    public static FragmentTreatmentStepItiBinding inflate(LayoutInflater layoutInflater) {
        // Inflating with no parent leaves the root's layout size attributes unresolved.
        return inflate(layoutInflater, null, false);
    }

    /**
     * attachToParent true needs a non-null viewGroup, or addView throws. viewGroup is otherwise used only for
     * layout params, since inflation itself never attaches.
     */
    public static FragmentTreatmentStepItiBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        View root = layoutInflater.inflate(R.layout.fragment_treatment_step_iti, viewGroup, false);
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

    /**
     * The three TextView parameters are taken in order no, question, yes; since they share a type,
     * a swap here or in bind would compile and silently bind the wrong views.
     */
    private FragmentTreatmentStepItiBinding(LinearLayout linearLayout, LinearLayout linearLayout2, View view, TextView textView, TextView textView2, TextView textView3) {
        this.rootView = linearLayout;
        this.fragmentTreatmentStepItiLayoutButtons = linearLayout2;
        this.fragmentTreatmentStepItiLineSeparator = view;
        this.fragmentTreatmentStepItiNo = textView;
        this.fragmentTreatmentStepItiQuestion = textView2;
        this.fragmentTreatmentStepItiYes = textView3;
    }

    public static FragmentTreatmentStepItiBinding bind(View view) {
        // Before each lookup i is set to the id about to be searched, so a failed lookup leaves
        // that id in i; e.g. a missing question text leaves i at its id and skips the yes lookup.
        int i = R.id.fragment_treatment_step_iti_layout_buttons;
        LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(view, R.id.fragment_treatment_step_iti_layout_buttons);
        if (linearLayout != null) {
            i = R.id.fragment_treatment_step_iti_line_separator;
            View separatorView = ViewBindings.findChildViewById(view, R.id.fragment_treatment_step_iti_line_separator);
            if (separatorView != null) {
                i = R.id.fragment_treatment_step_iti_no;
                TextView textView = (TextView) ViewBindings.findChildViewById(view, R.id.fragment_treatment_step_iti_no);
                if (textView != null) {
                    i = R.id.fragment_treatment_step_iti_question;
                    TextView textView2 = (TextView) ViewBindings.findChildViewById(view, R.id.fragment_treatment_step_iti_question);
                    if (textView2 != null) {
                        i = R.id.fragment_treatment_step_iti_yes;
                        TextView textView3 = (TextView) ViewBindings.findChildViewById(view, R.id.fragment_treatment_step_iti_yes);
                        if (textView3 != null) {
                            // Throws ClassCastException if the root passed to bind is not a
                            // LinearLayout, even with every child present.
                            return new FragmentTreatmentStepItiBinding((LinearLayout) view, linearLayout, separatorView, textView, textView2, textView3);
                        }
                    }
                }
            }
        }
        // Reached after the first null lookup; getResourceName converts i back to the resource
        // name shown in the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
