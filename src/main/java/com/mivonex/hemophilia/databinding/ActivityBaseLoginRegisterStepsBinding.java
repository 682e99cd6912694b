/*
 * Ties the login/registration steps layout to typed references: a toolbar, a step pager, a
 * progress bar, a separate main layout child and a nested loading-layout binding, with
 * toastContainer taken from the root. bind searches the children in a fixed order, delegates the
 * loading subtree to FragmentLoadingAndSuccessBinding.bind, and throws with the first missing ID's
 * resource name.
 */
package com.mivonex.hemophilia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;

import com.mivonex.hemophilia.R;
import com.mivonex.hemophilia.ui.common.NonSwipeableViewPager;

import androidx.viewbinding.ViewBindings;

public final class ActivityBaseLoginRegisterStepsBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * A child found by its own ID, not the root; the root is exposed as toastContainer and getRoot()
   * instead.
   */
  @NonNull
  public final RelativeLayout activityBaseStepMainLayout;

  @NonNull
  public final Toolbar activityBaseStepToolbar;

  @NonNull
  public final FragmentLoadingAndSuccessBinding activtyStepBaseLoadingLayout;

  @NonNull
  public final NonSwipeableViewPager activtyStepBaseViewPager;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RelativeLayout toastContainer;

  @NonNull
  public static ActivityBaseLoginRegisterStepsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBaseLoginRegisterStepsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_base_login_register_steps, parent, false);
    if (attachToParent) {
      // attachToParent true needs a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBaseLoginRegisterStepsBinding bind(@NonNull View rootView) {
    // Each required child view is looked up; a missing one ends in the exception below.
    int id;
    missingId: {
      id = R.id.activity_base_step_main_layout;
      RelativeLayout activityBaseStepMainLayout = ViewBindings.findChildViewById(rootView, id);
      if (activityBaseStepMainLayout == null) {
        break missingId;
      }

      id = R.id.activity_base_step_toolbar;
      Toolbar activityBaseStepToolbar = ViewBindings.findChildViewById(rootView, id);
      if (activityBaseStepToolbar == null) {
        break missingId;
      }

      id = R.id.activty_step_base_loading_layout;
      // Searched as a plain View and wrapped in its own binding below, so the field holds that
      // binding, not this View.
      View activtyStepBaseLoadingLayout = ViewBindings.findChildViewById(rootView, id);
      if (activtyStepBaseLoadingLayout == null) {
        break missingId;
      }
      // Built before the pager search, so it is created even when a later search fails and the
      // whole bind throws.
      FragmentLoadingAndSuccessBinding activtyStepBaseLoadingLayoutBinding = FragmentLoadingAndSuccessBinding.bind(activtyStepBaseLoadingLayout);

      id = R.id.activty_step_base_view_pager;
      // The generic search result is cast to NonSwipeableViewPager on assignment; a view of
      // another class under this ID throws ClassCastException rather than breaking out.
      NonSwipeableViewPager activtyStepBaseViewPager = ViewBindings.findChildViewById(rootView, id);
      if (activtyStepBaseViewPager == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // No search: the root is reused, so toastContainer and getRoot() return the same object.
      RelativeLayout toastContainer = (RelativeLayout) rootView;

      return new ActivityBaseLoginRegisterStepsBinding((RelativeLayout) rootView,
          activityBaseStepMainLayout, activityBaseStepToolbar, activtyStepBaseLoadingLayoutBinding,
          activtyStepBaseViewPager, progressBar, toastContainer);
    }
    // id holds the failed search's ID; for example, a missing progressBar yields a message ending
    // in its resource name even though the pager and toolbar were found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  private ActivityBaseLoginRegisterStepsBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout activityBaseStepMainLayout,
      @NonNull Toolbar activityBaseStepToolbar,
      @NonNull FragmentLoadingAndSuccessBinding activtyStepBaseLoadingLayout,
      @NonNull NonSwipeableViewPager activtyStepBaseViewPager, @NonNull ProgressBar progressBar,
      @NonNull RelativeLayout toastContainer) {
    this.rootView = rootView;
    this.activityBaseStepMainLayout = activityBaseStepMainLayout;
    this.activityBaseStepToolbar = activityBaseStepToolbar;
    this.activtyStepBaseLoadingLayout = activtyStepBaseLoadingLayout;
    this.activtyStepBaseViewPager = activtyStepBaseViewPager;
    this.progressBar = progressBar;
    this.toastContainer = toastContainer;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }
}
