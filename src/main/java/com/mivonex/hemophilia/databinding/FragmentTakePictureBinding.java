/*
 * Gives typed access to the fragment_take_picture layout, a FrameLayout root holding one required
 * RecyclerView, pictureGallery. inflate builds the root, and bind verifies that the gallery
 * exists, throwing with its resource name if it does not.
 */
package com.mivonex.hemophilia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mivonex.hemophilia.R;

public final class FragmentTakePictureBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView pictureGallery;

  private FragmentTakePictureBinding(@NonNull FrameLayout rootView,
      @NonNull RecyclerView pictureGallery) {
    this.rootView = rootView;
    this.pictureGallery = pictureGallery;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTakePictureBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTakePictureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating detached keeps the returned view the layout root rather than parent, which the
    // cast in bind relies on.
    View root = inflater.inflate(R.layout.fragment_take_picture, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTakePictureBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.pictureGallery;
      RecyclerView pictureGallery = ViewBindings.findChildViewById(rootView, id);
      if (pictureGallery == null) {
        break missingId;
      }

      // The unchecked cast accepts only a FrameLayout root; any other root type throws
      // ClassCastException.
      return new FragmentTakePictureBinding((FrameLayout) rootView, pictureGallery);
    }
    // Reached only when pictureGallery was not found, so id is always its id here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
