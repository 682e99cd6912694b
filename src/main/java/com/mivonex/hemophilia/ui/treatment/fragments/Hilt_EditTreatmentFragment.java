/*
 * Gives a PreferenceFragmentCompat dependency injection when it attaches. Either onAttach overload
 * first wraps the host context in a component context, then calls inject. inject fetches the
 * fragment component as an EditTreatmentFragment_GeneratedInjector and injects this fragment once.
 * The component manager is created lazily and shared by componentManager, generatedComponent and
 * inject. getContext and onGetLayoutInflater hand out the wrapped context, so lookups and views
 * made through the fragment reach the same component.
 */
package com.mivonex.hemophilia.ui.treatment.fragments;

import dagger.hilt.android.flags.FragmentGetContextFix;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;
import androidx.preference.PreferenceFragmentCompat;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;

public abstract class Hilt_EditTreatmentFragment extends PreferenceFragmentCompat implements GeneratedComponentManagerHolder {
  private ContextWrapper componentContext;

  private volatile FragmentComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  private boolean injected = false;

  @Override
  public GeneratedComponentManager componentManager() {
    return getComponentManager();
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    initComponentContext();
    inject();
  }

  public final FragmentComponentManager getComponentManager() {
    // The volatile field is first read without the lock. Only a null value enters the lock and is
    // checked again, so concurrent callers end up with one manager.
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  protected FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    // A second attach is allowed only to the same activity that the existing component context
    // wraps; a different activity fails this check.
    Preconditions.checkState(
        componentContext == null || FragmentComponentManager.findActivity(componentContext) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initComponentContext();
    inject();
  }

  private void initComponentContext() {
    // Built on the first attach only. Later attaches reuse both the wrapper and the flag read
    // here.
    if (componentContext == null) {
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public final Object generatedComponent() {
    return getComponentManager().generatedComponent();
  }

  private boolean disableGetContextFix;

  @Override
  public Context getContext() {
    // With no host context this returns null, unless the flag turns that behaviour off. In that
    // case the wrapper already built is returned.
    if (super.getContext() == null && !disableGetContextFix) {
      return null;
    }
    initComponentContext();
    return componentContext;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  protected void inject() {
    // The flag is set before injecting, so a second onAttach call does not inject again.
    if (!injected) {
      injected = true;
      ((EditTreatmentFragment_GeneratedInjector) generatedComponent()).injectEditTreatmentFragment((EditTreatmentFragment) UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater layoutInflater = super.onGetLayoutInflater(savedInstanceState);
    // Clones the inflater inside a wrapper context, so views this fragment inflates can reach its
    // component.
    return layoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(layoutInflater, this));
  }
}
