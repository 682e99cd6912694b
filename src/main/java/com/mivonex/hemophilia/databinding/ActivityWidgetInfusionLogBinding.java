/*
 * Binds the activity_widget_infusion_log layout to typed fields. inflate builds the view tree and
 * hands its root to bind. bind looks up the LinearLayout container and the ScrollView scrollView2
 * by id, then wraps them together with the ConstraintLayout root. The fields are final and all
 * point into the one tree that getRoot returns.
 */
package com.mivonex.hemophilia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.mivonex.hemophilia.R;

import androidx.viewbinding.ViewBindings;

public final class ActivityWidgetInfusionLogBinding {
  /**
   * Exposed through getRoot as a View and through getRootLayout with its ConstraintLayout type;
   * both return this same object.
   */
  private final ConstraintLayout rootView;

  public final LinearLayout container;

  public final ScrollView scrollView2;

  private ActivityWidgetInfusionLogBinding(ConstraintLayout rootView,
      LinearLayout container, ScrollView scrollView2) {
    this.rootView = rootView;
    this.container = container;
    this.scrollView2 = scrollView2;
  }

  public View getRoot() {
    return getRootLayout();
  }

  public ConstraintLayout getRootLayout() {
    return rootView;
  }

  public static ActivityWidgetInfusionLogBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityWidgetInfusionLogBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false even when attaching, so parent only supplies layout
    // params. The addView below does the attaching, and it needs a non-null parent whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.activity_widget_infusion_log, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityWidgetInfusionLogBinding bind(View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.container;
      LinearLayout container = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.scrollView2;
      ScrollView scrollView2 = (ScrollView) ViewBindings.findChildViewById(rootView, id);
      if (scrollView2 == null) {
        break missingId;
      }

      return new ActivityWidgetInfusionLogBinding((ConstraintLayout) rootView, container,
          scrollView2);
    }
    // Reached only by a break, so id holds the lookup that failed. For example, with container
    // found but scrollView2 absent, the message ends in the full resource name for scrollView2.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
