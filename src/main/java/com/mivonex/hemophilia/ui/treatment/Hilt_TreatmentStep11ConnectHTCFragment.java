/*
 * Prepares TreatmentStep11ConnectHTCFragment for injection: on attach it wraps the host context in
 * a component context for this fragment, then injects the fragment's members once. getContext
 * returns the wrapper rather than the raw context, and onGetLayoutInflater clones the inflater
 * onto a matching wrapper so views inflated here reach the same component. Both onAttach paths
 * call ensureComponentContext before inject, an order inject relies on.
 */
package com.mivonex.hemophilia.ui.treatment;

import dagger.hilt.android.flags.FragmentGetContextFix;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import com.mivonex.hemophilia.ui.treatment.fragments.WizardStepBaseFragment;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

public abstract class Hilt_TreatmentStep11ConnectHTCFragment extends WizardStepBaseFragment {
  private ContextWrapper componentContext;

  private boolean disableGetContextFix;

  private boolean injected = false;

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    ensureComponentContext();
    inject();
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    // Attaching again to a different activity than the one behind the existing wrapper fails this
    // check; the first attach passes because componentContext is still null.
    Preconditions.checkState(
        componentContext== null || FragmentComponentManager.findActivity(componentContext) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    ensureComponentContext();
    inject();
  }

  private void ensureComponentContext() {
    if (componentContext == null) {
      // Created once from the superclass context and kept; disableGetContextFix is captured from
      // that same context.
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public Context getContext() {
    // A detached fragment has no superclass context, so this returns null unless
    // disableGetContextFix is set, in which case the existing wrapper is returned.
    if (super.getContext() == null && !disableGetContextFix) {
      return null;
    }
    ensureComponentContext();
    return componentContext;
  }

  @Override
  protected void inject() {
    if (!injected) {
      injected = true;
      ((TreatmentStep11ConnectHTCFragment_GeneratedInjector) ((GeneratedComponentManagerHolder) UnsafeCasts.unsafeCast(this)).generatedComponent()).injectTreatmentStep11ConnectHTCFragment(((TreatmentStep11ConnectHTCFragment) UnsafeCasts.unsafeCast(this)));
    }
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }
}
