/*
 * Injects an IPreferencesManager into LoginStep1Fragment for Dagger. The instance keeps a
 * provider. injectMembers pulls one value from it per call and passes it to the static
 * injectPreferencesManager, which writes the fragment's preferencesManager field. Callers that
 * already hold a manager can call that static method directly.
 */
package com.mivonex.hemophilia.ui.login;

import com.mivonex.hemophilia.utils.IPreferencesManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LoginStep1Fragment_MembersInjector implements MembersInjector<LoginStep1Fragment>  {
  private final Provider<IPreferencesManager> preferencesManagerProvider;

  public LoginStep1Fragment_MembersInjector(
      Provider<IPreferencesManager> preferencesManagerProvider) {
      this.preferencesManagerProvider = preferencesManagerProvider;
  }

  public static MembersInjector<LoginStep1Fragment> create(
      Provider<IPreferencesManager> preferencesManagerProvider) {
    return new LoginStep1Fragment_MembersInjector(preferencesManagerProvider);
  }

  @Override
  public void injectMembers(LoginStep1Fragment instance) {
    injectPreferencesManager(instance, preferencesManagerProvider.get());
  }

  public static void injectPreferencesManager(LoginStep1Fragment instance,
      IPreferencesManager preferencesManager) {
    instance.preferencesManager = preferencesManager;
  }
}
