/*
 * Holds typed references to the views of the fragment_edit_infusion layout, so callers reach each
 * child directly instead of looking it up again. Both inflate overloads build the view tree and
 * pass its root to bind. bind finds sixteen child views by id in a fixed order and hands them,
 * with the root, to the private constructor. If any lookup fails, bind throws a
 * NullPointerException naming the first missing id, so a binding object exists only when every
 * referenced view was found. Beyond these final references the object keeps no state.
 */
package com.mivonex.hemophilia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mivonex.hemophilia.R;
import com.mivonex.hemophilia.ui.components.DecimalEditText;

public final class FragmentEditInfusionBinding implements ViewBinding {
  @NonNull
  public final LinearLayout adaptContainer;

  @NonNull
  public final LinearLayout fragmentEditInfusionLayoutDose;

  @NonNull
  public final LinearLayout fragmentEditInfusionLayoutMedication;

  @NonNull
  public final LinearLayout fragmentEditInfusionLayoutReason;

  @NonNull
  public final TextView fragmentEditInfusionSpinnerReason;

  @NonNull
  public final TextView fragmentEditInfusionTvTitleDose;

  @NonNull
  public final TextView fragmentEditInfusionTvTitleReason;

  /**
   * Typed as the app's DecimalEditText, so callers can use that class's methods without a cast;
   * the assignment in bind fails with a ClassCastException if the view carrying infusion_amount is
   * of another class.
   */
  @NonNull
  public final DecimalEditText infusionAmount;

  /**
   * Holds only the container view; any fragment later placed inside it is not tracked by this
   * binding.
   */
  @NonNull
  public final FragmentContainerView infusionDateFragmentHolder;

  @NonNull
  public final LinearLayout injectionSiteContainer;

  @NonNull
  public final TextView injectionSiteNote;

  @NonNull
  public final TextView injectionSiteText;

  @NonNull
  public final TextView labelMedication;

  @NonNull
  public final TextView lastInjectionSiteText;

  @NonNull
  public final TextView medication;

  @NonNull
  public final TextView notesText;

