/*
 * Gives typed access to the fragment_dateandtime layout under a LinearLayout root: two EditTexts,
 * two TextViews, two LinearLayouts and a divider held as a plain View. The inflate overloads
 * inflate the layout and then delegate to bind. bind resolves the seven children in alphabetical
 * order of id name and constructs the binding only when none is missing.
 */
package com.mivonex.hemophilia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mivonex.hemophilia.R;

public final class FragmentDateandtimeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText dateandtimepickerDate;

  /**
   * Typed as View, so the lookup accepts whatever widget carries the divider id, and only View
   * methods are available on it.
   */
  @NonNull
  public final View dateandtimepickerDivider;

  @NonNull
  public final LinearLayout dateandtimepickerLayoutDate;

  @NonNull
  public final LinearLayout dateandtimepickerLayoutTime;

  @NonNull
  public final EditText dateandtimepickerTime;

  @NonNull
  public final TextView dateandtimepickerTvDate;

  @NonNull
  public final TextView dateandtimepickerTvTime;

  /**
   * Only bind calls this, after every lookup has returned non-null, so every field holds a view
   * once the object exists.
   */
  private FragmentDateandtimeBinding(@NonNull LinearLayout rootView,
      @NonNull EditText dateandtimepickerDate, @NonNull View dateandtimepickerDivider,
      @NonNull LinearLayout dateandtimepickerLayoutDate,
      @NonNull LinearLayout dateandtimepickerLayoutTime, @NonNull EditText dateandtimepickerTime,
      @NonNull TextView dateandtimepickerTvDate, @NonNull TextView dateandtimepickerTvTime) {
    this.rootView = rootView;
    this.dateandtimepickerDate = dateandtimepickerDate;
    this.dateandtimepickerDivider = dateandtimepickerDivider;
    this.dateandtimepickerLayoutDate = dateandtimepickerLayoutDate;
    this.dateandtimepickerLayoutTime = dateandtimepickerLayoutTime;
    this.dateandtimepickerTime = dateandtimepickerTime;
    this.dateandtimepickerTvDate = dateandtimepickerTvDate;
    this.dateandtimepickerTvTime = dateandtimepickerTvTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDateandtimeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDateandtimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated detached even when attaching is requested, because an attaching
    // inflate returns the parent and bind would then search the wrong root; the parent is passed
    // only for layout params.
    View root = inflater.inflate(R.layout.fragment_dateandtime, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true ends in a NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDateandtimeBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // A null result at any step breaks to the code after this block. The return inside is the only
    // normal exit, so lookups after the first miss never run.
    missingId: {
      id = R.id.dateandtimepicker_date;
      EditText dateandtimepickerDate = ViewBindings.findChildViewById(rootView, id);
      if (dateandtimepickerDate == null) {
        break missingId;
      }

      id = R.id.dateandtimepicker_divider;
      View dateandtimepickerDivider = ViewBindings.findChildViewById(rootView, id);
      if (dateandtimepickerDivider == null) {
        break missingId;
      }

      id = R.id.dateandtimepicker_layout_date;
      LinearLayout dateandtimepickerLayoutDate = ViewBindings.findChildViewById(rootView, id);
      if (dateandtimepickerLayoutDate == null) {
        break missingId;
      }

      id = R.id.dateandtimepicker_layout_time;
      LinearLayout dateandtimepickerLayoutTime = ViewBindings.findChildViewById(rootView, id);
      if (dateandtimepickerLayoutTime == null) {
        break missingId;
      }

      id = R.id.dateandtimepicker_time;
      EditText dateandtimepickerTime = ViewBindings.findChildViewById(rootView, id);
      if (dateandtimepickerTime == null) {
        break missingId;
      }

      id = R.id.dateandtimepicker_tv_date;
      TextView dateandtimepickerTvDate = ViewBindings.findChildViewById(rootView, id);
      if (dateandtimepickerTvDate == null) {
        break missingId;
      }

      id = R.id.dateandtimepicker_tv_time;
      TextView dateandtimepickerTvTime = ViewBindings.findChildViewById(rootView, id);
      if (dateandtimepickerTvTime == null) {
        break missingId;
      }

      return new FragmentDateandtimeBinding((LinearLayout) rootView, dateandtimepickerDate,
          dateandtimepickerDivider, dateandtimepickerLayoutDate, dateandtimepickerLayoutTime,
          dateandtimepickerTime, dateandtimepickerTvDate, dateandtimepickerTvTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The NullPointerException carries the full resource name, for example one ending in
    // id/dateandtimepicker_time when the time EditText is absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
