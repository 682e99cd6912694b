/*
 * Binds view_feed_rv_separator_date, a ConstraintLayout with a single required TextView. inflate
 * loads the layout and optionally adds it to a parent, and bind looks the child up and builds the
 * holder.
 */
package com.mivonex.hemophilia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.mivonex.hemophilia.R;

import androidx.viewbinding.ViewBindings;

public final class ViewFeedRvSeparatorDateBinding {
  
  private final ConstraintLayout rootView;
  
  public final TextView itemFeedRvDateSeparatorTextview;
  
  private ViewFeedRvSeparatorDateBinding(ConstraintLayout rootView, TextView itemFeedRvDateSeparatorTextview) {
    this.rootView = rootView;
    this.itemFeedRvDateSeparatorTextview = itemFeedRvDateSeparatorTextview;
  }

  public View getRoot() {
    return getRootView();
  }

  public ConstraintLayout getRootView() {
    return this.rootView;
  }

  public static ViewFeedRvSeparatorDateBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ViewFeedRvSeparatorDateBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // The parent is passed for layout params only, and attaching is done by addView below when
    // requested.
    final View root = inflater.inflate(R.layout.view_feed_rv_separator_date, parent, false);
    if (attachToParent) {

      parent.addView(root);
    }
    return ViewFeedRvSeparatorDateBinding.bind(root);
  }

  public static ViewFeedRvSeparatorDateBinding bind(View view) {
    // With only one child, no running id variable is needed, and the failure message uses that
    // child's id directly.
    TextView itemFeedRvDateSeparatorTextview = (TextView) ViewBindings.findChildViewById(view, R.id.item_feed_rv_date_separator_textview);
    if (itemFeedRvDateSeparatorTextview == null) {
      String resourceName = view.getResources().getResourceName(R.id.item_feed_rv_date_separator_textview);
      throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    // The root is cast after the child check, so a root that is not a ConstraintLayout fails here
    // with ClassCastException.
    return new ViewFeedRvSeparatorDateBinding((ConstraintLayout) view, itemFeedRvDateSeparatorTextview);
  }
}
