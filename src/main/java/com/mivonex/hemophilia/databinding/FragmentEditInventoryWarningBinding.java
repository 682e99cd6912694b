/*
 * Binds the fragment_edit_inventory_warning layout, rooted in a CoordinatorLayout, to five typed
 * child views. The inflate overloads build the view tree and hand its root to bind. bind checks
 * the five ids in field order and builds the binding only if all of them are found. Otherwise it
 * throws a NullPointerException that names the first missing id.
 */
package com.mivonex.hemophilia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mivonex.hemophilia.R;
import com.mivonex.hemophilia.ui.components.DecimalEditText;

public final class FragmentEditInventoryWarningBinding implements ViewBinding {
  @NonNull
  public final DecimalEditText fragmentEditInventoryWarningEdittextMedication;

  @NonNull
  public final ImageView fragmentEditInventoryWarningIv;

  @NonNull
  public final ImageView fragmentEditInventoryWarningIvDone;

  /**
   * A plain View type, so whatever widget carries this id is accepted.
   */
  @NonNull
  public final View fragmentEditInventoryWarningLineSeparator;

  @NonNull
  public final TextView fragmentEditInventoryWarningQuestion;

  /**
   * Returned only through getRoot; its type forces the layout's top-level element to be a
   * CoordinatorLayout.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * Only bind calls this, after every argument has passed its null check.
   */
  private FragmentEditInventoryWarningBinding(@NonNull CoordinatorLayout rootView,
      @NonNull DecimalEditText fragmentEditInventoryWarningEdittextMedication,
      @NonNull ImageView fragmentEditInventoryWarningIv,
      @NonNull ImageView fragmentEditInventoryWarningIvDone,
      @NonNull View fragmentEditInventoryWarningLineSeparator,
      @NonNull TextView fragmentEditInventoryWarningQuestion) {
    this.rootView = rootView;
    this.fragmentEditInventoryWarningEdittextMedication = fragmentEditInventoryWarningEdittextMedication;
    this.fragmentEditInventoryWarningIv = fragmentEditInventoryWarningIv;
    this.fragmentEditInventoryWarningIvDone = fragmentEditInventoryWarningIvDone;
    this.fragmentEditInventoryWarningLineSeparator = fragmentEditInventoryWarningLineSeparator;
    this.fragmentEditInventoryWarningQuestion = fragmentEditInventoryWarningQuestion;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEditInventoryWarningBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates without attaching, so the layout root rather than the parent is what gets bound, then
   * adds the root to the parent when attachToParent is true. A null parent in that case throws at
   * addView.
   */
  @NonNull
  public static FragmentEditInventoryWarningBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_edit_inventory_warning, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in field order, and the first null ends the search. For example, if only
   * fragment_edit_inventory_warning_question were missing, four lookups succeed and the fifth
   * breaks out with id set to that question id.
   */
  @NonNull
  public static FragmentEditInventoryWarningBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.fragment_edit_inventory_warning_edittext_medication;
      DecimalEditText fragmentEditInventoryWarningEdittextMedication = ViewBindings.findChildViewById(rootView, id);
      if (fragmentEditInventoryWarningEdittextMedication == null) {
        break missingId;
      }

      id = R.id.fragment_edit_inventory_warning_iv;
      ImageView fragmentEditInventoryWarningIv = ViewBindings.findChildViewById(rootView, id);
      if (fragmentEditInventoryWarningIv == null) {
        break missingId;
      }

      id = R.id.fragment_edit_inventory_warning_iv_done;
      ImageView fragmentEditInventoryWarningIvDone = ViewBindings.findChildViewById(rootView, id);
      if (fragmentEditInventoryWarningIvDone == null) {
        break missingId;
      }

      id = R.id.fragment_edit_inventory_warning_line_separator;
      View fragmentEditInventoryWarningLineSeparator = ViewBindings.findChildViewById(rootView, id);
      if (fragmentEditInventoryWarningLineSeparator == null) {
        break missingId;
      }

      id = R.id.fragment_edit_inventory_warning_question;
      TextView fragmentEditInventoryWarningQuestion = ViewBindings.findChildViewById(rootView, id);
      if (fragmentEditInventoryWarningQuestion == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a CoordinatorLayout.
      return new FragmentEditInventoryWarningBinding((CoordinatorLayout) rootView,
          fragmentEditInventoryWarningEdittextMedication, fragmentEditInventoryWarningIv,
          fragmentEditInventoryWarningIvDone, fragmentEditInventoryWarningLineSeparator,
          fragmentEditInventoryWarningQuestion);
    }
    // Reached only through a break; id still holds the id of the lookup that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
