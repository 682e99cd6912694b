/*
 * Wraps the adapt_bleed_body_part_row_item layout, whose LinearLayout root holds a TextView name
 * and a RadioButton radioBt. inflate produces the tree and bind resolves the two children. bind
 * then stores the root twice: as the private rootView behind getRoot and as the public field root.
 */
package com.mivonex.hemophilia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.mivonex.hemophilia.R;

import androidx.viewbinding.ViewBindings;

public final class AdaptBleedBodyPartRowItemBinding {
  private final LinearLayout rootView;

  public final TextView name;

  public final RadioButton radioBt;

  /**
   * Same object as rootView, published as a field so callers can reach the row's root without
   * calling getRootLayout.
   */
  public final LinearLayout root;

  private AdaptBleedBodyPartRowItemBinding(LinearLayout rootView, TextView name,
      RadioButton radioBt, LinearLayout root) {
    this.rootView = rootView;
    this.name = name;
    this.radioBt = radioBt;
    this.root = root;
  }

  public View getRoot() {
    return getRootLayout();
  }

  public LinearLayout getRootLayout() {
    return rootView;
  }

  public static AdaptBleedBodyPartRowItemBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static AdaptBleedBodyPartRowItemBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.adapt_bleed_body_part_row_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static AdaptBleedBodyPartRowItemBinding bind(View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.name;
      TextView name = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.radioBt;
      RadioButton radioBt = (RadioButton) ViewBindings.findChildViewById(rootView, id);
      if (radioBt == null) {
        break missingId;
      }

      // No lookup is needed because root is the view passed in, so this step cannot fail on a
      // missing id.
      LinearLayout root = (LinearLayout) rootView;

      return new AdaptBleedBodyPartRowItemBinding((LinearLayout) rootView, name, radioBt, root);
    }
    // id names whichever of name or radioBt was absent. name is checked first, so if both are
    // missing the message names name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
