/*
 * Wraps the dialog_scan_medication layout, rooted in a ConstraintLayout, in a holder of fifteen
 * required child views spread over close, scanner, details, error and instructions areas. Callers
 * either inflate through one of the two overloads or wrap an existing tree with bind, and every
 * path ends in bind. bind resolves the children in a fixed order and then either builds the
 * binding or throws for the first absent id. The references are final and set once by the private
 * constructor, so each field always points at the view found during bind.
 */
package com.mivonex.hemophilia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.mivonex.hemophilia.R;
import com.mivonex.hemophilia.utils.views.HPButton;

import androidx.viewbinding.ViewBindings;

public final class DialogScanMedicationBinding implements ViewBinding {
  /**
   * Private and reachable only through getRoot, which returns it as a ConstraintLayout rather than
   * a plain View, so callers can use constraint-specific calls without a cast.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView activityBelritraIvClose;

  /**
   * Typed as FrameLayout, so the view under this id must be a FrameLayout or a subclass; anything
   * else makes the cast in bind throw ClassCastException.
   */
  @NonNull
  public final FrameLayout activityBelritraLayoutContentScanner;

  @NonNull
  public final ConstraintLayout fragmentScanDetailsPanel;

  /**
   * A plain Button, unlike scanInformationContinue, which must be an HPButton; changing either
   * widget class in the layout also needs the field type here changed.
   */
  @NonNull
  public final Button fragmentScanErrorAction;

  @NonNull
  public final TextView fragmentScanErrorMessage;

  @NonNull
  public final ConstraintLayout fragmentScanErrorPanel;

  @NonNull
  public final Button fragmentScanErrorSendFeedback;

  @NonNull
  public final ImageView fragmentScanInstructionsImage;

  @NonNull
  public final TextView fragmentScanInstructionsMessage;

  @NonNull
  public final ConstraintLayout fragmentScanInstructionsPanel;

  /**
   * Bound as LinearLayout, while the matching error-side send-feedback control is a Button, so the
   * two feedback controls cannot share a widget type in the layout.
   */
  @NonNull
  public final LinearLayout fragmentScanInstructionsSendFeedback;

  /**
   * A ConstraintLayout helper rather than a visible widget, yet still required here: if it is
   * removed from the layout, bind fails even though nothing else references it.
   */
  @NonNull
  public final Guideline guideline;

  @NonNull
  public final HPButton scanInformationContinue;

  @NonNull
  public final TextView scanInformationDetails;

  /**
   * Declared as plain View, so any widget class under R.id.view is accepted, and only a missing id
   * can make this lookup fail.
   */
  @NonNull
  public final View view;

