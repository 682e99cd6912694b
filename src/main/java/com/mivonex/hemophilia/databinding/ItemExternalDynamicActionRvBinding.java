/*
 * Gives typed access to the item_external_dynamic_action_rv layout, a RelativeLayout root holding
 * an ImageView and a TextView. The inflate overloads inflate the layout and pass the root to bind.
 * bind looks up the image first and the text second, then builds the holder. If a lookup fails,
 * bind stops at once and throws with the id of the view it could not find.
 */
package com.mivonex.hemophilia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mivonex.hemophilia.R;

public final class ItemExternalDynamicActionRvBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView itemExternalDynamicActionRvImageview;

  @NonNull
  public final TextView itemExternalDynamicActionRvTextview;

  /**
   * The image and text views have different types, so swapping them here would not compile.
   */
  private ItemExternalDynamicActionRvBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView itemExternalDynamicActionRvImageview,
      @NonNull TextView itemExternalDynamicActionRvTextview) {
    this.rootView = rootView;
    this.itemExternalDynamicActionRvImageview = itemExternalDynamicActionRvImageview;
    this.itemExternalDynamicActionRvTextview = itemExternalDynamicActionRvTextview;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemExternalDynamicActionRvBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemExternalDynamicActionRvBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent's layout params apply to the root. The root joins the parent only through the
    // addView below, and only when attachToParent is true.
    View root = inflater.inflate(R.layout.item_external_dynamic_action_rv, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemExternalDynamicActionRvBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each search, so whichever lookup breaks out leaves its own id behind
    // for the message.
    missingId: {
      id = R.id.item_external_dynamic_action_rv_imageview;
      ImageView itemExternalDynamicActionRvImageview = ViewBindings.findChildViewById(rootView, id);
      if (itemExternalDynamicActionRvImageview == null) {
        break missingId;
      }

      // If the image was found but the text is missing, id now holds the text view's id. The
      // message therefore names the text view and not the image.
      id = R.id.item_external_dynamic_action_rv_textview;
      TextView itemExternalDynamicActionRvTextview = ViewBindings.findChildViewById(rootView, id);
      if (itemExternalDynamicActionRvTextview == null) {
        break missingId;
      }

      // This point is reached only when both children were found. The root is cast, and a
      // non-RelativeLayout root throws ClassCastException.
      return new ItemExternalDynamicActionRvBinding((RelativeLayout) rootView,
          itemExternalDynamicActionRvImageview, itemExternalDynamicActionRvTextview);
    }
    // This is reached only by a break, so id always names a missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
