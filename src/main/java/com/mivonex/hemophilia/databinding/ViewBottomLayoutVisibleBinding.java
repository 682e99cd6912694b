/*
 * Binds the view_bottom_layout_visible layout, a ConstraintLayout root holding a container, a
 * handle view, a title image and title and subtitle texts. inflate loads the layout and hands its
 * root to bind. bind finds each required child in a fixed order and stops at the first one missing
 * with a NullPointerException naming it. ViewBottomLogActivityBinding calls bind directly on a
 * child view of its own layout, so the same checks apply there.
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

public final class ViewBottomLayoutVisibleBinding {
  
  private final ConstraintLayout rootView;

  /**
   * A child found by id, separate from the root layout.
   */
  public final ConstraintLayout container;

  /**
   * Kept as a plain View, so no cast is applied to the handle.
   */
  public final View handleIconBottomSheet;

  public final ImageView viewBottomLayoutVisibleIvTitle;

  /**
   * Same object as rootView, because bind casts the root itself instead of finding a child.
   */
  public final ConstraintLayout viewBottomLayoutVisibleMainLayout;

  public final TextView viewBottomLayoutVisibleTvSubtitle;

  public final TextView viewBottomLayoutVisibleTvTitle;

  private ViewBottomLayoutVisibleBinding(ConstraintLayout rootView, ConstraintLayout container, View handleIconBottomSheet, ImageView viewBottomLayoutVisibleIvTitle, ConstraintLayout viewBottomLayoutVisibleMainLayout, TextView viewBottomLayoutVisibleTvSubtitle, TextView viewBottomLayoutVisibleTvTitle) {
    this.rootView = rootView;
    this.container = container;
    this.handleIconBottomSheet = handleIconBottomSheet;
    this.viewBottomLayoutVisibleIvTitle = viewBottomLayoutVisibleIvTitle;
    this.viewBottomLayoutVisibleMainLayout = viewBottomLayoutVisibleMainLayout;
    this.viewBottomLayoutVisibleTvSubtitle = viewBottomLayoutVisibleTvSubtitle;
    this.viewBottomLayoutVisibleTvTitle = viewBottomLayoutVisibleTvTitle;
  }

  public View getRoot() {
    return getRootView();
  }

  public ConstraintLayout getRootView() {
    return this.rootView;
  }

  public static ViewBottomLayoutVisibleBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ViewBottomLayoutVisibleBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    final View root = inflater.inflate(R.layout.view_bottom_layout_visible, parent, false);
    if (attachToParent) {

      parent.addView(root);
    }
    return ViewBottomLayoutVisibleBinding.bind(root);
  }

  public static ViewBottomLayoutVisibleBinding bind(View view) {
    // Lookups run in the order container, handle, title image, subtitle, title, and id is updated
    // before each one. If only the subtitle is absent, id holds
    // view_bottom_layout_visible_tv_subtitle at the throw.
    int id = R.id.container;
    ConstraintLayout container = (ConstraintLayout) ViewBindings.findChildViewById(view, R.id.container);
    if (container != null) {
      id = R.id.handle_icon_bottom_sheet;
      View handleIconBottomSheet = ViewBindings.findChildViewById(view, R.id.handle_icon_bottom_sheet);
      if (handleIconBottomSheet != null) {
        id = R.id.view_bottom_layout_visible_iv_title;
        ImageView viewBottomLayoutVisibleIvTitle = (ImageView) ViewBindings.findChildViewById(view, R.id.view_bottom_layout_visible_iv_title);
        if (viewBottomLayoutVisibleIvTitle != null) {
          // The root is cast only after three children were found, so a root of the wrong type
          // throws ClassCastException only once those lookups succeed.
          ConstraintLayout viewBottomLayoutVisibleMainLayout = (ConstraintLayout) view;
          id = R.id.view_bottom_layout_visible_tv_subtitle;
          TextView viewBottomLayoutVisibleTvSubtitle = (TextView) ViewBindings.findChildViewById(view, R.id.view_bottom_layout_visible_tv_subtitle);
          if (viewBottomLayoutVisibleTvSubtitle != null) {
            id = R.id.view_bottom_layout_visible_tv_title;
            TextView viewBottomLayoutVisibleTvTitle = (TextView) ViewBindings.findChildViewById(view, R.id.view_bottom_layout_visible_tv_title);
            if (viewBottomLayoutVisibleTvTitle != null) {
              // The root goes in twice, as rootView and as viewBottomLayoutVisibleMainLayout.
              return new ViewBottomLayoutVisibleBinding(viewBottomLayoutVisibleMainLayout, container, handleIconBottomSheet, viewBottomLayoutVisibleIvTitle, viewBottomLayoutVisibleMainLayout, viewBottomLayoutVisibleTvSubtitle, viewBottomLayoutVisibleTvTitle);
            }
          }
        }
      }
    }
    // getResourceName turns the numeric id into its full resource name for the exception message.
    String resourceName = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }
}
