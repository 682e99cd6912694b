/*
 * Maps the adapt_body_injection_site_row layout to fields: a LinearLayout root, a CheckBox button
 * and a TextView name. inflate creates the row, and bind checks for button and then name. bind
 * returns the binding, or fails on the first id not found in the tree.
 */
package com.mivonex.hemophilia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mivonex.hemophilia.R;

import androidx.viewbinding.ViewBindings;

public final class AdaptBodyInjectionSiteRowBinding {
  private final LinearLayout rootView;

  /**
   * Typed as CheckBox, so the layout's view with id button must be a CheckBox or bind fails with
   * ClassCastException.
   */
  public final CheckBox button;

  public final TextView name;

  private AdaptBodyInjectionSiteRowBinding(LinearLayout rootView,
      CheckBox button, TextView name) {
    this.rootView = rootView;
    this.button = button;
    this.name = name;
  }

  public View getRoot() {
    return getRootLayout();
  }

  public LinearLayout getRootLayout() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container. Use the
   * three-argument form when the row goes into a known ViewGroup.
   */
  public static AdaptBodyInjectionSiteRowBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static AdaptBodyInjectionSiteRowBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.adapt_body_injection_site_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static AdaptBodyInjectionSiteRowBinding bind(View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.button;
      CheckBox button = (CheckBox) ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      return new AdaptBodyInjectionSiteRowBinding((LinearLayout) rootView, button, name);
    }
    // Runs only after a break. If button is missing, name is never looked up, and the message
    // names button.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
