/*
 * Holds two modules for AlarmLandingViewModel: BindsModule exposes it as a plain ViewModel, and
 * KeyModule supplies a boolean binding.
 */
package com.mivonex.hemophilia.ui.alarms.viewmodel;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;

public final class AlarmLandingViewModel_HiltModules {
  private AlarmLandingViewModel_HiltModules() {
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    public abstract ViewModel bindViewModel(AlarmLandingViewModel vm);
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
