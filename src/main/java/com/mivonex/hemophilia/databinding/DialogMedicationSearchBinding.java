/*
 * Binds the dialog_medication_search layout to an object with a ConstraintLayout root and ten
 * child views: a toolbar, a close icon, search views (a RelativeLayout, an EditText, two icons and
 * a progress bar), a ScrollView and two LinearLayouts. inflate creates the tree and delegates to
 * bind, which looks up every child by id in a fixed order and either returns an instance with all
 * fields non-null or throws a NullPointerException naming the first missing view.
 */
package com.mivonex.hemophilia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.mivonex.hemophilia.R;

import androidx.viewbinding.ViewBindings;

public final class DialogMedicationSearchBinding implements ViewBinding {
  /**
   * The root is a ConstraintLayout here, so getRoot returns that type and bind casts to it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RelativeLayout activityPeopleRlSearch;

  /**
   * close is an ImageView in this layout; bind's cast fails if the view with this id is of another
   * type.
   */
  @NonNull
  public final ImageView close;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final ImageView iconSearch;

  @NonNull
  public final EditText medicationSearch;

  @NonNull
  public final ImageView peopleSearchClear;

  @NonNull
  public final ProgressBar peopleSearchProgress;

  @NonNull
  public final ScrollView scroll;

  @NonNull
  public final LinearLayout searchContainer;

  @NonNull
  public final FrameLayout toolbar;

  /**
   * Private; bind is the only caller, passing ten views it has already checked.
   */
  private DialogMedicationSearchBinding(@NonNull ConstraintLayout rootView,
      @NonNull RelativeLayout activityPeopleRlSearch, @NonNull ImageView close,
      @NonNull LinearLayout container, @NonNull ImageView iconSearch,
      @NonNull EditText medicationSearch, @NonNull ImageView peopleSearchClear,
      @NonNull ProgressBar peopleSearchProgress, @NonNull ScrollView scroll,
      @NonNull LinearLayout searchContainer, @NonNull FrameLayout toolbar) {
    this.rootView = rootView;
    this.activityPeopleRlSearch = activityPeopleRlSearch;
    this.close = close;
    this.container = container;
    this.iconSearch = iconSearch;
    this.medicationSearch = medicationSearch;
    this.peopleSearchClear = peopleSearchClear;
    this.peopleSearchProgress = peopleSearchProgress;
    this.scroll = scroll;
    this.searchContainer = searchContainer;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogMedicationSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogMedicationSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach false so parent only lends layout parameters; with attachToParent true,
    // the addView that follows needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_medication_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogMedicationSearchBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup, so a break leaves it on the first view that was null
    // and skips all later lookups.
    missingId: {
      id = R.id.activity_people_rl_search;
      RelativeLayout activityPeopleRlSearch =
          (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (activityPeopleRlSearch == null) {
        break missingId;
      }

      id = R.id.close;
      ImageView close = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.container;
      LinearLayout container = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.iconSearch;
      ImageView iconSearch = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (iconSearch == null) {
        break missingId;
      }

      id = R.id.medication_search;
      EditText medicationSearch = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (medicationSearch == null) {
        break missingId;
      }

      id = R.id.peopleSearchClear;
      ImageView peopleSearchClear = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (peopleSearchClear == null) {
        break missingId;
      }

      id = R.id.peopleSearchProgress;
      // The progress bar is required like every other view here; a layout without it makes bind
      // throw.
      ProgressBar peopleSearchProgress = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (peopleSearchProgress == null) {
        break missingId;
      }

      id = R.id.scroll;
      ScrollView scroll = (ScrollView) ViewBindings.findChildViewById(rootView, id);
      if (scroll == null) {
        break missingId;
      }

      id = R.id.search_container;
      LinearLayout searchContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (searchContainer == null) {
        break missingId;
      }

      id = R.id.toolbar;
      FrameLayout toolbar = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // All ten lookups succeeded; rootView must be a ConstraintLayout for this cast.
      return new DialogMedicationSearchBinding((ConstraintLayout) rootView,
          activityPeopleRlSearch, close, container, iconSearch, medicationSearch,
          peopleSearchClear, peopleSearchProgress, scroll, searchContainer, toolbar);
    }
    // For example, if medication_search is missing, the first four lookups pass, id is
    // R.id.medication_search, and the message ends with its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
