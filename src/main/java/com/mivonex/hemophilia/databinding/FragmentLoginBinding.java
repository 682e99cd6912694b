/*
 * Binds the views of the fragment_login layout to typed fields so callers can reach the login
 * screen's buttons without repeated lookups. Both inflate overloads lead into bind. bind looks up
 * each required child by id and either builds the holder or throws, naming the first id it could
 * not find. The root RelativeLayout is held twice: privately for getRoot and publicly as
 * fragmentLoginMainLayout.
 */
package com.mivonex.hemophilia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;

import com.mivonex.hemophilia.R;

import androidx.viewbinding.ViewBindings;

public final class FragmentLoginBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatButton fragmentLoginButtonGoogleLogin;

  @NonNull
  public final Button fragmentLoginButtonLogin;

  @NonNull
  public final AppCompatButton fragmentLoginButtonSignUp;

  @NonNull
  public final LinearLayout fragmentLoginLayoutLoginRegister;

  /**
   * Same object as rootView, because bind casts the root rather than searching for it, so this
   * field can never trigger the missing-view error.
   */
  @NonNull
  public final RelativeLayout fragmentLoginMainLayout;

  private FragmentLoginBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatButton fragmentLoginButtonGoogleLogin,
      @NonNull Button fragmentLoginButtonLogin, @NonNull AppCompatButton fragmentLoginButtonSignUp,
      @NonNull LinearLayout fragmentLoginLayoutLoginRegister,
      @NonNull RelativeLayout fragmentLoginMainLayout) {
    this.rootView = rootView;
    this.fragmentLoginButtonGoogleLogin = fragmentLoginButtonGoogleLogin;
    this.fragmentLoginButtonLogin = fragmentLoginButtonLogin;
    this.fragmentLoginButtonSignUp = fragmentLoginButtonSignUp;
    this.fragmentLoginLayoutLoginRegister = fragmentLoginLayoutLoginRegister;
    this.fragmentLoginMainLayout = fragmentLoginMainLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the root's layout_ attributes have nothing to resolve against and
    // the view comes back detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false lets parent supply layout params without the inflater adding the view. The add
    // happens below only on request, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLoginBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Any break leaves the block with id still holding the failed lookup. The lookup order decides
    // which id is reported when several are missing: if both buttons are absent, only the Google
    // one is named.
    missingId: {
      id = R.id.fragment_login_button_google_login;
      AppCompatButton fragmentLoginButtonGoogleLogin = ViewBindings.findChildViewById(rootView, id);
      if (fragmentLoginButtonGoogleLogin == null) {
        break missingId;
      }

      id = R.id.fragment_login_button_login;
      Button fragmentLoginButtonLogin = ViewBindings.findChildViewById(rootView, id);
      if (fragmentLoginButtonLogin == null) {
        break missingId;
      }

      id = R.id.fragment_login_button_sign_up;
      AppCompatButton fragmentLoginButtonSignUp = ViewBindings.findChildViewById(rootView, id);
      if (fragmentLoginButtonSignUp == null) {
        break missingId;
      }

      id = R.id.fragment_login_layout_login_register;
      LinearLayout fragmentLoginLayoutLoginRegister = ViewBindings.findChildViewById(rootView, id);
      if (fragmentLoginLayoutLoginRegister == null) {
        break missingId;
      }

      // The cast throws ClassCastException, not the missing-view error, if the layout's root is
      // not a RelativeLayout.
      RelativeLayout fragmentLoginMainLayout = (RelativeLayout) rootView;

      return new FragmentLoginBinding((RelativeLayout) rootView, fragmentLoginButtonGoogleLogin,
          fragmentLoginButtonLogin, fragmentLoginButtonSignUp, fragmentLoginLayoutLoginRegister,
          fragmentLoginMainLayout);
    }
    // getResourceName yields the package:type/entry form, for example a name ending in
    // id/fragment_login_button_sign_up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
