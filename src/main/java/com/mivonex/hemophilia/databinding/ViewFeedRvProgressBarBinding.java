/*
 * Binds view_feed_rv_progress_bar, a ConstraintLayout holding a ProgressBar and two text views for
 * a value and its units. inflate loads the layout, optionally adds it to a parent, and hands the
 * root to bind. bind looks up the three children in order and builds the holder only when all are
 * present.
 */
package com.mivonex.hemophilia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.mivonex.hemophilia.R;

import androidx.viewbinding.ViewBindings;

public final class ViewFeedRvProgressBarBinding {
  
  private final ConstraintLayout rootView;

  public final ProgressBar itemFeedProgressProgressbar;

  public final TextView itemFeedProgressUnits;

  public final TextView itemFeedProgressValue;

  private ViewFeedRvProgressBarBinding(ConstraintLayout rootView, ProgressBar itemFeedProgressProgressbar, TextView itemFeedProgressUnits, TextView itemFeedProgressValue) {
    this.rootView = rootView;
    this.itemFeedProgressProgressbar = itemFeedProgressProgressbar;
    this.itemFeedProgressUnits = itemFeedProgressUnits;
    this.itemFeedProgressValue = itemFeedProgressValue;
  }

  public View getRoot() {
    return getRootView();
  }

  public ConstraintLayout getRootView() {
    return this.rootView;
  }

  public static ViewFeedRvProgressBarBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ViewFeedRvProgressBarBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params while attach stays false, so bind always receives the
    // layout root.
    final View root = inflater.inflate(R.layout.view_feed_rv_progress_bar, parent, false);
    if (attachToParent) {

      parent.addView(root);
    }
    return ViewFeedRvProgressBarBinding.bind(root);
  }

  public static ViewFeedRvProgressBarBinding bind(View view) {
    // Lookups go progress bar, units, value, and id is updated before each one. If the bar and
    // units exist but the value does not, id ends as item_feed_progress_value.
    int id = R.id.item_feed_progress_progressbar;
    ProgressBar itemFeedProgressProgressbar = (ProgressBar) ViewBindings.findChildViewById(view, R.id.item_feed_progress_progressbar);
    if (itemFeedProgressProgressbar != null) {
      id = R.id.item_feed_progress_units;
      TextView itemFeedProgressUnits = (TextView) ViewBindings.findChildViewById(view, R.id.item_feed_progress_units);
      if (itemFeedProgressUnits != null) {
        id = R.id.item_feed_progress_value;
        TextView itemFeedProgressValue = (TextView) ViewBindings.findChildViewById(view, R.id.item_feed_progress_value);
        if (itemFeedProgressValue != null) {
          // The root is cast only here, after all three children were found, so a wrong root type
          // surfaces as ClassCastException at this point.
          return new ViewFeedRvProgressBarBinding((ConstraintLayout) view, itemFeedProgressProgressbar, itemFeedProgressUnits, itemFeedProgressValue);
        }
      }
    }
    // getResourceName converts the failing id to its full resource name for the exception message.
    String resourceName = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }
}
