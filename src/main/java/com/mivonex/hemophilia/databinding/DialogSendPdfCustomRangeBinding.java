/*
 * Wraps the dialog_send_pdf_custom_range layout, rooted in a LinearLayout, in a holder of eleven
 * required children: two HPDialogButtons, two RelativeLayouts and seven TextViews split across a
 * from side, a to side and a title. Either inflate overload ends in bind. bind finds the children
 * in declaration order and either builds the binding or throws, naming the first missing id. The
 * references are final and set once by the private constructor.
 */
package com.mivonex.hemophilia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.mivonex.hemophilia.R;
import com.mivonex.hemophilia.utils.views.HPDialogButton;

import androidx.viewbinding.ViewBindings;

public final class DialogSendPdfCustomRangeBinding implements ViewBinding {
  /**
   * Returned by getRoot as a LinearLayout, so the layout's root must stay a LinearLayout for the
   * cast in bind to pass.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final HPDialogButton dialogSendPdfCustomAccept;

  /**
   * Bound as TextView despite its name, so any TextView subclass in the layout, Button included,
   * passes the cast.
   */
  @NonNull
  public final TextView dialogSendPdfCustomButtonFrom;

  @NonNull
  public final TextView dialogSendPdfCustomButtonTo;

  @NonNull
  public final HPDialogButton dialogSendPdfCustomCancel;

  /**
   * The from and to containers are checked separately, so a layout that lacks only the to side
   * still fails bind.
   */
  @NonNull
  public final RelativeLayout dialogSendPdfCustomLayoutFrom;

  @NonNull
  public final RelativeLayout dialogSendPdfCustomLayoutTo;

  @NonNull
  public final TextView dialogSendPdfCustomTextviewTextFrom;

  @NonNull
  public final TextView dialogSendPdfCustomTextviewTextFromTitle;

  @NonNull
  public final TextView dialogSendPdfCustomTextviewTextToTitle;

  /**
   * Its id, dialog_send_pdf_custom_textview_to_to, does not follow the textview_text_from shape of
   * its from-side counterpart, so a search for one pattern misses the other.
   */
  @NonNull
  public final TextView dialogSendPdfCustomTextviewToTo;

  @NonNull
  public final TextView dialogSendPdfCustomTvTitle;

  /**
   * Private; only bind creates instances, after each of the eleven lookups has returned non-null.
   */
  private DialogSendPdfCustomRangeBinding(@NonNull LinearLayout rootView,
      @NonNull HPDialogButton dialogSendPdfCustomAccept,
      @NonNull TextView dialogSendPdfCustomButtonFrom,
      @NonNull TextView dialogSendPdfCustomButtonTo,
      @NonNull HPDialogButton dialogSendPdfCustomCancel,
      @NonNull RelativeLayout dialogSendPdfCustomLayoutFrom,
      @NonNull RelativeLayout dialogSendPdfCustomLayoutTo,
      @NonNull TextView dialogSendPdfCustomTextviewTextFrom,
      @NonNull TextView dialogSendPdfCustomTextviewTextFromTitle,
      @NonNull TextView dialogSendPdfCustomTextviewTextToTitle,
      @NonNull TextView dialogSendPdfCustomTextviewToTo, @NonNull TextView dialogSendPdfCustomTvTitle) {
    this.rootView = rootView;
    this.dialogSendPdfCustomAccept = dialogSendPdfCustomAccept;
    this.dialogSendPdfCustomButtonFrom = dialogSendPdfCustomButtonFrom;
    this.dialogSendPdfCustomButtonTo = dialogSendPdfCustomButtonTo;
    this.dialogSendPdfCustomCancel = dialogSendPdfCustomCancel;
    this.dialogSendPdfCustomLayoutFrom = dialogSendPdfCustomLayoutFrom;
    this.dialogSendPdfCustomLayoutTo = dialogSendPdfCustomLayoutTo;
    this.dialogSendPdfCustomTextviewTextFrom = dialogSendPdfCustomTextviewTextFrom;
    this.dialogSendPdfCustomTextviewTextFromTitle = dialogSendPdfCustomTextviewTextFromTitle;
    this.dialogSendPdfCustomTextviewTextToTitle = dialogSendPdfCustomTextviewTextToTitle;
    this.dialogSendPdfCustomTextviewToTo = dialogSendPdfCustomTextviewToTo;
    this.dialogSendPdfCustomTvTitle = dialogSendPdfCustomTvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSendPdfCustomRangeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attach, so the root's layout_ attributes are not applied
    // against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSendPdfCustomRangeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here; parent, if given, only lets it build layout params for the
    // root.
    View root = inflater.inflate(R.layout.dialog_send_pdf_custom_range, parent, false);
    if (attachToParent) {
      // Only runs when attachToParent is true, and then parent must be non-null or addView throws
      // NullPointerException.
      parent.addView(root);
    }
    // bind runs after the attach, so a layout missing a required id throws with the root already
    // inside parent.
    return bind(root);
  }

