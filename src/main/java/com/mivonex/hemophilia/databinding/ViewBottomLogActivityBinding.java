/*
 * Binds view_bottom_log_activity, a RelativeLayout whose children are a nested bottom-sheet view,
 * a ViewPager and its IndicatorView. bind finds the nested view and delegates it to
 * ViewBottomLayoutVisibleBinding.bind, so that layout's own required children are checked too. It
 * then finds the pager and the indicator, and any missing view ends in a NullPointerException
 * naming its resource.
 */
package com.mivonex.hemophilia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.ViewPager;

import com.mivonex.hemophilia.R;
import com.zhpan.indicator.IndicatorView;

import androidx.viewbinding.ViewBindings;

public final class ViewBottomLogActivityBinding {
  
  private final RelativeLayout rootView;
  
  /**
   * A nested binding rather than a View, so its fields reach the bottom-sheet children directly.
   */
  public final ViewBottomLayoutVisibleBinding activityViewBottomContainer;
  
  /**
   * Same object as rootView.
   */
  public final RelativeLayout bottomMenuContainer;
  
  public final ViewPager viewBottomLogActivityViewPager;
  
  public final IndicatorView viewBottomLogActivityViewPagerIndicator;
  
  private ViewBottomLogActivityBinding(RelativeLayout rootView, ViewBottomLayoutVisibleBinding activityViewBottomContainer, RelativeLayout bottomMenuContainer, ViewPager viewBottomLogActivityViewPager, IndicatorView viewBottomLogActivityViewPagerIndicator) {
    this.rootView = rootView;
    this.activityViewBottomContainer = activityViewBottomContainer;
    this.bottomMenuContainer = bottomMenuContainer;
    this.viewBottomLogActivityViewPager = viewBottomLogActivityViewPager;
    this.viewBottomLogActivityViewPagerIndicator = viewBottomLogActivityViewPagerIndicator;
  }

  public View getRoot() {
    return getRootView();
  }

  public RelativeLayout getRootView() {
    return this.rootView;
  }

  public static ViewBottomLogActivityBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ViewBottomLogActivityBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    final View root = inflater.inflate(R.layout.view_bottom_log_activity, parent, false);
    if (attachToParent) {

      parent.addView(root);
    }
    return ViewBottomLogActivityBinding.bind(root);
  }

  public static ViewBottomLogActivityBinding bind(View view) {
    int id = R.id.activity_view_bottom_container;
    View activityViewBottomContainer = ViewBindings.findChildViewById(view, R.id.activity_view_bottom_container);
    if (activityViewBottomContainer != null) {
      // Runs before the pager lookup. If the nested layout lacks one of its children, the
      // NullPointerException comes out of here and names that inner id, not one of this layout's
      // ids.
      ViewBottomLayoutVisibleBinding viewBottomLayoutVisible = ViewBottomLayoutVisibleBinding.bind(activityViewBottomContainer);
      // A root that is not a RelativeLayout fails this cast with ClassCastException.
      RelativeLayout bottomMenuContainer = (RelativeLayout) view;
      id = R.id.view_bottom_log_activity_view_pager;
      ViewPager viewBottomLogActivityViewPager = (ViewPager) ViewBindings.findChildViewById(view, R.id.view_bottom_log_activity_view_pager);
      if (viewBottomLogActivityViewPager != null) {
        id = R.id.view_bottom_log_activity_view_pager_indicator;
        IndicatorView viewBottomLogActivityViewPagerIndicator = (IndicatorView) ViewBindings.findChildViewById(view, R.id.view_bottom_log_activity_view_pager_indicator);
        if (viewBottomLogActivityViewPagerIndicator != null) {
          // The root goes in as both rootView and bottomMenuContainer.
          return new ViewBottomLogActivityBinding(bottomMenuContainer, viewBottomLayoutVisible, bottomMenuContainer, viewBottomLogActivityViewPager, viewBottomLogActivityViewPagerIndicator);
        }
      }
    }
    // id holds the last lookup attempted; a missing indicator gives
    // view_bottom_log_activity_view_pager_indicator.
    String resourceName = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }
}
