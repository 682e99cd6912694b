/*
 * Wraps the settings screen layout so callers reach each of its views through a typed field
 * instead of repeated lookups. The static inflate methods build the view tree from
 * R.layout.activity_settings_content and hand it to bind. bind checks that every required ID
 * resolves before it calls the private constructor. Because both routes end in bind, a layout
 * lacking any listed ID fails right away with a NullPointerException naming that ID, not later
 * when a field is used. The root must be a ScrollView, and it fills both the private root field
 * and activitySettingsScrollview.
 */
package com.mivonex.hemophilia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.mivonex.hemophilia.R;

import androidx.viewbinding.ViewBindings;

/**
 * Instances are made only by bind, since the constructor is private, so every field is set and
 * non-null for the life of the object.
 */
public final class ActivitySettingsContentBinding {
  /**
   * Same object as activitySettingsScrollview; it stays private and is exposed through getRoot
   * with its ScrollView type.
   */
  @NonNull
  private final ScrollView rootView;

  /**
   * Not found by ID: bind takes it straight from the root view, so it can never be the cause of
   * the missing-view error.
   */
  @NonNull
  public final ScrollView activitySettingsScrollview;

  /**
   * The eight arrow fields are cast to ImageView in bind, so a view with a matching ID but another
   * class throws ClassCastException there rather than the missing-view error.
   */
  @NonNull
  public final ImageView arrowFaq;

  @NonNull
  public final ImageView arrowFeedback;

  @NonNull
  public final ImageView arrowNotifications;

  @NonNull
  public final ImageView arrowPrivacy;

  @NonNull
  public final ImageView arrowRate;

  @NonNull
  public final ImageView arrowRegulatory;

  @NonNull
  public final ImageView arrowShare;

  @NonNull
  public final ImageView arrowTos;

  /**
   * The divider fields keep the plain View type with no cast, so any widget class carrying these
   * IDs binds, and only their absence makes bind fail.
   */
  @NonNull
  public final View dividerFaq;

  @NonNull
  public final View dividerFeedback;

  @NonNull
  public final View dividerLegal;

  @NonNull
  public final View dividerMivonex;

  @NonNull
  public final View dividerNoti;

  @NonNull
  public final View dividerNotifications;

  @NonNull
  public final View dividerPrivacy;

  @NonNull
  public final View dividerRate;

  @NonNull
  public final View dividerRegulatory;

  @NonNull
  public final View dividerShare;

  @NonNull
  public final View dividerTos;

  @NonNull
  public final TextView lastUpdate;

  /**
   * Cast to ConstraintLayout in bind, so the layout must use that class or a subclass for this ID.
   */
  @NonNull
  public final ConstraintLayout notificationsSection;

  /**
   * Cast to LinearLayout; bind checks only that it exists and has that type, not what it contains.
   */
  @NonNull
  public final LinearLayout settingsAccountsFragmentHolder;

  @NonNull
  public final TextView settingsFaq;

  @NonNull
  public final TextView settingsFeedback;

  @NonNull
  public final TextView settingsLogout;

  @NonNull
  public final TextView settingsNotifications;

  @NonNull
  public final TextView settingsPrivacy;

  @NonNull
  public final TextView settingsRate;

  @NonNull
  public final TextView settingsRegulatory;

  @NonNull
  public final TextView settingsShare;

  @NonNull
  public final TextView settingsTos;

  @NonNull
  public final TextView version;

