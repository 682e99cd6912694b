/*
 * Binds the activity_login layout: a FrameLayout fragment container and three image views found by
 * id, plus the ConstraintLayout root. bind looks up the four children in order and throws a
 * NullPointerException naming the first one it cannot find. The toastContainer field is not looked
 * up at all; it is the root itself.
 */
package com.mivonex.hemophilia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.mivonex.hemophilia.R;

import androidx.viewbinding.ViewBindings;

public final class ActivityLoginBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout fragmentLoginContainer;

  @NonNull
  public final ImageView loginLogoReference;

  @NonNull
  public final ImageView startBackground;

  @NonNull
  public final ImageView startLogo;

  /**
   * Holds the root object, so toastContainer and getRoot return the same view.
   */
  @NonNull
  public final ConstraintLayout toastContainer;

  private ActivityLoginBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout fragmentLoginContainer, @NonNull ImageView loginLogoReference,
      @NonNull ImageView startBackground, @NonNull ImageView startLogo,
      @NonNull ConstraintLayout toastContainer) {
    this.rootView = rootView;
    this.fragmentLoginContainer = fragmentLoginContainer;
    this.loginLogoReference = loginLogoReference;
    this.startBackground = startBackground;
    this.startLogo = startLogo;
    this.toastContainer = toastContainer;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching. The explicit addView does the attaching and needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoginBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so the error names the missing one.
    int id;
    missingId: {
      // The container is looked up first, so its absence is reported before any image is checked.
      id = R.id.fragment_login_container;
      FrameLayout fragmentLoginContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (fragmentLoginContainer == null) {
        break missingId;
      }

      id = R.id.login_logo_reference;
      ImageView loginLogoReference = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (loginLogoReference == null) {
        break missingId;
      }

      id = R.id.start_background;
      ImageView startBackground = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (startBackground == null) {
        break missingId;
      }

      id = R.id.start_logo;
      ImageView startLogo = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (startLogo == null) {
        break missingId;
      }

      // The root itself is cast rather than looked up. The cast throws ClassCastException if the
      // root is not a ConstraintLayout.
      ConstraintLayout toastContainer = (ConstraintLayout) rootView;

      return new ActivityLoginBinding((ConstraintLayout) rootView, fragmentLoginContainer,
          loginLogoReference, startBackground, startLogo, toastContainer);
    }
    // Reached only through a break, with id still set to the missing view's id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
