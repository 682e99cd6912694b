package com.mivonex.hemophilia;

import androidx.core.app.NotificationManagerCompat;
import androidx.hilt.work.WorkerAssistedFactory;
import androidx.work.ListenableWorker;

import com.google.common.collect.ImmutableMap;
import com.google.common.collect.ImmutableSet;
import com.google.errorprone.annotations.CanIgnoreReturnValue;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.mivonex.hemophilia.async.activityrecognition.ExerciseRecognitionApiConnection;
import com.mivonex.hemophilia.async.alarms.AlarmsBroadcastReceiver;
import com.mivonex.hemophilia.async.alarms.AlarmsBroadcastReceiver_MembersInjector;
import com.mivonex.hemophilia.async.alarms.NotificationDisplayer;
import com.mivonex.hemophilia.async.alarms.RebootTimeReceiver;
import com.mivonex.hemophilia.async.alarms.RebootTimeReceiver_MembersInjector;
import com.mivonex.hemophilia.async.push.FirebaseInterface;
import com.mivonex.hemophilia.domain.account.CleanupUseCase;
import com.mivonex.hemophilia.domain.account.LogOutUseCase;
import com.mivonex.hemophilia.domain.account.NotificationAccountReceivedUseCase;
import com.mivonex.hemophilia.domain.account.UpdateAccountUseCase;
import com.mivonex.hemophilia.domain.alarms.AppAlarmManager;
import com.mivonex.hemophilia.domain.alarms.IAppAlarmManager;
import com.mivonex.hemophilia.domain.alarms.ProgramAlarmOnBootUseCase;
import com.mivonex.hemophilia.domain.healthrecords.UploadPendingHealthRecordsUseCase;
import com.mivonex.hemophilia.domain.labtest.UpdateLabTestUseCase;
import com.mivonex.hemophilia.domain.splash.InitializeAppUseCase;
import com.mivonex.hemophilia.domain.treatments.UpdateTreatmentUseCase;
import com.mivonex.hemophilia.domain.widget.UpdateWidgetUseCase;
import com.mivonex.hemophilia.newversion.app.di.module.AndroidModule;
import com.mivonex.hemophilia.newversion.app.di.module.AndroidModule_ProvideNotificationManagerCompatFactory;
import com.mivonex.hemophilia.newversion.app.di.module.UseCaseModule;
import com.mivonex.hemophilia.newversion.app.di.module.UseCaseModule_ProvideCleanupUseCaseFactory;
import com.mivonex.hemophilia.newversion.app.di.module.UseCaseModule_ProvideInitializeAppUseCaseFactory;
import com.mivonex.hemophilia.newversion.app.di.module.UseCaseModule_ProvideLogOutUseCaseFactory;
import com.mivonex.hemophilia.newversion.app.di.module.UseCaseModule_ProvideNotificationAccountReceivedUseCaseFactory;
import com.mivonex.hemophilia.newversion.app.di.module.UseCaseModule_ProvideProgramAlarmOnBootUseCaseFactory;
import com.mivonex.hemophilia.newversion.app.di.module.UseCaseModule_ProvideUpdateAccountUseCaseFactory;
import com.mivonex.hemophilia.newversion.app.di.module.UseCaseModule_ProvideUpdateLabTestUseCaseFactory;
import com.mivonex.hemophilia.newversion.app.di.module.UseCaseModule_ProvideUpdateTreatmentsUseCaseFactory;
import com.mivonex.hemophilia.newversion.app.di.module.UseCaseModule_ProvideUpdateWidgetUseCaseFactory;
import com.mivonex.hemophilia.newversion.app.di.module.UseCaseModule_ProvideUploadPendingHealthRecordsUseCaseFactory;
import com.mivonex.hemophilia.newversion.data.repository.AccountRepository;
import com.mivonex.hemophilia.newversion.data.repository.HealthRecordsRepository;
import com.mivonex.hemophilia.newversion.data.repository.LabTestRepository;
import com.mivonex.hemophilia.newversion.data.repository.NotificationsRepository;
import com.mivonex.hemophilia.newversion.data.repository.TreatmentsRepository;
import com.mivonex.hemophilia.newversion.data.repository.WidgetRepository;
import com.mivonex.hemophilia.newversion.data.source.disk_migration.ILegacyDiskDataSource;
import com.mivonex.hemophilia.newversion.data.source.disk_migration.LegacyDiskDataSource;
import com.mivonex.hemophilia.newversion.data.source.network_migration.ILegacyNetworkDataSource;
import com.mivonex.hemophilia.newversion.data.source.network_migration.LegacyNetworkDataSource;
import com.mivonex.hemophilia.newversion.data.source.network_migration.MivonexApi;
import com.mivonex.hemophilia.newversion.data.worker.IMyWorkManager;
import com.mivonex.hemophilia.newversion.utils.network.INetworkSystem;
import com.mivonex.hemophilia.ui.widget.InfusionLogWidgetProvider;
import com.mivonex.hemophilia.ui.widget.InfusionLogWidgetProvider_MembersInjector;
import com.mivonex.hemophilia.utils.GoogleApiClient;
import com.mivonex.hemophilia.utils.ILocationSystem;
import com.mivonex.hemophilia.utils.IPreferencesManager;
import com.mivonex.hemophilia.utils.PreferencesManager;
import com.mivonex.hemophilia.utils.PushGcmSupport;

