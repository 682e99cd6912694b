/*
 * Holds two Dagger modules for InternalActionsViewModel. BindsModule exposes the view model under
 * the ViewModel type, and KeyModule supplies a constant boolean true. Private constructors keep
 * all three classes from being instantiated.
 */
package com.mivonex.hemophilia.ui.feed.viewmodel;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;

public final class InternalActionsViewModel_HiltModules {
  private InternalActionsViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    public abstract ViewModel bindInternalActionsViewModel(InternalActionsViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    public static boolean provide() {
      return true;
    }
  }
}
