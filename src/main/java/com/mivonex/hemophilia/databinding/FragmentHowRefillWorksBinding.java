/*
 * Binds the fragment_how_refill_works layout, whose root must be a ScrollView, to one ImageView
 * and one TextView. bind finds both ids in order and throws a NullPointerException naming the
 * first one that is missing. The inflate overloads build the tree and pass its root to bind.
 */
package com.mivonex.hemophilia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mivonex.hemophilia.R;

public final class FragmentHowRefillWorksBinding implements ViewBinding {
  /**
   * The field names follow the ids' own names, activity_how_monitoring_works_iv and
   * activity_how_monitoring_works_tv_head, not the name of this layout.
   */
  @NonNull
  public final ImageView activityHowMonitoringWorksIv;

  @NonNull
  public final TextView activityHowMonitoringWorksTvHead;

  @NonNull
  private final ScrollView rootView;

  private FragmentHowRefillWorksBinding(@NonNull ScrollView rootView,
      @NonNull ImageView activityHowMonitoringWorksIv,
      @NonNull TextView activityHowMonitoringWorksTvHead) {
    this.rootView = rootView;
    this.activityHowMonitoringWorksIv = activityHowMonitoringWorksIv;
    this.activityHowMonitoringWorksTvHead = activityHowMonitoringWorksTvHead;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHowRefillWorksBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates without attaching so the layout root is bound, then adds it to the parent when
   * attachToParent is true. A null parent in that case throws at addView.
   */
  @NonNull
  public static FragmentHowRefillWorksBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_how_refill_works, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * If activity_how_monitoring_works_iv were missing, the first lookup breaks out at once, and the
   * message names that id even when the TextView is missing too.
   */
  @NonNull
  public static FragmentHowRefillWorksBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.activity_how_monitoring_works_iv;
      ImageView activityHowMonitoringWorksIv = ViewBindings.findChildViewById(rootView, id);
      if (activityHowMonitoringWorksIv == null) {
        break missingId;
      }

      id = R.id.activity_how_monitoring_works_tv_head;
      TextView activityHowMonitoringWorksTvHead = ViewBindings.findChildViewById(rootView, id);
      if (activityHowMonitoringWorksTvHead == null) {
        break missingId;
      }

      // Throws ClassCastException if rootView is not a ScrollView.
      return new FragmentHowRefillWorksBinding((ScrollView) rootView, activityHowMonitoringWorksIv,
          activityHowMonitoringWorksTvHead);
    }
    // Reached only through a break; id still holds the id that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
