/*
 * Fills ListFeedFragment's preferencesManager and synchronizationWorkManager fields from two
 * providers. injectMembers asks each provider once per call, preferences first, and hands each
 * value to a static setter that assigns the field directly. Those setters can also be called on
 * their own to set a single field. The constructor and create take the providers in the same order
 * as the fields.
 */
package com.mivonex.hemophilia.feed.fragment;

import com.mivonex.hemophilia.newversion.data.worker.IMyWorkManager;
import com.mivonex.hemophilia.utils.IPreferencesManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ListFeedFragment_MembersInjector implements MembersInjector<ListFeedFragment> {
  private final Provider<IPreferencesManager> preferencesManagerProvider;

  private final Provider<IMyWorkManager> synchronizationWorkManagerProvider;

  public ListFeedFragment_MembersInjector(
      Provider<IPreferencesManager> preferencesManagerProvider,
      Provider<IMyWorkManager> synchronizationWorkManagerProvider) {
    this.preferencesManagerProvider = preferencesManagerProvider;
    this.synchronizationWorkManagerProvider = synchronizationWorkManagerProvider;
  }

  public static MembersInjector<ListFeedFragment> create(
      Provider<IPreferencesManager> preferencesManagerProvider,
      Provider<IMyWorkManager> synchronizationWorkManagerProvider) {
    return new ListFeedFragment_MembersInjector(preferencesManagerProvider, synchronizationWorkManagerProvider);
  }

  @Override
  public void injectMembers(ListFeedFragment instance) {
    // Each call draws a value from each provider. Whether that value is a new instance or a shared
    // one depends on how the providers are bound.
    injectPreferencesManager(instance, preferencesManagerProvider.get());
    injectSynchronizationWorkManager(instance, synchronizationWorkManagerProvider.get());
  }

  public static void injectPreferencesManager(ListFeedFragment instance,
      IPreferencesManager preferencesManager) {
    instance.preferencesManager = preferencesManager;
  }

  public static void injectSynchronizationWorkManager(ListFeedFragment instance,
      IMyWorkManager synchronizationWorkManager) {
    instance.synchronizationWorkManager = synchronizationWorkManager;
  }
}