import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory;
import dagger.internal.Provider;

import java.util.Map;
import java.util.Set;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineScope;

public final class DaggerMainApplication_HiltComponents_SingletonC {

  /**
   * Application-wide component. Bindings reached through a Provider field come from that provider.
   * Bindings built by a private method, or by a getter that does not use a provider, are created
   * anew on each call, so two callers never share them.
   */
  private static final class SingletonCImpl extends MainApplication_HiltComponents.SingletonC {

    private final ApplicationContextModule applicationContextModule;

    private final AndroidModule androidModule;

    private final UseCaseModule useCaseModule;

    /**
     * Passed to the child component builders so that service and retained components resolve
     * singleton bindings through this same instance.
     */
    private final SingletonCImpl singletonCImpl = this;

    /**
     * No provider field is final or set where it is declared. Each must be assigned before any
     * method here calls get() on it, or that call throws NullPointerException.
     */
    private Provider<IPreferencesManager> providePreferencesManagerProvider;

    private Provider<?> provideCoroutineContextProvider;

    private Provider<CoroutineScope> provideApplicationScopeProvider;

    private Provider<MivonexApi> provideMivonexApiProvider;

    private Provider<com.mivonex.hemophilia.utils.GoogleApiClient> provideApiAvailabilityProvider;

    private Provider<ILocationSystem> provideLocationSystemProvider;

    private Provider<INetworkSystem> provideNetworkSystemProvider;

    private Provider<ILegacyNetworkDataSource> provideLegacyNetworkDataSourceProvider;

    private Provider<ILegacyDiskDataSource> provideLegacyDiskDataSourceProvider;

    private Provider<FirebaseAnalytics> provideFirebaseAnalyticsProvider;

    private Provider<IMyWorkManager> provideMyWorkManagerProvider;

    private Provider<FirebaseInterface> provideFirebaseInterfaceProvider;

    private Provider<?> scheduleAlarmsWorker_AssistedFactoryProvider;

    private Provider<?> synchronizationWorker_AssistedFactoryProvider;

    private Provider<?> widgetPlannedDoseWorker_AssistedFactoryProvider;

    private Provider<ExerciseRecognitionApiConnection> provideGoogleExerciseRecognitionAPIConnectionProvider;

    private Provider<?> provideLegacyRepositoryProvider;

    private Provider<?> provideMessagesRepositoryProvider;

    private Provider<?> provideNewFeedRepositoryProvider;

    private Provider<AccountRepository> provideAccountRepositoryProvider;

    private Provider<LabTestRepository> provideLabTestRepositoryProvider;

    private Provider<TreatmentsRepository> provideTreatmentsRepositoryProvider;

    private Provider<WidgetRepository> provideWidgetRepositoryProvider;

    private Provider<NotificationsRepository> provideNotificationsRepositoryProvider;

    private Provider<HealthRecordsRepository> provideHealthRecordsRepositoryProvider;

    private Provider<CoroutineDispatcher> provideCoroutineDispatcherProvider;

    private Provider<NotificationDisplayer> provideNotificationDisplayerProvider;

    private Provider<?> provideDeviceFileSystemProvider;

    private Provider<PushGcmSupport> providePushGcmSupportProvider;

    private Provider<?> provideLocalEventBusProvider;

    private Provider<IAppAlarmManager> providesAppAlarmManagerProvider;

