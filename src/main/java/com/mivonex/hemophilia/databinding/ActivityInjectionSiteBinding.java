/*
 * Binds the activity_injection_site layout to final fields: a custom InjectionSiteBodyComponent, a
 * container and five text views. inflate creates the view tree and hands it to bind, which finds
 * the seven children by id in declaration order and builds the instance. The first child not found
 * stops the search and becomes a NullPointerException naming its id. The LinearLayout root is
 * returned by getRoot.
 */
package com.mivonex.hemophilia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.mivonex.hemophilia.R;
import com.mivonex.hemophilia.ui.body.InjectionSiteBodyComponent;

import androidx.viewbinding.ViewBindings;

public final class ActivityInjectionSiteBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as InjectionSiteBodyComponent, so the view under fragment_pain_body_component must be
   * that class or a subclass, or bind throws ClassCastException.
   */
  @NonNull
  public final InjectionSiteBodyComponent fragmentPainBodyComponent;

  @NonNull
  public final LinearLayout injectionSiteContainer;

  @NonNull
  public final TextView injectionSiteText;

  @NonNull
  public final TextView labelInjectionSite;

  @NonNull
  public final TextView lastInjectionSiteText;

  @NonNull
  public final TextView note;

  @NonNull
  public final TextView textLegend;

  /**
   * Only assigns its arguments; every lookup and null check happens in bind.
   */
  private ActivityInjectionSiteBinding(@NonNull LinearLayout rootView,
      @NonNull InjectionSiteBodyComponent fragmentPainBodyComponent,
      @NonNull LinearLayout injectionSiteContainer, @NonNull TextView injectionSiteText,
      @NonNull TextView labelInjectionSite, @NonNull TextView lastInjectionSiteText,
      @NonNull TextView note, @NonNull TextView textLegend) {
    this.rootView = rootView;
    this.fragmentPainBodyComponent = fragmentPainBodyComponent;
    this.injectionSiteContainer = injectionSiteContainer;
    this.injectionSiteText = injectionSiteText;
    this.labelInjectionSite = labelInjectionSite;
    this.lastInjectionSiteText = lastInjectionSiteText;
    this.note = note;
    this.textLegend = textLegend;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityInjectionSiteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityInjectionSiteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching. When attachToParent is true, the explicit addView below attaches
    // the root, and parent must then be non-null.
    View root = inflater.inflate(R.layout.activity_injection_site, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityInjectionSiteBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so the error names the missing one.
    int id;
    missingId: {
      // The body component is checked first, so its absence is reported before any text view is
      // looked at.
      id = R.id.fragment_pain_body_component;
      InjectionSiteBodyComponent fragmentPainBodyComponent = (InjectionSiteBodyComponent) ViewBindings.findChildViewById(rootView, id);
      if (fragmentPainBodyComponent == null) {
        break missingId;
      }

      id = R.id.injection_site_container;
      LinearLayout injectionSiteContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (injectionSiteContainer == null) {
        break missingId;
      }

      id = R.id.injection_site_text;
      TextView injectionSiteText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (injectionSiteText == null) {
        break missingId;
      }

      id = R.id.label_injection_site;
      TextView labelInjectionSite = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (labelInjectionSite == null) {
        break missingId;
      }

      id = R.id.last_injection_site_text;
      TextView lastInjectionSiteText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (lastInjectionSiteText == null) {
        break missingId;
      }

      id = R.id.note;
      TextView note = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (note == null) {
        break missingId;
      }

      id = R.id.text_legend;
      TextView textLegend = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textLegend == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast to succeed.
      return new ActivityInjectionSiteBinding((LinearLayout) rootView, fragmentPainBodyComponent,
          injectionSiteContainer, injectionSiteText, labelInjectionSite, lastInjectionSiteText, note,
          textLegend);
    }
    // For example, a missing note view leaves id at R.id.note, and the message names that
    // resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
