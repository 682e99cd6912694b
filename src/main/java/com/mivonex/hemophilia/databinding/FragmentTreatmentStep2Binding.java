/*
 * Binds the fragment_treatment_step2 layout, whose CoordinatorLayout root contains nine required
 * children. They are a medication text field and its surrounding layout, a separator, a question
 * text, a medication list, a content container, a next button of type HPButton, and a search icon
 * with its container. inflate creates the root, and bind resolves the children one by one,
 * building the object only when none is missing. The returned binding's fields are final and
 * non-null, so callers can use them without checks.
 */
package com.mivonex.hemophilia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mivonex.hemophilia.R;
import com.mivonex.hemophilia.utils.views.HPButton;

public final class FragmentTreatmentStep2Binding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final EditText fragmentTreatmentStep2EdittextMedication;

  @NonNull
  public final RelativeLayout fragmentTreatmentStep2LayoutEtOtherMedication;

  @NonNull
  public final View fragmentTreatmentStep2LineSeparator;

  @NonNull
  public final TextView fragmentTreatmentStep2Question;

  @NonNull
  public final RecyclerView fragmentTreatmentStep2RvMedication;

  @NonNull
  public final LinearLayout medicationContentContainer;

  /**
   * Typed as HPButton, so a view of another class under this id would throw ClassCastException
   * when the lookup result is assigned.
   */
  @NonNull
  public final HPButton next;

  @NonNull
  public final ImageView search;

  @NonNull
  public final LinearLayout searchContainer;

  /**
   * Callable only from bind, which supplies views already confirmed present.
   */
  private FragmentTreatmentStep2Binding(@NonNull CoordinatorLayout rootView,
      @NonNull EditText fragmentTreatmentStep2EdittextMedication,
      @NonNull RelativeLayout fragmentTreatmentStep2LayoutEtOtherMedication,
      @NonNull View fragmentTreatmentStep2LineSeparator,
      @NonNull TextView fragmentTreatmentStep2Question,
      @NonNull RecyclerView fragmentTreatmentStep2RvMedication,
      @NonNull LinearLayout medicationContentContainer, @NonNull HPButton next,
      @NonNull ImageView search, @NonNull LinearLayout searchContainer) {
    this.rootView = rootView;
    this.fragmentTreatmentStep2EdittextMedication = fragmentTreatmentStep2EdittextMedication;
    this.fragmentTreatmentStep2LayoutEtOtherMedication = fragmentTreatmentStep2LayoutEtOtherMedication;
    this.fragmentTreatmentStep2LineSeparator = fragmentTreatmentStep2LineSeparator;
    this.fragmentTreatmentStep2Question = fragmentTreatmentStep2Question;
    this.fragmentTreatmentStep2RvMedication = fragmentTreatmentStep2RvMedication;
    this.medicationContentContainer = medicationContentContainer;
    this.next = next;
    this.search = search;
    this.searchContainer = searchContainer;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTreatmentStep2Binding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for a detached inflate with no parent, which leaves the root without layout params
    // from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTreatmentStep2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attaches during inflation, so the returned view is the layout root that bind expects;
    // parent is passed only to derive layout params.
    View root = inflater.inflate(R.layout.fragment_treatment_step2, parent, false);
    if (attachToParent) {
      // Attaching requires a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTreatmentStep2Binding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // With nine lookups in sequence, only the first missing child is reported. For example, if
    // search and searchContainer are both absent, id stops at search's id and searchContainer is
    // never queried.
    missingId: {
      id = R.id.fragment_treatment_step_2_edittext_medication;
      EditText fragmentTreatmentStep2EdittextMedication = ViewBindings.findChildViewById(rootView, id);
      if (fragmentTreatmentStep2EdittextMedication == null) {
        break missingId;
      }

      id = R.id.fragment_treatment_step_2_layout_etOtherMedication;
      RelativeLayout fragmentTreatmentStep2LayoutEtOtherMedication = ViewBindings.findChildViewById(rootView, id);
      if (fragmentTreatmentStep2LayoutEtOtherMedication == null) {
        break missingId;
      }

      id = R.id.fragment_treatment_step_2_line_separator;
      View fragmentTreatmentStep2LineSeparator = ViewBindings.findChildViewById(rootView, id);
      if (fragmentTreatmentStep2LineSeparator == null) {
        break missingId;
      }

      id = R.id.fragment_treatment_step_2_question;
      TextView fragmentTreatmentStep2Question = ViewBindings.findChildViewById(rootView, id);
      if (fragmentTreatmentStep2Question == null) {
        break missingId;
      }

      id = R.id.fragment_treatment_step_2_rv_medication;
      RecyclerView fragmentTreatmentStep2RvMedication = ViewBindings.findChildViewById(rootView, id);
      if (fragmentTreatmentStep2RvMedication == null) {
        break missingId;
      }

      id = R.id.medicationContentContainer;
      LinearLayout medicationContentContainer = ViewBindings.findChildViewById(rootView, id);
      if (medicationContentContainer == null) {
        break missingId;
      }

      id = R.id.next;
      // R.id.next is also used by the step 3 and step 4 layouts. findChildViewById searches only
      // this root's descendants, so it cannot pick up another layout's button.
      HPButton next = ViewBindings.findChildViewById(rootView, id);
      if (next == null) {
        break missingId;
      }

      id = R.id.search;
      ImageView search = ViewBindings.findChildViewById(rootView, id);
      if (search == null) {
        break missingId;
      }

      id = R.id.searchContainer;
      LinearLayout searchContainer = ViewBindings.findChildViewById(rootView, id);
      if (searchContainer == null) {
        break missingId;
      }

      // The cast is unchecked; a root other than CoordinatorLayout throws ClassCastException.
      return new FragmentTreatmentStep2Binding((CoordinatorLayout) rootView,
          fragmentTreatmentStep2EdittextMedication, fragmentTreatmentStep2LayoutEtOtherMedication,
          fragmentTreatmentStep2LineSeparator, fragmentTreatmentStep2Question,
          fragmentTreatmentStep2RvMedication, medicationContentContainer, next, search,
          searchContainer);
    }
    // id holds the failed lookup's id, which getResourceName expands into the package:id/name text
    // of the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
