/*
 * Connects LoginStep1Fragment to Hilt while it extends BaseFragment. Whichever onAttach overload
 * runs first creates one ContextWrapper tied to this fragment, then injects LoginStep1Fragment's
 * fields from the component this instance holds; further attaches reuse both. getContext and the
 * inflater from onGetLayoutInflater both carry a wrapped context, so lookups made from the
 * fragment or its views go through it.
 */
package com.mivonex.hemophilia.ui.login;

import dagger.hilt.android.flags.FragmentGetContextFix;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import com.mivonex.hemophilia.ui.common.BaseFragment;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.internal.UnsafeCasts;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;

/**
 * Base fragment that attaches a Hilt component context and injects LoginStep1Fragment once, on
 * whichever onAttach overload runs first.
 */
abstract class HiltLoginStep1Fragment extends BaseFragment {
  /**
   * Null before the first attach. Once set, it is the reference against which onAttach(Activity)
   * checks any repeated attach.
   */
  private ContextWrapper componentContext;

  /**
   * Stays true for the rest of the instance's life, so a repeated attach does not inject again.
   */
  private boolean injected = false;

  /**
   * Taken from the first attached context at the same time the wrapper is built.
   */
  private boolean disableGetContextFix;

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    ensureComponentContext();
    inject();
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    // A second attach must come from the same activity, or the kept wrapper would point at the old
    // one.
    Preconditions.checkState(componentContext == null || FragmentComponentManager.findActivity(componentContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    ensureComponentContext();
    inject();
  }

  private void ensureComponentContext() {
    if (componentContext == null) {
      // Built only once, from the first attached context; later calls reuse it.
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public Context getContext() {
    // Detached: null is returned unless the check disabled the fix, in which case the old wrapper
    // is still returned.
    if (super.getContext() == null && !disableGetContextFix) {
      return null;
    }
    ensureComponentContext();
    return componentContext;
  }

  @Override
  protected void inject() {
    // Both onAttach overloads call inject, so the flag keeps injection to a single run.
    if (!injected) {
      // The flag flips before injection, so a failing injector call is not repeated by the other
      // onAttach overload.
      injected = true;
      ((LoginStep1Fragment_GeneratedInjector) ((GeneratedComponentManagerHolder) UnsafeCasts.unsafeCast(this)).generatedComponent()).injectLoginStep1Fragment((LoginStep1Fragment) UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle bundle) {
    // The clone keeps the parent inflater's factories, with only its context swapped.
    LayoutInflater inflater = super.onGetLayoutInflater(bundle);
    // Views inflated by this fragment get the wrapped context, not the bare activity.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }
}