  @NonNull
  public static DialogSendPdfCustomRangeBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first one missing is reported by its resource name.
    int id;
    // Each failed lookup sets id and breaks out to the shared error path, skipping the return. id
    // is assigned before every break, so the error path always has it.
    missingId: {
      // Lookups cover rootView's descendants, not rootView itself. The order here decides the
      // report: with both buttons absent, only dialog_send_pdf_custom_accept is named.
      HPDialogButton dialogSendPdfCustomAccept = (HPDialogButton) ViewBindings.findChildViewById(rootView, R.id.dialog_send_pdf_custom_accept);
      if (dialogSendPdfCustomAccept == null) {
        id = R.id.dialog_send_pdf_custom_accept;
        break missingId;
      }

      // The cast runs before the null check, so a non-TextView under this id throws
      // ClassCastException, not the missing-view error.
      TextView dialogSendPdfCustomButtonFrom = (TextView) ViewBindings.findChildViewById(rootView, R.id.dialog_send_pdf_custom_button_from);
      if (dialogSendPdfCustomButtonFrom == null) {
        id = R.id.dialog_send_pdf_custom_button_from;
        break missingId;
      }

      TextView dialogSendPdfCustomButtonTo = (TextView) ViewBindings.findChildViewById(rootView, R.id.dialog_send_pdf_custom_button_to);
      if (dialogSendPdfCustomButtonTo == null) {
        id = R.id.dialog_send_pdf_custom_button_to;
        break missingId;
      }

      HPDialogButton dialogSendPdfCustomCancel = (HPDialogButton) ViewBindings.findChildViewById(rootView, R.id.dialog_send_pdf_custom_cancel);
      if (dialogSendPdfCustomCancel == null) {
        id = R.id.dialog_send_pdf_custom_cancel;
        break missingId;
      }

      RelativeLayout dialogSendPdfCustomLayoutFrom = (RelativeLayout) ViewBindings.findChildViewById(rootView, R.id.dialog_send_pdf_custom_layout_from);
      if (dialogSendPdfCustomLayoutFrom == null) {
        id = R.id.dialog_send_pdf_custom_layout_from;
        break missingId;
      }

      RelativeLayout dialogSendPdfCustomLayoutTo = (RelativeLayout) ViewBindings.findChildViewById(rootView, R.id.dialog_send_pdf_custom_layout_to);
      if (dialogSendPdfCustomLayoutTo == null) {
        id = R.id.dialog_send_pdf_custom_layout_to;
        break missingId;
      }

      TextView dialogSendPdfCustomTextviewTextFrom = (TextView) ViewBindings.findChildViewById(rootView, R.id.dialog_send_pdf_custom_textview_text_from);
      if (dialogSendPdfCustomTextviewTextFrom == null) {
        id = R.id.dialog_send_pdf_custom_textview_text_from;
        break missingId;
      }

      TextView dialogSendPdfCustomTextviewTextFromTitle = (TextView) ViewBindings.findChildViewById(rootView, R.id.dialog_send_pdf_custom_textview_text_from_title);
      if (dialogSendPdfCustomTextviewTextFromTitle == null) {
        id = R.id.dialog_send_pdf_custom_textview_text_from_title;
        break missingId;
      }

      TextView dialogSendPdfCustomTextviewTextToTitle = (TextView) ViewBindings.findChildViewById(rootView, R.id.dialog_send_pdf_custom_textview_text_to_title);
      if (dialogSendPdfCustomTextviewTextToTitle == null) {
        id = R.id.dialog_send_pdf_custom_textview_text_to_title;
        break missingId;
      }

      TextView dialogSendPdfCustomTextviewToTo = (TextView) ViewBindings.findChildViewById(rootView, R.id.dialog_send_pdf_custom_textview_to_to);
      if (dialogSendPdfCustomTextviewToTo == null) {
        id = R.id.dialog_send_pdf_custom_textview_to_to;
        break missingId;
      }

      TextView dialogSendPdfCustomTvTitle = (TextView) ViewBindings.findChildViewById(rootView, R.id.dialog_send_pdf_custom_tv_title);
      if (dialogSendPdfCustomTvTitle == null) {
        id = R.id.dialog_send_pdf_custom_tv_title;
        break missingId;
      }

      // Reached only when all eleven children exist; a root other than a LinearLayout throws
      // ClassCastException here.
      return new DialogSendPdfCustomRangeBinding((LinearLayout) rootView,
          dialogSendPdfCustomAccept, dialogSendPdfCustomButtonFrom, dialogSendPdfCustomButtonTo,
          dialogSendPdfCustomCancel, dialogSendPdfCustomLayoutFrom, dialogSendPdfCustomLayoutTo,
          dialogSendPdfCustomTextviewTextFrom, dialogSendPdfCustomTextviewTextFromTitle,
          dialogSendPdfCustomTextviewTextToTitle, dialogSendPdfCustomTextviewToTo,
          dialogSendPdfCustomTvTitle);
    }
    // Turns the integer id into its package:type/entry name, for example ending in
    // id/dialog_send_pdf_custom_cancel, for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // An unchecked exception, so a mismatch between layout and binding surfaces on first inflate
    // or bind rather than being forced on callers.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
