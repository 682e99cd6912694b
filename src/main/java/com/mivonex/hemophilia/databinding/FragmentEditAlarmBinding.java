/*
 * Wraps the views of the fragment_edit_alarm layout in one object with a typed, final field per
 * view, so callers reach them without repeated lookups. Both inflate overloads create the layout
 * detached, add it to a parent only on request, and end in bind, which also serves a view inflated
 * elsewhere. bind finds 27 required views by id in a fixed order and passes them to the private
 * constructor. If one is absent, it stops at the first gap and throws a NullPointerException
 * naming that id, so a binding never exists with a null field.
 */
package com.mivonex.hemophilia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mivonex.hemophilia.R;
import com.mivonex.hemophilia.ui.components.DecimalEditText;

/**
 * Implements ViewBinding with getRoot narrowed to LinearLayout; fields are assigned once in the
 * constructor, so a binding keeps pointing at the same view instances for its whole life.
 */
public final class FragmentEditAlarmBinding implements ViewBinding {
  /**
   * The layout's top view; it is never looked up by id, because bind receives it directly and
   * casts it.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Fields run in alphabetical order of name, and the constructor parameters and the lookups in
   * bind keep that same order.
   */
  @NonNull
  public final TextView alarmFrequency;

  @NonNull
  public final TextView alarmFrequencyTvTitle;

  @NonNull
  public final LinearLayout alarmPeriodic;

  @NonNull
  public final DecimalEditText alarmPeriodicDose;

  @NonNull
  public final TextView alarmRegimen;

  @NonNull
  public final TextView alarmRegimenTvTitle;

  @NonNull
  public final FrameLayout alarmStartingTimeFragmentHolder;

  @NonNull
  public final FrameLayout alarmTimeWeekdayFragmentHolder;

  @NonNull
  public final FrameLayout alarmTimeWeekendFragmentHolder;

  @NonNull
  public final LinearLayout alarmTimes;

  @NonNull
  public final LinearLayout alarmWeek;

  /**
   * The week fields form seven DecimalEditText and TextView title pairs, First through Sixth plus
   * Last, so alphabetical order scatters them here and in bind.
   */
  @NonNull
  public final DecimalEditText alarmWeekFifth;

  @NonNull
  public final TextView alarmWeekFifthTvTitle;

  @NonNull
  public final DecimalEditText alarmWeekFirst;

  @NonNull
  public final TextView alarmWeekFirstTvTitle;

  @NonNull
  public final DecimalEditText alarmWeekFourth;

  @NonNull
  public final TextView alarmWeekFourthTvTitle;

  @NonNull
  public final DecimalEditText alarmWeekLast;

  @NonNull
  public final TextView alarmWeekLastTvTitle;

  @NonNull
  public final DecimalEditText alarmWeekSecond;

  @NonNull
  public final TextView alarmWeekSecondTvTitle;

  @NonNull
  public final DecimalEditText alarmWeekSixth;

  @NonNull
  public final TextView alarmWeekSixthTvTitle;

  @NonNull
  public final DecimalEditText alarmWeekThird;

  @NonNull
  public final TextView alarmWeekThirdTvTitle;

  @NonNull
  public final TextView fragmentEditAlarmTvTitleDose;

  /**
   * A FrameLayout in this layout, whereas the bleed binding maps the same medication_container id
   * to a FragmentContainerView, so each field's type follows its own layout file.
   */
  @NonNull
  public final FrameLayout medicationContainer;

