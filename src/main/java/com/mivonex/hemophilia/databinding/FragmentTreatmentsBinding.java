/*
 * Inflates a LinearLayout-rooted layout and binds sixteen of its children, ranging from section
 * titles and dividers to a switch, a button and several rows, to public final fields. Both inflate
 * overloads send the inflated root to bind, which looks the children up in a fixed sequence,
 * checking each for null before the next. The first missing id ends the sequence with an exception
 * naming it. Only when all sixteen are found does the private constructor run, so every field of a
 * returned binding is set.
 */
package com.mivonex.hemophilia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.materialswitch.MaterialSwitch;
import com.mivonex.hemophilia.R;
import com.mivonex.hemophilia.utils.views.HPButton;

import androidx.viewbinding.ViewBindings;

public final class FragmentTreatmentsBinding {

    /**
     * Private; getRoot hands it out as a View and getRootLayout as a LinearLayout.
     */
    private final LinearLayout rootView;
    /**
     * A ConstraintLayout child, distinct from the LinearLayout root; bind casts the view with this
     * id to ConstraintLayout.
     */
    public final ConstraintLayout add;
    public final HPButton addButton;
    public final TextView alarms;
    public final LinearLayout autostart;
    public final ImageView chevron;
    public final ImageView chevron2;
    public final LinearLayout containerMedications;
    /**
     * The three divider fields are plain Views, so bind accepts any view type under their ids
     * without a cast.
     */
    public final View dividerAlarms;
    public final View dividerLabel;
    public final View dividerSettings;
    public final LinearLayout exactAlarms;
    public final ImageView imageView3;
    public final TextView inhibitors;
    public final TextView settings;
    /**
     * Typed as a MaterialSwitch; a view of another type under this id makes bind throw
     * ClassCastException.
     */
    public final MaterialSwitch swActiveInhibitors;
    public final TextView textView;

    public static FragmentTreatmentsBinding inflate(LayoutInflater layoutInflater) {
        // With no parent, the root's layout size attributes are not resolved during inflation.
        return inflate(layoutInflater, null, false);
    }

    /**
     * If attachToParent is true, viewGroup must be non-null or addView throws. Inflation never attaches on its
     * own; viewGroup only supplies layout params.
     */
    public static FragmentTreatmentsBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        View root = layoutInflater.inflate(R.layout.fragment_treatments, viewGroup, false);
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
     * Seventeen positional arguments with several repeated types, so the order matters beyond what
     * the compiler checks: the three Views go alarms, label, settings, and the four TextViews go
     * alarms, inhibitors, settings, textView. The four LinearLayouts arrive as root, autostart,
     * containerMedications, exactAlarms. A swap among same-typed arguments here or in bind
     * compiles but binds a field to the wrong view.
     */
    private FragmentTreatmentsBinding(LinearLayout linearLayout, ConstraintLayout constraintLayout, HPButton hPButton, TextView textView, LinearLayout linearLayout2, ImageView imageView, ImageView imageView2, LinearLayout linearLayout3, View view, View view2, View view3, LinearLayout linearLayout4, ImageView imageView3, TextView textView2, TextView textView3, MaterialSwitch materialSwitch, TextView textView4) {
        this.rootView = linearLayout;
        this.add = constraintLayout;
        this.addButton = hPButton;
        this.alarms = textView;
        this.autostart = linearLayout2;
        this.chevron = imageView;
        this.chevron2 = imageView2;
        this.containerMedications = linearLayout3;
        this.dividerAlarms = view;
        this.dividerLabel = view2;
        this.dividerSettings = view3;
        this.exactAlarms = linearLayout4;
        this.imageView3 = imageView3;
        this.inhibitors = textView2;
        this.settings = textView3;
        this.swActiveInhibitors = materialSwitch;
        this.textView = textView4;
    }

