/*
 * Creates a ScanRepository for Dagger from an Android Context, a network data source and a disk
 * data source, each taken from its provider in get and passed with the stored module to
 * RepositoryModule.provideScanRepository. create and the constructor only hold on to the module
 * and the three providers. The static provideScanRepository makes the module call and applies the
 * null check. Each get repeats all three lookups and the module call.
 */
package com.mivonex.hemophilia.newversion.app.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import android.content.Context;

import com.mivonex.hemophilia.newversion.data.repository.ScanRepository;
import com.mivonex.hemophilia.newversion.data.source.disk_migration.ILegacyDiskDataSource;
import com.mivonex.hemophilia.newversion.data.source.network_migration.ILegacyNetworkDataSource;

import javax.inject.Provider;

public final class RepositoryModule_ProvideScanRepositoryFactory implements Factory<ScanRepository> {
  private final RepositoryModule module;

  /**
   * Keyed by the plain android Context type, so the module receives whichever Context binding the
   * component exposes under that type.
   */
  private final Provider<Context> contextProvider;

  private final Provider<ILegacyNetworkDataSource> networkDataSourceProvider;

  private final Provider<ILegacyDiskDataSource> diskDataSourceProvider;

  public RepositoryModule_ProvideScanRepositoryFactory(RepositoryModule module,
      Provider<Context> contextProvider,
      Provider<ILegacyNetworkDataSource> networkDataSourceProvider,
      Provider<ILegacyDiskDataSource> diskDataSourceProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.networkDataSourceProvider = networkDataSourceProvider;
    this.diskDataSourceProvider = diskDataSourceProvider;
  }

  @Override
  public ScanRepository get() {
    return provideScanRepository(module, contextProvider.get(), networkDataSourceProvider.get(), diskDataSourceProvider.get());
  }

  public static RepositoryModule_ProvideScanRepositoryFactory create(RepositoryModule module,
      Provider<Context> contextProvider,
      Provider<ILegacyNetworkDataSource> networkDataSourceProvider,
      Provider<ILegacyDiskDataSource> diskDataSourceProvider) {
    return new RepositoryModule_ProvideScanRepositoryFactory(module, contextProvider, networkDataSourceProvider, diskDataSourceProvider);
  }

  public static ScanRepository provideScanRepository(RepositoryModule instance, Context context,
      ILegacyNetworkDataSource networkDataSource, ILegacyDiskDataSource diskDataSource) {
    // Throws NullPointerException if the module returns null, so get never yields a null
    // repository.
    return Preconditions.checkNotNullFromProvides(instance.provideScanRepository(context, networkDataSource, diskDataSource));
  }
}