  private ActivitySettingsContentBinding(@NonNull ScrollView rootView,
      @NonNull ScrollView activitySettingsScrollview, @NonNull ImageView arrowFaq,
      @NonNull ImageView arrowFeedback, @NonNull ImageView arrowNotifications,
      @NonNull ImageView arrowPrivacy, @NonNull ImageView arrowRate,
      @NonNull ImageView arrowRegulatory, @NonNull ImageView arrowShare,
      @NonNull ImageView arrowTos, @NonNull View dividerFaq, @NonNull View dividerFeedback,
      @NonNull View dividerLegal, @NonNull View dividerMivonex, @NonNull View dividerNoti,
      @NonNull View dividerNotifications, @NonNull View dividerPrivacy,
      @NonNull View dividerRate, @NonNull View dividerRegulatory, @NonNull View dividerShare,
      @NonNull View dividerTos, @NonNull TextView lastUpdate,
      @NonNull ConstraintLayout notificationsSection,
      @NonNull LinearLayout settingsAccountsFragmentHolder, @NonNull TextView settingsFaq,
      @NonNull TextView settingsFeedback, @NonNull TextView settingsLogout,
      @NonNull TextView settingsNotifications, @NonNull TextView settingsPrivacy,
      @NonNull TextView settingsRate, @NonNull TextView settingsRegulatory,
      @NonNull TextView settingsShare, @NonNull TextView settingsTos, @NonNull TextView version) {
    this.rootView = rootView;
    this.activitySettingsScrollview = activitySettingsScrollview;
    this.arrowFaq = arrowFaq;
    this.arrowFeedback = arrowFeedback;
    this.arrowNotifications = arrowNotifications;
    this.arrowPrivacy = arrowPrivacy;
    this.arrowRate = arrowRate;
    this.arrowRegulatory = arrowRegulatory;
    this.arrowShare = arrowShare;
    this.arrowTos = arrowTos;
    this.dividerFaq = dividerFaq;
    this.dividerFeedback = dividerFeedback;
    this.dividerLegal = dividerLegal;
    this.dividerMivonex = dividerMivonex;
    this.dividerNoti = dividerNoti;
    this.dividerNotifications = dividerNotifications;
    this.dividerPrivacy = dividerPrivacy;
    this.dividerRate = dividerRate;
    this.dividerRegulatory = dividerRegulatory;
    this.dividerShare = dividerShare;
    this.dividerTos = dividerTos;
    this.lastUpdate = lastUpdate;
    this.notificationsSection = notificationsSection;
    this.settingsAccountsFragmentHolder = settingsAccountsFragmentHolder;
    this.settingsFaq = settingsFaq;
    this.settingsFeedback = settingsFeedback;
    this.settingsLogout = settingsLogout;
    this.settingsNotifications = settingsNotifications;
    this.settingsPrivacy = settingsPrivacy;
    this.settingsRate = settingsRate;
    this.settingsRegulatory = settingsRegulatory;
    this.settingsShare = settingsShare;
    this.settingsTos = settingsTos;
    this.version = version;
  }