  private DialogScanMedicationBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView activityBelritraIvClose,
      @NonNull FrameLayout activityBelritraLayoutContentScanner,
      @NonNull ConstraintLayout fragmentScanDetailsPanel, @NonNull Button fragmentScanErrorAction,
      @NonNull TextView fragmentScanErrorMessage, @NonNull ConstraintLayout fragmentScanErrorPanel,
      @NonNull Button fragmentScanErrorSendFeedback, @NonNull ImageView fragmentScanInstructionsImage,
      @NonNull TextView fragmentScanInstructionsMessage,
      @NonNull ConstraintLayout fragmentScanInstructionsPanel,
      @NonNull LinearLayout fragmentScanInstructionsSendFeedback, @NonNull Guideline guideline,
      @NonNull HPButton scanInformationContinue, @NonNull TextView scanInformationDetails,
      @NonNull View view) {
    this.rootView = rootView;
    this.activityBelritraIvClose = activityBelritraIvClose;
    this.activityBelritraLayoutContentScanner = activityBelritraLayoutContentScanner;
    this.fragmentScanDetailsPanel = fragmentScanDetailsPanel;
    this.fragmentScanErrorAction = fragmentScanErrorAction;
    this.fragmentScanErrorMessage = fragmentScanErrorMessage;
    this.fragmentScanErrorPanel = fragmentScanErrorPanel;
    this.fragmentScanErrorSendFeedback = fragmentScanErrorSendFeedback;
    this.fragmentScanInstructionsImage = fragmentScanInstructionsImage;
    this.fragmentScanInstructionsMessage = fragmentScanInstructionsMessage;
    this.fragmentScanInstructionsPanel = fragmentScanInstructionsPanel;
    this.fragmentScanInstructionsSendFeedback = fragmentScanInstructionsSendFeedback;
    this.guideline = guideline;
    this.scanInformationContinue = scanInformationContinue;
    this.scanInformationDetails = scanInformationDetails;
    this.view = view;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * No parent is passed, so the root's layout_ attributes have nothing to be resolved against, and
   * the view is returned detached.
   */
  @NonNull
  public static DialogScanMedicationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogScanMedicationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. Passing parent still lets the inflater build layout
    // params for the root, and attaching happens in the next step instead.
    View root = inflater.inflate(R.layout.dialog_scan_medication, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true; parent must then be non-null, since addView is
      // called on it directly.
      parent.addView(root);
    }
    // bind runs after any attach, so a layout that lacks a required id throws only after its root
    // has already been added to parent.
    return bind(root);
  }

  @NonNull
  public static DialogScanMedicationBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first one missing is reported by its resource name.
    int id;
    // The labeled block lets each failed lookup record its id and jump past the return to the
    // shared error path. Every break is preceded by an assignment, so id is set whenever the code
    // below the block runs.
    missingId: {
      // Lookups search among rootView's descendants, not rootView itself. Their order decides
      // which id is reported: if both this image and the guideline are missing, only
      // activity_belritra_iv_close is named.
      ImageView activityBelritraIvClose = (ImageView) ViewBindings.findChildViewById(rootView, R.id.activity_belritra_iv_close);
      if (activityBelritraIvClose == null) {
        id = R.id.activity_belritra_iv_close;
        break missingId;
      }

      FrameLayout activityBelritraLayoutContentScanner = (FrameLayout) ViewBindings.findChildViewById(rootView, R.id.activity_belritra_layout_content_scanner);
      if (activityBelritraLayoutContentScanner == null) {
        id = R.id.activity_belritra_layout_content_scanner;
        break missingId;
      }

      // The fragment_scan_* ids are also bound by DialogScanMlkitMedicationBinding, so both
      // layouts must give them the same widget classes.
      ConstraintLayout fragmentScanDetailsPanel = (ConstraintLayout) ViewBindings.findChildViewById(rootView, R.id.fragment_scan_details_panel);
      if (fragmentScanDetailsPanel == null) {
        id = R.id.fragment_scan_details_panel;
        break missingId;
      }

      // The cast runs before the null check, so a view with this id but of another class throws
      // ClassCastException rather than the missing-view error.
      Button fragmentScanErrorAction = (Button) ViewBindings.findChildViewById(rootView, R.id.fragment_scan_error_action);
      if (fragmentScanErrorAction == null) {
        id = R.id.fragment_scan_error_action;
        break missingId;
      }

      TextView fragmentScanErrorMessage = (TextView) ViewBindings.findChildViewById(rootView, R.id.fragment_scan_error_message);
      if (fragmentScanErrorMessage == null) {
        id = R.id.fragment_scan_error_message;
        break missingId;
      }

      ConstraintLayout fragmentScanErrorPanel = (ConstraintLayout) ViewBindings.findChildViewById(rootView, R.id.fragment_scan_error_panel);
      if (fragmentScanErrorPanel == null) {
        id = R.id.fragment_scan_error_panel;
        break missingId;
      }

      Button fragmentScanErrorSendFeedback = (Button) ViewBindings.findChildViewById(rootView, R.id.fragment_scan_error_send_feedback);
      if (fragmentScanErrorSendFeedback == null) {
        id = R.id.fragment_scan_error_send_feedback;
        break missingId;
      }

      ImageView fragmentScanInstructionsImage = (ImageView) ViewBindings.findChildViewById(rootView, R.id.fragment_scan_instructions_image);
      if (fragmentScanInstructionsImage == null) {
        id = R.id.fragment_scan_instructions_image;
        break missingId;
      }

      TextView fragmentScanInstructionsMessage = (TextView) ViewBindings.findChildViewById(rootView, R.id.fragment_scan_instructions_message);
      if (fragmentScanInstructionsMessage == null) {
        id = R.id.fragment_scan_instructions_message;
        break missingId;
      }

      ConstraintLayout fragmentScanInstructionsPanel = (ConstraintLayout) ViewBindings.findChildViewById(rootView, R.id.fragment_scan_instructions_panel);
      if (fragmentScanInstructionsPanel == null) {
        id = R.id.fragment_scan_instructions_panel;
        break missingId;
      }

      LinearLayout fragmentScanInstructionsSendFeedback = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.fragment_scan_instructions_send_feedback);
      if (fragmentScanInstructionsSendFeedback == null) {
        id = R.id.fragment_scan_instructions_send_feedback;
        break missingId;
      }

      Guideline guideline = (Guideline) ViewBindings.findChildViewById(rootView, R.id.guideline);
      if (guideline == null) {
        id = R.id.guideline;
        break missingId;
      }

      HPButton scanInformationContinue = (HPButton) ViewBindings.findChildViewById(rootView, R.id.scan_information_continue);
      if (scanInformationContinue == null) {
        id = R.id.scan_information_continue;
        break missingId;
      }

      TextView scanInformationDetails = (TextView) ViewBindings.findChildViewById(rootView, R.id.scan_information_details);
      if (scanInformationDetails == null) {
        id = R.id.scan_information_details;
        break missingId;
      }

      View view = ViewBindings.findChildViewById(rootView, R.id.view);
      if (view == null) {
        id = R.id.view;
        break missingId;
      }

      // Reached only when all fifteen lookups succeed. The root cast needs
      // dialog_scan_medication's root to be a ConstraintLayout.
      return new DialogScanMedicationBinding((ConstraintLayout) rootView, activityBelritraIvClose,
          activityBelritraLayoutContentScanner, fragmentScanDetailsPanel, fragmentScanErrorAction,
          fragmentScanErrorMessage, fragmentScanErrorPanel, fragmentScanErrorSendFeedback,
          fragmentScanInstructionsImage, fragmentScanInstructionsMessage,
          fragmentScanInstructionsPanel, fragmentScanInstructionsSendFeedback, guideline,
          scanInformationContinue, scanInformationDetails, view);
    }
    // getResourceName returns the package:type/entry form, for example one ending in id/guideline,
    // so the message names the id rather than its raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    // An unchecked NullPointerException, so callers are not made to handle a layout mismatch and
    // it surfaces at the first inflate or bind.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
