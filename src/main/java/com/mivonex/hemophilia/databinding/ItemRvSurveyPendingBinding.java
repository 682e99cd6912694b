/*
 * Holds typed references to the views of the item_rv_survey_pending layout, whose root is a
 * CardView, so callers reach one image, one title RelativeLayout and four text views without
 * looking each one up again. Either inflate method creates the layout and passes it to bind, and
 * bind can also be called on a view inflated elsewhere. bind resolves the six children in a fixed
 * order and builds the holder only when all of them are found. Otherwise it throws, naming the
 * first id it could not find.
 */
package com.mivonex.hemophilia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.mivonex.hemophilia.R;

import androidx.viewbinding.ViewBindings;

public final class ItemRvSurveyPendingBinding implements ViewBinding {
  /**
   * Kept private and reached through getRoot, which narrows the ViewBinding return type from View
   * to CardView.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView itemRvResearchPendingIvCompleted;

  @NonNull
  public final RelativeLayout itemRvResearchPendingLayoutTitle;

  @NonNull
  public final TextView itemRvResearchPendingTv;

  @NonNull
  public final TextView itemRvResearchPendingTvComplete;

  @NonNull
  public final TextView itemRvResearchPendingTvDate;

  @NonNull
  public final TextView itemRvResearchPendingTvSubtitile;

  /**
   * Private, so bind is the only way an instance is made, and every argument has already passed
   * its null check there.
   */
  private ItemRvSurveyPendingBinding(@NonNull CardView rootView,
      @NonNull ImageView itemRvResearchPendingIvCompleted,
      @NonNull RelativeLayout itemRvResearchPendingLayoutTitle,
      @NonNull TextView itemRvResearchPendingTv, @NonNull TextView itemRvResearchPendingTvComplete,
      @NonNull TextView itemRvResearchPendingTvDate,
      @NonNull TextView itemRvResearchPendingTvSubtitile) {
    this.rootView = rootView;
    this.itemRvResearchPendingIvCompleted = itemRvResearchPendingIvCompleted;
    this.itemRvResearchPendingLayoutTitle = itemRvResearchPendingLayoutTitle;
    this.itemRvResearchPendingTv = itemRvResearchPendingTv;
    this.itemRvResearchPendingTvComplete = itemRvResearchPendingTvComplete;
    this.itemRvResearchPendingTvDate = itemRvResearchPendingTvDate;
    this.itemRvResearchPendingTvSubtitile = itemRvResearchPendingTvSubtitile;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  /**
   * Passes no parent, so nothing is attached and the root's XML layout attributes are not resolved
   * against any container.
   */
  @NonNull
  public static ItemRvSurveyPendingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRvSurveyPendingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation itself never attaches. The parent is passed only so that it can build layout
    // parameters for the root. When attachToParent is true the root is added afterwards, and that
    // step needs a non-null parent or addView fails.
    View root = inflater.inflate(R.layout.item_rv_survey_pending, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRvSurveyPendingBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // The first lookup that returns null breaks out of this labelled block and skips the return.
    // Control then reaches the throw below with id still holding the failed lookup's id.
    missingId: {
      id = R.id.item_rv_research_pending_iv_completed;
      ImageView itemRvResearchPendingIvCompleted = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (itemRvResearchPendingIvCompleted == null) {
        break missingId;
      }

      id = R.id.item_rv_research_pending_layout_title;
      RelativeLayout itemRvResearchPendingLayoutTitle = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (itemRvResearchPendingLayoutTitle == null) {
        break missingId;
      }

      id = R.id.item_rv_research_pending_tv;
      TextView itemRvResearchPendingTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (itemRvResearchPendingTv == null) {
        break missingId;
      }

      id = R.id.item_rv_research_pending_tv_complete;
      TextView itemRvResearchPendingTvComplete = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (itemRvResearchPendingTvComplete == null) {
        break missingId;
      }

      id = R.id.item_rv_research_pending_tv_date;
      TextView itemRvResearchPendingTvDate = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (itemRvResearchPendingTvDate == null) {
        break missingId;
      }

      id = R.id.item_rv_research_pending_tv_subtitile;
      TextView itemRvResearchPendingTvSubtitile = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (itemRvResearchPendingTvSubtitile == null) {
        break missingId;
      }

      // The root is cast, not looked up, so a root that is not a CardView throws
      // ClassCastException here instead of the missing-view error.
      return new ItemRvSurveyPendingBinding((CardView) rootView, itemRvResearchPendingIvCompleted,
          itemRvResearchPendingLayoutTitle, itemRvResearchPendingTv, itemRvResearchPendingTvComplete,
          itemRvResearchPendingTvDate, itemRvResearchPendingTvSubtitile);
    }
    // Example: if the first four views are found but the date view is absent, id equals
    // R.id.item_rv_research_pending_tv_date. The message then ends with that resource's full name,
    // of the form package:id/entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
