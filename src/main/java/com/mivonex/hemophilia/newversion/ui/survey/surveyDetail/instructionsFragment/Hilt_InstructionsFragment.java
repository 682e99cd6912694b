/*
 * Base for InstructionsFragment that gets its dependencies from Hilt once it is attached. Each
 * onAttach overload makes sure a single component ContextWrapper exists, built from the host
 * context, and then calls inject, which passes the fragment to
 * InstructionsFragment_GeneratedInjector only the first time. getContext returns the wrapper, and
 * onGetLayoutInflater clones the inflater with its own wrapper, so anything resolved through
 * either reaches the fragment's component.
 */
package com.mivonex.hemophilia.newversion.ui.survey.surveyDetail.instructionsFragment;

import dagger.hilt.android.flags.FragmentGetContextFix;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import com.mivonex.hemophilia.newversion.ui.base.BaseFragment;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

public abstract class Hilt_InstructionsFragment extends BaseFragment {
  private ContextWrapper componentContext;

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
    ContextWrapper contextWrapper = componentContext;
    // Guards against reattachment to another activity: with no wrapper yet the check passes,
    // otherwise the wrapper's activity must be the one passed in.
    Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! " + "Hilt Fragments should not be retained.");
    ensureComponentContext();
    inject();
  }

  private void ensureComponentContext() {
    if (componentContext == null) {
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public Context getContext() {
    // Null is returned while super has no context, except when the flag set with the wrapper turns
    // this off.
    if (super.getContext() == null && !disableGetContextFix) {
      return null;
    }
    ensureComponentContext();
    return componentContext;
  }

  private boolean disableGetContextFix;

  @Override
  protected void inject() {
    if (!injected) {
      // Setting the flag first makes any later onAttach skip injection.
      injected = true;
      ((InstructionsFragment_GeneratedInjector) ((GeneratedComponentManagerHolder) UnsafeCasts.unsafeCast(this)).generatedComponent()).injectInstructionsFragment(UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater result = super.onGetLayoutInflater(savedInstanceState);
    return result.cloneInContext(FragmentComponentManager.createContextWrapper(result, this));
  }
}
