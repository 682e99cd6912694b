/*
 * Sets HistorialBleedFragment's preferencesManager field from a provider. injectMembers calls the
 * provider once per call and passes the result to the static injectPreferencesManager, which can
 * also be called on its own to set the field directly. The direct assignment compiles because the
 * field is protected and this class is in the same package.
 */
package com.mivonex.hemophilia.feed.fragment;

import com.mivonex.hemophilia.utils.IPreferencesManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class HistorialBleedFragment_MembersInjector implements MembersInjector<HistorialBleedFragment> {
  private final Provider<IPreferencesManager> preferencesManagerProvider;

  public HistorialBleedFragment_MembersInjector(
      Provider<IPreferencesManager> preferencesManagerProvider) {
    this.preferencesManagerProvider = preferencesManagerProvider;
  }

  public static MembersInjector<HistorialBleedFragment> create(
      Provider<IPreferencesManager> preferencesManagerProvider) {
    return new HistorialBleedFragment_MembersInjector(preferencesManagerProvider);
  }

  @Override
  public void injectMembers(HistorialBleedFragment instance) {
    injectPreferencesManager(instance, preferencesManagerProvider.get());
  }

  public static void injectPreferencesManager(HistorialBleedFragment instance,
      IPreferencesManager preferencesManager) {
    instance.preferencesManager = preferencesManager;
  }
}
