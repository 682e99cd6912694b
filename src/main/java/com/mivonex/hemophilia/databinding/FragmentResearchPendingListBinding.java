/*
 * Binds the pending research list screen, whose RelativeLayout root contains a RecyclerView, a
 * SwipeRefreshLayout, an empty-state RelativeLayout, an error LinearLayout, a retry Button and a
 * status TextView. inflate builds the tree and calls bind, which resolves the six required
 * children in order and constructs the binding only when none is missing. Unlike the register
 * bindings, the root type here is RelativeLayout, so getRootView returns that class.
 */
package com.mivonex.hemophilia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.mivonex.hemophilia.R;

import androidx.viewbinding.ViewBindings;

public final class FragmentResearchPendingListBinding {
  /**
   * RelativeLayout here, so binding a tree whose root is a LinearLayout or another class throws
   * ClassCastException in bind.
   */
  private final RelativeLayout rootView;

  public final Button fragmentResearchPendingListButtonRetry;

  public final RelativeLayout fragmentResearchPendingListLayoutEmpty;

  public final LinearLayout fragmentResearchPendingListLayoutError;

  /**
   * The list view; no adapter or layout manager is set by this class.
   */
  public final RecyclerView fragmentResearchPendingListRv;

  public final SwipeRefreshLayout fragmentResearchPendingListSwipeRefreshRv;

  public final TextView fragmentResearchPendingListTvStatus;

  public static FragmentResearchPendingListBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public View getRoot() {
    return getRootView();
  }

  public static FragmentResearchPendingListBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned root as the layout's own RelativeLayout; adding to
    // parent is a separate step below.
    View root = inflater.inflate(R.layout.fragment_research_pending_list, parent, false);
    if (attachToParent) {
      // parent must be non-null here; a null parent with attachToParent true throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Returns the RelativeLayout root; getRoot returns the same object as View.
   */
  public RelativeLayout getRootView() {
    return rootView;
  }

  private FragmentResearchPendingListBinding(RelativeLayout rootView,
      Button fragmentResearchPendingListButtonRetry,
      RelativeLayout fragmentResearchPendingListLayoutEmpty,
      LinearLayout fragmentResearchPendingListLayoutError,
      RecyclerView fragmentResearchPendingListRv,
      SwipeRefreshLayout fragmentResearchPendingListSwipeRefreshRv,
      TextView fragmentResearchPendingListTvStatus) {
    this.rootView = rootView;
    this.fragmentResearchPendingListButtonRetry = fragmentResearchPendingListButtonRetry;
    this.fragmentResearchPendingListLayoutEmpty = fragmentResearchPendingListLayoutEmpty;
    this.fragmentResearchPendingListLayoutError = fragmentResearchPendingListLayoutError;
    this.fragmentResearchPendingListRv = fragmentResearchPendingListRv;
    this.fragmentResearchPendingListSwipeRefreshRv = fragmentResearchPendingListSwipeRefreshRv;
    this.fragmentResearchPendingListTvStatus = fragmentResearchPendingListTvStatus;
  }

  public static FragmentResearchPendingListBinding bind(View rootView) {
    int id;
    // Each null lookup breaks out of this block; the code after it turns the last assigned id into
    // an error.
    missingId: {
      // findChildViewById searches the descendants of rootView, returning null when no view
      // carries this id.
      id = R.id.fragment_research_pending_list_button_retry;
      Button fragmentResearchPendingListButtonRetry =
          (Button) ViewBindings.findChildViewById(rootView, id);
      if (fragmentResearchPendingListButtonRetry == null) {
        break missingId;
      }

      id = R.id.fragment_research_pending_list_layout_empty;
      RelativeLayout fragmentResearchPendingListLayoutEmpty =
          (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (fragmentResearchPendingListLayoutEmpty == null) {
        break missingId;
      }

      id = R.id.fragment_research_pending_list_layout_error;
      LinearLayout fragmentResearchPendingListLayoutError =
          (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (fragmentResearchPendingListLayoutError == null) {
        break missingId;
      }

      id = R.id.fragment_research_pending_list_rv;
      RecyclerView fragmentResearchPendingListRv =
          (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (fragmentResearchPendingListRv == null) {
        break missingId;
      }

      id = R.id.fragment_research_pending_list_swipe_refresh_rv;
      SwipeRefreshLayout fragmentResearchPendingListSwipeRefreshRv =
          (SwipeRefreshLayout) ViewBindings.findChildViewById(rootView, id);
      if (fragmentResearchPendingListSwipeRefreshRv == null) {
        break missingId;
      }

      id = R.id.fragment_research_pending_list_tv_status;
      TextView fragmentResearchPendingListTvStatus =
          (TextView) ViewBindings.findChildViewById(rootView, id);
      if (fragmentResearchPendingListTvStatus == null) {
        break missingId;
      }

      // All six children resolved; the root cast is the last check before construction.
      return new FragmentResearchPendingListBinding((RelativeLayout) rootView,
          fragmentResearchPendingListButtonRetry, fragmentResearchPendingListLayoutEmpty,
          fragmentResearchPendingListLayoutError, fragmentResearchPendingListRv,
          fragmentResearchPendingListSwipeRefreshRv, fragmentResearchPendingListTvStatus);
    }
    // If the RecyclerView and the retry button are both absent, the button is checked first, so
    // the message names package:id/fragment_research_pending_list_button_retry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
