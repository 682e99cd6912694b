/*
 * Gives typed access to the views of the gallery_picture_add_photo layout. Either inflate overload
 * inflates the layout and passes its root to bind, and bind can also be called on a view that was
 * inflated elsewhere. bind looks up the add-photo ImageView by id. The RelativeLayout root is held
 * twice, as rootView behind getRoot and as the public pictureTake field, so both refer to one
 * object.
 */
package com.mivonex.hemophilia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mivonex.hemophilia.R;

public final class GalleryPictureAddPhotoBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView fragmentTakePictureIvButtonAddPhoto;

  @NonNull
  public final RelativeLayout pictureTake;

  private GalleryPictureAddPhotoBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView fragmentTakePictureIvButtonAddPhoto,
      @NonNull RelativeLayout pictureTake) {
    this.rootView = rootView;
    this.fragmentTakePictureIvButtonAddPhoto = fragmentTakePictureIvButtonAddPhoto;
    this.pictureTake = pictureTake;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GalleryPictureAddPhotoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GalleryPictureAddPhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while attaching false lets the inflater build the root's layout params from
    // the parent, so the addView below is the only attach.
    View root = inflater.inflate(R.layout.gallery_picture_add_photo, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GalleryPictureAddPhotoBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out of this block to the shared throw below, and id still holds the
    // view that was missing.
    missingId: {
      id = R.id.fragment_take_picture_ivButton_addPhoto;
      ImageView fragmentTakePictureIvButtonAddPhoto = ViewBindings.findChildViewById(rootView, id);
      if (fragmentTakePictureIvButtonAddPhoto == null) {
        break missingId;
      }

      // The root itself serves as pictureTake, so it needs no lookup. A root that is not a
      // RelativeLayout fails here with ClassCastException.
      RelativeLayout pictureTake = (RelativeLayout) rootView;

      return new GalleryPictureAddPhotoBinding((RelativeLayout) rootView,
          fragmentTakePictureIvButtonAddPhoto, pictureTake);
    }
    // getResourceName turns the numeric id into its full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
