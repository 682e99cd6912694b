package com.mivonex.hemophilia;
import android.app.Service;
import android.content.Context;
import androidx.work.WorkerParameters;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.mivonex.hemophilia.async.alarms.ScheduleAlarmsWorker;
import com.mivonex.hemophilia.async.alarms.ScheduleAlarmsWorker_AssistedFactory;
import com.mivonex.hemophilia.async.widget.WidgetPlannedDoseWorker;
import com.mivonex.hemophilia.async.widget.WidgetPlannedDoseWorker_AssistedFactory;
import com.mivonex.hemophilia.newversion.app.di.module.AlarmModule_ProvidesAppAlarmManagerFactory;
import com.mivonex.hemophilia.newversion.app.di.module.AndroidModule_ProvideApiAvailabilityFactory;
import com.mivonex.hemophilia.newversion.app.di.module.AndroidModule_ProvideApplicationScopeFactory;
import com.mivonex.hemophilia.newversion.app.di.module.AndroidModule_ProvideFirebaseAnalyticsFactory;
import com.mivonex.hemophilia.newversion.app.di.module.AndroidModule_ProvideFirebaseInterfaceFactory;
import com.mivonex.hemophilia.newversion.app.di.module.AndroidModule_ProvideGoogleExerciseRecognitionAPIConnectionFactory;
import com.mivonex.hemophilia.newversion.app.di.module.AndroidModule_ProvideLocationSystemFactory;
import com.mivonex.hemophilia.newversion.app.di.module.AndroidModule_ProvideMyWorkManagerFactory;
import com.mivonex.hemophilia.newversion.app.di.module.AndroidModule_ProvideNetworkSystemFactory;
import com.mivonex.hemophilia.newversion.app.di.module.AndroidModule_ProvideNotificationDisplayerFactory;
import com.mivonex.hemophilia.newversion.app.di.module.AndroidModule_ProvidePushGcmSupportFactory;
import com.mivonex.hemophilia.newversion.app.di.module.DataModule_ProvideLegacyDiskDataSourceFactory;
import com.mivonex.hemophilia.newversion.app.di.module.DataModule_ProvideLegacyNetworkDataSourceFactory;
import com.mivonex.hemophilia.newversion.app.di.module.DataModule_ProvideMivonexApiFactory;
import com.mivonex.hemophilia.newversion.app.di.module.RepositoryModule_ProvideAccountRepositoryFactory;
import com.mivonex.hemophilia.newversion.app.di.module.RepositoryModule_ProvideCalendarRepositoryFactory;
import com.mivonex.hemophilia.newversion.app.di.module.RepositoryModule_ProvideHealthRecordsRepositoryFactory;
import com.mivonex.hemophilia.newversion.app.di.module.RepositoryModule_ProvideLabTestRepositoryFactory;
import com.mivonex.hemophilia.newversion.app.di.module.RepositoryModule_ProvideLegacyRepositoryFactory;
import com.mivonex.hemophilia.newversion.app.di.module.RepositoryModule_ProvideMessagesRepositoryFactory;
import com.mivonex.hemophilia.newversion.app.di.module.RepositoryModule_ProvideNewFeedRepositoryFactory;
import com.mivonex.hemophilia.newversion.app.di.module.RepositoryModule_ProvideNotificationsRepositoryFactory;
import com.mivonex.hemophilia.newversion.app.di.module.RepositoryModule_ProvideNotificationsSettingsRepositoryFactory;
import com.mivonex.hemophilia.newversion.app.di.module.RepositoryModule_ProvidePARepositoryFactory;
import com.mivonex.hemophilia.newversion.app.di.module.RepositoryModule_ProvideScanRepositoryFactory;
import com.mivonex.hemophilia.newversion.app.di.module.RepositoryModule_ProvideSendPDFRepositoryFactory;
import com.mivonex.hemophilia.newversion.app.di.module.RepositoryModule_ProvideSurveyRepositoryFactory;
import com.mivonex.hemophilia.newversion.app.di.module.RepositoryModule_ProvideTreatmentsRepositoryFactory;
import com.mivonex.hemophilia.newversion.app.di.module.RepositoryModule_ProvideUsersRepositoryFactory;
import com.mivonex.hemophilia.newversion.app.di.module.RepositoryModule_ProvideWidgetRepositoryFactory;
import com.mivonex.hemophilia.newversion.app.di.module.UtilsModule_ProvideCoroutineContextFactory;
import com.mivonex.hemophilia.newversion.app.di.module.UtilsModule_ProvideCoroutineDispatcherFactory;
import com.mivonex.hemophilia.newversion.app.di.module.UtilsModule_ProvideDeviceFileSystemFactory;
import com.mivonex.hemophilia.newversion.app.di.module.UtilsModule_ProvideLocalEventBusFactory;
import com.mivonex.hemophilia.newversion.app.di.module.UtilsModule_ProvidePreferencesManagerFactory;
import com.mivonex.hemophilia.newversion.data.repository.HealthRecordsRepository;
import com.mivonex.hemophilia.newversion.data.repository.LabTestRepository;
import com.mivonex.hemophilia.newversion.data.repository.LegacyRepository;
import com.mivonex.hemophilia.newversion.data.repository.NotificationsSettingsRepository;
import com.mivonex.hemophilia.newversion.data.repository.PARepository;
import com.mivonex.hemophilia.newversion.data.repository.TreatmentsRepository;
import com.mivonex.hemophilia.newversion.data.source.disk_migration.ILegacyDiskDataSource;
import com.mivonex.hemophilia.newversion.data.source.network_migration.ILegacyNetworkDataSource;
import com.mivonex.hemophilia.newversion.data.source.network_migration.MivonexApi;
import com.mivonex.hemophilia.newversion.data.worker.IMyWorkManager;
import com.mivonex.hemophilia.newversion.data.worker.SynchronizationWorker;
import com.mivonex.hemophilia.newversion.data.worker.SynchronizationWorker_AssistedFactory;
import com.mivonex.hemophilia.newversion.utils.disk.IDeviceFileSystem;
import com.mivonex.hemophilia.newversion.utils.network.INetworkSystem;
import com.mivonex.hemophilia.utils.ILocationSystem;
import com.mivonex.hemophilia.utils.IPreferencesManager;
import com.mivonex.hemophilia.utils.NetworkSystem;
import com.mivonex.hemophilia.utils.PushGcmSupport;

