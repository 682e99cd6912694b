/*
 * Binds the dialog_manage_lots layout, keeping its LinearLayout root, an add TextView and the
 * LinearLayout lotNumbersContainer. inflate creates the tree and delegates to bind, which resolves
 * both children or throws.
 */
package com.mivonex.hemophilia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.mivonex.hemophilia.R;

import androidx.viewbinding.ViewBindings;

public final class DialogManageLotsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView add;

  @NonNull
  public final LinearLayout lotNumbersContainer;

  private DialogManageLotsBinding(@NonNull LinearLayout rootView, @NonNull TextView add,
      @NonNull LinearLayout lotNumbersContainer) {
    this.rootView = rootView;
    this.add = add;
    this.lotNumbersContainer = lotNumbersContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogManageLotsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogManageLotsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is false while inflating, so parent only supplies layout parameters; the root joins
    // parent through addView, which needs parent to be non-null.
    View root = inflater.inflate(R.layout.dialog_manage_lots, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogManageLotsBinding bind(@NonNull View rootView) {
    int id;
    // add is checked before lot_numbers_container, so if both are missing the error names add.
    missingId: {
      id = R.id.add;
      TextView add = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (add == null) {
        break missingId;
      }

      id = R.id.lot_numbers_container;
      LinearLayout lotNumbersContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (lotNumbersContainer == null) {
        break missingId;
      }

      // Both views were found; the cast requires the layout root to be a LinearLayout.
      return new DialogManageLotsBinding((LinearLayout) rootView, add, lotNumbersContainer);
    }
    // Only reached via break, with id left on the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
