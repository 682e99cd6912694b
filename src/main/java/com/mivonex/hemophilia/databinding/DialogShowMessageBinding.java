/*
 * Wraps the views of the dialog_show_message layout, a LinearLayout root holding an HPDialogButton
 * and a title TextView, behind typed final fields. Both inflate overloads end in bind, and bind is
 * the only caller of the private constructor, so an instance exists only after every required
 * child has been found. A missing child stops construction with a NullPointerException that
 * carries the child's resource name.
 */
package com.mivonex.hemophilia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.mivonex.hemophilia.R;
import com.mivonex.hemophilia.utils.views.HPDialogButton;

public final class DialogShowMessageBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final HPDialogButton dialogButton;

  @NonNull
  public final TextView dialogTitle;

  private DialogShowMessageBinding(@NonNull LinearLayout rootView,
      @NonNull HPDialogButton dialogButton, @NonNull TextView dialogTitle) {
    this.rootView = rootView;
    this.dialogButton = dialogButton;
    this.dialogTitle = dialogTitle;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogShowMessageBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no container to build LayoutParams from, so the root's
    // layout_ attributes are dropped and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogShowMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that the returned view is the layout root itself. The parent is
    // passed only to build the root's LayoutParams, and attaching happens below.
    View root = inflater.inflate(R.layout.dialog_show_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogShowMessageBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by name.
    int id;
    missingId: {
      id = R.id.dialog_button;
      HPDialogButton dialogButton = ViewBindings.findChildViewById(rootView, id);
      if (dialogButton == null) {
        break missingId;
      }

      id = R.id.dialog_title;
      TextView dialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (dialogTitle == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout; any other root type throws
      // ClassCastException.
      return new DialogShowMessageBinding((LinearLayout) rootView, dialogButton, dialogTitle);
    }
    String missingId2 = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId2));
  }
}
