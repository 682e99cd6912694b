/*
 * Wraps the adapt_calendar_week_row layout, whose LinearLayout root is also exposed as the
 * container field. bind does no child lookups, so it fails only on a null root or on one that is
 * not a LinearLayout.
 */
package com.mivonex.hemophilia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.mivonex.hemophilia.R;

public final class AdaptCalendarWeekRowBinding {
  private final LinearLayout rootView;

  /**
   * Same object as rootView, not a child: bind assigns the root itself.
   */
  public final LinearLayout container;

  private AdaptCalendarWeekRowBinding(LinearLayout rootView,
      LinearLayout container) {
    this.rootView = rootView;
    this.container = container;
  }

  public View getRoot() {
    return getRootLayout();
  }

  public LinearLayout getRootLayout() {
    return rootView;
  }

  public static AdaptCalendarWeekRowBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static AdaptCalendarWeekRowBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.adapt_calendar_week_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static AdaptCalendarWeekRowBinding bind(View rootView) {
    // This explicit check is needed because no findChildViewById call runs before the cast to stop
    // a null root.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    LinearLayout container = (LinearLayout) rootView;

    return new AdaptCalendarWeekRowBinding((LinearLayout) rootView, container);
  }
}
