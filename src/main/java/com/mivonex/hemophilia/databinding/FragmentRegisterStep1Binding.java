/*
 * Wraps the inflated email step of registration, exposing its email field, clear icon, surrounding
 * layouts, title texts and next button as typed fields. Both inflate overloads create the view
 * tree and hand it to bind, which is also the entry point for an already inflated root. bind
 * resolves every required child first and builds the holder only when all are present, so no
 * returned instance has a null view field.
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
import com.google.android.material.textfield.TextInputLayout;
import com.mivonex.hemophilia.R;
import com.mivonex.hemophilia.utils.views.HPButton;

import androidx.viewbinding.ViewBindings;

public final class FragmentRegisterStep1Binding {
  private final LinearLayout rootView;

  public final TextInputLayout containerEmail;
  public final HPButton fragment1RegisterButtonNext;

  public final TextInputEditText fragment1RegisterEdittextEmail;
  public final ImageView fragment1RegisterIvClearEdittext;

  public final RelativeLayout fragment1RegisterLayoutEditText;

  public final TextView fragment1RegisterTextviewSubtitle;

  public final TextView fragment1RegisterTextviewTitle;

  public static FragmentRegisterStep1Binding inflate(LayoutInflater inflater) {
    // A null parent means the root gets no layout parameters derived from a container and stays
    // detached.
    return inflate(inflater, null, false);
  }

  public View getRoot() {
    return getRootView();
  }

  public static FragmentRegisterStep1Binding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is false even when attaching is requested: the parent only supplies layout
    // parameters, and the add is done separately below.
    View root = inflater.inflate(R.layout.fragment_register_step1, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true, otherwise this call throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  public LinearLayout getRootView() {
    return rootView;
  }

  private FragmentRegisterStep1Binding(LinearLayout rootView, TextInputLayout containerEmail,
      HPButton fragment1RegisterButtonNext, TextInputEditText fragment1RegisterEdittextEmail,
      ImageView fragment1RegisterIvClearEdittext, RelativeLayout fragment1RegisterLayoutEditText,
      TextView fragment1RegisterTextviewSubtitle, TextView fragment1RegisterTextviewTitle) {
    this.rootView = rootView;
    this.containerEmail = containerEmail;
    this.fragment1RegisterButtonNext = fragment1RegisterButtonNext;
    this.fragment1RegisterEdittextEmail = fragment1RegisterEdittextEmail;
    this.fragment1RegisterIvClearEdittext = fragment1RegisterIvClearEdittext;
    this.fragment1RegisterLayoutEditText = fragment1RegisterLayoutEditText;
    this.fragment1RegisterTextviewSubtitle = fragment1RegisterTextviewSubtitle;
    this.fragment1RegisterTextviewTitle = fragment1RegisterTextviewTitle;
  }

  public static FragmentRegisterStep1Binding bind(View rootView) {
    int id;
    // Any lookup below that returns null breaks out of this labeled block, skipping the
    // constructor and falling through to the error path after the block.
    missingId: {
      // id is set before each lookup so that after a break it still holds the id of the view that
      // was not found.
      id = R.id.container_email;
      // The cast throws ClassCastException if a view with this id exists but is not a
      // TextInputLayout; only a missing view yields null and the break.
      TextInputLayout containerEmail = (TextInputLayout) ViewBindings.findChildViewById(rootView, id);
      if (containerEmail == null) {
        break missingId;
      }

      id = R.id.fragment1_register_button_next;
      HPButton fragment1RegisterButtonNext = (HPButton) ViewBindings.findChildViewById(rootView, id);
      if (fragment1RegisterButtonNext == null) {
        break missingId;
      }

      id = R.id.fragment1_register_edittext_email;
      TextInputEditText fragment1RegisterEdittextEmail =
          (TextInputEditText) ViewBindings.findChildViewById(rootView, id);
      if (fragment1RegisterEdittextEmail == null) {
        break missingId;
      }

      id = R.id.fragment1_register_iv_clear_edittext;
      ImageView fragment1RegisterIvClearEdittext =
          (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (fragment1RegisterIvClearEdittext == null) {
        break missingId;
      }

      id = R.id.fragment1_register_layout_edit_text;
      RelativeLayout fragment1RegisterLayoutEditText =
          (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (fragment1RegisterLayoutEditText == null) {
        break missingId;
      }

      id = R.id.fragment1_register_textview_subtitle;
      TextView fragment1RegisterTextviewSubtitle =
          (TextView) ViewBindings.findChildViewById(rootView, id);
      if (fragment1RegisterTextviewSubtitle == null) {
        break missingId;
      }

      id = R.id.fragment1_register_textview_title;
      TextView fragment1RegisterTextviewTitle =
          (TextView) ViewBindings.findChildViewById(rootView, id);
      if (fragment1RegisterTextviewTitle == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeeded; the root cast still throws
      // ClassCastException unless the layout's root is a LinearLayout.
      return new FragmentRegisterStep1Binding((LinearLayout) rootView, containerEmail,
          fragment1RegisterButtonNext, fragment1RegisterEdittextEmail,
          fragment1RegisterIvClearEdittext, fragment1RegisterLayoutEditText,
          fragment1RegisterTextviewSubtitle, fragment1RegisterTextviewTitle);
    }
    // Lookups run in a fixed order, so if both container_email and the next button are absent,
    // only container_email is reported, as a resource name of the form package:id/container_email.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
