/*
 * Binds the dialog_gender_picker layout, exposing its LinearLayout root, a LinearLayout container,
 * a ConstraintLayout content area and a title TextView. inflate builds the tree and hands it to
 * bind, which resolves the three children in order or throws.
 */
package com.mivonex.hemophilia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.mivonex.hemophilia.R;

import androidx.viewbinding.ViewBindings;

public final class DialogGenderPickerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout container;

  /**
   * In this layout the dialogContainerContent id must belong to a ConstraintLayout, since bind
   * casts it to that type.
   */
  @NonNull
  public final ConstraintLayout dialogContainerContent;

  @NonNull
  public final TextView title;

  private DialogGenderPickerBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout container, @NonNull ConstraintLayout dialogContainerContent,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.container = container;
    this.dialogContainerContent = dialogContainerContent;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogGenderPickerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogGenderPickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third inflate argument is always false; the root is added to parent by hand when
    // attachToParent is set, so parent must then be non-null.
    View root = inflater.inflate(R.layout.dialog_gender_picker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogGenderPickerBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id first, so a break leaves id on the missing view. If container exists but
    // dialogContainerContent does not, id is R.id.dialogContainerContent and title is never
    // searched.
    missingId: {
      id = R.id.container;
      LinearLayout container = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.dialogContainerContent;
      ConstraintLayout dialogContainerContent =
          (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (dialogContainerContent == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Reached only when all three views were found; rootView must be a LinearLayout for the
      // cast.
      return new DialogGenderPickerBinding((LinearLayout) rootView, container,
          dialogContainerContent, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
