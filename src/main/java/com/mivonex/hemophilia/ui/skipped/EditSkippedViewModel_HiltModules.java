/*
 * Supplies two Dagger modules for EditSkippedViewModel: BindsModule exposes it under the ViewModel
 * type, and KeyModule provides a constant true boolean, which never varies.
 */
package com.mivonex.hemophilia.ui.skipped;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;

public final class EditSkippedViewModel_HiltModules {
  private EditSkippedViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    public abstract ViewModel bind(EditSkippedViewModel vm);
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
