/*
 * Binds the activity_edit_base_layout layout, a ConstraintLayout root with two required children.
 * The action_save child is wrapped in a nested ActionbarCustomViewDoneDiscardBinding. The fragment
 * container is kept as a FrameLayout. The inflate overloads inflate the layout and pass its root
 * to bind, which looks up both children in order and throws a NullPointerException naming the
 * first missing id.
 */
package com.mivonex.hemophilia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.mivonex.hemophilia.R;

import androidx.viewbinding.ViewBindings;

public final class ActivityEditBaseLayoutBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A nested binding object built from the action_save child. Its own views are reached through
   * this object.
   */
  @NonNull
  public final ActionbarCustomViewDoneDiscardBinding actionSave;

  @NonNull
  public final FrameLayout activityBaseEditLayoutFragmentContainer;

  private ActivityEditBaseLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ActionbarCustomViewDoneDiscardBinding actionSave,
      @NonNull FrameLayout activityBaseEditLayoutFragmentContainer) {
    this.rootView = rootView;
    this.actionSave = actionSave;
    this.activityBaseEditLayoutFragmentContainer = activityBaseEditLayoutFragmentContainer;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEditBaseLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEditBaseLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the layout root is returned, and attaching is left to the check
    // below.
    View root = inflater.inflate(R.layout.activity_edit_base_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEditBaseLayoutBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error below.
    int id;
    missingId: {
      id = R.id.action_save;
      View actionSave = ViewBindings.findChildViewById(rootView, id);
      if (actionSave == null) {
        break missingId;
      }
      // Called only once actionSave is known to be non-null. Any exception from inside this bind
      // does not go through the missingId break.
      ActionbarCustomViewDoneDiscardBinding binding_actionSave = ActionbarCustomViewDoneDiscardBinding.bind(actionSave);

      id = R.id.activity_base_edit_layout_fragmentContainer;
      // Must be a FrameLayout or a subclass of it, or the cast throws before the null check runs.
      FrameLayout activityBaseEditLayoutFragmentContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (activityBaseEditLayoutFragmentContainer == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout here, so a root of any other type fails with
      // ClassCastException.
      return new ActivityEditBaseLayoutBinding((ConstraintLayout) rootView, binding_actionSave,
          activityBaseEditLayoutFragmentContainer);
    }
    // Reached only through a break. It names action_save or the fragment container, whichever
    // lookup failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
