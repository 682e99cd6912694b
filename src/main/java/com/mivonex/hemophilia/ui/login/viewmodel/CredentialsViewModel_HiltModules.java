/*
 * Holds two dependency-injection modules for CredentialsViewModel: one binds it as a ViewModel,
 * and the other provides a boolean marker whose value is always true.
 */
package com.mivonex.hemophilia.ui.login.viewmodel;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;

public final class CredentialsViewModel_HiltModules {
  private CredentialsViewModel_HiltModules() {
  }

  @Module
  public static abstract class BindsModule {
    private BindsModule() {
    }

    @Binds
    public abstract ViewModel bindViewModel(CredentialsViewModel credentialsViewModel);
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