  /**
   * Private, so instances come only from bind after every view was found. Parameters are
   * positional and neighbours often share a type such as TextView, so a reorder still compiles but
   * wires the wrong views unless the call in bind moves with it.
   */
  private FragmentEditAlarmBinding(@NonNull LinearLayout rootView,
      @NonNull TextView alarmFrequency, @NonNull TextView alarmFrequencyTvTitle,
      @NonNull LinearLayout alarmPeriodic, @NonNull DecimalEditText alarmPeriodicDose,
      @NonNull TextView alarmRegimen, @NonNull TextView alarmRegimenTvTitle,
      @NonNull FrameLayout alarmStartingTimeFragmentHolder,
      @NonNull FrameLayout alarmTimeWeekdayFragmentHolder,
      @NonNull FrameLayout alarmTimeWeekendFragmentHolder, @NonNull LinearLayout alarmTimes,
      @NonNull LinearLayout alarmWeek, @NonNull DecimalEditText alarmWeekFifth,
      @NonNull TextView alarmWeekFifthTvTitle, @NonNull DecimalEditText alarmWeekFirst,
      @NonNull TextView alarmWeekFirstTvTitle, @NonNull DecimalEditText alarmWeekFourth,
      @NonNull TextView alarmWeekFourthTvTitle, @NonNull DecimalEditText alarmWeekLast,
      @NonNull TextView alarmWeekLastTvTitle, @NonNull DecimalEditText alarmWeekSecond,
      @NonNull TextView alarmWeekSecondTvTitle, @NonNull DecimalEditText alarmWeekSixth,
      @NonNull TextView alarmWeekSixthTvTitle, @NonNull DecimalEditText alarmWeekThird,
      @NonNull TextView alarmWeekThirdTvTitle, @NonNull TextView fragmentEditAlarmTvTitleDose,
      @NonNull FrameLayout medicationContainer) {
    this.rootView = rootView;
    this.alarmFrequency = alarmFrequency;
    this.alarmFrequencyTvTitle = alarmFrequencyTvTitle;
    this.alarmPeriodic = alarmPeriodic;
    this.alarmPeriodicDose = alarmPeriodicDose;
    this.alarmRegimen = alarmRegimen;
    this.alarmRegimenTvTitle = alarmRegimenTvTitle;
    this.alarmStartingTimeFragmentHolder = alarmStartingTimeFragmentHolder;
    this.alarmTimeWeekdayFragmentHolder = alarmTimeWeekdayFragmentHolder;
    this.alarmTimeWeekendFragmentHolder = alarmTimeWeekendFragmentHolder;
    this.alarmTimes = alarmTimes;
    this.alarmWeek = alarmWeek;
    this.alarmWeekFifth = alarmWeekFifth;
    this.alarmWeekFifthTvTitle = alarmWeekFifthTvTitle;
    this.alarmWeekFirst = alarmWeekFirst;
    this.alarmWeekFirstTvTitle = alarmWeekFirstTvTitle;
    this.alarmWeekFourth = alarmWeekFourth;
    this.alarmWeekFourthTvTitle = alarmWeekFourthTvTitle;
    this.alarmWeekLast = alarmWeekLast;
    this.alarmWeekLastTvTitle = alarmWeekLastTvTitle;
    this.alarmWeekSecond = alarmWeekSecond;
    this.alarmWeekSecondTvTitle = alarmWeekSecondTvTitle;
    this.alarmWeekSixth = alarmWeekSixth;
    this.alarmWeekSixthTvTitle = alarmWeekSixthTvTitle;
    this.alarmWeekThird = alarmWeekThird;
    this.alarmWeekThirdTvTitle = alarmWeekThirdTvTitle;
    this.fragmentEditAlarmTvTitleDose = fragmentEditAlarmTvTitleDose;
    this.medicationContainer = medicationContainer;
  }

