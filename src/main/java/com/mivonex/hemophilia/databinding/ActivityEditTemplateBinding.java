/*
 * Holds typed references to the views of the activity_edit_template layout, so callers need no
 * repeated lookups. Both inflate overloads end in bind. bind looks up each required child by id in
 * a fixed order, wraps three included sub-layouts in their own binding classes, and passes
 * everything to the private constructor. Every field is final, so the instance does not change
 * after it is built. The root, a FastCloseDrawerLayout, is reachable through getRoot and also as
 * drawerLayout. A missing child makes bind throw rather than return a partly filled binding.
 */
package com.mivonex.hemophilia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.navigation.NavigationView;
import com.mivonex.hemophilia.R;
import com.mivonex.hemophilia.ui.components.FastCloseDrawerLayout;

import androidx.viewbinding.ViewBindings;

/**
 * Instances come only from bind, because the constructor is private, and every public field is set
 * once.
 */
public final class ActivityEditTemplateBinding {
  @NonNull
  private final FastCloseDrawerLayout rootView;

  @NonNull
  public final ImageView accountRowAvatar;

  @NonNull
  public final TextView accountRowName;

  /**
   * Holds the binding of the included layout found under action_done_discard rather than the raw
   * view, so the inner views are reached through that binding's own fields.
   */
  @NonNull
  public final ActionbarCustomViewDoneDiscardBinding actionDoneDiscard;

  @NonNull
  public final ViewBottomLayoutVisibleBinding activityEditTemplateMenuBottom;

  @NonNull
  public final TextView activityEditTemplateTvTitleUser;

  @NonNull
  public final ViewBottomLogActivityBinding bottomMenuContainer;

  /**
   * Kept as a plain View because bind reads it without a cast, so a view of any type under
   * bottom_menu_overlay is accepted.
   */
  @NonNull
  public final View bottomMenuOverlay;

  @NonNull
  public final RelativeLayout container;

  /**
   * Same object as rootView, because bind casts the root rather than searching for it.
   */
  @NonNull
  public final FastCloseDrawerLayout drawerLayout;

  @NonNull
  public final RelativeLayout editActivityUsername;

  @NonNull
  public final LinearLayout editFragmentContainer;

  @NonNull
  public final TextView fragmentEditInfusionBtRemove;

  @NonNull
  public final NavigationView navView;

  @NonNull
  public final LinearLayout toastContainer;

  /**
   * Only stores its arguments, because bind has already rejected every null before calling it.
   */
  private ActivityEditTemplateBinding(@NonNull FastCloseDrawerLayout rootView,
      @NonNull ImageView accountRowAvatar, @NonNull TextView accountRowName,
      @NonNull ActionbarCustomViewDoneDiscardBinding actionDoneDiscard,
      @NonNull ViewBottomLayoutVisibleBinding activityEditTemplateMenuBottom,
      @NonNull TextView activityEditTemplateTvTitleUser,
      @NonNull ViewBottomLogActivityBinding bottomMenuContainer, @NonNull View bottomMenuOverlay,
      @NonNull RelativeLayout container, @NonNull FastCloseDrawerLayout drawerLayout,
      @NonNull RelativeLayout editActivityUsername, @NonNull LinearLayout editFragmentContainer,
      @NonNull TextView fragmentEditInfusionBtRemove, @NonNull NavigationView navView,
      @NonNull LinearLayout toastContainer) {
    this.rootView = rootView;
    this.accountRowAvatar = accountRowAvatar;
    this.accountRowName = accountRowName;
    this.actionDoneDiscard = actionDoneDiscard;
    this.activityEditTemplateMenuBottom = activityEditTemplateMenuBottom;
    this.activityEditTemplateTvTitleUser = activityEditTemplateTvTitleUser;
    this.bottomMenuContainer = bottomMenuContainer;
    this.bottomMenuOverlay = bottomMenuOverlay;
    this.container = container;
    this.drawerLayout = drawerLayout;
    this.editActivityUsername = editActivityUsername;
    this.editFragmentContainer = editFragmentContainer;
    this.fragmentEditInfusionBtRemove = fragmentEditInfusionBtRemove;
    this.navView = navView;
    this.toastContainer = toastContainer;
  }

