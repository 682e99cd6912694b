/*
 * Binds the adapt_calendar_day_row layout. Under a ConstraintLayout root sit a View divider, three
 * ImageViews (icon, noteIcon and photoIcon) and a TextView text. inflate creates the row, and bind
 * resolves the five children in declaration order, building the binding only when every one is
 * present. All five fields and the root are final and refer into the one inflated tree.
 */
package com.mivonex.hemophilia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.mivonex.hemophilia.R;

import androidx.viewbinding.ViewBindings;

public final class AdaptCalendarDayRowBinding {
  private final ConstraintLayout rootView;

  /**
   * Kept as a plain View; bind does no cast for it, so the id may be on any view type.
   */
  public final View divider;

  public final ImageView icon;

  public final ImageView noteIcon;

  public final ImageView photoIcon;

  public final TextView text;

  private AdaptCalendarDayRowBinding(ConstraintLayout rootView, View divider,
      ImageView icon, ImageView noteIcon, ImageView photoIcon,
      TextView text) {
    this.rootView = rootView;
    this.divider = divider;
    this.icon = icon;
    this.noteIcon = noteIcon;
    this.photoIcon = photoIcon;
    this.text = text;
  }

  public View getRoot() {
    return getRootLayout();
  }

  public ConstraintLayout getRootLayout() {
    return rootView;
  }

  public static AdaptCalendarDayRowBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static AdaptCalendarDayRowBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the row itself. When attachToParent is true, addView below
    // attaches it and needs parent to be non-null.
    View root = inflater.inflate(R.layout.adapt_calendar_day_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static AdaptCalendarDayRowBinding bind(View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // The checks run divider, icon, noteIcon, photoIcon, text. With noteIcon and text both absent,
    // the error names noteIcon.
    missingId: {
      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.noteIcon;
      ImageView noteIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (noteIcon == null) {
        break missingId;
      }

      id = R.id.photoIcon;
      ImageView photoIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (photoIcon == null) {
        break missingId;
      }

      id = R.id.text;
      TextView text = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      // The root cast needs the layout's top element to be a ConstraintLayout, or this throws
      // ClassCastException.
      return new AdaptCalendarDayRowBinding((ConstraintLayout) rootView, divider, icon, noteIcon,
          photoIcon, text);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
