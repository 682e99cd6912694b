/*
 * Wraps the activity_legal layout, whose root is a WebView, and exposes it both through getRoot
 * and through the activityLegalWebview field. bind needs no child lookups; it only checks for null
 * and casts the root.
 */
package com.mivonex.hemophilia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.mivonex.hemophilia.R;

public final class ActivityLegalBinding {
  @NonNull
  private final WebView rootView;

  @NonNull
  public final WebView activityLegalWebview;

  private ActivityLegalBinding(@NonNull WebView rootView, @NonNull WebView activityLegalWebview) {
    this.rootView = rootView;
    this.activityLegalWebview = activityLegalWebview;
  }

  @NonNull
  public WebView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLegalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLegalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_legal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLegalBinding bind(@NonNull View rootView) {
    // Checked here because no lookup runs that would fail on null; the message names the
    // parameter.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Same object as the root. The cast throws ClassCastException if the root is not a WebView.
    WebView activityLegalWebview = (WebView) rootView;

    return new ActivityLegalBinding((WebView) rootView, activityLegalWebview);
  }
}
