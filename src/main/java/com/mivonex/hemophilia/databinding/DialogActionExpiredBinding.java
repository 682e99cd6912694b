/*
 * Binds the dialog_action_expired layout, whose LinearLayout root holds a single required
 * HPDialogButton with id ok. Both inflate overloads end in bind, which returns the binding or
 * throws, naming the ok id, when that button is absent.
 */
package com.mivonex.hemophilia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.mivonex.hemophilia.R;
import com.mivonex.hemophilia.utils.views.HPDialogButton;

import androidx.viewbinding.ViewBindings;

public final class DialogActionExpiredBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final HPDialogButton ok;

  private DialogActionExpiredBinding(@NonNull LinearLayout rootView, @NonNull HPDialogButton ok) {
    this.rootView = rootView;
    this.ok = ok;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogActionExpiredBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogActionExpiredBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When given, parent only shapes layout params here; with attachToParent true it must be
    // non-null because addView is called on it.
    View root = inflater.inflate(R.layout.dialog_action_expired, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogActionExpiredBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out to the error below with its id.
    int id;
    missingId: {
      id = R.id.ok;
      HPDialogButton ok = (HPDialogButton) ViewBindings.findChildViewById(rootView, id);
      if (ok == null) {
        break missingId;
      }

      // The root must be a LinearLayout; otherwise this cast throws a ClassCastException.
      return new DialogActionExpiredBinding((LinearLayout) rootView, ok);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
