/*
 * Binds the Kogenate tip layout, a ScrollView root with a RelativeLayout, a TextView and an
 * ImageView beneath it, to typed fields. inflate creates the tree from
 * R.layout.fragment_kogenate_tip and passes its root to bind. bind finds the three children by ID,
 * in order, and throws a NullPointerException naming the first one missing.
 */
package com.mivonex.hemophilia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mivonex.hemophilia.R;

@SuppressWarnings("checkstyle:ParameterName")
public final class FragmentKogenateTipBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final RelativeLayout accountChooserRoot;

  @NonNull
  public final TextView fragmentTipTv;

  @NonNull
  public final ImageView kogenateTip;

  private FragmentKogenateTipBinding(@NonNull ScrollView rootView,
      @NonNull RelativeLayout accountChooserRoot, @NonNull TextView fragmentTipTv,
      @NonNull ImageView kogenateTip) {
    this.rootView = rootView;
    this.accountChooserRoot = accountChooserRoot;
    this.fragmentTipTv = fragmentTipTv;
    this.kogenateTip = kogenateTip;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentKogenateTipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentKogenateTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is forced to false so the inflater returns the ScrollView root itself. A
    // non-null parent is needed whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_kogenate_tip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentKogenateTipBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.account_chooser_root;
      // The lookup searches below the ScrollView, not the root itself. This RelativeLayout must
      // therefore be a descendant of the root, not the root.
      RelativeLayout accountChooserRoot = ViewBindings.findChildViewById(rootView, id);
      if (accountChooserRoot == null) {
        break missingId;
      }

      id = R.id.fragment_tip_tv;
      TextView fragmentTipTv = ViewBindings.findChildViewById(rootView, id);
      if (fragmentTipTv == null) {
        break missingId;
      }

      id = R.id.kogenate_tip;
      ImageView kogenateTip = ViewBindings.findChildViewById(rootView, id);
      if (kogenateTip == null) {
        break missingId;
      }

      // The root is cast to ScrollView only after all three children are found. A different root
      // type throws ClassCastException here.
      return new FragmentKogenateTipBinding((ScrollView) rootView, accountChooserRoot, fragmentTipTv,
          kogenateTip);
    }
    // For example, a missing image view yields "Missing required view with ID:
    // package:id/kogenate_tip".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
