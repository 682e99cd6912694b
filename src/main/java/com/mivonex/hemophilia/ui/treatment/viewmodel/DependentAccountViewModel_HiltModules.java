/*
 * Registers DependentAccountViewModel with Hilt. BindsModule binds it as a ViewModel, and
 * KeyModule provides the constant true.
 */
package com.mivonex.hemophilia.ui.treatment.viewmodel;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;

public final class DependentAccountViewModel_HiltModules {
  private DependentAccountViewModel_HiltModules() {
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    public abstract ViewModel binds(DependentAccountViewModel vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    public static boolean provide() {
      return true;
    }
  }
}
