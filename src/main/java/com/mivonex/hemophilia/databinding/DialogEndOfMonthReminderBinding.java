/*
 * Binds the dialog_end_of_month_reminder layout, keeping its LinearLayout root and two
 * HPDialogButton children, cancel and ok. inflate creates the tree and delegates to bind, which
 * finds both buttons or throws.
 */
package com.mivonex.hemophilia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.mivonex.hemophilia.R;
import com.mivonex.hemophilia.utils.views.HPDialogButton;

import androidx.viewbinding.ViewBindings;

public final class DialogEndOfMonthReminderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final HPDialogButton cancel;

  @NonNull
  public final HPDialogButton ok;

  private DialogEndOfMonthReminderBinding(@NonNull LinearLayout rootView,
      @NonNull HPDialogButton cancel, @NonNull HPDialogButton ok) {
    this.rootView = rootView;
    this.cancel = cancel;
    this.ok = ok;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogEndOfMonthReminderBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so nothing is attached and the root gets no layout parameters from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogEndOfMonthReminderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached and adds the root to parent only when attachToParent is true, which then
    // needs parent to be non-null.
    View root = inflater.inflate(R.layout.dialog_end_of_month_reminder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogEndOfMonthReminderBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // cancel is looked up before ok, so when both are missing the error names cancel.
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

      return new DialogEndOfMonthReminderBinding((LinearLayout) rootView, cancel, ok);
    }
    // id holds whichever button was missing first; getResourceName turns it into the full resource
    // name used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