    private InitializeAppUseCase initializeAppUseCase() {
      // Gets freshly built legacy network and disk sources and a fresh AppAlarmManager. These are
      // not the instances held by provideLegacyNetworkDataSourceProvider,
      // provideLegacyDiskDataSourceProvider or providesAppAlarmManagerProvider, so state kept
      // inside them is not shared with the getters below.
      return UseCaseModule_ProvideInitializeAppUseCaseFactory.provideInitializeAppUseCase(useCaseModule, ApplicationContextModule_ProvideContextFactory.provideContext(applicationContextModule), providePreferencesManagerProvider.get(), legacyNetworkDataSource(), legacyDiskDataSource(), getAlarmManager(), provideFirebaseAnalyticsProvider.get(), provideMyWorkManagerProvider.get(), providePushGcmSupportProvider.get(), provideApplicationScopeProvider.get());
    }

    /**
     * Returns the same instance it was given; the annotation lets the override below discard it.
     */
    @CanIgnoreReturnValue
    private MainApplication injectMainApplication2(MainApplication mainApplication) {
      MainApplication_MembersInjector.injectWorkerFactory(mainApplication, hiltWorkerFactory());
      return mainApplication;
    }

    @CanIgnoreReturnValue
    private RebootTimeReceiver injectRebootTimeReceiver2(RebootTimeReceiver rebootTimeReceiver) {
      RebootTimeReceiver_MembersInjector.injectPreferencesManager(rebootTimeReceiver, providePreferencesManagerProvider.get());
      RebootTimeReceiver_MembersInjector.injectSynchronizationWorkManager(rebootTimeReceiver, provideMyWorkManagerProvider.get());
      return rebootTimeReceiver;
    }

    @CanIgnoreReturnValue
    private AlarmsBroadcastReceiver injectAlarmsBroadcastReceiver2(AlarmsBroadcastReceiver alarmsBroadcastReceiver) {
      AlarmsBroadcastReceiver_MembersInjector.injectAppAlarmManager(alarmsBroadcastReceiver, getAlarmManager());
      AlarmsBroadcastReceiver_MembersInjector.injectDiskDataSource(alarmsBroadcastReceiver, provideLegacyDiskDataSourceProvider.get());
      AlarmsBroadcastReceiver_MembersInjector.injectNotificationDisplayer(alarmsBroadcastReceiver, provideNotificationDisplayerProvider.get());
      AlarmsBroadcastReceiver_MembersInjector.injectPreferencesManager(alarmsBroadcastReceiver, providePreferencesManagerProvider.get());
      // A new UpdateWidgetUseCase is built for each receiver injected here.
      AlarmsBroadcastReceiver_MembersInjector.injectUpdateWidgetUseCase(alarmsBroadcastReceiver, updateWidgetUseCase());
      return alarmsBroadcastReceiver;
    }

    @CanIgnoreReturnValue
    private InfusionLogWidgetProvider injectInfusionLogWidgetProvider2(
        InfusionLogWidgetProvider infusionLogWidgetProvider) {
      InfusionLogWidgetProvider_MembersInjector.injectTreatmentsRepository(infusionLogWidgetProvider, provideTreatmentsRepositoryProvider.get());
      InfusionLogWidgetProvider_MembersInjector.injectWidgetRepository(infusionLogWidgetProvider, provideWidgetRepositoryProvider.get());
      InfusionLogWidgetProvider_MembersInjector.injectHealthRecordsRepository(infusionLogWidgetProvider, provideHealthRecordsRepositoryProvider.get());
      // Gets a new concrete PreferencesManager, not the IPreferencesManager from
      // providePreferencesManagerProvider that the receivers above are given.
      InfusionLogWidgetProvider_MembersInjector.injectSharedPreferencesManager(infusionLogWidgetProvider, preferencesManager());
      return infusionLogWidgetProvider;
    }

    @Override
    public Set<Boolean> getDisableFragmentGetContextFix() {
      // An empty set means no module contributes a value, so Hilt keeps its default fragment
      // context behaviour.
      return ImmutableSet.<Boolean>of();
    }

    // Worker class names mapped to the providers of their assisted factories.
    @SuppressWarnings("unchecked")
    private Map<String, javax.inject.Provider<WorkerAssistedFactory<? extends ListenableWorker>>> mapOfStringAndProviderOfWorkerAssistedFactoryOf(
        ) {
      // Keys must equal each worker's fully qualified class name, because the lookup goes by that
      // string. Moving or renaming a worker class without changing its key leaves that worker with
      // no entry. The raw casts turn the wildcard provider fields into the map's value type, which
      // is what the unchecked suppression covers. ImmutableMap.of throws if any of the three
      // provider fields is still null or if two keys repeat.
      return ImmutableMap.<String, javax.inject.Provider<WorkerAssistedFactory<? extends ListenableWorker>>>of("com.mivonex.hemophilia.async.alarms.ScheduleAlarmsWorker", ((javax.inject.Provider) scheduleAlarmsWorker_AssistedFactoryProvider), "com.mivonex.hemophilia.newversion.data.worker.SynchronizationWorker", ((javax.inject.Provider) synchronizationWorker_AssistedFactoryProvider), "com.mivonex.hemophilia.async.widget.WidgetPlannedDoseWorker", ((javax.inject.Provider) widgetPlannedDoseWorker_AssistedFactoryProvider));
    }

