/*
 * Binds the sidemenu_main_sections layout, whose views are inflated straight into a parent
 * supplied by the caller instead of under their own root. inflate adds the layout's views to that
 * parent and then binds against it, so getRoot returns the parent rather than an inflated view.
 * bind resolves twelve required children (five images, two texts and five RelativeLayout rows) in
 * a fixed order and throws for the first one absent.
 */
package com.mivonex.hemophilia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mivonex.hemophilia.R;

public final class SidemenuMainSectionsBinding implements ViewBinding {
  /**
   * Typed as plain View because the root is whatever parent was passed to inflate or bind, not a
   * layout-specific container.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView activityImage;

  @NonNull
  public final ImageView alarmsImage;

  @NonNull
  public final ImageView calendarImage;

  @NonNull
  public final ImageView inventoryImage;

  @NonNull
  public final ImageView physicalImage;

  @NonNull
  public final TextView physicalText;

  @NonNull
  public final RelativeLayout sidemenuCalendar;

  @NonNull
  public final RelativeLayout sidemenuFeedActivity;

  @NonNull
  public final RelativeLayout sidemenuInventory;

  @NonNull
  public final TextView sidemenuMainSectionActivityNewContent;

  @NonNull
  public final RelativeLayout sidemenuPhysicalActivity;

  @NonNull
  public final RelativeLayout sidemenuTreatments;

  private SidemenuMainSectionsBinding(@NonNull View rootView, @NonNull ImageView activityImage,
      @NonNull ImageView alarmsImage, @NonNull ImageView calendarImage,
      @NonNull ImageView inventoryImage, @NonNull ImageView physicalImage,
      @NonNull TextView physicalText, @NonNull RelativeLayout sidemenuCalendar,
      @NonNull RelativeLayout sidemenuFeedActivity, @NonNull RelativeLayout sidemenuInventory,
      @NonNull TextView sidemenuMainSectionActivityNewContent,
      @NonNull RelativeLayout sidemenuPhysicalActivity,
      @NonNull RelativeLayout sidemenuTreatments) {
    this.rootView = rootView;
    this.activityImage = activityImage;
    this.alarmsImage = alarmsImage;
    this.calendarImage = calendarImage;
    this.inventoryImage = inventoryImage;
    this.physicalImage = physicalImage;
    this.physicalText = physicalText;
    this.sidemenuCalendar = sidemenuCalendar;
    this.sidemenuFeedActivity = sidemenuFeedActivity;
    this.sidemenuInventory = sidemenuInventory;
    this.sidemenuMainSectionActivityNewContent = sidemenuMainSectionActivityNewContent;
    this.sidemenuPhysicalActivity = sidemenuPhysicalActivity;
    this.sidemenuTreatments = sidemenuTreatments;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Unlike the row bindings, there is no parent-less overload and no attach flag: the views need a
   * parent to live in, so the layout is always attached.
   */
  @NonNull
  public static SidemenuMainSectionsBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // @NonNull is only an annotation and is not enforced at run time, so this explicit check fails
    // fast with a clear message before inflation.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches to parent and its result is not kept; binding uses parent,
    // so the lookups search the views just added.
    inflater.inflate(R.layout.sidemenu_main_sections, parent);
    return bind(parent);
  }

  @NonNull
  public static SidemenuMainSectionsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.activity_image;
      ImageView activityImage = ViewBindings.findChildViewById(rootView, id);
      if (activityImage == null) {
        break missingId;
      }

      id = R.id.alarms_image;
      ImageView alarmsImage = ViewBindings.findChildViewById(rootView, id);
      if (alarmsImage == null) {
        break missingId;
      }

      id = R.id.calendar_image;
      ImageView calendarImage = ViewBindings.findChildViewById(rootView, id);
      if (calendarImage == null) {
        break missingId;
      }

      id = R.id.inventory_image;
      ImageView inventoryImage = ViewBindings.findChildViewById(rootView, id);
      if (inventoryImage == null) {
        break missingId;
      }

      id = R.id.physical_image;
      ImageView physicalImage = ViewBindings.findChildViewById(rootView, id);
      if (physicalImage == null) {
        break missingId;
      }

      id = R.id.physical_text;
      TextView physicalText = ViewBindings.findChildViewById(rootView, id);
      if (physicalText == null) {
        break missingId;
      }

      id = R.id.sidemenu_calendar;
      RelativeLayout sidemenuCalendar = ViewBindings.findChildViewById(rootView, id);
      if (sidemenuCalendar == null) {
        break missingId;
      }

      id = R.id.sidemenu_feed_activity;
      RelativeLayout sidemenuFeedActivity = ViewBindings.findChildViewById(rootView, id);
      if (sidemenuFeedActivity == null) {
        break missingId;
      }

      id = R.id.sidemenu_inventory;
      RelativeLayout sidemenuInventory = ViewBindings.findChildViewById(rootView, id);
      if (sidemenuInventory == null) {
        break missingId;
      }

      // The activity section's new-content text is required like the rest; no view here is
      // optional, so every ID must exist under rootView.
      id = R.id.sidemenu_main_section_activity_new_content;
      TextView sidemenuMainSectionActivityNewContent = ViewBindings.findChildViewById(rootView, id);
      if (sidemenuMainSectionActivityNewContent == null) {
        break missingId;
      }

      id = R.id.sidemenu_physical_activity;
      RelativeLayout sidemenuPhysicalActivity = ViewBindings.findChildViewById(rootView, id);
      if (sidemenuPhysicalActivity == null) {
        break missingId;
      }

      id = R.id.sidemenu_treatments;
      RelativeLayout sidemenuTreatments = ViewBindings.findChildViewById(rootView, id);
      if (sidemenuTreatments == null) {
        break missingId;
      }

      // rootView is passed without a cast, which lets bind accept any View type as root.
      return new SidemenuMainSectionsBinding(rootView, activityImage, alarmsImage, calendarImage,
          inventoryImage, physicalImage, physicalText, sidemenuCalendar, sidemenuFeedActivity,
          sidemenuInventory, sidemenuMainSectionActivityNewContent, sidemenuPhysicalActivity,
          sidemenuTreatments);
    }
    // On failure, id names the first missing view. For example, if physical_text is absent after
    // the five images were found, the message names physical_text and the remaining six lookups
    // never run.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
