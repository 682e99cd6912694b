/*
 * Gives typed access to the fragment_photo_preview layout, whose root is a ConstraintLayout rather
 * than a RelativeLayout. The root holds a close ImageView, a delete TextView, a Guideline and the
 * preview ImageView. inflate creates the tree and passes it to bind, which requires all four
 * children before building the binding.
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

import com.mivonex.hemophilia.R;

import androidx.viewbinding.ViewBindings;

public final class FragmentPhotoPreviewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView dialogClose;

  @NonNull
  public final TextView dialogDelete;

  /**
   * A Guideline is a View subclass, so it is a required lookup like the others, and its absence
   * fails bind.
   */
  @NonNull
  public final Guideline guideline1;

  @NonNull
  public final ImageView picturePreviewPhoto;

  private FragmentPhotoPreviewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView dialogClose, @NonNull TextView dialogDelete,
      @NonNull Guideline guideline1, @NonNull ImageView picturePreviewPhoto) {
    this.rootView = rootView;
    this.dialogClose = dialogClose;
    this.dialogDelete = dialogDelete;
    this.guideline1 = guideline1;
    this.picturePreviewPhoto = picturePreviewPhoto;
  }

  /**
   * Typed as ConstraintLayout, so callers get constraint-specific methods without casting.
   */
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPhotoPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPhotoPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attaches during inflation; parent only supplies layout parameters. A true
    // attachToParent with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.fragment_photo_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPhotoPreviewBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then holds the missing view's id.
    int id;
    missingId: {
      id = R.id.dialog_close;
      ImageView dialogClose = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (dialogClose == null) {
        break missingId;
      }

      id = R.id.dialog_delete;
      TextView dialogDelete = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (dialogDelete == null) {
        break missingId;
      }

      id = R.id.guideline1;
      Guideline guideline1 = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (guideline1 == null) {
        break missingId;
      }

      id = R.id.picture_preview_photo;
      ImageView picturePreviewPhoto = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (picturePreviewPhoto == null) {
        break missingId;
      }

      // The root cast is to ConstraintLayout; a layout whose top element is anything else fails
      // here with ClassCastException.
      return new FragmentPhotoPreviewBinding((ConstraintLayout) rootView, dialogClose, dialogDelete,
          guideline1, picturePreviewPhoto);
    }
    // A missing preview image, for example, yields a message ending in id/picture_preview_photo.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
