/*
 * Builds a NotificationsSettingsRepository for Dagger from a network data source and a preferences
 * manager, each resolved from its provider in get and passed with the stored module to
 * RepositoryModule.provideNotificationsSettingsRepository. create and the constructor only record
 * the module and the providers. Every get call resolves both providers and runs the module method
 * again, and the static helper turns a null result into an exception.
 */
package com.mivonex.hemophilia.newversion.app.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.mivonex.hemophilia.newversion.data.repository.NotificationsSettingsRepository;
import com.mivonex.hemophilia.newversion.data.source.network_migration.ILegacyNetworkDataSource;
import com.mivonex.hemophilia.utils.PreferencesManager;

import javax.inject.Provider;

public final class RepositoryModule_ProvideNotificationsSettingsRepositoryFactory implements Factory<NotificationsSettingsRepository> {
  private final RepositoryModule module;

  private final Provider<ILegacyNetworkDataSource> networkDataSourceProvider;

  /**
   * Typed to the concrete PreferencesManager, not IPreferencesManager as in the Legacy, SendPDF
   * and Widget factories. Dagger matches bindings by exact type, so the graph must bind
   * PreferencesManager itself for this provider to resolve.
   */
  private final Provider<PreferencesManager> preferencesManagerProvider;

  public RepositoryModule_ProvideNotificationsSettingsRepositoryFactory(RepositoryModule module,
      Provider<ILegacyNetworkDataSource> networkDataSourceProvider,
      Provider<PreferencesManager> preferencesManagerProvider) {
    this.module = module;
    this.networkDataSourceProvider = networkDataSourceProvider;
    this.preferencesManagerProvider = preferencesManagerProvider;
  }

  @Override
  public NotificationsSettingsRepository get() {
    return provideNotificationsSettingsRepository(module, networkDataSourceProvider.get(), preferencesManagerProvider.get());
  }

  public static RepositoryModule_ProvideNotificationsSettingsRepositoryFactory create(
      RepositoryModule module,
      Provider<ILegacyNetworkDataSource> networkDataSourceProvider,
      Provider<PreferencesManager> preferencesManagerProvider) {
    return new RepositoryModule_ProvideNotificationsSettingsRepositoryFactory(module, networkDataSourceProvider, preferencesManagerProvider);
  }

  public static NotificationsSettingsRepository provideNotificationsSettingsRepository(
      RepositoryModule instance, ILegacyNetworkDataSource networkDataSource,
      PreferencesManager preferencesManager) {
    // checkNotNullFromProvides throws NullPointerException if the module returns null.
    return Preconditions.checkNotNullFromProvides(instance.provideNotificationsSettingsRepository(networkDataSource, preferencesManager));
  }
}
