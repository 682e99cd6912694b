/*
 * Binds the activity_inventory_new layout and holds its views as final fields: a main layout, a
 * no-content layout, a no-content text view, an HPButton, a button text view and two icons. Both
 * inflate overloads inflate the layout and call bind, which finds the seven children by id in a
 * fixed order. A missing child stops bind with a NullPointerException that names it, so a returned
 * instance always has every field set. The LinearLayout root is returned by getRoot.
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

import com.mivonex.hemophilia.R;
import com.mivonex.hemophilia.utils.views.HPButton;

import androidx.viewbinding.ViewBindings;

public final class ActivityInventoryNewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout activityInventoryMainLayout;

  /**
   * Typed as HPButton, so the view under this id must be an HPButton or a subclass, or the cast in
   * bind throws.
   */
  @NonNull
  public final HPButton activityInventoryNewNoContentButton;

  @NonNull
  public final LinearLayout activityInventoryNewNoContentLayout;

  @NonNull
  public final TextView activityInventoryNewNoContentTv;

  /**
   * Found by a search below the root, so a button_text view nested inside another child still
   * matches.
   */
  @NonNull
  public final TextView buttonText;

  @NonNull
  public final ImageView iconButton;

  @NonNull
  public final ImageView iconEmptyRefill;

  /**
   * Only assigns fields, because bind makes sure none of the arguments is null.
   */
  private ActivityInventoryNewBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout activityInventoryMainLayout,
      @NonNull HPButton activityInventoryNewNoContentButton,
      @NonNull LinearLayout activityInventoryNewNoContentLayout,
      @NonNull TextView activityInventoryNewNoContentTv, @NonNull TextView buttonText,
      @NonNull ImageView iconButton, @NonNull ImageView iconEmptyRefill) {
    this.rootView = rootView;
    this.activityInventoryMainLayout = activityInventoryMainLayout;
    this.activityInventoryNewNoContentButton = activityInventoryNewNoContentButton;
    this.activityInventoryNewNoContentLayout = activityInventoryNewNoContentLayout;
    this.activityInventoryNewNoContentTv = activityInventoryNewNoContentTv;
    this.buttonText = buttonText;
    this.iconButton = iconButton;
    this.iconEmptyRefill = iconEmptyRefill;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityInventoryNewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityInventoryNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachment off. The explicit addView does the attaching instead, which needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_inventory_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityInventoryNewBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so the error names the missing one.
    int id;
    missingId: {
      id = R.id.activity_inventory_main_layout;
      LinearLayout activityInventoryMainLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (activityInventoryMainLayout == null) {
        break missingId;
      }

      // For example, if activity_inventory_new_no_content_button is missing, the main layout was
      // already found, id holds the button's id, and the lookups after it are skipped.
      id = R.id.activity_inventory_new_no_content_button;
      HPButton activityInventoryNewNoContentButton = (HPButton) ViewBindings.findChildViewById(rootView, id);
      if (activityInventoryNewNoContentButton == null) {
        break missingId;
      }

      id = R.id.activity_inventory_new_no_content_layout;
      LinearLayout activityInventoryNewNoContentLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (activityInventoryNewNoContentLayout == null) {
        break missingId;
      }

      id = R.id.activity_inventory_new_no_content_tv;
      TextView activityInventoryNewNoContentTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (activityInventoryNewNoContentTv == null) {
        break missingId;
      }

      id = R.id.button_text;
      TextView buttonText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (buttonText == null) {
        break missingId;
      }

      id = R.id.icon_button;
      ImageView iconButton = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (iconButton == null) {
        break missingId;
      }

      id = R.id.icon_empty_refill;
      ImageView iconEmptyRefill = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (iconEmptyRefill == null) {
        break missingId;
      }

      // Casts the root, which throws ClassCastException if the root is not a LinearLayout.
      return new ActivityInventoryNewBinding((LinearLayout) rootView, activityInventoryMainLayout,
          activityInventoryNewNoContentButton, activityInventoryNewNoContentLayout,
          activityInventoryNewNoContentTv, buttonText, iconButton, iconEmptyRefill);
    }
    // Converts the id left at the failing step into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
