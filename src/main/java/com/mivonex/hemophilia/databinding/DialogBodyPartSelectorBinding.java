/*
 * Binds the dialog_body_part_selector layout, holding the add and cancel TextViews and the
 * container LinearLayout under a LinearLayout root. inflate inflates the resource and passes the
 * root to bind, which finds the three children by id in order. bind returns the binding, or throws
 * a NullPointerException naming the first id that was absent.
 */
package com.mivonex.hemophilia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.mivonex.hemophilia.R;

import androidx.viewbinding.ViewBindings;

public final class DialogBodyPartSelectorBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView add;

  @NonNull
  public final TextView cancel;

  @NonNull
  public final LinearLayout container;

  private DialogBodyPartSelectorBinding(@NonNull LinearLayout rootView, @NonNull TextView add,
      @NonNull TextView cancel, @NonNull LinearLayout container) {
    this.rootView = rootView;
    this.add = add;
    this.cancel = cancel;
    this.container = container;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogBodyPartSelectorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBodyPartSelectorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout root, not the parent, comes back from inflate because attachToRoot is false. With
    // attachToParent true the root is added to parent, which then must be non-null.
    View root = inflater.inflate(R.layout.dialog_body_part_selector, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBodyPartSelectorBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out to the error below with its id.
    int id;
    // With add and cancel both missing, the break happens at add, so the message names add and
    // cancel is never checked.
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

      id = R.id.container;
      LinearLayout container = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      // All three children were found; the root must be a LinearLayout for this cast to succeed.
      return new DialogBodyPartSelectorBinding((LinearLayout) rootView, add, cancel, container);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
