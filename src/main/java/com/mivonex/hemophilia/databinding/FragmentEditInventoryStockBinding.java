/*
 * Binds the fragment_edit_inventory_stock layout, whose root must be a CoordinatorLayout, to seven
 * typed child view references. The inflate overloads build the tree and pass its root to bind.
 * bind looks up the seven ids in field order and constructs the binding only when all of them are
 * present. Otherwise it throws a NullPointerException naming the first id it could not find.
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
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mivonex.hemophilia.R;
import com.mivonex.hemophilia.ui.components.DecimalEditText;

public final class FragmentEditInventoryStockBinding implements ViewBinding {
  /**
   * bind assigns this from an unchecked generic lookup, so a view with this id that is not a
   * DecimalEditText fails with a ClassCastException.
   */
  @NonNull
  public final DecimalEditText fragmentEditInventoryStockEdittextMedication;

  @NonNull
  public final ImageView fragmentEditInventoryStockIv;

  @NonNull
  public final ImageView fragmentEditInventoryStockIvDone;

  @NonNull
  public final ImageView fragmentEditInventoryStockIvScan;

  @NonNull
  public final RelativeLayout fragmentEditInventoryStockLayoutScan;

  /**
   * Held as a plain View, so any widget type carrying this id satisfies bind.
   */
  @NonNull
  public final View fragmentEditInventoryStockLineSeparator;

  @NonNull
  public final TextView fragmentEditInventoryStockQuestion;

  /**
   * Private and returned only by getRoot; bind casts the inflated root to CoordinatorLayout, so
   * the layout's top-level element must be one.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * Reachable only through bind, which guarantees every argument is non-null before calling.
   */
  private FragmentEditInventoryStockBinding(@NonNull CoordinatorLayout rootView,
      @NonNull DecimalEditText fragmentEditInventoryStockEdittextMedication,
      @NonNull ImageView fragmentEditInventoryStockIv,
      @NonNull ImageView fragmentEditInventoryStockIvDone,
      @NonNull ImageView fragmentEditInventoryStockIvScan,
      @NonNull RelativeLayout fragmentEditInventoryStockLayoutScan,
      @NonNull View fragmentEditInventoryStockLineSeparator,
      @NonNull TextView fragmentEditInventoryStockQuestion) {
    this.rootView = rootView;
    this.fragmentEditInventoryStockEdittextMedication = fragmentEditInventoryStockEdittextMedication;
    this.fragmentEditInventoryStockIv = fragmentEditInventoryStockIv;
    this.fragmentEditInventoryStockIvDone = fragmentEditInventoryStockIvDone;
    this.fragmentEditInventoryStockIvScan = fragmentEditInventoryStockIvScan;
    this.fragmentEditInventoryStockLayoutScan = fragmentEditInventoryStockLayoutScan;
    this.fragmentEditInventoryStockLineSeparator = fragmentEditInventoryStockLineSeparator;
    this.fragmentEditInventoryStockQuestion = fragmentEditInventoryStockQuestion;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEditInventoryStockBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent supplies only LayoutParams during inflation, and the method attaches the root
   * itself when asked. It therefore binds and returns the layout root whether or not it was
   * attached. A null parent with attachToParent true throws at addView.
   */
  @NonNull
  public static FragmentEditInventoryStockBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_edit_inventory_stock, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Stops at the first missing id. For example, if fragment_edit_inventory_stock_iv_scan were
   * absent, the first three lookups succeed, the fourth breaks out with id equal to that id, and
   * the last three are never looked up.
   */
  @NonNull
  public static FragmentEditInventoryStockBinding bind(@NonNull View rootView) {
    // Declared before the labelled block so that the failing id survives the break and can be
    // named in the exception.
    int id;
    missingId: {
      id = R.id.fragment_edit_inventory_stock_edittext_medication;
      DecimalEditText fragmentEditInventoryStockEdittextMedication = ViewBindings.findChildViewById(rootView, id);
      if (fragmentEditInventoryStockEdittextMedication == null) {
        break missingId;
      }

      id = R.id.fragment_edit_inventory_stock_iv;
      ImageView fragmentEditInventoryStockIv = ViewBindings.findChildViewById(rootView, id);
      if (fragmentEditInventoryStockIv == null) {
        break missingId;
      }

      id = R.id.fragment_edit_inventory_stock_iv_done;
      ImageView fragmentEditInventoryStockIvDone = ViewBindings.findChildViewById(rootView, id);
      if (fragmentEditInventoryStockIvDone == null) {
        break missingId;
      }

      id = R.id.fragment_edit_inventory_stock_iv_scan;
      ImageView fragmentEditInventoryStockIvScan = ViewBindings.findChildViewById(rootView, id);
      if (fragmentEditInventoryStockIvScan == null) {
        break missingId;
      }

      id = R.id.fragment_edit_inventory_stock_layout_scan;
      RelativeLayout fragmentEditInventoryStockLayoutScan = ViewBindings.findChildViewById(rootView, id);
      if (fragmentEditInventoryStockLayoutScan == null) {
        break missingId;
      }

      id = R.id.fragment_edit_inventory_stock_line_separator;
      View fragmentEditInventoryStockLineSeparator = ViewBindings.findChildViewById(rootView, id);
      if (fragmentEditInventoryStockLineSeparator == null) {
        break missingId;
      }

      id = R.id.fragment_edit_inventory_stock_question;
      TextView fragmentEditInventoryStockQuestion = ViewBindings.findChildViewById(rootView, id);
      if (fragmentEditInventoryStockQuestion == null) {
        break missingId;
      }

      // Throws ClassCastException if rootView is not a CoordinatorLayout.
      return new FragmentEditInventoryStockBinding((CoordinatorLayout) rootView,
          fragmentEditInventoryStockEdittextMedication, fragmentEditInventoryStockIv,
          fragmentEditInventoryStockIvDone, fragmentEditInventoryStockIvScan,
          fragmentEditInventoryStockLayoutScan, fragmentEditInventoryStockLineSeparator,
          fragmentEditInventoryStockQuestion);
    }
    // Reached only after a break; resolves the id to its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
