/*
 * Builds SynchronizationWorker instances by combining two runtime values, a Context and
 * WorkerParameters, with thirteen dependencies held behind providers. Those dependencies are the
 * legacy data sources, several repositories, preferences, a work-manager wrapper, push support and
 * two use cases. get() resolves all thirteen providers at call time and forwards everything to
 * newInstance(), which invokes the worker constructor. create() only stores the providers, so no
 * dependency is resolved until a worker is requested. The class implements no provider interface;
 * the assisted-factory adapter calls get(context, parameters) on it directly.
 */
package com.mivonex.hemophilia.newversion.data.worker;

import android.content.Context;

import androidx.work.WorkerParameters;

import com.mivonex.hemophilia.domain.account.CleanupUseCase;
import com.mivonex.hemophilia.domain.medicationcodes.GetMedicationCodesUseCase;
import com.mivonex.hemophilia.newversion.data.repository.HealthRecordsRepository;
import com.mivonex.hemophilia.newversion.data.repository.LabTestRepository;
import com.mivonex.hemophilia.newversion.data.repository.LegacyRepository;
import com.mivonex.hemophilia.newversion.data.repository.NotificationsSettingsRepository;
import com.mivonex.hemophilia.newversion.data.repository.PARepository;
import com.mivonex.hemophilia.newversion.data.repository.TreatmentsRepository;
import com.mivonex.hemophilia.newversion.data.source.disk_migration.ILegacyDiskDataSource;
import com.mivonex.hemophilia.newversion.data.source.network_migration.ILegacyNetworkDataSource;
import com.mivonex.hemophilia.utils.IPreferencesManager;
import com.mivonex.hemophilia.utils.PushGcmSupport;

import javax.inject.Provider;

public final class SynchronizationWorker_Factory {
  /**
   * All thirteen provider fields are final and are assigned once in the constructor. Their
   * declaration order matches the worker constructor's parameter order after Context and
   * WorkerParameters.
   */
  private final Provider<ILegacyNetworkDataSource> networkDataSourceProvider;

  private final Provider<ILegacyDiskDataSource> diskDataSourceProvider;

  private final Provider<LegacyRepository> repositoryProvider;

  /**
   * The treatments, lab-test and PA repository providers, together with the work manager, push
   * support and the two use cases, feed dependencies that PhotoSynchronizationWorker's injector
   * does not supply.
   */
  private final Provider<TreatmentsRepository> treatmentsRepositoryProvider;

  private final Provider<LabTestRepository> labTestsRepositoryProvider;

  private final Provider<PARepository> paRepositoryProvider;

  private final Provider<HealthRecordsRepository> repositoryHealthRecordsProvider;

  private final Provider<NotificationsSettingsRepository> notificationsSettingsRepositoryProvider;

  private final Provider<IPreferencesManager> preferencesManagerProvider;

  private final Provider<IMyWorkManager> myWorkManagerProvider;

  private final Provider<PushGcmSupport> pushGcmSupportProvider;

  private final Provider<CleanupUseCase> cleanupUseCaseProvider;

  private final Provider<GetMedicationCodesUseCase> getMedicationCodesUseCaseProvider;

  public SynchronizationWorker_Factory(
      Provider<ILegacyNetworkDataSource> networkDataSourceProvider,
      Provider<ILegacyDiskDataSource> diskDataSourceProvider,
      Provider<LegacyRepository> repositoryProvider,
      Provider<TreatmentsRepository> treatmentsRepositoryProvider,
      Provider<LabTestRepository> labTestsRepositoryProvider,
      Provider<PARepository> paRepositoryProvider,
      Provider<HealthRecordsRepository> repositoryHealthRecordsProvider,
      Provider<NotificationsSettingsRepository> notificationsSettingsRepositoryProvider,
      Provider<IPreferencesManager> preferencesManagerProvider,
      Provider<IMyWorkManager> myWorkManagerProvider,
      Provider<PushGcmSupport> pushGcmSupportProvider,
      Provider<CleanupUseCase> cleanupUseCaseProvider,
      Provider<GetMedicationCodesUseCase> getMedicationCodesUseCaseProvider) {
    // The constructor only stores the providers, so building the factory does not touch any
    // dependency.
    this.networkDataSourceProvider = networkDataSourceProvider;
    this.diskDataSourceProvider = diskDataSourceProvider;
    this.repositoryProvider = repositoryProvider;
    this.treatmentsRepositoryProvider = treatmentsRepositoryProvider;
    this.labTestsRepositoryProvider = labTestsRepositoryProvider;
    this.paRepositoryProvider = paRepositoryProvider;
    this.repositoryHealthRecordsProvider = repositoryHealthRecordsProvider;
    this.notificationsSettingsRepositoryProvider = notificationsSettingsRepositoryProvider;
    this.preferencesManagerProvider = preferencesManagerProvider;
    this.myWorkManagerProvider = myWorkManagerProvider;
    this.pushGcmSupportProvider = pushGcmSupportProvider;
    this.cleanupUseCaseProvider = cleanupUseCaseProvider;
    this.getMedicationCodesUseCaseProvider = getMedicationCodesUseCaseProvider;
  }

