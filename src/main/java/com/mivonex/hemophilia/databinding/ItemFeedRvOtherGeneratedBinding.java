/*
 * Gives typed access to the item_feed_rv_other_generated layout. Its LinearLayout root holds
 * header, body, image, animation and button views, plus a date separator wrapped in its own
 * binding. The inflate overloads inflate the layout and pass the root to bind. bind resolves
 * fifteen children one by one in a fixed order, and the first failed lookup ends it with a
 * NullPointerException naming that id. The separator is handed to
 * ViewFeedRvSeparatorDateBinding.bind as soon as it is found, so an exception from that call
 * escapes before any later lookup runs.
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
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mivonex.hemophilia.R;

public final class ItemFeedRvOtherGeneratedBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A ConstraintLayout Barrier is a helper that positions other views. It has no content of its
   * own, yet bind still requires it to be present.
   */
  @NonNull
  public final Barrier barrierTitleAndAvatar;

  @NonNull
  public final ConstraintLayout itemFeedOtherLayoutContent;

  /**
   * This holds the nested binding built from the separator view, not the raw view, so callers
   * reach the separator's children through it.
   */
  @NonNull
  public final ViewFeedRvSeparatorDateBinding itemFeedRvDateSeparator;

  /**
   * Found by id under the root. It is not the root itself, which getRoot returns.
   */
  @NonNull
  public final LinearLayout itemFeedRvMainLayout;

  /**
   * Typed as plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View itemFeedRvOtherAnimationActionBackground;

  @NonNull
  public final ImageView itemFeedRvOtherAnimationActionForeground;

  @NonNull
  public final TextView itemFeedRvOtherBodyText;

  @NonNull
  public final ImageView itemFeedRvOtherHeaderImageContact;

  @NonNull
  public final TextView itemFeedRvOtherHeaderSubtitle;

  @NonNull
  public final TextView itemFeedRvOtherHeaderTitle;

  @NonNull
  public final ImageView itemFeedRvOtherImage;

  @NonNull
  public final FrameLayout itemFeedRvOtherImageLayout;

  @NonNull
  public final ImageView itemFeedRvOtherOverlayPlayVideo;

  /**
   * Both buttons are typed TextView, so only TextView methods are available on them without a
   * cast.
   */
  @NonNull
  public final TextView itemFeedRvOtherPrimaryButton;

  @NonNull
  public final TextView itemFeedRvOtherSecondaryButton;

  /**
   * The parameter order must match the call in bind. Several parameters share a type (five
   * TextViews, five ImageViews), so a swapped pair would still compile but bind the wrong view.
   */
  private ItemFeedRvOtherGeneratedBinding(@NonNull LinearLayout rootView,
      @NonNull Barrier barrierTitleAndAvatar, @NonNull ConstraintLayout itemFeedOtherLayoutContent,
      @NonNull ViewFeedRvSeparatorDateBinding itemFeedRvDateSeparator,
      @NonNull LinearLayout itemFeedRvMainLayout, @NonNull View itemFeedRvOtherAnimationActionBackground,
      @NonNull ImageView itemFeedRvOtherAnimationActionForeground,
      @NonNull TextView itemFeedRvOtherBodyText,
      @NonNull ImageView itemFeedRvOtherHeaderImageContact,
      @NonNull TextView itemFeedRvOtherHeaderSubtitle, @NonNull TextView itemFeedRvOtherHeaderTitle,
      @NonNull ImageView itemFeedRvOtherImage, @NonNull FrameLayout itemFeedRvOtherImageLayout,
      @NonNull ImageView itemFeedRvOtherOverlayPlayVideo,
      @NonNull TextView itemFeedRvOtherPrimaryButton,
      @NonNull TextView itemFeedRvOtherSecondaryButton) {
    this.rootView = rootView;
    this.barrierTitleAndAvatar = barrierTitleAndAvatar;
    this.itemFeedOtherLayoutContent = itemFeedOtherLayoutContent;
    this.itemFeedRvDateSeparator = itemFeedRvDateSeparator;
    this.itemFeedRvMainLayout = itemFeedRvMainLayout;
    this.itemFeedRvOtherAnimationActionBackground = itemFeedRvOtherAnimationActionBackground;
    this.itemFeedRvOtherAnimationActionForeground = itemFeedRvOtherAnimationActionForeground;
    this.itemFeedRvOtherBodyText = itemFeedRvOtherBodyText;
    this.itemFeedRvOtherHeaderImageContact = itemFeedRvOtherHeaderImageContact;
    this.itemFeedRvOtherHeaderSubtitle = itemFeedRvOtherHeaderSubtitle;
    this.itemFeedRvOtherHeaderTitle = itemFeedRvOtherHeaderTitle;
    this.itemFeedRvOtherImage = itemFeedRvOtherImage;
    this.itemFeedRvOtherImageLayout = itemFeedRvOtherImageLayout;
    this.itemFeedRvOtherOverlayPlayVideo = itemFeedRvOtherOverlayPlayVideo;
    this.itemFeedRvOtherPrimaryButton = itemFeedRvOtherPrimaryButton;
    this.itemFeedRvOtherSecondaryButton = itemFeedRvOtherSecondaryButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFeedRvOtherGeneratedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFeedRvOtherGeneratedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only. When attaching is requested, the root joins the parent
    // once, through the addView below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_feed_rv_other_generated, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFeedRvOtherGeneratedBinding bind(@NonNull View rootView) {
    // id is set before every lookup, so the throw after the block always reports the last id
    // tried, which is the one that failed.
    int id;
    // Each of the fifteen lookups breaks out of this block on null. For example, a missing
    // item_feed_rv_other_body_text breaks with id already set to that id.
    missingId: {
      id = R.id.barrier_title_and_avatar;
      Barrier barrierTitleAndAvatar = ViewBindings.findChildViewById(rootView, id);
      if (barrierTitleAndAvatar == null) {
        break missingId;
      }

      id = R.id.item_feed_other_layout_content;
      ConstraintLayout itemFeedOtherLayoutContent = ViewBindings.findChildViewById(rootView, id);
      if (itemFeedOtherLayoutContent == null) {
        break missingId;
      }

      id = R.id.item_feed_rv_date_separator;
      // The separator is fetched as a plain View because only the nested bind below needs its
      // children.
      View itemFeedRvDateSeparator = ViewBindings.findChildViewById(rootView, id);
      if (itemFeedRvDateSeparator == null) {
        break missingId;
      }
      // The nested bind runs only after the null check, so it always gets a real view. Any
      // exception it throws propagates out of this method unchanged.
      ViewFeedRvSeparatorDateBinding binding_itemFeedRvDateSeparator = ViewFeedRvSeparatorDateBinding.bind(itemFeedRvDateSeparator);

      id = R.id.item_feed_rv_main_layout;
      LinearLayout itemFeedRvMainLayout = ViewBindings.findChildViewById(rootView, id);
      if (itemFeedRvMainLayout == null) {
        break missingId;
      }

      // This lookup asks only for View, so the view with this id can have any subtype.
      id = R.id.item_feed_rv_other_animation_action_background;
      View itemFeedRvOtherAnimationActionBackground = ViewBindings.findChildViewById(rootView, id);
      if (itemFeedRvOtherAnimationActionBackground == null) {
        break missingId;
      }

      id = R.id.item_feed_rv_other_animation_action_foreground;
      ImageView itemFeedRvOtherAnimationActionForeground = ViewBindings.findChildViewById(rootView, id);
      if (itemFeedRvOtherAnimationActionForeground == null) {
        break missingId;
      }

      id = R.id.item_feed_rv_other_body_text;
      TextView itemFeedRvOtherBodyText = ViewBindings.findChildViewById(rootView, id);
      if (itemFeedRvOtherBodyText == null) {
        break missingId;
      }

      id = R.id.item_feed_rv_other_header_image_contact;
      ImageView itemFeedRvOtherHeaderImageContact = ViewBindings.findChildViewById(rootView, id);
      if (itemFeedRvOtherHeaderImageContact == null) {
        break missingId;
      }

      id = R.id.item_feed_rv_other_header_subtitle;
      TextView itemFeedRvOtherHeaderSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (itemFeedRvOtherHeaderSubtitle == null) {
        break missingId;
      }

      id = R.id.item_feed_rv_other_header_title;
      TextView itemFeedRvOtherHeaderTitle = ViewBindings.findChildViewById(rootView, id);
      if (itemFeedRvOtherHeaderTitle == null) {
        break missingId;
      }

      id = R.id.item_feed_rv_other_image;
      ImageView itemFeedRvOtherImage = ViewBindings.findChildViewById(rootView, id);
      if (itemFeedRvOtherImage == null) {
        break missingId;
      }

      id = R.id.item_feed_rv_other_image_layout;
      FrameLayout itemFeedRvOtherImageLayout = ViewBindings.findChildViewById(rootView, id);
      if (itemFeedRvOtherImageLayout == null) {
        break missingId;
      }

      id = R.id.item_feed_rv_other_overlay_play_video;
      ImageView itemFeedRvOtherOverlayPlayVideo = ViewBindings.findChildViewById(rootView, id);
      if (itemFeedRvOtherOverlayPlayVideo == null) {
        break missingId;
      }

      id = R.id.item_feed_rv_other_primary_button;
      TextView itemFeedRvOtherPrimaryButton = ViewBindings.findChildViewById(rootView, id);
      if (itemFeedRvOtherPrimaryButton == null) {
        break missingId;
      }

      // This is the last lookup, so passing it means every required child was found.
      id = R.id.item_feed_rv_other_secondary_button;
      TextView itemFeedRvOtherSecondaryButton = ViewBindings.findChildViewById(rootView, id);
      if (itemFeedRvOtherSecondaryButton == null) {
        break missingId;
      }

      // The root is cast here and not looked up. A root that is not a LinearLayout throws
      // ClassCastException even when all children exist.
      return new ItemFeedRvOtherGeneratedBinding((LinearLayout) rootView, barrierTitleAndAvatar,
          itemFeedOtherLayoutContent, binding_itemFeedRvDateSeparator, itemFeedRvMainLayout,
          itemFeedRvOtherAnimationActionBackground, itemFeedRvOtherAnimationActionForeground,
          itemFeedRvOtherBodyText, itemFeedRvOtherHeaderImageContact,
          itemFeedRvOtherHeaderSubtitle, itemFeedRvOtherHeaderTitle, itemFeedRvOtherImage,
          itemFeedRvOtherImageLayout, itemFeedRvOtherOverlayPlayVideo, itemFeedRvOtherPrimaryButton,
          itemFeedRvOtherSecondaryButton);
    }
    // This is reached only through a break, so id names a child that was not found.
    // getResourceName makes that id readable in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
