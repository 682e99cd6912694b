/*
 * Wraps the inflated body_part_text_layout view tree and holds typed references to its added-text
 * TextView and remove ImageButton. Callers either call inflate, which inflates the layout and
 * hands the root to bind, or call bind directly on a view tree they already have. bind looks up
 * each child by id and builds the binding only when all are found; otherwise it throws, naming the
 * first missing id.
 */
package com.mivonex.hemophilia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.mivonex.hemophilia.R;

import androidx.viewbinding.ViewBindings;

public final class BodyPartTextLayoutBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView bodyPartLayoutAddedText;

  @NonNull
  public final ImageButton bodyPartLayoutRemoveItemButton;

  private BodyPartTextLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView bodyPartLayoutAddedText,
      @NonNull ImageButton bodyPartLayoutRemoveItemButton) {
    this.rootView = rootView;
    this.bodyPartLayoutAddedText = bodyPartLayoutAddedText;
    this.bodyPartLayoutRemoveItemButton = bodyPartLayoutRemoveItemButton;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BodyPartTextLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BodyPartTextLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so its layout params apply to the new root. Attaching is done
    // separately below, so bind always receives the layout's own root rather than the parent.
    View root = inflater.inflate(R.layout.body_part_text_layout, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BodyPartTextLayoutBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out to the error below with its id.
    int id;
    // The views are checked in a fixed order, so if both the text and the button are missing, the
    // error names body_part_layout_added_text.
    missingId: {
      id = R.id.body_part_layout_added_text;
      TextView bodyPartLayoutAddedText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (bodyPartLayoutAddedText == null) {
        break missingId;
      }

      id = R.id.body_part_layout_remove_item_button;
      ImageButton bodyPartLayoutRemoveItemButton = (ImageButton) ViewBindings.findChildViewById(rootView, id);
      if (bodyPartLayoutRemoveItemButton == null) {
        break missingId;
      }

      // The root cast throws a ClassCastException if the view given to bind is not a
      // ConstraintLayout.
      return new BodyPartTextLayoutBinding((ConstraintLayout) rootView, bodyPartLayoutAddedText,
          bodyPartLayoutRemoveItemButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
