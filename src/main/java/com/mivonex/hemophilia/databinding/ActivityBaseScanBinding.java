/*
 * Binds the activity_base_scan layout to typed fields. The inflate methods inflate the layout and
 * then call bind. bind finds three child views by id and throws a NullPointerException naming the
 * first one it cannot find. The root view is stored twice, as rootView and as container.
 */
package com.mivonex.hemophilia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.mivonex.hemophilia.R;

import androidx.viewbinding.ViewBindings;

public final class ActivityBaseScanBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View background;

  @NonNull
  public final ImageView close;

  /**
   * Same object as rootView. bind casts the root to fill it instead of searching by id.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final TextView qrHint;

  private ActivityBaseScanBinding(@NonNull ConstraintLayout rootView, @NonNull View background,
      @NonNull ImageView close, @NonNull ConstraintLayout container, @NonNull TextView qrHint) {
    this.rootView = rootView;
    this.background = background;
    this.close = close;
    this.container = container;
    this.qrHint = qrHint;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBaseScanBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBaseScanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the returned view is the layout root and not the parent.
    // Attaching, when asked for, happens on the next lines and needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_base_scan, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBaseScanBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error below.
    int id;
    missingId: {
      id = R.id.background;
      View background = ViewBindings.findChildViewById(rootView, id);
      if (background == null) {
        break missingId;
      }

      id = R.id.close;
      ImageView close = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      // Set between two lookups without touching id, so a missing qrHint is still reported as
      // qrHint.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.qrHint;
      TextView qrHint = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (qrHint == null) {
        break missingId;
      }

      return new ActivityBaseScanBinding((ConstraintLayout) rootView, background, close, container,
          qrHint);
    }
    // id holds the last value assigned before the break. For example, if background is found but
    // close is not, the message names close.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
