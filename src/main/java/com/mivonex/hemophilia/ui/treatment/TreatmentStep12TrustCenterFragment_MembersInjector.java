/*
 * Fills a TreatmentStep12TrustCenterFragment's preferencesManager field with an
 * IPreferencesManager. The Provider is kept from construction and is asked for a value on every
 * injectMembers call, which passes it to the static setter. Code that already holds a manager can
 * call that setter directly and skip the Provider.
 */
package com.mivonex.hemophilia.ui.treatment;

import com.mivonex.hemophilia.utils.IPreferencesManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TreatmentStep12TrustCenterFragment_MembersInjector implements MembersInjector<TreatmentStep12TrustCenterFragment> {
  private final Provider<IPreferencesManager> preferencesManagerProvider;

  public TreatmentStep12TrustCenterFragment_MembersInjector(
      Provider<IPreferencesManager> preferencesManagerProvider) {
    this.preferencesManagerProvider = preferencesManagerProvider;
  }

  public static MembersInjector<TreatmentStep12TrustCenterFragment> create(
      Provider<IPreferencesManager> preferencesManagerProvider) {
    return new TreatmentStep12TrustCenterFragment_MembersInjector(preferencesManagerProvider);
  }

  @Override
  public void injectMembers(TreatmentStep12TrustCenterFragment instance) {
    // Provider.get() runs on each injection, so whether fragments share one manager depends on how
    // the Provider is bound.
    injectPreferencesManager(instance, preferencesManagerProvider.get());
  }

  public static void injectPreferencesManager(TreatmentStep12TrustCenterFragment instance,
      IPreferencesManager preferencesManager) {
    // This plain field write needs preferencesManager to be visible from this package; making it
    // private would stop this class from compiling.
    instance.preferencesManager = preferencesManager;
  }
}
