/*
 * Binds R.layout.activity_survey_list, whose RelativeLayout root holds a title TextView and a
 * FrameLayout, to typed fields. inflate builds the tree and passes it to bind, which looks up the
 * two child IDs in order and throws a NullPointerException naming the first missing one. The root
 * itself becomes both the private root field and container.
 */
package com.mivonex.hemophilia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.mivonex.hemophilia.R;

import androidx.viewbinding.ViewBindings;

public final class ActivitySurveyListBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Cast to FrameLayout in bind; only its presence and type are checked, not what it holds.
   */
  @NonNull
  public final FrameLayout activityMainLayoutMain;

  @NonNull
  public final TextView activityMainTvTitle;

  @NonNull
  public final RelativeLayout container;

  private ActivitySurveyListBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout activityMainLayoutMain, @NonNull TextView activityMainTvTitle,
      @NonNull RelativeLayout container) {
    this.rootView = rootView;
    this.activityMainLayoutMain = activityMainLayoutMain;
    this.activityMainTvTitle = activityMainTvTitle;
    this.container = container;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySurveyListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToRoot is false, so the inflater returns the layout's root, which is then added to
   * parent by hand only if attachToParent is true.
   */
  @NonNull
  public static ActivitySurveyListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_survey_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySurveyListBinding bind(@NonNull View rootView) {
    int id;
    // A null lookup breaks out with id naming that view. For example, a missing
    // activity_main_tv_title leaves id at R.id.activity_main_tv_title for the message below.
    missingId: {
      id = R.id.activity_main_layout_main;
      FrameLayout activityMainLayoutMain = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (activityMainLayoutMain == null) {
        break missingId;
      }

      id = R.id.activity_main_tv_title;
      TextView activityMainTvTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (activityMainTvTitle == null) {
        break missingId;
      }

      // The root, not a child: with no lookup it never causes the missing-ID error, but the cast
      // fails if the root is not a RelativeLayout.
      RelativeLayout container = (RelativeLayout) rootView;

      return new ActivitySurveyListBinding((RelativeLayout) rootView, activityMainLayoutMain,
          activityMainTvTitle, container);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
