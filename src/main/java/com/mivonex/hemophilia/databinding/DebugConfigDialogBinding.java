/*
 * Binds the debug_config_dialog layout: inflate builds the view tree from the resource and passes
 * its root to bind. bind finds the container and the dialog title by id and returns a binding
 * holding both plus the FrameLayout root. If either child is absent, bind throws a
 * NullPointerException with the resource name of the first id it could not find.
 */
package com.mivonex.hemophilia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.mivonex.hemophilia.R;

import androidx.viewbinding.ViewBindings;

public final class DebugConfigDialogBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final TextView dialogTitle;

  private DebugConfigDialogBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout container, @NonNull TextView dialogTitle) {
    this.rootView = rootView;
    this.container = container;
    this.dialogTitle = dialogTitle;
  }

  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DebugConfigDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DebugConfigDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes inflate return the layout's root, which bind
    // expects, while parent still supplies layout params; attaching is then done by hand.
    View root = inflater.inflate(R.layout.debug_config_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DebugConfigDialogBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out to the error below with its id.
    int id;
    missingId: {
      id = R.id.container;
      LinearLayout container = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.dialog_title;
      TextView dialogTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (dialogTitle == null) {
        break missingId;
      }

      // Both children have been found at this point; the root cast requires a FrameLayout.
      return new DebugConfigDialogBinding((FrameLayout) rootView, container, dialogTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
