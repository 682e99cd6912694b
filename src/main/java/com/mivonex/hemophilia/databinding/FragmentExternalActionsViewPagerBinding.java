/*
 * Binds the fragment_external_actions_view_pager layout, whose root must be a FrameLayout, to
 * three child views: a RelativeLayout, a RecyclerView and a TextView. The inflate overloads build
 * the tree and pass its root to bind. bind resolves the three ids in order and throws a
 * NullPointerException naming the first id it cannot find.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mivonex.hemophilia.R;

public final class FragmentExternalActionsViewPagerBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout fragmentExternalActionsViewPagerLayoutError;

  /**
   * Only the view reference is held here; an adapter and a layout manager must be set on it
   * elsewhere before it can show items.
   */
  @NonNull
  public final RecyclerView fragmentExternalActionsViewPagerRv;

  @NonNull
  public final TextView fragmentExternalActionsViewPagerTvError;

  /**
   * Returned only through getRoot; bind casts the root to FrameLayout before storing it.
   */
  @NonNull
  private final FrameLayout rootView;

  private FragmentExternalActionsViewPagerBinding(@NonNull FrameLayout rootView,
      @NonNull RelativeLayout fragmentExternalActionsViewPagerLayoutError,
      @NonNull RecyclerView fragmentExternalActionsViewPagerRv,
      @NonNull TextView fragmentExternalActionsViewPagerTvError) {
    this.rootView = rootView;
    this.fragmentExternalActionsViewPagerLayoutError = fragmentExternalActionsViewPagerLayoutError;
    this.fragmentExternalActionsViewPagerRv = fragmentExternalActionsViewPagerRv;
    this.fragmentExternalActionsViewPagerTvError = fragmentExternalActionsViewPagerTvError;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentExternalActionsViewPagerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is used only for LayoutParams during inflation; the root is added to it afterwards
   * when attachToParent is true, so a null parent with true throws at addView.
   */
  @NonNull
  public static FragmentExternalActionsViewPagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_external_actions_view_pager, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Stops at the first missing view. For example, if the RecyclerView id were absent, the first
   * lookup succeeds, the second breaks out, and the error TextView is never checked.
   */
  @NonNull
  public static FragmentExternalActionsViewPagerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.fragment_external_actions_view_pager_layout_error;
      RelativeLayout fragmentExternalActionsViewPagerLayoutError = ViewBindings.findChildViewById(rootView, id);
      if (fragmentExternalActionsViewPagerLayoutError == null) {
        break missingId;
      }

      id = R.id.fragment_external_actions_view_pager_rv;
      RecyclerView fragmentExternalActionsViewPagerRv = ViewBindings.findChildViewById(rootView, id);
      if (fragmentExternalActionsViewPagerRv == null) {
        break missingId;
      }

      id = R.id.fragment_external_actions_view_pager_tv_error;
      TextView fragmentExternalActionsViewPagerTvError = ViewBindings.findChildViewById(rootView, id);
      if (fragmentExternalActionsViewPagerTvError == null) {
        break missingId;
      }

      // Throws ClassCastException if rootView is not a FrameLayout.
      return new FragmentExternalActionsViewPagerBinding((FrameLayout) rootView,
          fragmentExternalActionsViewPagerLayoutError, fragmentExternalActionsViewPagerRv,
          fragmentExternalActionsViewPagerTvError);
    }
    // Reached only after a break; turns the failing id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
