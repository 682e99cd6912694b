/*
 * Binds the row_message layout to typed fields: inflate creates the view tree, and bind looks up
 * six required child views by ID and wraps them with the root in one immutable holder. Both
 * inflate overloads end in bind, so any returned instance has every field set. A layout lacking
 * any of these views fails with an exception instead of yielding a partial object.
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
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mivonex.hemophilia.R;

/**
 * Holds final references to the root ConstraintLayout and its child views; they are set once in
 * the private constructor, which only bind calls.
 */
public final class RowMessageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView conversationMessageUnread;

  @NonNull
  public final Guideline guideline1;

  @NonNull
  public final ImageView messageAvatar;

  @NonNull
  public final TextView messageTextBody;

  @NonNull
  public final TextView messageTime;

  @NonNull
  public final TextView messageUserName;

  private RowMessageBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView conversationMessageUnread, @NonNull Guideline guideline1,
      @NonNull ImageView messageAvatar, @NonNull TextView messageTextBody,
      @NonNull TextView messageTime, @NonNull TextView messageUserName) {
    this.rootView = rootView;
    this.conversationMessageUnread = conversationMessageUnread;
    this.guideline1 = guideline1;
    this.messageAvatar = messageAvatar;
    this.messageTextBody = messageTextBody;
    this.messageTime = messageTime;
    this.messageUserName = messageUserName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can derive layout parameters from it, but attaching is
    // done separately below; when attachToParent is true, parent must be non-null or addView
    // throws NullPointerException.
    View root = inflater.inflate(R.layout.row_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowMessageBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id before searching, so the first null result breaks out with id naming
    // that view. For example, a missing message_avatar stops here with id equal to
    // R.id.message_avatar, and the later lookups never run.
    missingId: {
      id = R.id.conversation_message_unread;
      ImageView conversationMessageUnread = ViewBindings.findChildViewById(rootView, id);
      if (conversationMessageUnread == null) {
        break missingId;
      }

      id = R.id.guideline1;
      Guideline guideline1 = ViewBindings.findChildViewById(rootView, id);
      if (guideline1 == null) {
        break missingId;
      }

      id = R.id.message_avatar;
      ImageView messageAvatar = ViewBindings.findChildViewById(rootView, id);
      if (messageAvatar == null) {
        break missingId;
      }

      id = R.id.message_text_body;
      TextView messageTextBody = ViewBindings.findChildViewById(rootView, id);
      if (messageTextBody == null) {
        break missingId;
      }

      id = R.id.message_time;
      TextView messageTime = ViewBindings.findChildViewById(rootView, id);
      if (messageTime == null) {
        break missingId;
      }

      id = R.id.message_user_name;
      TextView messageUserName = ViewBindings.findChildViewById(rootView, id);
      if (messageUserName == null) {
        break missingId;
      }

      // The cast requires the inflated root to be a ConstraintLayout; any other root type throws
      // ClassCastException here.
      return new RowMessageBinding((ConstraintLayout) rootView, conversationMessageUnread,
          guideline1, messageAvatar, messageTextBody, messageTime, messageUserName);
    }
    // getResourceName turns the failing ID into its package:type/entry name, so the message says
    // which view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
