/*
 * Injects an EditAccountNewFragment's single dependency, the preferences manager, by assigning the
 * provider's value to the fragment's field.
 */
package com.mivonex.hemophilia.ui.account.fragments;

import com.mivonex.hemophilia.utils.IPreferencesManager;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * A {@link MembersInjector} for {@link EditAccountNewFragment}.
 */
public final class EditAccountNewFragment_MembersInjector implements MembersInjector<EditAccountNewFragment> {
  private final Provider<IPreferencesManager> preferencesManagerProvider;

  public EditAccountNewFragment_MembersInjector(
      Provider<IPreferencesManager> preferencesManagerProvider) {
    this.preferencesManagerProvider = preferencesManagerProvider;
  }

  public static MembersInjector<EditAccountNewFragment> create(
      Provider<IPreferencesManager> preferencesManagerProvider) {
    return new EditAccountNewFragment_MembersInjector(preferencesManagerProvider);
  }

  @Override
  public void injectMembers(EditAccountNewFragment instance) {
    // Asks the provider again on every call, so whether fragments share one instance depends on
    // the provider's scope.
    injectPreferencesManager(instance, preferencesManagerProvider.get());
  }

  /**
   * Static so the field can be set without an injector instance; this requires preferencesManager
   * to be visible within this package.
   */
  public static void injectPreferencesManager(EditAccountNewFragment instance,
      IPreferencesManager preferencesManager) {
    instance.preferencesManager = preferencesManager;
  }
}
