/*
 * Binds the list feed layout, rooted in a CoordinatorLayout, to typed fields. These cover its
 * recycler view, swipe refresh layout, date text, a plain overlay view, an offline row with an
 * icon and text, and two included sublayouts. bind finds each child by ID in order. For each
 * include, it finds the included root as a plain View and wraps it with that sublayout's own
 * binding class, storing the nested binding rather than the view. Any ID not found ends bind with
 * a NullPointerException naming it.
 */
package com.mivonex.hemophilia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mivonex.hemophilia.R;

@SuppressWarnings("checkstyle:ParameterName")
public final class FragmentListFeedBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * Holds a nested binding, not a View. The included layout's root is reached through it, for
   * example fragmentListFeedLayoutBottom.getRoot().
   */
  @NonNull
  public final ViewBottomLogActivityBinding fragmentListFeedLayoutBottom;

  @NonNull
  public final RecyclerView fragmentListFeedRecyclerView;

  @NonNull
  public final SwipeRefreshLayout fragmentListFeedSwipeRefreshLayout;

  @NonNull
  public final TextView fragmentListFeedTextViewDate;

  /**
   * Typed as plain View, so the lookup accepts a view of any class with this ID.
   */
  @NonNull
  public final View fragmentListFeedViewBlackToHideBottomSheet;

  @NonNull
  public final ViewErrorBinding fragmentListFeedViewError;

  @NonNull
  public final LinearLayout offline;

  @NonNull
  public final ImageView offlineIcon;

  @NonNull
  public final TextView offlineText;

  private FragmentListFeedBinding(@NonNull CoordinatorLayout rootView,
      @NonNull ViewBottomLogActivityBinding fragmentListFeedLayoutBottom,
      @NonNull RecyclerView fragmentListFeedRecyclerView,
      @NonNull SwipeRefreshLayout fragmentListFeedSwipeRefreshLayout,
      @NonNull TextView fragmentListFeedTextViewDate,
      @NonNull View fragmentListFeedViewBlackToHideBottomSheet,
      @NonNull ViewErrorBinding fragmentListFeedViewError, @NonNull LinearLayout offline,
      @NonNull ImageView offlineIcon, @NonNull TextView offlineText) {
    this.rootView = rootView;
    this.fragmentListFeedLayoutBottom = fragmentListFeedLayoutBottom;
    this.fragmentListFeedRecyclerView = fragmentListFeedRecyclerView;
    this.fragmentListFeedSwipeRefreshLayout = fragmentListFeedSwipeRefreshLayout;
    this.fragmentListFeedTextViewDate = fragmentListFeedTextViewDate;
    this.fragmentListFeedViewBlackToHideBottomSheet = fragmentListFeedViewBlackToHideBottomSheet;
    this.fragmentListFeedViewError = fragmentListFeedViewError;
    this.offline = offline;
    this.offlineIcon = offlineIcon;
    this.offlineText = offlineText;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentListFeedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentListFeedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Forcing attachToRoot to false makes inflate return the CoordinatorLayout root instead of
    // parent. When attachToParent is true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.fragment_list_feed, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentListFeedBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.fragment_list_feed_layout_bottom;
      // Looked up as a plain View because it is the root of an included layout. The null check
      // comes before the nested bind, so a missing include is reported under this ID.
      View fragmentListFeedLayoutBottom = ViewBindings.findChildViewById(rootView, id);
      if (fragmentListFeedLayoutBottom == null) {
        break missingId;
      }
      // Runs only after the null check, so the nested bind always receives a view. It runs before
      // the lookups below, matching the field order.
      ViewBottomLogActivityBinding binding_fragmentListFeedLayoutBottom = ViewBottomLogActivityBinding.bind(fragmentListFeedLayoutBottom);

      id = R.id.fragment_list_feed_recycler_view;
      RecyclerView fragmentListFeedRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (fragmentListFeedRecyclerView == null) {
        break missingId;
      }

      id = R.id.fragment_list_feed_swipe_refresh_layout;
      SwipeRefreshLayout fragmentListFeedSwipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (fragmentListFeedSwipeRefreshLayout == null) {
        break missingId;
      }

      id = R.id.fragment_list_feed_textViewDate;
      TextView fragmentListFeedTextViewDate = ViewBindings.findChildViewById(rootView, id);
      if (fragmentListFeedTextViewDate == null) {
        break missingId;
      }

      id = R.id.fragment_list_feed_view_black_to_hide_bottom_sheet;
      View fragmentListFeedViewBlackToHideBottomSheet = ViewBindings.findChildViewById(rootView, id);
      if (fragmentListFeedViewBlackToHideBottomSheet == null) {
        break missingId;
      }

      id = R.id.fragment_list_feed_view_error;
      // Second included layout. It is handled the same way: found as a View, null-checked, then
      // wrapped by ViewErrorBinding.bind.
      View fragmentListFeedViewError = ViewBindings.findChildViewById(rootView, id);
      if (fragmentListFeedViewError == null) {
        break missingId;
      }
      ViewErrorBinding binding_fragmentListFeedViewError = ViewErrorBinding.bind(fragmentListFeedViewError);

      id = R.id.offline;
      LinearLayout offline = ViewBindings.findChildViewById(rootView, id);
      if (offline == null) {
        break missingId;
      }

      id = R.id.offline_icon;
      ImageView offlineIcon = ViewBindings.findChildViewById(rootView, id);
      if (offlineIcon == null) {
        break missingId;
      }

      id = R.id.offline_text;
      TextView offlineText = ViewBindings.findChildViewById(rootView, id);
      if (offlineText == null) {
        break missingId;
      }

      // The root is cast to CoordinatorLayout. The two nested bindings are passed where the raw
      // included views would otherwise go.
      return new FragmentListFeedBinding((CoordinatorLayout) rootView,
          binding_fragmentListFeedLayoutBottom, fragmentListFeedRecyclerView,
          fragmentListFeedSwipeRefreshLayout, fragmentListFeedTextViewDate,
          fragmentListFeedViewBlackToHideBottomSheet, binding_fragmentListFeedViewError, offline,
          offlineIcon, offlineText);
    }
    // For example, a missing offline icon gives "Missing required view with ID:
    // package:id/offline_icon".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
