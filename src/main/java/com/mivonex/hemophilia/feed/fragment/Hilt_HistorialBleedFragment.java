/*
 * Wraps HistorialBleedFragment's host context in a Hilt component context and injects the
 * fragment's fields once it is attached. Both onAttach overloads call ensureComponentContext,
 * which builds the wrapper and reads the get-context flag only on the first call, and then call
 * inject. getContext returns that wrapper, or null while there is no host context and the flag
 * allows it. Layout inflaters are cloned onto a wrapper so that inflated views share the component
 * context.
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

abstract class Hilt_HistorialBleedFragment extends BaseFragment {
  private ContextWrapper componentContext;

  /**
   * Captured together with the wrapper. If it is true, getContext keeps returning the old wrapper
   * even after the host context is gone.
   */
  private boolean disableGetContextFix;

  /**
   * Guards inject so that the member injector runs at most once per instance, even when both
   * attach paths fire.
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
    // A wrapper left from an earlier attach must belong to this same activity; otherwise the call
    // fails instead of mixing contexts.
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
      ((HistorialBleedFragment_GeneratedInjector) ((GeneratedComponentManagerHolder) UnsafeCasts.unsafeCast(this)).generatedComponent())
          .injectHistorialBleedFragment(((HistorialBleedFragment) UnsafeCasts.unsafeCast(this)));
    }
  }

  /**
   * Each inflater is cloned onto a fresh wrapper around itself, so inflation does not depend on
   * whether getContext has run yet.
   */
  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }
}