import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory;
import inject.InstanceProvider;
import kotlinx.coroutines.I_2;

/**
 * The unchecked and rawtypes entries cover the raw InstanceProvider and the (T) casts in get().
 * The Kotlin entries allow references to Kotlin-internal declarations from Java.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class DaggerMainApplication_HiltComponents_SingletonC {
  // Singleton-level component. Every binding in the switch below is built from its modules plus
  // the application context.
  private static final class SingletonCImpl extends MainApplication_HiltComponents.SingletonC {
    /**
     * Self-reference kept so nested providers and the anonymous worker factories can pass the
     * component to its static accessors.
     */
    private final SingletonCImpl singletonCImpl = this;

    /**
     * One provider class serves every binding in this component, and the id picks which one.
     * Adding a binding means adding a case here and creating the provider with that number.
     * Renumbering a case without changing its creator silently builds a different type.
     */
    private static final class SwitchingProvider<T> implements InstanceProvider {
      private final SingletonCImpl singletonCImpl;

      /**
       * Fixed for the provider's lifetime. Valid values are 0 through 38, and any other value only
       * fails when get() is first called.
       */
      private final int id;

      /**
       * Because of erasure the (T) casts cannot be checked here. If an id is paired with the wrong
       * type, the ClassCastException appears at the caller's assignment, not in this method.
       */
      @SuppressWarnings("unchecked")
      @Override
      public T get() {
        // get() itself keeps nothing and builds a new object on each call. Its dependencies come
        // from the get...Provider accessors, so those accessors decide whether a dependency is
        // shared between bindings or built again.
        switch (id) {
          // Returns a factory rather than a worker. The worker's Context and WorkerParameters come
          // from whoever calls create().
          case 0: // com.mivonex.hemophilia.async.alarms.ScheduleAlarmsWorker_AssistedFactory 
          return (T) new ScheduleAlarmsWorker_AssistedFactory() {
            // Dependencies are fetched on each create() call, not when the factory is built. Every
            // new worker therefore gets whatever the providers return at that moment.
            @Override
            public ScheduleAlarmsWorker create(Context context, WorkerParameters parameters) {
              // Arguments follow the ScheduleAlarmsWorker constructor order: network source, disk
              // source, boot use case, alarm manager. The cast types have to match the provider
              // bindings in cases 1 and 6.
              return new ScheduleAlarmsWorker(context, parameters, (ILegacyNetworkDataSource) DaggerMainApplication_HiltComponents_SingletonC.SingletonCImpl.getLegacyNetworkDataSourceMigrationProvider(SwitchingProvider.getSingletonCImpl(SwitchingProvider.this)).get(), (ILegacyDiskDataSource) DaggerMainApplication_HiltComponents_SingletonC.SingletonCImpl.getLegacyDiskDataSourceMigrationProvider(SwitchingProvider.getSingletonCImpl(SwitchingProvider.this)).get(), DaggerMainApplication_HiltComponents_SingletonC.SingletonCImpl.programAlarmOnBootUseCaseOf(SwitchingProvider.getSingletonCImpl(SwitchingProvider.this)), SwitchingProvider.getSingletonCImpl(SwitchingProvider.this).getAlarmManager());
            }
          };

          // This is the widest leaf-level binding: it pulls the API (2), the network system (4),
          // the location system (5) and preferences (3). None of those cases asks for this one
          // back, so building it cannot recurse into itself.
          case 1: // com.mivonex.hemophilia.newversion.data.source.network_migration.ILegacyNetworkDataSource 
          return (T) DataModule_ProvideLegacyNetworkDataSourceFactory.provideLegacyNetworkDataSource(DaggerMainApplication_HiltComponents_SingletonC.SingletonCImpl.getDataModule(singletonCImpl), ApplicationContextModule_ProvideContextFactory.provideContext(DaggerMainApplication_HiltComponents_SingletonC.SingletonCImpl.getApplicationContextModule(singletonCImpl)), (MivonexApi) DaggerMainApplication_HiltComponents_SingletonC.SingletonCImpl.getProvideMivonexApiProvider(singletonCImpl).get(), (INetworkSystem) DaggerMainApplication_HiltComponents_SingletonC.SingletonCImpl.getProvideNetworkSystemProvider(singletonCImpl).get(), (ILocationSystem) DaggerMainApplication_HiltComponents_SingletonC.SingletonCImpl.getProvideLocationSystemProvider(singletonCImpl).get(), (IPreferencesManager) DaggerMainApplication_HiltComponents_SingletonC.SingletonCImpl.getProvidePreferencesManagerProvider(singletonCImpl).get());

          // Depends on the preferences manager as well as the context. Case 3 must stay free of a
          // dependency back on the API.
          case 2: // com.mivonex.hemophilia.newversion.data.source.network_migration.MivonexApi 
          return (T) DataModule_ProvideMivonexApiFactory.provideMivonexApi(DaggerMainApplication_HiltComponents_SingletonC.SingletonCImpl.getDataModule(singletonCImpl), ApplicationContextModule_ProvideContextFactory.provideContext(DaggerMainApplication_HiltComponents_SingletonC.SingletonCImpl.getApplicationContextModule(singletonCImpl)), (IPreferencesManager) DaggerMainApplication_HiltComponents_SingletonC.SingletonCImpl.getProvidePreferencesManagerProvider(singletonCImpl).get());

          // Needs only the context. That is why cases 1, 2, 6 and others can request it without
          // ordering concerns.
          case 3: // com.mivonex.hemophilia.utils.IPreferencesManager 
          return (T) UtilsModule_ProvidePreferencesManagerFactory.providePreferencesManager(DaggerMainApplication_HiltComponents_SingletonC.SingletonCImpl.getUtilsModule(singletonCImpl), ApplicationContextModule_ProvideContextFactory.provideContext(DaggerMainApplication_HiltComponents_SingletonC.SingletonCImpl.getApplicationContextModule(singletonCImpl)));

          case 4: // com.mivonex.hemophilia.newversion.utils.network.INetworkSystem 
          return (T) AndroidModule_ProvideNetworkSystemFactory.provideNetworkSystem(DaggerMainApplication_HiltComponents_SingletonC.SingletonCImpl.getAndroidModule(singletonCImpl), ApplicationContextModule_ProvideContextFactory.provideContext(DaggerMainApplication_HiltComponents_SingletonC.SingletonCImpl.getApplicationContextModule(singletonCImpl)));

          case 5: // com.mivonex.hemophilia.utils.ILocationSystem 
          return (T) AndroidModule_ProvideLocationSystemFactory.provideLocationSystem(DaggerMainApplication_HiltComponents_SingletonC.SingletonCImpl.getAndroidModule(singletonCImpl), ApplicationContextModule_ProvideContextFactory.provideContext(DaggerMainApplication_HiltComponents_SingletonC.SingletonCImpl.getApplicationContextModule(singletonCImpl)));

          // The disk source and the network source both depend only on context and preferences.
          // Most repository cases below take this pair together.
          case 6: // com.mivonex.hemophilia.newversion.data.source.disk_migration.ILegacyDiskDataSource 
          return (T) DataModule_ProvideLegacyDiskDataSourceFactory.provideLegacyDiskDataSource(DaggerMainApplication_HiltComponents_SingletonC.SingletonCImpl.getDataModule(singletonCImpl), ApplicationContextModule_ProvideContextFactory.provideContext(DaggerMainApplication_HiltComponents_SingletonC.SingletonCImpl.getApplicationContextModule(singletonCImpl)), (IPreferencesManager) DaggerMainApplication_HiltComponents_SingletonC.SingletonCImpl.getProvidePreferencesManagerProvider(singletonCImpl).get());

          case 7: // com.mivonex.hemophilia.newversion.data.repository.TreatmentsRepository 
          return (T) RepositoryModule_ProvideTreatmentsRepositoryFactory.provideTreatmentsRepository(DaggerMainApplication_HiltComponents_SingletonC.SingletonCImpl.getRepositoryModule(singletonCImpl), (ILegacyNetworkDataSource) DaggerMainApplication_HiltComponents_SingletonC.SingletonCImpl.getLegacyNetworkDataSourceMigrationProvider(singletonCImpl).get(), (ILegacyDiskDataSource) DaggerMainApplication_HiltComponents_SingletonC.SingletonCImpl.getLegacyDiskDataSourceMigrationProvider(singletonCImpl).get());

          // Wraps the platform alarm manager from alarmManagerOf together with the application
          // context. The ScheduleAlarmsWorker factory reaches alarms through getAlarmManager()
          // rather than through this case.
          case 8:
          return (T) AlarmModule_ProvidesAppAlarmManagerFactory.providesAppAlarmManager(DaggerMainApplication_HiltComponents_SingletonC.SingletonCImpl.getAlarmModule(singletonCImpl), ApplicationContextModule_ProvideContextFactory.provideContext(DaggerMainApplication_HiltComponents_SingletonC.SingletonCImpl.getApplicationContextModule(singletonCImpl)), DaggerMainApplication_HiltComponents_SingletonC.SingletonCImpl.alarmManagerOf(singletonCImpl));

          // The notification compat manager comes from notificationManagerCompatOf rather than
          // from a provider in this switch.
          case 9:
          return (T) AndroidModule_ProvideNotificationDisplayerFactory.provideNotificationDisplayer(DaggerMainApplication_HiltComponents_SingletonC.SingletonCImpl.getAndroidModule(singletonCImpl), ApplicationContextModule_ProvideContextFactory.provideContext(DaggerMainApplication_HiltComponents_SingletonC.SingletonCImpl.getApplicationContextModule(singletonCImpl)), DaggerMainApplication_HiltComponents_SingletonC.SingletonCImpl.notificationManagerCompatOf(singletonCImpl));

          // Same pattern as case 0. The thirteen dependencies are resolved on each create(), so a
          // slow provider delays every synchronization worker.
          case 10: // com.mivonex.hemophilia.newversion.data.worker.SynchronizationWorker_AssistedFactory 
          return (T) new SynchronizationWorker_AssistedFactory() {
            @Override
            public SynchronizationWorker create(Context context, WorkerParameters parameters) {
              // Argument order must match the SynchronizationWorker constructor exactly. Several
              // parameters are repositories built from the same two data sources, and swapping two
              // same-typed arguments would still compile. The cleanup use case comes from an
              // instance method and the medication codes use case from a static helper, so neither
              // goes through this switch.
              return new SynchronizationWorker(context, parameters, (ILegacyNetworkDataSource) DaggerMainApplication_HiltComponents_SingletonC.SingletonCImpl.getLegacyNetworkDataSourceMigrationProvider(SwitchingProvider.getSingletonCImpl(SwitchingProvider.this)).get(), (ILegacyDiskDataSource) DaggerMainApplication_HiltComponents_SingletonC.SingletonCImpl.getLegacyDiskDataSourceMigrationProvider(SwitchingProvider.getSingletonCImpl(SwitchingProvider.this)).get(), (LegacyRepository) DaggerMainApplication_HiltComponents_SingletonC.SingletonCImpl.getProvideLegacyRepositoryProvider(SwitchingProvider.getSingletonCImpl(SwitchingProvider.this)).get(), (TreatmentsRepository) DaggerMainApplication_HiltComponents_SingletonC.SingletonCImpl.getProvideTreatmentsRepositoryProvider(SwitchingProvider.getSingletonCImpl(SwitchingProvider.this)).get(), (LabTestRepository) DaggerMainApplication_HiltComponents_SingletonC.SingletonCImpl.getProvideLabTestRepositoryProvider(SwitchingProvider.getSingletonCImpl(SwitchingProvider.this)).get(), (PARepository) DaggerMainApplication_HiltComponents_SingletonC.SingletonCImpl.getProvidePARepositoryProvider(SwitchingProvider.getSingletonCImpl(SwitchingProvider.this)).get(), (HealthRecordsRepository) DaggerMainApplication_HiltComponents_SingletonC.SingletonCImpl.getProvideHealthRecordsRepositoryProvider(SwitchingProvider.getSingletonCImpl(SwitchingProvider.this)).get(), (NotificationsSettingsRepository) DaggerMainApplication_HiltComponents_SingletonC.SingletonCImpl.getProvideNotificationsSettingsRepositoryProvider(SwitchingProvider.getSingletonCImpl(SwitchingProvider.this)).get(), (IPreferencesManager) DaggerMainApplication_HiltComponents_SingletonC.SingletonCImpl.getProvidePreferencesManagerProvider(SwitchingProvider.getSingletonCImpl(SwitchingProvider.this)).get(), (IMyWorkManager) DaggerMainApplication_HiltComponents_SingletonC.SingletonCImpl.getProvideMyWorkManagerProvider(SwitchingProvider.getSingletonCImpl(SwitchingProvider.this)).get(), (PushGcmSupport) DaggerMainApplication_HiltComponents_SingletonC.SingletonCImpl.getProvidePushGcmSupportProvider(SwitchingProvider.getSingletonCImpl(SwitchingProvider.this)).get(), SwitchingProvider.getSingletonCImpl(SwitchingProvider.this).getCleanupUseCase(), DaggerMainApplication_HiltComponents_SingletonC.SingletonCImpl.getMedicationCodesUseCaseOf(SwitchingProvider.getSingletonCImpl(SwitchingProvider.this)));
            }
          };

          case 11: // com.mivonex.hemophilia.newversion.data.repository.LegacyRepository 
          return (T) RepositoryModule_ProvideLegacyRepositoryFactory.provideLegacyRepository(DaggerMainApplication_HiltComponents_SingletonC.SingletonCImpl.getRepositoryModule(singletonCImpl), (ILegacyNetworkDataSource) DaggerMainApplication_HiltComponents_SingletonC.SingletonCImpl.getLegacyNetworkDataSourceMigrationProvider(singletonCImpl).get(), (ILegacyDiskDataSource) DaggerMainApplication_HiltComponents_SingletonC.SingletonCImpl.getLegacyDiskDataSourceMigrationProvider(singletonCImpl).get(), (IPreferencesManager) DaggerMainApplication_HiltComponents_SingletonC.SingletonCImpl.getProvidePreferencesManagerProvider(singletonCImpl).get(), (FirebaseAnalytics) DaggerMainApplication_HiltComponents_SingletonC.SingletonCImpl.getProvideFirebaseAnalyticsProvider(singletonCImpl).get());

          // FirebaseAnalytics is obtained from the module with the application context. Case 11 is
          // its only user in this switch.
          case 12: // com.google.firebase.analytics.FirebaseAnalytics 
          return (T) AndroidModule_ProvideFirebaseAnalyticsFactory.provideFirebaseAnalytics(DaggerMainApplication_HiltComponents_SingletonC.SingletonCImpl.getAndroidModule(singletonCImpl), ApplicationContextModule_ProvideContextFactory.provideContext(DaggerMainApplication_HiltComponents_SingletonC.SingletonCImpl.getApplicationContextModule(singletonCImpl)));

          case 13: // com.mivonex.hemophilia.newversion.data.repository.LabTestRepository 
          return (T) RepositoryModule_ProvideLabTestRepositoryFactory.provideLabTestRepository(DaggerMainApplication_HiltComponents_SingletonC.SingletonCImpl.getRepositoryModule(singletonCImpl), (ILegacyNetworkDataSource) DaggerMainApplication_HiltComponents_SingletonC.SingletonCImpl.getLegacyNetworkDataSourceMigrationProvider(singletonCImpl).get(), (ILegacyDiskDataSource) DaggerMainApplication_HiltComponents_SingletonC.SingletonCImpl.getLegacyDiskDataSourceMigrationProvider(singletonCImpl).get());

          case 14: // com.mivonex.hemophilia.newversion.data.repository.PARepository 
          return (T) RepositoryModule_ProvidePARepositoryFactory.providePARepository(DaggerMainApplication_HiltComponents_SingletonC.SingletonCImpl.getRepositoryModule(singletonCImpl), (ILegacyNetworkDataSource) DaggerMainApplication_HiltComponents_SingletonC.SingletonCImpl.getLegacyNetworkDataSourceMigrationProvider(singletonCImpl).get(), (ILegacyDiskDataSource) DaggerMainApplication_HiltComponents_SingletonC.SingletonCImpl.getLegacyDiskDataSourceMigrationProvider(singletonCImpl).get());

          case 15: // com.mivonex.hemophilia.newversion.data.repository.HealthRecordsRepository 
          return (T) RepositoryModule_ProvideHealthRecordsRepositoryFactory.provideHealthRecordsRepository(DaggerMainApplication_HiltComponents_SingletonC.SingletonCImpl.getRepositoryModule(singletonCImpl), (IDeviceFileSystem) DaggerMainApplication_HiltComponents_SingletonC.SingletonCImpl.getProvideDeviceFileSystemProvider(singletonCImpl).get(), (ILegacyNetworkDataSource) DaggerMainApplication_HiltComponents_SingletonC.SingletonCImpl.getLegacyNetworkDataSourceMigrationProvider(singletonCImpl).get(), (ILegacyDiskDataSource) DaggerMainApplication_HiltComponents_SingletonC.SingletonCImpl.getLegacyDiskDataSourceMigrationProvider(singletonCImpl).get());

          // Takes only the context. Case 15 is the single case here that requests it.
          case 16: // com.mivonex.hemophilia.newversion.utils.disk.IDeviceFileSystem 
          return (T) UtilsModule_ProvideDeviceFileSystemFactory.provideDeviceFileSystem(DaggerMainApplication_HiltComponents_SingletonC.SingletonCImpl.getUtilsModule(singletonCImpl), ApplicationContextModule_ProvideContextFactory.provideContext(DaggerMainApplication_HiltComponents_SingletonC.SingletonCImpl.getApplicationContextModule(singletonCImpl)));

          // Preferences arrive through preferencesManagerOf rather than through the provider that
          // cases 1, 2 and 6 use. Whether this repository sees the same instance as those cases
          // depends on that helper.
          case 17: // com.mivonex.hemophilia.newversion.data.repository.NotificationsSettingsRepository 
          return (T) RepositoryModule_ProvideNotificationsSettingsRepositoryFactory.provideNotificationsSettingsRepository(DaggerMainApplication_HiltComponents_SingletonC.SingletonCImpl.getRepositoryModule(singletonCImpl), (ILegacyNetworkDataSource) DaggerMainApplication_HiltComponents_SingletonC.SingletonCImpl.getLegacyNetworkDataSourceMigrationProvider(singletonCImpl).get(), DaggerMainApplication_HiltComponents_SingletonC.SingletonCImpl.preferencesManagerOf(singletonCImpl));

          case 18: // com.mivonex.hemophilia.newversion.data.worker.IMyWorkManager 
          return (T) AndroidModule_ProvideMyWorkManagerFactory.provideMyWorkManager(DaggerMainApplication_HiltComponents_SingletonC.SingletonCImpl.getAndroidModule(singletonCImpl), ApplicationContextModule_ProvideContextFactory.provideContext(DaggerMainApplication_HiltComponents_SingletonC.SingletonCImpl.getApplicationContextModule(singletonCImpl)));

          case 19: // com.mivonex.hemophilia.utils.PushGcmSupport 
          return (T) AndroidModule_ProvidePushGcmSupportFactory.providePushGcmSupport(DaggerMainApplication_HiltComponents_SingletonC.SingletonCImpl.getAndroidModule(singletonCImpl), ApplicationContextModule_ProvideContextFactory.provideContext(DaggerMainApplication_HiltComponents_SingletonC.SingletonCImpl.getApplicationContextModule(singletonCImpl)));

          // Unlike the other two worker factories, this one uses no data source directly. It reads
          // planned doses through the treatments repository (case 7).
          case 20: // com.mivonex.hemophilia.async.widget.WidgetPlannedDoseWorker_AssistedFactory 
          return (T) new WidgetPlannedDoseWorker_AssistedFactory() {
            @Override
            public WidgetPlannedDoseWorker create(Context context, WorkerParameters parameters) {
              // Preferences come through preferencesManagerOf, as in case 17. The dispatcher is
              // cast to I_2 from the case 21 binding, so changing that binding's type breaks this
              // cast at runtime, not at compile time.
              return new WidgetPlannedDoseWorker(context, parameters, (TreatmentsRepository) DaggerMainApplication_HiltComponents_SingletonC.SingletonCImpl.getProvideTreatmentsRepositoryProvider(SwitchingProvider.getSingletonCImpl(SwitchingProvider.this)).get(), DaggerMainApplication_HiltComponents_SingletonC.SingletonCImpl.preferencesManagerOf(SwitchingProvider.getSingletonCImpl(SwitchingProvider.this)), (I_2) DaggerMainApplication_HiltComponents_SingletonC.SingletonCImpl.getProvideCoroutineDispatcherProvider(SwitchingProvider.getSingletonCImpl(SwitchingProvider.this)).get());
            }
          };

          // Cases 21 to 24, 29 and 31 take only their module and no context. Their results cannot
          // hold a reference to the application.
          case 21:
          return (T) UtilsModule_ProvideCoroutineDispatcherFactory.provideCoroutineDispatcher(DaggerMainApplication_HiltComponents_SingletonC.SingletonCImpl.getUtilsModule(singletonCImpl));

          case 22:
          return (T) AndroidModule_ProvideApiAvailabilityFactory.provideApiAvailability(DaggerMainApplication_HiltComponents_SingletonC.SingletonCImpl.getAndroidModule(singletonCImpl));

          case 23:
          return (T) AndroidModule_ProvideFirebaseInterfaceFactory.provideFirebaseInterface(DaggerMainApplication_HiltComponents_SingletonC.SingletonCImpl.getAndroidModule(singletonCImpl));

          case 24:
          return (T) AndroidModule_ProvideGoogleExerciseRecognitionAPIConnectionFactory.provideGoogleExerciseRecognitionAPIConnection(DaggerMainApplication_HiltComponents_SingletonC.SingletonCImpl.getAndroidModule(singletonCImpl));

          case 25:
          return (T) RepositoryModule_ProvideNotificationsRepositoryFactory.provideNotificationsRepository(DaggerMainApplication_HiltComponents_SingletonC.SingletonCImpl.getRepositoryModule(singletonCImpl), (ILegacyNetworkDataSource) DaggerMainApplication_HiltComponents_SingletonC.SingletonCImpl.getLegacyNetworkDataSourceMigrationProvider(singletonCImpl).get());

          case 26:
          return (T) RepositoryModule_ProvideWidgetRepositoryFactory.provideWidgetRepository(DaggerMainApplication_HiltComponents_SingletonC.SingletonCImpl.getRepositoryModule(singletonCImpl), (ILegacyNetworkDataSource) DaggerMainApplication_HiltComponents_SingletonC.SingletonCImpl.getLegacyNetworkDataSourceMigrationProvider(singletonCImpl).get(), (IPreferencesManager) DaggerMainApplication_HiltComponents_SingletonC.SingletonCImpl.getProvidePreferencesManagerProvider(singletonCImpl).get());

          // Built directly with the constructor and the application context rather than through a
          // module. Any change to NetworkSystem's constructor has to be made here as well.
          case 27: // com.mivonex.hemophilia.utils.NetworkSystem 
          return (T) new NetworkSystem(ApplicationContextModule_ProvideContextFactory.provideContext(DaggerMainApplication_HiltComponents_SingletonC.SingletonCImpl.getApplicationContextModule(singletonCImpl)));

          // This is the only repository that also receives the application context, on top of both
          // data sources and preferences.
          case 28:
          return (T) RepositoryModule_ProvideAccountRepositoryFactory.provideAccountRepository(DaggerMainApplication_HiltComponents_SingletonC.SingletonCImpl.getRepositoryModule(singletonCImpl), (ILegacyNetworkDataSource) DaggerMainApplication_HiltComponents_SingletonC.SingletonCImpl.getLegacyNetworkDataSourceMigrationProvider(singletonCImpl).get(), (ILegacyDiskDataSource) DaggerMainApplication_HiltComponents_SingletonC.SingletonCImpl.getLegacyDiskDataSourceMigrationProvider(singletonCImpl).get(), (IPreferencesManager) DaggerMainApplication_HiltComponents_SingletonC.SingletonCImpl.getProvidePreferencesManagerProvider(singletonCImpl).get(), ApplicationContextModule_ProvideContextFactory.provideContext(DaggerMainApplication_HiltComponents_SingletonC.SingletonCImpl.getApplicationContextModule(singletonCImpl)));

          case 29:
          return (T) AndroidModule_ProvideApplicationScopeFactory.provideApplicationScope(DaggerMainApplication_HiltComponents_SingletonC.SingletonCImpl.getAndroidModule(singletonCImpl));

          case 30:
          return (T) RepositoryModule_ProvideCalendarRepositoryFactory.provideCalendarRepository(DaggerMainApplication_HiltComponents_SingletonC.SingletonCImpl.getRepositoryModule(singletonCImpl), (ILegacyNetworkDataSource) DaggerMainApplication_HiltComponents_SingletonC.SingletonCImpl.getLegacyNetworkDataSourceMigrationProvider(singletonCImpl).get(), (ILegacyDiskDataSource) DaggerMainApplication_HiltComponents_SingletonC.SingletonCImpl.getLegacyDiskDataSourceMigrationProvider(singletonCImpl).get());

          case 31:
          return (T) UtilsModule_ProvideCoroutineContextFactory.provideCoroutineContext(DaggerMainApplication_HiltComponents_SingletonC.SingletonCImpl.getUtilsModule(singletonCImpl));

          case 32:
          return (T) RepositoryModule_ProvideUsersRepositoryFactory.provideUsersRepository(DaggerMainApplication_HiltComponents_SingletonC.SingletonCImpl.getRepositoryModule(singletonCImpl), (ILegacyNetworkDataSource) DaggerMainApplication_HiltComponents_SingletonC.SingletonCImpl.getLegacyNetworkDataSourceMigrationProvider(singletonCImpl).get(), (ILegacyDiskDataSource) DaggerMainApplication_HiltComponents_SingletonC.SingletonCImpl.getLegacyDiskDataSourceMigrationProvider(singletonCImpl).get());

          case 33:
          return (T) UtilsModule_ProvideLocalEventBusFactory.provideLocalEventBus(DaggerMainApplication_HiltComponents_SingletonC.SingletonCImpl.getUtilsModule(singletonCImpl), ApplicationContextModule_ProvideContextFactory.provideContext(DaggerMainApplication_HiltComponents_SingletonC.SingletonCImpl.getApplicationContextModule(singletonCImpl)));

          case 34:
          return (T) RepositoryModule_ProvideNewFeedRepositoryFactory.provideNewFeedRepository(DaggerMainApplication_HiltComponents_SingletonC.SingletonCImpl.getRepositoryModule(singletonCImpl), (ILegacyNetworkDataSource) DaggerMainApplication_HiltComponents_SingletonC.SingletonCImpl.getLegacyNetworkDataSourceMigrationProvider(singletonCImpl).get(), (ILegacyDiskDataSource) DaggerMainApplication_HiltComponents_SingletonC.SingletonCImpl.getLegacyDiskDataSourceMigrationProvider(singletonCImpl).get());

          case 35:
          return (T) RepositoryModule_ProvideMessagesRepositoryFactory.provideMessagesRepository(DaggerMainApplication_HiltComponents_SingletonC.SingletonCImpl.getRepositoryModule(singletonCImpl), (ILegacyNetworkDataSource) DaggerMainApplication_HiltComponents_SingletonC.SingletonCImpl.getLegacyNetworkDataSourceMigrationProvider(singletonCImpl).get(), (ILegacyDiskDataSource) DaggerMainApplication_HiltComponents_SingletonC.SingletonCImpl.getLegacyDiskDataSourceMigrationProvider(singletonCImpl).get());

          case 36:
          return (T) RepositoryModule_ProvideScanRepositoryFactory.provideScanRepository(DaggerMainApplication_HiltComponents_SingletonC.SingletonCImpl.getRepositoryModule(singletonCImpl), ApplicationContextModule_ProvideContextFactory.provideContext(DaggerMainApplication_HiltComponents_SingletonC.SingletonCImpl.getApplicationContextModule(singletonCImpl)), (ILegacyNetworkDataSource) DaggerMainApplication_HiltComponents_SingletonC.SingletonCImpl.getLegacyNetworkDataSourceMigrationProvider(singletonCImpl).get(), (ILegacyDiskDataSource) DaggerMainApplication_HiltComponents_SingletonC.SingletonCImpl.getLegacyDiskDataSourceMigrationProvider(singletonCImpl).get());

          case 37:
          return (T) RepositoryModule_ProvideSendPDFRepositoryFactory.provideSendPDFRepository(DaggerMainApplication_HiltComponents_SingletonC.SingletonCImpl.getRepositoryModule(singletonCImpl), (ILegacyNetworkDataSource) DaggerMainApplication_HiltComponents_SingletonC.SingletonCImpl.getLegacyNetworkDataSourceMigrationProvider(singletonCImpl).get(), (IPreferencesManager) DaggerMainApplication_HiltComponents_SingletonC.SingletonCImpl.getProvidePreferencesManagerProvider(singletonCImpl).get());

          case 38:
          return (T) RepositoryModule_ProvideSurveyRepositoryFactory.provideSurveyRepository(DaggerMainApplication_HiltComponents_SingletonC.SingletonCImpl.getRepositoryModule(singletonCImpl), (ILegacyNetworkDataSource) DaggerMainApplication_HiltComponents_SingletonC.SingletonCImpl.getLegacyNetworkDataSourceMigrationProvider(singletonCImpl).get());

          // Reached only for an id with no case. The id goes into the error so the unassigned
          // binding can be found.
          default: throw new AssertionError(id);
        }
      }
    }
  }

  // Service-level component. It reaches singleton bindings through the stored singletonCImpl, so
  // anything resolved that way outlives the service.
  private static final class ServiceCImpl extends MainApplication_HiltComponents.ServiceC {
    private final SingletonCImpl singletonCImpl;

    /**
     * Self-reference, as in SingletonCImpl, for nested classes that need this component.
     */
    private final ServiceCImpl serviceCImpl = this;

    /**
     * The singleton component has to exist before any service component is created, because it is
     * taken here as a constructor argument.
     */
    private ServiceCImpl(SingletonCImpl singletonCImpl, Service service) {
      this.singletonCImpl = singletonCImpl;
    }
  }
}
