/*
 * Binds the row_team_pending layout: a LinearLayout root holding a profile container, a name, an
 * avatar, a time text, a nested pending-row layout and two HPDialogButton controls. inflate builds
 * the tree and hands it to bind, which resolves seven children by ID in a fixed order and throws
 * on the first that is absent, so a returned object has every field set.
 */
package com.mivonex.hemophilia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mivonex.hemophilia.R;
import com.mivonex.hemophilia.utils.views.HPDialogButton;

/**
 * Immutable holder; teamRow and the root are the same LinearLayout, while teamRowPending is a
 * separate descendant.
 */
public final class RowTeamPendingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout containerProfile;

  @NonNull
  public final HPDialogButton learnMore;

  @NonNull
  public final ImageView teamAvatar;

  @NonNull
  public final TextView teamName;

  @NonNull
  public final LinearLayout teamRow;

  @NonNull
  public final LinearLayout teamRowPending;

  @NonNull
  public final TextView time;

  @NonNull
  public final HPDialogButton viewRequest;

  private RowTeamPendingBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout containerProfile, @NonNull HPDialogButton learnMore,
      @NonNull ImageView teamAvatar, @NonNull TextView teamName, @NonNull LinearLayout teamRow,
      @NonNull LinearLayout teamRowPending, @NonNull TextView time,
      @NonNull HPDialogButton viewRequest) {
    this.rootView = rootView;
    this.containerProfile = containerProfile;
    this.learnMore = learnMore;
    this.teamAvatar = teamAvatar;
    this.teamName = teamName;
    this.teamRow = teamRow;
    this.teamRowPending = teamRowPending;
    this.time = time;
    this.viewRequest = viewRequest;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowTeamPendingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowTeamPendingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters here; a null parent with attachToParent true
    // fails at addView.
    View root = inflater.inflate(R.layout.row_team_pending, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowTeamPendingBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.container_profile;
      FrameLayout containerProfile = ViewBindings.findChildViewById(rootView, id);
      if (containerProfile == null) {
        break missingId;
      }

      id = R.id.learn_more;
      // The lookup's generic return type is inferred from the local's type, so the found view is
      // cast to HPDialogButton; a view of another class under this ID would throw
      // ClassCastException.
      HPDialogButton learnMore = ViewBindings.findChildViewById(rootView, id);
      if (learnMore == null) {
        break missingId;
      }

      id = R.id.team_avatar;
      ImageView teamAvatar = ViewBindings.findChildViewById(rootView, id);
      if (teamAvatar == null) {
        break missingId;
      }

      id = R.id.team_name;
      TextView teamName = ViewBindings.findChildViewById(rootView, id);
      if (teamName == null) {
        break missingId;
      }

      // team_row names the root itself, so it is not looked up; this line sits between lookups but
      // leaves id unchanged, so a later failure still reports the right name.
      LinearLayout teamRow = (LinearLayout) rootView;

      id = R.id.team_row_pending;
      LinearLayout teamRowPending = ViewBindings.findChildViewById(rootView, id);
      if (teamRowPending == null) {
        break missingId;
      }

      id = R.id.time;
      TextView time = ViewBindings.findChildViewById(rootView, id);
      if (time == null) {
        break missingId;
      }

      id = R.id.view_request;
      HPDialogButton viewRequest = ViewBindings.findChildViewById(rootView, id);
      if (viewRequest == null) {
        break missingId;
      }

      return new RowTeamPendingBinding((LinearLayout) rootView, containerProfile, learnMore,
          teamAvatar, teamName, teamRow, teamRowPending, time, viewRequest);
    }
    // Reached only through a break, with id holding the first missing view's ID; for example,
    // R.id.time when the time text is absent after the five earlier lookups succeeded.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
