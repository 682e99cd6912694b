/*
 * Builds NewFeedRepository objects, each from a network data source, a disk data source and a
 * coroutine dispatcher held as providers. Building the factory through its constructor or create
 * only keeps the providers. Dependencies are fetched only when get() runs, and newInstance is the
 * one step that calls the repository constructor.
 */
package com.mivonex.hemophilia.newversion.data.repository;

import dagger.internal.Factory;

import com.mivonex.hemophilia.newversion.data.source.disk_migration.ILegacyDiskDataSource;
import com.mivonex.hemophilia.newversion.data.source.network_migration.ILegacyNetworkDataSource;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

public final class NewFeedRepository_Factory implements Factory {
  private final Provider<ILegacyNetworkDataSource> networkDataSourceProvider;

  private final Provider<ILegacyDiskDataSource> diskDataSourceProvider;

  private final Provider<CoroutineDispatcher> dispatcherProvider;

  public NewFeedRepository_Factory(Provider<ILegacyNetworkDataSource> networkDataSourceProvider,
      Provider<ILegacyDiskDataSource> diskDataSourceProvider,
      Provider<CoroutineDispatcher> dispatcherProvider) {
    // No provider is called or null-checked here, so a failure in any provider surfaces later,
    // from get().
    this.networkDataSourceProvider = networkDataSourceProvider;
    this.diskDataSourceProvider = diskDataSourceProvider;
    this.dispatcherProvider = dispatcherProvider;
  }

  @Override
  public NewFeedRepository get() {
    // Each call queries all three providers again and returns a new repository, never a cached
    // one.
    return newInstance(networkDataSourceProvider.get(), diskDataSourceProvider.get(), dispatcherProvider.get());
  }

  public static NewFeedRepository_Factory create(
      Provider<ILegacyNetworkDataSource> networkDataSourceProvider,
      Provider<ILegacyDiskDataSource> diskDataSourceProvider,
      Provider<CoroutineDispatcher> dispatcherProvider) {
    return new NewFeedRepository_Factory(networkDataSourceProvider, diskDataSourceProvider, dispatcherProvider);
  }

  public static NewFeedRepository newInstance(ILegacyNetworkDataSource networkDataSource,
      ILegacyDiskDataSource diskDataSource, CoroutineDispatcher dispatcher) {
    return new NewFeedRepository(networkDataSource, diskDataSource, dispatcher);
  }
}
