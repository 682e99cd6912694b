/*
 * Holds typed references to the views of the dialog_account_visibility layout: a LinearLayout
 * root, an avatar ImageView and a SwitchCompat. Both inflate overloads create the layout and pass
 * its root to bind. bind looks up each child by id and either builds the holder or throws with the
 * name of the first id it could not find.
 */
package com.mivonex.hemophilia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;

import com.mivonex.hemophilia.R;

import androidx.viewbinding.ViewBindings;

public final class DialogAccountVisibilityBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView accountVisibilityAvatar;

  @NonNull
  public final SwitchCompat accountVisibilitySwitch;

  private DialogAccountVisibilityBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView accountVisibilityAvatar, @NonNull SwitchCompat accountVisibilitySwitch) {
    this.rootView = rootView;
    this.accountVisibilityAvatar = accountVisibilityAvatar;
    this.accountVisibilitySwitch = accountVisibilitySwitch;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAccountVisibilityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAccountVisibilityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so the parent only supplies layout parameters. Attaching is done
    // by hand below, which needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_account_visibility, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAccountVisibilityBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is assigned before each lookup, so after a break it still names the missing view. For
      // example, a missing switch leaves id at R.id.account_visibility_switch.
      id = R.id.account_visibility_avatar;
      ImageView accountVisibilityAvatar = ViewBindings.findChildViewById(rootView, id);
      if (accountVisibilityAvatar == null) {
        break missingId;
      }

      id = R.id.account_visibility_switch;
      SwitchCompat accountVisibilitySwitch = ViewBindings.findChildViewById(rootView, id);
      if (accountVisibilitySwitch == null) {
        break missingId;
      }

      // Throws ClassCastException if the given root is not a LinearLayout.
      return new DialogAccountVisibilityBinding((LinearLayout) rootView, accountVisibilityAvatar,
          accountVisibilitySwitch);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
