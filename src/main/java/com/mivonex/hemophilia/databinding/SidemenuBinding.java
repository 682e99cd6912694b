/*
 * Binds the sidemenu layout, a RelativeLayout root, to eight required child views: a settings
 * image and row, an account-selector container, a sections list, a sponsor message text, and a
 * sync bar with its icon and text. inflate creates the tree and always ends in bind. bind resolves
 * each child by ID in declaration order and either returns a fully populated holder or throws for
 * the first absent view. Fields are final, so a holder reflects the views found at bind time.
 */
package com.mivonex.hemophilia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mivonex.hemophilia.R;

/**
 * getRoot returns the RelativeLayout root; every other field is a descendant of it.
 */
public final class SidemenuBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView settingsImage;

  @NonNull
  public final FrameLayout sidemenuContainerAccountSelector;

  @NonNull
  public final LinearLayout sidemenuLayoutSections;

  @NonNull
  public final RelativeLayout sidemenuSettings;

  @NonNull
  public final TextView sidemenuSponsorMessage;

  @NonNull
  public final LinearLayout sidemenuSyncbar;

  @NonNull
  public final ImageView sidemenuSyncbarIcon;

  @NonNull
  public final TextView sidemenuSyncbarText;

  private SidemenuBinding(@NonNull RelativeLayout rootView, @NonNull ImageView settingsImage,
      @NonNull FrameLayout sidemenuContainerAccountSelector,
      @NonNull LinearLayout sidemenuLayoutSections, @NonNull RelativeLayout sidemenuSettings,
      @NonNull TextView sidemenuSponsorMessage, @NonNull LinearLayout sidemenuSyncbar,
      @NonNull ImageView sidemenuSyncbarIcon, @NonNull TextView sidemenuSyncbarText) {
    this.rootView = rootView;
    this.settingsImage = settingsImage;
    this.sidemenuContainerAccountSelector = sidemenuContainerAccountSelector;
    this.sidemenuLayoutSections = sidemenuLayoutSections;
    this.sidemenuSettings = sidemenuSettings;
    this.sidemenuSponsorMessage = sidemenuSponsorMessage;
    this.sidemenuSyncbar = sidemenuSyncbar;
    this.sidemenuSyncbarIcon = sidemenuSyncbarIcon;
    this.sidemenuSyncbarText = sidemenuSyncbarText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SidemenuBinding inflate(@NonNull LayoutInflater inflater) {
    // The single-argument form inflates with no parent, so the root gets no layout parameters from
    // a container and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SidemenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is handled by addView instead of the inflater, so the value passed to bind is
    // the inflated root even when attached; a null parent with attachToParent true throws at
    // addView.
    View root = inflater.inflate(R.layout.sidemenu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SidemenuBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.settings_image;
      ImageView settingsImage = ViewBindings.findChildViewById(rootView, id);
      if (settingsImage == null) {
        break missingId;
      }

      id = R.id.sidemenu_container_account_selector;
      FrameLayout sidemenuContainerAccountSelector = ViewBindings.findChildViewById(rootView, id);
      if (sidemenuContainerAccountSelector == null) {
        break missingId;
      }

      id = R.id.sidemenu_layout_sections;
      LinearLayout sidemenuLayoutSections = ViewBindings.findChildViewById(rootView, id);
      if (sidemenuLayoutSections == null) {
        break missingId;
      }

      id = R.id.sidemenu_settings;
      RelativeLayout sidemenuSettings = ViewBindings.findChildViewById(rootView, id);
      if (sidemenuSettings == null) {
        break missingId;
      }

      id = R.id.sidemenu_sponsor_message;
      TextView sidemenuSponsorMessage = ViewBindings.findChildViewById(rootView, id);
      if (sidemenuSponsorMessage == null) {
        break missingId;
      }

      // sidemenu_syncbar is checked before its icon and text, so if the bar itself is absent the
      // message names the bar rather than its contents.
      id = R.id.sidemenu_syncbar;
      LinearLayout sidemenuSyncbar = ViewBindings.findChildViewById(rootView, id);
      if (sidemenuSyncbar == null) {
        break missingId;
      }

      id = R.id.sidemenu_syncbar_icon;
      ImageView sidemenuSyncbarIcon = ViewBindings.findChildViewById(rootView, id);
      if (sidemenuSyncbarIcon == null) {
        break missingId;
      }

      id = R.id.sidemenu_syncbar_text;
      TextView sidemenuSyncbarText = ViewBindings.findChildViewById(rootView, id);
      if (sidemenuSyncbarText == null) {
        break missingId;
      }

      return new SidemenuBinding((RelativeLayout) rootView, settingsImage,
          sidemenuContainerAccountSelector, sidemenuLayoutSections, sidemenuSettings,
          sidemenuSponsorMessage, sidemenuSyncbar, sidemenuSyncbarIcon, sidemenuSyncbarText);
    }
    // id holds the ID of the first failed lookup; for example, if only sidemenu_sponsor_message is
    // absent, four lookups succeed and the exception names that fifth ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
