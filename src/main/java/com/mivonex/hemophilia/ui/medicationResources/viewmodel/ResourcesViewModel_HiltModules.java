/*
 * Module holder for ResourcesViewModel. One module binds the view model as a ViewModel, and the
 * other supplies a constant flag marking it as a key.
 */
package com.mivonex.hemophilia.ui.medicationResources.viewmodel;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;

public final class ResourcesViewModel_HiltModules {
  private ResourcesViewModel_HiltModules() {
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * Exposes ResourcesViewModel under the ViewModel type without writing a provider method.
     */
    @Binds
    public abstract ViewModel bindViewModel(ResourcesViewModel vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * Always returns true. It only marks the view model's entry.
     */
    @Provides
    public static boolean provide() {
      return true;
    }
  }
}
