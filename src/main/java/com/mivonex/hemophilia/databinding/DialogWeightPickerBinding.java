/*
 * Binds the dialog_weight_picker layout to typed fields: two HPDialogButtons, a TextView label, a
 * Spinner and an EditText, all under a LinearLayout root. The single-argument inflate delegates to
 * the three-argument one, which inflates and then calls bind. bind resolves the five children in
 * order and either returns a complete binding or throws NullPointerException naming the first
 * child it could not find.
 */
package com.mivonex.hemophilia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.mivonex.hemophilia.R;
import com.mivonex.hemophilia.utils.views.HPDialogButton;

public final class DialogWeightPickerBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final HPDialogButton btAccept;

  @NonNull
  public final HPDialogButton btCancel;

  @NonNull
  public final TextView labelUnits;

  /**
   * Spinner under R.id.units; only the reference is held here, and no adapter or selection is set.
   */
  @NonNull
  public final Spinner units;

  @NonNull
  public final EditText weight;

  private DialogWeightPickerBinding(@NonNull LinearLayout rootView,
      @NonNull HPDialogButton btAccept, @NonNull HPDialogButton btCancel,
      @NonNull TextView labelUnits, @NonNull Spinner units, @NonNull EditText weight) {
    this.rootView = rootView;
    this.btAccept = btAccept;
    this.btCancel = btCancel;
    this.labelUnits = labelUnits;
    this.units = units;
    this.weight = weight;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogWeightPickerBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attachment, so the caller must add getRoot() to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogWeightPickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attachToParent is true, so the inflater returns the layout
    // root that bind needs; attaching is done by addView below.
    View root = inflater.inflate(R.layout.dialog_weight_picker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogWeightPickerBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by name.
    int id;
    missingId: {
      id = R.id.bt_accept;
      HPDialogButton btAccept = ViewBindings.findChildViewById(rootView, id);
      if (btAccept == null) {
        break missingId;
      }

      // bt_cancel is checked only after bt_accept is found, so if both are missing the exception
      // names bt_accept.
      id = R.id.bt_cancel;
      HPDialogButton btCancel = ViewBindings.findChildViewById(rootView, id);
      if (btCancel == null) {
        break missingId;
      }

      id = R.id.label_units;
      TextView labelUnits = ViewBindings.findChildViewById(rootView, id);
      if (labelUnits == null) {
        break missingId;
      }

      id = R.id.units;
      Spinner units = ViewBindings.findChildViewById(rootView, id);
      if (units == null) {
        break missingId;
      }

      id = R.id.weight;
      EditText weight = ViewBindings.findChildViewById(rootView, id);
      if (weight == null) {
        break missingId;
      }

      // The root cast expects a LinearLayout and throws ClassCastException otherwise.
      return new DialogWeightPickerBinding((LinearLayout) rootView, btAccept, btCancel, labelUnits,
          units, weight);
    }
    String missingId2 = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId2));
  }
}
