package com.mivonex.hemophilia.newversion.data.repository;

import dagger.internal.Factory;

import com.mivonex.hemophilia.newversion.data.source.disk_migration.ILegacyDiskDataSource;
import com.mivonex.hemophilia.newversion.data.source.network_migration.ILegacyNetworkDataSource;

import javax.inject.Provider;

import kotlinx.coroutines.I_2;

/**
 * This factory builds TreatmentsRepository from network, disk and dispatcher providers.
 */
public final class TreatmentsRepository_Factory implements Factory {
  private final Provider<ILegacyNetworkDataSource> networkDataSourceProvider;

  private final Provider<ILegacyDiskDataSource> diskDataSourceProvider;

  private final Provider<I_2> dispatcherProvider;

  public TreatmentsRepository_Factory(Provider<ILegacyNetworkDataSource> networkDataSourceProvider,
      Provider<ILegacyDiskDataSource> diskDataSourceProvider,
      Provider<I_2> dispatcherProvider) {
    this.networkDataSourceProvider = networkDataSourceProvider;
    this.diskDataSourceProvider = diskDataSourceProvider;
    this.dispatcherProvider = dispatcherProvider;
  }

  @Override
  public TreatmentsRepository get() {
    // Every get() yields a separate instance. The argument order must stay network, disk,
    // dispatcher to match the constructor.
    return newInstance(networkDataSourceProvider.get(), diskDataSourceProvider.get(), dispatcherProvider.get());
  }

  /**
   * create only stores the providers; nothing is resolved at this point.
   */
  public static TreatmentsRepository_Factory create(
      Provider<ILegacyNetworkDataSource> networkDataSourceProvider,
      Provider<ILegacyDiskDataSource> diskDataSourceProvider,
      Provider<I_2> dispatcherProvider) {
    return new TreatmentsRepository_Factory(networkDataSourceProvider, diskDataSourceProvider, dispatcherProvider);
  }

  /**
   * This static path constructs the repository directly and bypasses the providers.
   */
  public static TreatmentsRepository newInstance(ILegacyNetworkDataSource networkDataSource,
      ILegacyDiskDataSource diskDataSource, I_2 dispatcher) {
    return new TreatmentsRepository(networkDataSource, diskDataSource, dispatcher);
  }
}
