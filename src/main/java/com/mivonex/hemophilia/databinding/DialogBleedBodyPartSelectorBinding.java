/*
 * Binds the dialog_bleed_body_part_selector layout under a LinearLayout root, exposing its cancel
 * and ok HPDialogButtons and the container LinearLayout. inflate inflates the resource and hands
 * the root to bind, which looks up the three children by id in order. bind returns the binding
 * only if each child is found; otherwise it throws with the resource name of the first missing id.
 */
package com.mivonex.hemophilia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.mivonex.hemophilia.R;
import com.mivonex.hemophilia.utils.views.HPDialogButton;

import androidx.viewbinding.ViewBindings;

public final class DialogBleedBodyPartSelectorBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final HPDialogButton cancel;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final HPDialogButton ok;

  private DialogBleedBodyPartSelectorBinding(@NonNull LinearLayout rootView,
      @NonNull HPDialogButton cancel, @NonNull LinearLayout container,
      @NonNull HPDialogButton ok) {
    this.rootView = rootView;
    this.cancel = cancel;
    this.container = container;
    this.ok = ok;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogBleedBodyPartSelectorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBleedBodyPartSelectorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the layout root as the return value for bind; when attachToParent
    // is true, parent must be non-null for the addView below.
    View root = inflater.inflate(R.layout.dialog_bleed_body_part_selector, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBleedBodyPartSelectorBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out to the error below with its id.
    int id;
    // The checking order is cancel, container, ok. If container and ok were both absent, id is
    // left at container and that is the name reported.
    missingId: {
      id = R.id.cancel;
      HPDialogButton cancel = (HPDialogButton) ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.container;
      LinearLayout container = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.ok;
      HPDialogButton ok = (HPDialogButton) ViewBindings.findChildViewById(rootView, id);
      if (ok == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so any other root type throws a ClassCastException here.
      return new DialogBleedBodyPartSelectorBinding((LinearLayout) rootView, cancel, container, ok);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
