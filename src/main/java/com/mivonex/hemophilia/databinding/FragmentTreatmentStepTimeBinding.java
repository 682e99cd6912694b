/*
 * Inflates a LinearLayout-rooted layout and binds five children to public fields: a checkbox, a
 * separator, a question text, a time picker and an HPButton. Both inflate overloads end in bind,
 * which looks the children up by id one at a time in a set order. It throws on the first missing
 * id, or passes all five to the private constructor, so no field of a built binding is null.
 */
package com.mivonex.hemophilia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.TimePicker;

import androidx.appcompat.widget.AppCompatCheckBox;

import com.mivonex.hemophilia.R;
import com.mivonex.hemophilia.utils.views.HPButton;

import androidx.viewbinding.ViewBindings;

public final class FragmentTreatmentStepTimeBinding {

    /**
     * Private root; getRoot returns it as a View and getRootLayout as a LinearLayout.
     */
    private final LinearLayout rootView;
    public final AppCompatCheckBox fragmentTreatmentStep7CheckboxSameWeekend;
    public final View fragmentTreatmentStep7LineSeparator;
    public final TextView fragmentTreatmentStep7Question;
    public final TimePicker fragmentTreatmentStep7TimePicker;
    public final HPButton next;

    public static FragmentTreatmentStepTimeBinding inflate(LayoutInflater layoutInflater) {
        // Without a parent, the root's layout size attributes have nothing to be resolved against
        // during inflation.
        return inflate(layoutInflater, null, false);
    }

    /**
     * attachToParent true requires a non-null viewGroup, or addView throws. The inflater is always asked not to
     * attach, so viewGroup gives layout params only.
     */
    public static FragmentTreatmentStepTimeBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        View root = layoutInflater.inflate(R.layout.fragment_treatment_step_time, viewGroup, false);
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
     * Only bind calls this, always with non-null views, so callers can use each field without a
     * null check.
     */
    private FragmentTreatmentStepTimeBinding(LinearLayout linearLayout, AppCompatCheckBox appCompatCheckBox, View view, TextView textView, TimePicker timePicker, HPButton hPButton) {
        this.rootView = linearLayout;
        this.fragmentTreatmentStep7CheckboxSameWeekend = appCompatCheckBox;
        this.fragmentTreatmentStep7LineSeparator = view;
        this.fragmentTreatmentStep7Question = textView;
        this.fragmentTreatmentStep7TimePicker = timePicker;
        this.next = hPButton;
    }

    public static FragmentTreatmentStepTimeBinding bind(View view) {
        // i always names the lookup in progress; e.g. with checkbox, separator and question found
        // but no time picker, i holds the time picker id when the chain ends and the button is
        // never searched for.
        int i = R.id.fragment_treatment_step_7_checkbox_same_weekend;
        AppCompatCheckBox appCompatCheckBox = (AppCompatCheckBox) ViewBindings.findChildViewById(view, R.id.fragment_treatment_step_7_checkbox_same_weekend);
        if (appCompatCheckBox != null) {
            i = R.id.fragment_treatment_step_7_line_separator;
            // Fetched as a plain View without a cast, so a view of any type with this id passes.
            View separatorView = ViewBindings.findChildViewById(view, R.id.fragment_treatment_step_7_line_separator);
            if (separatorView != null) {
                i = R.id.fragment_treatment_step_7_question;
                TextView textView = (TextView) ViewBindings.findChildViewById(view, R.id.fragment_treatment_step_7_question);
                if (textView != null) {
                    i = R.id.fragment_treatment_step_7_time_picker;
                    // If this id belongs to a view that is not a TimePicker, the cast throws
                    // ClassCastException instead of the missing-view exception.
                    TimePicker timePicker = (TimePicker) ViewBindings.findChildViewById(view, R.id.fragment_treatment_step_7_time_picker);
                    if (timePicker != null) {
                        i = R.id.next;
                        HPButton hPButton = (HPButton) ViewBindings.findChildViewById(view, R.id.next);
                        if (hPButton != null) {
                            // The root itself must be a LinearLayout or this cast throws after all
                            // lookups have passed.
                            return new FragmentTreatmentStepTimeBinding((LinearLayout) view, appCompatCheckBox, separatorView, textView, timePicker, hPButton);
                        }
                    }
                }
            }
        }
        // getResourceName converts the failing id in i to its resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
