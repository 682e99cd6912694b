/*
 * Exposes the views of the adapt_calendar_day_of_week_row layout: an ImageView circle and a
 * TextView title under a FrameLayout root. inflate builds the tree and hands it to bind. bind
 * finds circle and then title, and throws naming the first one that is missing.
 */
package com.mivonex.hemophilia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.mivonex.hemophilia.R;

import androidx.viewbinding.ViewBindings;

public final class AdaptCalendarDayOfWeekRowBinding {
  private final FrameLayout rootView;

  public final ImageView circle;

  public final TextView title;

  private AdaptCalendarDayOfWeekRowBinding(FrameLayout rootView,
      ImageView circle, TextView title) {
    this.rootView = rootView;
    this.circle = circle;
    this.title = title;
  }

  public View getRoot() {
    return getRootLayout();
  }

  public FrameLayout getRootLayout() {
    return rootView;
  }

  public static AdaptCalendarDayOfWeekRowBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static AdaptCalendarDayOfWeekRowBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // parent only provides layout params here. The root is attached afterwards by addView, which
    // requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.adapt_calendar_day_of_week_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static AdaptCalendarDayOfWeekRowBinding bind(View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.circle;
      ImageView circle = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (circle == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new AdaptCalendarDayOfWeekRowBinding((FrameLayout) rootView, circle, title);
    }
    // Reached only by a break. For example, if circle is found and title is missing, id is left at
    // R.id.title, so the message ends with title's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
