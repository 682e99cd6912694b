/*
 * Creates LegacyRepository objects from five providers: the legacy network and disk data sources,
 * a preferences manager, FirebaseAnalytics and a coroutine dispatcher. The constructor and create
 * only record the providers. Each get() call obtains one value from every provider and passes all
 * five to newInstance, which calls the repository constructor.
 */
package com.mivonex.hemophilia.newversion.data.repository;

import dagger.internal.Factory;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.mivonex.hemophilia.newversion.data.source.disk_migration.ILegacyDiskDataSource;
import com.mivonex.hemophilia.newversion.data.source.network_migration.ILegacyNetworkDataSource;
import com.mivonex.hemophilia.utils.IPreferencesManager;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

public final class LegacyRepository_Factory implements Factory {
  private final Provider<ILegacyNetworkDataSource> networkDataSourceProvider;

  private final Provider<ILegacyDiskDataSource> diskDataSourceProvider;

  private final Provider<IPreferencesManager> preferencesManagerProvider;

  /**
   * Supplies the FirebaseAnalytics instance that the repository takes as its fourth constructor
   * argument. Like the other providers, it is read again on each get().
   */
  private final Provider<FirebaseAnalytics> firebaseAnalyticsProvider;

  private final Provider<CoroutineDispatcher> dispatcherProvider;

  public LegacyRepository_Factory(Provider<ILegacyNetworkDataSource> networkDataSourceProvider,
      Provider<ILegacyDiskDataSource> diskDataSourceProvider,
      Provider<IPreferencesManager> preferencesManagerProvider,
      Provider<FirebaseAnalytics> firebaseAnalyticsProvider,
      Provider<CoroutineDispatcher> dispatcherProvider) {
    // The five providers are only held, not called or checked for null, so any failure inside one
    // of them is raised from get(), not from building the factory.
    this.networkDataSourceProvider = networkDataSourceProvider;
    this.diskDataSourceProvider = diskDataSourceProvider;
    this.preferencesManagerProvider = preferencesManagerProvider;
    this.firebaseAnalyticsProvider = firebaseAnalyticsProvider;
    this.dispatcherProvider = dispatcherProvider;
  }

  @Override
  public LegacyRepository get() {
    // Arguments are evaluated left to right, matching the repository's parameter order. Because
    // newInstance always uses new, each call returns a separate LegacyRepository.
    return newInstance(networkDataSourceProvider.get(), diskDataSourceProvider.get(), preferencesManagerProvider.get(), firebaseAnalyticsProvider.get(), dispatcherProvider.get());
  }

  public static LegacyRepository_Factory create(
      Provider<ILegacyNetworkDataSource> networkDataSourceProvider,
      Provider<ILegacyDiskDataSource> diskDataSourceProvider,
      Provider<IPreferencesManager> preferencesManagerProvider,
      Provider<FirebaseAnalytics> firebaseAnalyticsProvider,
      Provider<CoroutineDispatcher> dispatcherProvider) {
    return new LegacyRepository_Factory(networkDataSourceProvider, diskDataSourceProvider, preferencesManagerProvider, firebaseAnalyticsProvider, dispatcherProvider);
  }

  public static LegacyRepository newInstance(ILegacyNetworkDataSource networkDataSource,
      ILegacyDiskDataSource diskDataSource, IPreferencesManager preferencesManager,
      FirebaseAnalytics firebaseAnalytics, CoroutineDispatcher dispatcher) {
    return new LegacyRepository(networkDataSource, diskDataSource, preferencesManager, firebaseAnalytics, dispatcher);
  }
}
