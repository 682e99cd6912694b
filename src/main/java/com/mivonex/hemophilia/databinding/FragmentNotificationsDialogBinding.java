/*
 * Binds the fragment_notifications_dialog layout's views to typed fields: a title, a body and an
 * image, positive and skip buttons, and a ConstraintLayout Guideline. Every instance comes through
 * bind. bind resolves six ids in a fixed order and either builds the binding or throws, naming the
 * first missing one.
 */
package com.mivonex.hemophilia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.mivonex.hemophilia.R;
import com.mivonex.hemophilia.utils.views.HPButton;

import androidx.viewbinding.ViewBindings;

public final class FragmentNotificationsDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final HPButton dialogActionPositive;

  @NonNull
  public final HPButton dialogActionSkip;

  @NonNull
  public final TextView dialogBody;

  @NonNull
  public final ImageView dialogImage;

  @NonNull
  public final TextView dialogTitle;

  /**
   * A Guideline is a view too, so it is looked up and can trigger the missing-view error just like
   * the visible children.
   */
  @NonNull
  public final Guideline guidelineActions;

  private FragmentNotificationsDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull HPButton dialogActionPositive, @NonNull HPButton dialogActionSkip,
      @NonNull TextView dialogBody, @NonNull ImageView dialogImage, @NonNull TextView dialogTitle,
      @NonNull Guideline guidelineActions) {
    this.rootView = rootView;
    this.dialogActionPositive = dialogActionPositive;
    this.dialogActionSkip = dialogActionSkip;
    this.dialogBody = dialogBody;
    this.dialogImage = dialogImage;
    this.dialogTitle = dialogTitle;
    this.guidelineActions = guidelineActions;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNotificationsDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a detached root with no parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNotificationsDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment happens only through the addView below; with attachToParent true, the parent must
    // not be null.
    View root = inflater.inflate(R.layout.fragment_notifications_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNotificationsDialogBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Lookup order sets which id is reported: with dialog_body and dialog_title both missing, only
    // dialog_body is named.
    missingId: {
      id = R.id.dialog_action_positive;
      HPButton dialogActionPositive = ViewBindings.findChildViewById(rootView, id);
      if (dialogActionPositive == null) {
        break missingId;
      }

      id = R.id.dialog_action_skip;
      HPButton dialogActionSkip = ViewBindings.findChildViewById(rootView, id);
      if (dialogActionSkip == null) {
        break missingId;
      }

      id = R.id.dialog_body;
      TextView dialogBody = ViewBindings.findChildViewById(rootView, id);
      if (dialogBody == null) {
        break missingId;
      }

      id = R.id.dialog_image;
      ImageView dialogImage = ViewBindings.findChildViewById(rootView, id);
      if (dialogImage == null) {
        break missingId;
      }

      id = R.id.dialog_title;
      TextView dialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (dialogTitle == null) {
        break missingId;
      }

      id = R.id.guideline_actions;
      Guideline guidelineActions = ViewBindings.findChildViewById(rootView, id);
      if (guidelineActions == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a ConstraintLayout.
      return new FragmentNotificationsDialogBinding((ConstraintLayout) rootView,
          dialogActionPositive, dialogActionSkip, dialogBody, dialogImage, dialogTitle,
          guidelineActions);
    }
    // Converts the failed id to its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
