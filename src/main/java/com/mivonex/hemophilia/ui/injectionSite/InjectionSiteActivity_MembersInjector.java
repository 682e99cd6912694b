/*
 * Sets the preferencesManager field of an InjectionSiteActivity from a Provider. injectMembers
 * asks the provider for an instance on each call and passes it to the static setter, which callers
 * can also use directly with a ready instance.
 */
package com.mivonex.hemophilia.ui.injectionSite;

import com.mivonex.hemophilia.utils.IPreferencesManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class InjectionSiteActivity_MembersInjector implements MembersInjector<InjectionSiteActivity> {
  private final Provider<IPreferencesManager> preferencesManagerProvider;

  public InjectionSiteActivity_MembersInjector(
      Provider<IPreferencesManager> preferencesManagerProvider) {
    this.preferencesManagerProvider = preferencesManagerProvider;
  }

  public static MembersInjector<InjectionSiteActivity> create(
      Provider<IPreferencesManager> preferencesManagerProvider) {
    return new InjectionSiteActivity_MembersInjector(preferencesManagerProvider);
  }

  @Override
  public void injectMembers(InjectionSiteActivity instance) {
    injectPreferencesManager(instance, preferencesManagerProvider.get());
  }

  public static void injectPreferencesManager(InjectionSiteActivity instance,
      IPreferencesManager preferencesManager) {
    // Writes the field directly, which requires the field to be visible within this package.
    instance.preferencesManager = preferencesManager;
  }
}
