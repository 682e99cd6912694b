/*
 * Binds the dialog_injury_activity layout: a LinearLayout root with a toolbar FrameLayout, close
 * and done TextViews, search views (a RelativeLayout, a search icon, an EditText and a clear icon)
 * and a LinearLayout container. inflate creates the tree and delegates to bind, which resolves all
 * eight children by id in a fixed order and returns an instance whose fields are all non-null, or
 * throws naming the first missing view.
 */
package com.mivonex.hemophilia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.mivonex.hemophilia.R;

import androidx.viewbinding.ViewBindings;

public final class DialogInjuryActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout activityPeopleRlSearch;

  /**
   * close and done must be TextViews in this layout, since bind casts them to that type.
   */
  @NonNull
  public final TextView close;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final TextView done;

  @NonNull
  public final ImageView iconSearch;

  @NonNull
  public final EditText search;

  @NonNull
  public final ImageView searchClear;

  @NonNull
  public final FrameLayout toolbar;

  /**
   * Private; only bind constructs it, after each of the eight views was checked for null.
   */
  private DialogInjuryActivityBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout activityPeopleRlSearch, @NonNull TextView close,
      @NonNull LinearLayout container, @NonNull TextView done, @NonNull ImageView iconSearch,
      @NonNull EditText search, @NonNull ImageView searchClear, @NonNull FrameLayout toolbar) {
    this.rootView = rootView;
    this.activityPeopleRlSearch = activityPeopleRlSearch;
    this.close = close;
    this.container = container;
    this.done = done;
    this.iconSearch = iconSearch;
    this.search = search;
    this.searchClear = searchClear;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogInjuryActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogInjuryActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached so parent only lends layout parameters; attaching is a separate addView,
    // which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_injury_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogInjuryActivityBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order below and stop at the first null; id always holds the id of the
    // lookup in progress, so after a break it identifies the missing view.
    missingId: {
      id = R.id.activity_people_rl_search;
      // The cast fails with ClassCastException if the view with this id is not a RelativeLayout.
      RelativeLayout activityPeopleRlSearch =
          (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (activityPeopleRlSearch == null) {
        break missingId;
      }

      id = R.id.close;
      TextView close = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.container;
      LinearLayout container = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.done;
      TextView done = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (done == null) {
        break missingId;
      }

      id = R.id.iconSearch;
      ImageView iconSearch = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (iconSearch == null) {
        break missingId;
      }

      id = R.id.search;
      EditText search = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (search == null) {
        break missingId;
      }

      id = R.id.searchClear;
      ImageView searchClear = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (searchClear == null) {
        break missingId;
      }

      id = R.id.toolbar;
      FrameLayout toolbar = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // All eight lookups passed; the root itself must be a LinearLayout for this cast.
      return new DialogInjuryActivityBinding((LinearLayout) rootView, activityPeopleRlSearch, close,
          container, done, iconSearch, search, searchClear, toolbar);
    }
    // For example, if search exists but searchClear does not, six lookups succeed, id is
    // R.id.searchClear, and toolbar is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
