/*
 * Gives typed access to the views of the activity_conversation layout: a message list, a text
 * field, a send button and its layout, a disabled notice, a separator and an overlay. Both inflate
 * overloads inflate with attachToRoot false and then call bind, and only the three-argument one
 * attaches to the parent, when asked. bind looks up each of the seven children by id in a fixed
 * order and casts it to the field's type. The first one it cannot find stops bind with a
 * NullPointerException naming that id. Otherwise all seven references go to the private
 * constructor together with the root LinearLayout.
 */
package com.mivonex.hemophilia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.mivonex.hemophilia.R;

import androidx.viewbinding.ViewBindings;

public final class ActivityConversationBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Declared as FrameLayout, so the layout element with this id must be a FrameLayout or a
   * subclass for the cast in bind to succeed.
   */
  @NonNull
  public final FrameLayout activityConversationLineSeparator;

  @NonNull
  public final View bottomMenuOverlay;

  @NonNull
  public final TextView conversationDisabled;

  @NonNull
  public final RecyclerView conversationList;

  @NonNull
  public final ImageButton conversationSend;

  @NonNull
  public final ConstraintLayout conversationSendLayout;

  @NonNull
  public final EditText conversationText;

  private ActivityConversationBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout activityConversationLineSeparator, @NonNull View bottomMenuOverlay,
      @NonNull TextView conversationDisabled, @NonNull RecyclerView conversationList,
      @NonNull ImageButton conversationSend, @NonNull ConstraintLayout conversationSendLayout,
      @NonNull EditText conversationText) {
    this.rootView = rootView;
    this.activityConversationLineSeparator = activityConversationLineSeparator;
    this.bottomMenuOverlay = bottomMenuOverlay;
    this.conversationDisabled = conversationDisabled;
    this.conversationList = conversationList;
    this.conversationSend = conversationSend;
    this.conversationSendLayout = conversationSendLayout;
    this.conversationText = conversationText;
  }

  /**
   * Returns the LinearLayout that bind received, the only view not taken from a lookup.
   */
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityConversationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityConversationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params but is not attached here. attachToParent decides that on
    // the next line, and a true value needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_conversation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityConversationBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error below.
    int id;
    missingId: {
      // The first lookup. id is reassigned before each later one, so a break always leaves the
      // failed id in it.
      id = R.id.activityConversationLineSeparator;
      FrameLayout activityConversationLineSeparator = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (activityConversationLineSeparator == null) {
        break missingId;
      }

      id = R.id.bottom_menu_overlay;
      // Found without a cast, because the field is a plain View.
      View bottomMenuOverlay = ViewBindings.findChildViewById(rootView, id);
      if (bottomMenuOverlay == null) {
        break missingId;
      }

      id = R.id.conversation_disabled;
      TextView conversationDisabled = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (conversationDisabled == null) {
        break missingId;
      }

      id = R.id.conversation_list;
      RecyclerView conversationList = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (conversationList == null) {
        break missingId;
      }

      id = R.id.conversation_send;
      // Must be an ImageButton, because the cast throws ClassCastException for any other view type
      // with this id.
      ImageButton conversationSend = (ImageButton) ViewBindings.findChildViewById(rootView, id);
      if (conversationSend == null) {
        break missingId;
      }

      id = R.id.conversation_send_layout;
      ConstraintLayout conversationSendLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (conversationSendLayout == null) {
        break missingId;
      }

      id = R.id.conversation_text;
      // The last lookup. If only conversation_text is missing, the message names it.
      EditText conversationText = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (conversationText == null) {
        break missingId;
      }

      // Reached only after all seven lookups succeed. The root must be a LinearLayout for this
      // cast.
      return new ActivityConversationBinding((LinearLayout) rootView,
          activityConversationLineSeparator, bottomMenuOverlay, conversationDisabled,
          conversationList, conversationSend, conversationSendLayout, conversationText);
    }
    // getResourceName gives the readable name of the id kept at the break, and that name is added
    // to the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
