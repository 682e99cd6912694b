/*
 * Gives typed access to the 18 required views of the fragment_edit_bleed layout, among them a
 * MaterialSwitch, a DecimalEditText and three FragmentContainerView slots. The inflate overloads
 * create the layout without attaching, add it to a parent only when asked, and pass it to bind.
 * bind looks the views up in a fixed alphabetical order and calls the private constructor, or
 * throws a NullPointerException naming the first id it could not find.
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

import com.google.android.material.materialswitch.MaterialSwitch;
import com.mivonex.hemophilia.R;
import com.mivonex.hemophilia.ui.components.DecimalEditText;

/**
 * Fields are final and set once, so every binding keeps the views it was built with; getRoot
 * exposes the root as a LinearLayout.
 */
public final class FragmentEditBleedBinding implements ViewBinding {
  /**
   * Not looked up by id: bind receives it and casts it, so the layout's top view must be a
   * LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout adaptContainer;

  @NonNull
  public final TextView fragmentBleedBodypartLabel;

  @NonNull
  public final LinearLayout fragmentBleedBodypartList;

  @NonNull
  public final TextView fragmentBleedBodypartValue;

  /**
   * FragmentContainerView extends FrameLayout; the date, picture and medication slots here all use
   * it, unlike the FrameLayout holders in the alarm binding.
   */
  @NonNull
  public final FragmentContainerView fragmentBleedDateFragmentHolder;

  @NonNull
  public final TextView fragmentBleedDoseLabel;

  @NonNull
  public final DecimalEditText fragmentBleedDoseValue;

  @NonNull
  public final LinearLayout fragmentBleedInfusionContainer;

  /**
   * The only MaterialSwitch here, from the Material Components library, so that library must be
   * present for this layout to inflate and bind.
   */
  @NonNull
  public final MaterialSwitch fragmentBleedInfusionToggle;

  @NonNull
  public final TextView fragmentBleedPhysicalActivity;

  @NonNull
  public final TextView fragmentBleedPhysicalActivityLabel;

  @NonNull
  public final FragmentContainerView fragmentBleedPictureFragmentHolder;

  @NonNull
  public final TextView fragmentBleedReasonLabel;

  @NonNull
  public final TextView fragmentBleedReasonValue;

  @NonNull
  public final TextView fragmentBleedSeverityLabel;

  @NonNull
  public final TextView fragmentBleedSeverityValue;

  @NonNull
  public final FragmentContainerView medicationContainer;

  @NonNull
  public final TextView notesText;

