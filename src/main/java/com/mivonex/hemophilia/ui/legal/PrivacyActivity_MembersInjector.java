/*
 * Sets PrivacyActivity's preferencesManager field from a provider. injectMembers fetches a fresh
 * value from the provider on each call.
 */
package com.mivonex.hemophilia.ui.legal;

import com.mivonex.hemophilia.utils.IPreferencesManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PrivacyActivity_MembersInjector implements MembersInjector<PrivacyActivity> {
  /**
   * Provider is queried once per injectMembers call.
   */
  private final Provider<IPreferencesManager> preferencesManagerProvider;

  public PrivacyActivity_MembersInjector(Provider<IPreferencesManager> preferencesManagerProvider) {
    this.preferencesManagerProvider = preferencesManagerProvider;
  }

  public static MembersInjector<PrivacyActivity> create(
      Provider<IPreferencesManager> preferencesManagerProvider) {
    return new PrivacyActivity_MembersInjector(preferencesManagerProvider);
  }

  @Override
  public void injectMembers(PrivacyActivity instance) {
    // The provider supplies the instance; scoping decides whether it is shared.
    injectPreferencesManager(instance, preferencesManagerProvider.get());
  }

  public static void injectPreferencesManager(PrivacyActivity instance,
      IPreferencesManager preferencesManager) {
    // Writes the field directly, so it must not be private.
    instance.preferencesManager = preferencesManager;
  }
}