    private NotificationAccountReceivedUseCase notificationAccountReceivedUseCase() {
      return UseCaseModule_ProvideNotificationAccountReceivedUseCaseFactory.provideNotificationAccountReceivedUseCase(useCaseModule, provideAccountRepositoryProvider.get(), providePreferencesManagerProvider.get(), ApplicationContextModule_ProvideContextFactory.provideContext(applicationContextModule));
    }

    private NotificationManagerCompat notificationManagerCompat() {
      return AndroidModule_ProvideNotificationManagerCompatFactory.provideNotificationManagerCompat(androidModule, ApplicationContextModule_ProvideContextFactory.provideContext(applicationContextModule));
    }

    private ProgramAlarmOnBootUseCase programAlarmOnBootUseCase() {
      // Uses the provider-held alarm manager, unlike the alarms receiver, which gets a new one
      // from getAlarmManager().
      return UseCaseModule_ProvideProgramAlarmOnBootUseCaseFactory.provideProgramAlarmOnBootUseCase(useCaseModule, provideTreatmentsRepositoryProvider.get(), providesAppAlarmManagerProvider.get(), provideNotificationDisplayerProvider.get(), providePreferencesManagerProvider.get());
    }

    private UploadPendingHealthRecordsUseCase uploadPendingHealthRecordsUseCase() {
      return UseCaseModule_ProvideUploadPendingHealthRecordsUseCaseFactory.provideUploadPendingHealthRecordsUseCase(useCaseModule, legacyDiskDataSource(), provideHealthRecordsRepositoryProvider.get(), provideApplicationScopeProvider.get());
    }

    private UpdateWidgetUseCase updateWidgetUseCase() {
      return UseCaseModule_ProvideUpdateWidgetUseCaseFactory.provideUpdateWidgetUseCase(useCaseModule, ApplicationContextModule_ProvideContextFactory.provideContext(applicationContextModule), providePreferencesManagerProvider.get(), provideTreatmentsRepositoryProvider.get());
    }

    private PreferencesManager preferencesManager() {
      // New instance on every call, tied to the application context rather than to any caller's
      // context.
      return new PreferencesManager(ApplicationContextModule_ProvideContextFactory.provideContext(applicationContextModule));
    }

    private LogOutUseCase logOutUseCase() {
      // Builds its own UpdateWidgetUseCase and CleanupUseCase on each call. The alarm manager it
      // receives is the provider-held one, not the object getAlarmManager() returns.
      return UseCaseModule_ProvideLogOutUseCaseFactory.provideLogOutUseCase(useCaseModule, provideAccountRepositoryProvider.get(), providesAppAlarmManagerProvider.get(), updateWidgetUseCase(), getCleanupUseCase(), ApplicationContextModule_ProvideContextFactory.provideContext(applicationContextModule));
    }

    private LegacyDiskDataSource legacyDiskDataSource() {
      // New instance per call; only getDiskDataSource() and the alarms receiver get the
      // provider-held disk source.
      return new LegacyDiskDataSource(providePreferencesManagerProvider.get(), ApplicationContextModule_ProvideContextFactory.provideContext(applicationContextModule));
    }

    private LegacyNetworkDataSource legacyNetworkDataSource() {
      return new LegacyNetworkDataSource(provideMivonexApiProvider.get(), provideNetworkSystemProvider.get(), provideLocationSystemProvider.get(), providePreferencesManagerProvider.get(), ApplicationContextModule_ProvideContextFactory.provideContext(applicationContextModule));
    }

    private UpdateLabTestUseCase updateLabTestUseCase() {
      return UseCaseModule_ProvideUpdateLabTestUseCaseFactory.provideUpdateLabTestUseCase(useCaseModule, provideLabTestRepositoryProvider.get());
    }

    private UpdateAccountUseCase updateAccountUseCase() {
      return UseCaseModule_ProvideUpdateAccountUseCaseFactory.provideUpdateAccountUseCase(useCaseModule, provideAccountRepositoryProvider.get());
    }

