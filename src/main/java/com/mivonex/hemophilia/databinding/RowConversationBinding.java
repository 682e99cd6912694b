/*
 * Binds the row_conversation layout, which has a LinearLayout root, to eight typed children: a
 * ConstraintLayout, an ImageView, four TextViews, a Guideline and a DotsLoadingComponent from the
 * dotsloadingview library. inflate creates the row and passes it to bind. bind looks up the eight
 * ids in a fixed order and returns a holder only when all are present; otherwise it throws, naming
 * the first missing one. The ids and types match those in RowConversationMeBinding. However, each
 * binding class reads only its own layout.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.barryzeha.dotsloadingview.components.DotsLoadingComponent;
import com.mivonex.hemophilia.R;

import androidx.viewbinding.ViewBindings;

public final class RowConversationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView conversationMessageUnread;

  /**
   * Guideline is a View subclass, so it is found like any other child, and it is required just as
   * strictly as the visible views.
   */
  @NonNull
  public final Guideline guideline1;

  @NonNull
  public final ConstraintLayout message;

  @NonNull
  public final ImageView messageAvatar;

  /**
   * The layout must declare this library class, or a subclass, under message_loadingIndicator;
   * otherwise the cast in bind throws ClassCastException.
   */
  @NonNull
  public final DotsLoadingComponent messageLoadingIndicator;

  @NonNull
  public final TextView messageTextBody;

  @NonNull
  public final TextView messageTime;

  @NonNull
  public final TextView messageUserName;

  /**
   * Private; bind calls it only after all eight lookups have returned non-null views.
   */
  private RowConversationBinding(@NonNull LinearLayout rootView,
      @NonNull TextView conversationMessageUnread, @NonNull Guideline guideline1,
      @NonNull ConstraintLayout message, @NonNull ImageView messageAvatar,
      @NonNull DotsLoadingComponent messageLoadingIndicator, @NonNull TextView messageTextBody,
      @NonNull TextView messageTime, @NonNull TextView messageUserName) {
    this.rootView = rootView;
    this.conversationMessageUnread = conversationMessageUnread;
    this.guideline1 = guideline1;
    this.message = message;
    this.messageAvatar = messageAvatar;
    this.messageLoadingIndicator = messageLoadingIndicator;
    this.messageTextBody = messageTextBody;
    this.messageTime = messageTime;
    this.messageUserName = messageUserName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowConversationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowConversationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // No attaching happens during inflation. With attachToParent true, the root is added below,
    // which requires a non-null parent.
    View root = inflater.inflate(R.layout.row_conversation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowConversationBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Any null lookup breaks out of this block to the throw at the end, with id left at the failed
    // lookup's value.
    missingId: {
      id = R.id.conversation_message_unread;
      TextView conversationMessageUnread = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (conversationMessageUnread == null) {
        break missingId;
      }

      id = R.id.guideline1;
      Guideline guideline1 = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (guideline1 == null) {
        break missingId;
      }

      id = R.id.message;
      ConstraintLayout message = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      id = R.id.message_avatar;
      ImageView messageAvatar = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (messageAvatar == null) {
        break missingId;
      }

      // Ids such as message_loadingIndicator keep the mixed case of their XML names, so their R.id
      // constants are not all lower-case.
      id = R.id.message_loadingIndicator;
      DotsLoadingComponent messageLoadingIndicator = (DotsLoadingComponent) ViewBindings.findChildViewById(rootView, id);
      if (messageLoadingIndicator == null) {
        break missingId;
      }

      id = R.id.message_textBody;
      TextView messageTextBody = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (messageTextBody == null) {
        break missingId;
      }

      id = R.id.message_time;
      TextView messageTime = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (messageTime == null) {
        break missingId;
      }

      id = R.id.message_userName;
      TextView messageUserName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (messageUserName == null) {
        break missingId;
      }

      // The root is cast, so a root other than a LinearLayout throws ClassCastException here
      // rather than the missing-view error.
      return new RowConversationBinding((LinearLayout) rootView, conversationMessageUnread,
          guideline1, message, messageAvatar, messageLoadingIndicator, messageTextBody, messageTime,
          messageUserName);
    }
    // Example: if the first three lookups succeed and message_avatar is absent, id equals
    // R.id.message_avatar, and that entry's name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
