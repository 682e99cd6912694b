/*
 * Binds the item_rv_wizard_treatment_medication layout to typed fields for a radio button and a
 * text view under a RelativeLayout root. The root is also exposed as containerTreatmentRvAdapter.
 * inflate creates the layout and hands it to bind. bind resolves the two children in order and
 * throws, naming the first missing id. Because the root and containerTreatmentRvAdapter are the
 * same object, a change made through one shows on the other.
 */
package com.mivonex.hemophilia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.mivonex.hemophilia.R;

import androidx.viewbinding.ViewBindings;

public final class ItemRvWizardTreatmentMedicationBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Same instance as rootView and getRoot(). bind assigns it by casting the root rather than by
   * searching the children.
   */
  @NonNull
  public final RelativeLayout containerTreatmentRvAdapter;

  @NonNull
  public final RadioButton itemRvWizardTreatmentIvSelected;

  @NonNull
  public final TextView itemRvWizardTreatmentTv;

  private ItemRvWizardTreatmentMedicationBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout containerTreatmentRvAdapter,
      @NonNull RadioButton itemRvWizardTreatmentIvSelected,
      @NonNull TextView itemRvWizardTreatmentTv) {
    this.rootView = rootView;
    this.containerTreatmentRvAdapter = containerTreatmentRvAdapter;
    this.itemRvWizardTreatmentIvSelected = itemRvWizardTreatmentIvSelected;
    this.itemRvWizardTreatmentTv = itemRvWizardTreatmentTv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRvWizardTreatmentMedicationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRvWizardTreatmentMedicationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attaches during inflation. With attachToParent true, the parent must be non-null for
    // the addView below.
    View root = inflater.inflate(R.layout.item_rv_wizard_treatment_medication, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRvWizardTreatmentMedicationBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      // Taken from the root by a cast, so it needs no lookup or null check. A root that is not a
      // RelativeLayout throws ClassCastException before any child is searched.
      RelativeLayout containerTreatmentRvAdapter = (RelativeLayout) rootView;

      id = R.id.item_rv_wizard_treatment_iv_selected;
      RadioButton itemRvWizardTreatmentIvSelected = (RadioButton) ViewBindings.findChildViewById(rootView, id);
      if (itemRvWizardTreatmentIvSelected == null) {
        break missingId;
      }

      id = R.id.item_rv_wizard_treatment_tv;
      TextView itemRvWizardTreatmentTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (itemRvWizardTreatmentTv == null) {
        break missingId;
      }

      return new ItemRvWizardTreatmentMedicationBinding((RelativeLayout) rootView,
          containerTreatmentRvAdapter, itemRvWizardTreatmentIvSelected, itemRvWizardTreatmentTv);
    }
    // id holds whichever child id was tried last. For example, it is the text view's id when the
    // radio button was found but the text view was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
