/*
 * Gives typed access to the adapt_bleed_injury_activity_row layout: a ConstraintLayout root with a
 * TextView activity and a RadioButton check. inflate loads the layout and feeds its root to bind.
 * bind looks up activity, then check, and builds the binding only when both exist.
 */
package com.mivonex.hemophilia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.mivonex.hemophilia.R;

import androidx.viewbinding.ViewBindings;

public final class AdaptBleedInjuryActivityRowBinding {
  private final ConstraintLayout rootView;

  public final TextView activity;

  public final RadioButton check;

  /**
   * Refers to the same ConstraintLayout as rootView; it is the root itself, not a child found by
   * id.
   */
  public final ConstraintLayout root;

  private AdaptBleedInjuryActivityRowBinding(ConstraintLayout rootView,
      TextView activity, RadioButton check, ConstraintLayout root) {
    this.rootView = rootView;
    this.activity = activity;
    this.check = check;
    this.root = root;
  }

  public View getRoot() {
    return getRootLayout();
  }

  public ConstraintLayout getRootLayout() {
    return rootView;
  }

  public static AdaptBleedInjuryActivityRowBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static AdaptBleedInjuryActivityRowBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToParent false keeps the inflater from adding the view. The explicit addView after it
    // attaches only when the caller asks.
    View root = inflater.inflate(R.layout.adapt_bleed_injury_activity_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static AdaptBleedInjuryActivityRowBinding bind(View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.activity;
      TextView activity = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (activity == null) {
        break missingId;
      }

      id = R.id.check;
      RadioButton check = (RadioButton) ViewBindings.findChildViewById(rootView, id);
      if (check == null) {
        break missingId;
      }

      ConstraintLayout root = (ConstraintLayout) rootView;

      return new AdaptBleedInjuryActivityRowBinding((ConstraintLayout) rootView, activity, check,
          root);
    }
    // The thrown NullPointerException carries the full resource name of the absent view. For
    // example, it names check when activity was found but check was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
