/*
 * Binds activity_screen_slide, whose root is itself the ViewPager. No child lookup is done, and
 * the pager field and the private root refer to the same object.
 */
package com.mivonex.hemophilia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import com.mivonex.hemophilia.R;

public final class ActivityScreenSlideBinding {
  @NonNull
  private final ViewPager rootView;

  @NonNull
  public final ViewPager pager;

  private ActivityScreenSlideBinding(@NonNull ViewPager rootView, @NonNull ViewPager pager) {
    this.rootView = rootView;
    this.pager = pager;
  }

  @NonNull
  public View getRoot() {
    return getRootLayout();
  }

  @NonNull
  public ViewPager getRootLayout() {
    return rootView;
  }

  @NonNull
  public static ActivityScreenSlideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityScreenSlideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the root is the pager itself; attachToParent set to true needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.activity_screen_slide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityScreenSlideBinding bind(@NonNull View rootView) {
    // The only failures here are this explicit null check and the ViewPager cast below, which
    // throws ClassCastException if the layout root has another class.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    ViewPager pager = (ViewPager) rootView;

    return new ActivityScreenSlideBinding((ViewPager) rootView, pager);
  }
}
