/*
 * Binds the activity_profile layout, whose root is a FastCloseDrawerLayout, to final typed fields
 * for twenty-four child views plus the drawer itself. The inflate overloads build the view tree
 * and hand its root to bind. bind looks up the children by id in a fixed order and throws a
 * NullPointerException that names the first absent one. The root is stored twice, privately as
 * rootView and publicly as drawerLayout, and both refer to the same object. A view whose class
 * does not match its field's type makes bind throw ClassCastException.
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

import com.google.android.material.materialswitch.MaterialSwitch;
import com.google.android.material.navigation.NavigationView;
import com.mivonex.hemophilia.R;
import com.mivonex.hemophilia.ui.components.FastCloseDrawerLayout;
import com.mivonex.hemophilia.ui.views.MHProgressBar;

import androidx.viewbinding.ViewBindings;

/**
 * Instances exist only after bind has found every view, so no public field is ever null.
 */
public final class ActivityProfileBinding {
  /**
   * Same object as drawerLayout; getRootLayout returns it with its drawer type.
   */
  @NonNull
  private final FastCloseDrawerLayout rootView;

  @NonNull
  public final RelativeLayout activityProfileLayoutUp;

  @NonNull
  public final ImageView close;

  @NonNull
  public final RelativeLayout container;

  /**
   * The five dividers are held as plain View, so bind applies no cast and accepts any view class
   * under these ids.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final View divider1;

  @NonNull
  public final View divider2;

  @NonNull
  public final View divider3;

  @NonNull
  public final View divider4;

  /**
   * Not looked up by id: bind takes it from the cast root, so it is always identical to the object
   * getRootLayout returns.
   */
  @NonNull
  public final FastCloseDrawerLayout drawerLayout;

  @NonNull
  public final LinearLayout howMonitoringWorks;

  @NonNull
  public final LinearLayout monitoringContainer;

  @NonNull
  public final LinearLayout monitoringSwitchContainer;

  @NonNull
  public final LinearLayout monitoringText;

  @NonNull
  public final NavigationView navView;

  @NonNull
  public final LinearLayout pendingContainer;

  @NonNull
  public final TextView pendingText;

  @NonNull
  public final ImageView profileAvatar;

  /**
   * A custom progress view; the layout must declare this class or a subclass under
   * profile_loading, or the cast in bind fails.
   */
  @NonNull
  public final MHProgressBar profileLoading;

  @NonNull
  public final MaterialSwitch profileMonitoring;

  @NonNull
  public final TextView profileMonitoringText;

  @NonNull
  public final TextView profileName;

  @NonNull
  public final TextView profileRole;

  @NonNull
  public final LinearLayout profileSendMessage;

  @NonNull
  public final ImageView rejectPending;

  @NonNull
  public final LinearLayout toastContainer;

  /**
   * Private, so bindings are created only by bind. The argument order must match the call in bind
   * exactly, because neighbouring parameters of the same type, such as the five dividers or the
   * text views, would be swapped silently if reordered.
   */
  private ActivityProfileBinding(@NonNull FastCloseDrawerLayout rootView,
      @NonNull RelativeLayout activityProfileLayoutUp, @NonNull ImageView close,
      @NonNull RelativeLayout container, @NonNull View divider, @NonNull View divider1,
      @NonNull View divider2, @NonNull View divider3, @NonNull View divider4,
      @NonNull FastCloseDrawerLayout drawerLayout, @NonNull LinearLayout howMonitoringWorks,
      @NonNull LinearLayout monitoringContainer, @NonNull LinearLayout monitoringSwitchContainer,
      @NonNull LinearLayout monitoringText, @NonNull NavigationView navView,
      @NonNull LinearLayout pendingContainer, @NonNull TextView pendingText,
      @NonNull ImageView profileAvatar, @NonNull MHProgressBar profileLoading,
      @NonNull MaterialSwitch profileMonitoring, @NonNull TextView profileMonitoringText,
      @NonNull TextView profileName, @NonNull TextView profileRole,
      @NonNull LinearLayout profileSendMessage, @NonNull ImageView rejectPending,
      @NonNull LinearLayout toastContainer) {
    this.rootView = rootView;
    this.activityProfileLayoutUp = activityProfileLayoutUp;
    this.close = close;
    this.container = container;
    this.divider = divider;
    this.divider1 = divider1;
    this.divider2 = divider2;
    this.divider3 = divider3;
    this.divider4 = divider4;
    this.drawerLayout = drawerLayout;
    this.howMonitoringWorks = howMonitoringWorks;
    this.monitoringContainer = monitoringContainer;
    this.monitoringSwitchContainer = monitoringSwitchContainer;
    this.monitoringText = monitoringText;
    this.navView = navView;
    this.pendingContainer = pendingContainer;
    this.pendingText = pendingText;
    this.profileAvatar = profileAvatar;
    this.profileLoading = profileLoading;
    this.profileMonitoring = profileMonitoring;
    this.profileMonitoringText = profileMonitoringText;
    this.profileName = profileName;
    this.profileRole = profileRole;
    this.profileSendMessage = profileSendMessage;
    this.rejectPending = rejectPending;
    this.toastContainer = toastContainer;
  }

