/*
 * Dagger factory that builds an AccountRepository by passing four dependencies to
 * RepositoryModule. get pulls the network source, the disk source, the preferences manager and the
 * context from their providers and hands them with the module to the static
 * provideAccountRepository. Nothing is cached here, so each get asks every provider again and
 * makes a new call on the module.
 */
package com.mivonex.hemophilia.newversion.app.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import android.content.Context;

import com.mivonex.hemophilia.newversion.data.repository.AccountRepository;
import com.mivonex.hemophilia.newversion.data.source.disk_migration.ILegacyDiskDataSource;
import com.mivonex.hemophilia.newversion.data.source.network_migration.ILegacyNetworkDataSource;
import com.mivonex.hemophilia.utils.IPreferencesManager;

import javax.inject.Provider;

public final class RepositoryModule_ProvideAccountRepositoryFactory implements Factory {
  /**
   * The module instance whose provideAccountRepository does the actual construction.
   */
  private final RepositoryModule module;

  private final Provider<ILegacyNetworkDataSource> networkDataSourceProvider;

  private final Provider<ILegacyDiskDataSource> diskDataSourceProvider;

  private final Provider<IPreferencesManager> preferencesManagerProvider;

  private final Provider<Context> contextProvider;

  public RepositoryModule_ProvideAccountRepositoryFactory(
      RepositoryModule module,
      Provider<ILegacyNetworkDataSource> networkDataSourceProvider,
      Provider<ILegacyDiskDataSource> diskDataSourceProvider,
      Provider<IPreferencesManager> preferencesManagerProvider,
      Provider<Context> contextProvider) {
    // Only the providers are stored, and none is called until get runs.
    this.module = module;
    this.networkDataSourceProvider = networkDataSourceProvider;
    this.diskDataSourceProvider = diskDataSourceProvider;
    this.preferencesManagerProvider = preferencesManagerProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public AccountRepository get() {
    // The providers are queried in argument order, network, disk, preferences and then context, so
    // any work done while building them runs in that order on every call.
    return provideAccountRepository(
        module,
        networkDataSourceProvider.get(),
        diskDataSourceProvider.get(),
        preferencesManagerProvider.get(),
        contextProvider.get());
  }

  /**
   * Static counterpart of the constructor with the same arguments, so callers can build the
   * factory without calling new.
   */
  public static RepositoryModule_ProvideAccountRepositoryFactory create(
      RepositoryModule module,
      Provider<ILegacyNetworkDataSource> networkDataSourceProvider,
      Provider<ILegacyDiskDataSource> diskDataSourceProvider,
      Provider<IPreferencesManager> preferencesManagerProvider,
      Provider<Context> contextProvider) {
    return new RepositoryModule_ProvideAccountRepositoryFactory(
        module,
        networkDataSourceProvider,
        diskDataSourceProvider,
        preferencesManagerProvider,
        contextProvider);
  }

  /**
   * Static path for callers that already hold all four dependencies. The cast throws
   * ClassCastException if Preconditions.checkNotNullFromProvides yields anything other than an AccountRepository.
   */
  public static AccountRepository provideAccountRepository(
      RepositoryModule module,
      ILegacyNetworkDataSource networkDataSource,
      ILegacyDiskDataSource diskDataSource,
      IPreferencesManager preferencesManager,
      Context context) {
    // checkNotNullFromProvides throws NullPointerException if the module's method returns null, so
    // get never hands out null.
    return (AccountRepository) Preconditions.checkNotNullFromProvides(
        module.provideAccountRepository(
            networkDataSource, diskDataSource, preferencesManager, context));
  }
}
