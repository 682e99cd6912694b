/*
 * Binds the fragment_treatment_step8_start_date layout, whose root must be a LinearLayout, to
 * seven required children: a CalendarView, a separator, a question, an icon, an HPButton, a skip
 * text and a view with id space. Both inflate overloads build the tree from that layout and feed
 * the root into bind, and bind can also be given a root created elsewhere. bind looks each child
 * up in a fixed order and builds the object only after all seven are found, so no field is ever
 * null.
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

public final class FragmentTreatmentStep8StartDateBinding implements ViewBinding {
  /**
   * Private; getRoot returns it typed as LinearLayout, which the cast in bind guarantees.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CalendarView calendar;

  @NonNull
  public final View fragmentTreatmentStep8LineSeparator;

  @NonNull
  public final TextView fragmentTreatmentStep8Question;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final HPButton next;

  @NonNull
  public final TextView skip;

  @NonNull
  public final View space;

  private FragmentTreatmentStep8StartDateBinding(@NonNull LinearLayout rootView,
      @NonNull CalendarView calendar, @NonNull View fragmentTreatmentStep8LineSeparator,
      @NonNull TextView fragmentTreatmentStep8Question, @NonNull ImageView icon,
      @NonNull HPButton next, @NonNull TextView skip, @NonNull View space) {
    this.rootView = rootView;
    this.calendar = calendar;
    this.fragmentTreatmentStep8LineSeparator = fragmentTreatmentStep8LineSeparator;
    this.fragmentTreatmentStep8Question = fragmentTreatmentStep8Question;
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
   * Passes a null parent and false, so the root is neither given parent layout params nor
   * attached.
   */
  @NonNull
  public static FragmentTreatmentStep8StartDateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent is never passed to the inflater; addView applies it after inflation. The root
   * is therefore attached before bind checks it, and it stays attached if bind throws.
   */
  @NonNull
  public static FragmentTreatmentStep8StartDateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_treatment_step8_start_date, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTreatmentStep8StartDateBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported.
    int id;
    // Each failed lookup breaks out with id still set to that child's id; reaching the return
    // means none failed.
    missingId: {
      // calendar, icon, next, skip and space are ids also used by the step82 layout; each bind
      // searches only its own root, so the two bindings never pick up each other's views.
      id = R.id.calendar;
      CalendarView calendar = ViewBindings.findChildViewById(rootView, id);
      if (calendar == null) {
        break missingId;
      }

      id = R.id.fragment_treatment_step8_line_separator;
      View fragmentTreatmentStep8LineSeparator = ViewBindings.findChildViewById(rootView, id);
      if (fragmentTreatmentStep8LineSeparator == null) {
        break missingId;
      }

      id = R.id.fragment_treatment_step8_question;
      TextView fragmentTreatmentStep8Question = ViewBindings.findChildViewById(rootView, id);
      if (fragmentTreatmentStep8Question == null) {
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
      TextView skip = ViewBindings.findChildViewById(rootView, id);
      if (skip == null) {
        break missingId;
      }

      id = R.id.space;
      View space = ViewBindings.findChildViewById(rootView, id);
      if (space == null) {
        break missingId;
      }

      // The cast to LinearLayout comes last, so a root of another type fails only after every
      // child was found.
      return new FragmentTreatmentStep8StartDateBinding((LinearLayout) rootView, calendar,
          fragmentTreatmentStep8LineSeparator, fragmentTreatmentStep8Question, icon, next, skip,
          space);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
