/*
 * Binds the third registration layout, which holds a title and subtitle above two option blocks,
 * parental and personal, each exposed as a RelativeLayout container with its own icon and title
 * text. Inflation and binding follow the same path as the other register step bindings: inflate
 * creates the tree, and bind checks eight required children in order and constructs the holder
 * only when all of them exist.
 */
package com.mivonex.hemophilia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mivonex.hemophilia.R;

import androidx.viewbinding.ViewBindings;

public final class FragmentRegisterStep3Binding {
  private final LinearLayout rootView;

  /**
   * Resolved from the fragment1_register_textview_subtitle id within this step's own tree, so it
   * refers to a different view instance than the field of the same name in the step 1 binding.
   */
  public final TextView fragment1RegisterTextviewSubtitle;

  public final TextView fragment1RegisterTextviewTitle;

  /**
   * Typed as RelativeLayout; the cast in bind throws ClassCastException if the view with this id
   * is of another class.
   */
  public final RelativeLayout fragment3RegisterButtonParental;

  public final RelativeLayout fragment3RegisterButtonPersonal;

  public final ImageView fragment3RegisterIvParental;

  public final ImageView fragment3RegisterIvPersonal;

  public final TextView fragment3RegisterTvTitleParental;

  public final TextView fragment3RegisterTvTitlePersonal;

  public static FragmentRegisterStep3Binding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Returns the same LinearLayout as getRootView, typed as View.
   */
  public View getRoot() {
    return getRootView();
  }

  public static FragmentRegisterStep3Binding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The parent, when given, only contributes layout parameters here; attaching is done below
    // under the caller's flag.
    View root = inflater.inflate(R.layout.fragment_register_step3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public LinearLayout getRootView() {
    return rootView;
  }

  private FragmentRegisterStep3Binding(LinearLayout rootView,
      TextView fragment1RegisterTextviewSubtitle, TextView fragment1RegisterTextviewTitle,
      RelativeLayout fragment3RegisterButtonParental,
      RelativeLayout fragment3RegisterButtonPersonal, ImageView fragment3RegisterIvParental,
      ImageView fragment3RegisterIvPersonal, TextView fragment3RegisterTvTitleParental,
      TextView fragment3RegisterTvTitlePersonal) {
    this.rootView = rootView;
    this.fragment1RegisterTextviewSubtitle = fragment1RegisterTextviewSubtitle;
    this.fragment1RegisterTextviewTitle = fragment1RegisterTextviewTitle;
    this.fragment3RegisterButtonParental = fragment3RegisterButtonParental;
    this.fragment3RegisterButtonPersonal = fragment3RegisterButtonPersonal;
    this.fragment3RegisterIvParental = fragment3RegisterIvParental;
    this.fragment3RegisterIvPersonal = fragment3RegisterIvPersonal;
    this.fragment3RegisterTvTitleParental = fragment3RegisterTvTitleParental;
    this.fragment3RegisterTvTitlePersonal = fragment3RegisterTvTitlePersonal;
  }

  public static FragmentRegisterStep3Binding bind(View rootView) {
    int id;
    // A missing child breaks out of this block, so execution resumes at the resource-name lookup
    // after it.
    missingId: {
      // id is overwritten before each lookup; after a break it holds the id of the first view
      // found missing.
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

      id = R.id.fragment3_register_button_parental;
      RelativeLayout fragment3RegisterButtonParental =
          (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (fragment3RegisterButtonParental == null) {
        break missingId;
      }

      id = R.id.fragment3_register_button_personal;
      RelativeLayout fragment3RegisterButtonPersonal =
          (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (fragment3RegisterButtonPersonal == null) {
        break missingId;
      }

      id = R.id.fragment3_register_iv_parental;
      ImageView fragment3RegisterIvParental =
          (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (fragment3RegisterIvParental == null) {
        break missingId;
      }

      id = R.id.fragment3_register_iv_personal;
      ImageView fragment3RegisterIvPersonal =
          (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (fragment3RegisterIvPersonal == null) {
        break missingId;
      }

      id = R.id.fragment3_register_tv_title_parental;
      TextView fragment3RegisterTvTitleParental =
          (TextView) ViewBindings.findChildViewById(rootView, id);
      if (fragment3RegisterTvTitleParental == null) {
        break missingId;
      }

      id = R.id.fragment3_register_tv_title_personal;
      TextView fragment3RegisterTvTitlePersonal =
          (TextView) ViewBindings.findChildViewById(rootView, id);
      if (fragment3RegisterTvTitlePersonal == null) {
        break missingId;
      }

      // All eight lookups passed; the root must be a LinearLayout or this cast throws
      // ClassCastException.
      return new FragmentRegisterStep3Binding((LinearLayout) rootView,
          fragment1RegisterTextviewSubtitle, fragment1RegisterTextviewTitle,
          fragment3RegisterButtonParental, fragment3RegisterButtonPersonal,
          fragment3RegisterIvParental, fragment3RegisterIvPersonal,
          fragment3RegisterTvTitleParental, fragment3RegisterTvTitlePersonal);
    }
    // If, say, both parental views are missing, the button id is checked before the icon id, so
    // the message names package:id/fragment3_register_button_parental.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown instead of returning a partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
