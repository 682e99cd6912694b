/*
 * Gives typed access to the item_feed_rv_blank layout, a LinearLayout root with no children
 * exposed as fields. The inflate overloads inflate the layout and pass the root to bind. bind only
 * checks the root and wraps it.
 */
package com.mivonex.hemophilia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.mivonex.hemophilia.R;

public final class ItemFeedRvBlankBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private ItemFeedRvBlankBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFeedRvBlankBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFeedRvBlankBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here. The conditional addView below is the only place the
    // root is attached.
    View root = inflater.inflate(R.layout.item_feed_rv_blank, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFeedRvBlankBinding bind(@NonNull View rootView) {
    // @NonNull is not checked at runtime, so a null root is turned into a NullPointerException
    // naming the parameter.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // bind needs no lookups. A root that is not a LinearLayout throws ClassCastException here.
    return new ItemFeedRvBlankBinding((LinearLayout) rootView);
  }
}
