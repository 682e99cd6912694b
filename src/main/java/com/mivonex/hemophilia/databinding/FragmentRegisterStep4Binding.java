/*
 * Binds the fourth registration layout, which holds a first-name input and a last-name input, each
 * with its own clear icon and RelativeLayout container, plus a terms and privacy checkbox with its
 * text, a title, a subtitle and a next button. Callers reach the binding through inflate or
 * directly through bind. bind verifies all eleven required children in a fixed order and only then
 * calls the private constructor, so every public field is non-null on a returned instance.
 */
package com.mivonex.hemophilia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;

import com.google.android.material.textfield.TextInputEditText;
import com.mivonex.hemophilia.R;
import com.mivonex.hemophilia.utils.views.HPButton;

import androidx.viewbinding.ViewBindings;

public final class FragmentRegisterStep4Binding {
  private final LinearLayout rootView;

  public final ImageView clearLastname;

  public final ImageView clearName;

  public final RelativeLayout containerLastname;

  public final RelativeLayout containerName;

  public final HPButton fragment4RegisterButtonNext;

  /**
   * Declared as AppCompatCheckBox, so the view with this id must be that class or a subclass for
   * the cast in bind to succeed.
   */
  public final AppCompatCheckBox fragment4RegisterCheckboxTermsAndPrivacy;

  public final TextView fragment4RegisterTextviewSubtitle;

  public final TextView fragment4RegisterTextviewTitle;

  public final TextView fragment4RegisterTvTermsAndPrivacy;

  public final TextInputEditText lastname;

  public final TextInputEditText name;

  public static FragmentRegisterStep4Binding inflate(LayoutInflater inflater) {
    // No parent and no attach: the root is returned detached.
    return inflate(inflater, null, false);
  }

  public View getRoot() {
    return getRootView();
  }

  public static FragmentRegisterStep4Binding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflating with attachToRoot false and adding to parent separately keeps the inflated view as
    // the layout's own root; with true, inflate would return the parent instead, and bind would
    // then receive the wrong view.
    View root = inflater.inflate(R.layout.fragment_register_step4, parent, false);
    if (attachToParent) {
      // Requires a non-null parent; the single-argument overload never reaches this with
      // attachToParent true.
      parent.addView(root);
    }
    return bind(root);
  }

  public LinearLayout getRootView() {
    return rootView;
  }

  private FragmentRegisterStep4Binding(LinearLayout rootView, ImageView clearLastname,
      ImageView clearName, RelativeLayout containerLastname, RelativeLayout containerName,
      HPButton fragment4RegisterButtonNext,
      AppCompatCheckBox fragment4RegisterCheckboxTermsAndPrivacy,
      TextView fragment4RegisterTextviewSubtitle, TextView fragment4RegisterTextviewTitle,
      TextView fragment4RegisterTvTermsAndPrivacy, TextInputEditText lastname,
      TextInputEditText name) {
    this.rootView = rootView;
    this.clearLastname = clearLastname;
    this.clearName = clearName;
    this.containerLastname = containerLastname;
    this.containerName = containerName;
    this.fragment4RegisterButtonNext = fragment4RegisterButtonNext;
    this.fragment4RegisterCheckboxTermsAndPrivacy = fragment4RegisterCheckboxTermsAndPrivacy;
    this.fragment4RegisterTextviewSubtitle = fragment4RegisterTextviewSubtitle;
    this.fragment4RegisterTextviewTitle = fragment4RegisterTextviewTitle;
    this.fragment4RegisterTvTermsAndPrivacy = fragment4RegisterTvTermsAndPrivacy;
    this.lastname = lastname;
    this.name = name;
  }

  public static FragmentRegisterStep4Binding bind(View rootView) {
    int id;
    // Lookups go in the order written below, clear icons and containers first and the two inputs
    // last; the first null breaks here and skips construction.
    missingId: {
      // Setting id before the lookup is what lets the error path name the view that was missing.
      id = R.id.clear_lastname;
      ImageView clearLastname = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (clearLastname == null) {
        break missingId;
      }

      id = R.id.clear_name;
      ImageView clearName = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (clearName == null) {
        break missingId;
      }

      id = R.id.container_lastname;
      RelativeLayout containerLastname =
          (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (containerLastname == null) {
        break missingId;
      }

      id = R.id.container_name;
      RelativeLayout containerName = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (containerName == null) {
        break missingId;
      }

      id = R.id.fragment4_register_button_next;
      HPButton fragment4RegisterButtonNext = (HPButton) ViewBindings.findChildViewById(rootView, id);
      if (fragment4RegisterButtonNext == null) {
        break missingId;
      }

      id = R.id.fragment4_register_checkbox_terms_and_privacy;
      AppCompatCheckBox fragment4RegisterCheckboxTermsAndPrivacy =
          (AppCompatCheckBox) ViewBindings.findChildViewById(rootView, id);
      if (fragment4RegisterCheckboxTermsAndPrivacy == null) {
        break missingId;
      }

      id = R.id.fragment4_register_textview_subtitle;
      TextView fragment4RegisterTextviewSubtitle =
          (TextView) ViewBindings.findChildViewById(rootView, id);
      if (fragment4RegisterTextviewSubtitle == null) {
        break missingId;
      }

      id = R.id.fragment4_register_textview_title;
      TextView fragment4RegisterTextviewTitle =
          (TextView) ViewBindings.findChildViewById(rootView, id);
      if (fragment4RegisterTextviewTitle == null) {
        break missingId;
      }

      id = R.id.fragment4_register_tv_terms_and_privacy;
      TextView fragment4RegisterTvTermsAndPrivacy =
          (TextView) ViewBindings.findChildViewById(rootView, id);
      if (fragment4RegisterTvTermsAndPrivacy == null) {
        break missingId;
      }

      id = R.id.lastname;
      // Cast to TextInputEditText; a view with this id of another class throws ClassCastException
      // instead of breaking out.
      TextInputEditText lastname = (TextInputEditText) ViewBindings.findChildViewById(rootView, id);
      if (lastname == null) {
        break missingId;
      }

      id = R.id.name;
      TextInputEditText name = (TextInputEditText) ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      // Only reached with all eleven views resolved; the root itself must be a LinearLayout for
      // this cast.
      return new FragmentRegisterStep4Binding((LinearLayout) rootView, clearLastname, clearName,
          containerLastname, containerName, fragment4RegisterButtonNext,
          fragment4RegisterCheckboxTermsAndPrivacy, fragment4RegisterTextviewSubtitle,
          fragment4RegisterTextviewTitle, fragment4RegisterTvTermsAndPrivacy, lastname, name);
    }
    // Example: a layout lacking both name inputs reports package:id/lastname, because lastname is
    // looked up before name.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing a NullPointerException stops a mismatched layout at binding time.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
