/*
 * Binds the dialog_stop_monitoring layout: a LinearLayout root with an HPDialogButton, a message
 * TextView and a title TextView. Inflating goes through inflate, which hands the new tree to bind.
 * bind can also be called on an existing tree, and either way a missing child ends in a
 * NullPointerException rather than a half-filled binding.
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

public final class DialogStopMonitoringBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final HPDialogButton btAccept;

  @NonNull
  public final TextView dialogMessage;

  @NonNull
  public final TextView dialogTitle;

  /**
   * Private, so every instance comes from bind after all three lookups have succeeded.
   */
  private DialogStopMonitoringBinding(@NonNull LinearLayout rootView,
      @NonNull HPDialogButton btAccept, @NonNull TextView dialogMessage,
      @NonNull TextView dialogTitle) {
    this.rootView = rootView;
    this.btAccept = btAccept;
    this.dialogMessage = dialogMessage;
    this.dialogTitle = dialogTitle;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogStopMonitoringBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogStopMonitoringBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_stop_monitoring, parent, false);
    // Attaching requires a non-null parent; passing null with true throws NullPointerException
    // here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogStopMonitoringBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by name.
    int id;
    missingId: {
      id = R.id.bt_accept;
      HPDialogButton btAccept = ViewBindings.findChildViewById(rootView, id);
      if (btAccept == null) {
        break missingId;
      }

      id = R.id.dialog_message;
      TextView dialogMessage = ViewBindings.findChildViewById(rootView, id);
      if (dialogMessage == null) {
        break missingId;
      }

      id = R.id.dialog_title;
      TextView dialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (dialogTitle == null) {
        break missingId;
      }

      return new DialogStopMonitoringBinding((LinearLayout) rootView, btAccept, dialogMessage,
          dialogTitle);
    }
    // Reached only through a break, with id still set to the lookup that failed. For example, if
    // bt_accept is found but dialog_message is not, id is R.id.dialog_message, and the message
    // names that view rather than dialog_title.
    String missingId2 = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId2));
  }
}
