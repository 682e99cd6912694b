/*
 * Fills EditBleedFragment's single injected field, sharedPreferencesManager, with a
 * PreferencesManager. The PreferencesManager is taken from a provider each time injectMembers
 * runs. The static setter does the assignment, so a component can use it without an injector
 * instance.
 */
package com.mivonex.hemophilia.ui.bleed;

import com.mivonex.hemophilia.utils.PreferencesManager;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class EditBleedFragment_MembersInjector implements MembersInjector<EditBleedFragment> {
  private final Provider<PreferencesManager> sharedPreferencesManagerProvider;

  public EditBleedFragment_MembersInjector(
      Provider<PreferencesManager> sharedPreferencesManagerProvider) {
    this.sharedPreferencesManagerProvider = sharedPreferencesManagerProvider;
  }

  public static MembersInjector<EditBleedFragment> create(
      Provider<PreferencesManager> sharedPreferencesManagerProvider) {
    return new EditBleedFragment_MembersInjector(sharedPreferencesManagerProvider);
  }

  @Override
  public void injectMembers(EditBleedFragment instance) {
    injectSharedPreferencesManager(instance, sharedPreferencesManagerProvider.get());
  }

  public static void injectSharedPreferencesManager(EditBleedFragment instance,
      PreferencesManager sharedPreferencesManager) {
    // The field is written directly from this class, so it must stay visible within the package.
    instance.sharedPreferencesManager = sharedPreferencesManager;
  }
}