  @NonNull
  public View getRoot() {
    // Returns the root typed as View for callers that need no drawer methods.
    return getRootLayout();
  }

  @NonNull
  public FastCloseDrawerLayout getRootLayout() {
    return rootView;
  }

  @NonNull
  public static ActivityProfileBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root is neither attached nor given layout params from a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so that inflate returns the layout's root, which bind needs.
    // Attaching is done separately below, so attachToParent set to true requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.activity_profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityProfileBinding bind(@NonNull View rootView) {
    // Reassigned before each lookup, so when a break leaves the block it names the view that
    // failed.
    int id;
    missingId: {
      id = R.id.activity_profile_layout_up;
      // findChildViewById returns null when no descendant of the root has the id, which triggers
      // the break and the error after the block.
      RelativeLayout activityProfileLayoutUp = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (activityProfileLayoutUp == null) {
        break missingId;
      }

      id = R.id.close;
      ImageView close = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.container;
      RelativeLayout container = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.divider;
      // No cast here, so any view class is accepted for this divider and the four that follow.
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.divider1;
      View divider1 = ViewBindings.findChildViewById(rootView, id);
      if (divider1 == null) {
        break missingId;
      }

      id = R.id.divider2;
      View divider2 = ViewBindings.findChildViewById(rootView, id);
      if (divider2 == null) {
        break missingId;
      }

      id = R.id.divider3;
      View divider3 = ViewBindings.findChildViewById(rootView, id);
      if (divider3 == null) {
        break missingId;
      }

      id = R.id.divider4;
      View divider4 = ViewBindings.findChildViewById(rootView, id);
      if (divider4 == null) {
        break missingId;
      }

      // The drawer is the root itself, so it is cast rather than searched for, since
      // findChildViewById looks only among the root's descendants. A root of another class throws
      // ClassCastException here, before the remaining lookups run.
      FastCloseDrawerLayout drawerLayout = (FastCloseDrawerLayout) rootView;

      id = R.id.how_monitoring_works;
      LinearLayout howMonitoringWorks = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (howMonitoringWorks == null) {
        break missingId;
      }

      id = R.id.monitoring_container;
      LinearLayout monitoringContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (monitoringContainer == null) {
        break missingId;
      }

      id = R.id.monitoring_switch_container;
      LinearLayout monitoringSwitchContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (monitoringSwitchContainer == null) {
        break missingId;
      }

      id = R.id.monitoring_text;
      LinearLayout monitoringText = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (monitoringText == null) {
        break missingId;
      }

      id = R.id.navView;
      NavigationView navView = (NavigationView) ViewBindings.findChildViewById(rootView, id);
      if (navView == null) {
        break missingId;
      }

      id = R.id.pending_container;
      LinearLayout pendingContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (pendingContainer == null) {
        break missingId;
      }

      id = R.id.pending_text;
      TextView pendingText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (pendingText == null) {
        break missingId;
      }

      id = R.id.profile_avatar;
      ImageView profileAvatar = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (profileAvatar == null) {
        break missingId;
      }

      id = R.id.profile_loading;
      MHProgressBar profileLoading = (MHProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (profileLoading == null) {
        break missingId;
      }

      id = R.id.profile_monitoring;
      MaterialSwitch profileMonitoring = (MaterialSwitch) ViewBindings.findChildViewById(rootView, id);
      if (profileMonitoring == null) {
        break missingId;
      }

      id = R.id.profile_monitoring_text;
      TextView profileMonitoringText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (profileMonitoringText == null) {
        break missingId;
      }

      id = R.id.profile_name;
      TextView profileName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (profileName == null) {
        break missingId;
      }

      id = R.id.profile_role;
      TextView profileRole = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (profileRole == null) {
        break missingId;
      }

      id = R.id.profile_send_message;
      LinearLayout profileSendMessage = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (profileSendMessage == null) {
        break missingId;
      }

      id = R.id.reject_pending;
      ImageView rejectPending = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (rejectPending == null) {
        break missingId;
      }

      id = R.id.toast_container;
      LinearLayout toastContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (toastContainer == null) {
        break missingId;
      }

      // Reached only if all twenty-four lookups succeed; the cast root and drawerLayout are passed
      // as the same object.
      return new ActivityProfileBinding((FastCloseDrawerLayout) rootView, activityProfileLayoutUp,
          close, container, divider, divider1, divider2, divider3, divider4, drawerLayout,
          howMonitoringWorks, monitoringContainer, monitoringSwitchContainer, monitoringText,
          navView, pendingContainer, pendingText, profileAvatar, profileLoading, profileMonitoring,
          profileMonitoringText, profileName, profileRole, profileSendMessage, rejectPending,
          toastContainer);
    }
    // This is reached only through a break. The message names the first absent view, e.g.
    // "com.mivonex.hemophilia:id/close" when the close button is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
