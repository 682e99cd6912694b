/*
 * Gives typed access to the twelve child views of the fragment_order_refills_details_supplier
 * layout under its RelativeLayout root. They are a header RelativeLayout, an avatar image, texts
 * for the initial, name, role, email, phone and a how-it-works note, and two RelativeLayout rows,
 * ask-for-refill and phone-for-refill, each with an ImageView of its own. inflate creates the tree
 * detached, attaches it to the parent only on request, and passes the root to bind. bind looks the
 * twelve ids up one at a time and constructs the binding only after all are present, so a single
 * missing view fails the whole bind.
 */
package com.mivonex.hemophilia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.mivonex.hemophilia.R;

import androidx.viewbinding.ViewBindings;

public final class FragmentOrderRefillsDetailsSupplierBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Bound as a RelativeLayout container; its icon is a separate field,
   * fragmentOrderRefillsDetailsSuplierAskForRefillIv, looked up independently by id.
   */
  @NonNull
  public final RelativeLayout fragmentOrderRefillsDetailsSuplierAskForRefill;

  @NonNull
  public final ImageView fragmentOrderRefillsDetailsSuplierAskForRefillIv;

  @NonNull
  public final ImageView fragmentOrderRefillsDetailsSuplierIvAvatar;

  @NonNull
  public final RelativeLayout fragmentOrderRefillsDetailsSuplierLayoutHeader;

  @NonNull
  public final RelativeLayout fragmentOrderRefillsDetailsSuplierPhoneForRefill;

  @NonNull
  public final ImageView fragmentOrderRefillsDetailsSuplierPhoneForRefillIv;

  @NonNull
  public final TextView fragmentOrderRefillsDetailsSuplierTvEmail;

  @NonNull
  public final TextView fragmentOrderRefillsDetailsSuplierTvHowWorks;

  @NonNull
  public final TextView fragmentOrderRefillsDetailsSuplierTvInitialName;

  @NonNull
  public final TextView fragmentOrderRefillsDetailsSuplierTvName;

  @NonNull
  public final TextView fragmentOrderRefillsDetailsSuplierTvPhone;

  @NonNull
  public final TextView fragmentOrderRefillsDetailsSuplierTvRole;

  /**
   * Takes the root and the twelve views in the same order, alphabetical by id name, that bind
   * looks them up; only bind calls it, after all null checks pass.
   */
  private FragmentOrderRefillsDetailsSupplierBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout fragmentOrderRefillsDetailsSuplierAskForRefill,
      @NonNull ImageView fragmentOrderRefillsDetailsSuplierAskForRefillIv,
      @NonNull ImageView fragmentOrderRefillsDetailsSuplierIvAvatar,
      @NonNull RelativeLayout fragmentOrderRefillsDetailsSuplierLayoutHeader,
      @NonNull RelativeLayout fragmentOrderRefillsDetailsSuplierPhoneForRefill,
      @NonNull ImageView fragmentOrderRefillsDetailsSuplierPhoneForRefillIv,
      @NonNull TextView fragmentOrderRefillsDetailsSuplierTvEmail,
      @NonNull TextView fragmentOrderRefillsDetailsSuplierTvHowWorks,
      @NonNull TextView fragmentOrderRefillsDetailsSuplierTvInitialName,
      @NonNull TextView fragmentOrderRefillsDetailsSuplierTvName,
      @NonNull TextView fragmentOrderRefillsDetailsSuplierTvPhone,
      @NonNull TextView fragmentOrderRefillsDetailsSuplierTvRole) {
    this.rootView = rootView;
    // Each assignment stores the reference as given; the binding creates no views of its own.
    this.fragmentOrderRefillsDetailsSuplierAskForRefill = fragmentOrderRefillsDetailsSuplierAskForRefill;
    this.fragmentOrderRefillsDetailsSuplierAskForRefillIv = fragmentOrderRefillsDetailsSuplierAskForRefillIv;
    this.fragmentOrderRefillsDetailsSuplierIvAvatar = fragmentOrderRefillsDetailsSuplierIvAvatar;
    this.fragmentOrderRefillsDetailsSuplierLayoutHeader = fragmentOrderRefillsDetailsSuplierLayoutHeader;
    this.fragmentOrderRefillsDetailsSuplierPhoneForRefill = fragmentOrderRefillsDetailsSuplierPhoneForRefill;
    this.fragmentOrderRefillsDetailsSuplierPhoneForRefillIv = fragmentOrderRefillsDetailsSuplierPhoneForRefillIv;
    this.fragmentOrderRefillsDetailsSuplierTvEmail = fragmentOrderRefillsDetailsSuplierTvEmail;
    this.fragmentOrderRefillsDetailsSuplierTvHowWorks = fragmentOrderRefillsDetailsSuplierTvHowWorks;
    this.fragmentOrderRefillsDetailsSuplierTvInitialName = fragmentOrderRefillsDetailsSuplierTvInitialName;
    this.fragmentOrderRefillsDetailsSuplierTvName = fragmentOrderRefillsDetailsSuplierTvName;
    this.fragmentOrderRefillsDetailsSuplierTvPhone = fragmentOrderRefillsDetailsSuplierTvPhone;
    this.fragmentOrderRefillsDetailsSuplierTvRole = fragmentOrderRefillsDetailsSuplierTvRole;
  }

  @NonNull
  public RelativeLayout getRoot() {
    // Returns the RelativeLayout that bind was given; every public field is a view found beneath
    // it.
    return rootView;
  }

  @NonNull
  public static FragmentOrderRefillsDetailsSupplierBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attachment; the root then gets no layout
    // parameters from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOrderRefillsDetailsSupplierBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation itself never attaches. Attaching is done by addView below, so bind always receives
    // the layout's own root rather than the parent. parent must be non-null when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.fragment_order_refills_details_supplier, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOrderRefillsDetailsSupplierBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then holds the missing view's id.
    int id;
    missingId: {
      // Ids are checked in alphabetical order of their names, so when several views are missing
      // the message names the earliest. With both the avatar and the name text gone, the iv_avatar
      // lookup fails first and the name lookup is never reached.
      id = R.id.fragment_order_refills_details_suplier_ask_for_refill;
      // Each cast relies on the layout's view type for this id; a different class throws
      // ClassCastException rather than taking the missing-view path.
      RelativeLayout fragmentOrderRefillsDetailsSuplierAskForRefill = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (fragmentOrderRefillsDetailsSuplierAskForRefill == null) {
        break missingId;
      }

      id = R.id.fragment_order_refills_details_suplier_ask_for_refill_iv;
      ImageView fragmentOrderRefillsDetailsSuplierAskForRefillIv = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (fragmentOrderRefillsDetailsSuplierAskForRefillIv == null) {
        break missingId;
      }

      // The avatar image and the initial-name text are bound as separate required views; the
      // layout must contain both.
      id = R.id.fragment_order_refills_details_suplier_iv_avatar;
      ImageView fragmentOrderRefillsDetailsSuplierIvAvatar = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (fragmentOrderRefillsDetailsSuplierIvAvatar == null) {
        break missingId;
      }

      id = R.id.fragment_order_refills_details_suplier_layout_header;
      RelativeLayout fragmentOrderRefillsDetailsSuplierLayoutHeader = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (fragmentOrderRefillsDetailsSuplierLayoutHeader == null) {
        break missingId;
      }

      // As with the ask-for-refill pair above, the row and its icon are two separate lookups from
      // the root; either one missing fails the bind.
      id = R.id.fragment_order_refills_details_suplier_phone_for_refill;
      RelativeLayout fragmentOrderRefillsDetailsSuplierPhoneForRefill = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (fragmentOrderRefillsDetailsSuplierPhoneForRefill == null) {
        break missingId;
      }

      id = R.id.fragment_order_refills_details_suplier_phone_for_refill_iv;
      ImageView fragmentOrderRefillsDetailsSuplierPhoneForRefillIv = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (fragmentOrderRefillsDetailsSuplierPhoneForRefillIv == null) {
        break missingId;
      }

      id = R.id.fragment_order_refills_details_suplier_tv_email;
      TextView fragmentOrderRefillsDetailsSuplierTvEmail = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (fragmentOrderRefillsDetailsSuplierTvEmail == null) {
        break missingId;
      }

      id = R.id.fragment_order_refills_details_suplier_tv_how_works;
      TextView fragmentOrderRefillsDetailsSuplierTvHowWorks = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (fragmentOrderRefillsDetailsSuplierTvHowWorks == null) {
        break missingId;
      }

      // The remaining lookups are all TextViews; any one returning null still aborts the whole
      // bind.
      id = R.id.fragment_order_refills_details_suplier_tv_initial_name;
      TextView fragmentOrderRefillsDetailsSuplierTvInitialName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (fragmentOrderRefillsDetailsSuplierTvInitialName == null) {
        break missingId;
      }

      id = R.id.fragment_order_refills_details_suplier_tv_name;
      TextView fragmentOrderRefillsDetailsSuplierTvName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (fragmentOrderRefillsDetailsSuplierTvName == null) {
        break missingId;
      }

      id = R.id.fragment_order_refills_details_suplier_tv_phone;
      TextView fragmentOrderRefillsDetailsSuplierTvPhone = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (fragmentOrderRefillsDetailsSuplierTvPhone == null) {
        break missingId;
      }

      // Last lookup; if it succeeds, id still holds the role id but is no longer read.
      id = R.id.fragment_order_refills_details_suplier_tv_role;
      TextView fragmentOrderRefillsDetailsSuplierTvRole = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (fragmentOrderRefillsDetailsSuplierTvRole == null) {
        break missingId;
      }

      // Reached only when all twelve lookups returned non-null. The root cast requires a
      // RelativeLayout top element and throws ClassCastException otherwise.
      return new FragmentOrderRefillsDetailsSupplierBinding((RelativeLayout) rootView,
          fragmentOrderRefillsDetailsSuplierAskForRefill,
          fragmentOrderRefillsDetailsSuplierAskForRefillIv,
          fragmentOrderRefillsDetailsSuplierIvAvatar,
          fragmentOrderRefillsDetailsSuplierLayoutHeader,
          fragmentOrderRefillsDetailsSuplierPhoneForRefill,
          fragmentOrderRefillsDetailsSuplierPhoneForRefillIv,
          fragmentOrderRefillsDetailsSuplierTvEmail, fragmentOrderRefillsDetailsSuplierTvHowWorks,
          fragmentOrderRefillsDetailsSuplierTvInitialName,
          fragmentOrderRefillsDetailsSuplierTvName, fragmentOrderRefillsDetailsSuplierTvPhone,
          fragmentOrderRefillsDetailsSuplierTvRole);
    }
    // The resource name, not the number, goes into the message. For example, a missing role text
    // gives "Missing required view with ID:
    // com.mivonex.hemophilia:id/fragment_order_refills_details_suplier_tv_role".
    String missingId = rootView.getResources().getResourceName(id);
    // NullPointerException is thrown even though nothing was dereferenced; a caller that catches a
    // missing view must catch this type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
