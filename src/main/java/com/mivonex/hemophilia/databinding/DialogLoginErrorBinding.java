/*
 * Binds the dialog_login_error layout, holding its LinearLayout root, a title TextView and one
 * HPDialogButton. inflate builds the tree and passes it to bind, which finds both children or
 * throws.
 */
package com.mivonex.hemophilia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.mivonex.hemophilia.R;
import com.mivonex.hemophilia.utils.views.HPDialogButton;

import androidx.viewbinding.ViewBindings;

public final class DialogLoginErrorBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView dialogTitle;

  @NonNull
  public final HPDialogButton ok;

  private DialogLoginErrorBinding(@NonNull LinearLayout rootView, @NonNull TextView dialogTitle,
      @NonNull HPDialogButton ok) {
    this.rootView = rootView;
    this.dialogTitle = dialogTitle;
    this.ok = ok;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLoginErrorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLoginErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached; the optional addView afterwards needs parent to be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_login_error, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLoginErrorBinding bind(@NonNull View rootView) {
    int id;
    // dialog_title is checked before ok, so whichever is missing first is the one named in the
    // error.
    missingId: {
      id = R.id.dialog_title;
      TextView dialogTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (dialogTitle == null) {
        break missingId;
      }

      id = R.id.ok;
      HPDialogButton ok = (HPDialogButton) ViewBindings.findChildViewById(rootView, id);
      if (ok == null) {
        break missingId;
      }

      // Reached only when both views exist; rootView must be a LinearLayout.
      return new DialogLoginErrorBinding((LinearLayout) rootView, dialogTitle, ok);
    }
    // id still holds the failing lookup's id, which getResourceName expands to the full name used
    // in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
