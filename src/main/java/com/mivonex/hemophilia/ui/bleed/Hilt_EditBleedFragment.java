/*
 * Gives EditBleedFragment its own component and injects the fragment when it is attached. Either
 * onAttach overload first wraps the host context once in a component-aware ContextWrapper. It then
 * calls inject(), which fetches the component lazily through componentManagerInternal and passes
 * the fragment to injectEditBleedFragment. getContext and onGetLayoutInflater hand out wrapped
 * contexts, so code using them reaches this fragment's component. The default ViewModel factory is
 * routed through DefaultViewModelFactories.
 */
package com.mivonex.hemophilia.ui.bleed;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_EditBleedFragment extends Fragment implements GeneratedComponentManagerHolder {
  /**
   * Created at most once, under componentManagerLock. Being volatile lets the unlocked first check
   * in componentManagerInternal see a fully built instance.
   */
  private volatile FragmentComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  /**
   * Set on the first attach and kept afterwards. Later attaches reuse it, and onAttach(Activity)
   * checks that it still wraps the same activity.
   */
  private ContextWrapper componentContext;

  /**
   * Read once, together with componentContext. It decides whether getContext returns null while
   * the fragment has no base context.
   */
  private boolean disableGetContextFix;

  private boolean injected = false;

  Hilt_EditBleedFragment() {
  }

  @Override
  public void onAttach(@NonNull final Context context) {
    super.onAttach(context);
    ensureComponentContext();
    // With AndroidX fragments, onAttach(Context) can also trigger onAttach(Activity) for one
    // attach. For that reason ensureComponentContext and inject both ignore repeat calls.
    inject();
  }

  @Override
  public void onAttach(@NonNull final android.app.Activity activity) {
    super.onAttach(activity);
    // A fragment attached again to a different activity would keep a wrapper around the old one,
    // so this fails fast instead.
    Preconditions.checkState(componentContext == null || FragmentComponentManager.findActivity(componentContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    ensureComponentContext();
    inject();
  }

  private void ensureComponentContext() {
    // Only the first call builds the wrapper. Later calls keep the existing one even if the base
    // context has changed.
    if (componentContext == null) {
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public Context getContext() {
    // With no base context, this returns null unless the fix is disabled. In every other case it
    // returns the wrapped componentContext.
    if (super.getContext() == null && !disableGetContextFix) {
      return null;
    }
    ensureComponentContext();
    return componentContext;
  }

  @Override
  @NonNull
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory(
      ) {
    // Hands the standard factory, together with this fragment, to DefaultViewModelFactories.
    // ViewModels requested here are then obtained through the factory that call returns.
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  protected FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  @Override
  public final Object generatedComponent() {
    return componentManagerInternal().generatedComponent();
  }

  @Override
  public GeneratedComponentManager<?> componentManager() {
    return componentManagerInternal();
  }

  public final FragmentComponentManager componentManagerInternal() {
    // Double-checked locking: the outer check skips the lock once the manager exists. The inner
    // check stops two threads that both passed the first check from creating two managers.
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  protected void inject() {
    if (!injected) {
      // The flag is set before injecting, so a second onAttach call or a reentrant call does
      // nothing.
      injected = true;
      ((EditBleedFragment_GeneratedInjector) generatedComponent()).injectEditBleedFragment((EditBleedFragment) UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  @NonNull
  public LayoutInflater onGetLayoutInflater(@Nullable final Bundle savedInstanceState) {
    LayoutInflater baseLayoutInflater = super.onGetLayoutInflater(savedInstanceState);
    // Clones the inflater onto a wrapper around its own context, so views inflated for this
    // fragment reach its component through their context.
    return baseLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(baseLayoutInflater, this));
  }
}
