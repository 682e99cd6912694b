/*
 * Binds the dialog_add_custom_part layout, giving typed access to its cancel and ok
 * HPDialogButtons and the text_custom_body_part EditText. inflate inflates the resource and passes
 * the root to bind, which looks up the three children by id. bind builds the binding only when
 * every child is present; otherwise it throws, naming the first id that was missing.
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
import com.mivonex.hemophilia.utils.views.HPDialogButton;

import androidx.viewbinding.ViewBindings;

public final class DialogAddCustomPartBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final HPDialogButton cancel;

  @NonNull
  public final HPDialogButton ok;

  @NonNull
  public final EditText textCustomBodyPart;

  /**
   * Reached only from bind after every lookup succeeded, so each stored reference is non-null.
   */
  private DialogAddCustomPartBinding(@NonNull LinearLayout rootView,
      @NonNull HPDialogButton cancel, @NonNull HPDialogButton ok,
      @NonNull EditText textCustomBodyPart) {
    this.rootView = rootView;
    this.cancel = cancel;
    this.ok = ok;
    this.textCustomBodyPart = textCustomBodyPart;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAddCustomPartBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAddCustomPartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_add_custom_part, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAddCustomPartBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out to the error below with its id.
    int id;
    // The order cancel, ok, text_custom_body_part decides which id is reported when several are
    // absent; for example, a layout missing both ok and the text field gives an error naming ok.
    missingId: {
      id = R.id.cancel;
      HPDialogButton cancel = (HPDialogButton) ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.ok;
      HPDialogButton ok = (HPDialogButton) ViewBindings.findChildViewById(rootView, id);
      if (ok == null) {
        break missingId;
      }

      id = R.id.text_custom_body_part;
      EditText textCustomBodyPart = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (textCustomBodyPart == null) {
        break missingId;
      }

      // A root that is not a LinearLayout fails this cast with a ClassCastException.
      return new DialogAddCustomPartBinding((LinearLayout) rootView, cancel, ok,
          textCustomBodyPart);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
