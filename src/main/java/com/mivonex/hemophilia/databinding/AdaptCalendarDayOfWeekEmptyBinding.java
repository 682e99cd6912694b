/*
 * Wraps the adapt_calendar_day_of_week_empty layout, whose FrameLayout root has no bound children,
 * so the binding holds only the root. inflate loads the layout, and bind checks the root for null
 * before casting it.
 */
package com.mivonex.hemophilia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.mivonex.hemophilia.R;

public final class AdaptCalendarDayOfWeekEmptyBinding {
  private final FrameLayout rootView;

  private AdaptCalendarDayOfWeekEmptyBinding(FrameLayout rootView) {
    this.rootView = rootView;
  }

  public View getRoot() {
    return getRootLayout();
  }

  public FrameLayout getRootLayout() {
    return rootView;
  }

  public static AdaptCalendarDayOfWeekEmptyBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static AdaptCalendarDayOfWeekEmptyBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.adapt_calendar_day_of_week_empty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static AdaptCalendarDayOfWeekEmptyBinding bind(View rootView) {
    // With no child lookups, this is the only check on the input. A null root fails here with the
    // message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a FrameLayout throws ClassCastException here.
    return new AdaptCalendarDayOfWeekEmptyBinding((FrameLayout) rootView);
  }
}
