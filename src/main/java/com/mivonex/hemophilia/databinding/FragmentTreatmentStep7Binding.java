/*
 * Holds typed references to the views of the fragment_treatment_step7 layout: an
 * AppCompatCheckBox, an ImageView, a separator View, a TextView and a TimePicker, all under a
 * RelativeLayout root. The inflate overloads create the layout and pass the root to bind. bind
 * looks the five children up by id in declaration order and builds the holder only when every one
 * is found. Otherwise it throws a NullPointerException naming the first missing id, so callers can
 * read every public field without null checks.
 */
package com.mivonex.hemophilia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.TimePicker;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;

import com.mivonex.hemophilia.R;

import androidx.viewbinding.ViewBindings;

public final class FragmentTreatmentStep7Binding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatCheckBox fragmentTreatmentStep7CheckboxSameWeekend;

  @NonNull
  public final ImageView fragmentTreatmentStep7Done;

  @NonNull
  public final View fragmentTreatmentStep7LineSeparator;

  @NonNull
  public final TextView fragmentTreatmentStep7Question;

  @NonNull
  public final TimePicker fragmentTreatmentStep7TimePicker;

  /**
   * Private, so the only way to get an instance is through bind, which supplies a found view for
   * each argument.
   */
  private FragmentTreatmentStep7Binding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatCheckBox fragmentTreatmentStep7CheckboxSameWeekend,
      @NonNull ImageView fragmentTreatmentStep7Done,
      @NonNull View fragmentTreatmentStep7LineSeparator,
      @NonNull TextView fragmentTreatmentStep7Question,
      @NonNull TimePicker fragmentTreatmentStep7TimePicker) {
    this.rootView = rootView;
    this.fragmentTreatmentStep7CheckboxSameWeekend = fragmentTreatmentStep7CheckboxSameWeekend;
    this.fragmentTreatmentStep7Done = fragmentTreatmentStep7Done;
    this.fragmentTreatmentStep7LineSeparator = fragmentTreatmentStep7LineSeparator;
    this.fragmentTreatmentStep7Question = fragmentTreatmentStep7Question;
    this.fragmentTreatmentStep7TimePicker = fragmentTreatmentStep7TimePicker;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTreatmentStep7Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTreatmentStep7Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so a given parent only supplies layout parameters. The view is added by
    // hand below, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_treatment_step7, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTreatmentStep7Binding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is updated before each lookup, so a break leaves it naming the missing view. For
      // example, if the TimePicker is absent, four lookups succeed and the message names
      // fragment_treatment_step7_time_picker.
      id = R.id.fragment_treatment_step7_checkbox_same_weekend;
      AppCompatCheckBox fragmentTreatmentStep7CheckboxSameWeekend = ViewBindings.findChildViewById(rootView, id);
      if (fragmentTreatmentStep7CheckboxSameWeekend == null) {
        break missingId;
      }

      id = R.id.fragment_treatment_step7_done;
      ImageView fragmentTreatmentStep7Done = ViewBindings.findChildViewById(rootView, id);
      if (fragmentTreatmentStep7Done == null) {
        break missingId;
      }

      id = R.id.fragment_treatment_step7_line_separator;
      // Typed as plain View, so any view class with this id satisfies the check.
      View fragmentTreatmentStep7LineSeparator = ViewBindings.findChildViewById(rootView, id);
      if (fragmentTreatmentStep7LineSeparator == null) {
        break missingId;
      }

      id = R.id.fragment_treatment_step7_question;
      TextView fragmentTreatmentStep7Question = ViewBindings.findChildViewById(rootView, id);
      if (fragmentTreatmentStep7Question == null) {
        break missingId;
      }

      id = R.id.fragment_treatment_step7_time_picker;
      TimePicker fragmentTreatmentStep7TimePicker = ViewBindings.findChildViewById(rootView, id);
      if (fragmentTreatmentStep7TimePicker == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, or this cast throws ClassCastException.
      return new FragmentTreatmentStep7Binding((RelativeLayout) rootView,
          fragmentTreatmentStep7CheckboxSameWeekend, fragmentTreatmentStep7Done,
          fragmentTreatmentStep7LineSeparator, fragmentTreatmentStep7Question,
          fragmentTreatmentStep7TimePicker);
    }
    // Reached only through a break. getResourceName converts the numeric id into a readable
    // resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