    private UpdateTreatmentUseCase updateTreatmentUseCase() {
      return UseCaseModule_ProvideUpdateTreatmentsUseCaseFactory.provideUpdateTreatmentsUseCase(useCaseModule, provideTreatmentsRepositoryProvider.get(), providesAppAlarmManagerProvider.get());
    }

    @Override
    public void injectMainApplication(MainApplication mainApplication) {
      injectMainApplication2(mainApplication);
    }

    @Override
    public void injectRebootTimeReceiver(RebootTimeReceiver rebootTimeReceiver) {
      injectRebootTimeReceiver2(rebootTimeReceiver);
    }

    @Override
    public void injectAlarmsBroadcastReceiver(AlarmsBroadcastReceiver alarmsBroadcastReceiver) {
      injectAlarmsBroadcastReceiver2(alarmsBroadcastReceiver);
    }

    @Override
    public void injectInfusionLogWidgetProvider(InfusionLogWidgetProvider infusionLogWidgetProvider) {
      injectInfusionLogWidgetProvider2(infusionLogWidgetProvider);
    }

    @Override
    public ILegacyDiskDataSource getDiskDataSource() {
      // Returns the provider-held disk source, not the object legacyDiskDataSource() builds for
      // use cases.
      return provideLegacyDiskDataSourceProvider.get();
    }

    @Override
    public PushGcmSupport getPushGcmSupport() {
      return providePushGcmSupportProvider.get();
    }

    @Override
    public ILegacyNetworkDataSource getNetworkDataSource() {
      // Returns the provider-held network source, not the object legacyNetworkDataSource() builds
      // for initializeAppUseCase.
      return provideLegacyNetworkDataSourceProvider.get();
    }

    @Override
    public IMyWorkManager getMyWorkManager() {
      return provideMyWorkManagerProvider.get();
    }

    @Override
    public IPreferencesManager getPreferencesManager() {
      return providePreferencesManagerProvider.get();
    }

    @Override
    public AppAlarmManager getAlarmManager() {
      // Builds a new AppAlarmManager on every call. The alarms receiver and initializeAppUseCase
      // therefore get a different object from the one providesAppAlarmManagerProvider hands to the
      // logout, cleanup, boot and treatment use cases.
      return new AppAlarmManager(ApplicationContextModule_ProvideContextFactory.provideContext(applicationContextModule), alarmManager(), provideCoroutineDispatcherProvider.get());
    }

    @Override
    public com.mivonex.hemophilia.utils.GoogleApiClient getGoogleApiClient() {
      return provideApiAvailabilityProvider.get();
    }

    @Override
    public ExerciseRecognitionApiConnection getExerciseRecognitionApiConnection() {
      return provideGoogleExerciseRecognitionAPIConnectionProvider.get();
    }

    @Override
    public FirebaseInterface getFirebaseInterface() {
      return provideFirebaseInterfaceProvider.get();
    }

    @Override
    public CleanupUseCase getCleanupUseCase() {
      // Each call yields a new CleanupUseCase and also builds a fresh deleteDatabaseUseCase().
      return UseCaseModule_ProvideCleanupUseCaseFactory.provideCleanupUseCase(useCaseModule, providesAppAlarmManagerProvider.get(), providePreferencesManagerProvider.get(), providePushGcmSupportProvider.get(), provideMyWorkManagerProvider.get(), deleteDatabaseUseCase(), provideNotificationsRepositoryProvider.get(), ApplicationContextModule_ProvideContextFactory.provideContext(applicationContextModule));
    }

    @Override
    public FirebaseAnalytics getFirebaseAnalytics() {
      return provideFirebaseAnalyticsProvider.get();
    }

    @Override
    public ServiceComponentBuilder serviceComponentBuilder() {
      // The child builder keeps a reference to this component, so services built from it see the
      // same singleton providers.
      return new ServiceCBuilder(singletonCImpl);
    }

    @Override
    public ActivityRetainedComponentBuilder retainedComponentBuilder() {
      return new ActivityRetainedCBuilder(singletonCImpl);
    }

    /**
     * Holds only the component and an integer id, and the id tells one provider of this class
     * apart from another.
     */
    private static final class SwitchingProvider<T> implements Provider<T> {
      private final SingletonCImpl singletonCImpl;

      private final int id;

      SwitchingProvider(SingletonCImpl singletonCImpl, int id) {
        this.singletonCImpl = singletonCImpl;
        this.id = id;
      }
    }
  }
}
