/*
 * Ties the ActivityBaseBackNew layout to typed references for its error, progress and
 * fragment-container views plus a nested toolbar binding. bind runs nine child searches in a fixed
 * order, takes the main layout from the root without a search, and hands the toolbar subtree to
 * ToolbarBinding.bind. The first search that returns null stops the sequence and becomes a
 * NullPointerException naming that ID; otherwise all results go to the private constructor.
 */
package com.mivonex.hemophilia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.mivonex.hemophilia.R;

import androidx.viewbinding.ViewBindings;

public final class ActivityBaseBackNewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button activityBaseBackBtError;

  @NonNull
  public final RelativeLayout activityBaseBackLayoutError;

  @NonNull
  public final FrameLayout activityBaseBackLayoutFragmentContainer;

  @NonNull
  public final RelativeLayout activityBaseBackMainLayout;

  @NonNull
  public final ProgressBar activityBaseBackProgress;

  @NonNull
  public final RelativeLayout activityBaseBackProgressbar;

  @NonNull
  public final TextView activityBaseBackProgressbarTitle;

  @NonNull
  public final TextView activityBaseBackTvError;

  /**
   * Second ProgressBar alongside activityBaseBackProgress; each is found under its own ID.
   */
  @NonNull
  public final ProgressBar indeterminateBar;

  /**
   * Holds a ToolbarBinding built from the toolbar child rather than the child View itself.
   */
  @NonNull
  public final ToolbarBinding toolbar;

  @NonNull
  public static ActivityBaseBackNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBaseBackNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_base_back_new, parent, false);
    if (attachToParent) {
      // Inflation itself never attaches, so the tree is added only here, and attachToParent true
      // needs a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBaseBackNewBinding bind(@NonNull View rootView) {
    // Each required child view is looked up; a missing one ends in the exception below.
    int id;
    // Searches run in the order below, which fixes which ID is reported when several children are
    // missing: only the first absent one is named.
    missingId: {
      id = R.id.activity_base_back_bt_error;
      Button activityBaseBackBtError = ViewBindings.findChildViewById(rootView, id);
      if (activityBaseBackBtError == null) {
        break missingId;
      }

      id = R.id.activity_base_back_layout_error;
      RelativeLayout activityBaseBackLayoutError = ViewBindings.findChildViewById(rootView, id);
      if (activityBaseBackLayoutError == null) {
        break missingId;
      }

      id = R.id.activity_base_back_layout_fragment_container;
      FrameLayout activityBaseBackLayoutFragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (activityBaseBackLayoutFragmentContainer == null) {
        break missingId;
      }

      // Taken from the root, not searched for, so it cannot fail and is the same object getRoot()
      // returns; it sits between searches without touching id.
      RelativeLayout activityBaseBackMainLayout = (RelativeLayout) rootView;

      id = R.id.activity_base_back_progress;
      ProgressBar activityBaseBackProgress = ViewBindings.findChildViewById(rootView, id);
      if (activityBaseBackProgress == null) {
        break missingId;
      }

      id = R.id.activity_base_back_progressbar;
      RelativeLayout activityBaseBackProgressbar = ViewBindings.findChildViewById(rootView, id);
      if (activityBaseBackProgressbar == null) {
        break missingId;
      }

      id = R.id.activity_base_back_progressbar_title;
      TextView activityBaseBackProgressbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (activityBaseBackProgressbarTitle == null) {
        break missingId;
      }

      id = R.id.activity_base_back_tv_error;
      TextView activityBaseBackTvError = ViewBindings.findChildViewById(rootView, id);
      if (activityBaseBackTvError == null) {
        break missingId;
      }

      id = R.id.indeterminateBar;
      ProgressBar indeterminateBar = ViewBindings.findChildViewById(rootView, id);
      if (indeterminateBar == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // Searched as a plain View because it is bound through ToolbarBinding below rather than
      // stored directly; a missing one breaks out like the others.
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // The nested binding is created last; anything it throws propagates unchanged out of this
      // bind.
      ToolbarBinding toolbarBinding = ToolbarBinding.bind(toolbar);

      // The root must be a RelativeLayout; the same object is passed both as rootView and as
      // activityBaseBackMainLayout.
      return new ActivityBaseBackNewBinding((RelativeLayout) rootView, activityBaseBackBtError,
          activityBaseBackLayoutError, activityBaseBackLayoutFragmentContainer,
          activityBaseBackMainLayout, activityBaseBackProgress, activityBaseBackProgressbar,
          activityBaseBackProgressbarTitle, activityBaseBackTvError, indeterminateBar,
          toolbarBinding);
    }
    // id names whichever search failed: if indeterminateBar is missing, the seven earlier views
    // were already found but are dropped, and the message ends with indeterminateBar's resource
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  private ActivityBaseBackNewBinding(@NonNull RelativeLayout rootView,
      @NonNull Button activityBaseBackBtError,
      @NonNull RelativeLayout activityBaseBackLayoutError,
      @NonNull FrameLayout activityBaseBackLayoutFragmentContainer,
      @NonNull RelativeLayout activityBaseBackMainLayout,
      @NonNull ProgressBar activityBaseBackProgress,
      @NonNull RelativeLayout activityBaseBackProgressbar,
      @NonNull TextView activityBaseBackProgressbarTitle, @NonNull TextView activityBaseBackTvError,
      @NonNull ProgressBar indeterminateBar, @NonNull ToolbarBinding toolbar) {
    this.rootView = rootView;
    this.activityBaseBackBtError = activityBaseBackBtError;
    this.activityBaseBackLayoutError = activityBaseBackLayoutError;
    this.activityBaseBackLayoutFragmentContainer = activityBaseBackLayoutFragmentContainer;
    this.activityBaseBackMainLayout = activityBaseBackMainLayout;
    this.activityBaseBackProgress = activityBaseBackProgress;
    this.activityBaseBackProgressbar = activityBaseBackProgressbar;
    this.activityBaseBackProgressbarTitle = activityBaseBackProgressbarTitle;
    this.activityBaseBackTvError = activityBaseBackTvError;
    this.indeterminateBar = indeterminateBar;
    this.toolbar = toolbar;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }
}
