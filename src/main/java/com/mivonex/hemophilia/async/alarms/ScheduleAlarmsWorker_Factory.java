/*
 * Builds ScheduleAlarmsWorker objects by combining two values given at call time, the Context and
 * WorkerParameters, with four injected ones: the network source, the disk source, the boot alarm
 * use case and the alarm manager. get() fetches each injected value from its provider on every
 * call and passes all six to newInstance(), which only invokes the worker constructor, so the
 * argument order must match that constructor. The class implements no Factory interface; it is
 * reached through ScheduleAlarmsWorker_AssistedFactory_Impl, which supplies the two runtime
 * values.
 */
package com.mivonex.hemophilia.async.alarms;

import android.content.Context;

import androidx.work.WorkerParameters;

import com.mivonex.hemophilia.domain.alarms.AppAlarmManager;
import com.mivonex.hemophilia.domain.alarms.ProgramAlarmOnBootUseCase;
import com.mivonex.hemophilia.newversion.data.source.disk_migration.ILegacyDiskDataSource;
import com.mivonex.hemophilia.newversion.data.source.network_migration.ILegacyNetworkDataSource;

import javax.inject.Provider;

public final class ScheduleAlarmsWorker_Factory {
  private final Provider<ILegacyNetworkDataSource> networkDataSourceProvider;

  private final Provider<ILegacyDiskDataSource> diskDataSourceProvider;

  private final Provider<ProgramAlarmOnBootUseCase> programAlarmOnBootUseCaseProvider;

  private final Provider<AppAlarmManager> appAlarmManagerProvider;

  public ScheduleAlarmsWorker_Factory(Provider<ILegacyNetworkDataSource> networkDataSourceProvider,
      Provider<ILegacyDiskDataSource> diskDataSourceProvider,
      Provider<ProgramAlarmOnBootUseCase> programAlarmOnBootUseCaseProvider,
      Provider<AppAlarmManager> appAlarmManagerProvider) {
    this.networkDataSourceProvider = networkDataSourceProvider;
    this.diskDataSourceProvider = diskDataSourceProvider;
    this.programAlarmOnBootUseCaseProvider = programAlarmOnBootUseCaseProvider;
    this.appAlarmManagerProvider = appAlarmManagerProvider;
  }

  /**
   * Called once per worker creation; each call gets fresh provider values unless a binding is
   * scoped.
   */
  public ScheduleAlarmsWorker get(Context context, WorkerParameters workerParams) {
    return newInstance(context, workerParams, networkDataSourceProvider.get(), diskDataSourceProvider.get(), programAlarmOnBootUseCaseProvider.get(), appAlarmManagerProvider.get());
  }

  public static ScheduleAlarmsWorker_Factory create(
      Provider<ILegacyNetworkDataSource> networkDataSourceProvider,
      Provider<ILegacyDiskDataSource> diskDataSourceProvider,
      Provider<ProgramAlarmOnBootUseCase> programAlarmOnBootUseCaseProvider,
      Provider<AppAlarmManager> appAlarmManagerProvider) {
    return new ScheduleAlarmsWorker_Factory(networkDataSourceProvider, diskDataSourceProvider, programAlarmOnBootUseCaseProvider, appAlarmManagerProvider);
  }

  /**
   * Static, so a worker can be built from dependencies that are already resolved, without any
   * providers.
   */
  public static ScheduleAlarmsWorker newInstance(Context context, WorkerParameters workerParams,
      ILegacyNetworkDataSource networkDataSource, ILegacyDiskDataSource diskDataSource,
      ProgramAlarmOnBootUseCase programAlarmOnBootUseCase,
      AppAlarmManager appAlarmManager) {
    return new ScheduleAlarmsWorker(context, workerParams, networkDataSource, diskDataSource, programAlarmOnBootUseCase, appAlarmManager);
  }
}
