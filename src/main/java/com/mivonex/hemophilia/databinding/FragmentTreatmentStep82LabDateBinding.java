/*
 * Binds the fragment_treatment_step82_lab_date layout, rooted in a LinearLayout, to eight required
 * children: a CalendarView, a separator, question and tooltip texts, an icon, an HPButton, a skip
 * text and a view with id space. Callers either use an inflate overload or pass an existing root
 * to bind, and both paths end in bind. bind performs all eight lookups before constructing the
 * binding. The lookup order decides which id is reported when several children are missing.
 */
package com.mivonex.hemophilia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CalendarView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mivonex.hemophilia.R;
import com.mivonex.hemophilia.utils.views.HPButton;

public final class FragmentTreatmentStep82LabDateBinding implements ViewBinding {
  /**
   * Private, with getRoot narrowing the return type to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CalendarView calendar;

  @NonNull
  public final View fragmentTreatmentStep82LineSeparator;

  @NonNull
  public final TextView fragmentTreatmentStep82Question;

  @NonNull
  public final TextView fragmentTreatmentStep82Tooltip;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final HPButton next;

  @NonNull
  public final TextView skip;

  /**
   * Held as a plain View, so the binding only requires that a child with this id exists, not any
   * particular widget type.
   */
  @NonNull
  public final View space;

  private FragmentTreatmentStep82LabDateBinding(@NonNull LinearLayout rootView,
      @NonNull CalendarView calendar, @NonNull View fragmentTreatmentStep82LineSeparator,
      @NonNull TextView fragmentTreatmentStep82Question,
      @NonNull TextView fragmentTreatmentStep82Tooltip, @NonNull ImageView icon,
      @NonNull HPButton next, @NonNull TextView skip, @NonNull View space) {
    this.rootView = rootView;
    this.calendar = calendar;
    this.fragmentTreatmentStep82LineSeparator = fragmentTreatmentStep82LineSeparator;
    this.fragmentTreatmentStep82Question = fragmentTreatmentStep82Question;
    this.fragmentTreatmentStep82Tooltip = fragmentTreatmentStep82Tooltip;
    this.icon = icon;
    this.next = next;
    this.skip = skip;
    this.space = space;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * No parent, so there are no parent layout params and no attaching; the caller places getRoot()
   * itself.
   */
  @NonNull
  public static FragmentTreatmentStep82LabDateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Layout params come from parent when one is given, but attaching is left to addView; that call
   * runs only when attachToParent is true and fails on a null parent.
   */
  @NonNull
  public static FragmentTreatmentStep82LabDateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_treatment_step82_lab_date, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTreatmentStep82LabDateBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported.
    int id;
    missingId: {
      id = R.id.calendar;
      CalendarView calendar = ViewBindings.findChildViewById(rootView, id);
      if (calendar == null) {
        break missingId;
      }

      // These ids spell the step as 8_2 while the field names use 82, so searching the layout for
      // the field names will not find them.
      id = R.id.fragment_treatment_step8_2_line_separator;
      View fragmentTreatmentStep82LineSeparator = ViewBindings.findChildViewById(rootView, id);
      if (fragmentTreatmentStep82LineSeparator == null) {
        break missingId;
      }

      id = R.id.fragment_treatment_step8_2_question;
      TextView fragmentTreatmentStep82Question = ViewBindings.findChildViewById(rootView, id);
      if (fragmentTreatmentStep82Question == null) {
        break missingId;
      }

      id = R.id.fragment_treatment_step8_2_tooltip;
      TextView fragmentTreatmentStep82Tooltip = ViewBindings.findChildViewById(rootView, id);
      if (fragmentTreatmentStep82Tooltip == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.next;
      HPButton next = ViewBindings.findChildViewById(rootView, id);
      if (next == null) {
        break missingId;
      }

      id = R.id.skip;
      // The result is cast to TextView on assignment, so a child with this id of another view type
      // throws ClassCastException rather than taking the missing-id path.
      TextView skip = ViewBindings.findChildViewById(rootView, id);
      if (skip == null) {
        break missingId;
      }

      id = R.id.space;
      View space = ViewBindings.findChildViewById(rootView, id);
      if (space == null) {
        break missingId;
      }

      return new FragmentTreatmentStep82LabDateBinding((LinearLayout) rootView, calendar,
          fragmentTreatmentStep82LineSeparator, fragmentTreatmentStep82Question,
          fragmentTreatmentStep82Tooltip, icon, next, skip, space);
    }
    // Reached only by a break, with id holding the last one assigned: for example R.id.skip when
    // the calendar, separator, question, tooltip, icon and next were found but skip was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
