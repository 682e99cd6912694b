/*
 * Builds CredentialsViewModel instances from seven providers: the application, the legacy network
 * and disk data sources, the preferences manager, the work manager, the database-delete use case
 * and FirebaseAnalytics. The constructor and create only store the providers, and nothing is
 * resolved until get. get pulls one value from each provider in declaration order and passes them
 * to newInstance. newInstance is the single place that calls the view model constructor, so it can
 * also be used directly when the dependencies are already at hand.
 */
package com.mivonex.hemophilia.ui.login.viewmodel;

import dagger.internal.Factory;

import android.app.Application;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.mivonex.hemophilia.domain.account.DeleteDatabaseUseCase;
import com.mivonex.hemophilia.newversion.data.source.disk_migration.ILegacyDiskDataSource;
import com.mivonex.hemophilia.newversion.data.source.network_migration.ILegacyNetworkDataSource;
import com.mivonex.hemophilia.newversion.data.worker.IMyWorkManager;
import com.mivonex.hemophilia.utils.IPreferencesManager;

import javax.inject.Provider;

public final class CredentialsViewModel_Factory implements Factory {
  /**
   * Providers are held rather than values, so each get asks them afresh, and each provider's own
   * scoping decides whether the same instance comes back.
   */
  private final Provider<Application> applicationProvider;

  private final Provider<ILegacyNetworkDataSource> networkDataSourceProvider;

  private final Provider<ILegacyDiskDataSource> diskDataSourceProvider;

  private final Provider<IPreferencesManager> preferencesManagerProvider;

  private final Provider<IMyWorkManager> myWorkManagerProvider;

  private final Provider<DeleteDatabaseUseCase> deleteDatabaseUseCaseProvider;

  private final Provider<FirebaseAnalytics> firebaseAnalyticsProvider;

  public CredentialsViewModel_Factory(Provider<Application> applicationProvider,
      Provider<ILegacyNetworkDataSource> networkDataSourceProvider,
      Provider<ILegacyDiskDataSource> diskDataSourceProvider,
      Provider<IPreferencesManager> preferencesManagerProvider,
      Provider<IMyWorkManager> myWorkManagerProvider,
      Provider<DeleteDatabaseUseCase> deleteDatabaseUseCaseProvider,
      Provider<FirebaseAnalytics> firebaseAnalyticsProvider) {
    this.applicationProvider = applicationProvider;
    this.networkDataSourceProvider = networkDataSourceProvider;
    this.diskDataSourceProvider = diskDataSourceProvider;
    this.preferencesManagerProvider = preferencesManagerProvider;
    this.myWorkManagerProvider = myWorkManagerProvider;
    this.deleteDatabaseUseCaseProvider = deleteDatabaseUseCaseProvider;
    this.firebaseAnalyticsProvider = firebaseAnalyticsProvider;
  }

  @Override
  public CredentialsViewModel get() {
    // Each call builds a new view model; the providers are called left to right, and if one
    // throws, the exception propagates and no view model is returned.
    return newInstance(applicationProvider.get(), networkDataSourceProvider.get(), diskDataSourceProvider.get(), preferencesManagerProvider.get(), myWorkManagerProvider.get(), deleteDatabaseUseCaseProvider.get(), firebaseAnalyticsProvider.get());
  }

  /**
   * Static counterpart of the constructor with the same parameter order; it does no caching, so
   * each call returns a new factory.
   */
  public static CredentialsViewModel_Factory create(Provider<Application> applicationProvider,
      Provider<ILegacyNetworkDataSource> networkDataSourceProvider,
      Provider<ILegacyDiskDataSource> diskDataSourceProvider,
      Provider<IPreferencesManager> preferencesManagerProvider,
      Provider<IMyWorkManager> myWorkManagerProvider,
      Provider<DeleteDatabaseUseCase> deleteDatabaseUseCaseProvider,
      Provider<FirebaseAnalytics> firebaseAnalyticsProvider) {
    return new CredentialsViewModel_Factory(applicationProvider, networkDataSourceProvider, diskDataSourceProvider, preferencesManagerProvider, myWorkManagerProvider, deleteDatabaseUseCaseProvider, firebaseAnalyticsProvider);
  }

  /**
   * Plain constructor call with no provider lookups, so the argument order here must match the
   * CredentialsViewModel constructor exactly.
   */
  public static CredentialsViewModel newInstance(Application application,
      ILegacyNetworkDataSource networkDataSource, ILegacyDiskDataSource diskDataSource,
      IPreferencesManager preferencesManager, IMyWorkManager myWorkManager,
      DeleteDatabaseUseCase deleteDatabaseUseCase, FirebaseAnalytics firebaseAnalytics) {
    return new CredentialsViewModel(application, networkDataSource, diskDataSource, preferencesManager, myWorkManager, deleteDatabaseUseCase, firebaseAnalytics);
  }
}