  /**
   * Private, so a binding exists only after bind has found every view. Eighteen positional
   * parameters, with long runs of TextView, mean a swapped pair compiles yet wires the wrong
   * views; the call in bind must follow any change.
   */
  private FragmentEditBleedBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout adaptContainer, @NonNull TextView fragmentBleedBodypartLabel,
      @NonNull LinearLayout fragmentBleedBodypartList,
      @NonNull TextView fragmentBleedBodypartValue,
      @NonNull FragmentContainerView fragmentBleedDateFragmentHolder,
      @NonNull TextView fragmentBleedDoseLabel, @NonNull DecimalEditText fragmentBleedDoseValue,
      @NonNull LinearLayout fragmentBleedInfusionContainer,
      @NonNull MaterialSwitch fragmentBleedInfusionToggle,
      @NonNull TextView fragmentBleedPhysicalActivity,
      @NonNull TextView fragmentBleedPhysicalActivityLabel,
      @NonNull FragmentContainerView fragmentBleedPictureFragmentHolder,
      @NonNull TextView fragmentBleedReasonLabel, @NonNull TextView fragmentBleedReasonValue,
      @NonNull TextView fragmentBleedSeverityLabel, @NonNull TextView fragmentBleedSeverityValue,
      @NonNull FragmentContainerView medicationContainer, @NonNull TextView notesText) {
    this.rootView = rootView;
    this.adaptContainer = adaptContainer;
    this.fragmentBleedBodypartLabel = fragmentBleedBodypartLabel;
    this.fragmentBleedBodypartList = fragmentBleedBodypartList;
    this.fragmentBleedBodypartValue = fragmentBleedBodypartValue;
    this.fragmentBleedDateFragmentHolder = fragmentBleedDateFragmentHolder;
    this.fragmentBleedDoseLabel = fragmentBleedDoseLabel;
    this.fragmentBleedDoseValue = fragmentBleedDoseValue;
    this.fragmentBleedInfusionContainer = fragmentBleedInfusionContainer;
    this.fragmentBleedInfusionToggle = fragmentBleedInfusionToggle;
    this.fragmentBleedPhysicalActivity = fragmentBleedPhysicalActivity;
    this.fragmentBleedPhysicalActivityLabel = fragmentBleedPhysicalActivityLabel;
    this.fragmentBleedPictureFragmentHolder = fragmentBleedPictureFragmentHolder;
    this.fragmentBleedReasonLabel = fragmentBleedReasonLabel;
    this.fragmentBleedReasonValue = fragmentBleedReasonValue;
    this.fragmentBleedSeverityLabel = fragmentBleedSeverityLabel;
    this.fragmentBleedSeverityValue = fragmentBleedSeverityValue;
    this.medicationContainer = medicationContainer;
    this.notesText = notesText;
  }

  /**
   * Covariant override of ViewBinding.getRoot; returns the same root that bind received.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for inflating with no parent and no attach, so root layout_ attributes yield no
   * layout params.
   */
  @NonNull
  public static FragmentEditBleedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEditBleedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false here so the inflater returns the layout's own root, not parent, which is
    // what bind expects; parent still lets the inflater give that root matching layout params.
    View root = inflater.inflate(R.layout.fragment_edit_bleed, parent, false);
    // A true attachToParent needs a non-null parent, as addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Takes a root inflated by any means; the final LinearLayout cast throws ClassCastException for
   * another root type, but only once all 18 lookups have succeeded.
   */
  @NonNull
  public static FragmentEditBleedBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    // Breaking out of this block skips the return, so reaching the code after it means a view was
    // missing; the label shares its name with a later String local, which Java allows.
    missingId: {
      id = R.id.adapt_container;
      // findChildViewById returns null for an absent id; its result is cast to the local's type,
      // so a view of the wrong class under this id throws ClassCastException rather than taking
      // the missing-view path.
      LinearLayout adaptContainer = ViewBindings.findChildViewById(rootView, id);
      if (adaptContainer == null) {
        break missingId;
      }

      id = R.id.fragment_bleed_bodypart_label;
      TextView fragmentBleedBodypartLabel = ViewBindings.findChildViewById(rootView, id);
      if (fragmentBleedBodypartLabel == null) {
        break missingId;
      }

      id = R.id.fragment_bleed_bodypart_list;
      LinearLayout fragmentBleedBodypartList = ViewBindings.findChildViewById(rootView, id);
      if (fragmentBleedBodypartList == null) {
        break missingId;
      }

      id = R.id.fragment_bleed_bodypart_value;
      TextView fragmentBleedBodypartValue = ViewBindings.findChildViewById(rootView, id);
      if (fragmentBleedBodypartValue == null) {
        break missingId;
      }

      id = R.id.fragment_bleed_date_fragment_holder;
      FragmentContainerView fragmentBleedDateFragmentHolder = ViewBindings.findChildViewById(
          rootView, id);
      if (fragmentBleedDateFragmentHolder == null) {
        break missingId;
      }

      id = R.id.fragment_bleed_dose_label;
      TextView fragmentBleedDoseLabel = ViewBindings.findChildViewById(rootView, id);
      if (fragmentBleedDoseLabel == null) {
        break missingId;
      }

      id = R.id.fragment_bleed_dose_value;
      DecimalEditText fragmentBleedDoseValue = ViewBindings.findChildViewById(rootView, id);
      if (fragmentBleedDoseValue == null) {
        break missingId;
      }

      id = R.id.fragment_bleed_infusion_container;
      LinearLayout fragmentBleedInfusionContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentBleedInfusionContainer == null) {
        break missingId;
      }

      id = R.id.fragment_bleed_infusion_toggle;
      MaterialSwitch fragmentBleedInfusionToggle = ViewBindings.findChildViewById(rootView, id);
      if (fragmentBleedInfusionToggle == null) {
        break missingId;
      }

      id = R.id.fragment_bleed_physical_activity;
      TextView fragmentBleedPhysicalActivity = ViewBindings.findChildViewById(rootView, id);
      if (fragmentBleedPhysicalActivity == null) {
        break missingId;
      }

      id = R.id.fragment_bleed_physical_activity_label;
      TextView fragmentBleedPhysicalActivityLabel = ViewBindings.findChildViewById(rootView, id);
      if (fragmentBleedPhysicalActivityLabel == null) {
        break missingId;
      }

      id = R.id.fragment_bleed_picture_fragment_holder;
      FragmentContainerView fragmentBleedPictureFragmentHolder = ViewBindings.findChildViewById(
          rootView, id);
      if (fragmentBleedPictureFragmentHolder == null) {
        break missingId;
      }

      id = R.id.fragment_bleed_reason_label;
      TextView fragmentBleedReasonLabel = ViewBindings.findChildViewById(rootView, id);
      if (fragmentBleedReasonLabel == null) {
        break missingId;
      }

      id = R.id.fragment_bleed_reason_value;
      TextView fragmentBleedReasonValue = ViewBindings.findChildViewById(rootView, id);
      if (fragmentBleedReasonValue == null) {
        break missingId;
      }

      id = R.id.fragment_bleed_severity_label;
      TextView fragmentBleedSeverityLabel = ViewBindings.findChildViewById(rootView, id);
      if (fragmentBleedSeverityLabel == null) {
        break missingId;
      }

      id = R.id.fragment_bleed_severity_value;
      TextView fragmentBleedSeverityValue = ViewBindings.findChildViewById(rootView, id);
      if (fragmentBleedSeverityValue == null) {
        break missingId;
      }

      id = R.id.medication_container;
      // Same medication_container id as the alarm layout, but typed here as FragmentContainerView.
      FragmentContainerView medicationContainer = ViewBindings.findChildViewById(rootView, id);
      if (medicationContainer == null) {
        break missingId;
      }

      id = R.id.notes_text;
      TextView notesText = ViewBindings.findChildViewById(rootView, id);
      if (notesText == null) {
        break missingId;
      }

      // Reached only when no lookup broke out; the argument list mirrors the constructor order.
      return new FragmentEditBleedBinding((LinearLayout) rootView, adaptContainer,
          fragmentBleedBodypartLabel, fragmentBleedBodypartList, fragmentBleedBodypartValue,
          fragmentBleedDateFragmentHolder, fragmentBleedDoseLabel, fragmentBleedDoseValue,
          fragmentBleedInfusionContainer, fragmentBleedInfusionToggle,
          fragmentBleedPhysicalActivity, fragmentBleedPhysicalActivityLabel,
          fragmentBleedPictureFragmentHolder, fragmentBleedReasonLabel, fragmentBleedReasonValue,
          fragmentBleedSeverityLabel, fragmentBleedSeverityValue, medicationContainer, notesText);
    }
    // id names the first failed lookup: if only notes_text were absent, all 17 earlier lookups
    // pass, id ends as R.id.notes_text, and getResourceName renders it as package:type/entry.
    String missingId = rootView.getResources().getResourceName(id);
    // Reported as a NullPointerException whose message is the fixed prefix plus that resource
    // name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
