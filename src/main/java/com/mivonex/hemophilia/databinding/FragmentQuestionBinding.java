/*
 * Gives typed access to the fragment_question layout: under a RelativeLayout root sit a
 * RelativeLayout and a LinearLayout container, a RecyclerView, and preface and title TextViews.
 * inflate produces the tree detached, attaches it on request, and hands the root to bind. bind
 * checks the five ids one by one and builds the binding only when none is missing, so callers can
 * use every field without null checks.
 */
package com.mivonex.hemophilia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.mivonex.hemophilia.R;

import androidx.viewbinding.ViewBindings;

public final class FragmentQuestionBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout fragmentQuestionLayoutMain;

  @NonNull
  public final LinearLayout fragmentQuestionLayoutTitle;

  @NonNull
  public final RecyclerView fragmentQuestionRv;

  @NonNull
  public final TextView fragmentQuestionTvPreface;

  @NonNull
  public final TextView fragmentQuestionTvTitle;

  /**
   * Only bind calls this, with views that have already passed their null checks.
   */
  private FragmentQuestionBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout fragmentQuestionLayoutMain,
      @NonNull LinearLayout fragmentQuestionLayoutTitle, @NonNull RecyclerView fragmentQuestionRv,
      @NonNull TextView fragmentQuestionTvPreface, @NonNull TextView fragmentQuestionTvTitle) {
    this.rootView = rootView;
    this.fragmentQuestionLayoutMain = fragmentQuestionLayoutMain;
    this.fragmentQuestionLayoutTitle = fragmentQuestionLayoutTitle;
    this.fragmentQuestionRv = fragmentQuestionRv;
    this.fragmentQuestionTvPreface = fragmentQuestionTvPreface;
    this.fragmentQuestionTvTitle = fragmentQuestionTvTitle;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentQuestionBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no container layout parameters and is returned
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentQuestionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, if any, only shapes layout parameters here; attaching waits for addView, so bind
    // always receives the layout root. attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_question, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentQuestionBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then holds the missing view's id.
    int id;
    missingId: {
      // fragmentQuestionLayoutMain is a RelativeLayout found beneath the root, a different view
      // from rootView itself.
      id = R.id.fragment_question_layout_main;
      RelativeLayout fragmentQuestionLayoutMain = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (fragmentQuestionLayoutMain == null) {
        break missingId;
      }

      id = R.id.fragment_question_layout_title;
      LinearLayout fragmentQuestionLayoutTitle = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (fragmentQuestionLayoutTitle == null) {
        break missingId;
      }

      // The cast is to the androidx RecyclerView; a view of another type under this id throws
      // ClassCastException.
      id = R.id.fragment_question_rv;
      RecyclerView fragmentQuestionRv = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (fragmentQuestionRv == null) {
        break missingId;
      }

      id = R.id.fragment_question_tv_preface;
      TextView fragmentQuestionTvPreface = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (fragmentQuestionTvPreface == null) {
        break missingId;
      }

      id = R.id.fragment_question_tv_title;
      TextView fragmentQuestionTvTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (fragmentQuestionTvTitle == null) {
        break missingId;
      }

      // Reached only after all five lookups succeed; the root must be a RelativeLayout for this
      // cast.
      return new FragmentQuestionBinding((RelativeLayout) rootView, fragmentQuestionLayoutMain,
          fragmentQuestionLayoutTitle, fragmentQuestionRv, fragmentQuestionTvPreface,
          fragmentQuestionTvTitle);
    }
    // The name comes back in package:id/entry form, for example ending in id/fragment_question_rv
    // when the list is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
