/*
 * Binds the debug_adapt_credentials layout, whose root is itself the single TextView, so the root
 * and the text field refer to the same view.
 */
package com.mivonex.hemophilia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.mivonex.hemophilia.R;

public final class DebugAdaptCredentialsBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView text;

  private DebugAdaptCredentialsBinding(@NonNull TextView rootView, @NonNull TextView text) {
    this.rootView = rootView;
    this.text = text;
  }

  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static DebugAdaptCredentialsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DebugAdaptCredentialsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.debug_adapt_credentials, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DebugAdaptCredentialsBinding bind(@NonNull View rootView) {
    // The explicit check turns a null argument into a NullPointerException labelled rootView
    // before the cast below.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No child lookup is needed because the root view is the text view, so a root that is not a
    // TextView fails here with a ClassCastException.
    TextView text = (TextView) rootView;

    return new DebugAdaptCredentialsBinding((TextView) rootView, text);
  }
}
