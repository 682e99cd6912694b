/*
 * Binds the fragment_edit_account_new layout, whose root is a CoordinatorLayout, to 39 typed final
 * fields. They cover arrow images, label and value TextViews, settings rows, two MaterialSwitches,
 * email and full-name fields, an avatar image and frame, an AppBarLayout, a save HPButton and
 * dividers. Both inflate overloads funnel into bind, which looks up 38 children by id in
 * alphabetical order of id name. bind exposes the root itself as rootContainer as well as through
 * getRoot. Construction succeeds only when every lookup does; the first missing id aborts with a
 * NullPointerException naming it.
 */
package com.mivonex.hemophilia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.materialswitch.MaterialSwitch;
import com.mivonex.hemophilia.R;
import com.mivonex.hemophilia.utils.views.HPButton;

public final class FragmentEditAccountNewBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * The five arrow ImageViews are looked up first, so a missing arrow is reported before any other
   * absent view.
   */
  @NonNull
  public final ImageView arrowCommunity;

  @NonNull
  public final ImageView arrowGender;

  @NonNull
  public final ImageView arrowInhibitors;

  @NonNull
  public final ImageView arrowWeight;

  @NonNull
  public final ImageView arrowYear;

  /**
   * HPButton comes from this app's utils.views package, and the cast in the lookup requires the
   * view under bt_save to be an HPButton or a subclass of it.
   */
  @NonNull
  public final HPButton btSave;

  @NonNull
  public final TextView community;

  /**
   * containerButton is a plain LinearLayout, unlike the LinearLayoutCompat rows, and the two
   * widget classes are not interchangeable under these ids.
   */
  @NonNull
  public final LinearLayout containerButton;

  /**
   * Typed as the Material AppBarLayout, so the view under container_top must be one for bind to
   * succeed.
   */
  @NonNull
  public final AppBarLayout containerTop;

  /**
   * Both dividers are held as plain View, so any widget type under their ids is accepted.
   */
  @NonNull
  public final View dividerLast;

  @NonNull
  public final View dividerPhysicalActivity;

  @NonNull
  public final EditText fragmentEditAccountNewEtEmail;

  /**
   * Held as a TextView, unlike fragmentEditAccountNewEtEmail, which is an EditText, so
   * EditText-only methods are not reachable through this field without a cast.
   */
  @NonNull
  public final TextView fragmentEditAccountNewEtFullName;

  /**
   * The avatar ImageView and the FrameLayout below are looked up separately, so each must be
   * present under its own id for bind to succeed.
   */
  @NonNull
  public final ImageView fragmentEditAccountNewIvAvatar;

  @NonNull
  public final FrameLayout fragmentEditAccountNewLayoutAvatar;

  /**
   * These rows use the AppCompat LinearLayoutCompat, as do the settings fields further down; a
   * plain LinearLayout under these ids would fail the cast.
   */
  @NonNull
  public final LinearLayoutCompat fragmentEditAccountNewLayoutSwitchVisibility;

  @NonNull
  public final LinearLayoutCompat fragmentEditAccountNewLayoutTrackPhysicalActivity;

  /**
   * bind only stores these switches and sets no checked state or listeners, so callers must wire
   * them after binding.
   */
  @NonNull
  public final MaterialSwitch fragmentEditAccountNewSwitchTrackPhysicalActivity;

  @NonNull
  public final MaterialSwitch fragmentEditAccountNewSwitchVisibility;

  @NonNull
  public final TextView fragmentEditAccountNewTvDeleteAccount;

  @NonNull
  public final TextView fragmentEditAccountNewTvTrackPhysicalActivity;

  /**
   * gender, inhibitors, community, weight and year are plain TextViews, and bind sets no text, so
   * they show whatever the layout declares until a caller fills them.
   */
  @NonNull
  public final TextView gender;

  @NonNull
  public final TextView inhibitors;

  /**
   * The label fields are separate TextViews from the value fields, each with its own required id.
   */
  @NonNull
  public final TextView labelCommunity;

  @NonNull
  public final TextView labelGender;

  @NonNull
  public final TextView labelInhibitors;

  @NonNull
  public final TextView labelWeight;

  @NonNull
  public final TextView labelYear;

  @NonNull
  public final TextView lastUpdate;

  @NonNull
  public final TextView profileVisibility;

  /**
   * Not looked up by id: it is the root itself, so it always refers to the same object as
   * getRoot().
   */
  @NonNull
  public final CoordinatorLayout rootContainer;

  /**
   * Five LinearLayoutCompat rows; settings_inhibitors is looked up before the four settings_item
   * ids.
   */
  @NonNull
  public final LinearLayoutCompat settingsInhibitors;

  @NonNull
  public final LinearLayoutCompat settingsItemCommunity;

  @NonNull
  public final LinearLayoutCompat settingsItemGender;

  @NonNull
  public final LinearLayoutCompat settingsItemWeight;

  @NonNull
  public final LinearLayoutCompat settingsItemYear;

  @NonNull
  public final TextView weight;

  @NonNull
  public final TextView weightUnits;

  @NonNull
  public final TextView year;

  /**
   * Takes the root plus 39 views in the order bind passes them. This parameter list and the
   * argument list in bind must stay aligned one to one, because many neighbouring parameters share
   * a type and a swap would still compile.
   */
  private FragmentEditAccountNewBinding(@NonNull CoordinatorLayout rootView,
      @NonNull ImageView arrowCommunity, @NonNull ImageView arrowGender,
      @NonNull ImageView arrowInhibitors, @NonNull ImageView arrowWeight,
      @NonNull ImageView arrowYear, @NonNull HPButton btSave, @NonNull TextView community,
      @NonNull LinearLayout containerButton, @NonNull AppBarLayout containerTop,
      @NonNull View dividerLast, @NonNull View dividerPhysicalActivity,
      @NonNull EditText fragmentEditAccountNewEtEmail,
      @NonNull TextView fragmentEditAccountNewEtFullName,
      @NonNull ImageView fragmentEditAccountNewIvAvatar,
      @NonNull FrameLayout fragmentEditAccountNewLayoutAvatar,
      @NonNull LinearLayoutCompat fragmentEditAccountNewLayoutSwitchVisibility,
      @NonNull LinearLayoutCompat fragmentEditAccountNewLayoutTrackPhysicalActivity,
      @NonNull MaterialSwitch fragmentEditAccountNewSwitchTrackPhysicalActivity,
      @NonNull MaterialSwitch fragmentEditAccountNewSwitchVisibility,
      @NonNull TextView fragmentEditAccountNewTvDeleteAccount,
      @NonNull TextView fragmentEditAccountNewTvTrackPhysicalActivity, @NonNull TextView gender,
      @NonNull TextView inhibitors, @NonNull TextView labelCommunity, @NonNull TextView labelGender,
      @NonNull TextView labelInhibitors, @NonNull TextView labelWeight, @NonNull TextView labelYear,
      @NonNull TextView lastUpdate, @NonNull TextView profileVisibility,
      @NonNull CoordinatorLayout rootContainer,
      @NonNull LinearLayoutCompat settingsInhibitors,
      @NonNull LinearLayoutCompat settingsItemCommunity,
      @NonNull LinearLayoutCompat settingsItemGender,
      @NonNull LinearLayoutCompat settingsItemWeight,
      @NonNull LinearLayoutCompat settingsItemYear, @NonNull TextView weight,
      @NonNull TextView weightUnits, @NonNull TextView year) {
    this.rootView = rootView;
    this.arrowCommunity = arrowCommunity;
    this.arrowGender = arrowGender;
    this.arrowInhibitors = arrowInhibitors;
    this.arrowWeight = arrowWeight;
    this.arrowYear = arrowYear;
    this.btSave = btSave;
    this.community = community;
    this.containerButton = containerButton;
    this.containerTop = containerTop;
    this.dividerLast = dividerLast;
    this.dividerPhysicalActivity = dividerPhysicalActivity;
    this.fragmentEditAccountNewEtEmail = fragmentEditAccountNewEtEmail;
    this.fragmentEditAccountNewEtFullName = fragmentEditAccountNewEtFullName;
    this.fragmentEditAccountNewIvAvatar = fragmentEditAccountNewIvAvatar;
    this.fragmentEditAccountNewLayoutAvatar = fragmentEditAccountNewLayoutAvatar;
    this.fragmentEditAccountNewLayoutSwitchVisibility = fragmentEditAccountNewLayoutSwitchVisibility;
    this.fragmentEditAccountNewLayoutTrackPhysicalActivity = fragmentEditAccountNewLayoutTrackPhysicalActivity;
    this.fragmentEditAccountNewSwitchTrackPhysicalActivity = fragmentEditAccountNewSwitchTrackPhysicalActivity;
    this.fragmentEditAccountNewSwitchVisibility = fragmentEditAccountNewSwitchVisibility;
    this.fragmentEditAccountNewTvDeleteAccount = fragmentEditAccountNewTvDeleteAccount;
    this.fragmentEditAccountNewTvTrackPhysicalActivity = fragmentEditAccountNewTvTrackPhysicalActivity;
    this.gender = gender;
    this.inhibitors = inhibitors;
    this.labelCommunity = labelCommunity;
    this.labelGender = labelGender;
    this.labelInhibitors = labelInhibitors;
    this.labelWeight = labelWeight;
    this.labelYear = labelYear;
    this.lastUpdate = lastUpdate;
    this.profileVisibility = profileVisibility;
    this.rootContainer = rootContainer;
    this.settingsInhibitors = settingsInhibitors;
    this.settingsItemCommunity = settingsItemCommunity;
    this.settingsItemGender = settingsItemGender;
    this.settingsItemWeight = settingsItemWeight;
    this.settingsItemYear = settingsItemYear;
    this.weight = weight;
    this.weightUnits = weightUnits;
    this.year = year;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEditAccountNewBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for a detached inflate with no parent; the caller attaches the returned root
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEditAccountNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching because an attaching inflate would return the parent, and bind
    // would then cast that parent to CoordinatorLayout and search it for the children.
    View root = inflater.inflate(R.layout.fragment_edit_account_new, parent, false);
    if (attachToParent) {
      // attachToParent true demands a non-null parent; with null, this line throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEditAccountNewBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // Lookups run in alphabetical order of id name and stop at the first null, which breaks here
    // to the throw below; only the return at the end of the block leaves normally. With bt_save
    // and year both absent, only bt_save is reported.
    missingId: {
      id = R.id.arrow_community;
      ImageView arrowCommunity = ViewBindings.findChildViewById(rootView, id);
      if (arrowCommunity == null) {
        break missingId;
      }

      id = R.id.arrow_gender;
      ImageView arrowGender = ViewBindings.findChildViewById(rootView, id);
      if (arrowGender == null) {
        break missingId;
      }

      id = R.id.arrow_inhibitors;
      ImageView arrowInhibitors = ViewBindings.findChildViewById(rootView, id);
      if (arrowInhibitors == null) {
        break missingId;
      }

      id = R.id.arrow_weight;
      ImageView arrowWeight = ViewBindings.findChildViewById(rootView, id);
      if (arrowWeight == null) {
        break missingId;
      }

      id = R.id.arrow_year;
      ImageView arrowYear = ViewBindings.findChildViewById(rootView, id);
      if (arrowYear == null) {
        break missingId;
      }

      id = R.id.bt_save;
      // The assignment casts the generic result, so a view of another class under bt_save throws
      // ClassCastException, not the missing-view NullPointerException.
      HPButton btSave = ViewBindings.findChildViewById(rootView, id);
      if (btSave == null) {
        break missingId;
      }

      id = R.id.community;
      TextView community = ViewBindings.findChildViewById(rootView, id);
      if (community == null) {
        break missingId;
      }

      id = R.id.container_button;
      LinearLayout containerButton = ViewBindings.findChildViewById(rootView, id);
      if (containerButton == null) {
        break missingId;
      }

      id = R.id.container_top;
      AppBarLayout containerTop = ViewBindings.findChildViewById(rootView, id);
      if (containerTop == null) {
        break missingId;
      }

      id = R.id.divider_last;
      View dividerLast = ViewBindings.findChildViewById(rootView, id);
      if (dividerLast == null) {
        break missingId;
      }

      id = R.id.divider_physical_activity;
      View dividerPhysicalActivity = ViewBindings.findChildViewById(rootView, id);
      if (dividerPhysicalActivity == null) {
        break missingId;
      }

      id = R.id.fragment_edit_account_new_et_email;
      // Requires an EditText or a subclass of it; a plain TextView under this id throws
      // ClassCastException.
      EditText fragmentEditAccountNewEtEmail = ViewBindings.findChildViewById(rootView, id);
      if (fragmentEditAccountNewEtEmail == null) {
        break missingId;
      }

      id = R.id.fragment_edit_account_new_et_full_name;
      // Cast only to TextView, so an EditText under this id also passes, since EditText extends
      // TextView.
      TextView fragmentEditAccountNewEtFullName = ViewBindings.findChildViewById(rootView, id);
      if (fragmentEditAccountNewEtFullName == null) {
        break missingId;
      }

      id = R.id.fragment_edit_account_new_iv_avatar;
      ImageView fragmentEditAccountNewIvAvatar = ViewBindings.findChildViewById(rootView, id);
      if (fragmentEditAccountNewIvAvatar == null) {
        break missingId;
      }

      id = R.id.fragment_edit_account_new_layout_avatar;
      FrameLayout fragmentEditAccountNewLayoutAvatar = ViewBindings.findChildViewById(rootView, id);
      if (fragmentEditAccountNewLayoutAvatar == null) {
        break missingId;
      }

      id = R.id.fragment_edit_account_new_layout_switch_visibility;
      LinearLayoutCompat fragmentEditAccountNewLayoutSwitchVisibility = ViewBindings.findChildViewById(rootView, id);
      if (fragmentEditAccountNewLayoutSwitchVisibility == null) {
        break missingId;
      }

      id = R.id.fragment_edit_account_new_layout_track_physical_activity;
      LinearLayoutCompat fragmentEditAccountNewLayoutTrackPhysicalActivity = ViewBindings.findChildViewById(rootView, id);
      if (fragmentEditAccountNewLayoutTrackPhysicalActivity == null) {
        break missingId;
      }

      id = R.id.fragment_edit_account_new_switch_track_physical_activity;
      MaterialSwitch fragmentEditAccountNewSwitchTrackPhysicalActivity = ViewBindings.findChildViewById(rootView, id);
      if (fragmentEditAccountNewSwitchTrackPhysicalActivity == null) {
        break missingId;
      }

      id = R.id.fragment_edit_account_new_switch_visibility;
      MaterialSwitch fragmentEditAccountNewSwitchVisibility = ViewBindings.findChildViewById(rootView, id);
      if (fragmentEditAccountNewSwitchVisibility == null) {
        break missingId;
      }

      id = R.id.fragment_edit_account_new_tv_delete_account;
      TextView fragmentEditAccountNewTvDeleteAccount = ViewBindings.findChildViewById(rootView, id);
      if (fragmentEditAccountNewTvDeleteAccount == null) {
        break missingId;
      }

      id = R.id.fragment_edit_account_new_tv_track_physical_activity;
      TextView fragmentEditAccountNewTvTrackPhysicalActivity = ViewBindings.findChildViewById(rootView, id);
      if (fragmentEditAccountNewTvTrackPhysicalActivity == null) {
        break missingId;
      }

      id = R.id.gender;
      TextView gender = ViewBindings.findChildViewById(rootView, id);
      if (gender == null) {
        break missingId;
      }

      id = R.id.inhibitors;
      TextView inhibitors = ViewBindings.findChildViewById(rootView, id);
      if (inhibitors == null) {
        break missingId;
      }

      id = R.id.label_community;
      TextView labelCommunity = ViewBindings.findChildViewById(rootView, id);
      if (labelCommunity == null) {
        break missingId;
      }

      id = R.id.label_gender;
      TextView labelGender = ViewBindings.findChildViewById(rootView, id);
      if (labelGender == null) {
        break missingId;
      }

      id = R.id.label_inhibitors;
      TextView labelInhibitors = ViewBindings.findChildViewById(rootView, id);
      if (labelInhibitors == null) {
        break missingId;
      }

      id = R.id.label_weight;
      TextView labelWeight = ViewBindings.findChildViewById(rootView, id);
      if (labelWeight == null) {
        break missingId;
      }

      id = R.id.label_year;
      TextView labelYear = ViewBindings.findChildViewById(rootView, id);
      if (labelYear == null) {
        break missingId;
      }

      id = R.id.last_update;
      TextView lastUpdate = ViewBindings.findChildViewById(rootView, id);
      if (lastUpdate == null) {
        break missingId;
      }

      id = R.id.profile_visibility;
      TextView profileVisibility = ViewBindings.findChildViewById(rootView, id);
      if (profileVisibility == null) {
        break missingId;
      }

      // The root cast happens partway through the sequence. A root that is not a CoordinatorLayout
      // throws ClassCastException here, after the lookups above have passed and before the
      // settings and weight lookups below run.
      CoordinatorLayout rootContainer = (CoordinatorLayout) rootView;

      // Lookups resume after the cast, so a view missing from here on is reported only when the
      // root cast above has succeeded.
      id = R.id.settings_inhibitors;
      LinearLayoutCompat settingsInhibitors = ViewBindings.findChildViewById(rootView, id);
      if (settingsInhibitors == null) {
        break missingId;
      }

      id = R.id.settings_item_community;
      LinearLayoutCompat settingsItemCommunity = ViewBindings.findChildViewById(rootView, id);
      if (settingsItemCommunity == null) {
        break missingId;
      }

      id = R.id.settings_item_gender;
      LinearLayoutCompat settingsItemGender = ViewBindings.findChildViewById(rootView, id);
      if (settingsItemGender == null) {
        break missingId;
      }

      id = R.id.settings_item_weight;
      LinearLayoutCompat settingsItemWeight = ViewBindings.findChildViewById(rootView, id);
      if (settingsItemWeight == null) {
        break missingId;
      }

      id = R.id.settings_item_year;
      LinearLayoutCompat settingsItemYear = ViewBindings.findChildViewById(rootView, id);
      if (settingsItemYear == null) {
        break missingId;
      }

      id = R.id.weight;
      TextView weight = ViewBindings.findChildViewById(rootView, id);
      if (weight == null) {
        break missingId;
      }

      id = R.id.weight_units;
      TextView weightUnits = ViewBindings.findChildViewById(rootView, id);
      if (weightUnits == null) {
        break missingId;
      }

      id = R.id.year;
      TextView year = ViewBindings.findChildViewById(rootView, id);
      if (year == null) {
        break missingId;
      }

      // All 38 lookups returned non-null to get here, and the root is cast again for the rootView
      // field.
      return new FragmentEditAccountNewBinding((CoordinatorLayout) rootView, arrowCommunity,
          arrowGender, arrowInhibitors, arrowWeight, arrowYear, btSave, community, containerButton,
          containerTop, dividerLast, dividerPhysicalActivity, fragmentEditAccountNewEtEmail,
          fragmentEditAccountNewEtFullName, fragmentEditAccountNewIvAvatar,
          fragmentEditAccountNewLayoutAvatar, fragmentEditAccountNewLayoutSwitchVisibility,
          fragmentEditAccountNewLayoutTrackPhysicalActivity,
          fragmentEditAccountNewSwitchTrackPhysicalActivity,
          fragmentEditAccountNewSwitchVisibility, fragmentEditAccountNewTvDeleteAccount,
          fragmentEditAccountNewTvTrackPhysicalActivity, gender, inhibitors, labelCommunity,
          labelGender, labelInhibitors, labelWeight, labelYear, lastUpdate, profileVisibility,
          rootContainer, settingsInhibitors, settingsItemCommunity, settingsItemGender,
          settingsItemWeight, settingsItemYear, weight, weightUnits, year);
    }
    // id still holds the lookup that failed, so if the weight units view is missing, the message
    // ends in id/weight_units.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
