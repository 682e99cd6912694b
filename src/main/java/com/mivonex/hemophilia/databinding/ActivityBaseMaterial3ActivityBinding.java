/*
 * Ties the Material 3 base activity layout to typed references for two icons, a toolbar frame, a
 * title text and the main content frame, all under a LinearLayout root. bind searches the five IDs
 * in a fixed order and throws a NullPointerException naming the first one it cannot find.
 */
package com.mivonex.hemophilia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.mivonex.hemophilia.R;

import androidx.viewbinding.ViewBindings;

public final class ActivityBaseMaterial3ActivityBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView leftIcon;

  @NonNull
  public final FrameLayout mainContentFramelayout;

  @NonNull
  public final ImageView rightIcon;

  @NonNull
  public final FrameLayout toolbar;

  @NonNull
  public final TextView toolbarTitle;

  @NonNull
  public static ActivityBaseMaterial3ActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBaseMaterial3ActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_base_material3_activity, parent, false);
    if (attachToParent) {
      // Needs a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBaseMaterial3ActivityBinding bind(@NonNull View rootView) {
    // Each required child view is looked up; a missing one ends in the exception below.
    int id;
    missingId: {
      // Searched in alphabetical order of field name, so leftIcon is checked first and its ID is
      // the one reported if several views are missing.
      id = R.id.leftIcon;
      ImageView leftIcon = ViewBindings.findChildViewById(rootView, id);
      if (leftIcon == null) {
        break missingId;
      }

      id = R.id.main_content_framelayout;
      FrameLayout mainContentFramelayout = ViewBindings.findChildViewById(rootView, id);
      if (mainContentFramelayout == null) {
        break missingId;
      }

      id = R.id.rightIcon;
      ImageView rightIcon = ViewBindings.findChildViewById(rootView, id);
      if (rightIcon == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // Here the toolbar ID resolves to a plain FrameLayout, whereas ActivityBaseBackNewBinding
      // wraps the same ID in a ToolbarBinding; each binding searches only under its own root.
      FrameLayout toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.toolbar_title;
      // Also searched by the done/discard action bar binding; since each search runs under that
      // binding's root, the shared ID causes no mix-up.
      TextView toolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitle == null) {
        break missingId;
      }

      // A root other than LinearLayout fails this cast with ClassCastException.
      return new ActivityBaseMaterial3ActivityBinding((LinearLayout) rootView, leftIcon,
          mainContentFramelayout, rightIcon, toolbar, toolbarTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  private ActivityBaseMaterial3ActivityBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView leftIcon, @NonNull FrameLayout mainContentFramelayout,
      @NonNull ImageView rightIcon, @NonNull FrameLayout toolbar, @NonNull TextView toolbarTitle) {
    this.rootView = rootView;
    this.leftIcon = leftIcon;
    this.mainContentFramelayout = mainContentFramelayout;
    this.rightIcon = rightIcon;
    this.toolbar = toolbar;
    this.toolbarTitle = toolbarTitle;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }
}
