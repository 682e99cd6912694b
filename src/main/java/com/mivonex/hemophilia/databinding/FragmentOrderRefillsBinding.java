/*
 * Gives typed access to the views of the fragment_order_refills layout: a header ImageView, a
 * RecyclerView named for suppliers and a title TextView, all under a RelativeLayout root. inflate
 * creates the tree without attaching it, adds it to the parent itself when asked, then hands the
 * root to bind. bind resolves the three ids in the order header, list, title. It builds the
 * binding only when all three are found, so every public field is non-null.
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
import androidx.recyclerview.widget.RecyclerView;

import com.mivonex.hemophilia.R;

import androidx.viewbinding.ViewBindings;

public final class FragmentOrderRefillsBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView fragmentOrderRefillIvHeader;

  @NonNull
  public final RecyclerView fragmentOrderRefillRvSuppliers;

  @NonNull
  public final TextView fragmentOrderRefillTvTitle;

  private FragmentOrderRefillsBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView fragmentOrderRefillIvHeader,
      @NonNull RecyclerView fragmentOrderRefillRvSuppliers,
      @NonNull TextView fragmentOrderRefillTvTitle) {
    this.rootView = rootView;
    this.fragmentOrderRefillIvHeader = fragmentOrderRefillIvHeader;
    this.fragmentOrderRefillRvSuppliers = fragmentOrderRefillRvSuppliers;
    this.fragmentOrderRefillTvTitle = fragmentOrderRefillTvTitle;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOrderRefillsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOrderRefillsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here keeps the root detached while still letting parent provide its layout
    // parameters. The root is attached by addView below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_order_refills, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOrderRefillsBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then holds the missing view's id.
    int id;
    missingId: {
      id = R.id.fragment_order_refill_iv_header;
      ImageView fragmentOrderRefillIvHeader = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (fragmentOrderRefillIvHeader == null) {
        break missingId;
      }

      id = R.id.fragment_order_refill_rv_suppliers;
      // If the view with this id is not a RecyclerView, the cast throws ClassCastException before
      // the null test is reached.
      RecyclerView fragmentOrderRefillRvSuppliers = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (fragmentOrderRefillRvSuppliers == null) {
        break missingId;
      }

      id = R.id.fragment_order_refill_tv_title;
      TextView fragmentOrderRefillTvTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (fragmentOrderRefillTvTitle == null) {
        break missingId;
      }

      // Casts the root itself; a layout whose top element is not a RelativeLayout fails here even
      // when all children were found.
      return new FragmentOrderRefillsBinding((RelativeLayout) rootView, fragmentOrderRefillIvHeader,
          fragmentOrderRefillRvSuppliers, fragmentOrderRefillTvTitle);
    }
    // The message gives the resource name rather than the integer, e.g.
    // com.mivonex.hemophilia:id/fragment_order_refill_tv_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
