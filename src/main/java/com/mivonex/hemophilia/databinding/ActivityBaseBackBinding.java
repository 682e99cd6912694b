/*
 * Ties the back-navigation activity layout to typed references: one child search finds the
 * fragment container, while toastContainer is the CoordinatorLayout root itself, so it and
 * getRoot() return the same object. A missing container makes bind throw with that ID's resource
 * name.
 */
package com.mivonex.hemophilia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.mivonex.hemophilia.R;

import androidx.viewbinding.ViewBindings;

public final class ActivityBaseBackBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final FrameLayout activityBaseBackFragmentContainer;

  @NonNull
  public final CoordinatorLayout toastContainer;

  @NonNull
  public static ActivityBaseBackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBaseBackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_base_back, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBaseBackBinding bind(@NonNull View rootView) {
    // Each required child view is looked up; a missing one ends in the exception below.
    int id;
    missingId: {
      id = R.id.activity_base_back_fragment_container;
      FrameLayout activityBaseBackFragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (activityBaseBackFragmentContainer == null) {
        break missingId;
      }

      // No search here: the root is reused, so this step cannot break out, but a root that is not
      // a CoordinatorLayout throws ClassCastException.
      CoordinatorLayout toastContainer = (CoordinatorLayout) rootView;

      return new ActivityBaseBackBinding((CoordinatorLayout) rootView,
          activityBaseBackFragmentContainer, toastContainer);
    }
    // Only the container search can break out, so id here always holds the fragment container's ID
    // when the exception is built.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  private ActivityBaseBackBinding(@NonNull CoordinatorLayout rootView,
      @NonNull FrameLayout activityBaseBackFragmentContainer,
      @NonNull CoordinatorLayout toastContainer) {
    this.rootView = rootView;
    this.activityBaseBackFragmentContainer = activityBaseBackFragmentContainer;
    this.toastContainer = toastContainer;
  }

  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }
}
