/*
 * Holds direct, typed references to the views of the fragment_calendar_month_view layout: a
 * GridView, a controls LinearLayout, a month-name TextView, previous and next Buttons, and seven
 * TextViews d0Label to d6Label. Both inflate overloads end in bind, and a caller can also pass
 * bind a root that was inflated elsewhere. bind looks up the twelve children by id in alphabetical
 * order of id name. It builds the instance only when every one is found, and otherwise throws
 * naming the first id that failed.
 */
package com.mivonex.hemophilia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mivonex.hemophilia.R;

public final class FragmentCalendarMonthViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final GridView calendar;

  @NonNull
  public final LinearLayout calendarControls;

  @NonNull
  public final TextView calendarMonthname;

  @NonNull
  public final Button calendarNext;

  @NonNull
  public final Button calendarPrevious;

  @NonNull
  public final TextView d0Label;

  @NonNull
  public final TextView d1Label;

  @NonNull
  public final TextView d2Label;

  @NonNull
  public final TextView d3Label;

  @NonNull
  public final TextView d4Label;

  @NonNull
  public final TextView d5Label;

  @NonNull
  public final TextView d6Label;

  /**
   * Private so that bind is the only way to get an instance, which means each public field already
   * holds a found view when a caller sees the object.
   */
  private FragmentCalendarMonthViewBinding(@NonNull LinearLayout rootView,
      @NonNull GridView calendar, @NonNull LinearLayout calendarControls,
      @NonNull TextView calendarMonthname, @NonNull Button calendarNext,
      @NonNull Button calendarPrevious, @NonNull TextView d0Label, @NonNull TextView d1Label,
      @NonNull TextView d2Label, @NonNull TextView d3Label, @NonNull TextView d4Label,
      @NonNull TextView d5Label, @NonNull TextView d6Label) {
    this.rootView = rootView;
    this.calendar = calendar;
    this.calendarControls = calendarControls;
    this.calendarMonthname = calendarMonthname;
    this.calendarNext = calendarNext;
    this.calendarPrevious = calendarPrevious;
    this.d0Label = d0Label;
    this.d1Label = d1Label;
    this.d2Label = d2Label;
    this.d3Label = d3Label;
    this.d4Label = d4Label;
    this.d5Label = d5Label;
    this.d6Label = d6Label;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCalendarMonthViewBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout params from a container and is left
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCalendarMonthViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here because LayoutInflater.inflate returns the parent, not the
    // new view, when it attaches, and bind must receive the layout root itself; parent still
    // serves to build layout params.
    View root = inflater.inflate(R.layout.fragment_calendar_month_view, parent, false);
    if (attachToParent) {
      // A non-null parent is required whenever attachToParent is true, or addView throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCalendarMonthViewBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.calendar;
      // The generic result is cast at this assignment, so a view that has this id but is not a
      // GridView throws ClassCastException instead of reaching the missing-view path.
      GridView calendar = ViewBindings.findChildViewById(rootView, id);
      if (calendar == null) {
        break missingId;
      }

      id = R.id.calendar_controls;
      LinearLayout calendarControls = ViewBindings.findChildViewById(rootView, id);
      if (calendarControls == null) {
        break missingId;
      }

      id = R.id.calendar_monthname;
      TextView calendarMonthname = ViewBindings.findChildViewById(rootView, id);
      if (calendarMonthname == null) {
        break missingId;
      }

      id = R.id.calendar_next;
      Button calendarNext = ViewBindings.findChildViewById(rootView, id);
      if (calendarNext == null) {
        break missingId;
      }

      id = R.id.calendar_previous;
      Button calendarPrevious = ViewBindings.findChildViewById(rootView, id);
      if (calendarPrevious == null) {
        break missingId;
      }

      id = R.id.d0_label;
      TextView d0Label = ViewBindings.findChildViewById(rootView, id);
      if (d0Label == null) {
        break missingId;
      }

      id = R.id.d1_label;
      TextView d1Label = ViewBindings.findChildViewById(rootView, id);
      if (d1Label == null) {
        break missingId;
      }

      id = R.id.d2_label;
      TextView d2Label = ViewBindings.findChildViewById(rootView, id);
      if (d2Label == null) {
        break missingId;
      }

      id = R.id.d3_label;
      TextView d3Label = ViewBindings.findChildViewById(rootView, id);
      if (d3Label == null) {
        break missingId;
      }

      id = R.id.d4_label;
      TextView d4Label = ViewBindings.findChildViewById(rootView, id);
      if (d4Label == null) {
        break missingId;
      }

      id = R.id.d5_label;
      TextView d5Label = ViewBindings.findChildViewById(rootView, id);
      if (d5Label == null) {
        break missingId;
      }

      id = R.id.d6_label;
      TextView d6Label = ViewBindings.findChildViewById(rootView, id);
      if (d6Label == null) {
        break missingId;
      }

      return new FragmentCalendarMonthViewBinding((LinearLayout) rootView, calendar, calendarControls,
          calendarMonthname, calendarNext, calendarPrevious, d0Label, d1Label, d2Label, d3Label,
          d4Label, d5Label, d6Label);
    }
    // Reached only through a break, with id still holding the lookup that failed; for an absent
    // previous button the message ends in id/calendar_previous.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