  /**
   * Covariant override: callers get the root as a LinearLayout without casting.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with no parent and no attach, so layout_ attributes on the root view have no parent
   * to turn them into layout params.
   */
  @NonNull
  public static FragmentEditAlarmBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEditAlarmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false keeps the returned view as the layout's own root rather than
    // parent, which bind needs; parent is still passed so LayoutInflater can build fitting layout
    // params for that root.
    View root = inflater.inflate(R.layout.fragment_edit_alarm, parent, false);
    // attachToParent true requires a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any view whose hierarchy holds these ids, such as one a fragment inflated itself.
   * rootView must be a LinearLayout, or the cast in the final return throws ClassCastException,
   * and only after every lookup has succeeded.
   */
  @NonNull
  public static FragmentEditAlarmBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    // Labeled block: the return inside it is reached only when all lookups succeed, so control
    // falls past the block only after a break for a missing view. The label and the String local
    // of the same name below sit in separate Java namespaces and do not clash.
    missingId: {
      id = R.id.alarm_frequency;
      // findChildViewById yields null when no view has this id; its generic result is cast to the
      // declared local type, so a view of another class under this id throws ClassCastException
      // here instead of being reported as missing.
      TextView alarmFrequency = ViewBindings.findChildViewById(rootView, id);
      if (alarmFrequency == null) {
        break missingId;
      }

      id = R.id.alarm_frequency_tv_title;
      TextView alarmFrequencyTvTitle = ViewBindings.findChildViewById(rootView, id);
      if (alarmFrequencyTvTitle == null) {
        break missingId;
      }

      id = R.id.alarm_periodic;
      LinearLayout alarmPeriodic = ViewBindings.findChildViewById(rootView, id);
      if (alarmPeriodic == null) {
        break missingId;
      }

      id = R.id.alarm_periodic_dose;
      DecimalEditText alarmPeriodicDose = ViewBindings.findChildViewById(rootView, id);
      if (alarmPeriodicDose == null) {
        break missingId;
      }

      id = R.id.alarm_regimen;
      TextView alarmRegimen = ViewBindings.findChildViewById(rootView, id);
      if (alarmRegimen == null) {
        break missingId;
      }

      id = R.id.alarm_regimen_tv_title;
      TextView alarmRegimenTvTitle = ViewBindings.findChildViewById(rootView, id);
      if (alarmRegimenTvTitle == null) {
        break missingId;
      }

      id = R.id.alarm_starting_time_fragment_holder;
      FrameLayout alarmStartingTimeFragmentHolder = ViewBindings.findChildViewById(rootView, id);
      if (alarmStartingTimeFragmentHolder == null) {
        break missingId;
      }

      id = R.id.alarm_time_weekday_fragment_holder;
      FrameLayout alarmTimeWeekdayFragmentHolder = ViewBindings.findChildViewById(rootView, id);
      if (alarmTimeWeekdayFragmentHolder == null) {
        break missingId;
      }

      id = R.id.alarm_time_weekend_fragment_holder;
      FrameLayout alarmTimeWeekendFragmentHolder = ViewBindings.findChildViewById(rootView, id);
      if (alarmTimeWeekendFragmentHolder == null) {
        break missingId;
      }

      id = R.id.alarm_times;
      LinearLayout alarmTimes = ViewBindings.findChildViewById(rootView, id);
      if (alarmTimes == null) {
        break missingId;
      }

      id = R.id.alarm_week;
      LinearLayout alarmWeek = ViewBindings.findChildViewById(rootView, id);
      if (alarmWeek == null) {
        break missingId;
      }

      id = R.id.alarm_week_fifth;
      DecimalEditText alarmWeekFifth = ViewBindings.findChildViewById(rootView, id);
      if (alarmWeekFifth == null) {
        break missingId;
      }

      id = R.id.alarm_week_fifth_tv_title;
      TextView alarmWeekFifthTvTitle = ViewBindings.findChildViewById(rootView, id);
      if (alarmWeekFifthTvTitle == null) {
        break missingId;
      }

      id = R.id.alarm_week_first;
      DecimalEditText alarmWeekFirst = ViewBindings.findChildViewById(rootView, id);
      if (alarmWeekFirst == null) {
        break missingId;
      }

      id = R.id.alarm_week_first_tv_title;
      TextView alarmWeekFirstTvTitle = ViewBindings.findChildViewById(rootView, id);
      if (alarmWeekFirstTvTitle == null) {
        break missingId;
      }

      id = R.id.alarm_week_fourth;
      DecimalEditText alarmWeekFourth = ViewBindings.findChildViewById(rootView, id);
      if (alarmWeekFourth == null) {
        break missingId;
      }

      id = R.id.alarm_week_fourth_tv_title;
      TextView alarmWeekFourthTvTitle = ViewBindings.findChildViewById(rootView, id);
      if (alarmWeekFourthTvTitle == null) {
        break missingId;
      }

      id = R.id.alarm_week_last;
      DecimalEditText alarmWeekLast = ViewBindings.findChildViewById(rootView, id);
      if (alarmWeekLast == null) {
        break missingId;
      }

      id = R.id.alarm_week_last_tv_title;
      TextView alarmWeekLastTvTitle = ViewBindings.findChildViewById(rootView, id);
      if (alarmWeekLastTvTitle == null) {
        break missingId;
      }

      id = R.id.alarm_week_second;
      DecimalEditText alarmWeekSecond = ViewBindings.findChildViewById(rootView, id);
      if (alarmWeekSecond == null) {
        break missingId;
      }

      id = R.id.alarm_week_second_tv_title;
      TextView alarmWeekSecondTvTitle = ViewBindings.findChildViewById(rootView, id);
      if (alarmWeekSecondTvTitle == null) {
        break missingId;
      }

      id = R.id.alarm_week_sixth;
      DecimalEditText alarmWeekSixth = ViewBindings.findChildViewById(rootView, id);
      if (alarmWeekSixth == null) {
        break missingId;
      }

      id = R.id.alarm_week_sixth_tv_title;
      TextView alarmWeekSixthTvTitle = ViewBindings.findChildViewById(rootView, id);
      if (alarmWeekSixthTvTitle == null) {
        break missingId;
      }

      id = R.id.alarm_week_third;
      DecimalEditText alarmWeekThird = ViewBindings.findChildViewById(rootView, id);
      if (alarmWeekThird == null) {
        break missingId;
      }

      id = R.id.alarm_week_third_tv_title;
      TextView alarmWeekThirdTvTitle = ViewBindings.findChildViewById(rootView, id);
      if (alarmWeekThirdTvTitle == null) {
        break missingId;
      }

      id = R.id.fragment_edit_alarm_tv_title_dose;
      TextView fragmentEditAlarmTvTitleDose = ViewBindings.findChildViewById(rootView, id);
      if (fragmentEditAlarmTvTitleDose == null) {
        break missingId;
      }

      id = R.id.medication_container;
      FrameLayout medicationContainer = ViewBindings.findChildViewById(rootView, id);
      if (medicationContainer == null) {
        break missingId;
      }

      // Only reached after all 27 lookups returned views; argument order must match the
      // constructor's parameters one for one.
      return new FragmentEditAlarmBinding((LinearLayout) rootView, alarmFrequency,
          alarmFrequencyTvTitle, alarmPeriodic, alarmPeriodicDose, alarmRegimen, alarmRegimenTvTitle,
          alarmStartingTimeFragmentHolder, alarmTimeWeekdayFragmentHolder,
          alarmTimeWeekendFragmentHolder, alarmTimes, alarmWeek, alarmWeekFifth,
          alarmWeekFifthTvTitle, alarmWeekFirst, alarmWeekFirstTvTitle, alarmWeekFourth,
          alarmWeekFourthTvTitle, alarmWeekLast, alarmWeekLastTvTitle, alarmWeekSecond,
          alarmWeekSecondTvTitle, alarmWeekSixth, alarmWeekSixthTvTitle, alarmWeekThird,
          alarmWeekThirdTvTitle, fragmentEditAlarmTvTitleDose, medicationContainer);
    }
    // id still holds the failed lookup's id: if alarm_periodic is absent, id was last set to
    // R.id.alarm_periodic, the first two lookups had passed and none after it ran. getResourceName
    // turns that int into a name of the form package:type/entry.
    String missingId = rootView.getResources().getResourceName(id);
    // The message is the fixed prefix followed by that resource name, so the report shows which
    // view the layout lacks.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
