/*
 * Gives typed, final references to the views of the activity_how_monitoring_works layout: an
 * image, a heading, four point layouts, one point text, four bullet text views and a toolbar.
 * Callers get an instance from either inflate overload, which always goes through bind, or from
 * bind on an existing view tree. bind looks up twelve children in a fixed order and stops at the
 * first missing one, so an instance is either complete or never built. The root is a
 * RelativeLayout returned by getRoot.
 */
package com.mivonex.hemophilia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;

import com.mivonex.hemophilia.R;

import androidx.viewbinding.ViewBindings;

/**
 * The constructor is private, so bind is the single way to make an instance.
 */
public final class ActivityHowMonitoringWorksBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView activityHowMonitoringWorksIv;

  @NonNull
  public final RelativeLayout activityHowMonitoringWorksLayoutPoint1;

  @NonNull
  public final RelativeLayout activityHowMonitoringWorksLayoutPoint2;

  @NonNull
  public final RelativeLayout activityHowMonitoringWorksLayoutPoint3;

  @NonNull
  public final RelativeLayout activityHowMonitoringWorksLayoutPoint4;

  @NonNull
  public final TextView activityHowMonitoringWorksTvHead;

  /**
   * Only point 1 has a text view field here; the other points expose just their layout and bullet.
   */
  @NonNull
  public final TextView activityHowMonitoringWorksTvPoint1;

  @NonNull
  public final TextView bulletPoint1;

  @NonNull
  public final TextView bulletPoint2;

  @NonNull
  public final TextView bulletPoint3;

  @NonNull
  public final TextView bulletPoint4;

  /**
   * An AppCompat Toolbar, so the cast in bind fails if the layout places a framework Toolbar under
   * this id.
   */
  @NonNull
  public final Toolbar toolbar;

  /**
   * Stores each reference unchanged, because bind has already rejected any null.
   */
  private ActivityHowMonitoringWorksBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView activityHowMonitoringWorksIv,
      @NonNull RelativeLayout activityHowMonitoringWorksLayoutPoint1,
      @NonNull RelativeLayout activityHowMonitoringWorksLayoutPoint2,
      @NonNull RelativeLayout activityHowMonitoringWorksLayoutPoint3,
      @NonNull RelativeLayout activityHowMonitoringWorksLayoutPoint4,
      @NonNull TextView activityHowMonitoringWorksTvHead,
      @NonNull TextView activityHowMonitoringWorksTvPoint1, @NonNull TextView bulletPoint1,
      @NonNull TextView bulletPoint2, @NonNull TextView bulletPoint3, @NonNull TextView bulletPoint4,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.activityHowMonitoringWorksIv = activityHowMonitoringWorksIv;
    this.activityHowMonitoringWorksLayoutPoint1 = activityHowMonitoringWorksLayoutPoint1;
    this.activityHowMonitoringWorksLayoutPoint2 = activityHowMonitoringWorksLayoutPoint2;
    this.activityHowMonitoringWorksLayoutPoint3 = activityHowMonitoringWorksLayoutPoint3;
    this.activityHowMonitoringWorksLayoutPoint4 = activityHowMonitoringWorksLayoutPoint4;
    this.activityHowMonitoringWorksTvHead = activityHowMonitoringWorksTvHead;
    this.activityHowMonitoringWorksTvPoint1 = activityHowMonitoringWorksTvPoint1;
    this.bulletPoint1 = bulletPoint1;
    this.bulletPoint2 = bulletPoint2;
    this.bulletPoint3 = bulletPoint3;
    this.bulletPoint4 = bulletPoint4;
    this.toolbar = toolbar;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so no parent is available to build layout params for the root.
   */
  @NonNull
  public static ActivityHowMonitoringWorksBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHowMonitoringWorksBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never passed to the inflater. The root is added to parent by the explicit
    // addView below, which needs parent to be non-null.
    View root = inflater.inflate(R.layout.activity_how_monitoring_works, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHowMonitoringWorksBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so the error names the missing one.
    int id;
    missingId: {
      // Lookups run in this order, and the first null ends the block and skips the rest.
      id = R.id.activity_how_monitoring_works_iv;
      ImageView activityHowMonitoringWorksIv = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (activityHowMonitoringWorksIv == null) {
        break missingId;
      }

      // The four point layouts are checked one by one. For example, if point3 is missing, points 1
      // and 2 were found, id holds the point3 id and the error names it.
      id = R.id.activity_how_monitoring_works_layout_point1;
      RelativeLayout activityHowMonitoringWorksLayoutPoint1 = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (activityHowMonitoringWorksLayoutPoint1 == null) {
        break missingId;
      }

      id = R.id.activity_how_monitoring_works_layout_point2;
      RelativeLayout activityHowMonitoringWorksLayoutPoint2 = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (activityHowMonitoringWorksLayoutPoint2 == null) {
        break missingId;
      }

      id = R.id.activity_how_monitoring_works_layout_point3;
      RelativeLayout activityHowMonitoringWorksLayoutPoint3 = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (activityHowMonitoringWorksLayoutPoint3 == null) {
        break missingId;
      }

      id = R.id.activity_how_monitoring_works_layout_point4;
      RelativeLayout activityHowMonitoringWorksLayoutPoint4 = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (activityHowMonitoringWorksLayoutPoint4 == null) {
        break missingId;
      }

      id = R.id.activity_how_monitoring_works_tv_head;
      TextView activityHowMonitoringWorksTvHead = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (activityHowMonitoringWorksTvHead == null) {
        break missingId;
      }

      id = R.id.activity_how_monitoring_works_tv_point1;
      TextView activityHowMonitoringWorksTvPoint1 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (activityHowMonitoringWorksTvPoint1 == null) {
        break missingId;
      }

      id = R.id.bullet_point1;
      TextView bulletPoint1 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (bulletPoint1 == null) {
        break missingId;
      }

      id = R.id.bullet_point2;
      TextView bulletPoint2 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (bulletPoint2 == null) {
        break missingId;
      }

      id = R.id.bullet_point3;
      TextView bulletPoint3 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (bulletPoint3 == null) {
        break missingId;
      }

      id = R.id.bullet_point4;
      TextView bulletPoint4 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (bulletPoint4 == null) {
        break missingId;
      }

      // Last lookup: reaching the return below means all twelve children exist.
      id = R.id.toolbar;
      Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The root cast can still throw ClassCastException if the layout's root is not a
      // RelativeLayout.
      return new ActivityHowMonitoringWorksBinding((RelativeLayout) rootView,
          activityHowMonitoringWorksIv, activityHowMonitoringWorksLayoutPoint1,
          activityHowMonitoringWorksLayoutPoint2, activityHowMonitoringWorksLayoutPoint3,
          activityHowMonitoringWorksLayoutPoint4, activityHowMonitoringWorksTvHead,
          activityHowMonitoringWorksTvPoint1, bulletPoint1, bulletPoint2, bulletPoint3, bulletPoint4,
          toolbar);
    }
    // Converts the integer id left at the break into its resource name, so the message names the
    // view rather than giving a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
