/*
 * Binds the instructions screen layout to typed fields. The inflate overloads build the view tree
 * from R.layout.fragment_instructions and pass its root to bind. bind can also be called directly
 * on a tree inflated elsewhere. It looks up the button, the image and the three text views by ID
 * and stores them, with the root, in a new instance whose fields never change. If any required
 * child is not found, construction stops with a NullPointerException naming that ID, so every
 * holder that exists has all of its fields set.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mivonex.hemophilia.R;

/**
 * A view binding object class associated with the instructions fragment layout.<br><br>
 * Layout file: fragment_instructions.xml
 */
public final class FragmentInstructionsBinding implements ViewBinding {
  /**
   * The layout's top view, returned by getRoot. bind casts the tree root to RelativeLayout, so a
   * layout with a different root type fails at that cast with a ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The button for finish the instructions.
   */
  @NonNull
  public final Button fragmentInstructionsBtInit;

  /**
   * The ImageView for store the info's image.
   */
  @NonNull
  public final ImageView fragmentInstructionsIvMain;

  /**
   * The TextView to store the info's date.
   */
  @NonNull
  public final TextView fragmentInstructionsTvDate;

  /**
   * The TextView to store the info's subtitle.
   */
  @NonNull
  public final TextView fragmentInstructionsTvSubtitle;

  /**
   * The TextView to store the info's title.
   */
  @NonNull
  public final TextView fragmentInstructionsTvTitle;

  /**
   * Private, so instances come only from bind, and only after every lookup has succeeded.
   */
  private FragmentInstructionsBinding(
  @NonNull RelativeLayout rootView,  @NonNull Button fragmentInstructionsBtInit,  @NonNull ImageView fragmentInstructionsIvMain,  @NonNull TextView fragmentInstructionsTvDate,  @NonNull TextView fragmentInstructionsTvSubtitle,  @NonNull TextView fragmentInstructionsTvTitle
      ) {
    this.rootView = rootView;
    this.fragmentInstructionsBtInit = fragmentInstructionsBtInit;
    this.fragmentInstructionsIvMain = fragmentInstructionsIvMain;
    this.fragmentInstructionsTvDate = fragmentInstructionsTvDate;
    this.fragmentInstructionsTvSubtitle = fragmentInstructionsTvSubtitle;
    this.fragmentInstructionsTvTitle = fragmentInstructionsTvTitle;
  }
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentInstructionsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentInstructionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent but forcing attachToRoot to false lets the inflater use the parent's layout
    // params for the root, while still returning the layout's own root rather than the parent,
    // which bind needs. parent must be non-null when attachToParent is true, because addView is
    // called on it.
    View root = inflater.inflate(R.layout.fragment_instructions, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentInstructionsBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id before its lookup, so when a lookup returns null and breaks out of this
    // block, id still holds the missing view's ID. The lookups run in this order, and only the
    // first missing view is reported.
    missingId: {
      id = R.id.fragment_instructions_bt_init;
      // findChildViewById searches the root's descendants, not the root view itself.
      Button fragmentInstructionsBtInit = ViewBindings.findChildViewById(rootView, id);
      if (fragmentInstructionsBtInit == null) {
        break missingId;
      }

      id = R.id.fragment_instructions_iv_main;
      ImageView fragmentInstructionsIvMain = ViewBindings.findChildViewById(rootView, id);
      if (fragmentInstructionsIvMain == null) {
        break missingId;
      }

      id = R.id.fragment_instructions_tv_date;
      TextView fragmentInstructionsTvDate = ViewBindings.findChildViewById(rootView, id);
      if (fragmentInstructionsTvDate == null) {
        break missingId;
      }

      id = R.id.fragment_instructions_tv_subtitle;
      TextView fragmentInstructionsTvSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (fragmentInstructionsTvSubtitle == null) {
        break missingId;
      }

      id = R.id.fragment_instructions_tv_title;
      TextView fragmentInstructionsTvTitle = ViewBindings.findChildViewById(rootView, id);
      if (fragmentInstructionsTvTitle == null) {
        break missingId;
      }

      return new FragmentInstructionsBinding((RelativeLayout) rootView, fragmentInstructionsBtInit,
          fragmentInstructionsIvMain, fragmentInstructionsTvDate, fragmentInstructionsTvSubtitle,
          fragmentInstructionsTvTitle);
    }
    // getResourceName turns the int ID into a "package:id/name" string. For example, a missing
    // title view yields "Missing required view with ID:
    // package:id/fragment_instructions_tv_title".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
