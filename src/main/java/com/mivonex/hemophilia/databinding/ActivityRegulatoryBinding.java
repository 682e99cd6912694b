/*
 * Binds the activity_regulatory layout: a LinearLayout root with one required TextView child,
 * regulatory. The inflate overloads create the tree and pass its root to bind. bind throws a
 * NullPointerException naming the regulatory id if it is absent, and a ClassCastException if a
 * view has an unexpected class.
 */
package com.mivonex.hemophilia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.mivonex.hemophilia.R;

import androidx.viewbinding.ViewBindings;

public final class ActivityRegulatoryBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView regulatory;

  private ActivityRegulatoryBinding(@NonNull LinearLayout rootView,
      @NonNull TextView regulatory) {
    this.rootView = rootView;
    this.regulatory = regulatory;
  }

  @NonNull
  public View getRoot() {
    return getRootLayout();
  }

  @NonNull
  public LinearLayout getRootLayout() {
    return rootView;
  }

  @NonNull
  public static ActivityRegulatoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRegulatoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that bind receives the layout root. attachToParent set to true
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_regulatory, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRegulatoryBinding bind(@NonNull View rootView) {
    int id;
    // If the lookup breaks out, id still holds regulatory, so the message names that view.
    missingId: {
      id = R.id.regulatory;
      TextView regulatory = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (regulatory == null) {
        break missingId;
      }

      return new ActivityRegulatoryBinding((LinearLayout) rootView, regulatory);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
