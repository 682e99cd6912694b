/*
 * Gives typed access to the injection_site_body_component layout, a ConstraintLayout root holding
 * a body ImageView and six region ImageViews for the left and right abdomen, arm and thigh. The
 * inflate overloads inflate the layout and pass its root to bind. bind resolves the views one at a
 * time in a fixed order, and the first one it cannot find ends the lookup with an exception naming
 * that view. fragmentPainLayout and rootView are the same root object.
 */
package com.mivonex.hemophilia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mivonex.hemophilia.R;

public final class InjectionSiteBodyComponentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView fragmentPainBody;

  /**
   * Refers to the same view as rootView, not to a child found by id.
   */
  @NonNull
  public final ConstraintLayout fragmentPainLayout;

  @NonNull
  public final ImageView leftAbdomen;

  @NonNull
  public final ImageView leftArm;

  @NonNull
  public final ImageView leftThigh;

  @NonNull
  public final ImageView rightAbdomen;

  @NonNull
  public final ImageView rightArm;

  @NonNull
  public final ImageView rightThigh;

  /**
   * The three ImageViews for each side arrive in one fixed order, and the call in bind must keep
   * that order. Since all six share one type, swapping two of them would still compile but would
   * bind the wrong region.
   */
  private InjectionSiteBodyComponentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView fragmentPainBody, @NonNull ConstraintLayout fragmentPainLayout,
      @NonNull ImageView leftAbdomen, @NonNull ImageView leftArm, @NonNull ImageView leftThigh,
      @NonNull ImageView rightAbdomen, @NonNull ImageView rightArm, @NonNull ImageView rightThigh) {
    this.rootView = rootView;
    this.fragmentPainBody = fragmentPainBody;
    this.fragmentPainLayout = fragmentPainLayout;
    this.leftAbdomen = leftAbdomen;
    this.leftArm = leftArm;
    this.leftThigh = leftThigh;
    this.rightAbdomen = rightAbdomen;
    this.rightArm = rightArm;
    this.rightThigh = rightThigh;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InjectionSiteBodyComponentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InjectionSiteBodyComponentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params even when attaching is false. The root is added to the
    // parent at most once, through the addView below.
    View root = inflater.inflate(R.layout.injection_site_body_component, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InjectionSiteBodyComponentBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id before it searches, so a break leaves id naming the view that failed.
    // For example, if left_arm is absent, the body and left_abdomen lookups succeed, id becomes
    // left_arm, and the message names that resource.
    missingId: {
      id = R.id.fragment_pain_body;
      ImageView fragmentPainBody = ViewBindings.findChildViewById(rootView, id);
      if (fragmentPainBody == null) {
        break missingId;
      }

      // This cast takes the root as fragmentPainLayout without a lookup. It throws
      // ClassCastException if the root is not a ConstraintLayout.
      ConstraintLayout fragmentPainLayout = (ConstraintLayout) rootView;

      id = R.id.left_abdomen;
      ImageView leftAbdomen = ViewBindings.findChildViewById(rootView, id);
      if (leftAbdomen == null) {
        break missingId;
      }

      id = R.id.left_arm;
      ImageView leftArm = ViewBindings.findChildViewById(rootView, id);
      if (leftArm == null) {
        break missingId;
      }

      id = R.id.left_thigh;
      ImageView leftThigh = ViewBindings.findChildViewById(rootView, id);
      if (leftThigh == null) {
        break missingId;
      }

      id = R.id.right_abdomen;
      ImageView rightAbdomen = ViewBindings.findChildViewById(rootView, id);
      if (rightAbdomen == null) {
        break missingId;
      }

      id = R.id.right_arm;
      ImageView rightArm = ViewBindings.findChildViewById(rootView, id);
      if (rightArm == null) {
        break missingId;
      }

      // right_thigh is the last check, so reaching the constructor below means all seven required
      // children were found.
      id = R.id.right_thigh;
      ImageView rightThigh = ViewBindings.findChildViewById(rootView, id);
      if (rightThigh == null) {
        break missingId;
      }

      // rootView is cast again here, which gives the same object already stored in
      // fragmentPainLayout.
      return new InjectionSiteBodyComponentBinding((ConstraintLayout) rootView, fragmentPainBody,
          fragmentPainLayout, leftAbdomen, leftArm, leftThigh, rightAbdomen, rightArm, rightThigh);
    }
    // This is reached only through a break, so id always holds the id of a view that was not
    // found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
