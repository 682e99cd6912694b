/*
 * Gives typed access to the seven child views of the activity_bleed_location layout, among them a
 * BleedLocationBodyComponent and a RecyclerView. Callers can inflate through either inflate
 * overload, both of which end in bind, or bind a root that already exists. bind finds each child
 * under the root by id and casts it before building the holder. The first missing id aborts bind
 * with a NullPointerException naming it. Every field here comes from a lookup, and none is the
 * root itself.
 */
package com.mivonex.hemophilia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.mivonex.hemophilia.R;
import com.mivonex.hemophilia.ui.body.BleedLocationBodyComponent;

import androidx.viewbinding.ViewBindings;

public final class ActivityBleedLocationBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView cancel;

  @NonNull
  public final TextView done;

  /**
   * Custom view type. The cast in bind needs the layout element to be this class or a subclass of
   * it.
   */
  @NonNull
  public final BleedLocationBodyComponent fragmentPainBodyComponent;

  @NonNull
  public final TextView other;

  @NonNull
  public final RecyclerView recyclerTags;

  /**
   * Declared as FrameLayout, so bind's cast succeeds only if the toolbar element is a FrameLayout
   * or a subclass of it.
   */
  @NonNull
  public final FrameLayout toolbar;

  @NonNull
  public final TextView toolbarTitle;

  private ActivityBleedLocationBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView cancel, @NonNull TextView done,
      @NonNull BleedLocationBodyComponent fragmentPainBodyComponent, @NonNull TextView other,
      @NonNull RecyclerView recyclerTags, @NonNull FrameLayout toolbar,
      @NonNull TextView toolbarTitle) {
    this.rootView = rootView;
    this.cancel = cancel;
    this.done = done;
    this.fragmentPainBodyComponent = fragmentPainBodyComponent;
    this.other = other;
    this.recyclerTags = recyclerTags;
    this.toolbar = toolbar;
    this.toolbarTitle = toolbarTitle;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Same as the three-argument overload with a null parent and no attaching.
   */
  @NonNull
  public static ActivityBleedLocationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBleedLocationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return the layout root, which is what bind must receive.
    View root = inflater.inflate(R.layout.activity_bleed_location, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBleedLocationBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error below.
    int id;
    missingId: {
      // Lookups follow field order. If cancel and done are both missing, only cancel is reported.
      id = R.id.cancel;
      TextView cancel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.done;
      TextView done = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (done == null) {
        break missingId;
      }

      id = R.id.fragment_pain_body_component;
      BleedLocationBodyComponent fragmentPainBodyComponent = (BleedLocationBodyComponent) ViewBindings.findChildViewById(rootView, id);
      if (fragmentPainBodyComponent == null) {
        break missingId;
      }

      id = R.id.other;
      TextView other = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (other == null) {
        break missingId;
      }

      id = R.id.recycler_tags;
      RecyclerView recyclerTags = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recyclerTags == null) {
        break missingId;
      }

      id = R.id.toolbar;
      FrameLayout toolbar = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.toolbar_title;
      TextView toolbarTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitle == null) {
        break missingId;
      }

      // Reached only after all seven lookups succeed. The root must be a ConstraintLayout, or this
      // cast throws ClassCastException.
      return new ActivityBleedLocationBinding((ConstraintLayout) rootView, cancel, done,
          fragmentPainBodyComponent, other, recyclerTags, toolbar, toolbarTitle);
    }
    // getResourceName turns the failed numeric id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
