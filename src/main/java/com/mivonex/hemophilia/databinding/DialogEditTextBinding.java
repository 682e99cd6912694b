/*
 * Wraps the dialog_edit_text layout, keeping its FrameLayout root and five named child views in
 * final fields so callers reach them without repeated lookups. Both inflate overloads build the
 * view tree and pass it to bind, and bind can also be called on a tree that already exists. bind
 * checks each view in a fixed order and either returns an instance with no null field or throws.
 */
package com.mivonex.hemophilia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.mivonex.hemophilia.R;
import com.mivonex.hemophilia.utils.views.HPDialogButton;

import androidx.viewbinding.ViewBindings;

public final class DialogEditTextBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final HPDialogButton btAccept;

  @NonNull
  public final HPDialogButton btCancel;

  @NonNull
  public final LinearLayout dialogContainerContent;

  @NonNull
  public final EditText editTextField;

  @NonNull
  public final TextView title;

  private DialogEditTextBinding(@NonNull FrameLayout rootView, @NonNull HPDialogButton btAccept,
      @NonNull HPDialogButton btCancel, @NonNull LinearLayout dialogContainerContent,
      @NonNull EditText editTextField, @NonNull TextView title) {
    this.rootView = rootView;
    this.btAccept = btAccept;
    this.btCancel = btCancel;
    this.dialogContainerContent = dialogContainerContent;
    this.editTextField = editTextField;
    this.title = title;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogEditTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogEditTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach set to false, so parent only supplies layout parameters;
    // attaching is done by the addView below. When attachToParent is true, parent must not be
    // null.
    View root = inflater.inflate(R.layout.dialog_edit_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogEditTextBinding bind(@NonNull View rootView) {
    // Declared before the labeled block so that after a break it still holds the id of the first
    // view that was not found.
    int id;
    missingId: {
      id = R.id.bt_accept;
      HPDialogButton btAccept = (HPDialogButton) ViewBindings.findChildViewById(rootView, id);
      if (btAccept == null) {
        break missingId;
      }

      id = R.id.bt_cancel;
      HPDialogButton btCancel = (HPDialogButton) ViewBindings.findChildViewById(rootView, id);
      if (btCancel == null) {
        break missingId;
      }

      id = R.id.dialogContainerContent;
      LinearLayout dialogContainerContent = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (dialogContainerContent == null) {
        break missingId;
      }

      id = R.id.edit_text_field;
      EditText editTextField = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (editTextField == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a FrameLayout; any other root type throws
      // ClassCastException.
      return new DialogEditTextBinding((FrameLayout) rootView, btAccept, btCancel,
          dialogContainerContent, editTextField, title);
    }
    // Reached only by a break. If bt_accept is found but bt_cancel is not, id still equals
    // R.id.bt_cancel, so the message carries that id's full resource name and the remaining three
    // lookups never run.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
