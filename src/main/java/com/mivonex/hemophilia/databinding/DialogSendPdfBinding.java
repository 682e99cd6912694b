/*
 * Wraps the dialog_send_pdf layout, rooted in a RelativeLayout, in a holder of two required
 * children: the EditText pdf_email and the TextView pdf_range. Every entry point reaches bind,
 * which returns the binding once both children are found or throws, naming the first absent id.
 */
package com.mivonex.hemophilia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.mivonex.hemophilia.R;

import androidx.viewbinding.ViewBindings;

public final class DialogSendPdfBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * pdf_email and pdf_range are also bound by DialogSendPdfNewBinding. The roots differ
   * (RelativeLayout here, LinearLayout there), so one layout's root fails the other's bind cast.
   */
  @NonNull
  public final EditText pdfEmail;

  @NonNull
  public final TextView pdfRange;

  private DialogSendPdfBinding(@NonNull RelativeLayout rootView, @NonNull EditText pdfEmail,
      @NonNull TextView pdfRange) {
    this.rootView = rootView;
    this.pdfEmail = pdfEmail;
    this.pdfRange = pdfRange;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSendPdfBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSendPdfBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here; when attachToParent is true the root is added afterwards,
    // which needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_send_pdf, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSendPdfBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first one missing is reported by its resource name.
    int id;
    missingId: {
      EditText pdfEmail = (EditText) ViewBindings.findChildViewById(rootView, R.id.pdf_email);
      if (pdfEmail == null) {
        id = R.id.pdf_email;
        break missingId;
      }

      // Reached only if pdf_email was found; when both are missing, the error names pdf_email
      // alone.
      TextView pdfRange = (TextView) ViewBindings.findChildViewById(rootView, R.id.pdf_range);
      if (pdfRange == null) {
        id = R.id.pdf_range;
        break missingId;
      }

      // The cast needs the layout's root to be a RelativeLayout, or bind throws
      // ClassCastException.
      return new DialogSendPdfBinding((RelativeLayout) rootView, pdfEmail, pdfRange);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
