/*
 * Binds R.layout.activity_survey_checker to a class with one field per view, so code driving this
 * screen can reach its title, progress, success and error views directly. inflate builds the tree
 * and passes it to bind, and bind may also be called on a tree that is already built. bind looks
 * up eleven child IDs in a fixed order and stops at the first absent one with a
 * NullPointerException that names it; otherwise it calls the private constructor. The root must be
 * a RelativeLayout and fills both the private root field and container.
 */
package com.mivonex.hemophilia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.mivonex.hemophilia.R;

import androidx.viewbinding.ViewBindings;

/**
 * Instances exist only through bind, so all thirteen fields are set and non-null once the object
 * is constructed.
 */
public final class ActivitySurveyCheckerBinding {
  /**
   * Same RelativeLayout object as container; getRoot returns it.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * This ID name, activity_main_tv_title, also appears in ActivitySurveyListBinding. Each binding
   * searches only its own tree, so the shared name does not mix the two up.
   */
  @NonNull
  public final TextView activityMainTvTitle;

  /**
   * Cast to Button in bind, so a view with this ID but another class throws ClassCastException
   * rather than the missing-view error.
   */
  @NonNull
  public final Button activitySurveyCheckerBtError;

  @NonNull
  public final ImageView activitySurveyCheckerIvSuccess;

  @NonNull
  public final RelativeLayout activitySurveyCheckerLayoutError;

  @NonNull
  public final RelativeLayout activitySurveyCheckerLayoutSuccess;

  @NonNull
  public final ProgressBar activitySurveyCheckerProgressbar;

  @NonNull
  public final ImageView activitySurveyCheckerProgressbarIvBg;

  @NonNull
  public final RelativeLayout activitySurveyCheckerProgressbarLayout;

  @NonNull
  public final TextView activitySurveyCheckerProgressbarTitle;

  @NonNull
  public final TextView activitySurveyCheckerTvError;

  @NonNull
  public final TextView activitySurveyCheckerTvSuccess;

  /**
   * The root itself, taken without a lookup, so it can never trigger the missing-ID error.
   */
  @NonNull
  public final RelativeLayout container;

