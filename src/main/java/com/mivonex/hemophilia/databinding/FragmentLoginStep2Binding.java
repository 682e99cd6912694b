/*
 * Holds typed references to the second login step's views from fragment_login_step_2: a password
 * field with a clear icon, a next button, create-account and forgot-password controls, and title
 * texts. inflate produces the view tree and passes its root to bind. bind resolves eight ids in a
 * fixed sequence and builds the binding only if all are present. A missing id short-circuits to
 * one NullPointerException whose message carries that id's resource name. Once built, getRoot and
 * the public final fields stay pointed at the same views for the binding's life.
 */
package com.mivonex.hemophilia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.mivonex.hemophilia.R;
import com.mivonex.hemophilia.utils.views.HPButton;

import androidx.viewbinding.ViewBindings;

public final class FragmentLoginStep2Binding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final Button buttonCreateAccount;

  @NonNull
  public final HPButton fragment2LoginButtonNext;

  @NonNull
  public final TextInputEditText fragment2LoginEdittextPassword;

  @NonNull
  public final ImageView fragment2LoginIvClearEdittext;

  @NonNull
  public final RelativeLayout fragment2LoginLayoutEditText;

  @NonNull
  public final TextView fragment2LoginTextviewSubtitle;

  @NonNull
  public final TextView fragment2LoginTextviewTitle;

  /**
   * Last in the lookup order, so it is reported missing only when every other view was found.
   */
  @NonNull
  public final TextView fragment2LoginTvForgotPassword;

  private FragmentLoginStep2Binding(@NonNull CoordinatorLayout rootView,
      @NonNull Button buttonCreateAccount, @NonNull HPButton fragment2LoginButtonNext,
      @NonNull TextInputEditText fragment2LoginEdittextPassword,
      @NonNull ImageView fragment2LoginIvClearEdittext,
      @NonNull RelativeLayout fragment2LoginLayoutEditText,
      @NonNull TextView fragment2LoginTextviewSubtitle,
      @NonNull TextView fragment2LoginTextviewTitle,
      @NonNull TextView fragment2LoginTvForgotPassword) {
    this.rootView = rootView;
    this.buttonCreateAccount = buttonCreateAccount;
    this.fragment2LoginButtonNext = fragment2LoginButtonNext;
    this.fragment2LoginEdittextPassword = fragment2LoginEdittextPassword;
    this.fragment2LoginIvClearEdittext = fragment2LoginIvClearEdittext;
    this.fragment2LoginLayoutEditText = fragment2LoginLayoutEditText;
    this.fragment2LoginTextviewSubtitle = fragment2LoginTextviewSubtitle;
    this.fragment2LoginTextviewTitle = fragment2LoginTextviewTitle;
    this.fragment2LoginTvForgotPassword = fragment2LoginTvForgotPassword;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLoginStep2Binding inflate(@NonNull LayoutInflater inflater) {
    // Returns a detached tree with no parent; the caller adds getRoot() to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLoginStep2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is used for layout params only. The explicit addView below runs just when
    // attachToParent is true, and so needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_login_step_2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLoginStep2Binding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // id always holds the most recent lookup, so after a break it names the view that came back
    // null. For example, a missing password field stops the search at the third id and leaves the
    // later lookups, including forgot-password, unrun.
    missingId: {
      id = R.id.button_create_account;
      Button buttonCreateAccount = ViewBindings.findChildViewById(rootView, id);
      if (buttonCreateAccount == null) {
        break missingId;
      }

      id = R.id.fragment2_login_button_next;
      HPButton fragment2LoginButtonNext = ViewBindings.findChildViewById(rootView, id);
      if (fragment2LoginButtonNext == null) {
        break missingId;
      }

      id = R.id.fragment2_login_edittext_password;
      TextInputEditText fragment2LoginEdittextPassword = ViewBindings.findChildViewById(rootView, id);
      if (fragment2LoginEdittextPassword == null) {
        break missingId;
      }

      id = R.id.fragment2_login_iv_clear_edittext;
      ImageView fragment2LoginIvClearEdittext = ViewBindings.findChildViewById(rootView, id);
      if (fragment2LoginIvClearEdittext == null) {
        break missingId;
      }

      id = R.id.fragment2_login_layout_edit_text;
      RelativeLayout fragment2LoginLayoutEditText = ViewBindings.findChildViewById(rootView, id);
      if (fragment2LoginLayoutEditText == null) {
        break missingId;
      }

      id = R.id.fragment2_login_textview_subtitle;
      TextView fragment2LoginTextviewSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (fragment2LoginTextviewSubtitle == null) {
        break missingId;
      }

      id = R.id.fragment2_login_textview_title;
      TextView fragment2LoginTextviewTitle = ViewBindings.findChildViewById(rootView, id);
      if (fragment2LoginTextviewTitle == null) {
        break missingId;
      }

      id = R.id.fragment2_login_tv_forgot_password;
      TextView fragment2LoginTvForgotPassword = ViewBindings.findChildViewById(rootView, id);
      if (fragment2LoginTvForgotPassword == null) {
        break missingId;
      }

      // Casting the root to CoordinatorLayout throws ClassCastException if the layout's root type
      // differs, a failure separate from the missing-view path.
      return new FragmentLoginStep2Binding((CoordinatorLayout) rootView, buttonCreateAccount,
          fragment2LoginButtonNext, fragment2LoginEdittextPassword, fragment2LoginIvClearEdittext,
          fragment2LoginLayoutEditText, fragment2LoginTextviewSubtitle, fragment2LoginTextviewTitle,
          fragment2LoginTvForgotPassword);
    }
    // The message uses the full package:type/entry name rather than the raw integer id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
