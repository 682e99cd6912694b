/*
 * Gives typed access to the views of the password step of registration: a password input, a clear
 * icon, its enclosing layout, title and subtitle texts and a next button. The inflate overloads
 * build the layout from its resource and delegate to bind, which a caller may also use directly on
 * an existing root. bind checks the six required children in a fixed order and throws on the first
 * one missing, so a returned binding always has every field set.
 */
package com.mivonex.hemophilia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.material.textfield.TextInputEditText;
import com.mivonex.hemophilia.R;
import com.mivonex.hemophilia.utils.views.HPButton;

import androidx.viewbinding.ViewBindings;

public final class FragmentRegisterStep2Binding {
  /**
   * Exposed both as LinearLayout through getRootView and as a plain View through getRoot.
   */
  private final LinearLayout rootView;

  public final HPButton fragment2RegisterButtonNext;

  public final TextInputEditText fragment2RegisterEdittextPassword;
  public final ImageView fragment2RegisterIvClearEdittext;

  public final RelativeLayout fragment2RegisterLayoutEditText;

  public final TextView fragment2RegisterTextviewSubtitle;

  public final TextView fragment2RegisterTextviewTitle;

  public static FragmentRegisterStep2Binding inflate(LayoutInflater inflater) {
    // Form with no parent, giving a detached root with no parent-derived layout parameters.
    return inflate(inflater, null, false);
  }

  public View getRoot() {
    return getRootView();
  }

  public static FragmentRegisterStep2Binding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_register_step2, parent, false);
    // When attaching, parent cannot be null; with attachToParent false a null parent is allowed.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public LinearLayout getRootView() {
    return rootView;
  }

  private FragmentRegisterStep2Binding(LinearLayout rootView,
      HPButton fragment2RegisterButtonNext, TextInputEditText fragment2RegisterEdittextPassword,
      ImageView fragment2RegisterIvClearEdittext, RelativeLayout fragment2RegisterLayoutEditText,
      TextView fragment2RegisterTextviewSubtitle, TextView fragment2RegisterTextviewTitle) {
    this.rootView = rootView;
    this.fragment2RegisterButtonNext = fragment2RegisterButtonNext;
    this.fragment2RegisterEdittextPassword = fragment2RegisterEdittextPassword;
    this.fragment2RegisterIvClearEdittext = fragment2RegisterIvClearEdittext;
    this.fragment2RegisterLayoutEditText = fragment2RegisterLayoutEditText;
    this.fragment2RegisterTextviewSubtitle = fragment2RegisterTextviewSubtitle;
    this.fragment2RegisterTextviewTitle = fragment2RegisterTextviewTitle;
  }

  public static FragmentRegisterStep2Binding bind(View rootView) {
    int id;
    // The first null lookup jumps past the return to the code that reports the missing id.
    missingId: {
      // The button is checked first here, so it is the one reported whenever it is missing,
      // whatever else is absent.
      id = R.id.fragment2_register_button_next;
      HPButton fragment2RegisterButtonNext = (HPButton) ViewBindings.findChildViewById(rootView, id);
      if (fragment2RegisterButtonNext == null) {
        break missingId;
      }

      id = R.id.fragment2_register_edittext_password;
      TextInputEditText fragment2RegisterEdittextPassword =
          (TextInputEditText) ViewBindings.findChildViewById(rootView, id);
      if (fragment2RegisterEdittextPassword == null) {
        break missingId;
      }

      id = R.id.fragment2_register_iv_clear_edittext;
      ImageView fragment2RegisterIvClearEdittext =
          (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (fragment2RegisterIvClearEdittext == null) {
        break missingId;
      }

      id = R.id.fragment2_register_layout_edit_text;
      RelativeLayout fragment2RegisterLayoutEditText =
          (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (fragment2RegisterLayoutEditText == null) {
        break missingId;
      }

      id = R.id.fragment2_register_textview_subtitle;
      TextView fragment2RegisterTextviewSubtitle =
          (TextView) ViewBindings.findChildViewById(rootView, id);
      if (fragment2RegisterTextviewSubtitle == null) {
        break missingId;
      }

      id = R.id.fragment2_register_textview_title;
      TextView fragment2RegisterTextviewTitle =
          (TextView) ViewBindings.findChildViewById(rootView, id);
      if (fragment2RegisterTextviewTitle == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after all child lookups pass, so a wrong root class
      // surfaces as ClassCastException, not as a missing-id error.
      return new FragmentRegisterStep2Binding((LinearLayout) rootView, fragment2RegisterButtonNext,
          fragment2RegisterEdittextPassword, fragment2RegisterIvClearEdittext,
          fragment2RegisterLayoutEditText, fragment2RegisterTextviewSubtitle,
          fragment2RegisterTextviewTitle);
    }
    // getResourceName expands the recorded id to a full name, for example
    // package:id/fragment2_register_edittext_password when the password field is the first absent
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    // Reports the absence as a NullPointerException rather than returning null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
