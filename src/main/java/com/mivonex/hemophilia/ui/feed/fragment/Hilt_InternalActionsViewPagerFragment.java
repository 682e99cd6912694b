/*
 * Sets up Hilt injection for the feed fragment. On attach, it wraps the host context in a
 * component context and injects the fragment's dependencies, and it hands out that wrapped context
 * from getContext and from layout inflation. Both onAttach overloads run ensureComponentContext
 * before inject. The injected flag keeps a second attach from injecting again.
 */
package com.mivonex.hemophilia.ui.feed.fragment;

import dagger.hilt.android.flags.FragmentGetContextFix;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import com.mivonex.hemophilia.feed.fragment.ListFeedSubFragment;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

public abstract class Hilt_InternalActionsViewPagerFragment extends ListFeedSubFragment {
  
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
    ContextWrapper contextWrapper = this.componentContext;
    // Fails if the fragment is attached to a different activity from the one its wrapper was built
    // for.
    Preconditions.checkState((contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity), "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    ensureComponentContext();
    inject();
  }
  
  private void ensureComponentContext() {
    if (this.componentContext == null) {
      this.componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      this.disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    } 
  }
  
  @Override
  public Context getContext() {
    // Returns null while detached unless the fix is disabled; in that case the wrapper is still
    // returned.
    if (super.getContext() == null && !this.disableGetContextFix) {
      return null;
    }
    ensureComponentContext();
    return this.componentContext;
  }
  
  @Override
  public LayoutInflater onGetLayoutInflater(Bundle bundle) {
    LayoutInflater layoutInflater = super.onGetLayoutInflater(bundle);
    // Inflating with this wrapper lets the fragment's views reach the same component.
    return layoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(layoutInflater, this));
  }
  
  @Override
  protected void inject() {
    if (!this.injected) {
      this.injected = true;
      ((InternalActionsViewPagerFragment_GeneratedInjector)((GeneratedComponentManagerHolder)UnsafeCasts.unsafeCast(this)).generatedComponent()).injectInternalActionsViewPagerFragment((InternalActionsViewPagerFragment)UnsafeCasts.unsafeCast(this));
    } 
  }
}
