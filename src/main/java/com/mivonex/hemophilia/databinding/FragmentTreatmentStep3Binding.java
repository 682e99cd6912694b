/*
 * Wraps the fragment_treatment_step3 layout: a LinearLayout root with a separator, a question
 * text, a frequency list and an HPButton with id next, all required. inflate produces the root.
 * bind checks each child and either returns a fully populated binding or throws naming the first
 * missing id.
 */
package com.mivonex.hemophilia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mivonex.hemophilia.R;
import com.mivonex.hemophilia.utils.views.HPButton;

public final class FragmentTreatmentStep3Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Plain View type, so any widget with this id is accepted.
   */
  @NonNull
  public final View fragmentTreatmentStep3LineSeparator;

  @NonNull
  public final TextView fragmentTreatmentStep3Question;

  @NonNull
  public final RecyclerView fragmentTreatmentStep3RvFrequency;

  @NonNull
  public final HPButton next;

  /**
   * Reached only from bind, once all four children have been found.
   */
  private FragmentTreatmentStep3Binding(@NonNull LinearLayout rootView,
      @NonNull View fragmentTreatmentStep3LineSeparator,
      @NonNull TextView fragmentTreatmentStep3Question,
      @NonNull RecyclerView fragmentTreatmentStep3RvFrequency, @NonNull HPButton next) {
    this.rootView = rootView;
    this.fragmentTreatmentStep3LineSeparator = fragmentTreatmentStep3LineSeparator;
    this.fragmentTreatmentStep3Question = fragmentTreatmentStep3Question;
    this.fragmentTreatmentStep3RvFrequency = fragmentTreatmentStep3RvFrequency;
    this.next = next;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTreatmentStep3Binding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's layout attributes have no container to turn them into
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTreatmentStep3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Kept detached so the returned view is the layout root and not parent; bind casts that root
    // to LinearLayout.
    View root = inflater.inflate(R.layout.fragment_treatment_step3, parent, false);
    if (attachToParent) {
      // Needs a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTreatmentStep3Binding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // The first null lookup jumps to the throw and skips the later lookups. For example, if the
    // frequency list is missing, next is never searched.
    missingId: {
      id = R.id.fragment_treatment_step_3_line_separator;
      View fragmentTreatmentStep3LineSeparator = ViewBindings.findChildViewById(rootView, id);
      if (fragmentTreatmentStep3LineSeparator == null) {
        break missingId;
      }

      id = R.id.fragment_treatment_step_3_question;
      TextView fragmentTreatmentStep3Question = ViewBindings.findChildViewById(rootView, id);
      if (fragmentTreatmentStep3Question == null) {
        break missingId;
      }

      id = R.id.fragment_treatment_step_3_rv_frequency;
      RecyclerView fragmentTreatmentStep3RvFrequency = ViewBindings.findChildViewById(rootView, id);
      if (fragmentTreatmentStep3RvFrequency == null) {
        break missingId;
      }

      id = R.id.next;
      HPButton next = ViewBindings.findChildViewById(rootView, id);
      if (next == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException here.
      return new FragmentTreatmentStep3Binding((LinearLayout) rootView,
          fragmentTreatmentStep3LineSeparator, fragmentTreatmentStep3Question,
          fragmentTreatmentStep3RvFrequency, next);
    }
    // id still names the child whose lookup failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
