/*
 * Writes an IPreferencesManager into a TreatmentStep8StartDateFragment. The Provider stored by the
 * constructor is queried on each injectMembers call. The result goes to the static
 * injectPreferencesManager, which is also usable directly with a manager already in hand.
 */
package com.mivonex.hemophilia.ui.treatment;

import com.mivonex.hemophilia.utils.IPreferencesManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TreatmentStep8StartDateFragment_MembersInjector implements MembersInjector<TreatmentStep8StartDateFragment> {
  private final Provider<IPreferencesManager> preferencesManagerProvider;

  public TreatmentStep8StartDateFragment_MembersInjector(
      Provider<IPreferencesManager> preferencesManagerProvider) {
    this.preferencesManagerProvider = preferencesManagerProvider;
  }

  public static MembersInjector<TreatmentStep8StartDateFragment> create(
      Provider<IPreferencesManager> preferencesManagerProvider) {
    return new TreatmentStep8StartDateFragment_MembersInjector(preferencesManagerProvider);
  }

  @Override
  public void injectMembers(TreatmentStep8StartDateFragment instance) {
    // get() runs once per injectMembers call; whether repeated calls yield the same manager is up
    // to the Provider's binding.
    injectPreferencesManager(instance, preferencesManagerProvider.get());
  }

  public static void injectPreferencesManager(TreatmentStep8StartDateFragment instance,
      IPreferencesManager preferencesManager) {
    // Relies on preferencesManager being visible from this package; a private field would break
    // this assignment.
    instance.preferencesManager = preferencesManager;
  }
}
