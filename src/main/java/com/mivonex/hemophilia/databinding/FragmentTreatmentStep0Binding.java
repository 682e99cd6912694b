/*
 * Holds references to the five required children of the fragment_treatment_step0 layout under its
 * LinearLayout root: a button container, a separator, a question text and two answer texts. Either
 * inflate overload produces the root and passes it to bind. bind looks the children up in field
 * order and stops at the first one missing. A binding that is returned therefore has every field
 * set, and the fields never change.
 */
package com.mivonex.hemophilia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mivonex.hemophilia.R;

public final class FragmentTreatmentStep0Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout fragmentTreatmentStep0LayoutButtons;

  /**
   * Declared as plain View, so whatever widget carries this id in the layout passes the lookup.
   */
  @NonNull
  public final View fragmentTreatmentStep0LineSeparator;

  @NonNull
  public final TextView fragmentTreatmentStep0NoInhibitors;

  @NonNull
  public final TextView fragmentTreatmentStep0Question;

  @NonNull
  public final TextView fragmentTreatmentStep0YesInhibitors;

  /**
   * Only bind calls this, after confirming that each argument was found.
   */
  private FragmentTreatmentStep0Binding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout fragmentTreatmentStep0LayoutButtons,
      @NonNull View fragmentTreatmentStep0LineSeparator,
      @NonNull TextView fragmentTreatmentStep0NoInhibitors,
      @NonNull TextView fragmentTreatmentStep0Question,
      @NonNull TextView fragmentTreatmentStep0YesInhibitors) {
    this.rootView = rootView;
    this.fragmentTreatmentStep0LayoutButtons = fragmentTreatmentStep0LayoutButtons;
    this.fragmentTreatmentStep0LineSeparator = fragmentTreatmentStep0LineSeparator;
    this.fragmentTreatmentStep0NoInhibitors = fragmentTreatmentStep0NoInhibitors;
    this.fragmentTreatmentStep0Question = fragmentTreatmentStep0Question;
    this.fragmentTreatmentStep0YesInhibitors = fragmentTreatmentStep0YesInhibitors;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTreatmentStep0Binding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with a null parent and no attaching; the root then carries no
    // container-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTreatmentStep0Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes parent only for layout params and never attaches here, so the view returned is the
    // layout root that bind casts.
    View root = inflater.inflate(R.layout.fragment_treatment_step0, parent, false);
    if (attachToParent) {
      // Callers that ask to attach must supply a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTreatmentStep0Binding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // A missing child breaks out to the throw below with id still set to that child's id. For
    // example, if the separator is absent, the three later lookups never run.
    missingId: {
      id = R.id.fragment_treatment_step_0_layout_buttons;
      LinearLayout fragmentTreatmentStep0LayoutButtons = ViewBindings.findChildViewById(rootView, id);
      if (fragmentTreatmentStep0LayoutButtons == null) {
        break missingId;
      }

      id = R.id.fragment_treatment_step_0_line_separator;
      View fragmentTreatmentStep0LineSeparator = ViewBindings.findChildViewById(rootView, id);
      if (fragmentTreatmentStep0LineSeparator == null) {
        break missingId;
      }

      id = R.id.fragment_treatment_step_0_no_inhibitors;
      TextView fragmentTreatmentStep0NoInhibitors = ViewBindings.findChildViewById(rootView, id);
      if (fragmentTreatmentStep0NoInhibitors == null) {
        break missingId;
      }

      id = R.id.fragment_treatment_step_0_question;
      TextView fragmentTreatmentStep0Question = ViewBindings.findChildViewById(rootView, id);
      if (fragmentTreatmentStep0Question == null) {
        break missingId;
      }

      id = R.id.fragment_treatment_step_0_yes_inhibitors;
      TextView fragmentTreatmentStep0YesInhibitors = ViewBindings.findChildViewById(rootView, id);
      if (fragmentTreatmentStep0YesInhibitors == null) {
        break missingId;
      }

      // The root must be a LinearLayout; the cast is unchecked and throws ClassCastException
      // otherwise.
      return new FragmentTreatmentStep0Binding((LinearLayout) rootView,
          fragmentTreatmentStep0LayoutButtons, fragmentTreatmentStep0LineSeparator,
          fragmentTreatmentStep0NoInhibitors, fragmentTreatmentStep0Question,
          fragmentTreatmentStep0YesInhibitors);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
