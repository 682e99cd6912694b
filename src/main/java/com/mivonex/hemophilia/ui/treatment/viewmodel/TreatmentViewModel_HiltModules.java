/*
 * Registers TreatmentViewModel with Hilt. BindsModule binds the concrete TreatmentViewModel as a
 * ViewModel, and KeyModule provides the constant true.
 */
package com.mivonex.hemophilia.ui.treatment.viewmodel;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;

public final class TreatmentViewModel_HiltModules {
  /**
   * Private, so this holder of the two modules cannot be instantiated from outside.
   */
  private TreatmentViewModel_HiltModules() {
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    public abstract ViewModel binds(TreatmentViewModel vm);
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
