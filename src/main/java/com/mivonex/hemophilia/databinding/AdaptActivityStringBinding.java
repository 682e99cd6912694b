/*
 * Holds typed references to the views of the adapt_activity_string layout: a LinearLayout root
 * holding the ImageView bleedImage and the TextView text. Either inflate creates the tree and
 * passes its root to bind. bind resolves both children in order and builds the binding, or throws
 * naming the first absent id.
 */
package com.mivonex.hemophilia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mivonex.hemophilia.R;

import androidx.viewbinding.ViewBindings;

public final class AdaptActivityStringBinding {
  private final LinearLayout rootView;

  public final ImageView bleedImage;

  public final TextView text;

  private AdaptActivityStringBinding(LinearLayout rootView,
      ImageView bleedImage, TextView text) {
    this.rootView = rootView;
    this.bleedImage = bleedImage;
    this.text = text;
  }

  public View getRoot() {
    return getRootLayout();
  }

  public LinearLayout getRootLayout() {
    return rootView;
  }

  public static AdaptActivityStringBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static AdaptActivityStringBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout params here. Attaching is left to addView below, which throws
    // if attachToParent is true and parent is null.
    View root = inflater.inflate(R.layout.adapt_activity_string, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static AdaptActivityStringBinding bind(View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.bleedImage;
      ImageView bleedImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (bleedImage == null) {
        break missingId;
      }

      id = R.id.text;
      TextView text = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a LinearLayout. A different root type fails here
      // with ClassCastException rather than with the missing-view message.
      return new AdaptActivityStringBinding((LinearLayout) rootView, bleedImage, text);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
