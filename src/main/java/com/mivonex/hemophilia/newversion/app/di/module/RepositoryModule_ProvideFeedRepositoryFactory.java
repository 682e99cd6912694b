/*
 * Builds the FeedsRepository for Dagger from a VolleyFeedsRemoteDataSource and a
 * FeedsLocalDataSource, each taken from its own Provider. get() resolves both providers, the
 * remote one first, and passes them to RepositoryModule.provideFeedRepository through the static
 * helper. The static helper also lets a caller that already has both sources call the module
 * directly. Whether the repository or its sources are shared depends on the scopes behind the
 * supplied providers, not on this class.
 */
package com.mivonex.hemophilia.newversion.app.di.module;

import com.mivonex.hemophilia.feed.data.source.FeedsRepository;
import com.mivonex.hemophilia.feed.data.source.local.FeedsLocalDataSource;
import com.mivonex.hemophilia.feed.data.source.remote.VolleyFeedsRemoteDataSource;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class RepositoryModule_ProvideFeedRepositoryFactory implements Factory<FeedsRepository> {
  private final RepositoryModule module;

  private final Provider<VolleyFeedsRemoteDataSource> remoteDataDataSourceProvider;

  private final Provider<FeedsLocalDataSource> localFeedsDataSourceProvider;

  public RepositoryModule_ProvideFeedRepositoryFactory(RepositoryModule module,
      Provider<VolleyFeedsRemoteDataSource> remoteDataDataSourceProvider,
      Provider<FeedsLocalDataSource> localFeedsDataSourceProvider) {
    this.module = module;
    this.remoteDataDataSourceProvider = remoteDataDataSourceProvider;
    this.localFeedsDataSourceProvider = localFeedsDataSourceProvider;
  }

  @Override
  public FeedsRepository get() {
    // Both providers are resolved again on each call; if either returns a new instance per call,
    // the repository receives a new source.
    return provideFeedRepository(module, remoteDataDataSourceProvider.get(), localFeedsDataSourceProvider.get());
  }

  public static RepositoryModule_ProvideFeedRepositoryFactory create(RepositoryModule module,
      Provider<VolleyFeedsRemoteDataSource> remoteDataDataSourceProvider,
      Provider<FeedsLocalDataSource> localFeedsDataSourceProvider) {
    return new RepositoryModule_ProvideFeedRepositoryFactory(module, remoteDataDataSourceProvider, localFeedsDataSourceProvider);
  }

  public static FeedsRepository provideFeedRepository(RepositoryModule instance,
      VolleyFeedsRemoteDataSource remoteDataDataSource, FeedsLocalDataSource localFeedsDataSource) {
    // A null repository from the module throws a NullPointerException here instead of being
    // returned.
    return Preconditions.checkNotNullFromProvides(instance.provideFeedRepository(remoteDataDataSource, localFeedsDataSource));
  }
}