  /**
   * Kept private and exposed only through getRoot. Its type means the layout's top-level element
   * must be a LinearLayout, because bind casts the root to it.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null;
   * the constructor itself stores the references and checks nothing.
   */
  private FragmentEditInfusionBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout adaptContainer, @NonNull LinearLayout fragmentEditInfusionLayoutDose,
      @NonNull LinearLayout fragmentEditInfusionLayoutMedication,
      @NonNull LinearLayout fragmentEditInfusionLayoutReason,
      @NonNull TextView fragmentEditInfusionSpinnerReason,
      @NonNull TextView fragmentEditInfusionTvTitleDose,
      @NonNull TextView fragmentEditInfusionTvTitleReason, @NonNull DecimalEditText infusionAmount,
      @NonNull FragmentContainerView infusionDateFragmentHolder,
      @NonNull LinearLayout injectionSiteContainer, @NonNull TextView injectionSiteNote,
      @NonNull TextView injectionSiteText, @NonNull TextView labelMedication,
      @NonNull TextView lastInjectionSiteText, @NonNull TextView medication,
      @NonNull TextView notesText) {
    this.rootView = rootView;
    this.adaptContainer = adaptContainer;
    this.fragmentEditInfusionLayoutDose = fragmentEditInfusionLayoutDose;
    this.fragmentEditInfusionLayoutMedication = fragmentEditInfusionLayoutMedication;
    this.fragmentEditInfusionLayoutReason = fragmentEditInfusionLayoutReason;
    this.fragmentEditInfusionSpinnerReason = fragmentEditInfusionSpinnerReason;
    this.fragmentEditInfusionTvTitleDose = fragmentEditInfusionTvTitleDose;
    this.fragmentEditInfusionTvTitleReason = fragmentEditInfusionTvTitleReason;
    this.infusionAmount = infusionAmount;
    this.infusionDateFragmentHolder = infusionDateFragmentHolder;
    this.injectionSiteContainer = injectionSiteContainer;
    this.injectionSiteNote = injectionSiteNote;
    this.injectionSiteText = injectionSiteText;
    this.labelMedication = labelMedication;
    this.lastInjectionSiteText = lastInjectionSiteText;
    this.medication = medication;
    this.notesText = notesText;
  }

  /**
   * Narrows ViewBinding's View return type to LinearLayout and returns the same instance on every
   * call.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent, so the root's layout_ attributes from XML are not turned into LayoutParams
   * until the caller adds the root somewhere.
   */
  @NonNull
  public static FragmentEditInfusionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Always inflates with attach set to false, so the parent is used only to build the root's
   * LayoutParams, and then adds the root itself when attachToParent is true. This keeps root
   * pointing at the layout's root rather than at the parent, which LayoutInflater returns when it
   * attaches. Passing true with a null parent throws a NullPointerException at addView.
   */
  @NonNull
  public static FragmentEditInfusionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_edit_infusion, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each check runs in order inside the labelled block, and the first null lookup breaks out with
   * id still holding that view's id. Only the first missing view is reported, and later ones are
   * never looked up. For example, if notes_text were absent, fifteen lookups succeed and the
   * sixteenth breaks out with id equal to R.id.notes_text, so the message ends with that
   * resource's full name, such as package:id/notes_text.
   */
  @NonNull
  public static FragmentEditInfusionBinding bind(@NonNull View rootView) {
    // Declared outside the labelled block so that it is still in scope, and still holds the
    // failing id, after a break.
    int id;
    missingId: {
      id = R.id.adaptContainer;
      // Looks only below rootView, so an id that exists in some other layout but not in this tree
      // still yields null here.
      LinearLayout adaptContainer = ViewBindings.findChildViewById(rootView, id);
      if (adaptContainer == null) {
        break missingId;
      }

      id = R.id.fragment_edit_infusion_layout_dose;
      LinearLayout fragmentEditInfusionLayoutDose = ViewBindings.findChildViewById(rootView, id);
      if (fragmentEditInfusionLayoutDose == null) {
        break missingId;
      }

      id = R.id.fragment_edit_infusion_layout_medication;
      LinearLayout fragmentEditInfusionLayoutMedication = ViewBindings.findChildViewById(rootView, id);
      if (fragmentEditInfusionLayoutMedication == null) {
        break missingId;
      }

      id = R.id.fragment_edit_infusion_layout_reason;
      LinearLayout fragmentEditInfusionLayoutReason = ViewBindings.findChildViewById(rootView, id);
      if (fragmentEditInfusionLayoutReason == null) {
        break missingId;
      }

      id = R.id.fragment_edit_infusion_spinner_reason;
      TextView fragmentEditInfusionSpinnerReason = ViewBindings.findChildViewById(rootView, id);
      if (fragmentEditInfusionSpinnerReason == null) {
        break missingId;
      }

      id = R.id.fragment_edit_infusion_tv_title_dose;
      TextView fragmentEditInfusionTvTitleDose = ViewBindings.findChildViewById(rootView, id);
      if (fragmentEditInfusionTvTitleDose == null) {
        break missingId;
      }

      id = R.id.fragment_edit_infusion_tv_title_reason;
      TextView fragmentEditInfusionTvTitleReason = ViewBindings.findChildViewById(rootView, id);
      if (fragmentEditInfusionTvTitleReason == null) {
        break missingId;
      }

      id = R.id.infusion_amount;
      DecimalEditText infusionAmount = ViewBindings.findChildViewById(rootView, id);
      if (infusionAmount == null) {
        break missingId;
      }

      id = R.id.infusion_date_fragment_holder;
      FragmentContainerView infusionDateFragmentHolder = ViewBindings.findChildViewById(rootView, id);
      if (infusionDateFragmentHolder == null) {
        break missingId;
      }

      id = R.id.injection_site_container;
      LinearLayout injectionSiteContainer = ViewBindings.findChildViewById(rootView, id);
      if (injectionSiteContainer == null) {
        break missingId;
      }

      id = R.id.injection_site_note;
      TextView injectionSiteNote = ViewBindings.findChildViewById(rootView, id);
      if (injectionSiteNote == null) {
        break missingId;
      }

      id = R.id.injection_site_text;
      TextView injectionSiteText = ViewBindings.findChildViewById(rootView, id);
      if (injectionSiteText == null) {
        break missingId;
      }

      id = R.id.label_medication;
      TextView labelMedication = ViewBindings.findChildViewById(rootView, id);
      if (labelMedication == null) {
        break missingId;
      }

      id = R.id.last_injection_site_text;
      TextView lastInjectionSiteText = ViewBindings.findChildViewById(rootView, id);
      if (lastInjectionSiteText == null) {
        break missingId;
      }

      id = R.id.medication;
      TextView medication = ViewBindings.findChildViewById(rootView, id);
      if (medication == null) {
        break missingId;
      }

      id = R.id.notes_text;
      TextView notesText = ViewBindings.findChildViewById(rootView, id);
      if (notesText == null) {
        break missingId;
      }

      // Throws ClassCastException if rootView is not a LinearLayout, for example when bind is
      // handed the root of a different layout.
      return new FragmentEditInfusionBinding((LinearLayout) rootView, adaptContainer,
          fragmentEditInfusionLayoutDose, fragmentEditInfusionLayoutMedication,
          fragmentEditInfusionLayoutReason, fragmentEditInfusionSpinnerReason,
          fragmentEditInfusionTvTitleDose, fragmentEditInfusionTvTitleReason, infusionAmount,
          infusionDateFragmentHolder, injectionSiteContainer, injectionSiteNote, injectionSiteText,
          labelMedication, lastInjectionSiteText, medication, notesText);
    }
    // Reached only through a break; turns the numeric id into its resource name so the message can
    // be read.
    String missingId = rootView.getResources().getResourceName(id);
    // An unchecked exception, so callers need no try block. A layout that lacks a required view
    // fails here at bind time rather than leaving a null field to fail later.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
