/*
 * Holds two modules. BindsModule exposes EditAccountViewModel under the ViewModel type, and
 * KeyModule provides a constant true boolean.
 */
package com.mivonex.hemophilia.ui.account.viewmodel;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;

public final class EditAccountViewModel_HiltModules {
  private EditAccountViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    public abstract ViewModel bind(EditAccountViewModel viewModel);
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
