/*
 * Produces GetMedicationCodesUseCase instances from two lazily resolved sources, the legacy disk
 * data source and the legacy network data source. The constructor and create only keep the
 * providers. get asks each provider for a value, disk first, and newInstance passes both to the
 * use case constructor in that same order.
 */
package com.mivonex.hemophilia.domain.medicationcodes;

import dagger.internal.Factory;

import com.mivonex.hemophilia.newversion.data.source.disk_migration.ILegacyDiskDataSource;
import com.mivonex.hemophilia.newversion.data.source.network_migration.LegacyNetworkDataSource;

import javax.inject.Provider;

public final class GetMedicationCodesUseCase_Factory implements Factory {
  private final Provider<ILegacyDiskDataSource> diskDataSourceProvider;

  private final Provider<LegacyNetworkDataSource> networkDataSourceProvider;

  @Override
  public GetMedicationCodesUseCase get() {
    // Every call returns a new use case, because this factory caches no instance.
    return newInstance(diskDataSourceProvider.get(), networkDataSourceProvider.get());
  }

  public GetMedicationCodesUseCase_Factory(Provider<ILegacyDiskDataSource> diskDataSourceProvider,
      Provider<LegacyNetworkDataSource> networkDataSourceProvider) {
    this.diskDataSourceProvider = diskDataSourceProvider;
    this.networkDataSourceProvider = networkDataSourceProvider;
  }

  public static GetMedicationCodesUseCase_Factory create(
      Provider<ILegacyDiskDataSource> diskDataSourceProvider,
      Provider<LegacyNetworkDataSource> networkDataSourceProvider) {
    return new GetMedicationCodesUseCase_Factory(diskDataSourceProvider, networkDataSourceProvider);
  }

  public static GetMedicationCodesUseCase newInstance(ILegacyDiskDataSource diskDataSource,
      LegacyNetworkDataSource networkDataSource) {
    return new GetMedicationCodesUseCase(diskDataSource, networkDataSource);
  }
}
