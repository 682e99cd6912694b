/*
 * Gives typed access to the fragment_medication_spinner layout: a title TextView and an
 * AppCompatAutoCompleteTextView under a LinearLayout root. inflate builds the view tree and passes
 * it to bind, which resolves both ids and throws, naming the first one not found.
 */
package com.mivonex.hemophilia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatAutoCompleteTextView;
import androidx.viewbinding.ViewBinding;

import com.mivonex.hemophilia.R;

import androidx.viewbinding.ViewBindings;

public final class FragmentMedicationSpinnerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatAutoCompleteTextView fragmentMedicationAutotvMedication;

  @NonNull
  public final TextView fragmentMedicationSpinnerTvTitle;

  private FragmentMedicationSpinnerBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatAutoCompleteTextView fragmentMedicationAutotvMedication,
      @NonNull TextView fragmentMedicationSpinnerTvTitle) {
    this.rootView = rootView;
    this.fragmentMedicationAutotvMedication = fragmentMedicationAutotvMedication;
    this.fragmentMedicationSpinnerTvTitle = fragmentMedicationSpinnerTvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMedicationSpinnerBinding inflate(@NonNull LayoutInflater inflater) {
    // The same as inflate(inflater, null, false); the returned root is not attached to anything.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMedicationSpinnerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is left to the addView below, so a parent can supply layout params without the
    // inflater adding the view. attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_medication_spinner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMedicationSpinnerBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // The auto-complete field is checked first, so if both views are missing the message names
    // fragment_medication_autotv_medication.
    missingId: {
      id = R.id.fragment_medication_autotv_medication;
      AppCompatAutoCompleteTextView fragmentMedicationAutotvMedication = ViewBindings.findChildViewById(rootView, id);
      if (fragmentMedicationAutotvMedication == null) {
        break missingId;
      }

      id = R.id.fragment_medication_spinner_tv_title;
      TextView fragmentMedicationSpinnerTvTitle = ViewBindings.findChildViewById(rootView, id);
      if (fragmentMedicationSpinnerTvTitle == null) {
        break missingId;
      }

      // Throws ClassCastException, not the missing-view error, if the layout's root is not a
      // LinearLayout.
      return new FragmentMedicationSpinnerBinding((LinearLayout) rootView,
          fragmentMedicationAutotvMedication, fragmentMedicationSpinnerTvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
