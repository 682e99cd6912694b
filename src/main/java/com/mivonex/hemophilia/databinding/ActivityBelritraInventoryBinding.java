/*
 * Gives typed access to the views of the activity_belritra_inventory layout, so callers look each
 * view up only once. Both inflate overloads build the view tree and pass its root to bind. bind
 * searches for the nine child views by id in a fixed order and stops at the first one that is
 * absent, throwing a NullPointerException with its resource name. On success the private
 * constructor stores the root, cast to LinearLayout, and every found view in final fields, so a
 * binding never holds a null view.
 */
package com.mivonex.hemophilia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.mivonex.hemophilia.R;

import androidx.viewbinding.ViewBindings;

/**
 * Binding for activity_belritra_inventory. All nine child views are required, and each field's type
 * must match the layout.
 */
public final class ActivityBelritraInventoryBinding {
  /**
   * The view handed to bind; kept private and returned by getRootLayout with its concrete type and
   * by getRoot as a plain View.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView activityInventoryCaptureIvDone;

  @NonNull
  public final ImageView activityInventoryCaptureIvKeyboard;

  @NonNull
  public final LinearLayout activityInventoryCaptureLayoutInputManually;

  @NonNull
  public final Toolbar activityInventoryCaptureToolbar;

  @NonNull
  public final TextView activityInventoryCaptureTvActionBottom;

  @NonNull
  public final TextView activityInventoryCaptureTvDose;

  @NonNull
  public final TextView activityInventoryCaptureTvTitle;

  @NonNull
  public final FrameLayout activityBelritraInventoryLayoutContentScanner;

  @NonNull
  public final ConstraintLayout layoutCaptureBottomLayout;

  /**
   * Private, so instances come only from bind after every lookup has succeeded. The nine views are
   * passed in the same order bind finds them, and each field is assigned once.
   */
  private ActivityBelritraInventoryBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView activityInventoryCaptureIvDone,
      @NonNull ImageView activityInventoryCaptureIvKeyboard,
      @NonNull LinearLayout activityInventoryCaptureLayoutInputManually,
      @NonNull Toolbar activityInventoryCaptureToolbar,
      @NonNull TextView activityInventoryCaptureTvActionBottom,
      @NonNull TextView activityInventoryCaptureTvDose,
      @NonNull TextView activityInventoryCaptureTvTitle,
      @NonNull FrameLayout activityBelritraInventoryLayoutContentScanner,
      @NonNull ConstraintLayout layoutCaptureBottomLayout) {
    this.rootView = rootView;
    this.activityInventoryCaptureIvDone = activityInventoryCaptureIvDone;
    this.activityInventoryCaptureIvKeyboard = activityInventoryCaptureIvKeyboard;
    this.activityInventoryCaptureLayoutInputManually = activityInventoryCaptureLayoutInputManually;
    this.activityInventoryCaptureToolbar = activityInventoryCaptureToolbar;
    this.activityInventoryCaptureTvActionBottom = activityInventoryCaptureTvActionBottom;
    this.activityInventoryCaptureTvDose = activityInventoryCaptureTvDose;
    this.activityInventoryCaptureTvTitle = activityInventoryCaptureTvTitle;
    this.activityBelritraInventoryLayoutContentScanner = activityBelritraInventoryLayoutContentScanner;
    this.layoutCaptureBottomLayout = layoutCaptureBottomLayout;
  }

  @NonNull
  public View getRoot() {
    // Returns the same object as getRootLayout, typed as View for callers that only need to attach
    // or display it.
    return getRootLayout();
  }

  @NonNull
  public LinearLayout getRootLayout() {
    return rootView;
  }

  @NonNull
  public static ActivityBelritraInventoryBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout params from a parent and is not
    // attached to anything.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBelritraInventoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so that inflate returns the layout's own root, which bind
    // needs, rather than the parent. Attaching is done by hand below, so a true attachToParent
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_belritra_inventory, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBelritraInventoryBinding bind(@NonNull View rootView) {
    // Reassigned before each lookup, so after a break it still holds the id of the view that was
    // not found.
    int id;
    // Every break jumps past the return to the error code after the block; the return at the end
    // of the block is the only normal exit.
    missingId: {
      id = R.id.activity_inventory_capture_iv_done;
      // findChildViewById searches the root's descendants and returns null when none has the id. A
      // view found with another class fails this cast with ClassCastException instead of the
      // missing-view error.
      ImageView activityInventoryCaptureIvDone = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (activityInventoryCaptureIvDone == null) {
        break missingId;
      }

      id = R.id.activity_inventory_capture_iv_keyboard;
      ImageView activityInventoryCaptureIvKeyboard = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (activityInventoryCaptureIvKeyboard == null) {
        break missingId;
      }

      id = R.id.activity_inventory_capture_layout_input_manually;
      LinearLayout activityInventoryCaptureLayoutInputManually = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (activityInventoryCaptureLayoutInputManually == null) {
        break missingId;
      }

      id = R.id.activity_inventory_capture_toolbar;
      Toolbar activityInventoryCaptureToolbar = (Toolbar) ViewBindings.findChildViewById(rootView, id);
      if (activityInventoryCaptureToolbar == null) {
        break missingId;
      }

      id = R.id.activity_inventory_capture_tv_action_bottom;
      TextView activityInventoryCaptureTvActionBottom = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (activityInventoryCaptureTvActionBottom == null) {
        break missingId;
      }

      id = R.id.activity_inventory_capture_tv_dose;
      TextView activityInventoryCaptureTvDose = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (activityInventoryCaptureTvDose == null) {
        break missingId;
      }

      id = R.id.activity_inventory_capture_tv_title;
      TextView activityInventoryCaptureTvTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (activityInventoryCaptureTvTitle == null) {
        break missingId;
      }

      id = R.id.activity_belritra_inventory_layout_content_scanner;
      FrameLayout activityBelritraInventoryLayoutContentScanner = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (activityBelritraInventoryLayoutContentScanner == null) {
        break missingId;
      }

      id = R.id.layoutCaptureBottomLayout;
      ConstraintLayout layoutCaptureBottomLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutCaptureBottomLayout == null) {
        break missingId;
      }

      // Reached only when all nine lookups succeed. The cast throws ClassCastException if the
      // layout's top element is not a LinearLayout.
      return new ActivityBelritraInventoryBinding((LinearLayout) rootView,
          activityInventoryCaptureIvDone, activityInventoryCaptureIvKeyboard,
          activityInventoryCaptureLayoutInputManually, activityInventoryCaptureToolbar,
          activityInventoryCaptureTvActionBottom, activityInventoryCaptureTvDose,
          activityInventoryCaptureTvTitle, activityBelritraInventoryLayoutContentScanner,
          layoutCaptureBottomLayout);
    }
    // getResourceName turns the failing id into a package:type/name string. For a missing dose
    // text the message ends in id/activity_inventory_capture_tv_dose.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
