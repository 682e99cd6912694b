/*
 * Binds R.layout.activity_treatment, a LinearLayout root that holds a ViewPager2 and an included
 * bottom layout. bind finds the included view by ID and wraps it in its own
 * ViewBottomLayoutVisibleBinding, then finds the pager. The first missing ID stops bind with a
 * NullPointerException naming it.
 */
package com.mivonex.hemophilia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager2.widget.ViewPager2;

import com.mivonex.hemophilia.R;

import androidx.viewbinding.ViewBindings;

public final class ActivityTreatmentBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Holds a nested binding for the included layout, not a View; the view found under
   * activity_view_bottom_container is reached through that binding.
   */
  @NonNull
  public final ViewBottomLayoutVisibleBinding activityViewBottomContainer;

  @NonNull
  public final ViewPager2 viewpager;

  private ActivityTreatmentBinding(@NonNull LinearLayout rootView,
      @NonNull ViewBottomLayoutVisibleBinding activityViewBottomContainer,
      @NonNull ViewPager2 viewpager) {
    this.rootView = rootView;
    this.activityViewBottomContainer = activityViewBottomContainer;
    this.viewpager = viewpager;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTreatmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTreatmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_treatment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTreatmentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.activity_view_bottom_container;
      View activityViewBottomContainer = ViewBindings.findChildViewById(rootView, id);
      if (activityViewBottomContainer == null) {
        break missingId;
      }
      // Runs before the pager lookup, so the nested binding is built even when bind later fails on
      // viewpager. The raw included view itself is not stored.
      ViewBottomLayoutVisibleBinding binding_activityViewBottomContainer = ViewBottomLayoutVisibleBinding.bind(activityViewBottomContainer);

      id = R.id.viewpager;
      // Cast to ViewPager2, so a different class with this ID throws ClassCastException rather
      // than the missing-view error.
      ViewPager2 viewpager = (ViewPager2) ViewBindings.findChildViewById(rootView, id);
      if (viewpager == null) {
        break missingId;
      }

      // The root is cast here, after both lookups, so a root that is not a LinearLayout fails only
      // once every child has been found.
      return new ActivityTreatmentBinding((LinearLayout) rootView,
          binding_activityViewBottomContainer, viewpager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
