/*
 * Dagger MembersInjector that sets the one IPreferencesManager field of a
 * BaseWizardProgressActivity. injectMembers reads the provider and hands the value to the static
 * setter, which assigns the field directly.
 */
package com.mivonex.hemophilia.ui;

import com.mivonex.hemophilia.utils.IPreferencesManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BaseWizardProgressActivity_MembersInjector implements MembersInjector<BaseWizardProgressActivity> {
  private final Provider<IPreferencesManager> preferencesManagerProvider;

  public BaseWizardProgressActivity_MembersInjector(
      Provider<IPreferencesManager> preferencesManagerProvider) {
    this.preferencesManagerProvider = preferencesManagerProvider;
  }

  public static MembersInjector<BaseWizardProgressActivity> create(
      Provider<IPreferencesManager> preferencesManagerProvider) {
    return new BaseWizardProgressActivity_MembersInjector(preferencesManagerProvider);
  }

  @Override
  public void injectMembers(BaseWizardProgressActivity instance) {
    // The provider is read on each call rather than once at construction, so injecting again
    // assigns whatever get() returns then.
    injectPreferencesManager(instance, preferencesManagerProvider.get());
  }

  public static void injectPreferencesManager(BaseWizardProgressActivity instance,
      IPreferencesManager preferencesManager) {
    instance.preferencesManager = preferencesManager;
  }
}
