/*
 * Wraps the dialog_send_pdf_new layout, rooted in a LinearLayout, in a holder of six required
 * children: close and send HPDialogButtons, two label TextViews, the pdf_email EditText and the
 * pdf_range TextView. All entry points pass through bind, which returns a complete binding or
 * throws, naming the first missing id.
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

import com.mivonex.hemophilia.R;
import com.mivonex.hemophilia.utils.views.HPDialogButton;

import androidx.viewbinding.ViewBindings;

public final class DialogSendPdfNewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final HPDialogButton dialogClose;

  @NonNull
  public final TextView labelEmail;

  @NonNull
  public final TextView labelRange;

  /**
   * pdf_email and pdf_range are also bound by DialogSendPdfBinding, whose root is a
   * RelativeLayout; that layout's root passed here fails the LinearLayout cast in bind.
   */
  @NonNull
  public final EditText pdfEmail;

  @NonNull
  public final TextView pdfRange;

  @NonNull
  public final HPDialogButton send;

  private DialogSendPdfNewBinding(@NonNull LinearLayout rootView,
      @NonNull HPDialogButton dialogClose, @NonNull TextView labelEmail,
      @NonNull TextView labelRange, @NonNull EditText pdfEmail, @NonNull TextView pdfRange,
      @NonNull HPDialogButton send) {
    this.rootView = rootView;
    this.dialogClose = dialogClose;
    this.labelEmail = labelEmail;
    this.labelRange = labelRange;
    this.pdfEmail = pdfEmail;
    this.pdfRange = pdfRange;
    this.send = send;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSendPdfNewBinding inflate(@NonNull LayoutInflater inflater) {
    // Nothing is attached and no parent is given, so the root's layout_ attributes go unresolved.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSendPdfNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated detached. When attachToParent is true, the next step adds the root to
    // parent, which must then be non-null.
    View root = inflater.inflate(R.layout.dialog_send_pdf_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Any missing id throws only after the attach, with the root already placed in parent.
    return bind(root);
  }

  @NonNull
  public static DialogSendPdfNewBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first one missing is reported by its resource name.
    int id;
    missingId: {
      // First lookup; if dialog_close is absent, the error names it and no other child is looked
      // up.
      HPDialogButton dialogClose = (HPDialogButton) ViewBindings.findChildViewById(rootView, R.id.dialog_close);
      if (dialogClose == null) {
        id = R.id.dialog_close;
        break missingId;
      }

      TextView labelEmail = (TextView) ViewBindings.findChildViewById(rootView, R.id.label_email);
      if (labelEmail == null) {
        id = R.id.label_email;
        break missingId;
      }

      TextView labelRange = (TextView) ViewBindings.findChildViewById(rootView, R.id.label_range);
      if (labelRange == null) {
        id = R.id.label_range;
        break missingId;
      }

      // Cast before the null check: a non-EditText under pdf_email throws ClassCastException
      // rather than the missing-view error.
      EditText pdfEmail = (EditText) ViewBindings.findChildViewById(rootView, R.id.pdf_email);
      if (pdfEmail == null) {
        id = R.id.pdf_email;
        break missingId;
      }

      TextView pdfRange = (TextView) ViewBindings.findChildViewById(rootView, R.id.pdf_range);
      if (pdfRange == null) {
        id = R.id.pdf_range;
        break missingId;
      }

      HPDialogButton send = (HPDialogButton) ViewBindings.findChildViewById(rootView, R.id.send);
      if (send == null) {
        id = R.id.send;
        break missingId;
      }

      // Reached only with all six children found; the root cast needs a LinearLayout.
      return new DialogSendPdfNewBinding((LinearLayout) rootView, dialogClose, labelEmail,
          labelRange, pdfEmail, pdfRange, send);
    }
    // The resource name, in package:type/entry form, makes the message name the id, for example
    // ending in id/send.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
