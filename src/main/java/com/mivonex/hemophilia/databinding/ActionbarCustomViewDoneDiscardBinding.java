/*
 * Ties the done/discard action bar layout to typed references for its discard image, done text and
 * title text, held with the RelativeLayout root. inflate creates the tree and defers to bind,
 * which searches the three children in a fixed order and throws on the first one absent.
 */
package com.mivonex.hemophilia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.mivonex.hemophilia.R;

import androidx.viewbinding.ViewBindings;

public final class ActionbarCustomViewDoneDiscardBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView actionbarDiscard;

  @NonNull
  public final TextView actionbarDone;

  @NonNull
  public final TextView toolbarTitle;

  @NonNull
  public static ActionbarCustomViewDoneDiscardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActionbarCustomViewDoneDiscardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.actionbar_custom_view_done_discard, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true, so the parent must then be non-null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActionbarCustomViewDoneDiscardBinding bind(@NonNull View rootView) {
    // Each required child view is looked up; a missing one ends in the exception below.
    int id;
    // id is set before each search, so after a break it still holds the ID that failed: if
    // actionbarDone is absent, the message names its resource and toolbar_title is never searched.
    missingId: {
      id = R.id.actionbarDiscard;
      ImageView actionbarDiscard = ViewBindings.findChildViewById(rootView, id);
      if (actionbarDiscard == null) {
        break missingId;
      }

      id = R.id.actionbarDone;
      TextView actionbarDone = ViewBindings.findChildViewById(rootView, id);
      if (actionbarDone == null) {
        break missingId;
      }

      id = R.id.toolbar_title;
      TextView toolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitle == null) {
        break missingId;
      }

      // Reached only when all three children were found; a root that is not a RelativeLayout fails
      // here with ClassCastException.
      return new ActionbarCustomViewDoneDiscardBinding((RelativeLayout) rootView, actionbarDiscard,
          actionbarDone, toolbarTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  private ActionbarCustomViewDoneDiscardBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView actionbarDiscard, @NonNull TextView actionbarDone,
      @NonNull TextView toolbarTitle) {
    this.rootView = rootView;
    this.actionbarDiscard = actionbarDiscard;
    this.actionbarDone = actionbarDone;
    this.toolbarTitle = toolbarTitle;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }
}
