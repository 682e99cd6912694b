/*
 * Groups two Dagger modules for NotificationsSettingsViewModel. BindsModule exposes it as a
 * ViewModel, and KeyModule contributes a boolean binding.
 */
package com.mivonex.hemophilia.ui.notifications.viewmodel;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;

public final class NotificationsSettingsViewModel_HiltModules {
  private NotificationsSettingsViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * Maps the concrete view model to ViewModel with no method body.
     */
    @Binds
    public abstract ViewModel binds(
        NotificationsSettingsViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    public static boolean provide() {
      // The result is constant, so the binding gives the same value on every call.
      return true;
    }
  }
}
