/*
 * Binds the fragment_treatment_step_connect_htc layout, rooted in a LinearLayout, to five required
 * children with the same shape as the add-another-dependent step: a button container, a separator,
 * and no, question and yes texts. inflate produces the root, and bind resolves every child by id
 * in one pass before calling the private constructor. Every public field is therefore final and
 * non-null for the binding's life. The first absent child aborts bind with a NullPointerException
 * that names its resource.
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

public final class FragmentTreatmentStepConnectHtcBinding implements ViewBinding {
  /**
   * Private; getRoot returns it with the LinearLayout type, relying on the cast in bind.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Public and final: callers read the views directly, and the references cannot be replaced after
   * bind.
   */
  @NonNull
  public final LinearLayout fragmentTreatmentStepConnectHtcLayoutButtons;

  @NonNull
  public final View fragmentTreatmentStepConnectHtcLineSeparator;

  @NonNull
  public final TextView fragmentTreatmentStepConnectHtcNo;

  @NonNull
  public final TextView fragmentTreatmentStepConnectHtcQuestion;

  @NonNull
  public final TextView fragmentTreatmentStepConnectHtcYes;

  private FragmentTreatmentStepConnectHtcBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout fragmentTreatmentStepConnectHtcLayoutButtons,
      @NonNull View fragmentTreatmentStepConnectHtcLineSeparator,
      @NonNull TextView fragmentTreatmentStepConnectHtcNo,
      @NonNull TextView fragmentTreatmentStepConnectHtcQuestion,
      @NonNull TextView fragmentTreatmentStepConnectHtcYes) {
    this.rootView = rootView;
    this.fragmentTreatmentStepConnectHtcLayoutButtons = fragmentTreatmentStepConnectHtcLayoutButtons;
    this.fragmentTreatmentStepConnectHtcLineSeparator = fragmentTreatmentStepConnectHtcLineSeparator;
    this.fragmentTreatmentStepConnectHtcNo = fragmentTreatmentStepConnectHtcNo;
    this.fragmentTreatmentStepConnectHtcQuestion = fragmentTreatmentStepConnectHtcQuestion;
    this.fragmentTreatmentStepConnectHtcYes = fragmentTreatmentStepConnectHtcYes;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * No parent: the root is neither given parent layout params nor attached.
   */
  @NonNull
  public static FragmentTreatmentStepConnectHtcBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTreatmentStepConnectHtcBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument is always false, so the inflater uses parent only for layout params and
    // the addView below does any attaching.
    View root = inflater.inflate(R.layout.fragment_treatment_step_connect_htc, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Usable on a root inflated by other code, provided it is a LinearLayout containing all five ids
   * below it.
   */
  @NonNull
  public static FragmentTreatmentStepConnectHtcBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported.
    int id;
    // The labelled block stands in for nested ifs: any failure jumps to the single error path
    // after it, and success returns from inside.
    missingId: {
      id = R.id.fragment_treatment_step_connect_htc_layout_buttons;
      LinearLayout fragmentTreatmentStepConnectHtcLayoutButtons = ViewBindings.findChildViewById(rootView, id);
      if (fragmentTreatmentStepConnectHtcLayoutButtons == null) {
        break missingId;
      }

      id = R.id.fragment_treatment_step_connect_htc_line_separator;
      View fragmentTreatmentStepConnectHtcLineSeparator = ViewBindings.findChildViewById(rootView, id);
      if (fragmentTreatmentStepConnectHtcLineSeparator == null) {
        break missingId;
      }

      id = R.id.fragment_treatment_step_connect_htc_no;
      TextView fragmentTreatmentStepConnectHtcNo = ViewBindings.findChildViewById(rootView, id);
      if (fragmentTreatmentStepConnectHtcNo == null) {
        break missingId;
      }

      id = R.id.fragment_treatment_step_connect_htc_question;
      TextView fragmentTreatmentStepConnectHtcQuestion = ViewBindings.findChildViewById(rootView, id);
      if (fragmentTreatmentStepConnectHtcQuestion == null) {
        break missingId;
      }

      id = R.id.fragment_treatment_step_connect_htc_yes;
      TextView fragmentTreatmentStepConnectHtcYes = ViewBindings.findChildViewById(rootView, id);
      if (fragmentTreatmentStepConnectHtcYes == null) {
        break missingId;
      }

      // Each argument is the non-null result of its lookup. Several share the TextView type, so
      // the order here must match the constructor exactly; a swap would compile but bind the wrong
      // views.
      return new FragmentTreatmentStepConnectHtcBinding((LinearLayout) rootView,
          fragmentTreatmentStepConnectHtcLayoutButtons, fragmentTreatmentStepConnectHtcLineSeparator,
          fragmentTreatmentStepConnectHtcNo, fragmentTreatmentStepConnectHtcQuestion,
          fragmentTreatmentStepConnectHtcYes);
    }
    // For example, if only the yes text is missing, the four earlier lookups pass and the message
    // names the yes id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
