/*
 * Binds the dialog_add_lot layout, holding the add and cancel TextViews and the lot_number
 * EditText under a LinearLayout root. inflate creates the view tree and calls bind. bind finds
 * each child by id in turn and either returns the filled binding or throws, naming the first id it
 * could not find.
 */
package com.mivonex.hemophilia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.mivonex.hemophilia.R;

import androidx.viewbinding.ViewBindings;

public final class DialogAddLotBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView add;

  @NonNull
  public final TextView cancel;

  @NonNull
  public final EditText lotNumber;

  /**
   * The constructor is private, so bind is the only way to obtain an instance, and all three child
   * references are checked for null before it runs.
   */
  private DialogAddLotBinding(@NonNull LinearLayout rootView, @NonNull TextView add,
      @NonNull TextView cancel, @NonNull EditText lotNumber) {
    this.rootView = rootView;
    this.add = add;
    this.cancel = cancel;
    this.lotNumber = lotNumber;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAddLotBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAddLotBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that bind receives the layout root rather than the parent.
    View root = inflater.inflate(R.layout.dialog_add_lot, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAddLotBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out to the error below with its id.
    int id;
    // With add present but cancel and lot_number absent, the lookup breaks at cancel, so the
    // message names cancel and lot_number is never checked.
    missingId: {
      id = R.id.add;
      TextView add = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (add == null) {
        break missingId;
      }

      id = R.id.cancel;
      TextView cancel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.lot_number;
      EditText lotNumber = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (lotNumber == null) {
        break missingId;
      }

      return new DialogAddLotBinding((LinearLayout) rootView, add, cancel, lotNumber);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
