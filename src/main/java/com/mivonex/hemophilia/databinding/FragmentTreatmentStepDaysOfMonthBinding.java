/*
 * Binds the fragment_treatment_step_days_of_month layout to its LinearLayout root and five
 * required children with short ids: container, icon, next, question and separator. inflate builds
 * the tree and calls bind, which resolves each id below the root and constructs the binding only
 * when all are present. The binding holds the container view itself, not any children it has.
 */
package com.mivonex.hemophilia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mivonex.hemophilia.R;
import com.mivonex.hemophilia.utils.views.HPButton;

public final class FragmentTreatmentStepDaysOfMonthBinding implements ViewBinding {
  /**
   * Private; getRoot exposes it as a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Looked up below this root only, so the same generic ids in other layouts never clash with it.
   */
  @NonNull
  public final LinearLayout container;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final HPButton next;

  @NonNull
  public final TextView question;

  @NonNull
  public final View separator;

  private FragmentTreatmentStepDaysOfMonthBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout container, @NonNull ImageView icon, @NonNull HPButton next,
      @NonNull TextView question, @NonNull View separator) {
    this.rootView = rootView;
    this.container = container;
    this.icon = icon;
    this.next = next;
    this.question = question;
    this.separator = separator;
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
  public static FragmentTreatmentStepDaysOfMonthBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Attaching is done by addView rather than the inflater and needs a non-null parent when
   * attachToParent is true.
   */
  @NonNull
  public static FragmentTreatmentStepDaysOfMonthBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_treatment_step_days_of_month, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTreatmentStepDaysOfMonthBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported.
    int id;
    // container is checked first, so if it is missing the message names the container id even when
    // later views are also absent.
    missingId: {
      id = R.id.container;
      LinearLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.next;
      HPButton next = ViewBindings.findChildViewById(rootView, id);
      if (next == null) {
        break missingId;
      }

      id = R.id.question;
      TextView question = ViewBindings.findChildViewById(rootView, id);
      if (question == null) {
        break missingId;
      }

      id = R.id.separator;
      View separator = ViewBindings.findChildViewById(rootView, id);
      if (separator == null) {
        break missingId;
      }

      // The cast here is the only type check on the root, and a root that is not a LinearLayout
      // throws ClassCastException.
      return new FragmentTreatmentStepDaysOfMonthBinding((LinearLayout) rootView, container, icon,
          next, question, separator);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
