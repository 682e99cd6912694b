/*
 * Fills the fields of an existing PhotoSynchronizationWorker with its dependencies: legacy network
 * and disk data sources, the legacy and health-records repositories, and a preferences manager.
 * injectMembers() takes one value from each provider and hands it to a static setter for that
 * field. The static setters can also be called on their own. The worker must already exist, and
 * its fields must be visible from this package for the direct assignments to compile.
 */
package com.mivonex.hemophilia.newversion.data.worker;

import com.mivonex.hemophilia.newversion.data.repository.HealthRecordsRepository;
import com.mivonex.hemophilia.newversion.data.repository.LegacyRepository;
import com.mivonex.hemophilia.newversion.data.source.disk_migration.ILegacyDiskDataSource;
import com.mivonex.hemophilia.newversion.data.source.network_migration.ILegacyNetworkDataSource;
import com.mivonex.hemophilia.utils.IPreferencesManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PhotoSynchronizationWorker_MembersInjector implements MembersInjector<PhotoSynchronizationWorker> {
    /**
     * Providers are held rather than values, so each injectMembers() call resolves the
     * dependencies again.
     */
    private final Provider<ILegacyNetworkDataSource> networkDataSourceProvider;
    private final Provider<ILegacyDiskDataSource> diskDataSourceProvider;
    private final Provider<LegacyRepository> repositoryProvider;
    private final Provider<HealthRecordsRepository> repositoryHealthRecordsProvider;
    private final Provider<IPreferencesManager> preferencesManagerProvider;

    public PhotoSynchronizationWorker_MembersInjector(
            Provider<ILegacyNetworkDataSource> networkDataSourceProvider,
            Provider<ILegacyDiskDataSource> diskDataSourceProvider,
            Provider<LegacyRepository> repositoryProvider,
            Provider<HealthRecordsRepository> repositoryHealthRecordsProvider,
            Provider<IPreferencesManager> preferencesManagerProvider) {
        this.networkDataSourceProvider = networkDataSourceProvider;
        this.diskDataSourceProvider = diskDataSourceProvider;
        this.repositoryProvider = repositoryProvider;
        this.repositoryHealthRecordsProvider = repositoryHealthRecordsProvider;
        this.preferencesManagerProvider = preferencesManagerProvider;
    }

    @Override
    public void injectMembers(PhotoSynchronizationWorker instance) {
        // Fields are set in a fixed order: network source, disk source, legacy repository,
        // health-records repository, then preferences. If a provider throws, the fields set before
        // it stay assigned and the later ones are left untouched, so the worker ends up partly
        // injected.
        injectNetworkDataSource(instance, networkDataSourceProvider.get());
        injectDiskDataSource(instance, diskDataSourceProvider.get());
        injectRepository(instance, repositoryProvider.get());
        injectRepositoryHealthRecords(instance, repositoryHealthRecordsProvider.get());
        injectPreferencesManager(instance, preferencesManagerProvider.get());
    }

    public static void injectDiskDataSource(PhotoSynchronizationWorker instance,
            ILegacyDiskDataSource diskDataSource) {
        // A plain field assignment with no null check, so passing null leaves the worker with a
        // null disk data source.
        instance.diskDataSource = diskDataSource;
    }

    public static void injectNetworkDataSource(PhotoSynchronizationWorker instance,
            ILegacyNetworkDataSource networkDataSource) {
        instance.networkDataSource = networkDataSource;
    }

    public static void injectPreferencesManager(PhotoSynchronizationWorker instance,
            IPreferencesManager preferencesManager) {
        instance.preferencesManager = preferencesManager;
    }

    public static void injectRepository(PhotoSynchronizationWorker instance,
            LegacyRepository repository) {
        instance.repository = repository;
    }

    public static void injectRepositoryHealthRecords(PhotoSynchronizationWorker instance,
            HealthRecordsRepository repositoryHealthRecords) {
        // The health-records repository goes into its own field, separate from repository, which
        // holds the LegacyRepository.
        instance.repositoryHealthRecords = repositoryHealthRecords;
    }

    /**
     * Returns the injector typed as the MembersInjector interface, with the providers passed in
     * the same order as the constructor's parameters.
     */
    public static MembersInjector<PhotoSynchronizationWorker> create(
            Provider<ILegacyNetworkDataSource> networkDataSourceProvider,
            Provider<ILegacyDiskDataSource> diskDataSourceProvider,
            Provider<LegacyRepository> repositoryProvider,
            Provider<HealthRecordsRepository> repositoryHealthRecordsProvider,
            Provider<IPreferencesManager> preferencesManagerProvider) {
        return new PhotoSynchronizationWorker_MembersInjector(networkDataSourceProvider,
                diskDataSourceProvider, repositoryProvider, repositoryHealthRecordsProvider, preferencesManagerProvider);
    }
}
