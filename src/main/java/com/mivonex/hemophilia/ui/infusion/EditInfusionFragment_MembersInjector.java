/*
 * Fills the preferencesManager field of an EditInfusionFragment. injectMembers takes a value from
 * the stored provider on each call and passes it to the static injectPreferencesManager. That
 * method writes the field directly, so the field must stay visible to this package.
 */
package com.mivonex.hemophilia.ui.infusion;

import com.mivonex.hemophilia.utils.IPreferencesManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class EditInfusionFragment_MembersInjector implements MembersInjector<EditInfusionFragment> {
  private final Provider<IPreferencesManager> preferencesManagerProvider;

  public EditInfusionFragment_MembersInjector(
      Provider<IPreferencesManager> preferencesManagerProvider) {
    this.preferencesManagerProvider = preferencesManagerProvider;
  }

  public static MembersInjector<EditInfusionFragment> create(
      Provider<IPreferencesManager> preferencesManagerProvider) {
    return new EditInfusionFragment_MembersInjector(preferencesManagerProvider);
  }

  @Override
  public void injectMembers(EditInfusionFragment instance) {
    injectPreferencesManager(instance, preferencesManagerProvider.get());
  }

  /**
   * Assigns whatever value it is given, null included, and replaces any earlier value.
   */
  public static void injectPreferencesManager(EditInfusionFragment instance,
      IPreferencesManager preferencesManager) {
    instance.preferencesManager = preferencesManager;
  }
}
