/*
 * Ties the fragment_medication_resources layout to typed fields: a bottom banner with its text, an
 * image, a RecyclerView and an included error view. bind looks up the five children by id in
 * order. For the error view, it wraps the found View in its own ViewErrorBinding, so callers reach
 * that view's children through the nested object. If any lookup returns null, bind throws with the
 * resource name of the first missing id; otherwise the private constructor stores everything once.
 * inflate reaches the same result by inflating the layout first.
 */
package com.mivonex.hemophilia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.mivonex.hemophilia.R;

import androidx.viewbinding.ViewBindings;

public final class FragmentMedicationResourcesBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final RelativeLayout fragmentMedicationResourcesBottomBannerLayout;

  @NonNull
  public final TextView fragmentMedicationResourcesBottomBannerTv;

  @NonNull
  public final ImageView fragmentMedicationResourcesIvEloctate;

  @NonNull
  public final RecyclerView fragmentMedicationResourcesRecyclerView;

  /**
   * A nested binding, not a View; its root is the view found under
   * fragment_medication_resources_view_error.
   */
  @NonNull
  public final ViewErrorBinding fragmentMedicationResourcesViewError;

  private FragmentMedicationResourcesBinding(@NonNull CoordinatorLayout rootView,
      @NonNull RelativeLayout fragmentMedicationResourcesBottomBannerLayout,
      @NonNull TextView fragmentMedicationResourcesBottomBannerTv,
      @NonNull ImageView fragmentMedicationResourcesIvEloctate,
      @NonNull RecyclerView fragmentMedicationResourcesRecyclerView,
      @NonNull ViewErrorBinding fragmentMedicationResourcesViewError) {
    this.rootView = rootView;
    this.fragmentMedicationResourcesBottomBannerLayout = fragmentMedicationResourcesBottomBannerLayout;
    this.fragmentMedicationResourcesBottomBannerTv = fragmentMedicationResourcesBottomBannerTv;
    this.fragmentMedicationResourcesIvEloctate = fragmentMedicationResourcesIvEloctate;
    this.fragmentMedicationResourcesRecyclerView = fragmentMedicationResourcesRecyclerView;
    this.fragmentMedicationResourcesViewError = fragmentMedicationResourcesViewError;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMedicationResourcesBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation with no parent; the same as inflate(inflater, null, false).
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMedicationResourcesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false defers attachment so it happens only through the addView below, which needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_medication_resources, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMedicationResourcesBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Order matters for reporting: with the banner layout and the RecyclerView both absent, only
    // the banner layout's id appears in the message.
    missingId: {
      id = R.id.fragment_medication_resources_bottom_banner_layout;
      RelativeLayout fragmentMedicationResourcesBottomBannerLayout = ViewBindings.findChildViewById(rootView, id);
      if (fragmentMedicationResourcesBottomBannerLayout == null) {
        break missingId;
      }

      id = R.id.fragment_medication_resources_bottom_banner_tv;
      TextView fragmentMedicationResourcesBottomBannerTv = ViewBindings.findChildViewById(rootView, id);
      if (fragmentMedicationResourcesBottomBannerTv == null) {
        break missingId;
      }

      id = R.id.fragment_medication_resources_iv_eloctate;
      ImageView fragmentMedicationResourcesIvEloctate = ViewBindings.findChildViewById(rootView, id);
      if (fragmentMedicationResourcesIvEloctate == null) {
        break missingId;
      }

      id = R.id.fragment_medication_resources_recycler_view;
      RecyclerView fragmentMedicationResourcesRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (fragmentMedicationResourcesRecyclerView == null) {
        break missingId;
      }

      id = R.id.fragment_medication_resources_view_error;
      // Typed as View because only its presence is checked here; the nested bind call below turns
      // it into a ViewErrorBinding.
      View fragmentMedicationResourcesViewError = ViewBindings.findChildViewById(rootView, id);
      if (fragmentMedicationResourcesViewError == null) {
        break missingId;
      }
      // Runs after the null check, so it never receives null. Any failure inside it comes from
      // ViewErrorBinding.bind rather than this method's missing-view message.
      ViewErrorBinding binding_fragmentMedicationResourcesViewError = ViewErrorBinding.bind(fragmentMedicationResourcesViewError);

      return new FragmentMedicationResourcesBinding((CoordinatorLayout) rootView,
          fragmentMedicationResourcesBottomBannerLayout, fragmentMedicationResourcesBottomBannerTv,
          fragmentMedicationResourcesIvEloctate, fragmentMedicationResourcesRecyclerView,
          binding_fragmentMedicationResourcesViewError);
    }
    // Reached only by a break, with id naming the lookup that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
