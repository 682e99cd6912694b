/*
 * Binds the fragment_treatment_step5 layout to typed view references. Both inflate overloads build
 * the view tree from that layout and hand its root to bind. bind finds five required children by
 * id, casts the root to CoordinatorLayout and passes everything to the private constructor. Each
 * field is set once there, so a successful binding holds all five views, and a missing child stops
 * binding with an exception instead of leaving a null field.
 */
package com.mivonex.hemophilia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mivonex.hemophilia.R;
import com.mivonex.hemophilia.ui.components.DecimalEditText;
import com.mivonex.hemophilia.utils.views.HPButton;

public final class FragmentTreatmentStep5Binding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final DecimalEditText fragmentTreatmentStep5EdittextDose;

  @NonNull
  public final RelativeLayout fragmentTreatmentStep5LayoutEtOtherMedication;

  @NonNull
  public final View fragmentTreatmentStep5LineSeparator;

  @NonNull
  public final TextView fragmentTreatmentStep5Question;

  @NonNull
  public final HPButton next;

  private FragmentTreatmentStep5Binding(@NonNull CoordinatorLayout rootView,
      @NonNull DecimalEditText fragmentTreatmentStep5EdittextDose,
      @NonNull RelativeLayout fragmentTreatmentStep5LayoutEtOtherMedication,
      @NonNull View fragmentTreatmentStep5LineSeparator,
      @NonNull TextView fragmentTreatmentStep5Question, @NonNull HPButton next) {
    this.rootView = rootView;
    this.fragmentTreatmentStep5EdittextDose = fragmentTreatmentStep5EdittextDose;
    this.fragmentTreatmentStep5LayoutEtOtherMedication = fragmentTreatmentStep5LayoutEtOtherMedication;
    this.fragmentTreatmentStep5LineSeparator = fragmentTreatmentStep5LineSeparator;
    this.fragmentTreatmentStep5Question = fragmentTreatmentStep5Question;
    this.next = next;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and is not
   * attached anywhere; the caller must add getRoot() itself.
   */
  @NonNull
  public static FragmentTreatmentStep5Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater gets parent only so it can build layout params, and attaching is always false
   * there; the addView below does the attaching, and it throws a NullPointerException when
   * attachToParent is true and parent is null.
   */
  @NonNull
  public static FragmentTreatmentStep5Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_treatment_step5, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after addView, so if a child is missing the exception is thrown while the root is
    // already attached to parent.
    return bind(root);
  }

  /**
   * Accepts a root inflated anywhere, but it must be a CoordinatorLayout; any other type fails the
   * cast with a ClassCastException, and only after every lookup has succeeded.
   */
  @NonNull
  public static FragmentTreatmentStep5Binding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported.
    int id;
    // id is declared outside the labelled block so that after a break it still holds the id whose
    // lookup returned null.
    missingId: {
      id = R.id.fragment_treatment_step5_edittext_dose;
      DecimalEditText fragmentTreatmentStep5EdittextDose = ViewBindings.findChildViewById(rootView, id);
      if (fragmentTreatmentStep5EdittextDose == null) {
        break missingId;
      }

      id = R.id.fragment_treatment_step5_layout_et_other_medication;
      RelativeLayout fragmentTreatmentStep5LayoutEtOtherMedication = ViewBindings.findChildViewById(rootView, id);
      if (fragmentTreatmentStep5LayoutEtOtherMedication == null) {
        break missingId;
      }

      id = R.id.fragment_treatment_step5_line_separator;
      View fragmentTreatmentStep5LineSeparator = ViewBindings.findChildViewById(rootView, id);
      if (fragmentTreatmentStep5LineSeparator == null) {
        break missingId;
      }

      id = R.id.fragment_treatment_step5_question;
      TextView fragmentTreatmentStep5Question = ViewBindings.findChildViewById(rootView, id);
      if (fragmentTreatmentStep5Question == null) {
        break missingId;
      }

      id = R.id.next;
      HPButton next = ViewBindings.findChildViewById(rootView, id);
      if (next == null) {
        break missingId;
      }

      return new FragmentTreatmentStep5Binding((CoordinatorLayout) rootView,
          fragmentTreatmentStep5EdittextDose, fragmentTreatmentStep5LayoutEtOtherMedication,
          fragmentTreatmentStep5LineSeparator, fragmentTreatmentStep5Question, next);
    }
    // getResourceName gives the full name in package:id/entry form, so a missing button produces a
    // message ending in ":id/next".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
