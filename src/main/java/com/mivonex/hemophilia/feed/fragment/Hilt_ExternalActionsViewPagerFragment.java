/*
 * Gives ExternalActionsViewPagerFragment a Hilt-aware context and injects its members on attach.
 * On the first attach, ensureComponentContext wraps the host context once and reads the
 * get-context flag. inject then asks the component behind this instance for its injector and runs
 * it on the fragment. getContext hands out the wrapped context, and onGetLayoutInflater wraps each
 * inflater so that views inflated through it see that context too.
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

import dagger.hilt.android.internal.managers.FragmentComponentManager;

public abstract class Hilt_ExternalActionsViewPagerFragment extends ListFeedSubFragment {
  private ContextWrapper componentContext;

  /**
   * Read only once, when the wrapper is built. While it is false, getContext returns null whenever
   * the fragment has no host context.
   */
  private boolean disableGetContextFix;

  /**
   * Set before injecting, so a second attach callback, such as the other onAttach overload, does
   * not inject a second time.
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
    // Rejects reuse of this instance under a different activity, because the wrapper built on
    // first attach stays bound to the first activity.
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
      ((ExternalActionsViewPagerFragment_GeneratedInjector) ((GeneratedComponentManagerHolder) UnsafeCasts.unsafeCast(this)).generatedComponent())
          .injectExternalActionsViewPagerFragment(((ExternalActionsViewPagerFragment) UnsafeCasts.unsafeCast(this)));
    }
  }

  /**
   * Cloning with a wrapper gives views inflated by this inflater the fragment's component context
   * instead of the plain host context.
   */
  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }
}
