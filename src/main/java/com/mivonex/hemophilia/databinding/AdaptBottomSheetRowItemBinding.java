/*
 * Binds the adapt_bottom_sheet_row_item layout, a ConstraintLayout holding seven required views:
 * two LinearLayouts (container and containerTreatment), a plain View divider, the ImageViews image
 * and settingsIcon, a FrameLayout settingsContainer and a TextView title. inflate creates the
 * tree, and bind looks up each child in a fixed order, stopping at the first absent one. The
 * resulting fields are final and all point into the one tree returned by getRoot.
 */
package com.mivonex.hemophilia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.mivonex.hemophilia.R;

import androidx.viewbinding.ViewBindings;

public final class AdaptBottomSheetRowItemBinding {
  private final ConstraintLayout rootView;

  public final LinearLayout container;

  public final LinearLayout containerTreatment;

  /**
   * Held only as View, so any view type may carry the divider id; bind makes no cast for it.
   */
  public final View divider;

  public final ImageView image;

  public final FrameLayout settingsContainer;

  public final ImageView settingsIcon;

  public final TextView title;

  private AdaptBottomSheetRowItemBinding(ConstraintLayout rootView,
      LinearLayout container, LinearLayout containerTreatment,
      View divider, ImageView image, FrameLayout settingsContainer,
      ImageView settingsIcon, TextView title) {
    this.rootView = rootView;
    this.container = container;
    this.containerTreatment = containerTreatment;
    this.divider = divider;
    this.image = image;
    this.settingsContainer = settingsContainer;
    this.settingsIcon = settingsIcon;
    this.title = title;
  }

  public View getRoot() {
    return getRootLayout();
  }

  public ConstraintLayout getRootLayout() {
    return rootView;
  }

  public static AdaptBottomSheetRowItemBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static AdaptBottomSheetRowItemBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // When given, parent supplies layout params for the root. The inflater never attaches the
    // root; that is left to the addView below.
    View root = inflater.inflate(R.layout.adapt_bottom_sheet_row_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static AdaptBottomSheetRowItemBinding bind(View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Lookups run container, containerTreatment, divider, image, settingsContainer, settingsIcon,
    // title. If both image and title are missing, for example, the error names image because it is
    // checked first.
    missingId: {
      id = R.id.container;
      LinearLayout container = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.containerTreatment;
      LinearLayout containerTreatment = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (containerTreatment == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.settingsContainer;
      FrameLayout settingsContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (settingsContainer == null) {
        break missingId;
      }

      id = R.id.settingsIcon;
      ImageView settingsIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (settingsIcon == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Reached only once all seven lookups returned non-null views. The root cast requires the
      // layout's top element to be a ConstraintLayout.
      return new AdaptBottomSheetRowItemBinding((ConstraintLayout) rootView, container,
          containerTreatment, divider, image, settingsContainer, settingsIcon, title);
    }
    // getResourceName turns the int id into a readable name of the form package:id/entry for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
