/*
 * Wraps the dialog_scan_mlkit_medication layout, rooted in a ConstraintLayout, in a holder of
 * fifteen required children, among them a PreviewView named preview and a SurfaceView named
 * overlay. It shares the fragment_scan_*, scan_information_* and view ids with
 * DialogScanMedicationBinding. In place of the activity_belritra ids it has close, and it has no
 * guideline. Both inflate overloads end in bind. bind resolves the children in declaration order
 * and either returns the complete binding or throws, naming the first missing id.
 */
package com.mivonex.hemophilia.databinding;

import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.camera.view.PreviewView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.mivonex.hemophilia.R;
import com.mivonex.hemophilia.utils.views.HPButton;

import androidx.viewbinding.ViewBindings;

public final class DialogScanMlkitMedicationBinding implements ViewBinding {
  /**
   * Exposed through getRoot with its ConstraintLayout type kept, so no cast is needed to reach
   * constraint-specific calls.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Must be an ImageView or a subclass under R.id.close; it is the first lookup, so when it is
   * absent no other child is checked.
   */
  @NonNull
  public final ImageView close;

  @NonNull
  public final ConstraintLayout fragmentScanDetailsPanel;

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

  @NonNull
  public final LinearLayout fragmentScanInstructionsSendFeedback;

  /**
   * Bound as SurfaceView, so the layout must use that class or a subclass under R.id.overlay, or
   * the cast in bind throws ClassCastException.
   */
  @NonNull
  public final SurfaceView overlay;

  /**
   * Comes from androidx.camera.view, so this binding needs that library on the classpath, and
   * R.id.preview must be a PreviewView.
   */
  @NonNull
  public final PreviewView preview;

  @NonNull
  public final HPButton scanInformationContinue;

  @NonNull
  public final TextView scanInformationDetails;

  /**
   * Declared as plain View, so the widget class under R.id.view can change freely; only its
   * absence fails bind.
   */
  @NonNull
  public final View view;

  /**
   * Private; bind is the only caller, and it passes every argument only after its null check has
   * passed.
   */
  private DialogScanMlkitMedicationBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView close, @NonNull ConstraintLayout fragmentScanDetailsPanel,
      @NonNull Button fragmentScanErrorAction, @NonNull TextView fragmentScanErrorMessage,
      @NonNull ConstraintLayout fragmentScanErrorPanel, @NonNull Button fragmentScanErrorSendFeedback,
      @NonNull ImageView fragmentScanInstructionsImage,
      @NonNull TextView fragmentScanInstructionsMessage,
      @NonNull ConstraintLayout fragmentScanInstructionsPanel,
      @NonNull LinearLayout fragmentScanInstructionsSendFeedback, @NonNull SurfaceView overlay,
      @NonNull PreviewView preview, @NonNull HPButton scanInformationContinue,
      @NonNull TextView scanInformationDetails, @NonNull View view) {
    this.rootView = rootView;
    this.close = close;
    this.fragmentScanDetailsPanel = fragmentScanDetailsPanel;
    this.fragmentScanErrorAction = fragmentScanErrorAction;
    this.fragmentScanErrorMessage = fragmentScanErrorMessage;
    this.fragmentScanErrorPanel = fragmentScanErrorPanel;
    this.fragmentScanErrorSendFeedback = fragmentScanErrorSendFeedback;
    this.fragmentScanInstructionsImage = fragmentScanInstructionsImage;
    this.fragmentScanInstructionsMessage = fragmentScanInstructionsMessage;
    this.fragmentScanInstructionsPanel = fragmentScanInstructionsPanel;
    this.fragmentScanInstructionsSendFeedback = fragmentScanInstructionsSendFeedback;
    this.overlay = overlay;
    this.preview = preview;
    this.scanInformationContinue = scanInformationContinue;
    this.scanInformationDetails = scanInformationDetails;
    this.view = view;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogScanMlkitMedicationBinding inflate(@NonNull LayoutInflater inflater) {
    // The parent is null and nothing is attached, so the root's layout_ attributes are not
    // resolved against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogScanMlkitMedicationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated detached; parent, when given, only lets the inflater build fitting layout
    // params for the root.
    View root = inflater.inflate(R.layout.dialog_scan_mlkit_medication, parent, false);
    if (attachToParent) {
      // Attaching by hand means a null parent with attachToParent true fails here with a
      // NullPointerException before bind runs.
      parent.addView(root);
    }
    // Because bind follows the attach, a missing required id throws only after the root is already
    // inside parent.
    return bind(root);
  }

  @NonNull
  public static DialogScanMlkitMedicationBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first one missing is reported by its resource name.
    int id;
    // Each failed lookup records its id and breaks out of this block to the shared error path.
    // Since every break follows an assignment, id is definitely set there.
    missingId: {
      // Searches rootView's descendants only. The lookup order fixes which id is reported: with
      // both close and preview absent, the error names close.
      ImageView close = (ImageView) ViewBindings.findChildViewById(rootView, R.id.close);
      if (close == null) {
        id = R.id.close;
        break missingId;
      }

      // Same id and class as in DialogScanMedicationBinding, so a change to this panel in one
      // layout should be mirrored in the other to keep both bindings working.
      ConstraintLayout fragmentScanDetailsPanel = (ConstraintLayout) ViewBindings.findChildViewById(rootView, R.id.fragment_scan_details_panel);
      if (fragmentScanDetailsPanel == null) {
        id = R.id.fragment_scan_details_panel;
        break missingId;
      }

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

      // Cast before the null check, so a view under this id of another class throws
      // ClassCastException instead of the missing-view message.
      SurfaceView overlay = (SurfaceView) ViewBindings.findChildViewById(rootView, R.id.overlay);
      if (overlay == null) {
        id = R.id.overlay;
        break missingId;
      }

      PreviewView preview = (PreviewView) ViewBindings.findChildViewById(rootView, R.id.preview);
      if (preview == null) {
        id = R.id.preview;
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

      // Runs only once all fifteen children are found. The cast needs the layout's root to be a
      // ConstraintLayout.
      return new DialogScanMlkitMedicationBinding((ConstraintLayout) rootView, close,
          fragmentScanDetailsPanel, fragmentScanErrorAction, fragmentScanErrorMessage,
          fragmentScanErrorPanel, fragmentScanErrorSendFeedback, fragmentScanInstructionsImage,
          fragmentScanInstructionsMessage, fragmentScanInstructionsPanel,
          fragmentScanInstructionsSendFeedback, overlay, preview, scanInformationContinue,
          scanInformationDetails, view);
    }
    // The resource name, in package:type/entry form, makes the message readable, for example
    // ending in id/overlay rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    // Unchecked, so nothing forces callers to handle it; a layout and binding that disagree fail
    // on first use.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
