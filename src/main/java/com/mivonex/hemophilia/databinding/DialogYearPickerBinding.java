/*
 * Holds typed references into the dialog_year_picker layout: accept and cancel HPDialogButtons, a
 * content ConstraintLayout, a title TextView and an EditText, all below a LinearLayout root.
 * Instances are built only through bind, which is called directly or from inflate and looks up the
 * five children by id. It returns a binding only when each child exists; otherwise it throws
 * NullPointerException with the resource name of the first one that is absent.
 */
package com.mivonex.hemophilia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.mivonex.hemophilia.R;
import com.mivonex.hemophilia.utils.views.HPDialogButton;

public final class DialogYearPickerBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final HPDialogButton btAccept;

  @NonNull
  public final HPDialogButton btCancel;

  /**
   * A ConstraintLayout child looked up by id, distinct from the LinearLayout root returned by
   * getRoot.
   */
  @NonNull
  public final ConstraintLayout dialogContainerContent;

  @NonNull
  public final TextView title;

  /**
   * EditText for R.id.year; the binding holds only the reference and neither reads nor checks its
   * text.
   */
  @NonNull
  public final EditText year;

  /**
   * Private; only bind creates instances, after all five lookups succeed.
   */
  private DialogYearPickerBinding(@NonNull LinearLayout rootView,
      @NonNull HPDialogButton btAccept, @NonNull HPDialogButton btCancel,
      @NonNull ConstraintLayout dialogContainerContent, @NonNull TextView title,
      @NonNull EditText year) {
    this.rootView = rootView;
    this.btAccept = btAccept;
    this.btCancel = btCancel;
    this.dialogContainerContent = dialogContainerContent;
    this.title = title;
    this.year = year;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogYearPickerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogYearPickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies LayoutParams for the root, but attachToRoot stays false so the call
    // returns the root view that bind expects.
    View root = inflater.inflate(R.layout.dialog_year_picker, parent, false);
    // Passing true with a null parent throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogYearPickerBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by name.
    int id;
    missingId: {
      id = R.id.bt_accept;
      HPDialogButton btAccept = ViewBindings.findChildViewById(rootView, id);
      if (btAccept == null) {
        break missingId;
      }

      id = R.id.bt_cancel;
      HPDialogButton btCancel = ViewBindings.findChildViewById(rootView, id);
      if (btCancel == null) {
        break missingId;
      }

      id = R.id.dialog_container_content;
      ConstraintLayout dialogContainerContent = ViewBindings.findChildViewById(rootView, id);
      if (dialogContainerContent == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.year;
      EditText year = ViewBindings.findChildViewById(rootView, id);
      if (year == null) {
        break missingId;
      }

      return new DialogYearPickerBinding((LinearLayout) rootView, btAccept, btCancel,
          dialogContainerContent, title, year);
    }
    // id holds whichever lookup broke out. For example, a layout lacking only R.id.title reaches
    // here with id set to R.id.title, and year is never looked up.
    String missingId2 = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId2));
  }
}
