/*
 * Factory for the KeyModule flag, which always yields true. It is shared as one instance through a
 * holder class.
 */
package com.mivonex.hemophilia.ui.medicationResources.viewmodel;

import dagger.internal.Factory;

public final class ResourcesViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static ResourcesViewModel_HiltModules_KeyModule_ProvideFactory create() {
    // The holder class is loaded only on first access, so the single instance is created lazily
    // without locking.
    return InstanceHolder.INSTANCE;
  }

  /**
   * Delegates straight to KeyModule, so the value stays in one place.
   */
  public static boolean provide() {
    return ResourcesViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    private static final ResourcesViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ResourcesViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
