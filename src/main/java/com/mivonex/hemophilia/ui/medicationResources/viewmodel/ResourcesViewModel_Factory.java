/*
 * Builds ResourcesViewModel from a preferences provider. The provider is read each time get is
 * called, not once when the factory is built. Code that already holds a preferences instance can
 * call newInstance directly.
 */
package com.mivonex.hemophilia.ui.medicationResources.viewmodel;

import dagger.internal.Factory;

import com.mivonex.hemophilia.utils.IPreferencesManager;

import javax.inject.Provider;

public final class ResourcesViewModel_Factory implements Factory<ResourcesViewModel> {
  private final Provider<IPreferencesManager> preferencesProvider;

  public ResourcesViewModel_Factory(Provider<IPreferencesManager> preferencesProvider) {
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public ResourcesViewModel get() {
    // Each call builds a new view model. Whether the preferences object is shared depends on the
    // provider.
    return newInstance(preferencesProvider.get());
  }

  public static ResourcesViewModel_Factory create(
      Provider<IPreferencesManager> preferencesProvider) {
    return new ResourcesViewModel_Factory(preferencesProvider);
  }

  public static ResourcesViewModel newInstance(IPreferencesManager preferences) {
    return new ResourcesViewModel(preferences);
  }
}
