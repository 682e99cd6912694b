/*
 * Wraps the activity_calendar layout, whose root is a LinearLayout holding a bottom menu, an
 * overlay view and a fragment container. bind finds each of them by id in order. The bottom menu
 * is turned into a nested ViewBottomLogActivityBinding, so its inner views are reached through
 * that object. A missing view ends bind with a NullPointerException naming its resource id. The
 * inflate overloads inflate the layout and pass its root to bind.
 */
package com.mivonex.hemophilia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentContainerView;

import com.mivonex.hemophilia.R;

import androidx.viewbinding.ViewBindings;

public final class ActivityCalendarBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A nested binding object, not a view. Its root is the child found with id
   * bottom_menu_container.
   */
  @NonNull
  public final ViewBottomLogActivityBinding bottomMenuContainer;

  @NonNull
  public final View bottomMenuOverlay;

  /**
   * Holds only the reference to this container. Nothing in this class adds a fragment to it.
   */
  @NonNull
  public final FragmentContainerView calendarFragmentContainer;

  private ActivityCalendarBinding(@NonNull LinearLayout rootView,
      @NonNull ViewBottomLogActivityBinding bottomMenuContainer,
      @NonNull View bottomMenuOverlay,
      @NonNull FragmentContainerView calendarFragmentContainer) {
    this.rootView = rootView;
    this.bottomMenuContainer = bottomMenuContainer;
    this.bottomMenuOverlay = bottomMenuOverlay;
    this.calendarFragmentContainer = calendarFragmentContainer;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCalendarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCalendarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_calendar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCalendarBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error below.
    int id;
    missingId: {
      id = R.id.bottom_menu_container;
      View bottomMenuContainer = ViewBindings.findChildViewById(rootView, id);
      if (bottomMenuContainer == null) {
        break missingId;
      }
      // Runs only once the container view is known to be non-null. An exception from inside this
      // bind skips the missingId path.
      ViewBottomLogActivityBinding binding_bottomMenuContainer = ViewBottomLogActivityBinding.bind(bottomMenuContainer);

      id = R.id.bottom_menu_overlay;
      // No cast, because the field is declared as a plain View.
      View bottomMenuOverlay = ViewBindings.findChildViewById(rootView, id);
      if (bottomMenuOverlay == null) {
        break missingId;
      }

      id = R.id.calendar_fragment_container;
      FragmentContainerView calendarFragmentContainer = (FragmentContainerView) ViewBindings.findChildViewById(rootView, id);
      if (calendarFragmentContainer == null) {
        break missingId;
      }

      // Reached only after all three lookups and the nested bind succeed. The root must be a
      // LinearLayout for this cast.
      return new ActivityCalendarBinding((LinearLayout) rootView, binding_bottomMenuContainer,
          bottomMenuOverlay, calendarFragmentContainer);
    }
    // Reports the id of the first lookup that returned null, in the order above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