  /**
   * Returns the outermost view of the layout, the one bind received; all the other bound views sit
   * beneath it.
   */
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root gets no layout parameters from a container and is left
   * unattached.
   */
  @NonNull
  public static ActivitySettingsContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Calls LayoutInflater.inflate with attachToRoot false even when attachToParent is true, so
   * inflate returns the layout's own root rather than parent, and then adds that root by hand.
   * parent is dereferenced only in that attach branch.
   */
  @NonNull
  public static ActivitySettingsContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When parent is given, the inflater uses it to build layout parameters that match its type,
    // while still not attaching the view.
    View root = inflater.inflate(R.layout.activity_settings_content, parent, false);
    if (attachToParent) {
      // This happens before bind, so the view is already in parent even if bind then throws for a
      // missing ID.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any view tree built from this layout, whether it came from inflate or from elsewhere.
   * rootView must be a ScrollView, or the cast below throws ClassCastException before any child
   * lookup runs.
   */
  @NonNull
  public static ActivitySettingsContentBinding bind(@NonNull View rootView) {
    ScrollView activitySettingsScrollview = (ScrollView) rootView;

    // Holds the ID being looked up. Each step sets it before its lookup, so on a break it still
    // names the view that was not found.
    int id;
    // Labeled block: any null lookup breaks out to the error code after the block, and only a full
    // pass reaches the return inside it. Lookups run in field order and stop at the first missing
    // one, so a second missing ID is not reported in the same run.
    missingId: {
      id = R.id.arrow_faq;
      // ViewBindings.findChildViewById searches the views below rootView, not rootView itself, and
      // returns null when nothing has this ID.
      ImageView arrowFaq = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (arrowFaq == null) {
        break missingId;
      }

      id = R.id.arrow_feedback;
      ImageView arrowFeedback = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (arrowFeedback == null) {
        break missingId;
      }

      id = R.id.arrow_notifications;
      ImageView arrowNotifications = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (arrowNotifications == null) {
        break missingId;
      }

      id = R.id.arrow_privacy;
      ImageView arrowPrivacy = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (arrowPrivacy == null) {
        break missingId;
      }

      id = R.id.arrow_rate;
      ImageView arrowRate = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (arrowRate == null) {
        break missingId;
      }

      id = R.id.arrow_regulatory;
      ImageView arrowRegulatory = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (arrowRegulatory == null) {
        break missingId;
      }

      id = R.id.arrow_share;
      ImageView arrowShare = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (arrowShare == null) {
        break missingId;
      }

      id = R.id.arrow_tos;
      ImageView arrowTos = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (arrowTos == null) {
        break missingId;
      }

      id = R.id.divider_faq;
      View dividerFaq = ViewBindings.findChildViewById(rootView, id);
      if (dividerFaq == null) {
        break missingId;
      }

      id = R.id.divider_feedback;
      View dividerFeedback = ViewBindings.findChildViewById(rootView, id);
      if (dividerFeedback == null) {
        break missingId;
      }

      id = R.id.divider_legal;
      View dividerLegal = ViewBindings.findChildViewById(rootView, id);
      if (dividerLegal == null) {
        break missingId;
      }

      id = R.id.divider_mivonex;
      View dividerMivonex = ViewBindings.findChildViewById(rootView, id);
      if (dividerMivonex == null) {
        break missingId;
      }

      id = R.id.divider_noti;
      View dividerNoti = ViewBindings.findChildViewById(rootView, id);
      if (dividerNoti == null) {
        break missingId;
      }

      id = R.id.divider_notifications;
      View dividerNotifications = ViewBindings.findChildViewById(rootView, id);
      if (dividerNotifications == null) {
        break missingId;
      }

      id = R.id.divider_privacy;
      View dividerPrivacy = ViewBindings.findChildViewById(rootView, id);
      if (dividerPrivacy == null) {
        break missingId;
      }

      id = R.id.divider_rate;
      View dividerRate = ViewBindings.findChildViewById(rootView, id);
      if (dividerRate == null) {
        break missingId;
      }

      id = R.id.divider_regulatory;
      View dividerRegulatory = ViewBindings.findChildViewById(rootView, id);
      if (dividerRegulatory == null) {
        break missingId;
      }

      id = R.id.divider_share;
      View dividerShare = ViewBindings.findChildViewById(rootView, id);
      if (dividerShare == null) {
        break missingId;
      }

      id = R.id.divider_tos;
      View dividerTos = ViewBindings.findChildViewById(rootView, id);
      if (dividerTos == null) {
        break missingId;
      }

      id = R.id.last_update;
      TextView lastUpdate = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (lastUpdate == null) {
        break missingId;
      }

      id = R.id.notifications_section;
      ConstraintLayout notificationsSection = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (notificationsSection == null) {
        break missingId;
      }

      id = R.id.settings_accounts_fragment_holder;
      LinearLayout settingsAccountsFragmentHolder = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (settingsAccountsFragmentHolder == null) {
        break missingId;
      }

      id = R.id.settings_faq;
      TextView settingsFaq = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (settingsFaq == null) {
        break missingId;
      }

      id = R.id.settings_feedback;
      TextView settingsFeedback = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (settingsFeedback == null) {
        break missingId;
      }

      id = R.id.settings_logout;
      TextView settingsLogout = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (settingsLogout == null) {
        break missingId;
      }

      id = R.id.settings_notifications;
      TextView settingsNotifications = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (settingsNotifications == null) {
        break missingId;
      }

      id = R.id.settings_privacy;
      TextView settingsPrivacy = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (settingsPrivacy == null) {
        break missingId;
      }

      id = R.id.settings_rate;
      TextView settingsRate = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (settingsRate == null) {
        break missingId;
      }

      id = R.id.settings_regulatory;
      TextView settingsRegulatory = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (settingsRegulatory == null) {
        break missingId;
      }

      id = R.id.settings_share;
      TextView settingsShare = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (settingsShare == null) {
        break missingId;
      }

      id = R.id.settings_tos;
      TextView settingsTos = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (settingsTos == null) {
        break missingId;
      }

      id = R.id.version;
      TextView version = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (version == null) {
        break missingId;
      }

      // rootView is cast again for the private root field; it is the same object as
      // activitySettingsScrollview, so both fields point at one ScrollView.
      return new ActivitySettingsContentBinding((ScrollView) rootView, activitySettingsScrollview,
          arrowFaq, arrowFeedback, arrowNotifications, arrowPrivacy, arrowRate, arrowRegulatory,
          arrowShare, arrowTos, dividerFaq, dividerFeedback, dividerLegal, dividerMivonex,
          dividerNoti, dividerNotifications, dividerPrivacy, dividerRate, dividerRegulatory,
          dividerShare, dividerTos, lastUpdate, notificationsSection,
          settingsAccountsFragmentHolder, settingsFaq, settingsFeedback, settingsLogout,
          settingsNotifications, settingsPrivacy, settingsRate, settingsRegulatory, settingsShare,
          settingsTos, version);
    }
    // Reached only by a break, with id still set by the step that failed. Example: if arrow_faq is
    // found but arrow_feedback is not, id is R.id.arrow_feedback, and getResourceName gives a name
    // of the form package:id/arrow_feedback, which is appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    // No partial binding is ever returned, so callers get either every view or an unchecked
    // exception.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
