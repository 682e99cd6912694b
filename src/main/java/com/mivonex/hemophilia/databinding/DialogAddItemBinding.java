/*
 * Binds the dialog_add_item layout, whose LinearLayout root contains one required EditText,
 * dialog_value. inflate produces the view tree and delegates to bind, which returns the binding or
 * throws a NullPointerException naming dialog_value when it is not found.
 */
package com.mivonex.hemophilia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.mivonex.hemophilia.R;

import androidx.viewbinding.ViewBindings;

public final class DialogAddItemBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText dialogValue;

  private DialogAddItemBinding(@NonNull LinearLayout rootView, @NonNull EditText dialogValue) {
    this.rootView = rootView;
    this.dialogValue = dialogValue;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAddItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAddItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets its layout params apply while still returning
    // the layout root. With attachToParent true the root is then added to parent, which must be
    // non-null.
    View root = inflater.inflate(R.layout.dialog_add_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAddItemBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out to the error below with its id.
    int id;
    missingId: {
      id = R.id.dialog_value;
      EditText dialogValue = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (dialogValue == null) {
        break missingId;
      }

      // Reached only when dialog_value exists; the root must be a LinearLayout for the cast to
      // succeed.
      return new DialogAddItemBinding((LinearLayout) rootView, dialogValue);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
