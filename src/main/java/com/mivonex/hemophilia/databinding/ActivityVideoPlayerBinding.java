/*
 * Binds R.layout.activity_video_player, a ConstraintLayout root holding one VideoView, to a typed
 * field. inflate builds the tree and passes it to bind. bind requires the VideoView ID, throws a
 * NullPointerException naming it if it is absent, and casts the root to ConstraintLayout.
 */
package com.mivonex.hemophilia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.mivonex.hemophilia.R;

import androidx.viewbinding.ViewBindings;

public final class ActivityVideoPlayerBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Only found and stored here; this class sets no video source or playback state.
   */
  @NonNull
  public final VideoView activityVideoPlayerVideoview;

  private ActivityVideoPlayerBinding(@NonNull ConstraintLayout rootView,
      @NonNull VideoView activityVideoPlayerVideoview) {
    this.rootView = rootView;
    this.activityVideoPlayerVideoview = activityVideoPlayerVideoview;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVideoPlayerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToRoot is false, so the returned view is the layout's root; it is added to parent only
   * when attachToParent is true.
   */
  @NonNull
  public static ActivityVideoPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_video_player, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVideoPlayerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.activity_video_player_videoview;
      VideoView activityVideoPlayerVideoview = (VideoView) ViewBindings.findChildViewById(rootView, id);
      if (activityVideoPlayerVideoview == null) {
        break missingId;
      }

      // The root is cast after the lookup, so a root of another class throws ClassCastException
      // only after the VideoView has been found.
      return new ActivityVideoPlayerBinding((ConstraintLayout) rootView,
          activityVideoPlayerVideoview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