  /**
   * Returns the top view of the inflated layout, which is the object to attach to a window or a
   * parent.
   */
  @NonNull
  public FastCloseDrawerLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand that inflates with no parent and no attachment, so no parent is available to build
   * layout params for the root.
   */
  @NonNull
  public static ActivityEditTemplateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEditTemplateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach; that is done by hand below. Passing parent still lets
    // the root's layout params be built for that parent type.
    View root = inflater.inflate(R.layout.activity_edit_template, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is then called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEditTemplateBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so the error names the missing one.
    int id;
    missingId: {
      id = R.id.account_row_avatar;
      ImageView accountRowAvatar = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (accountRowAvatar == null) {
        break missingId;
      }

      id = R.id.account_row_name;
      TextView accountRowName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (accountRowName == null) {
        break missingId;
      }

      id = R.id.action_done_discard;
      View actionDoneDiscard = ViewBindings.findChildViewById(rootView, id);
      if (actionDoneDiscard == null) {
        break missingId;
      }
      // The included layout is checked by its own bind, which can throw its own missing-view error
      // before this method continues.
      ActionbarCustomViewDoneDiscardBinding binding_actionDoneDiscard = ActionbarCustomViewDoneDiscardBinding.bind(actionDoneDiscard);

      id = R.id.activity_edit_template_menu_bottom;
      View activityEditTemplateMenuBottom = ViewBindings.findChildViewById(rootView, id);
      if (activityEditTemplateMenuBottom == null) {
        break missingId;
      }
      ViewBottomLayoutVisibleBinding binding_activityEditTemplateMenuBottom = ViewBottomLayoutVisibleBinding.bind(activityEditTemplateMenuBottom);

      id = R.id.activity_edit_template_tv_title_user;
      TextView activityEditTemplateTvTitleUser = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (activityEditTemplateTvTitleUser == null) {
        break missingId;
      }

      id = R.id.bottom_menu_container;
      View bottomMenuContainer = ViewBindings.findChildViewById(rootView, id);
      if (bottomMenuContainer == null) {
        break missingId;
      }
      ViewBottomLogActivityBinding binding_bottomMenuContainer = ViewBottomLogActivityBinding.bind(bottomMenuContainer);

      id = R.id.bottom_menu_overlay;
      View bottomMenuOverlay = ViewBindings.findChildViewById(rootView, id);
      if (bottomMenuOverlay == null) {
        break missingId;
      }

      id = R.id.container;
      RelativeLayout container = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      // The drawer is the root itself. This cast throws ClassCastException if the layout's root is
      // not a FastCloseDrawerLayout.
      FastCloseDrawerLayout drawerLayout = (FastCloseDrawerLayout) rootView;

      id = R.id.edit_activity_username;
      RelativeLayout editActivityUsername = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (editActivityUsername == null) {
        break missingId;
      }

      id = R.id.edit_fragment_container;
      LinearLayout editFragmentContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (editFragmentContainer == null) {
        break missingId;
      }

      id = R.id.fragment_edit_infusion_bt_remove;
      TextView fragmentEditInfusionBtRemove = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (fragmentEditInfusionBtRemove == null) {
        break missingId;
      }

      id = R.id.nav_view;
      NavigationView navView = (NavigationView) ViewBindings.findChildViewById(rootView, id);
      if (navView == null) {
        break missingId;
      }

      id = R.id.toast_container;
      LinearLayout toastContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (toastContainer == null) {
        break missingId;
      }

      return new ActivityEditTemplateBinding((FastCloseDrawerLayout) rootView, accountRowAvatar,
          accountRowName, binding_actionDoneDiscard, binding_activityEditTemplateMenuBottom,
          activityEditTemplateTvTitleUser, binding_bottomMenuContainer, bottomMenuOverlay,
          container, drawerLayout, editActivityUsername, editFragmentContainer,
          fragmentEditInfusionBtRemove, navView, toastContainer);
    }
    // Reached only through a break, and lookups after the first missing view are never tried. For
    // example, if account_row_name is absent, id still holds R.id.account_row_name, and
    // getResourceName turns it into a name of the form package:id/account_row_name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
