/*
 * Factory for KeyModule's boolean binding, kept as a single shared instance. get, create and
 * provide all end up calling KeyModule.provide, which always returns true.
 */
package com.mivonex.hemophilia.ui.notifications.viewmodel;

import dagger.internal.Factory;

public final class NotificationsSettingsViewModel_HiltModules_KeyModule_ProvideFactory implements Factory {
  @Override
  public Boolean get() {
    return provide();
  }

  public static NotificationsSettingsViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.getInstance();
  }

  public static boolean provide() {
    return NotificationsSettingsViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * Initialization-on-demand holder: INSTANCE is built the first time getInstance loads this
   * class, and class initialization runs once, so every caller gets the same object.
   */
  private static final class InstanceHolder {
    private static final NotificationsSettingsViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new NotificationsSettingsViewModel_HiltModules_KeyModule_ProvideFactory();

    static NotificationsSettingsViewModel_HiltModules_KeyModule_ProvideFactory getInstance() {
      return INSTANCE;
    }
  }
}
