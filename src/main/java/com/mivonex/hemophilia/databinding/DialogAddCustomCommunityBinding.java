/*
 * Binds the dialog_add_custom_community layout under a LinearLayout root, exposing its accept and
 * cancel HPDialogButtons, the community EditText, the content ConstraintLayout and the title
 * TextView. inflate creates the view tree and hands its root to bind. bind resolves the five
 * children one by one and constructs the binding only after all are found. A missing child stops
 * the lookup and produces a NullPointerException naming that child's resource.
 */
package com.mivonex.hemophilia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.mivonex.hemophilia.R;
import com.mivonex.hemophilia.utils.views.HPDialogButton;

import androidx.viewbinding.ViewBindings;

public final class DialogAddCustomCommunityBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final HPDialogButton btAccept;

  @NonNull
  public final HPDialogButton btCancel;

  @NonNull
  public final EditText community;

  @NonNull
  public final ConstraintLayout dialogContainerContent;

  @NonNull
  public final TextView title;

  private DialogAddCustomCommunityBinding(@NonNull LinearLayout rootView,
      @NonNull HPDialogButton btAccept, @NonNull HPDialogButton btCancel,
      @NonNull EditText community, @NonNull ConstraintLayout dialogContainerContent,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.btAccept = btAccept;
    this.btCancel = btCancel;
    this.community = community;
    this.dialogContainerContent = dialogContainerContent;
    this.title = title;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAddCustomCommunityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAddCustomCommunityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed to false so the returned view is the layout root that bind needs. When
    // attachToParent is true, the root is added to parent afterwards, so parent must then be
    // non-null.
    View root = inflater.inflate(R.layout.dialog_add_custom_community, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAddCustomCommunityBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out to the error below with its id.
    int id;
    // Lookups run in the order btAccept, btCancel, community, dialog_container_content, title. For
    // example, if btCancel and title were both absent, id still holds btCancel when the break
    // happens, so only btCancel is reported.
    missingId: {
      id = R.id.btAccept;
      HPDialogButton btAccept = (HPDialogButton) ViewBindings.findChildViewById(rootView, id);
      if (btAccept == null) {
        break missingId;
      }

      id = R.id.btCancel;
      HPDialogButton btCancel = (HPDialogButton) ViewBindings.findChildViewById(rootView, id);
      if (btCancel == null) {
        break missingId;
      }

      id = R.id.community;
      EditText community = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (community == null) {
        break missingId;
      }

      id = R.id.dialog_container_content;
      ConstraintLayout dialogContainerContent = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (dialogContainerContent == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new DialogAddCustomCommunityBinding((LinearLayout) rootView, btAccept, btCancel,
          community, dialogContainerContent, title);
    }
    // getResourceName turns the numeric id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
