/*
 * Attaches HistorialInfusionFragment to a Hilt component. On attach, it creates a component
 * context wrapper once and injects the fragment's fields once. Later getContext calls return the
 * wrapper, or null when detached unless the get-context flag is disabled. Layout inflaters are
 * cloned onto a wrapper so that inflated views also carry the component context.
 */
package com.mivonex.hemophilia.feed.fragment;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import com.mivonex.hemophilia.ui.common.BaseFragment;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

abstract class Hilt_HistorialInfusionFragment extends BaseFragment {
  private ContextWrapper componentContext;

  /**
   * Read from the host context when the wrapper is first built. It decides whether getContext may
   * return a wrapper while the fragment has no host context.
   */
  private boolean disableGetContextFix;

  /**
   * Flipped to true before the injector call, which keeps the attach path from injecting again on
   * any later call.
   */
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
    // Passes when no wrapper exists yet, or when the existing wrapper resolves to the same
    // activity now attaching.
    Preconditions.checkState(
        componentContext == null || FragmentComponentManager.findActivity(componentContext) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be"
            + " retained.");
    ensureComponentContext();
    inject();
  }

  private void ensureComponentContext() {
    if (componentContext == null) {
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      disableGetContextFix = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public Context getContext() {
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
      ((HistorialInfusionFragment_GeneratedInjector) ((GeneratedComponentManagerHolder) UnsafeCasts.unsafeCast(this)).generatedComponent())
          .injectHistorialInfusionFragment(((HistorialInfusionFragment) UnsafeCasts.unsafeCast(this)));
    }
  }

  /**
   * The returned inflater is a clone bound to a component wrapper around the original inflater.
   */
  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }
}
