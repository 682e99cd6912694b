/*
 * Holds typed references to the views of a resources screen whose root is a CoordinatorLayout: a
 * bottom banner container and its text, an image, a RecyclerView, and a nested error view. The
 * inflate overloads create the view tree and hand the root to bind. bind looks up each child by id
 * and either builds the holder or throws with the name of the first missing id. The error view is
 * found as a plain View and then passed to ViewErrorBinding.bind, and that binding is what gets
 * stored.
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
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.mivonex.hemophilia.R;

import androidx.viewbinding.ViewBindings;

public final class FragmentEloctateResourcesBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final RelativeLayout fragmentEloctateResourcesBottomBannerLayout;

  @NonNull
  public final TextView fragmentEloctateResourcesBottomBannerTv;

  @NonNull
  public final ImageView fragmentEloctateResourcesIvEloctate;

  @NonNull
  public final RecyclerView fragmentEloctateResourcesRecyclerView;

  /**
   * Stores the nested binding rather than a View, so the error view's children are reached through
   * this field.
   */
  @NonNull
  public final ViewErrorBinding fragmentEloctateResourcesViewError;

  private FragmentEloctateResourcesBinding(@NonNull CoordinatorLayout rootView,
      @NonNull RelativeLayout fragmentEloctateResourcesBottomBannerLayout,
      @NonNull TextView fragmentEloctateResourcesBottomBannerTv,
      @NonNull ImageView fragmentEloctateResourcesIvEloctate,
      @NonNull RecyclerView fragmentEloctateResourcesRecyclerView,
      @NonNull ViewErrorBinding fragmentEloctateResourcesViewError) {
    this.rootView = rootView;
    this.fragmentEloctateResourcesBottomBannerLayout = fragmentEloctateResourcesBottomBannerLayout;
    this.fragmentEloctateResourcesBottomBannerTv = fragmentEloctateResourcesBottomBannerTv;
    this.fragmentEloctateResourcesIvEloctate = fragmentEloctateResourcesIvEloctate;
    this.fragmentEloctateResourcesRecyclerView = fragmentEloctateResourcesRecyclerView;
    this.fragmentEloctateResourcesViewError = fragmentEloctateResourcesViewError;
  }

  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEloctateResourcesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEloctateResourcesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so the parent only supplies layout parameters. Attaching happens below
    // and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_eloctate_resources, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEloctateResourcesBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is set before each lookup, so a break leaves it naming the view that was missing. For
      // example, a missing RecyclerView leaves id at
      // R.id.fragment_eloctate_resources_recycler_view.
      id = R.id.fragment_eloctate_resources_bottom_banner_layout;
      RelativeLayout fragmentEloctateResourcesBottomBannerLayout = ViewBindings.findChildViewById(rootView, id);
      if (fragmentEloctateResourcesBottomBannerLayout == null) {
        break missingId;
      }

      id = R.id.fragment_eloctate_resources_bottom_banner_tv;
      TextView fragmentEloctateResourcesBottomBannerTv = ViewBindings.findChildViewById(rootView, id);
      if (fragmentEloctateResourcesBottomBannerTv == null) {
        break missingId;
      }

      id = R.id.fragment_eloctate_resources_iv_eloctate;
      ImageView fragmentEloctateResourcesIvEloctate = ViewBindings.findChildViewById(rootView, id);
      if (fragmentEloctateResourcesIvEloctate == null) {
        break missingId;
      }

      id = R.id.fragment_eloctate_resources_recycler_view;
      RecyclerView fragmentEloctateResourcesRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (fragmentEloctateResourcesRecyclerView == null) {
        break missingId;
      }

      id = R.id.fragment_eloctate_resources_view_error;
      // Looked up as a plain View because only its root is needed here, and its typed children are
      // resolved by the nested binding.
      View fragmentEloctateResourcesViewError = ViewBindings.findChildViewById(rootView, id);
      if (fragmentEloctateResourcesViewError == null) {
        break missingId;
      }
      // Reached only after the null check above, so ViewErrorBinding.bind is never given a missing
      // view from this method.
      ViewErrorBinding binding_fragmentEloctateResourcesViewError = ViewErrorBinding.bind(fragmentEloctateResourcesViewError);

      // The root must be a CoordinatorLayout, or this cast throws ClassCastException.
      return new FragmentEloctateResourcesBinding((CoordinatorLayout) rootView,
          fragmentEloctateResourcesBottomBannerLayout, fragmentEloctateResourcesBottomBannerTv,
          fragmentEloctateResourcesIvEloctate, fragmentEloctateResourcesRecyclerView,
          binding_fragmentEloctateResourcesViewError);
    }
    // Reached only through a break. getResourceName turns the numeric id into a readable resource
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
