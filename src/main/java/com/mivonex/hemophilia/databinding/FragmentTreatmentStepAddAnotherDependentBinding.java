/*
 * Binds the fragment_treatment_step_add_another_dependent layout to its LinearLayout root and five
 * required children: a LinearLayout for the buttons, a separator view, and no, question and yes
 * TextViews. The inflate overloads create the tree from that layout and delegate to bind, the only
 * caller of the private constructor. bind returns only after every lookup succeeds. Removing or
 * renaming one of these ids in the layout therefore causes an exception at bind time rather than a
 * null field later.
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

public final class FragmentTreatmentStepAddAnotherDependentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Looked up independently of the yes and no texts, so each lookup succeeds wherever its view
   * sits below the root, inside this container or not.
   */
  @NonNull
  public final LinearLayout fragmentTreatmentStepAddDepLayoutButtons;

  @NonNull
  public final View fragmentTreatmentStepAddDepLineSeparator;

  /**
   * Exposed only as a TextView; the binding sets no listeners, so any click handling must be added
   * by the code that holds the binding.
   */
  @NonNull
  public final TextView fragmentTreatmentStepAddDepNo;

  @NonNull
  public final TextView fragmentTreatmentStepAddDepQuestion;

  @NonNull
  public final TextView fragmentTreatmentStepAddDepYes;

  private FragmentTreatmentStepAddAnotherDependentBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout fragmentTreatmentStepAddDepLayoutButtons,
      @NonNull View fragmentTreatmentStepAddDepLineSeparator,
      @NonNull TextView fragmentTreatmentStepAddDepNo,
      @NonNull TextView fragmentTreatmentStepAddDepQuestion,
      @NonNull TextView fragmentTreatmentStepAddDepYes) {
    this.rootView = rootView;
    this.fragmentTreatmentStepAddDepLayoutButtons = fragmentTreatmentStepAddDepLayoutButtons;
    this.fragmentTreatmentStepAddDepLineSeparator = fragmentTreatmentStepAddDepLineSeparator;
    this.fragmentTreatmentStepAddDepNo = fragmentTreatmentStepAddDepNo;
    this.fragmentTreatmentStepAddDepQuestion = fragmentTreatmentStepAddDepQuestion;
    this.fragmentTreatmentStepAddDepYes = fragmentTreatmentStepAddDepYes;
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
  public static FragmentTreatmentStepAddAnotherDependentBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent is touched after inflation only when attachToParent is true, and a null parent there
   * ends in a NullPointerException from addView.
   */
  @NonNull
  public static FragmentTreatmentStepAddAnotherDependentBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_treatment_step_add_another_dependent, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root itself is not matched against these ids; only views below it are searched, and the
   * root must be a LinearLayout for the final cast to succeed.
   */
  @NonNull
  public static FragmentTreatmentStepAddAnotherDependentBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported.
    int id;
    missingId: {
      id = R.id.fragment_treatment_step_add_dep_layout_buttons;
      LinearLayout fragmentTreatmentStepAddDepLayoutButtons = ViewBindings.findChildViewById(rootView, id);
      if (fragmentTreatmentStepAddDepLayoutButtons == null) {
        break missingId;
      }

      id = R.id.fragment_treatment_step_add_dep_line_separator;
      View fragmentTreatmentStepAddDepLineSeparator = ViewBindings.findChildViewById(rootView, id);
      if (fragmentTreatmentStepAddDepLineSeparator == null) {
        break missingId;
      }

      // The no text is checked before the question and yes texts, so when all three are absent the
      // message names the no id.
      id = R.id.fragment_treatment_step_add_dep_no;
      TextView fragmentTreatmentStepAddDepNo = ViewBindings.findChildViewById(rootView, id);
      if (fragmentTreatmentStepAddDepNo == null) {
        break missingId;
      }

      id = R.id.fragment_treatment_step_add_dep_question;
      TextView fragmentTreatmentStepAddDepQuestion = ViewBindings.findChildViewById(rootView, id);
      if (fragmentTreatmentStepAddDepQuestion == null) {
        break missingId;
      }

      id = R.id.fragment_treatment_step_add_dep_yes;
      TextView fragmentTreatmentStepAddDepYes = ViewBindings.findChildViewById(rootView, id);
      if (fragmentTreatmentStepAddDepYes == null) {
        break missingId;
      }

      // Argument order must follow the constructor's parameters; three of them share the TextView
      // type, so swapping those would still compile but bind the wrong views.
      return new FragmentTreatmentStepAddAnotherDependentBinding((LinearLayout) rootView,
          fragmentTreatmentStepAddDepLayoutButtons, fragmentTreatmentStepAddDepLineSeparator,
          fragmentTreatmentStepAddDepNo, fragmentTreatmentStepAddDepQuestion,
          fragmentTreatmentStepAddDepYes);
    }
    // id holds the first id that failed, and getResourceName turns it into its package:id/entry
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
