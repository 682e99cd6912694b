/*
 * Fills a SideMenuFragment's preferences manager from a provider; injectMembers draws a value from
 * the provider on every call and hands it to the static setter.
 */
package com.mivonex.hemophilia.ui.menu;

import com.mivonex.hemophilia.utils.IPreferencesManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SideMenuFragment_MembersInjector implements MembersInjector<SideMenuFragment> {
  private final Provider<IPreferencesManager> preferencesManagerProvider;

  public SideMenuFragment_MembersInjector(
      Provider<IPreferencesManager> preferencesManagerProvider) {
    this.preferencesManagerProvider = preferencesManagerProvider;
  }

  public static MembersInjector<SideMenuFragment> create(
      Provider<IPreferencesManager> preferencesManagerProvider) {
    return new SideMenuFragment_MembersInjector(preferencesManagerProvider);
  }

  @Override
  public void injectMembers(SideMenuFragment instance) {
    injectPreferencesManager(instance, preferencesManagerProvider.get());
  }

  /**
   * Writes the field directly, so preferencesManager in SideMenuFragment must stay visible to this
   * package; callers can also use it to inject an instance they choose.
   */
  public static void injectPreferencesManager(SideMenuFragment instance,
      IPreferencesManager preferencesManager) {
    instance.preferencesManager = preferencesManager;
  }
}
