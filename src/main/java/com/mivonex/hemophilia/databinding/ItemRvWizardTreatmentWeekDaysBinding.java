/*
 * Binds the item_rv_wizard_treatment_week_days layout to typed fields: a DecimalEditText from the
 * app's components package, two text views, and the RelativeLayout root, which is also exposed as
 * itemRvWizardTreatmentLayoutMain. inflate creates the layout and passes it to bind. bind looks up
 * the three children in a fixed order and throws with the name of the first missing id. The
 * constructor is private, so every instance comes from bind with all fields non-null.
 */
package com.mivonex.hemophilia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.mivonex.hemophilia.R;
import com.mivonex.hemophilia.ui.components.DecimalEditText;

import androidx.viewbinding.ViewBindings;

public final class ItemRvWizardTreatmentWeekDaysBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final DecimalEditText itemRvWizardTreatmentEditText;

  /**
   * Same object as rootView and getRoot(). bind assigns it from the root rather than through a
   * child lookup.
   */
  @NonNull
  public final RelativeLayout itemRvWizardTreatmentLayoutMain;

  @NonNull
  public final TextView itemRvWizardTreatmentTv;

  @NonNull
  public final TextView itemRvWizardTreatmentTvUnits;

  private ItemRvWizardTreatmentWeekDaysBinding(@NonNull RelativeLayout rootView,
      @NonNull DecimalEditText itemRvWizardTreatmentEditText,
      @NonNull RelativeLayout itemRvWizardTreatmentLayoutMain,
      @NonNull TextView itemRvWizardTreatmentTv,
      @NonNull TextView itemRvWizardTreatmentTvUnits) {
    this.rootView = rootView;
    this.itemRvWizardTreatmentEditText = itemRvWizardTreatmentEditText;
    this.itemRvWizardTreatmentLayoutMain = itemRvWizardTreatmentLayoutMain;
    this.itemRvWizardTreatmentTv = itemRvWizardTreatmentTv;
    this.itemRvWizardTreatmentTvUnits = itemRvWizardTreatmentTvUnits;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRvWizardTreatmentWeekDaysBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRvWizardTreatmentWeekDaysBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is added to the parent only after inflation, and only when attachToParent is true.
    // In that case the parent must not be null.
    View root = inflater.inflate(R.layout.item_rv_wizard_treatment_week_days, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRvWizardTreatmentWeekDaysBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.item_rv_wizard_treatment_edit_text;
      // The cast expects the layout to declare a DecimalEditText, or a subclass, under this id. A
      // view of another type throws ClassCastException, not the missing-view error.
      DecimalEditText itemRvWizardTreatmentEditText = (DecimalEditText) ViewBindings.findChildViewById(rootView, id);
      if (itemRvWizardTreatmentEditText == null) {
        break missingId;
      }

      // The root is cast here, between lookups. id still holds the edit text's id at this point,
      // but no break follows, so that value is never reported for this step.
      RelativeLayout itemRvWizardTreatmentLayoutMain = (RelativeLayout) rootView;

      id = R.id.item_rv_wizard_treatment_tv;
      TextView itemRvWizardTreatmentTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (itemRvWizardTreatmentTv == null) {
        break missingId;
      }

      id = R.id.item_rv_wizard_treatment_tv_units;
      TextView itemRvWizardTreatmentTvUnits = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (itemRvWizardTreatmentTvUnits == null) {
        break missingId;
      }

      return new ItemRvWizardTreatmentWeekDaysBinding((RelativeLayout) rootView,
          itemRvWizardTreatmentEditText, itemRvWizardTreatmentLayoutMain,
          itemRvWizardTreatmentTv, itemRvWizardTreatmentTvUnits);
    }
    // Example: if the edit text and the first text view are found but the units view is not, id
    // equals R.id.item_rv_wizard_treatment_tv_units, and that entry's name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
