/*
 * Gives typed access to six views of the dialog_success layout under its LinearLayout root: an
 * ImageView, a FrameLayout, a nested ConstraintLayout, a ProgressBar and two TextViews. A caller
 * inflates with inflate, or binds an existing tree with bind, and then works on the public fields,
 * while getRoot returns the outer LinearLayout. bind checks the six children in a fixed order and
 * builds the binding only when all are present, so no field is ever null.
 */
package com.mivonex.hemophilia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.mivonex.hemophilia.R;

public final class DialogSuccessBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView dialogCustomLoadingIvSuccess;

  @NonNull
  public final FrameLayout dialogCustomLoadingLayoutProgressSuccess;

  /**
   * A ConstraintLayout child found by id, separate from the LinearLayout returned by getRoot.
   */
  @NonNull
  public final ConstraintLayout dialogCustomLoadingLayoutRoot;

  @NonNull
  public final ProgressBar dialogCustomLoadingProgressBar;

  @NonNull
  public final TextView dialogCustomLoadingTvSubtitle;

  @NonNull
  public final TextView dialogCustomLoadingTvTitle;

  /**
   * Private; bind is its only caller and passes the views in the declaration order of the fields.
   */
  private DialogSuccessBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView dialogCustomLoadingIvSuccess,
      @NonNull FrameLayout dialogCustomLoadingLayoutProgressSuccess,
      @NonNull ConstraintLayout dialogCustomLoadingLayoutRoot,
      @NonNull ProgressBar dialogCustomLoadingProgressBar,
      @NonNull TextView dialogCustomLoadingTvSubtitle,
      @NonNull TextView dialogCustomLoadingTvTitle) {
    this.rootView = rootView;
    this.dialogCustomLoadingIvSuccess = dialogCustomLoadingIvSuccess;
    this.dialogCustomLoadingLayoutProgressSuccess = dialogCustomLoadingLayoutProgressSuccess;
    this.dialogCustomLoadingLayoutRoot = dialogCustomLoadingLayoutRoot;
    this.dialogCustomLoadingProgressBar = dialogCustomLoadingProgressBar;
    this.dialogCustomLoadingTvSubtitle = dialogCustomLoadingTvSubtitle;
    this.dialogCustomLoadingTvTitle = dialogCustomLoadingTvTitle;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot false lets the inflater build the root's LayoutParams
    // from it while still returning the inflated root rather than the parent.
    View root = inflater.inflate(R.layout.dialog_success, parent, false);
    // When true, the parent must be non-null, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSuccessBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by name.
    int id;
    missingId: {
      id = R.id.dialog_custom_loading_iv_success;
      // The generic result is cast to the declared type on assignment, so a view with this id but
      // another class throws ClassCastException instead of breaking out.
      ImageView dialogCustomLoadingIvSuccess = ViewBindings.findChildViewById(rootView, id);
      if (dialogCustomLoadingIvSuccess == null) {
        break missingId;
      }

      id = R.id.dialog_custom_loading_layout_progress_success;
      FrameLayout dialogCustomLoadingLayoutProgressSuccess = ViewBindings.findChildViewById(rootView, id);
      if (dialogCustomLoadingLayoutProgressSuccess == null) {
        break missingId;
      }

      id = R.id.dialog_custom_loading_layout_root;
      ConstraintLayout dialogCustomLoadingLayoutRoot = ViewBindings.findChildViewById(rootView, id);
      if (dialogCustomLoadingLayoutRoot == null) {
        break missingId;
      }

      // If both the progress bar and the title are missing, only
      // dialog_custom_loading_progress_bar is reported, because the first failure breaks out
      // before the later lookups run.
      id = R.id.dialog_custom_loading_progress_bar;
      ProgressBar dialogCustomLoadingProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (dialogCustomLoadingProgressBar == null) {
        break missingId;
      }

      id = R.id.dialog_custom_loading_tv_subtitle;
      TextView dialogCustomLoadingTvSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (dialogCustomLoadingTvSubtitle == null) {
        break missingId;
      }

      id = R.id.dialog_custom_loading_tv_title;
      TextView dialogCustomLoadingTvTitle = ViewBindings.findChildViewById(rootView, id);
      if (dialogCustomLoadingTvTitle == null) {
        break missingId;
      }

      // Reached only when all six lookups returned non-null. The root cast throws
      // ClassCastException if the layout root is not a LinearLayout.
      return new DialogSuccessBinding((LinearLayout) rootView, dialogCustomLoadingIvSuccess,
          dialogCustomLoadingLayoutProgressSuccess, dialogCustomLoadingLayoutRoot,
          dialogCustomLoadingProgressBar, dialogCustomLoadingTvSubtitle, dialogCustomLoadingTvTitle);
    }
    // getResourceName gives the package-qualified name, e.g.
    // com.mivonex.hemophilia:id/dialog_custom_loading_tv_title.
    String missingId2 = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId2));
  }
}
