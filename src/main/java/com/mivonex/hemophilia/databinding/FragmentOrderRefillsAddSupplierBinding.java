/*
 * Gives typed access to the views of fragment_order_refills_add_supplier: four TextInputEditText
 * fields for email, name, phone and treatment center, plus a header image and a title. inflate
 * inflates the layout and passes its root to bind. bind resolves the six ids in the order the
 * fields are declared and constructs the binding only if all are found. The first missing id
 * aborts with a NullPointerException carrying that id's resource name, so later lookups are never
 * attempted.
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
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.mivonex.hemophilia.R;

import androidx.viewbinding.ViewBindings;

public final class FragmentOrderRefillsAddSupplierBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextInputEditText fragmentOrderRefillAddSupplierEtEmail;

  @NonNull
  public final TextInputEditText fragmentOrderRefillAddSupplierEtName;

  @NonNull
  public final TextInputEditText fragmentOrderRefillAddSupplierEtPhone;

  @NonNull
  public final TextInputEditText fragmentOrderRefillAddSupplierEtTreatmentCenter;

  @NonNull
  public final ImageView fragmentOrderRefillAddSupplierIvHeader;

  @NonNull
  public final TextView fragmentOrderRefillAddSupplierTvTitle;

  /**
   * Private, so instances come only from bind, after each argument has been checked for null.
   */
  private FragmentOrderRefillsAddSupplierBinding(@NonNull RelativeLayout rootView,
      @NonNull TextInputEditText fragmentOrderRefillAddSupplierEtEmail,
      @NonNull TextInputEditText fragmentOrderRefillAddSupplierEtName,
      @NonNull TextInputEditText fragmentOrderRefillAddSupplierEtPhone,
      @NonNull TextInputEditText fragmentOrderRefillAddSupplierEtTreatmentCenter,
      @NonNull ImageView fragmentOrderRefillAddSupplierIvHeader,
      @NonNull TextView fragmentOrderRefillAddSupplierTvTitle) {
    this.rootView = rootView;
    this.fragmentOrderRefillAddSupplierEtEmail = fragmentOrderRefillAddSupplierEtEmail;
    this.fragmentOrderRefillAddSupplierEtName = fragmentOrderRefillAddSupplierEtName;
    this.fragmentOrderRefillAddSupplierEtPhone = fragmentOrderRefillAddSupplierEtPhone;
    this.fragmentOrderRefillAddSupplierEtTreatmentCenter = fragmentOrderRefillAddSupplierEtTreatmentCenter;
    this.fragmentOrderRefillAddSupplierIvHeader = fragmentOrderRefillAddSupplierIvHeader;
    this.fragmentOrderRefillAddSupplierTvTitle = fragmentOrderRefillAddSupplierTvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOrderRefillsAddSupplierBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation; the caller decides where the root goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOrderRefillsAddSupplierBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from adding the view, so parent only supplies layout params.
    // attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.fragment_order_refills_add_supplier, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOrderRefillsAddSupplierBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Each step overwrites id before its lookup. For example, if the phone field is absent, the
    // block breaks with id equal to the phone id, and the treatment center, header and title are
    // never looked up.
    missingId: {
      id = R.id.fragment_order_refill_add_supplier_et_email;
      TextInputEditText fragmentOrderRefillAddSupplierEtEmail = ViewBindings.findChildViewById(rootView, id);
      if (fragmentOrderRefillAddSupplierEtEmail == null) {
        break missingId;
      }

      id = R.id.fragment_order_refill_add_supplier_et_name;
      TextInputEditText fragmentOrderRefillAddSupplierEtName = ViewBindings.findChildViewById(rootView, id);
      if (fragmentOrderRefillAddSupplierEtName == null) {
        break missingId;
      }

      id = R.id.fragment_order_refill_add_supplier_et_phone;
      TextInputEditText fragmentOrderRefillAddSupplierEtPhone = ViewBindings.findChildViewById(rootView, id);
      if (fragmentOrderRefillAddSupplierEtPhone == null) {
        break missingId;
      }

      id = R.id.fragment_order_refill_add_supplier_et_treatment_center;
      TextInputEditText fragmentOrderRefillAddSupplierEtTreatmentCenter = ViewBindings.findChildViewById(rootView, id);
      if (fragmentOrderRefillAddSupplierEtTreatmentCenter == null) {
        break missingId;
      }

      id = R.id.fragment_order_refill_add_supplier_iv_header;
      ImageView fragmentOrderRefillAddSupplierIvHeader = ViewBindings.findChildViewById(rootView, id);
      if (fragmentOrderRefillAddSupplierIvHeader == null) {
        break missingId;
      }

      id = R.id.fragment_order_refill_add_supplier_tv_title;
      TextView fragmentOrderRefillAddSupplierTvTitle = ViewBindings.findChildViewById(rootView, id);
      if (fragmentOrderRefillAddSupplierTvTitle == null) {
        break missingId;
      }

      // The cast assumes a RelativeLayout root; any other root type throws ClassCastException
      // instead of the missing-view message.
      return new FragmentOrderRefillsAddSupplierBinding((RelativeLayout) rootView,
          fragmentOrderRefillAddSupplierEtEmail, fragmentOrderRefillAddSupplierEtName,
          fragmentOrderRefillAddSupplierEtPhone, fragmentOrderRefillAddSupplierEtTreatmentCenter,
          fragmentOrderRefillAddSupplierIvHeader, fragmentOrderRefillAddSupplierTvTitle);
    }
    // getResourceName gives the package:type/entry form, for example a name ending in
    // id/fragment_order_refill_add_supplier_et_phone.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
