/*
 * Supplies UploadPendingHealthRecordsUseCase instances by keeping three dependencies behind
 * providers: the legacy disk data source, the health records repository and an external coroutine
 * scope. Nothing is resolved when the factory is built through its constructor or create. Only get
 * queries the providers, once each per call, and passes the results to newInstance, which wraps a
 * plain constructor call. Callers that already hold the three objects can also call newInstance
 * directly.
 */
package com.mivonex.hemophilia.domain.healthrecords;

import dagger.internal.Factory;

import com.mivonex.hemophilia.newversion.data.repository.HealthRecordsRepository;
import com.mivonex.hemophilia.newversion.data.source.disk_migration.ILegacyDiskDataSource;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineScope;

public final class UploadPendingHealthRecordsUseCase_Factory implements Factory {
  private final Provider<ILegacyDiskDataSource> diskDataSourceProvider;

  private final Provider<HealthRecordsRepository> repositoryHealthRecordsProvider;

  private final Provider<CoroutineScope> externalScopeProvider;

  @Override
  public UploadPendingHealthRecordsUseCase get() {
    // Each call yields a new use case. The providers are read in the order disk source,
    // repository, scope, which matches the use case constructor's parameter order.
    return newInstance(diskDataSourceProvider.get(), repositoryHealthRecordsProvider.get(), externalScopeProvider.get());
  }

  public UploadPendingHealthRecordsUseCase_Factory(
      Provider<ILegacyDiskDataSource> diskDataSourceProvider,
      Provider<HealthRecordsRepository> repositoryHealthRecordsProvider,
      Provider<CoroutineScope> externalScopeProvider) {
    this.diskDataSourceProvider = diskDataSourceProvider;
    this.repositoryHealthRecordsProvider = repositoryHealthRecordsProvider;
    this.externalScopeProvider = externalScopeProvider;
  }

  public static UploadPendingHealthRecordsUseCase_Factory create(
      Provider<ILegacyDiskDataSource> diskDataSourceProvider,
      Provider<HealthRecordsRepository> repositoryHealthRecordsProvider,
      Provider<CoroutineScope> externalScopeProvider) {
    return new UploadPendingHealthRecordsUseCase_Factory(diskDataSourceProvider, repositoryHealthRecordsProvider, externalScopeProvider);
  }

  public static UploadPendingHealthRecordsUseCase newInstance(ILegacyDiskDataSource diskDataSource,
      HealthRecordsRepository repositoryHealthRecords, CoroutineScope externalScope) {
    return new UploadPendingHealthRecordsUseCase(diskDataSource, repositoryHealthRecords, externalScope);
  }
}
