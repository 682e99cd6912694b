/*
 * Writes a preferences manager and an IMyWorkManager into an existing RebootTimeReceiver's fields.
 * injectMembers() takes one value from each provider and hands it to the static setters,
 * preferences first and the work manager second. The setters store whatever they receive, null
 * included, so RebootTimeReceiver must keep these fields accessible from this package.
 */
package com.mivonex.hemophilia.async.alarms;

import com.mivonex.hemophilia.newversion.data.worker.IMyWorkManager;
import com.mivonex.hemophilia.utils.IPreferencesManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RebootTimeReceiver_MembersInjector implements MembersInjector<RebootTimeReceiver> {
  private final Provider<IPreferencesManager> preferencesManagerProvider;

  private final Provider<IMyWorkManager> synchronizationWorkManagerProvider;

  public RebootTimeReceiver_MembersInjector(
      Provider<IPreferencesManager> preferencesManagerProvider,
      Provider<IMyWorkManager> synchronizationWorkManagerProvider) {
    this.preferencesManagerProvider = preferencesManagerProvider;
    this.synchronizationWorkManagerProvider = synchronizationWorkManagerProvider;
  }

  public static MembersInjector<RebootTimeReceiver> create(
      Provider<IPreferencesManager> preferencesManagerProvider,
      Provider<IMyWorkManager> synchronizationWorkManagerProvider) {
    return new RebootTimeReceiver_MembersInjector(preferencesManagerProvider, synchronizationWorkManagerProvider);
  }

  @Override
  public void injectMembers(RebootTimeReceiver instance) {
    // Each provider is queried on every injectMembers call; an exception from the first leaves the
    // work manager field unset.
    injectPreferencesManager(instance, preferencesManagerProvider.get());
    injectSynchronizationWorkManager(instance, synchronizationWorkManagerProvider.get());
  }

  public static void injectPreferencesManager(RebootTimeReceiver instance,
      IPreferencesManager preferencesManager) {
    instance.preferencesManager = preferencesManager;
  }

  public static void injectSynchronizationWorkManager(RebootTimeReceiver instance,
      IMyWorkManager synchronizationWorkManager) {
    instance.synchronizationWorkManager = synchronizationWorkManager;
  }
}
