/*
 * Binds the fragment_calendar_day_view layout: a FrameLayout root holding three TextViews, an
 * ImageView, a LinearLayout container and an AppCompatTextView. The inflate overloads create the
 * tree and pass it to bind. bind checks the six children in a fixed order and builds the binding
 * only if every lookup succeeds; the first failure ends in a NullPointerException naming that
 * child's id.
 */
package com.mivonex.hemophilia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBindings;

import com.mivonex.hemophilia.R;

public final class FragmentCalendarDayViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView calBody;

  @NonNull
  public final ImageView calImg;

  @NonNull
  public final TextView calTitle;

  /**
   * A LinearLayout child found by R.id.container, separate from the FrameLayout root.
   */
  @NonNull
  public final LinearLayout container;

  /**
   * Typed as AppCompatTextView, so the view under R.id.records_empty must be that class or a
   * subclass of it.
   */
  @NonNull
  public final AppCompatTextView recordsEmpty;

  @NonNull
  public final TextView sendButton;

  /**
   * Private; instances come only from bind, after all six lookups have succeeded.
   */
  private FragmentCalendarDayViewBinding(@NonNull FrameLayout rootView, @NonNull TextView calBody,
      @NonNull ImageView calImg, @NonNull TextView calTitle, @NonNull LinearLayout container,
      @NonNull AppCompatTextView recordsEmpty, @NonNull TextView sendButton) {
    this.rootView = rootView;
    this.calBody = calBody;
    this.calImg = calImg;
    this.calTitle = calTitle;
    this.container = container;
    this.recordsEmpty = recordsEmpty;
    this.sendButton = sendButton;
  }

  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCalendarDayViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCalendarDayViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so the result is the layout root rather than the parent,
    // which bind requires.
    View root = inflater.inflate(R.layout.fragment_calendar_day_view, parent, false);
    // Passing true with a null parent throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCalendarDayViewBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by name.
    int id;
    missingId: {
      id = R.id.cal_body;
      TextView calBody = ViewBindings.findChildViewById(rootView, id);
      if (calBody == null) {
        break missingId;
      }

      id = R.id.cal_img;
      ImageView calImg = ViewBindings.findChildViewById(rootView, id);
      if (calImg == null) {
        break missingId;
      }

      id = R.id.cal_title;
      TextView calTitle = ViewBindings.findChildViewById(rootView, id);
      if (calTitle == null) {
        break missingId;
      }

      // If both container and send_button are missing, id is R.id.container when the break
      // happens, so only container is reported.
      id = R.id.container;
      LinearLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.records_empty;
      // The generic result is cast on assignment, so a view of another class under this id throws
      // ClassCastException rather than returning null.
      AppCompatTextView recordsEmpty = ViewBindings.findChildViewById(rootView, id);
      if (recordsEmpty == null) {
        break missingId;
      }

      id = R.id.send_button;
      TextView sendButton = ViewBindings.findChildViewById(rootView, id);
      if (sendButton == null) {
        break missingId;
      }

      // The root must be a FrameLayout, or the cast throws ClassCastException.
      return new FragmentCalendarDayViewBinding((FrameLayout) rootView, calBody, calImg, calTitle,
          container, recordsEmpty, sendButton);
    }
    String missingId2 = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId2));
  }
}