  /**
   * The parameters are named Context and WorkerParams, capitalized like their types, and inside
   * this method those names refer to the parameters, not the classes. Every provider is read on
   * each call, so two workers mean two rounds of get(). Whether repositories or use cases are then
   * shared depends on how the providers are scoped. If any provider throws, no worker is created.
   */
  public SynchronizationWorker get(Context Context, WorkerParameters WorkerParams) {
    return newInstance(Context, WorkerParams, networkDataSourceProvider.get(), diskDataSourceProvider.get(), repositoryProvider.get(), treatmentsRepositoryProvider.get(), labTestsRepositoryProvider.get(), paRepositoryProvider.get(), repositoryHealthRecordsProvider.get(), notificationsSettingsRepositoryProvider.get(), preferencesManagerProvider.get(), myWorkManagerProvider.get(), pushGcmSupportProvider.get(), cleanupUseCaseProvider.get(), getMedicationCodesUseCaseProvider.get());
  }

  public static SynchronizationWorker_Factory create(
      Provider<ILegacyNetworkDataSource> networkDataSourceProvider,
      Provider<ILegacyDiskDataSource> diskDataSourceProvider,
      Provider<LegacyRepository> repositoryProvider,
      Provider<TreatmentsRepository> treatmentsRepositoryProvider,
      Provider<LabTestRepository> labTestsRepositoryProvider,
      Provider<PARepository> paRepositoryProvider,
      Provider<HealthRecordsRepository> repositoryHealthRecordsProvider,
      Provider<NotificationsSettingsRepository> notificationsSettingsRepositoryProvider,
      Provider<IPreferencesManager> preferencesManagerProvider,
      Provider<IMyWorkManager> myWorkManagerProvider,
      Provider<PushGcmSupport> pushGcmSupportProvider,
      Provider<CleanupUseCase> cleanupUseCaseProvider,
      Provider<GetMedicationCodesUseCase> getMedicationCodesUseCaseProvider) {
    // All thirteen provider types differ, so passing them in the wrong order fails to compile
    // rather than wiring the wrong dependency.
    return new SynchronizationWorker_Factory(networkDataSourceProvider, diskDataSourceProvider, repositoryProvider, treatmentsRepositoryProvider, labTestsRepositoryProvider, paRepositoryProvider, repositoryHealthRecordsProvider, notificationsSettingsRepositoryProvider, preferencesManagerProvider, myWorkManagerProvider, pushGcmSupportProvider, cleanupUseCaseProvider, getMedicationCodesUseCaseProvider);
  }

  /**
   * Can also be called directly with ready dependencies, for example to build a worker in a test
   * without providers. The runtime Context and WorkerParameters come first, followed by the
   * thirteen dependencies in field order.
   */
  public static SynchronizationWorker newInstance(Context Context,
      WorkerParameters WorkerParams, ILegacyNetworkDataSource networkDataSource,
      ILegacyDiskDataSource diskDataSource, LegacyRepository repository,
      TreatmentsRepository treatmentsRepository, LabTestRepository labTestsRepository,
      PARepository paRepository, HealthRecordsRepository repositoryHealthRecords,
      NotificationsSettingsRepository notificationsSettingsRepository,
      IPreferencesManager preferencesManager, IMyWorkManager myWorkManager,
      PushGcmSupport pushGcmSupport, CleanupUseCase cleanupUseCase,
      GetMedicationCodesUseCase getMedicationCodesUseCase) {
    // Every argument goes to the worker constructor unchanged, and no null checks happen here.
    return new SynchronizationWorker(Context, WorkerParams, networkDataSource, diskDataSource, repository, treatmentsRepository, labTestsRepository, paRepository, repositoryHealthRecords, notificationsSettingsRepository, preferencesManager, myWorkManager, pushGcmSupport, cleanupUseCase, getMedicationCodesUseCase);
  }
}
