/*
 * Binds the row_team_search layout, a ConstraintLayout holding a help button, an avatar, a name
 * and a Group, into one holder. inflate builds the view tree and passes it to bind, which finds
 * the four children by ID in order. bind throws NullPointerException naming the first one missing.
 */
package com.mivonex.hemophilia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mivonex.hemophilia.R;
import com.mivonex.hemophilia.utils.views.HPButton;

public final class RowTeamSearchBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final HPButton rowTeamButtonNeedHelp;

  @NonNull
  public final ImageView teamAvatar;

  @NonNull
  public final TextView teamName;

  /**
   * A ConstraintLayout Group is a helper that references other views by ID rather than containing
   * them; it is still found as a child view like the others.
   */
  @NonNull
  public final Group teamRow;

  private RowTeamSearchBinding(@NonNull ConstraintLayout rootView,
      @NonNull HPButton rowTeamButtonNeedHelp, @NonNull ImageView teamAvatar,
      @NonNull TextView teamName, @NonNull Group teamRow) {
    this.rootView = rootView;
    this.rowTeamButtonNeedHelp = rowTeamButtonNeedHelp;
    this.teamAvatar = teamAvatar;
    this.teamName = teamName;
    this.teamRow = teamRow;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowTeamSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowTeamSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached, with parent used only for layout parameters; attachment happens only
    // via addView, so attachToParent true with a null parent throws.
    View root = inflater.inflate(R.layout.row_team_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowTeamSearchBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.row_team_button_need_help;
      HPButton rowTeamButtonNeedHelp = ViewBindings.findChildViewById(rootView, id);
      if (rowTeamButtonNeedHelp == null) {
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

      // Unlike RowTeamBinding, team_row here is a child Group rather than the root, so it is
      // looked up and can be missing.
      id = R.id.team_row;
      Group teamRow = ViewBindings.findChildViewById(rootView, id);
      if (teamRow == null) {
        break missingId;
      }

      // Casting rootView assumes the layout root is a ConstraintLayout, matching the getRoot
      // return type.
      return new RowTeamSearchBinding((ConstraintLayout) rootView, rowTeamButtonNeedHelp,
          teamAvatar, teamName, teamRow);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
