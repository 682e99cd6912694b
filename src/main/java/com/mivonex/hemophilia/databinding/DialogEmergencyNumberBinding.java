/*
 * Binds the dialog_emergency_number layout: a LinearLayout root holding a title, a phone label, a
 * phone EditText, a TextInputLayout and two dialog buttons. The inflate overloads create the tree
 * and call bind, which looks up the six child views by id in a fixed order and stores them in
 * final fields. A missing view stops the lookups and raises a NullPointerException naming that
 * view's resource, so a returned binding never has a null field.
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
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textfield.TextInputLayout;
import com.mivonex.hemophilia.R;
import com.mivonex.hemophilia.utils.views.HPDialogButton;

import androidx.viewbinding.ViewBindings;

public final class DialogEmergencyNumberBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The EditText and the TextInputLayout have separate ids and are held separately; both must be
   * present for bind to succeed.
   */
  @NonNull
  public final EditText dialogEmergencyNumberEtPhone;

  @NonNull
  public final TextInputLayout dialogEmergencyNumberTextinputPhone;

  @NonNull
  public final HPDialogButton dialogEmergencyNumberTvAccept;

  @NonNull
  public final HPDialogButton dialogEmergencyNumberTvCancel;

  @NonNull
  public final TextView dialogEmergencyNumberTvTitle;

  @NonNull
  public final TextView labelPhone;

  /**
   * Private; bind is the only caller and passes views it has already checked to be non-null.
   */
  private DialogEmergencyNumberBinding(@NonNull LinearLayout rootView,
      @NonNull EditText dialogEmergencyNumberEtPhone,
      @NonNull TextInputLayout dialogEmergencyNumberTextinputPhone,
      @NonNull HPDialogButton dialogEmergencyNumberTvAccept,
      @NonNull HPDialogButton dialogEmergencyNumberTvCancel,
      @NonNull TextView dialogEmergencyNumberTvTitle, @NonNull TextView labelPhone) {
    this.rootView = rootView;
    this.dialogEmergencyNumberEtPhone = dialogEmergencyNumberEtPhone;
    this.dialogEmergencyNumberTextinputPhone = dialogEmergencyNumberTextinputPhone;
    this.dialogEmergencyNumberTvAccept = dialogEmergencyNumberTvAccept;
    this.dialogEmergencyNumberTvCancel = dialogEmergencyNumberTvCancel;
    this.dialogEmergencyNumberTvTitle = dialogEmergencyNumberTvTitle;
    this.labelPhone = labelPhone;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogEmergencyNumberBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogEmergencyNumberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is always false in this call; when attachToParent is true the root is added to parent
    // afterwards, which needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_emergency_number, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogEmergencyNumberBinding bind(@NonNull View rootView) {
    // Holds the id under test; after a break from the block it still names the view that was
    // missing.
    int id;
    missingId: {
      id = R.id.dialog_emergency_number_et_phone;
      // The phone field is checked first, so if both it and the TextInputLayout are missing, the
      // error names dialog_emergency_number_et_phone.
      EditText dialogEmergencyNumberEtPhone = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (dialogEmergencyNumberEtPhone == null) {
        break missingId;
      }

      id = R.id.dialog_emergency_number_textinput_phone;
      // The cast throws ClassCastException if the view under this id is not a TextInputLayout.
      TextInputLayout dialogEmergencyNumberTextinputPhone =
          (TextInputLayout) ViewBindings.findChildViewById(rootView, id);
      if (dialogEmergencyNumberTextinputPhone == null) {
        break missingId;
      }

      id = R.id.dialog_emergency_number_tv_accept;
      HPDialogButton dialogEmergencyNumberTvAccept =
          (HPDialogButton) ViewBindings.findChildViewById(rootView, id);
      if (dialogEmergencyNumberTvAccept == null) {
        break missingId;
      }

      id = R.id.dialog_emergency_number_tv_cancel;
      HPDialogButton dialogEmergencyNumberTvCancel =
          (HPDialogButton) ViewBindings.findChildViewById(rootView, id);
      if (dialogEmergencyNumberTvCancel == null) {
        break missingId;
      }

      id = R.id.dialog_emergency_number_tv_title;
      TextView dialogEmergencyNumberTvTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (dialogEmergencyNumberTvTitle == null) {
        break missingId;
      }

      id = R.id.label_phone;
      TextView labelPhone = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (labelPhone == null) {
        break missingId;
      }

      // Runs only when all six lookups found a view; the cast requires the layout root to be a
      // LinearLayout.
      return new DialogEmergencyNumberBinding((LinearLayout) rootView, dialogEmergencyNumberEtPhone,
          dialogEmergencyNumberTextinputPhone, dialogEmergencyNumberTvAccept,
          dialogEmergencyNumberTvCancel, dialogEmergencyNumberTvTitle, labelPhone);
    }
    // For example, if label_phone alone is missing, the five earlier lookups pass, id equals
    // R.id.label_phone, and the message ends with that id's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