    public static FragmentTreatmentsBinding bind(View view) {
        // i is overwritten with each id just before its lookup, so on failure it names the first
        // missing view; e.g. if every child through exact_alarms is found but imageView3 is not, i
        // holds R.id.imageView3 and the last four lookups never run.
        int i = R.id.add;
        ConstraintLayout constraintLayout = (ConstraintLayout) ViewBindings.findChildViewById(view, R.id.add);
        if (constraintLayout != null) {
            i = R.id.add_button;
            HPButton hPButton = (HPButton) ViewBindings.findChildViewById(view, R.id.add_button);
            if (hPButton != null) {
                i = R.id.alarms;
                TextView textView = (TextView) ViewBindings.findChildViewById(view, R.id.alarms);
                if (textView != null) {
                    i = R.id.autostart;
                    // Each typed lookup casts its result, so an id present on a view of a
                    // different class throws ClassCastException here rather than reaching the
                    // missing-view message.
                    LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(view, R.id.autostart);
                    if (linearLayout != null) {
                        i = R.id.chevron;
                        ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, R.id.chevron);
                        if (imageView != null) {
                            i = R.id.chevron2;
                            ImageView imageView2 = (ImageView) ViewBindings.findChildViewById(view, R.id.chevron2);
                            if (imageView2 != null) {
                                i = R.id.container_medications;
                                LinearLayout linearLayout2 = (LinearLayout) ViewBindings.findChildViewById(view, R.id.container_medications);
                                if (linearLayout2 != null) {
                                    i = R.id.divider_alarms;
                                    // The three divider lookups run one after another as plain
                                    // Views; only a null result stops the chain at them.
                                    View dividerAlarmsView = ViewBindings.findChildViewById(view, R.id.divider_alarms);
                                    if (dividerAlarmsView != null) {
                                        i = R.id.divider_label;
                                        View dividerLabelView = ViewBindings.findChildViewById(view, R.id.divider_label);
                                        if (dividerLabelView != null) {
                                            i = R.id.divider_settings;
                                            View dividerSettingsView = ViewBindings.findChildViewById(view, R.id.divider_settings);
                                            if (dividerSettingsView != null) {
                                                i = R.id.exact_alarms;
                                                LinearLayout linearLayout3 = (LinearLayout) ViewBindings.findChildViewById(view, R.id.exact_alarms);
                                                if (linearLayout3 != null) {
                                                    i = R.id.imageView3;
                                                    ImageView imageView3 = (ImageView) ViewBindings.findChildViewById(view, R.id.imageView3);
                                                    if (imageView3 != null) {
                                                        i = R.id.inhibitors;
                                                        TextView textView2 = (TextView) ViewBindings.findChildViewById(view, R.id.inhibitors);
                                                        if (textView2 != null) {
                                                            i = R.id.settings;
                                                            TextView textView3 = (TextView) ViewBindings.findChildViewById(view, R.id.settings);
                                                            if (textView3 != null) {
                                                                i = R.id.sw_active_inhibitors;
                                                                MaterialSwitch materialSwitch = (MaterialSwitch) ViewBindings.findChildViewById(view, R.id.sw_active_inhibitors);
                                                                if (materialSwitch != null) {
                                                                    i = R.id.textView;
                                                                    // Last of the sixteen lookups; success here is the
                                                                    // only path to the constructor below.
                                                                    TextView textView4 = (TextView) ViewBindings.findChildViewById(view, R.id.textView);
                                                                    if (textView4 != null) {
                                                                        // The root cast requires the view passed to bind to
                                                                        // be a LinearLayout, otherwise ClassCastException is
                                                                        // thrown even with all children found.
                                                                        return new FragmentTreatmentsBinding((LinearLayout) view, constraintLayout, hPButton, textView, linearLayout, imageView, imageView2, linearLayout2, dividerAlarmsView, dividerLabelView, dividerSettingsView, linearLayout3, imageView3, textView2, textView3, materialSwitch, textView4);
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
                    }
                }
            }
        }
        // Reached when any of the sixteen lookups returned null; getResourceName turns the id left
        // in i into its resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
