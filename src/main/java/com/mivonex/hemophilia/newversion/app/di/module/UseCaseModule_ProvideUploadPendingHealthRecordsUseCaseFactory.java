/*
 * Supplies UploadPendingHealthRecordsUseCase from a LegacyDiskDataSource, a
 * HealthRecordsRepository and a CoroutineScope, all passed to
 * UseCaseModule.provideUploadPendingHealthRecordsUseCase. Each get() resolves the three providers
 * again and calls the module. The scope handed over is therefore whatever the CoroutineScope
 * provider yields at that moment.
 */
package com.mivonex.hemophilia.newversion.app.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.mivonex.hemophilia.domain.healthrecords.UploadPendingHealthRecordsUseCase;
import com.mivonex.hemophilia.newversion.data.repository.HealthRecordsRepository;
import com.mivonex.hemophilia.newversion.data.source.disk_migration.LegacyDiskDataSource;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineScope;

public final class UseCaseModule_ProvideUploadPendingHealthRecordsUseCaseFactory implements Factory {
  private final UseCaseModule module;

  private final Provider<LegacyDiskDataSource> diskDataSourceProvider;

  private final Provider<HealthRecordsRepository> repositoryProvider;

  /**
   * Its value goes straight to the module. This factory does not start, cancel or otherwise manage
   * the scope.
   */
  private final Provider<CoroutineScope> applicationScopeProvider;

  public UseCaseModule_ProvideUploadPendingHealthRecordsUseCaseFactory(UseCaseModule module,
      Provider<LegacyDiskDataSource> diskDataSourceProvider,
      Provider<HealthRecordsRepository> repositoryProvider,
      Provider<CoroutineScope> applicationScopeProvider) {
    this.module = module;
    this.diskDataSourceProvider = diskDataSourceProvider;
    this.repositoryProvider = repositoryProvider;
    this.applicationScopeProvider = applicationScopeProvider;
  }

  @Override
	public UploadPendingHealthRecordsUseCase get() {
    // The providers are resolved in the order disk source, repository, scope. A failure in an
    // earlier one prevents the later ones from being called.
    return provideUploadPendingHealthRecordsUseCase(module, diskDataSourceProvider.get(), repositoryProvider.get(), applicationScopeProvider.get());
  }

  public static UseCaseModule_ProvideUploadPendingHealthRecordsUseCaseFactory create(
      UseCaseModule module, Provider<LegacyDiskDataSource> diskDataSourceProvider,
      Provider<HealthRecordsRepository> repositoryProvider,
      Provider<CoroutineScope> applicationScopeProvider) {
    return new UseCaseModule_ProvideUploadPendingHealthRecordsUseCaseFactory(module, diskDataSourceProvider, repositoryProvider, applicationScopeProvider);
  }

  public static UploadPendingHealthRecordsUseCase provideUploadPendingHealthRecordsUseCase(
      UseCaseModule instance, LegacyDiskDataSource diskDataSource,
      HealthRecordsRepository repository, CoroutineScope applicationScope) {
    // A null result from the module is rejected with a NullPointerException.
    return (UploadPendingHealthRecordsUseCase) Preconditions.checkNotNullFromProvides(instance.provideUploadPendingHealthRecordsUseCase(diskDataSource, repository, applicationScope));
  }
}
