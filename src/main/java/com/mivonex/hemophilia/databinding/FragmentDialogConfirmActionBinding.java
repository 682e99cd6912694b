/*
 * Binds the fragment_dialog_confirm_action layout, a LinearLayout root holding an ImageView and a
 * message TextView, to final fields. inflate delegates to bind, which finds the image before the
 * message and fails on the first one that is missing.
 */
package com.mivonex.hemophilia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mivonex.hemophilia.R;

public final class FragmentDialogConfirmActionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView confirmActionAvatar;

  @NonNull
  public final TextView confirmActionMessage;

  private FragmentDialogConfirmActionBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView confirmActionAvatar, @NonNull TextView confirmActionMessage) {
    this.rootView = rootView;
    this.confirmActionAvatar = confirmActionAvatar;
    this.confirmActionMessage = confirmActionMessage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDialogConfirmActionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDialogConfirmActionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false keeps the returned view as the layout root that bind expects;
    // any attaching is done afterwards by hand.
    View root = inflater.inflate(R.layout.fragment_dialog_confirm_action, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDialogConfirmActionBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // If both views are absent, only confirm_action_avatar is named, because the avatar lookup
    // runs first and breaks out at once.
    missingId: {
      id = R.id.confirm_action_avatar;
      ImageView confirmActionAvatar = ViewBindings.findChildViewById(rootView, id);
      if (confirmActionAvatar == null) {
        break missingId;
      }

      id = R.id.confirm_action_message;
      TextView confirmActionMessage = ViewBindings.findChildViewById(rootView, id);
      if (confirmActionMessage == null) {
        break missingId;
      }

      // The root is cast here, so a root that is not a LinearLayout throws ClassCastException
      // after both lookups have passed.
      return new FragmentDialogConfirmActionBinding((LinearLayout) rootView, confirmActionAvatar,
          confirmActionMessage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // getResourceName resolves the failed id against rootView's resources to a readable name for
    // the message.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
