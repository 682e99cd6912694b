/*
 * Binds the fragment_treatment_step6 layout, whose root must be a ConstraintLayout, to five
 * required children: two images, a separator view, a question text and a RecyclerView. inflate
 * builds the tree and calls bind, which checks each child in a fixed order before building the
 * object. Callers therefore either get every view or an exception naming the first one absent. The
 * binding holds only view references and sets no adapter or other state on the RecyclerView.
 */
package com.mivonex.hemophilia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mivonex.hemophilia.R;

public final class FragmentTreatmentStep6Binding implements ViewBinding {
  /**
   * Returned by getRoot as a ConstraintLayout; the cast in bind is what guarantees that type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView fragmentTreatmentStep6IvOtherDone;

  @NonNull
  public final View fragmentTreatmentStep6LineSeparator;

  @NonNull
  public final TextView fragmentTreatmentStep6Question;

  @NonNull
  public final RecyclerView fragmentTreatmentStep6RvDays;

  @NonNull
  public final ImageView icon;

  private FragmentTreatmentStep6Binding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView fragmentTreatmentStep6IvOtherDone,
      @NonNull View fragmentTreatmentStep6LineSeparator,
      @NonNull TextView fragmentTreatmentStep6Question,
      @NonNull RecyclerView fragmentTreatmentStep6RvDays, @NonNull ImageView icon) {
    this.rootView = rootView;
    this.fragmentTreatmentStep6IvOtherDone = fragmentTreatmentStep6IvOtherDone;
    this.fragmentTreatmentStep6LineSeparator = fragmentTreatmentStep6LineSeparator;
    this.fragmentTreatmentStep6Question = fragmentTreatmentStep6Question;
    this.fragmentTreatmentStep6RvDays = fragmentTreatmentStep6RvDays;
    this.icon = icon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * For callers with no container: the root gets no layout params from a parent and is not
   * attached.
   */
  @NonNull
  public static FragmentTreatmentStep6Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater never attaches; when attachToParent is true the root is added by addView, which
   * needs a non-null parent.
   */
  @NonNull
  public static FragmentTreatmentStep6Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_treatment_step6, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTreatmentStep6Binding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported.
    int id;
    // Lookups run in the order below, so if both the RecyclerView and icon are missing, only the
    // RecyclerView's id appears in the message.
    missingId: {
      id = R.id.fragment_treatment_step6_iv_other_done;
      ImageView fragmentTreatmentStep6IvOtherDone = ViewBindings.findChildViewById(rootView, id);
      if (fragmentTreatmentStep6IvOtherDone == null) {
        break missingId;
      }

      id = R.id.fragment_treatment_step6_line_separator;
      View fragmentTreatmentStep6LineSeparator = ViewBindings.findChildViewById(rootView, id);
      if (fragmentTreatmentStep6LineSeparator == null) {
        break missingId;
      }

      id = R.id.fragment_treatment_step6_question;
      TextView fragmentTreatmentStep6Question = ViewBindings.findChildViewById(rootView, id);
      if (fragmentTreatmentStep6Question == null) {
        break missingId;
      }

      id = R.id.fragment_treatment_step6_rv_days;
      RecyclerView fragmentTreatmentStep6RvDays = ViewBindings.findChildViewById(rootView, id);
      if (fragmentTreatmentStep6RvDays == null) {
        break missingId;
      }

      // R.id.icon is used by other layouts as well; the lookup only searches beneath this
      // rootView, so an icon elsewhere does not satisfy it.
      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      // Reached only when all five lookups returned a view; the cast to ConstraintLayout is the
      // last check.
      return new FragmentTreatmentStep6Binding((ConstraintLayout) rootView,
          fragmentTreatmentStep6IvOtherDone, fragmentTreatmentStep6LineSeparator,
          fragmentTreatmentStep6Question, fragmentTreatmentStep6RvDays, icon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
