/*
 * Binds the sidemenu_sections layout into a parent supplied by the caller: inflate attaches the
 * layout's views to that parent and then calls bind on the parent itself. bind looks up ten
 * required children by ID (four RelativeLayout rows, four images and two new-content texts) and
 * throws for the first one missing. getRoot therefore returns the parent passed in.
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

public final class SidemenuSectionsBinding implements ViewBinding {
  /**
   * Plain View because it is the caller's parent, not a view created from this layout.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView messagesImage;

  @NonNull
  public final ImageView peopleImage;

  @NonNull
  public final ImageView sidemenuEloctateIv;

  @NonNull
  public final RelativeLayout sidemenuEloctateResources;

  @NonNull
  public final RelativeLayout sidemenuMessages;

  @NonNull
  public final RelativeLayout sidemenuPeople;

  @NonNull
  public final TextView sidemenuSectionsContactNewContent;

  @NonNull
  public final TextView sidemenuSectionsMessagesNewContent;

  @NonNull
  public final RelativeLayout sidemenuTrustCenter;

  @NonNull
  public final ImageView sidemenuTrustCenterIv;

  private SidemenuSectionsBinding(@NonNull View rootView, @NonNull ImageView messagesImage,
      @NonNull ImageView peopleImage, @NonNull ImageView sidemenuEloctateIv,
      @NonNull RelativeLayout sidemenuEloctateResources, @NonNull RelativeLayout sidemenuMessages,
      @NonNull RelativeLayout sidemenuPeople, @NonNull TextView sidemenuSectionsContactNewContent,
      @NonNull TextView sidemenuSectionsMessagesNewContent,
      @NonNull RelativeLayout sidemenuTrustCenter,
      @NonNull ImageView sidemenuTrustCenterIv) {
    this.rootView = rootView;
    this.messagesImage = messagesImage;
    this.peopleImage = peopleImage;
    this.sidemenuEloctateIv = sidemenuEloctateIv;
    this.sidemenuEloctateResources = sidemenuEloctateResources;
    this.sidemenuMessages = sidemenuMessages;
    this.sidemenuPeople = sidemenuPeople;
    this.sidemenuSectionsContactNewContent = sidemenuSectionsContactNewContent;
    this.sidemenuSectionsMessagesNewContent = sidemenuSectionsMessagesNewContent;
    this.sidemenuTrustCenter = sidemenuTrustCenter;
    this.sidemenuTrustCenterIv = sidemenuTrustCenterIv;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static SidemenuSectionsBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The annotation alone does not stop a null at run time, so a null parent is rejected here,
    // with the message "parent", before anything is inflated.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The inflater's return value is ignored; given a parent and no attach flag, the views are
    // added to parent, and bind below searches parent for them.
    inflater.inflate(R.layout.sidemenu_sections, parent);
    return bind(parent);
  }

  @NonNull
  public static SidemenuSectionsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.messages_image;
      ImageView messagesImage = ViewBindings.findChildViewById(rootView, id);
      if (messagesImage == null) {
        break missingId;
      }

      id = R.id.people_image;
      ImageView peopleImage = ViewBindings.findChildViewById(rootView, id);
      if (peopleImage == null) {
        break missingId;
      }

      id = R.id.sidemenu_eloctate_iv;
      // The icon and its row are looked up separately and both must exist; a row present without
      // its icon still fails.
      ImageView sidemenuEloctateIv = ViewBindings.findChildViewById(rootView, id);
      if (sidemenuEloctateIv == null) {
        break missingId;
      }

      id = R.id.sidemenu_eloctate_resources;
      RelativeLayout sidemenuEloctateResources = ViewBindings.findChildViewById(rootView, id);
      if (sidemenuEloctateResources == null) {
        break missingId;
      }

      id = R.id.sidemenu_messages;
      RelativeLayout sidemenuMessages = ViewBindings.findChildViewById(rootView, id);
      if (sidemenuMessages == null) {
        break missingId;
      }

      id = R.id.sidemenu_people;
      RelativeLayout sidemenuPeople = ViewBindings.findChildViewById(rootView, id);
      if (sidemenuPeople == null) {
        break missingId;
      }

      id = R.id.sidemenu_sections_contact_new_content;
      TextView sidemenuSectionsContactNewContent = ViewBindings.findChildViewById(rootView, id);
      if (sidemenuSectionsContactNewContent == null) {
        break missingId;
      }

      id = R.id.sidemenu_sections_messages_new_content;
      TextView sidemenuSectionsMessagesNewContent = ViewBindings.findChildViewById(rootView, id);
      if (sidemenuSectionsMessagesNewContent == null) {
        break missingId;
      }

      id = R.id.sidemenu_trust_center;
      RelativeLayout sidemenuTrustCenter = ViewBindings.findChildViewById(rootView, id);
      if (sidemenuTrustCenter == null) {
        break missingId;
      }

      // Last lookup; reaching the constructor means all ten IDs were found.
      id = R.id.sidemenu_trust_center_iv;
      ImageView sidemenuTrustCenterIv = ViewBindings.findChildViewById(rootView, id);
      if (sidemenuTrustCenterIv == null) {
        break missingId;
      }

      // No cast on rootView, so bind works for any parent type passed to inflate.
      return new SidemenuSectionsBinding(rootView, messagesImage, peopleImage, sidemenuEloctateIv,
          sidemenuEloctateResources, sidemenuMessages, sidemenuPeople,
          sidemenuSectionsContactNewContent, sidemenuSectionsMessagesNewContent, sidemenuTrustCenter,
          sidemenuTrustCenterIv);
    }
    // id holds whichever lookup failed first; if messages_image and people_image are found but
    // sidemenu_eloctate_iv is not, the message names that third ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
