/*
 * Builds a LegacyRepository for Dagger by taking a network data source, a disk data source, a
 * preferences manager and a FirebaseAnalytics instance from their providers and handing them to
 * RepositoryModule.provideLegacyRepository. The constructor and create only store the module and
 * the four providers. get resolves each provider at call time and delegates to the static
 * provideLegacyRepository, which makes the module call and the null check. This class caches
 * nothing, so every get asks all four providers and the module again; any reuse of one repository
 * depends on whatever wraps this factory.
 */
package com.mivonex.hemophilia.newversion.app.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.mivonex.hemophilia.newversion.data.repository.LegacyRepository;
import com.mivonex.hemophilia.newversion.data.source.disk_migration.ILegacyDiskDataSource;
import com.mivonex.hemophilia.newversion.data.source.network_migration.ILegacyNetworkDataSource;
import com.mivonex.hemophilia.utils.IPreferencesManager;

import javax.inject.Provider;

public final class RepositoryModule_ProvideLegacyRepositoryFactory implements Factory<LegacyRepository> {
  private final RepositoryModule module;

  private final Provider<ILegacyNetworkDataSource> networkDataSourceProvider;

  private final Provider<ILegacyDiskDataSource> diskDataSourceProvider;

  private final Provider<IPreferencesManager> preferencesManagerProvider;

  private final Provider<FirebaseAnalytics> firebaseAnalyticsProvider;

  public RepositoryModule_ProvideLegacyRepositoryFactory(RepositoryModule module,
      Provider<ILegacyNetworkDataSource> networkDataSourceProvider,
      Provider<ILegacyDiskDataSource> diskDataSourceProvider,
      Provider<IPreferencesManager> preferencesManagerProvider,
      Provider<FirebaseAnalytics> firebaseAnalyticsProvider) {
    this.module = module;
    this.networkDataSourceProvider = networkDataSourceProvider;
    this.diskDataSourceProvider = diskDataSourceProvider;
    this.preferencesManagerProvider = preferencesManagerProvider;
    this.firebaseAnalyticsProvider = firebaseAnalyticsProvider;
  }

  @Override
  public LegacyRepository get() {
    // Java evaluates the four provider calls left to right before the module method runs, so an
    // exception from any provider stops construction before the module is reached.
    return provideLegacyRepository(module, networkDataSourceProvider.get(), diskDataSourceProvider.get(), preferencesManagerProvider.get(), firebaseAnalyticsProvider.get());
  }

  public static RepositoryModule_ProvideLegacyRepositoryFactory create(RepositoryModule module,
      Provider<ILegacyNetworkDataSource> networkDataSourceProvider,
      Provider<ILegacyDiskDataSource> diskDataSourceProvider,
      Provider<IPreferencesManager> preferencesManagerProvider,
      Provider<FirebaseAnalytics> firebaseAnalyticsProvider) {
    return new RepositoryModule_ProvideLegacyRepositoryFactory(module, networkDataSourceProvider, diskDataSourceProvider, preferencesManagerProvider, firebaseAnalyticsProvider);
  }

  public static LegacyRepository provideLegacyRepository(RepositoryModule instance,
      ILegacyNetworkDataSource networkDataSource, ILegacyDiskDataSource diskDataSource,
      IPreferencesManager sharedPrefsManager, FirebaseAnalytics firebaseAnalytics) {
    // checkNotNullFromProvides throws NullPointerException if the module method returns null, so
    // callers of get never receive a null repository.
    return Preconditions.checkNotNullFromProvides(instance.provideLegacyRepository(networkDataSource, diskDataSource, sharedPrefsManager, firebaseAnalytics));
  }
}
