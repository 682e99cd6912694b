/*
 * Ties the navigation drawer layout to typed references: the FastCloseDrawerLayout root serves as
 * drawerLayout, and four children (content frame, navigation view, notification frame and toast
 * container) are searched for in order. The first missing child makes bind throw with its resource
 * name; otherwise all five references go to the private constructor.
 */
package com.mivonex.hemophilia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.navigation.NavigationView;
import com.mivonex.hemophilia.R;
import com.mivonex.hemophilia.ui.components.FastCloseDrawerLayout;

import androidx.viewbinding.ViewBindings;

public final class ActivityBaseNavigationBinding {
  @NonNull
  private final FastCloseDrawerLayout rootView;

  /**
   * Same object as rootView, since bind assigns the cast root to both.
   */
  @NonNull
  public final FastCloseDrawerLayout drawerLayout;

  @NonNull
  public final FrameLayout mainContentFramelayout;

  @NonNull
  public final NavigationView navView;

  @NonNull
  public final FrameLayout notificationContainer;

  @NonNull
  public final LinearLayout toastContainer;

  @NonNull
  public static ActivityBaseNavigationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBaseNavigationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_base_navigation, parent, false);
    if (attachToParent) {
      // attachToParent true needs a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBaseNavigationBinding bind(@NonNull View rootView) {
    // Each required child view is looked up; a missing one ends in the exception below.
    int id;
    missingId: {
      // Cast before any search and before id is set; a root of another type throws
      // ClassCastException here, never the missing-view exception.
      FastCloseDrawerLayout drawerLayout = (FastCloseDrawerLayout) rootView;

      id = R.id.main_content_framelayout;
      FrameLayout mainContentFramelayout = ViewBindings.findChildViewById(rootView, id);
      if (mainContentFramelayout == null) {
        break missingId;
      }

      id = R.id.nav_view;
      NavigationView navView = ViewBindings.findChildViewById(rootView, id);
      if (navView == null) {
        break missingId;
      }

      id = R.id.notification_container;
      FrameLayout notificationContainer = ViewBindings.findChildViewById(rootView, id);
      if (notificationContainer == null) {
        break missingId;
      }

      // Unlike ActivityBaseBackBinding, where the toast container is the root, here it is a
      // LinearLayout child that must be found.
      id = R.id.toastContainer;
      LinearLayout toastContainer = ViewBindings.findChildViewById(rootView, id);
      if (toastContainer == null) {
        break missingId;
      }

      // rootView is cast again, giving the same object already passed as drawerLayout.
      return new ActivityBaseNavigationBinding((FastCloseDrawerLayout) rootView, drawerLayout,
          mainContentFramelayout, navView, notificationContainer, toastContainer);
    }
    // Every break follows an id assignment, so id is always set here; a missing nav_view, for
    // example, yields a message with its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  private ActivityBaseNavigationBinding(@NonNull FastCloseDrawerLayout rootView,
      @NonNull FastCloseDrawerLayout drawerLayout,
      @NonNull FrameLayout mainContentFramelayout, @NonNull NavigationView navView,
      @NonNull FrameLayout notificationContainer, @NonNull LinearLayout toastContainer) {
    this.rootView = rootView;
    this.drawerLayout = drawerLayout;
    this.mainContentFramelayout = mainContentFramelayout;
    this.navView = navView;
    this.notificationContainer = notificationContainer;
    this.toastContainer = toastContainer;
  }

  @NonNull
  public FastCloseDrawerLayout getRoot() {
    return rootView;
  }
}
