/*
 * Fragment layer that injects a SurveyActiveListFragment and repeats BaseFragment's context
 * handling with its own private fields. Each onAttach builds the component context wrapper once
 * and then calls inject, which runs the SurveyActiveListFragment injector only the first time.
 * getContext and onGetLayoutInflater hand out wrapped contexts in the same way as
 * Hilt_BaseFragment.
 */
package com.mivonex.hemophilia.newversion.ui.survey.surveyActiveList;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import com.mivonex.hemophilia.newversion.ui.base.BaseFragment;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_SurveyActiveListFragment extends BaseFragment {
  /**
   * Independent of Hilt_BaseFragment's private wrapper, although both are built from the same host
   * context.
   */
  private ContextWrapper componentContext;

  private boolean disableGetContextFix;

  private boolean injected = false;

  @Override
  public void onAttach(Context context) {
    // super.onAttach runs Hilt_BaseFragment's onAttach, which already calls this class's
    // overridden inject; the call after it is therefore a no-op.
    super.onAttach(context);
    ensureComponentContext();
    inject();
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrapper = componentContext;
    // Same precondition as the base fragment: re-attaching to a different activity than the
    // wrapper's throws.
    Preconditions.checkState(
        wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
      "onAttach called multiple times with different Context! "
        + "Hilt Fragments should not be retained.");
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
    // When the fragment has no host context and the fix is enabled, this returns null instead of a
    // stale wrapper.
    if (super.getContext() == null && !disableGetContextFix) {
      return null;
    }
    ensureComponentContext();
    return componentContext;
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater localInflater = super.onGetLayoutInflater(savedInstanceState);
    return localInflater.cloneInContext(FragmentComponentManager.createContextWrapper(localInflater, this));
  }

  @Override
  protected void inject() {
    // The flag matters because each attach reaches this method twice, once through the superclass
    // onAttach and once directly.
    if (!injected) {
      injected = true;
      ((SurveyActiveListFragment_GeneratedInjector) ((GeneratedComponentManagerHolder) UnsafeCasts.unsafeCast(this)).generatedComponent()).injectSurveyActiveListFragment(UnsafeCasts.unsafeCast(this));
    }
  }
}
