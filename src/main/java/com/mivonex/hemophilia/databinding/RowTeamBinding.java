/*
 * Binds the row_team layout, whose LinearLayout root carries two required children, an avatar
 * image and a name text, into one holder; inflate builds the tree and delegates to bind, which
 * throws if either child is missing.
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

public final class RowTeamBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView teamAvatar;

  @NonNull
  public final TextView teamName;

  @NonNull
  public final LinearLayout teamRow;

  private RowTeamBinding(@NonNull LinearLayout rootView, @NonNull ImageView teamAvatar,
      @NonNull TextView teamName, @NonNull LinearLayout teamRow) {
    this.rootView = rootView;
    this.teamAvatar = teamAvatar;
    this.teamName = teamName;
    this.teamRow = teamRow;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowTeamBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowTeamBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so layout params come from parent; attaching, when asked, happens
    // through addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.row_team, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowTeamBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run in field order; the first missing one breaks out with id still naming it, for
      // the error message below.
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

      // team_row names the root view itself, so it is taken by cast rather than searched among the
      // children; teamRow and getRoot therefore return the same object.
      LinearLayout teamRow = (LinearLayout) rootView;

      return new RowTeamBinding((LinearLayout) rootView, teamAvatar, teamName, teamRow);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
