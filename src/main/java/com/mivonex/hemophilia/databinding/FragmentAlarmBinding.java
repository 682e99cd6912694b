/*
 * Holds typed references to the twelve child views of the fragment_alarm layout, which sit under a
 * LinearLayout root. The inflate overloads build the view tree and then call bind. bind finds each
 * child by id in a fixed order and builds the holder only if all twelve are present. Otherwise it
 * throws a NullPointerException carrying the resource name of the first id that was not found, so
 * a caller never receives a holder with a null field.
 */
package com.mivonex.hemophilia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;

import com.mivonex.hemophilia.R;

import androidx.viewbinding.ViewBindings;

public final class FragmentAlarmBinding {
  /**
   * The root is private and reached through getRoot, while every other field is public and final
   * and is set once in the constructor.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout alarmConfigurationContainer;

  @NonNull
  public final ImageView alarmConfigurationIcon;

  @NonNull
  public final TextView alarmConfigurationLabel;

  @NonNull
  public final LinearLayout alarmContainer;

  @NonNull
  public final View alarmFragmentBottomLine;

  @NonNull
  public final LinearLayout alarmScheduleContainer;

  @NonNull
  public final TextView alarmScheduleLabel;

  @NonNull
  public final RelativeLayout alarmTypeContainer;

  @NonNull
  public final TextView alarmTypeLabel;

  @NonNull
  public final SwitchCompat alarmTypeToggle;

  @NonNull
  public final View fragmentAlarmLineSeparatorHead;

  @NonNull
  public final TextView fragmentAlarmTvTitleConfigurationLabel;

  /**
   * Private, so instances come only from bind, which passes a non-null view for every argument.
   */
  private FragmentAlarmBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout alarmConfigurationContainer,
      @NonNull ImageView alarmConfigurationIcon, @NonNull TextView alarmConfigurationLabel,
      @NonNull LinearLayout alarmContainer, @NonNull View alarmFragmentBottomLine,
      @NonNull LinearLayout alarmScheduleContainer, @NonNull TextView alarmScheduleLabel,
      @NonNull RelativeLayout alarmTypeContainer, @NonNull TextView alarmTypeLabel,
      @NonNull SwitchCompat alarmTypeToggle, @NonNull View fragmentAlarmLineSeparatorHead,
      @NonNull TextView fragmentAlarmTvTitleConfigurationLabel) {
    this.rootView = rootView;
    this.alarmConfigurationContainer = alarmConfigurationContainer;
    this.alarmConfigurationIcon = alarmConfigurationIcon;
    this.alarmConfigurationLabel = alarmConfigurationLabel;
    this.alarmContainer = alarmContainer;
    this.alarmFragmentBottomLine = alarmFragmentBottomLine;
    this.alarmScheduleContainer = alarmScheduleContainer;
    this.alarmScheduleLabel = alarmScheduleLabel;
    this.alarmTypeContainer = alarmTypeContainer;
    this.alarmTypeLabel = alarmTypeLabel;
    this.alarmTypeToggle = alarmTypeToggle;
    this.fragmentAlarmLineSeparatorHead = fragmentAlarmLineSeparatorHead;
    this.fragmentAlarmTvTitleConfigurationLabel = fragmentAlarmTvTitleConfigurationLabel;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAlarmBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAlarmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so the parent, when given, only supplies layout parameters.
    // attachToParent adds the view afterwards and needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_alarm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAlarmBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup assigns id first, and a null result breaks out of this labeled block with id
    // still holding the missing view's id. For example, if the layout lacks alarm_type_toggle, the
    // first nine lookups succeed, the tenth breaks, and the message names alarm_type_toggle.
    missingId: {
      id = R.id.alarm_configuration_container;
      RelativeLayout alarmConfigurationContainer = ViewBindings.findChildViewById(rootView, id);
      if (alarmConfigurationContainer == null) {
        break missingId;
      }

      id = R.id.alarm_configuration_icon;
      ImageView alarmConfigurationIcon = ViewBindings.findChildViewById(rootView, id);
      if (alarmConfigurationIcon == null) {
        break missingId;
      }

      id = R.id.alarm_configuration_label;
      TextView alarmConfigurationLabel = ViewBindings.findChildViewById(rootView, id);
      if (alarmConfigurationLabel == null) {
        break missingId;
      }

      id = R.id.alarm_container;
      LinearLayout alarmContainer = ViewBindings.findChildViewById(rootView, id);
      if (alarmContainer == null) {
        break missingId;
      }

      id = R.id.alarm_fragment_bottom_line;
      // Typed as plain View, so any view class carrying this id is accepted here.
      View alarmFragmentBottomLine = ViewBindings.findChildViewById(rootView, id);
      if (alarmFragmentBottomLine == null) {
        break missingId;
      }

      id = R.id.alarm_schedule_container;
      LinearLayout alarmScheduleContainer = ViewBindings.findChildViewById(rootView, id);
      if (alarmScheduleContainer == null) {
        break missingId;
      }

      id = R.id.alarm_schedule_label;
      TextView alarmScheduleLabel = ViewBindings.findChildViewById(rootView, id);
      if (alarmScheduleLabel == null) {
        break missingId;
      }

      id = R.id.alarm_type_container;
      RelativeLayout alarmTypeContainer = ViewBindings.findChildViewById(rootView, id);
      if (alarmTypeContainer == null) {
        break missingId;
      }

      id = R.id.alarm_type_label;
      TextView alarmTypeLabel = ViewBindings.findChildViewById(rootView, id);
      if (alarmTypeLabel == null) {
        break missingId;
      }

      id = R.id.alarm_type_toggle;
      SwitchCompat alarmTypeToggle = ViewBindings.findChildViewById(rootView, id);
      if (alarmTypeToggle == null) {
        break missingId;
      }

      id = R.id.fragment_alarm_line_separator_head;
      View fragmentAlarmLineSeparatorHead = ViewBindings.findChildViewById(rootView, id);
      if (fragmentAlarmLineSeparatorHead == null) {
        break missingId;
      }

      id = R.id.fragment_alarm_tv_title_configuration_label;
      TextView fragmentAlarmTvTitleConfigurationLabel = ViewBindings.findChildViewById(rootView, id);
      if (fragmentAlarmTvTitleConfigurationLabel == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new FragmentAlarmBinding((LinearLayout) rootView, alarmConfigurationContainer,
          alarmConfigurationIcon, alarmConfigurationLabel, alarmContainer, alarmFragmentBottomLine,
          alarmScheduleContainer, alarmScheduleLabel, alarmTypeContainer, alarmTypeLabel,
          alarmTypeToggle, fragmentAlarmLineSeparatorHead, fragmentAlarmTvTitleConfigurationLabel);
    }
    // Reached only through a break. getResourceName turns the numeric id into its
    // package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
