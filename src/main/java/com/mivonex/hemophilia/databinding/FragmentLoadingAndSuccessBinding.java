/*
 * Binds the loading and success layout, a RelativeLayout root holding a LinearLayout, an
 * ImageView, two TextViews and a ProgressBar, to typed fields. inflate creates the tree from
 * R.layout.fragment_loading_and_success and hands its root to bind. bind finds the five children
 * by ID in order and throws a NullPointerException naming the first one missing. The root is
 * stored twice, as rootView and as loadingContainer, so both fields refer to one view object.
 */
package com.mivonex.hemophilia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mivonex.hemophilia.R;

/**
 * A view binding object class associated with the fragment loading and success layout.<br><br>
 * Layout file: fragment_loading_and_success.xml
 */
public final class FragmentLoadingAndSuccessBinding implements ViewBinding {
  /**
   * The same object as loadingContainer. getRoot returns it, so a change made through either field
   * affects the same view.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The center images container.
   */
  @NonNull
  public final LinearLayout fragmentLoadingAndSuccessLayoutImagesCenter;

  /**
   * The success image view.
   */
  @NonNull
  public final ImageView fragmentLoadingAndSuccessLayoutSuccessIv;

  /**
   * The success subtitle text view.
   */
  @NonNull
  public final TextView fragmentLoadingAndSuccessLayoutSuccessSubtitleTv;

  /**
   * The success text view.
   */
  @NonNull
  public final TextView fragmentLoadingAndSuccessLayoutSuccessTv;

  /**
   * The loading spiner progress bar.
   */
  @NonNull
  public final ProgressBar fragmentLoadingAndSuccessProgressLoading;

  /**
   * The loading and success fragment container.
   */
  @NonNull
  public final RelativeLayout loadingContainer;

  /**
   * Takes the root twice, once as rootView and once as loadingContainer. bind passes the same view
   * for both.
   */
  private FragmentLoadingAndSuccessBinding(
  @NonNull RelativeLayout rootView,
  @NonNull LinearLayout fragmentLoadingAndSuccessLayoutImagesCenter,  @NonNull ImageView fragmentLoadingAndSuccessLayoutSuccessIv,  @NonNull TextView fragmentLoadingAndSuccessLayoutSuccessSubtitleTv,  @NonNull TextView fragmentLoadingAndSuccessLayoutSuccessTv,  @NonNull ProgressBar fragmentLoadingAndSuccessProgressLoading,  @NonNull RelativeLayout loadingContainer
      ) {
    this.rootView = rootView;
    this.fragmentLoadingAndSuccessLayoutImagesCenter = fragmentLoadingAndSuccessLayoutImagesCenter;
    this.fragmentLoadingAndSuccessLayoutSuccessIv = fragmentLoadingAndSuccessLayoutSuccessIv;
    this.fragmentLoadingAndSuccessLayoutSuccessSubtitleTv = fragmentLoadingAndSuccessLayoutSuccessSubtitleTv;
    this.fragmentLoadingAndSuccessLayoutSuccessTv = fragmentLoadingAndSuccessLayoutSuccessTv;
    this.fragmentLoadingAndSuccessProgressLoading = fragmentLoadingAndSuccessProgressLoading;
    this.loadingContainer = loadingContainer;
  }
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLoadingAndSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root is neither attached nor given layout params by a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLoadingAndSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is forced to false so inflate returns the layout's RelativeLayout root, which
    // bind needs, rather than parent. parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_loading_and_success, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLoadingAndSuccessBinding bind(@NonNull View rootView) {
    // Holds the ID of the lookup in progress. After a break, it names the missing view.
    int id;
    missingId: {
      id = R.id.fragment_loading_and_success_layout_images_center;
      LinearLayout fragmentLoadingAndSuccessLayoutImagesCenter = ViewBindings.findChildViewById(rootView, id);
      if (fragmentLoadingAndSuccessLayoutImagesCenter == null) {
        break missingId;
      }

      id = R.id.fragment_loading_and_success_layout_success_iv;
      ImageView fragmentLoadingAndSuccessLayoutSuccessIv = ViewBindings.findChildViewById(rootView, id);
      if (fragmentLoadingAndSuccessLayoutSuccessIv == null) {
        break missingId;
      }

      id = R.id.fragment_loading_and_success_layout_success_subtitle_tv;
      TextView fragmentLoadingAndSuccessLayoutSuccessSubtitleTv = ViewBindings.findChildViewById(rootView, id);
      if (fragmentLoadingAndSuccessLayoutSuccessSubtitleTv == null) {
        break missingId;
      }

      id = R.id.fragment_loading_and_success_layout_success_tv;
      TextView fragmentLoadingAndSuccessLayoutSuccessTv = ViewBindings.findChildViewById(rootView, id);
      if (fragmentLoadingAndSuccessLayoutSuccessTv == null) {
        break missingId;
      }

      id = R.id.fragment_loading_and_success_progress_loading;
      // Last child lookup. If it passes, all five children are non-null.
      ProgressBar fragmentLoadingAndSuccessProgressLoading = ViewBindings.findChildViewById(rootView, id);
      if (fragmentLoadingAndSuccessProgressLoading == null) {
        break missingId;
      }

      // The root layout itself is the loading container.
      RelativeLayout loadingContainer = (RelativeLayout) rootView;

      // Both RelativeLayout arguments come from the one root. The cast that fills loadingContainer
      // already throws ClassCastException for another root type, before this call is reached.
      return new FragmentLoadingAndSuccessBinding((RelativeLayout) rootView,
          fragmentLoadingAndSuccessLayoutImagesCenter, fragmentLoadingAndSuccessLayoutSuccessIv,
          fragmentLoadingAndSuccessLayoutSuccessSubtitleTv,
          fragmentLoadingAndSuccessLayoutSuccessTv, fragmentLoadingAndSuccessProgressLoading,
          loadingContainer);
    }
    // For example, a missing spinner yields "Missing required view with ID:
    // package:id/fragment_loading_and_success_progress_loading".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
