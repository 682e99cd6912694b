/*
 * Builds a GetMedicationCodesUseCase from a LegacyDiskDataSource and a LegacyNetworkDataSource,
 * each pulled from its provider on every get() call and forwarded with the stored UseCaseModule to
 * provideGetMedicationCodesUseCase. Construction is left entirely to the module. This class only
 * gathers the inputs and, through Preconditions.checkNotNullFromProvides, throws
 * NullPointerException on a null result.
 */
package com.mivonex.hemophilia.newversion.app.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.mivonex.hemophilia.domain.medicationcodes.GetMedicationCodesUseCase;
import com.mivonex.hemophilia.newversion.data.source.disk_migration.LegacyDiskDataSource;
import com.mivonex.hemophilia.newversion.data.source.network_migration.LegacyNetworkDataSource;

import javax.inject.Provider;

public final class UseCaseModule_ProvideGetMedicationCodesUseCaseFactory implements Factory {
  private final UseCaseModule module;

  private final Provider<LegacyDiskDataSource> diskDataSourceProvider;

  private final Provider<LegacyNetworkDataSource> networkDataSourceProvider;

  public UseCaseModule_ProvideGetMedicationCodesUseCaseFactory(UseCaseModule module,
      Provider<LegacyDiskDataSource> diskDataSourceProvider,
      Provider<LegacyNetworkDataSource> networkDataSourceProvider) {
    this.module = module;
    this.diskDataSourceProvider = diskDataSourceProvider;
    this.networkDataSourceProvider = networkDataSourceProvider;
  }

  @Override
  public GetMedicationCodesUseCase get() {
    // The disk source is requested before the network source, matching the order the constructor
    // and create take them. Callers wiring providers must keep that order, though the differing
    // types make a swap fail to compile.
    return provideGetMedicationCodesUseCase(module, diskDataSourceProvider.get(), networkDataSourceProvider.get());
  }

  public static UseCaseModule_ProvideGetMedicationCodesUseCaseFactory create(UseCaseModule module,
      Provider<LegacyDiskDataSource> diskDataSourceProvider,
      Provider<LegacyNetworkDataSource> networkDataSourceProvider) {
    return new UseCaseModule_ProvideGetMedicationCodesUseCaseFactory(module, diskDataSourceProvider, networkDataSourceProvider);
  }

  public static GetMedicationCodesUseCase provideGetMedicationCodesUseCase(UseCaseModule module,
      LegacyDiskDataSource diskDataSource, LegacyNetworkDataSource networkDataSource) {
    return (GetMedicationCodesUseCase) Preconditions.checkNotNullFromProvides(module.provideGetMedicationCodesUseCase(diskDataSource, networkDataSource));
  }
}
