/*
 * Fills SplashActivity's preferencesManager field. injectMembers resolves the provider once per
 * call and passes the value to the static injectPreferencesManager, which performs the assignment.
 */
package com.mivonex.hemophilia.ui.splash;

import com.mivonex.hemophilia.utils.IPreferencesManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SplashActivity_MembersInjector implements MembersInjector<SplashActivity> {
  private final Provider<IPreferencesManager> preferencesManagerProvider;

  public SplashActivity_MembersInjector(
      Provider<IPreferencesManager> preferencesManagerProvider) {
    this.preferencesManagerProvider = preferencesManagerProvider;
  }

  @Override
  public void injectMembers(SplashActivity instance) {
    injectPreferencesManager(instance, preferencesManagerProvider.get());
  }

  public static MembersInjector<SplashActivity> create(
      Provider<IPreferencesManager> preferencesManagerProvider) {
    return new SplashActivity_MembersInjector(preferencesManagerProvider);
  }

  public static void injectPreferencesManager(SplashActivity instance,
      IPreferencesManager preferencesManager) {
    // Assigns the field directly, so preferencesManager must stay non-private and reachable from
    // this package.
    instance.preferencesManager = preferencesManager;
  }
}
