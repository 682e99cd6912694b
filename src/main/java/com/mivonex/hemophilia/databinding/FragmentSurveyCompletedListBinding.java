/*
 * Keeps direct references to the views of the fragment_survey_completed_list layout: a retry
 * button, a status text, a list inside a pull-to-refresh container, and panels named empty, error
 * and main. Both inflate overloads end in bind. bind finds each required child by id and builds
 * the object only if all of them are present; otherwise it throws with the first absent id. All
 * references are final, so a binding keeps pointing at the view tree it was built from.
 */
package com.mivonex.hemophilia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mivonex.hemophilia.R;

public final class FragmentSurveyCompletedListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button fragmentSurveyCompletedListButtonRetry;

  @NonNull
  public final RelativeLayout fragmentSurveyCompletedListLayoutEmpty;

  @NonNull
  public final LinearLayout fragmentSurveyCompletedListLayoutError;

  /**
   * Same object that getRoot returns, because bind takes it from the root view rather than
   * searching the children.
   */
  @NonNull
  public final RelativeLayout fragmentSurveyCompletedListLayoutMain;

  @NonNull
  public final RecyclerView fragmentSurveyCompletedListRv;

  @NonNull
  public final SwipeRefreshLayout fragmentSurveyCompletedListSwipeRefreshRv;

  @NonNull
  public final TextView fragmentSurveyCompletedListTvStatus;

  /**
   * Private, so only bind creates bindings, and it does so only after every lookup has succeeded;
   * no field is null afterwards.
   */
  private FragmentSurveyCompletedListBinding(@NonNull RelativeLayout rootView,
      @NonNull Button fragmentSurveyCompletedListButtonRetry,
      @NonNull RelativeLayout fragmentSurveyCompletedListLayoutEmpty,
      @NonNull LinearLayout fragmentSurveyCompletedListLayoutError,
      @NonNull RelativeLayout fragmentSurveyCompletedListLayoutMain,
      @NonNull RecyclerView fragmentSurveyCompletedListRv,
      @NonNull SwipeRefreshLayout fragmentSurveyCompletedListSwipeRefreshRv,
      @NonNull TextView fragmentSurveyCompletedListTvStatus) {
    this.rootView = rootView;
    this.fragmentSurveyCompletedListButtonRetry = fragmentSurveyCompletedListButtonRetry;
    this.fragmentSurveyCompletedListLayoutEmpty = fragmentSurveyCompletedListLayoutEmpty;
    this.fragmentSurveyCompletedListLayoutError = fragmentSurveyCompletedListLayoutError;
    this.fragmentSurveyCompletedListLayoutMain = fragmentSurveyCompletedListLayoutMain;
    this.fragmentSurveyCompletedListRv = fragmentSurveyCompletedListRv;
    this.fragmentSurveyCompletedListSwipeRefreshRv = fragmentSurveyCompletedListSwipeRefreshRv;
    this.fragmentSurveyCompletedListTvStatus = fragmentSurveyCompletedListTvStatus;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSurveyCompletedListBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the inflater has no container to build layout params from, so the root's
    // layout_width and layout_height attributes are dropped.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSurveyCompletedListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates detached, because attaching through the inflater would return parent instead
    // of the layout root that bind needs. Passing parent still lets it supply matching layout
    // params.
    View root = inflater.inflate(R.layout.fragment_survey_completed_list, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSurveyCompletedListBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Each failed lookup breaks to the throw after this block, so the return runs only when all
    // six searched children exist. If several are absent, the first one checked is reported.
    missingId: {
      id = R.id.fragment_survey_completed_list_button_retry;
      Button fragmentSurveyCompletedListButtonRetry = ViewBindings.findChildViewById(rootView, id);
      if (fragmentSurveyCompletedListButtonRetry == null) {
        break missingId;
      }

      id = R.id.fragment_survey_completed_list_layout_empty;
      RelativeLayout fragmentSurveyCompletedListLayoutEmpty = ViewBindings.findChildViewById(rootView, id);
      if (fragmentSurveyCompletedListLayoutEmpty == null) {
        break missingId;
      }

      id = R.id.fragment_survey_completed_list_layout_error;
      LinearLayout fragmentSurveyCompletedListLayoutError = ViewBindings.findChildViewById(rootView, id);
      if (fragmentSurveyCompletedListLayoutError == null) {
        break missingId;
      }

      // findChildViewById searches only below rootView, so the root's own id cannot be matched
      // that way and the root is cast directly instead. A root that is not a RelativeLayout throws
      // ClassCastException here.
      RelativeLayout fragmentSurveyCompletedListLayoutMain = (RelativeLayout) rootView;

      id = R.id.fragment_survey_completed_list_rv;
      RecyclerView fragmentSurveyCompletedListRv = ViewBindings.findChildViewById(rootView, id);
      if (fragmentSurveyCompletedListRv == null) {
        break missingId;
      }

      id = R.id.fragment_survey_completed_list_swipeRefresh_rv;
      SwipeRefreshLayout fragmentSurveyCompletedListSwipeRefreshRv = ViewBindings.findChildViewById(rootView, id);
      if (fragmentSurveyCompletedListSwipeRefreshRv == null) {
        break missingId;
      }

      id = R.id.fragment_survey_completed_list_tv_status;
      TextView fragmentSurveyCompletedListTvStatus = ViewBindings.findChildViewById(rootView, id);
      if (fragmentSurveyCompletedListTvStatus == null) {
        break missingId;
      }

      return new FragmentSurveyCompletedListBinding((RelativeLayout) rootView,
          fragmentSurveyCompletedListButtonRetry, fragmentSurveyCompletedListLayoutEmpty,
          fragmentSurveyCompletedListLayoutError, fragmentSurveyCompletedListLayoutMain,
          fragmentSurveyCompletedListRv, fragmentSurveyCompletedListSwipeRefreshRv,
          fragmentSurveyCompletedListTvStatus);
    }
    // Example: if the retry button is found but the empty layout is not, id still holds the empty
    // layout's id, which getResourceName expands to package:id/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
