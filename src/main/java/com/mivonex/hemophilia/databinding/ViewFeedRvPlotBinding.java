/*
 * Wraps the view_feed_rv_plot layout, whose root is itself an androidplot XYPlot. No child views
 * are bound, so the binding only holds and returns that plot.
 */
package com.mivonex.hemophilia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.androidplot.xy.XYPlot;
import com.mivonex.hemophilia.R;

public final class ViewFeedRvPlotBinding {
  
  private final XYPlot rootView;
  
  private ViewFeedRvPlotBinding(XYPlot rootView) {
    this.rootView = rootView;
  }

  public View getRoot() {
    return getRootView();
  }

  public XYPlot getRootView() {
    return this.rootView;
  }

  public static ViewFeedRvPlotBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ViewFeedRvPlotBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // With attachToParent false the inflater returns the XYPlot itself, which bind then casts.
    final View root = inflater.inflate(R.layout.view_feed_rv_plot, parent, false);
    if (attachToParent) {

      parent.addView(root);
    }
    return ViewFeedRvPlotBinding.bind(root);
  }

  public static ViewFeedRvPlotBinding bind(View view) {
    // A null view throws NullPointerException with the message rootView. A non-null root of
    // another type fails the cast below with ClassCastException.
    if (view == null) {
      throw new NullPointerException("rootView");
    }
  
    return new ViewFeedRvPlotBinding((XYPlot) view);
  }
}
