/*
 * Injects an IPreferencesManager into LoginStepActivity for Dagger. injectMembers takes one value
 * from the stored provider and passes it to the static injectPreferencesManager, which writes the
 * activity's preferencesManager field.
 */
package com.mivonex.hemophilia.ui.login;

import com.mivonex.hemophilia.utils.IPreferencesManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LoginStepActivity_MembersInjector implements MembersInjector<LoginStepActivity>  {
  private final Provider<IPreferencesManager> preferencesManagerProvider;

  public LoginStepActivity_MembersInjector(
      Provider<IPreferencesManager> preferencesManagerProvider) {
      this.preferencesManagerProvider = preferencesManagerProvider;
  }

  public static MembersInjector<LoginStepActivity> create(
      Provider<IPreferencesManager> preferencesManagerProvider) {
    return new LoginStepActivity_MembersInjector(preferencesManagerProvider);
  }

  @Override
  public void injectMembers(LoginStepActivity instance) {
    // get() runs again on every injection, so whether two activities share one manager depends on
    // the provider's scoping.
    injectPreferencesManager(instance, preferencesManagerProvider.get());
  }

  public static void injectPreferencesManager(LoginStepActivity instance,
      IPreferencesManager preferencesManager) {
    instance.preferencesManager = preferencesManager;
  }
}
