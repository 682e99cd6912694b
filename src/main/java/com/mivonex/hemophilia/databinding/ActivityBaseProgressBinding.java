/*
 * Gives typed access to the child views of the activity_base_progress layout, so callers do not
 * have to look them up one by one. Both inflate overloads inflate the layout and pass its root to
 * bind. bind can also be given a root that already exists. bind finds each child by id in a fixed
 * order, casts it to its widget type and passes everything to the private constructor. The first
 * id it cannot find ends bind with a NullPointerException that names it. After that, the instance
 * only returns the references it was given.
 */
package com.mivonex.hemophilia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.mivonex.hemophilia.R;

import androidx.viewbinding.ViewBindings;

/**
 * The constructor is private, so bind is the only way to get an instance, and every field is final
 * and set once there.
 */
public final class ActivityBaseProgressBinding {
  /**
   * Top-level view of the layout, reachable through getRoot. It is the same object as
   * toastContainer.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View activityBaseProgressBackgroundGray;

  @NonNull
  public final LinearLayout activityBaseProgressMainLayout;

  @NonNull
  public final LinearLayout activtyProgressBaseTvBack;

  @NonNull
  public final ConstraintLayout containerWizard;

  @NonNull
  public final ProgressBar fragmentTreatmentStepLastProgressLoading;

  @NonNull
  public final ConstraintLayout loadingContainer;

  @NonNull
  public final ProgressBar progressBarWizard;

  @NonNull
  public final ImageView roundedCornersBg;

  @NonNull
  public final ImageView successImage;

  @NonNull
  public final TextView successText;

  /**
   * Not found by id: bind fills it with the root view itself, so it and getRoot return the same
   * ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout toastContainer;

  @NonNull
  public final ViewPager2 viewpager;

  private ActivityBaseProgressBinding(@NonNull ConstraintLayout rootView,
      @NonNull View activityBaseProgressBackgroundGray,
      @NonNull LinearLayout activityBaseProgressMainLayout,
      @NonNull LinearLayout activtyProgressBaseTvBack, @NonNull ConstraintLayout containerWizard,
      @NonNull ProgressBar fragmentTreatmentStepLastProgressLoading,
      @NonNull ConstraintLayout loadingContainer, @NonNull ProgressBar progressBarWizard,
      @NonNull ImageView roundedCornersBg, @NonNull ImageView successImage,
      @NonNull TextView successText, @NonNull ConstraintLayout toastContainer,
      @NonNull ViewPager2 viewpager) {
    this.rootView = rootView;
    this.activityBaseProgressBackgroundGray = activityBaseProgressBackgroundGray;
    this.activityBaseProgressMainLayout = activityBaseProgressMainLayout;
    this.activtyProgressBaseTvBack = activtyProgressBaseTvBack;
    this.containerWizard = containerWizard;
    this.fragmentTreatmentStepLastProgressLoading = fragmentTreatmentStepLastProgressLoading;
    this.loadingContainer = loadingContainer;
    this.progressBarWizard = progressBarWizard;
    this.roundedCornersBg = roundedCornersBg;
    this.successImage = successImage;
    this.successText = successText;
    this.toastContainer = toastContainer;
    this.viewpager = viewpager;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and false, so the root gets no layout params from a container and is not
   * attached anywhere. The caller must place getRoot itself.
   */
  @NonNull
  public static ActivityBaseProgressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBaseProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, LayoutInflater returns the layout's own root instead of the parent,
    // and a non-null parent still supplies layout params. Attaching is done by the lines below.
    View root = inflater.inflate(R.layout.activity_base_progress, parent, false);
    // attachToParent true needs a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in a fixed order and stop at the first missing view, so if several are absent only
   * the first is reported. A view of the wrong type fails its cast with ClassCastException, not
   * with the missing-view error.
   */
  @NonNull
  public static ActivityBaseProgressBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error below.
    int id;
    missingId: {
      // id is reassigned before each lookup, so after a break it still holds the id that just
      // failed.
      id = R.id.activityBaseProgressBackgroundGray;
      // No cast here, because the field is declared as a plain View.
      View activityBaseProgressBackgroundGray = ViewBindings.findChildViewById(rootView, id);
      if (activityBaseProgressBackgroundGray == null) {
        break missingId;
      }

      id = R.id.activity_base_progress_mainLayout;
      LinearLayout activityBaseProgressMainLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (activityBaseProgressMainLayout == null) {
        break missingId;
      }

      id = R.id.activtyProgressBaseTvBack;
      LinearLayout activtyProgressBaseTvBack = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (activtyProgressBaseTvBack == null) {
        break missingId;
      }

      id = R.id.containerWizard;
      ConstraintLayout containerWizard = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (containerWizard == null) {
        break missingId;
      }

      id = R.id.fragmentTreatmentStep_lastProgressLoading;
      ProgressBar fragmentTreatmentStepLastProgressLoading = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (fragmentTreatmentStepLastProgressLoading == null) {
        break missingId;
      }

      id = R.id.loadingContainer;
      ConstraintLayout loadingContainer = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (loadingContainer == null) {
        break missingId;
      }

      id = R.id.progressBarWizard;
      ProgressBar progressBarWizard = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (progressBarWizard == null) {
        break missingId;
      }

      id = R.id.rounded_corners_bg;
      ImageView roundedCornersBg = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (roundedCornersBg == null) {
        break missingId;
      }

      id = R.id.successImage;
      ImageView successImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (successImage == null) {
        break missingId;
      }

      id = R.id.successText;
      TextView successText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (successText == null) {
        break missingId;
      }

      // findChildViewById searches the root's children, so the root itself is taken by a cast. id
      // is left unchanged, and a missing viewpager is still reported under its own id.
      ConstraintLayout toastContainer = (ConstraintLayout) rootView;

      id = R.id.viewpager;
      ViewPager2 viewpager = (ViewPager2) ViewBindings.findChildViewById(rootView, id);
      if (viewpager == null) {
        break missingId;
      }

      // Reached only after all eleven lookups succeed. The root is cast to ConstraintLayout again
      // here, so rootView and toastContainer end up as one object.
      return new ActivityBaseProgressBinding((ConstraintLayout) rootView,
          activityBaseProgressBackgroundGray, activityBaseProgressMainLayout, activtyProgressBaseTvBack,
          containerWizard, fragmentTreatmentStepLastProgressLoading, loadingContainer,
          progressBarWizard, roundedCornersBg, successImage, successText, toastContainer, viewpager);
    }
    // Reached only through a break. getResourceName turns the numeric id into its full
    // package:type/entry name for a readable message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here means a layout without a required view fails at bind time, not later at the
    // first access of a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
