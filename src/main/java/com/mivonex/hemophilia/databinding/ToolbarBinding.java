/*
 * Holds typed references to the views of the toolbar layout, whose root is itself a Toolbar.
 * Either inflate overload loads the layout, optionally adds it to a parent, and passes the root to
 * bind. bind finds the icon, logo and title children and builds the holder, and callers then read
 * the public fields or getRoot.
 */
package com.mivonex.hemophilia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.mivonex.hemophilia.R;

import androidx.viewbinding.ViewBindings;

public final class ToolbarBinding {
  
  private final Toolbar rootView;
  
  /**
   * Same object as rootView, because bind passes the cast root for both arguments.
   */
  public final Toolbar toolbar;
  
  public final ImageView toolbarIcon;
  
  public final ImageView toolbarLogo;
  
  public final TextView toolbarTitle;
  
  private ToolbarBinding(Toolbar rootView, Toolbar toolbar, ImageView toolbarIcon, ImageView toolbarLogo, TextView toolbarTitle) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.toolbarIcon = toolbarIcon;
    this.toolbarLogo = toolbarLogo;
    this.toolbarTitle = toolbarTitle;
  }

  public View getRoot() {
    return getRootView();
  }

  public Toolbar getRootView() {
    return this.rootView;
  }

  public static ToolbarBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ToolbarBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach set to false lets the inflater build layout params for that
    // parent, and it returns the layout root rather than the parent, which is what bind needs.
    final View toolbar = inflater.inflate(R.layout.toolbar, parent, false);
    if (attachToParent) {

      // parent must be non-null whenever attachToParent is true.
      parent.addView(toolbar);
    }
    return ToolbarBinding.bind(toolbar);
  }

  public static ToolbarBinding bind(View view) {
    // A root that is not a Toolbar fails this cast with ClassCastException before any child lookup
    // runs.
    Toolbar toolbar = (Toolbar)view;
    // id is set before each lookup so the failure path names the first missing child; if the icon
    // is found but the logo is not, id still holds toolbar_logo when control falls through.
    int id = R.id.toolbar_icon;
    ImageView toolbarIcon = (ImageView) ViewBindings.findChildViewById(view, R.id.toolbar_icon);
    if (toolbarIcon != null) {
      id = R.id.toolbar_logo;
      ImageView toolbarLogo = (ImageView) ViewBindings.findChildViewById(view, R.id.toolbar_logo);
      if (toolbarLogo != null) {
        id = R.id.toolbar_title;
        TextView toolbarTitle = (TextView) ViewBindings.findChildViewById(view, R.id.toolbar_title);
        if (toolbarTitle != null) {
          return new ToolbarBinding(toolbar, toolbar, toolbarIcon, toolbarLogo, toolbarTitle);
        }
      }
    }
    String resourceName = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }
}
