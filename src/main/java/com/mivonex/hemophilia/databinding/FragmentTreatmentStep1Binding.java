/*
 * Exposes the fragment_treatment_step1 layout as typed fields: a RelativeLayout root with a
 * question text, a separator, a button container and two option texts, demanda and profilaxis. The
 * two inflate overloads differ only in whether a parent is offered, and both hand the inflated
 * root to bind. bind confirms that all five children exist before constructing the object;
 * otherwise it raises an exception naming the first id that was not found.
 */
package com.mivonex.hemophilia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mivonex.hemophilia.R;

public final class FragmentTreatmentStep1Binding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView fragmentTreatmentStep1Demanda;

  @NonNull
  public final LinearLayout fragmentTreatmentStep1LayoutButtons;

  /**
   * Any View subclass with this id satisfies the lookup, since only View is required.
   */
  @NonNull
  public final View fragmentTreatmentStep1LineSeparator;

  @NonNull
  public final TextView fragmentTreatmentStep1Profilaxis;

  @NonNull
  public final TextView fragmentTreatmentStep1Question;

  /**
   * Reached only through bind, so each argument has already been found and is non-null.
   */
  private FragmentTreatmentStep1Binding(@NonNull RelativeLayout rootView,
      @NonNull TextView fragmentTreatmentStep1Demanda,
      @NonNull LinearLayout fragmentTreatmentStep1LayoutButtons,
      @NonNull View fragmentTreatmentStep1LineSeparator,
      @NonNull TextView fragmentTreatmentStep1Profilaxis,
      @NonNull TextView fragmentTreatmentStep1Question) {
    this.rootView = rootView;
    this.fragmentTreatmentStep1Demanda = fragmentTreatmentStep1Demanda;
    this.fragmentTreatmentStep1LayoutButtons = fragmentTreatmentStep1LayoutButtons;
    this.fragmentTreatmentStep1LineSeparator = fragmentTreatmentStep1LineSeparator;
    this.fragmentTreatmentStep1Profilaxis = fragmentTreatmentStep1Profilaxis;
    this.fragmentTreatmentStep1Question = fragmentTreatmentStep1Question;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTreatmentStep1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTreatmentStep1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument stays false, because with true the inflater would return parent itself
    // and bind would search and cast the wrong view. parent still shapes the root's layout params.
    View root = inflater.inflate(R.layout.fragment_treatment_step1, parent, false);
    if (attachToParent) {
      // Setting attachToParent with a null parent is not allowed; parent must exist to receive the
      // view.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTreatmentStep1Binding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Lookups run in field order and the first null breaks here to the throw. Only one missing id
    // is ever reported, even when several are absent.
    missingId: {
      id = R.id.fragment_treatment_step_1_demanda;
      TextView fragmentTreatmentStep1Demanda = ViewBindings.findChildViewById(rootView, id);
      if (fragmentTreatmentStep1Demanda == null) {
        break missingId;
      }

      id = R.id.fragment_treatment_step_1_layout_buttons;
      LinearLayout fragmentTreatmentStep1LayoutButtons = ViewBindings.findChildViewById(rootView, id);
      if (fragmentTreatmentStep1LayoutButtons == null) {
        break missingId;
      }

      id = R.id.fragment_treatment_step_1_line_separator;
      View fragmentTreatmentStep1LineSeparator = ViewBindings.findChildViewById(rootView, id);
      if (fragmentTreatmentStep1LineSeparator == null) {
        break missingId;
      }

      id = R.id.fragment_treatment_step_1_profilaxis;
      TextView fragmentTreatmentStep1Profilaxis = ViewBindings.findChildViewById(rootView, id);
      if (fragmentTreatmentStep1Profilaxis == null) {
        break missingId;
      }

      id = R.id.fragment_treatment_step_1_question;
      TextView fragmentTreatmentStep1Question = ViewBindings.findChildViewById(rootView, id);
      if (fragmentTreatmentStep1Question == null) {
        break missingId;
      }

      // Casting without a check means a root of any type other than RelativeLayout throws
      // ClassCastException.
      return new FragmentTreatmentStep1Binding((RelativeLayout) rootView,
          fragmentTreatmentStep1Demanda, fragmentTreatmentStep1LayoutButtons,
          fragmentTreatmentStep1LineSeparator, fragmentTreatmentStep1Profilaxis,
          fragmentTreatmentStep1Question);
    }
    // Turns the numeric id left by the failed lookup into its readable package:id/name resource
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
