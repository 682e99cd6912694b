/*
 * Holds two modules for EditBleedViewModel: BindsModule exposes it as a plain ViewModel, and
 * KeyModule supplies a boolean binding.
 */
package com.mivonex.hemophilia.ui.bleed;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;

public final class EditBleedViewModel_HiltModules {
  private EditBleedViewModel_HiltModules() {
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    public abstract ViewModel bindViewModel(EditBleedViewModel vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    public static boolean provide() {
      // The returned value never varies; only the existence of this binding carries information.
      return true;
    }
  }
}
