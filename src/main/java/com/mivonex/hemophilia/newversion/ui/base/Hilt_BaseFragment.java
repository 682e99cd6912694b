/*
 * Base fragment that injects through Hilt on attach and hands out a context wrapped by its
 * fragment component. Both onAttach overloads build the wrapper once and then call inject, which
 * runs the injector only the first time. getContext and the layout inflater return wrapped
 * contexts so that lookups see the fragment component. The component manager is created lazily
 * under a lock, and the default ViewModel factory is routed through Hilt.
 */
package com.mivonex.hemophilia.newversion.ui.base;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_BaseFragment extends Fragment implements GeneratedComponentManagerHolder {

  /**
   * volatile because getComponentManager reads it before taking the lock.
   */
  private volatile FragmentComponentManager componentManager;

  /**
   * Built on the first attach and then reused. A non-null value means the fragment has attached
   * before, which the activity check in onAttach relies on.
   */
  private ContextWrapper componentContext;

  /**
   * Captured together with the wrapper. While false, getContext returns null whenever the host
   * context is gone.
   */
  private boolean disableGetContextFix;

  private final Object componentManagerLock = new Object();

  private boolean injected = false;

  Hilt_BaseFragment() {
  }

  @Override
  public GeneratedComponentManager<?> componentManager() {
    return getComponentManager();
  }

  public final FragmentComponentManager getComponentManager() {
    if (componentManager == null) {
      // Same double-checked locking as the activity base: only one thread builds the manager.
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

  private void ensureComponentContext() {
    // Only the first call builds the wrapper and reads the flag, so a later attach keeps both
    // values.
    if (componentContext == null) {
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public final Object generatedComponent() {
    return getComponentManager().generatedComponent();
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    ensureComponentContext();
    // Ordered after the wrapper is built, so the context exists before the injector runs.
    inject();
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrapper = componentContext;
    // A re-attach must be to the same activity the existing wrapper belongs to. For example, a
    // fragment kept across an activity recreation and attached to the new activity fails this
    // check with an exception.
    Preconditions.checkState(
        wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
      "onAttach called multiple times with different Context! "
        + "Hilt Fragments should not be retained.");
    ensureComponentContext();
    inject();
  }

  @Override
  public Context getContext() {
    // After detach, super.getContext() is null. With the fix enabled this returns null instead of
    // the old wrapper; with it disabled the stale wrapper is still returned.
    if (super.getContext() == null && !disableGetContextFix) {
      return null;
    }
    ensureComponentContext();
    return componentContext;
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater localInflater = super.onGetLayoutInflater(savedInstanceState);
    // The inflater is cloned around a component wrapper so that views inflated by this fragment
    // get a context bound to the fragment component.
    return localInflater.cloneInContext(FragmentComponentManager.createContextWrapper(localInflater, this));
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getFragmentFactory(
            this, super.getDefaultViewModelProviderFactory());
  }

  protected void inject() {
    // The flag makes the calls from both onAttach overloads and from subclasses inject only once.
    if (!injected) {
      injected = true;
      ((BaseFragment_GeneratedInjector) generatedComponent()).injectBaseFragment(UnsafeCasts.unsafeCast(this));
    }
  }
}
