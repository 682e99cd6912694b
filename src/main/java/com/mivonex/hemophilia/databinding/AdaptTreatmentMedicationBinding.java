/*
 * Binds a treatment medication row whose LinearLayout root holds a ConstraintLayout content area,
 * two chevron images, two divider views and six text views. Both inflate overloads end in bind,
 * which looks up the eleven children in a fixed order and builds the binding only when every one
 * is present. The first absent child aborts with a NullPointerException naming its ID. All fields
 * are final and set once, so a binding stays tied to the hierarchy it was bound from.
 */
package com.mivonex.hemophilia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBindings;
import com.mivonex.hemophilia.R;

public final class AdaptTreatmentMedicationBinding {
    private final LinearLayout rootView;
    /**
     * The chevrons, dividers and labels come in medication and schedule pairs of matching type, so
     * each pair must keep the same order across the fields, the constructor and bind, or the two
     * views would be crossed without any error.
     */
    public final ImageView chevronMedication;
    public final ImageView chevronSchedule;
    public final ConstraintLayout content;
    /**
     * The dividers are plain Views and bind does not cast them, so a view of any class with these
     * IDs is accepted.
     */
    public final View dividerMedication;
    public final View dividerSchedule;
    public final TextView dose;
    public final TextView labelMedication;
    public final TextView labelSchedule;
    public final TextView medication;
    public final TextView reminder;
    public final TextView type;

    /**
     * Takes twelve positional parameters, six of them TextView and two each of ImageView and View.
     * The order must match the call in bind exactly, since a swap between arguments of the same
     * type would compile and bind the wrong view.
     */
    private AdaptTreatmentMedicationBinding(LinearLayout linearLayout, ImageView imageView, ImageView imageView2, ConstraintLayout constraintLayout, View view, View view2, TextView textView, TextView textView2, TextView textView3, TextView textView4, TextView textView5, TextView textView6) {
        this.rootView = linearLayout;
        this.chevronMedication = imageView;
        this.chevronSchedule = imageView2;
        this.content = constraintLayout;
        this.dividerMedication = view;
        this.dividerSchedule = view2;
        this.dose = textView;
        this.labelMedication = textView2;
        this.labelSchedule = textView3;
        this.medication = textView4;
        this.reminder = textView5;
        this.type = textView6;
    }

    public static AdaptTreatmentMedicationBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * Inflates detached and adds the root itself, so viewGroup still provides LayoutParams; with
     * attachToParent true, viewGroup must not be null.
     */
    public static AdaptTreatmentMedicationBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        View root = layoutInflater.inflate(R.layout.adapt_treatment_medication, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(root);
        }
        return bind(root);
    }

    /**
     * The lookups run in the fixed order chevron_medication, chevron_schedule, content,
     * divider_medication, divider_schedule, dose, label_medication, label_schedule, medication,
     * reminder, type, and id is reset before each one. For example, if the first five resolve and
     * dose is missing, id is R.id.dose when the nesting unwinds, so the exception names dose even
     * if later views are missing too.
     */
    public static AdaptTreatmentMedicationBinding bind(View view) {
        int id = R.id.chevron_medication;
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, R.id.chevron_medication);
        if (imageView != null) {
            id = R.id.chevron_schedule;
            ImageView imageView2 = (ImageView) ViewBindings.findChildViewById(view, R.id.chevron_schedule);
            if (imageView2 != null) {
                id = R.id.content;
                ConstraintLayout constraintLayout = (ConstraintLayout) ViewBindings.findChildViewById(view, R.id.content);
                if (constraintLayout != null) {
                    id = R.id.divider_medication;
                    View findChildViewById = ViewBindings.findChildViewById(view, R.id.divider_medication);
                    if (findChildViewById != null) {
                        id = R.id.divider_schedule;
                        View findChildViewById2 = ViewBindings.findChildViewById(view, R.id.divider_schedule);
                        if (findChildViewById2 != null) {
                            id = R.id.dose;
                            TextView textView = (TextView) ViewBindings.findChildViewById(view, R.id.dose);
                            if (textView != null) {
                                id = R.id.label_medication;
                                TextView textView2 = (TextView) ViewBindings.findChildViewById(view, R.id.label_medication);
                                if (textView2 != null) {
                                    id = R.id.label_schedule;
                                    TextView textView3 = (TextView) ViewBindings.findChildViewById(view, R.id.label_schedule);
                                    if (textView3 != null) {
                                        id = R.id.medication;
                                        TextView textView4 = (TextView) ViewBindings.findChildViewById(view, R.id.medication);
                                        if (textView4 != null) {
                                            id = R.id.reminder;
                                            TextView textView5 = (TextView) ViewBindings.findChildViewById(view, R.id.reminder);
                                            if (textView5 != null) {
                                                id = R.id.type;
                                                TextView textView6 = (TextView) ViewBindings.findChildViewById(view, R.id.type);
                                                if (textView6 != null) {
                                                    // The root is cast to LinearLayout only here, after
                                                    // all eleven children are found, so a missing child
                                                    // is reported ahead of a wrong root type.
                                                    return new AdaptTreatmentMedicationBinding((LinearLayout) view, imageView, imageView2, constraintLayout, findChildViewById, findChildViewById2, textView, textView2, textView3, textView4, textView5, textView6);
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
        // getResourceName gives the readable name of the failed ID for the message and throws
        // Resources.NotFoundException itself if the ID is not among view's resources.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    /**
     * Returns the LinearLayout root stored by bind, not a fresh lookup.
     */
    public LinearLayout getRoot() {
        return this.rootView;
    }
}
