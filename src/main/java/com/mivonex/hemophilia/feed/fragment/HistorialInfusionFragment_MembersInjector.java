/*
 * Sets HistorialInfusionFragment's preferencesManager field. injectMembers takes one value from
 * the provider per call and hands it to the static injectPreferencesManager. That method assigns
 * the protected field directly, which works only because this class shares the fragment's package.
 */
package com.mivonex.hemophilia.feed.fragment;

import com.mivonex.hemophilia.utils.IPreferencesManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class HistorialInfusionFragment_MembersInjector implements MembersInjector<HistorialInfusionFragment> {
  private final Provider<IPreferencesManager> preferencesManagerProvider;

  public HistorialInfusionFragment_MembersInjector(
      Provider<IPreferencesManager> preferencesManagerProvider) {
    this.preferencesManagerProvider = preferencesManagerProvider;
  }

  public static MembersInjector<HistorialInfusionFragment> create(
      Provider<IPreferencesManager> preferencesManagerProvider) {
    return new HistorialInfusionFragment_MembersInjector(preferencesManagerProvider);
  }

  @Override
  public void injectMembers(HistorialInfusionFragment instance) {
    injectPreferencesManager(instance, preferencesManagerProvider.get());
  }

  public static void injectPreferencesManager(HistorialInfusionFragment instance,
      IPreferencesManager preferencesManager) {
    instance.preferencesManager = preferencesManager;
  }
}
