/*
 * Fills TermsOfUseActivity's preferencesManager field, typed here as the concrete
 * PreferencesManager, from a provider. Each injectMembers call asks the provider for a value.
 */
package com.mivonex.hemophilia.ui.legal;

import com.mivonex.hemophilia.utils.PreferencesManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TermsOfUseActivity_MembersInjector implements MembersInjector<TermsOfUseActivity> {
  /**
   * Queried once for each injectMembers call.
   */
  private final Provider<PreferencesManager> preferencesManagerProvider;

  public TermsOfUseActivity_MembersInjector(
      Provider<PreferencesManager> preferencesManagerProvider) {
    this.preferencesManagerProvider = preferencesManagerProvider;
  }

  public static MembersInjector<TermsOfUseActivity> create(
      Provider<PreferencesManager> preferencesManagerProvider) {
    return new TermsOfUseActivity_MembersInjector(preferencesManagerProvider);
  }

  @Override
  public void injectMembers(TermsOfUseActivity instance) {
    // Whether this returns a shared instance depends on the binding's scope.
    injectPreferencesManager(instance, preferencesManagerProvider.get());
  }

  public static void injectPreferencesManager(TermsOfUseActivity instance,
      PreferencesManager preferencesManager) {
    // Direct field assignment, so the field cannot be private.
    instance.preferencesManager = preferencesManager;
  }
}
