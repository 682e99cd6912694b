/*
 * Binds the activity_base_step layout. inflate builds the view tree and passes its root to bind,
 * which finds each required child by id, casts it and builds the holder through the private
 * constructor. The loading layout child is wrapped in its own FragmentLoadingAndSuccessBinding, so
 * callers reach its inner views through a nested object rather than a bare View. The root
 * RelativeLayout is stored twice, as rootView and as toastContainer. A missing required view ends
 * bind with a NullPointerException that carries its resource name.
 */
package com.mivonex.hemophilia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;

import com.mivonex.hemophilia.R;
import com.mivonex.hemophilia.ui.common.NonSwipeableViewPager;
import com.zhpan.indicator.IndicatorView;

import androidx.viewbinding.ViewBindings;

public final class ActivityBaseStepBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout activityBaseStepMainLayout;

  @NonNull
  public final Toolbar activityBaseStepToolbar;

  /**
   * Holds a nested binding object built from the child with id activtyStepBaseLoadingLayout, not
   * the view itself.
   */
  @NonNull
  public final FragmentLoadingAndSuccessBinding activtyStepBaseLoadingLayout;

  @NonNull
  public final NonSwipeableViewPager activtyStepBaseViewPager;

  @NonNull
  public final IndicatorView activtyStepBaseViewPagerIndicator;

  /**
   * Same object as rootView. bind fills it by casting the root, not by a lookup.
   */
  @NonNull
  public final RelativeLayout toastContainer;

  private ActivityBaseStepBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout activityBaseStepMainLayout, @NonNull Toolbar activityBaseStepToolbar,
      @NonNull FragmentLoadingAndSuccessBinding activtyStepBaseLoadingLayout,
      @NonNull NonSwipeableViewPager activtyStepBaseViewPager,
      @NonNull IndicatorView activtyStepBaseViewPagerIndicator,
      @NonNull RelativeLayout toastContainer) {
    this.rootView = rootView;
    this.activityBaseStepMainLayout = activityBaseStepMainLayout;
    this.activityBaseStepToolbar = activityBaseStepToolbar;
    this.activtyStepBaseLoadingLayout = activtyStepBaseLoadingLayout;
    this.activtyStepBaseViewPager = activtyStepBaseViewPager;
    this.activtyStepBaseViewPagerIndicator = activtyStepBaseViewPagerIndicator;
    this.toastContainer = toastContainer;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBaseStepBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBaseStepBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params during inflation. The method attaches the root
    // itself below, and only when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_base_step, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBaseStepBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error below.
    int id;
    missingId: {
      id = R.id.activity_base_step_mainLayout;
      RelativeLayout activityBaseStepMainLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (activityBaseStepMainLayout == null) {
        break missingId;
      }

      id = R.id.activityBaseStepToolbar;
      Toolbar activityBaseStepToolbar = (Toolbar) ViewBindings.findChildViewById(rootView, id);
      if (activityBaseStepToolbar == null) {
        break missingId;
      }

      id = R.id.activtyStepBaseLoadingLayout;
      // Kept as a plain View, since it is only handed to the nested binding's bind below.
      View activtyStepBaseLoadingLayout = ViewBindings.findChildViewById(rootView, id);
      if (activtyStepBaseLoadingLayout == null) {
        break missingId;
      }
      // Runs only after the null check above, so the nested bind always gets a found view. Any
      // exception raised inside it does not go through this method's missingId break.
      FragmentLoadingAndSuccessBinding binding_activtyStepBaseLoadingLayout = FragmentLoadingAndSuccessBinding.bind(activtyStepBaseLoadingLayout);

      id = R.id.activtyStepBaseViewPager;
      NonSwipeableViewPager activtyStepBaseViewPager = (NonSwipeableViewPager) ViewBindings.findChildViewById(rootView, id);
      if (activtyStepBaseViewPager == null) {
        break missingId;
      }

      id = R.id.activtyStepBaseViewPagerIndicator;
      IndicatorView activtyStepBaseViewPagerIndicator = (IndicatorView) ViewBindings.findChildViewById(rootView, id);
      if (activtyStepBaseViewPagerIndicator == null) {
        break missingId;
      }

      // The root is cast rather than searched for, because findChildViewById looks only among the
      // root's children. The root must be a RelativeLayout or this cast throws.
      RelativeLayout toastContainer = (RelativeLayout) rootView;

      return new ActivityBaseStepBinding((RelativeLayout) rootView, activityBaseStepMainLayout,
          activityBaseStepToolbar, binding_activtyStepBaseLoadingLayout, activtyStepBaseViewPager,
          activtyStepBaseViewPagerIndicator, toastContainer);
    }
    // Names the first required id found missing, in lookup order.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
