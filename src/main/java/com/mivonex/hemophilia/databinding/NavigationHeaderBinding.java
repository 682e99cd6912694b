/*
 * Binds the navigation_header layout, a RelativeLayout root, to twelve typed child references:
 * four ImageViews, three RelativeLayouts, two TextViews, a FrameLayout, a ConstraintLayout and a
 * ProgressBar. Callers get an instance through inflate, or by calling bind on a header view they
 * already hold. bind checks the children one at a time in declaration order. It either builds the
 * holder with all twelve non-null or throws, naming the first one that is absent. The fields are
 * public and final, so callers read the views directly but cannot replace them.
 */
package com.mivonex.hemophilia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.mivonex.hemophilia.R;

import androidx.viewbinding.ViewBindings;

public final class NavigationHeaderBinding implements ViewBinding {
  /**
   * Private and reached through getRoot, whose return type is narrowed to RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout editAccountBg;

  @NonNull
  public final TextView headerAccountText;

  @NonNull
  public final ImageView headerAvatar;

  @NonNull
  public final ImageView headerAvatarDep1;

  @NonNull
  public final ImageView headerAvatarDep2;

  @NonNull
  public final TextView headerName;

  @NonNull
  public final RelativeLayout navigationHeaderAvatarLayoutDep1;

  @NonNull
  public final RelativeLayout navigationHeaderAvatarLayoutDep2;

  @NonNull
  public final RelativeLayout navigationHeaderCurrentAccountLayout;

  @NonNull
  public final ImageView navigationHeaderIvConfigProfile;

  @NonNull
  public final ConstraintLayout navigationHeaderLayoutDown;

  /**
   * Only the reference is held here. This class never reads or sets the bar's progress.
   */
  @NonNull
  public final ProgressBar navigationHeaderPbProfileStrength;

  /**
   * Private, so bind alone creates instances, and only after all twelve lookups have succeeded.
   */
  private NavigationHeaderBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout editAccountBg, @NonNull TextView headerAccountText,
      @NonNull ImageView headerAvatar, @NonNull ImageView headerAvatarDep1,
      @NonNull ImageView headerAvatarDep2, @NonNull TextView headerName,
      @NonNull RelativeLayout navigationHeaderAvatarLayoutDep1,
      @NonNull RelativeLayout navigationHeaderAvatarLayoutDep2,
      @NonNull RelativeLayout navigationHeaderCurrentAccountLayout,
      @NonNull ImageView navigationHeaderIvConfigProfile,
      @NonNull ConstraintLayout navigationHeaderLayoutDown,
      @NonNull ProgressBar navigationHeaderPbProfileStrength) {
    this.rootView = rootView;
    this.editAccountBg = editAccountBg;
    this.headerAccountText = headerAccountText;
    this.headerAvatar = headerAvatar;
    this.headerAvatarDep1 = headerAvatarDep1;
    this.headerAvatarDep2 = headerAvatarDep2;
    this.headerName = headerName;
    this.navigationHeaderAvatarLayoutDep1 = navigationHeaderAvatarLayoutDep1;
    this.navigationHeaderAvatarLayoutDep2 = navigationHeaderAvatarLayoutDep2;
    this.navigationHeaderCurrentAccountLayout = navigationHeaderCurrentAccountLayout;
    this.navigationHeaderIvConfigProfile = navigationHeaderIvConfigProfile;
    this.navigationHeaderLayoutDown = navigationHeaderLayoutDown;
    this.navigationHeaderPbProfileStrength = navigationHeaderPbProfileStrength;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NavigationHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NavigationHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching and then adds the root only when attachToParent is true. In that
    // case the parent must be non-null.
    View root = inflater.inflate(R.layout.navigation_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NavigationHeaderBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // There are twelve lookups, each followed by a break on null. A break jumps past the return to
    // the throw at the end, so at most one id is ever reported.
    missingId: {
      id = R.id.edit_account_bg;
      FrameLayout editAccountBg = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (editAccountBg == null) {
        break missingId;
      }

      id = R.id.header_account_text;
      TextView headerAccountText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (headerAccountText == null) {
        break missingId;
      }

      id = R.id.header_avatar;
      ImageView headerAvatar = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (headerAvatar == null) {
        break missingId;
      }

      // The dep_1 views are checked before the dep_2 views. If both avatar images are missing, the
      // error names header_avatar_dep_1 alone, because the search stops at the first failure.
      id = R.id.header_avatar_dep_1;
      ImageView headerAvatarDep1 = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (headerAvatarDep1 == null) {
        break missingId;
      }

      id = R.id.header_avatar_dep_2;
      ImageView headerAvatarDep2 = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (headerAvatarDep2 == null) {
        break missingId;
      }

      id = R.id.header_name;
      TextView headerName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (headerName == null) {
        break missingId;
      }

      id = R.id.navigation_header_avatar_layout_dep_1;
      RelativeLayout navigationHeaderAvatarLayoutDep1 = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (navigationHeaderAvatarLayoutDep1 == null) {
        break missingId;
      }

      id = R.id.navigation_header_avatar_layout_dep_2;
      RelativeLayout navigationHeaderAvatarLayoutDep2 = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (navigationHeaderAvatarLayoutDep2 == null) {
        break missingId;
      }

      id = R.id.navigation_header_current_account_layout;
      RelativeLayout navigationHeaderCurrentAccountLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (navigationHeaderCurrentAccountLayout == null) {
        break missingId;
      }

      id = R.id.navigation_header_iv_config_profile;
      ImageView navigationHeaderIvConfigProfile = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (navigationHeaderIvConfigProfile == null) {
        break missingId;
      }

      // Cast to ConstraintLayout. If the layout gives this id to another view type, the cast
      // throws ClassCastException rather than the missing-view NullPointerException.
      id = R.id.navigation_header_layout_down;
      ConstraintLayout navigationHeaderLayoutDown = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (navigationHeaderLayoutDown == null) {
        break missingId;
      }

      id = R.id.navigation_header_pb_profile_strength;
      ProgressBar navigationHeaderPbProfileStrength = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (navigationHeaderPbProfileStrength == null) {
        break missingId;
      }

      // Reached only when no lookup failed. The root cast throws ClassCastException if the
      // layout's root is not a RelativeLayout.
      return new NavigationHeaderBinding((RelativeLayout) rootView, editAccountBg,
          headerAccountText, headerAvatar, headerAvatarDep1, headerAvatarDep2, headerName,
          navigationHeaderAvatarLayoutDep1, navigationHeaderAvatarLayoutDep2,
          navigationHeaderCurrentAccountLayout, navigationHeaderIvConfigProfile,
          navigationHeaderLayoutDown, navigationHeaderPbProfileStrength);
    }
    // Example: with the first four views found and header_avatar_dep_2 absent, id equals
    // R.id.header_avatar_dep_2, and the message ends with that entry's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