  /**
   * Called only from bind after all lookups succeed; each argument is stored unchanged.
   */
  private ActivitySurveyCheckerBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView activityMainTvTitle, @NonNull Button activitySurveyCheckerBtError,
      @NonNull ImageView activitySurveyCheckerIvSuccess,
      @NonNull RelativeLayout activitySurveyCheckerLayoutError,
      @NonNull RelativeLayout activitySurveyCheckerLayoutSuccess,
      @NonNull ProgressBar activitySurveyCheckerProgressbar,
      @NonNull ImageView activitySurveyCheckerProgressbarIvBg,
      @NonNull RelativeLayout activitySurveyCheckerProgressbarLayout,
      @NonNull TextView activitySurveyCheckerProgressbarTitle,
      @NonNull TextView activitySurveyCheckerTvError, @NonNull TextView activitySurveyCheckerTvSuccess,
      @NonNull RelativeLayout container) {
    this.rootView = rootView;
    this.activityMainTvTitle = activityMainTvTitle;
    this.activitySurveyCheckerBtError = activitySurveyCheckerBtError;
    this.activitySurveyCheckerIvSuccess = activitySurveyCheckerIvSuccess;
    this.activitySurveyCheckerLayoutError = activitySurveyCheckerLayoutError;
    this.activitySurveyCheckerLayoutSuccess = activitySurveyCheckerLayoutSuccess;
    this.activitySurveyCheckerProgressbar = activitySurveyCheckerProgressbar;
    this.activitySurveyCheckerProgressbarIvBg = activitySurveyCheckerProgressbarIvBg;
    this.activitySurveyCheckerProgressbarLayout = activitySurveyCheckerProgressbarLayout;
    this.activitySurveyCheckerProgressbarTitle = activitySurveyCheckerProgressbarTitle;
    this.activitySurveyCheckerTvError = activitySurveyCheckerTvError;
    this.activitySurveyCheckerTvSuccess = activitySurveyCheckerTvSuccess;
    this.container = container;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySurveyCheckerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attachToRoot false so that the returned view is the layout's root. That root is
   * added to parent only when attachToParent is true, and parent is touched only in that branch.
   */
  @NonNull
  public static ActivitySurveyCheckerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_survey_checker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Unlike the settings binding, this one casts the root only at the end. A tree lacking an ID
   * therefore reports that ID even if its root is not a RelativeLayout, and the cast fails only
   * once every child has been found.
   */
  @NonNull
  public static ActivitySurveyCheckerBinding bind(@NonNull View rootView) {
    // Set before each lookup so that after a break it names the ID that was not found.
    int id;
    // Any null lookup breaks out to the error code below; the return is reached only when all
    // eleven lookups succeed.
    missingId: {
      id = R.id.activity_main_tv_title;
      TextView activityMainTvTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (activityMainTvTitle == null) {
        break missingId;
      }

      id = R.id.activity_survey_checker_bt_error;
      Button activitySurveyCheckerBtError = (Button) ViewBindings.findChildViewById(rootView, id);
      if (activitySurveyCheckerBtError == null) {
        break missingId;
      }

      id = R.id.activity_survey_checker_iv_success;
      ImageView activitySurveyCheckerIvSuccess = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (activitySurveyCheckerIvSuccess == null) {
        break missingId;
      }

      id = R.id.activity_survey_checker_layout_error;
      RelativeLayout activitySurveyCheckerLayoutError = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (activitySurveyCheckerLayoutError == null) {
        break missingId;
      }

      id = R.id.activity_survey_checker_layout_success;
      RelativeLayout activitySurveyCheckerLayoutSuccess = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (activitySurveyCheckerLayoutSuccess == null) {
        break missingId;
      }

      id = R.id.activity_survey_checker_progressbar;
      ProgressBar activitySurveyCheckerProgressbar = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (activitySurveyCheckerProgressbar == null) {
        break missingId;
      }

      id = R.id.activity_survey_checker_progressbar_iv_bg;
      ImageView activitySurveyCheckerProgressbarIvBg = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (activitySurveyCheckerProgressbarIvBg == null) {
        break missingId;
      }

      id = R.id.activity_survey_checker_progressbar_layout;
      RelativeLayout activitySurveyCheckerProgressbarLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (activitySurveyCheckerProgressbarLayout == null) {
        break missingId;
      }

      id = R.id.activity_survey_checker_progressbar_title;
      TextView activitySurveyCheckerProgressbarTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (activitySurveyCheckerProgressbarTitle == null) {
        break missingId;
      }

      id = R.id.activity_survey_checker_tv_error;
      TextView activitySurveyCheckerTvError = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (activitySurveyCheckerTvError == null) {
        break missingId;
      }

      id = R.id.activity_survey_checker_tv_success;
      TextView activitySurveyCheckerTvSuccess = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (activitySurveyCheckerTvSuccess == null) {
        break missingId;
      }

      // Cast rather than looked up, because container is rootView itself; the cast throws
      // ClassCastException if the root is another kind of view.
      RelativeLayout container = (RelativeLayout) rootView;

      return new ActivitySurveyCheckerBinding((RelativeLayout) rootView, activityMainTvTitle,
          activitySurveyCheckerBtError, activitySurveyCheckerIvSuccess,
          activitySurveyCheckerLayoutError, activitySurveyCheckerLayoutSuccess,
          activitySurveyCheckerProgressbar, activitySurveyCheckerProgressbarIvBg,
          activitySurveyCheckerProgressbarLayout, activitySurveyCheckerProgressbarTitle,
          activitySurveyCheckerTvError, activitySurveyCheckerTvSuccess, container);
    }
    // Example: if the progress bar is present but activity_survey_checker_progressbar_iv_bg is
    // not, id still holds that ID, and the message ends with its resource name,
    // package:id/activity_survey_checker_progressbar_iv_bg.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
