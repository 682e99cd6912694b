/*
 * Maps the adapt_community_name_row layout: a FrameLayout root holding a TextView name. inflate
 * loads the row and passes it to bind. bind requires name and stores the root both privately and
 * in the public root field.
 */
package com.mivonex.hemophilia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.mivonex.hemophilia.R;

import androidx.viewbinding.ViewBindings;

public final class AdaptCommunityNameRowBinding {
  private final FrameLayout rootView;

  public final TextView name;

  /**
   * Identical to rootView; bind assigns the passed-in view rather than looking up a child.
   */
  public final FrameLayout root;

  private AdaptCommunityNameRowBinding(FrameLayout rootView, TextView name,
      FrameLayout root) {
    this.rootView = rootView;
    this.name = name;
    this.root = root;
  }

  public View getRoot() {
    return getRootLayout();
  }

  public FrameLayout getRootLayout() {
    return rootView;
  }

  public static AdaptCommunityNameRowBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static AdaptCommunityNameRowBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching and then calling addView keeps the layout params from parent. It
    // also means inflate returns the inflated root rather than parent, so bind always receives the
    // row itself.
    View root = inflater.inflate(R.layout.adapt_community_name_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static AdaptCommunityNameRowBinding bind(View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.name;
      TextView name = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      FrameLayout root = (FrameLayout) rootView;

      return new AdaptCommunityNameRowBinding((FrameLayout) rootView, name, root);
    }
    // Only name can be missing, so this message always names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
