/*
 * Fills the preferencesManager field of an EditTreatmentFragment. create only wraps the provider.
 * injectMembers asks the provider for an IPreferencesManager on each call and passes it to
 * injectPreferencesManager.
 */
package com.mivonex.hemophilia.ui.treatment.fragments;

import com.mivonex.hemophilia.utils.IPreferencesManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class EditTreatmentFragment_MembersInjector implements MembersInjector<EditTreatmentFragment> {
  private final Provider<IPreferencesManager> preferencesManagerProvider;

  public EditTreatmentFragment_MembersInjector(
      Provider<IPreferencesManager> preferencesManagerProvider) {
    this.preferencesManagerProvider = preferencesManagerProvider;
  }

  public static MembersInjector<EditTreatmentFragment> create(
      Provider<IPreferencesManager> preferencesManagerProvider) {
    return new EditTreatmentFragment_MembersInjector(preferencesManagerProvider);
  }

  @Override
  public void injectMembers(EditTreatmentFragment instance) {
    injectPreferencesManager(instance, preferencesManagerProvider.get());
  }

  public static void injectPreferencesManager(EditTreatmentFragment instance,
      IPreferencesManager preferencesManager) {
    // Assigns the field directly, so preferencesManager must be visible within this package.
    instance.preferencesManager = preferencesManager;
  }
}
