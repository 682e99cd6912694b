/*
 * Binds the inventory new medication layout to a holder of eighteen typed child views plus its
 * RelativeLayout root. inflate builds the tree from R.layout.fragment_inventory_new_medication and
 * passes the root to bind. bind finds each child by ID in a fixed order and hands them all, in
 * that same order, to the private constructor. If any ID is not found under the root, bind throws
 * a NullPointerException naming the first missing one, so a partly filled holder is never
 * returned. The holder keeps no state of its own beyond references into the inflated tree.
 */
package com.mivonex.hemophilia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.materialswitch.MaterialSwitch;
import com.mivonex.hemophilia.R;

@SuppressWarnings("checkstyle:ParameterName")
public final class FragmentInventoryNewMedicationBinding implements ViewBinding {
  /**
   * The same view that bind receives, cast to RelativeLayout. getRoot returns it, so callers get
   * the whole tree through this one field.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView fragmentInventoryNewMedicationIv;

  @NonNull
  public final RelativeLayout fragmentInventoryNewMedicationLayoutEditInventory;

  @NonNull
  public final RelativeLayout fragmentInventoryNewMedicationLayoutEditWarning;

  @NonNull
  public final RelativeLayout fragmentInventoryNewMedicationLayoutNameMed;

  @NonNull
  public final TextView stockMedicationLabel;

  @NonNull
  public final LinearLayout stockMedicationLayoutAvailableAndWarning;

  @NonNull
  public final LinearLayout stockMedicationLayoutDetails;

  @NonNull
  public final RelativeLayout stockMedicationLayoutNameAndSwitch;

  @NonNull
  public final Button stockMedicationOrderRefill;

  @NonNull
  public final SeekBar stockMedicationPercentage;

  @NonNull
  public final ImageView stockMedicationPercentageArrow;

  @NonNull
  public final TextView stockMedicationPercentageLabel;

  @NonNull
  public final TextView stockMedicationPercentageTitle;

  @NonNull
  public final ImageView stockMedicationReserveArrow;

  @NonNull
  public final TextView stockMedicationReserveLabel;

  @NonNull
  public final TextView stockMedicationReserveTitle;

  @NonNull
  public final MaterialSwitch stockMedicationSwitchEnabledMedication;

  @NonNull
  public final TextView trackVials;

  /**
   * Parameters follow the same order as the lookups in bind and the arguments passed at its end.
   * Several parameters share a type: six TextViews, four RelativeLayouts, three ImageViews and two
   * LinearLayouts. Swapping two of the same type still compiles, but it silently binds views to
   * the wrong fields.
   */
  private FragmentInventoryNewMedicationBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView fragmentInventoryNewMedicationIv,
      @NonNull RelativeLayout fragmentInventoryNewMedicationLayoutEditInventory,
      @NonNull RelativeLayout fragmentInventoryNewMedicationLayoutEditWarning,
      @NonNull RelativeLayout fragmentInventoryNewMedicationLayoutNameMed,
      @NonNull TextView stockMedicationLabel,
      @NonNull LinearLayout stockMedicationLayoutAvailableAndWarning,
      @NonNull LinearLayout stockMedicationLayoutDetails,
      @NonNull RelativeLayout stockMedicationLayoutNameAndSwitch,
      @NonNull Button stockMedicationOrderRefill, @NonNull SeekBar stockMedicationPercentage,
      @NonNull ImageView stockMedicationPercentageArrow,
      @NonNull TextView stockMedicationPercentageLabel,
      @NonNull TextView stockMedicationPercentageTitle,
      @NonNull ImageView stockMedicationReserveArrow,
      @NonNull TextView stockMedicationReserveLabel, @NonNull TextView stockMedicationReserveTitle,
      @NonNull MaterialSwitch stockMedicationSwitchEnabledMedication,
      @NonNull TextView trackVials) {
    // Plain reference assignments, so each field points at a view in the live inflated tree.
    // Changes made through a field show up on screen.
    this.rootView = rootView;
    this.fragmentInventoryNewMedicationIv = fragmentInventoryNewMedicationIv;
    this.fragmentInventoryNewMedicationLayoutEditInventory = fragmentInventoryNewMedicationLayoutEditInventory;
    this.fragmentInventoryNewMedicationLayoutEditWarning = fragmentInventoryNewMedicationLayoutEditWarning;
    this.fragmentInventoryNewMedicationLayoutNameMed = fragmentInventoryNewMedicationLayoutNameMed;
    this.stockMedicationLabel = stockMedicationLabel;
    this.stockMedicationLayoutAvailableAndWarning = stockMedicationLayoutAvailableAndWarning;
    this.stockMedicationLayoutDetails = stockMedicationLayoutDetails;
    this.stockMedicationLayoutNameAndSwitch = stockMedicationLayoutNameAndSwitch;
    this.stockMedicationOrderRefill = stockMedicationOrderRefill;
    this.stockMedicationPercentage = stockMedicationPercentage;
    this.stockMedicationPercentageArrow = stockMedicationPercentageArrow;
    this.stockMedicationPercentageLabel = stockMedicationPercentageLabel;
    this.stockMedicationPercentageTitle = stockMedicationPercentageTitle;
    this.stockMedicationReserveArrow = stockMedicationReserveArrow;
    this.stockMedicationReserveLabel = stockMedicationReserveLabel;
    this.stockMedicationReserveTitle = stockMedicationReserveTitle;
    this.stockMedicationSwitchEnabledMedication = stockMedicationSwitchEnabledMedication;
    this.trackVials = trackVials;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentInventoryNewMedicationBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root is left detached and gets no layout params from any
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentInventoryNewMedicationBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot set to false returns the layout's own RelativeLayout root rather
    // than parent, which is the view bind has to receive. Attachment happens only through addView
    // below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_inventory_new_medication, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentInventoryNewMedicationBinding bind(@NonNull View rootView) {
    // id is set before each of the eighteen lookups and read only after a break, where it names
    // the view that was not found.
    int id;
    missingId: {
      // The order of the lookups decides which ID is reported when several views are missing. For
      // example, if both this image and track_vials are absent, only
      // fragment_inventory_new_medication_iv is named.
      id = R.id.fragment_inventory_new_medication_iv;
      ImageView fragmentInventoryNewMedicationIv = ViewBindings.findChildViewById(rootView, id);
      if (fragmentInventoryNewMedicationIv == null) {
        break missingId;
      }

      id = R.id.fragment_inventory_new_medication_layout_edit_inventory;
      RelativeLayout fragmentInventoryNewMedicationLayoutEditInventory = ViewBindings.findChildViewById(rootView, id);
      if (fragmentInventoryNewMedicationLayoutEditInventory == null) {
        break missingId;
      }

      id = R.id.fragment_inventory_new_medication_layout_edit_warning;
      RelativeLayout fragmentInventoryNewMedicationLayoutEditWarning = ViewBindings.findChildViewById(rootView, id);
      if (fragmentInventoryNewMedicationLayoutEditWarning == null) {
        break missingId;
      }

      id = R.id.fragment_inventory_new_medication_layout_name_med;
      RelativeLayout fragmentInventoryNewMedicationLayoutNameMed = ViewBindings.findChildViewById(rootView, id);
      if (fragmentInventoryNewMedicationLayoutNameMed == null) {
        break missingId;
      }

      id = R.id.stock_medication_label;
      TextView stockMedicationLabel = ViewBindings.findChildViewById(rootView, id);
      if (stockMedicationLabel == null) {
        break missingId;
      }

      id = R.id.stock_medication_layout_available_and_warning;
      LinearLayout stockMedicationLayoutAvailableAndWarning = ViewBindings.findChildViewById(rootView, id);
      if (stockMedicationLayoutAvailableAndWarning == null) {
        break missingId;
      }

      id = R.id.stock_medication_layout_details;
      LinearLayout stockMedicationLayoutDetails = ViewBindings.findChildViewById(rootView, id);
      if (stockMedicationLayoutDetails == null) {
        break missingId;
      }

      id = R.id.stock_medication_layout_name_and_switch;
      RelativeLayout stockMedicationLayoutNameAndSwitch = ViewBindings.findChildViewById(rootView, id);
      if (stockMedicationLayoutNameAndSwitch == null) {
        break missingId;
      }

      id = R.id.stock_medication_order_refill;
      Button stockMedicationOrderRefill = ViewBindings.findChildViewById(rootView, id);
      if (stockMedicationOrderRefill == null) {
        break missingId;
      }

      id = R.id.stock_medication_percentage;
      // The lookup's generic result is cast to SeekBar at this assignment. A view that has this ID
      // but a different class throws ClassCastException here, rather than taking the
      // NullPointerException path.
      SeekBar stockMedicationPercentage = ViewBindings.findChildViewById(rootView, id);
      if (stockMedicationPercentage == null) {
        break missingId;
      }

      id = R.id.stock_medication_percentage_arrow;
      ImageView stockMedicationPercentageArrow = ViewBindings.findChildViewById(rootView, id);
      if (stockMedicationPercentageArrow == null) {
        break missingId;
      }

      id = R.id.stock_medication_percentage_label;
      TextView stockMedicationPercentageLabel = ViewBindings.findChildViewById(rootView, id);
      if (stockMedicationPercentageLabel == null) {
        break missingId;
      }

      id = R.id.stock_medication_percentage_title;
      TextView stockMedicationPercentageTitle = ViewBindings.findChildViewById(rootView, id);
      if (stockMedicationPercentageTitle == null) {
        break missingId;
      }

      id = R.id.stock_medication_reserve_arrow;
      ImageView stockMedicationReserveArrow = ViewBindings.findChildViewById(rootView, id);
      if (stockMedicationReserveArrow == null) {
        break missingId;
      }

      id = R.id.stock_medication_reserve_label;
      TextView stockMedicationReserveLabel = ViewBindings.findChildViewById(rootView, id);
      if (stockMedicationReserveLabel == null) {
        break missingId;
      }

      id = R.id.stock_medication_reserve_title;
      TextView stockMedicationReserveTitle = ViewBindings.findChildViewById(rootView, id);
      if (stockMedicationReserveTitle == null) {
        break missingId;
      }

      id = R.id.stock_medication_switch_enabled_medication;
      // The only child typed from the Material Components library. The same type rule applies: the
      // view with this ID must be a MaterialSwitch.
      MaterialSwitch stockMedicationSwitchEnabledMedication = ViewBindings.findChildViewById(rootView, id);
      if (stockMedicationSwitchEnabledMedication == null) {
        break missingId;
      }

      // Last lookup. Once it passes, every local is non-null, so the constructor call below never
      // receives a null view.
      id = R.id.track_vials;
      TextView trackVials = ViewBindings.findChildViewById(rootView, id);
      if (trackVials == null) {
        break missingId;
      }

      // The root cast happens only after all eighteen lookups succeed, so a missing child is
      // reported before a wrong root type would be.
      return new FragmentInventoryNewMedicationBinding((RelativeLayout) rootView,
          fragmentInventoryNewMedicationIv, fragmentInventoryNewMedicationLayoutEditInventory,
          fragmentInventoryNewMedicationLayoutEditWarning,
          fragmentInventoryNewMedicationLayoutNameMed, stockMedicationLabel,
          stockMedicationLayoutAvailableAndWarning, stockMedicationLayoutDetails,
          stockMedicationLayoutNameAndSwitch, stockMedicationOrderRefill,
          stockMedicationPercentage, stockMedicationPercentageArrow,
          stockMedicationPercentageLabel, stockMedicationPercentageTitle,
          stockMedicationReserveArrow, stockMedicationReserveLabel, stockMedicationReserveTitle,
          stockMedicationSwitchEnabledMedication, trackVials);
    }
    // The message names the first ID not found. For example, a missing SeekBar gives "Missing
    // required view with ID: package:id/stock_medication_percentage".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
