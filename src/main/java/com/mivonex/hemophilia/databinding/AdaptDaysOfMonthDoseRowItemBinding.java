/*
 * Binds the adapt_days_of_month_dose_row_item layout: a ConstraintLayout root with the TextViews
 * day, labelDay and labelUnits, the LinearLayouts dayContainer and doseContainer, and a
 * DecimalEditText dose. inflate produces the row, and bind looks up the six children in a fixed
 * order, throwing on the first absent id. The root is stored twice: privately behind getRoot and
 * in the public root field.
 */
package com.mivonex.hemophilia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.mivonex.hemophilia.R;
import com.mivonex.hemophilia.ui.components.DecimalEditText;

import androidx.viewbinding.ViewBindings;

public final class AdaptDaysOfMonthDoseRowItemBinding {
  private final ConstraintLayout rootView;

  public final TextView day;

  public final LinearLayout dayContainer;

  /**
   * Typed as DecimalEditText, so the view with id dose in the layout must be that class or a
   * subclass, or bind throws ClassCastException.
   */
  public final DecimalEditText dose;

  public final LinearLayout doseContainer;

  public final TextView labelDay;

  public final TextView labelUnits;

  /**
   * The same ConstraintLayout as rootView; bind assigns the root itself here.
   */
  public final ConstraintLayout root;

  private AdaptDaysOfMonthDoseRowItemBinding(ConstraintLayout rootView,
      TextView day, LinearLayout dayContainer, DecimalEditText dose,
      LinearLayout doseContainer, TextView labelDay,
      TextView labelUnits, ConstraintLayout root) {
    this.rootView = rootView;
    this.day = day;
    this.dayContainer = dayContainer;
    this.dose = dose;
    this.doseContainer = doseContainer;
    this.labelDay = labelDay;
    this.labelUnits = labelUnits;
    this.root = root;
  }

  public View getRoot() {
    return getRootLayout();
  }

  public ConstraintLayout getRootLayout() {
    return rootView;
  }

  public static AdaptDaysOfMonthDoseRowItemBinding inflate(LayoutInflater inflater) {
    // With a null parent, the root's layout_ attributes are not turned into layout params. Prefer
    // the three-argument form when the row's size in its container matters.
    return inflate(inflater, null, false);
  }

  public static AdaptDaysOfMonthDoseRowItemBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.adapt_days_of_month_dose_row_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static AdaptDaysOfMonthDoseRowItemBinding bind(View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // The checks run day, dayContainer, dose, doseContainer, labelDay, labelUnits. If dose and
    // labelUnits are both missing, the message names dose.
    missingId: {
      id = R.id.day;
      TextView day = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (day == null) {
        break missingId;
      }

      id = R.id.dayContainer;
      LinearLayout dayContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (dayContainer == null) {
        break missingId;
      }

      id = R.id.dose;
      DecimalEditText dose = (DecimalEditText) ViewBindings.findChildViewById(rootView, id);
      if (dose == null) {
        break missingId;
      }

      id = R.id.doseContainer;
      LinearLayout doseContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (doseContainer == null) {
        break missingId;
      }

      id = R.id.labelDay;
      TextView labelDay = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (labelDay == null) {
        break missingId;
      }

      id = R.id.labelUnits;
      TextView labelUnits = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (labelUnits == null) {
        break missingId;
      }

      ConstraintLayout root = (ConstraintLayout) rootView;

      return new AdaptDaysOfMonthDoseRowItemBinding((ConstraintLayout) rootView, day, dayContainer,
          dose, doseContainer, labelDay, labelUnits, root);
    }
    // id holds the last value assigned before the break, which is the id of the failing lookup.
    // getResourceName turns it into a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
