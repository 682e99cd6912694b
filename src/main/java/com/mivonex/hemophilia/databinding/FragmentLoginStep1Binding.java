/*
 * Holds typed references to the first login step's views from fragment_login_step_1: an email
 * field with a clear icon, a next button, a create-account button and title texts. Callers get it
 * through inflate, which inflates the layout and hands the root to bind, or through bind directly
 * on a view already inflated. bind checks seven ids in a fixed order and builds the object only
 * when every one resolves; otherwise it throws, naming the first missing id. Fields are final and
 * set once by the private constructor, so a binding never changes which views it points to.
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

public final class FragmentLoginStep1Binding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final Button buttonCreateAccountStep1;

  @NonNull
  public final HPButton fragment1LoginButtonNext;

  @NonNull
  public final TextInputEditText fragment1LoginEdittextEmail;

  @NonNull
  public final ImageView fragment1LoginIvClearEdittext;

  @NonNull
  public final RelativeLayout fragment1LoginLayoutEditText;

  @NonNull
  public final TextView fragment1LoginTextviewSubtitle;

  @NonNull
  public final TextView fragment1LoginTextviewTitle;

  /**
   * Private, so the only way to get an instance is through bind, which has already checked every
   * argument for null.
   */
  private FragmentLoginStep1Binding(@NonNull CoordinatorLayout rootView,
      @NonNull Button buttonCreateAccountStep1, @NonNull HPButton fragment1LoginButtonNext,
      @NonNull TextInputEditText fragment1LoginEdittextEmail,
      @NonNull ImageView fragment1LoginIvClearEdittext,
      @NonNull RelativeLayout fragment1LoginLayoutEditText,
      @NonNull TextView fragment1LoginTextviewSubtitle, @NonNull TextView fragment1LoginTextviewTitle) {
    this.rootView = rootView;
    this.buttonCreateAccountStep1 = buttonCreateAccountStep1;
    this.fragment1LoginButtonNext = fragment1LoginButtonNext;
    this.fragment1LoginEdittextEmail = fragment1LoginEdittextEmail;
    this.fragment1LoginIvClearEdittext = fragment1LoginIvClearEdittext;
    this.fragment1LoginLayoutEditText = fragment1LoginLayoutEditText;
    this.fragment1LoginTextviewSubtitle = fragment1LoginTextviewSubtitle;
    this.fragment1LoginTextviewTitle = fragment1LoginTextviewTitle;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLoginStep1Binding inflate(@NonNull LayoutInflater inflater) {
    // For callers without a container; the same as inflate(inflater, null, false), and the
    // returned root is attached to nothing.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLoginStep1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching, so parent, when given, only shapes layout params.
    // attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.fragment_login_step_1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLoginStep1Binding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Seven lookups run in order, and the first null breaks out with id set to that view. For
    // example, a layout lacking both the email field and the title reports only the email field's
    // id, since the title is never looked up.
    missingId: {
      id = R.id.button_create_account_step_1;
      Button buttonCreateAccountStep1 = ViewBindings.findChildViewById(rootView, id);
      if (buttonCreateAccountStep1 == null) {
        break missingId;
      }

      id = R.id.fragment1_login_button_next;
      HPButton fragment1LoginButtonNext = ViewBindings.findChildViewById(rootView, id);
      if (fragment1LoginButtonNext == null) {
        break missingId;
      }

      id = R.id.fragment1_login_edittext_email;
      TextInputEditText fragment1LoginEdittextEmail = ViewBindings.findChildViewById(rootView, id);
      if (fragment1LoginEdittextEmail == null) {
        break missingId;
      }

      id = R.id.fragment1_login_iv_clear_edittext;
      ImageView fragment1LoginIvClearEdittext = ViewBindings.findChildViewById(rootView, id);
      if (fragment1LoginIvClearEdittext == null) {
        break missingId;
      }

      id = R.id.fragment1_login_layout_edit_text;
      RelativeLayout fragment1LoginLayoutEditText = ViewBindings.findChildViewById(rootView, id);
      if (fragment1LoginLayoutEditText == null) {
        break missingId;
      }

      id = R.id.fragment1_login_textview_subtitle;
      TextView fragment1LoginTextviewSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (fragment1LoginTextviewSubtitle == null) {
        break missingId;
      }

      id = R.id.fragment1_login_textview_title;
      TextView fragment1LoginTextviewTitle = ViewBindings.findChildViewById(rootView, id);
      if (fragment1LoginTextviewTitle == null) {
        break missingId;
      }

      // The cast assumes the root of fragment_login_step_1 is a CoordinatorLayout; another root
      // type throws ClassCastException here rather than the named error.
      return new FragmentLoginStep1Binding((CoordinatorLayout) rootView, buttonCreateAccountStep1,
          fragment1LoginButtonNext, fragment1LoginEdittextEmail, fragment1LoginIvClearEdittext,
          fragment1LoginLayoutEditText, fragment1LoginTextviewSubtitle, fragment1LoginTextviewTitle);
    }
    // Reached only through a break; the failed id is turned into its full resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
