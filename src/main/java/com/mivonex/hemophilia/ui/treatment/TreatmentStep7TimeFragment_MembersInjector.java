/*
 * Supplies a TreatmentStep7TimeFragment with its IPreferencesManager. A Provider held since
 * construction is asked for a value on every injectMembers call. That value is then written to the
 * fragment's field through the static setter, which callers holding a manager can also invoke
 * directly.
 */
package com.mivonex.hemophilia.ui.treatment;

import com.mivonex.hemophilia.utils.IPreferencesManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TreatmentStep7TimeFragment_MembersInjector implements MembersInjector<TreatmentStep7TimeFragment> {
  private final Provider<IPreferencesManager> preferencesManagerProvider;

  public TreatmentStep7TimeFragment_MembersInjector(
      Provider<IPreferencesManager> preferencesManagerProvider) {
    this.preferencesManagerProvider = preferencesManagerProvider;
  }

  public static MembersInjector<TreatmentStep7TimeFragment> create(
      Provider<IPreferencesManager> preferencesManagerProvider) {
    return new TreatmentStep7TimeFragment_MembersInjector(preferencesManagerProvider);
  }

  @Override
  public void injectMembers(TreatmentStep7TimeFragment instance) {
    // Calling get() here rather than in the constructor defers creating the manager until a
    // fragment is actually injected.
    injectPreferencesManager(instance, preferencesManagerProvider.get());
  }

  public static void injectPreferencesManager(TreatmentStep7TimeFragment instance,
      IPreferencesManager preferencesManager) {
    // A plain field assignment, so preferencesManager must stay accessible from this package or
    // this line no longer compiles.
    instance.preferencesManager = preferencesManager;
  }
}
