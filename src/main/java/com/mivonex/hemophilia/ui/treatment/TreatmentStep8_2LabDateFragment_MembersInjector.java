/*
 * Assigns a TreatmentStep8_2LabDateFragment its preferencesManager. The constructor keeps a
 * Provider. Every injectMembers call draws a value from it and passes that value to the static
 * setter, which can also be called directly when a manager is already on hand.
 */
package com.mivonex.hemophilia.ui.treatment;

import com.mivonex.hemophilia.utils.IPreferencesManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TreatmentStep8_2LabDateFragment_MembersInjector implements MembersInjector<TreatmentStep8_2LabDateFragment> {
  private final Provider<IPreferencesManager> preferencesManagerProvider;

  public TreatmentStep8_2LabDateFragment_MembersInjector(
      Provider<IPreferencesManager> preferencesManagerProvider) {
    this.preferencesManagerProvider = preferencesManagerProvider;
  }

  public static MembersInjector<TreatmentStep8_2LabDateFragment> create(
      Provider<IPreferencesManager> preferencesManagerProvider) {
    return new TreatmentStep8_2LabDateFragment_MembersInjector(preferencesManagerProvider);
  }

  @Override
  public void injectMembers(TreatmentStep8_2LabDateFragment instance) {
    // The Provider is consulted at each injection, so the manager a fragment receives depends on
    // the Provider's binding at that moment.
    injectPreferencesManager(instance, preferencesManagerProvider.get());
  }

  public static void injectPreferencesManager(TreatmentStep8_2LabDateFragment instance,
      IPreferencesManager preferencesManager) {
    // Direct field write; the fragment's preferencesManager must not be private for this class to
    // compile.
    instance.preferencesManager = preferencesManager;
  }
}
