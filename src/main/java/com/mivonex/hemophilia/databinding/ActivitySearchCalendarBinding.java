/*
 * Binds the activity_search_calendar layout, with a ConstraintLayout root, to twelve typed child
 * fields: a text input, a RecyclerView, a ProgressBar, image views, text views and containers. The
 * inflate overloads create the tree and pass its root to bind. bind finds each child by id in
 * field order and throws a NullPointerException naming the first absent id. The private
 * constructor means each binding holds non-null references to all twelve views.
 */
package com.mivonex.hemophilia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.mivonex.hemophilia.R;

import androidx.viewbinding.ViewBindings;

public final class ActivitySearchCalendarBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Held as plain View, so bind casts nothing for it and accepts any view class under this id.
   */
  @NonNull
  public final View divider;

  /**
   * Bound from its own id, icon_search, which is separate from search_icon behind searchIcon, so
   * the layout must declare both ids.
   */
  @NonNull
  public final ImageView iconSearch;

  @NonNull
  public final LinearLayout noResults;

  @NonNull
  public final TextView noResultsSubtitle;

  @NonNull
  public final TextView noResultsTitle;

  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final RelativeLayout rlSearch;

  @NonNull
  public final EditText search;

  @NonNull
  public final ImageView searchClear;

  @NonNull
  public final LinearLayout searchContainer;

  @NonNull
  public final ImageView searchIcon;

  @NonNull
  public final ProgressBar searchProgress;

  /**
   * Private, so instances come only from bind. The argument order must match the call in bind,
   * because neighbouring parameters of the same type would be swapped silently if reordered.
   */
  private ActivitySearchCalendarBinding(@NonNull ConstraintLayout rootView, @NonNull View divider,
      @NonNull ImageView iconSearch, @NonNull LinearLayout noResults,
      @NonNull TextView noResultsSubtitle, @NonNull TextView noResultsTitle,
      @NonNull RecyclerView recycler, @NonNull RelativeLayout rlSearch, @NonNull EditText search,
      @NonNull ImageView searchClear, @NonNull LinearLayout searchContainer,
      @NonNull ImageView searchIcon, @NonNull ProgressBar searchProgress) {
    this.rootView = rootView;
    this.divider = divider;
    this.iconSearch = iconSearch;
    this.noResults = noResults;
    this.noResultsSubtitle = noResultsSubtitle;
    this.noResultsTitle = noResultsTitle;
    this.recycler = recycler;
    this.rlSearch = rlSearch;
    this.search = search;
    this.searchClear = searchClear;
    this.searchContainer = searchContainer;
    this.searchIcon = searchIcon;
    this.searchProgress = searchProgress;
  }

  @NonNull
  public View getRoot() {
    // Returns the same object as getRootLayout, typed as View.
    return getRootLayout();
  }

  @NonNull
  public ConstraintLayout getRootLayout() {
    return rootView;
  }

  @NonNull
  public static ActivitySearchCalendarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySearchCalendarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so that inflate returns the layout's root for bind. Attaching
    // happens below and needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_search_calendar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySearchCalendarBinding bind(@NonNull View rootView) {
    // Reassigned before each lookup, so after a break it holds the id that was not found.
    int id;
    missingId: {
      id = R.id.divider;
      // findChildViewById returns null when no descendant has the id, which leads to the error
      // after the block.
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.icon_search;
      ImageView iconSearch = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (iconSearch == null) {
        break missingId;
      }

      id = R.id.no_results;
      LinearLayout noResults = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (noResults == null) {
        break missingId;
      }

      id = R.id.no_results_subtitle;
      TextView noResultsSubtitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (noResultsSubtitle == null) {
        break missingId;
      }

      id = R.id.no_results_title;
      TextView noResultsTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (noResultsTitle == null) {
        break missingId;
      }

      id = R.id.recycler;
      RecyclerView recycler = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }

      id = R.id.rl_search;
      RelativeLayout rlSearch = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (rlSearch == null) {
        break missingId;
      }

      id = R.id.search;
      // The cast requires an EditText or subclass under this id, otherwise ClassCastException is
      // thrown before the remaining lookups run.
      EditText search = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (search == null) {
        break missingId;
      }

      id = R.id.search_clear;
      ImageView searchClear = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (searchClear == null) {
        break missingId;
      }

      id = R.id.search_container;
      LinearLayout searchContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (searchContainer == null) {
        break missingId;
      }

      id = R.id.search_icon;
      ImageView searchIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (searchIcon == null) {
        break missingId;
      }

      id = R.id.search_progress;
      ProgressBar searchProgress = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (searchProgress == null) {
        break missingId;
      }

      // Reached only when all twelve lookups succeed; the root cast fails if the top element is
      // not a ConstraintLayout.
      return new ActivitySearchCalendarBinding((ConstraintLayout) rootView, divider, iconSearch,
          noResults, noResultsSubtitle, noResultsTitle, recycler, rlSearch, search, searchClear,
          searchContainer, searchIcon, searchProgress);
    }
    // getResourceName gives a package:type/name string for the failing id. A missing recycler
    // produces a message ending in id/recycler.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
