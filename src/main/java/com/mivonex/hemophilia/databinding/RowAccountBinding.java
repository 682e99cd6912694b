/*
 * Binds the row_account layout to typed references for an avatar image and a name text view under
 * a RelativeLayout root. inflate creates the row and hands it to bind. bind looks up the image
 * first and then the text, and throws naming the first one absent.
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
import androidx.viewbinding.ViewBinding;

import com.mivonex.hemophilia.R;

import androidx.viewbinding.ViewBindings;

public final class RowAccountBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView accountRowAvatar;

  @NonNull
  public final TextView accountRowName;

  /**
   * Private, so every instance comes from bind with both children already found.
   */
  private RowAccountBinding(@NonNull RelativeLayout rootView, @NonNull ImageView accountRowAvatar,
      @NonNull TextView accountRowName) {
    this.rootView = rootView;
    this.accountRowAvatar = accountRowAvatar;
    this.accountRowName = accountRowName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowAccountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is added to the parent afterwards, and only when attachToParent is true, which
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.row_account, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowAccountBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.account_row_avatar;
      // Checked first, so if both views are absent the error names account_row_avatar.
      ImageView accountRowAvatar = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (accountRowAvatar == null) {
        break missingId;
      }

      id = R.id.account_row_name;
      TextView accountRowName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (accountRowName == null) {
        break missingId;
      }

      // The root is cast, not looked up. A root other than a RelativeLayout throws
      // ClassCastException here.
      return new RowAccountBinding((RelativeLayout) rootView, accountRowAvatar, accountRowName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
