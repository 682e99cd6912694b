/*
 * Gives typed access to the views of the fragment_order_refills_ask_refill layout: a
 * RelativeLayout root holding a status ImageView, a loading ProgressBar and a status TextView.
 * Both inflate overloads build the view tree and pass its root to bind. bind finds the three
 * children by id, checks each for null in a fixed order, and only then calls the private
 * constructor. A caller that already holds an inflated view can call bind directly. Instances keep
 * no state beyond these four final references.
 */
package com.mivonex.hemophilia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.mivonex.hemophilia.R;

import androidx.viewbinding.ViewBindings;

public final class FragmentOrderRefillsAskRefillBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView fragmentOrderRefillAskIvStatus;

  @NonNull
  public final ProgressBar fragmentOrderRefillAskProgressLoading;

  @NonNull
  public final TextView fragmentOrderRefillAskTvStatus;

  /**
   * Private, so every instance comes out of bind after all three lookups have succeeded; none of
   * the fields is ever null.
   */
  private FragmentOrderRefillsAskRefillBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView fragmentOrderRefillAskIvStatus,
      @NonNull ProgressBar fragmentOrderRefillAskProgressLoading,
      @NonNull TextView fragmentOrderRefillAskTvStatus) {
    this.rootView = rootView;
    this.fragmentOrderRefillAskIvStatus = fragmentOrderRefillAskIvStatus;
    this.fragmentOrderRefillAskProgressLoading = fragmentOrderRefillAskProgressLoading;
    this.fragmentOrderRefillAskTvStatus = fragmentOrderRefillAskTvStatus;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOrderRefillsAskRefillBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no container to build layout parameters for the root, so
    // the root's layout_ attributes are not applied; the three-argument form avoids that.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOrderRefillsAskRefillBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attaches during inflation; parent only supplies layout parameters. When attachToParent
    // is true, parent must not be null, or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.fragment_order_refills_ask_refill, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOrderRefillsAskRefillBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then holds the missing view's id.
    int id;
    missingId: {
      id = R.id.fragment_order_refill_ask_iv_status;
      ImageView fragmentOrderRefillAskIvStatus = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (fragmentOrderRefillAskIvStatus == null) {
        break missingId;
      }

      id = R.id.fragment_order_refill_ask_progress_loading;
      ProgressBar fragmentOrderRefillAskProgressLoading = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (fragmentOrderRefillAskProgressLoading == null) {
        break missingId;
      }

      id = R.id.fragment_order_refill_ask_tv_status;
      TextView fragmentOrderRefillAskTvStatus = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (fragmentOrderRefillAskTvStatus == null) {
        break missingId;
      }

      // The root must be a RelativeLayout; any other root type makes this cast throw
      // ClassCastException.
      return new FragmentOrderRefillsAskRefillBinding((RelativeLayout) rootView,
          fragmentOrderRefillAskIvStatus, fragmentOrderRefillAskProgressLoading,
          fragmentOrderRefillAskTvStatus);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
