/*
 * Base fragment for editing notes that owns its own injection component. The component manager is
 * created lazily under a lock and reached through generatedComponent(), which inject() casts to
 * the fragment's injector to fill its fields once. Both onAttach overloads build a context wrapper
 * once and then inject. getContext(), onGetLayoutInflater() and the default ViewModel factory all
 * route through wrappers tied to this fragment.
 */
package com.mivonex.hemophilia.ui.notes;

import dagger.hilt.android.flags.FragmentGetContextFix;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;
import dagger.hilt.internal.Preconditions;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;

public abstract class Hilt_EditNotesFragment extends Fragment implements GeneratedComponentManagerHolder {
  private ContextWrapper componentContext;

  private volatile FragmentComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  private boolean disableGetContextFix;

  private boolean injected = false;

  public GeneratedComponentManager componentManager() {
    return getComponentManager();
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    initComponentContext();
    inject();
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrappedActivityContext = componentContext;
    // A wrapper left from an earlier attach must belong to this same activity; otherwise the check
    // fails, because the wrapper is never rebuilt.
    Preconditions.checkState(wrappedActivityContext == null || FragmentComponentManager.findActivity(wrappedActivityContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initComponentContext();
    inject();
  }

  Hilt_EditNotesFragment() {
    super();
  }

  /**
   * Lazily creates the component context and reads whether the getContext() fix is disabled.
   */
  private void initComponentContext() {
    if (componentContext == null) {
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public final Object generatedComponent() {
    return getComponentManager().generatedComponent();
  }

  /**
   * Subclasses may override this to supply a different manager; getComponentManager() calls it at
   * most once per instance.
   */
  protected FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  public final FragmentComponentManager getComponentManager() {
    // The volatile field lets the unlocked read skip the lock after creation. The second check
    // inside the lock stops two threads from both creating a manager.
    if (componentManager == null) {
      synchronized(componentManagerLock) {
        if(componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  @Override
  public Context getContext() {
    // A detached fragment returns null unless the fix is disabled, in which case the wrapper from
    // the earlier attach is returned.
    if (super.getContext() == null && !disableGetContextFix) {
      return null;
    }
    initComponentContext();
    return componentContext;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Hands the superclass factory to Hilt's fragment factory helper, which returns the factory
    // used for this fragment's ViewModels.
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  protected void inject() {
    if (!injected) {
      injected = true;
      ((EditNotesFragment_GeneratedInjector) generatedComponent()).injectEditNotesFragment(((EditNotesFragment) UnsafeCasts.unsafeCast(this)));
    }
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }
}
