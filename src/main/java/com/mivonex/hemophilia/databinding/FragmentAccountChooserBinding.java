/*
 * Binds the fragment_account_chooser layout, whose LinearLayout root contains a ListView. The root
 * is exposed twice, through getRoot and through accountChooserRoot. Only the ListView is looked up
 * by id, so the only view a failing bind can report is account_chooser_list.
 */
package com.mivonex.hemophilia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.mivonex.hemophilia.R;

public final class FragmentAccountChooserBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ListView accountChooserList;

  /**
   * Refers to the same LinearLayout instance as rootView.
   */
  @NonNull
  public final LinearLayout accountChooserRoot;

  private FragmentAccountChooserBinding(@NonNull LinearLayout rootView,
      @NonNull ListView accountChooserList, @NonNull LinearLayout accountChooserRoot) {
    this.rootView = rootView;
    this.accountChooserList = accountChooserList;
    this.accountChooserRoot = accountChooserRoot;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAccountChooserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAccountChooserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that bind gets the layout root rather than the parent; the
    // parent only supplies LayoutParams.
    View root = inflater.inflate(R.layout.fragment_account_chooser, parent, false);
    // Passing true with a null parent throws NullPointerException here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAccountChooserBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by name.
    int id;
    missingId: {
      id = R.id.account_chooser_list;
      ListView accountChooserList = ViewBindings.findChildViewById(rootView, id);
      if (accountChooserList == null) {
        break missingId;
      }

      // The root layout itself is also exposed as accountChooserRoot.
      LinearLayout accountChooserRoot = (LinearLayout) rootView;

      // Both LinearLayout arguments are the same object. A root of any other type has already
      // failed at the cast above with ClassCastException.
      return new FragmentAccountChooserBinding((LinearLayout) rootView, accountChooserList,
          accountChooserRoot);
    }
    String missingId2 = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId2));
  }
}
