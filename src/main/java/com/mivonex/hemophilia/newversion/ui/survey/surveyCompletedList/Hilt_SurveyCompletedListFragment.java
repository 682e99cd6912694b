/*
 * Base for SurveyCompletedListFragment that has Hilt inject the fragment on attach. Either
 * onAttach overload builds a component ContextWrapper around the host context once, then calls
 * inject, which hands the fragment to SurveyCompletedListFragment_GeneratedInjector at most once
 * per instance. getContext and onGetLayoutInflater return wrappers instead of the raw context, so
 * lookups and inflated views reach the fragment's component.
 */
package com.mivonex.hemophilia.newversion.ui.survey.surveyCompletedList;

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

public abstract class Hilt_SurveyCompletedListFragment extends BaseFragment {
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
    // Rejects a reattach to a different activity than the one the wrapper was built for; the first
    // attach passes since the wrapper is still null.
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
    // While detached this returns null unless the flag read when the wrapper was built disables
    // the fix, in which case the wrapper is still returned.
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
      injected = true;
      ((SurveyCompletedListFragment_GeneratedInjector) ((GeneratedComponentManagerHolder) UnsafeCasts.unsafeCast(this)).generatedComponent()).injectSurveyCompletedListFragment(UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater result = super.onGetLayoutInflater(savedInstanceState);
    return result.cloneInContext(FragmentComponentManager.createContextWrapper(result, this));
  }
}
