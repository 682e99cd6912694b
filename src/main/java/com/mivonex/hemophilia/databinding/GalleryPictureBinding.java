/*
 * Gives typed access to the gallery_picture layout, a CardView root holding one ImageView. The
 * inflate overloads inflate the layout and hand its root to bind, which finds the image by id and
 * throws if it is absent.
 */
package com.mivonex.hemophilia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mivonex.hemophilia.R;

public final class GalleryPictureBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView galleryPicture;

  private GalleryPictureBinding(@NonNull CardView rootView, @NonNull ImageView galleryPicture) {
    this.rootView = rootView;
    this.galleryPicture = galleryPicture;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static GalleryPictureBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GalleryPictureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so the root gets layout params from it. Attaching happens in the next
    // step, and only when asked, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.gallery_picture, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GalleryPictureBinding bind(@NonNull View rootView) {
    int id;
    // If the image lookup fails, control leaves this block and reaches the throw below with id set
    // to gallery_picture.
    missingId: {
      id = R.id.gallery_picture;
      ImageView galleryPicture = ViewBindings.findChildViewById(rootView, id);
      if (galleryPicture == null) {
        break missingId;
      }

      // This cast throws ClassCastException if the view passed to bind is not a CardView.
      return new GalleryPictureBinding((CardView) rootView, galleryPicture);
    }
    // The missing id is turned into its resource name so the exception says which view was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
