/*
 * Tells Dagger how to build each domain use case from repositories, data sources, managers and the
 * application-qualified coroutine scope that other modules bind. None of these providers is
 * scoped, so every injection site gets a newly constructed use case, while singleton dependencies
 * it receives, such as the preferences manager from UtilsModule, are shared. Some providers take
 * use cases built by this same module, so requesting one of those builds its whole chain first.
 * Each constructor call uses named arguments, so provider parameter order and constructor
 * parameter order need not match.
 */
package com.mivonex.hemophilia.newversion.app.di.module

import android.content.Context

import com.google.firebase.analytics.FirebaseAnalytics
import com.mivonex.hemophilia.async.alarms.NotificationDisplayer
import com.mivonex.hemophilia.domain.account.CleanupUseCase
import com.mivonex.hemophilia.domain.account.DeleteAccountUseCase
import com.mivonex.hemophilia.domain.account.DeleteDatabaseUseCase
import com.mivonex.hemophilia.domain.account.LogOutUseCase
import com.mivonex.hemophilia.domain.account.NotificationAccountReceivedUseCase
import com.mivonex.hemophilia.domain.account.UpdateAccountUseCase
import com.mivonex.hemophilia.domain.alarms.AppAlarmManager
import com.mivonex.hemophilia.domain.alarms.IAppAlarmManager
import com.mivonex.hemophilia.domain.alarms.PrioritizeTreatmentsUseCase
import com.mivonex.hemophilia.domain.alarms.ProgramAlarmOnBootUseCase
import com.mivonex.hemophilia.domain.healthrecords.GetAllHealthRecordsToLocalUseCase
import com.mivonex.hemophilia.domain.healthrecords.UploadPendingHealthRecordsUseCase
import com.mivonex.hemophilia.domain.labtest.CreateLabTestUseCase
import com.mivonex.hemophilia.domain.labtest.DeleteLabTestUseCase
import com.mivonex.hemophilia.domain.labtest.UpdateLabTestUseCase
import com.mivonex.hemophilia.domain.medicationcodes.GetMedicationCodesUseCase
import com.mivonex.hemophilia.domain.splash.InitializeAppUseCase
import com.mivonex.hemophilia.domain.treatments.CreateTreatmentUseCase
import com.mivonex.hemophilia.domain.treatments.DeleteTreatmentUseCase
import com.mivonex.hemophilia.domain.treatments.UpdateTreatmentUseCase
import com.mivonex.hemophilia.domain.widget.UpdateWidgetUseCase
import com.mivonex.hemophilia.newversion.app.di.ApplicationCoroutineScope
import com.mivonex.hemophilia.newversion.data.repository.AccountRepository
import com.mivonex.hemophilia.newversion.data.repository.HealthRecordsRepository
import com.mivonex.hemophilia.newversion.data.repository.LabTestRepository
import com.mivonex.hemophilia.newversion.data.repository.NotificationsRepository
import com.mivonex.hemophilia.newversion.data.repository.TreatmentsRepository
import com.mivonex.hemophilia.newversion.data.source.disk_migration.LegacyDiskDataSource
import com.mivonex.hemophilia.newversion.data.source.network_migration.LegacyNetworkDataSource
import com.mivonex.hemophilia.newversion.data.worker.IMyWorkManager
import com.mivonex.hemophilia.utils.IPreferencesManager
import com.mivonex.hemophilia.utils.PushGcmSupport

import dagger.Module
import dagger.Provides

import kotlinx.coroutines.CoroutineScope

/**
 * Holds no state; Dagger only calls its methods, and a component must include the module for these
 * bindings to exist.
 */
@Module
class UseCaseModule {

    /**
     * Collects the alarm manager, preferences, push support, work manager, notifications
     * repository and a DeleteDatabaseUseCase from provideDeleteDatabaseUseCase below. The injected
     * work manager goes to the constructor's synchronizationWorkManager parameter.
     */
    @Provides
    fun provideCleanupUseCase(
        appAlarmManager: IAppAlarmManager,
        preferences: IPreferencesManager,
        pushGcmSupport: PushGcmSupport,
        myWorkManager: IMyWorkManager,
        deleteDatabaseUseCase: DeleteDatabaseUseCase,
        notificationsRepository: NotificationsRepository,
        context: Context
    ): CleanupUseCase = CleanupUseCase(
        alarmManager = appAlarmManager,
        preferencesManager = preferences,
        pushGcmSupport = pushGcmSupport,
        synchronizationWorkManager = myWorkManager,
        deleteDatabaseUseCase = deleteDatabaseUseCase,
        notificationsRepository = notificationsRepository,
        context = context
    )

    /**
     * Gets only the lab test repository, the same single-dependency wiring used by the delete and
     * update lab test providers.
     */
    @Provides
    fun provideCreateLabTestUseCase(
        labTestRepository: LabTestRepository,
    ): CreateLabTestUseCase = CreateLabTestUseCase(
        repository = labTestRepository
    )

    /**
     * Besides the repository, it passes the IAppAlarmManager interface, as the delete and update
     * treatment providers also do.
     */
    @Provides
    fun provideCreateTreatmentsUseCase(
        treatmentsRepository: TreatmentsRepository,
        appAlarmManager: IAppAlarmManager
    ): CreateTreatmentUseCase = CreateTreatmentUseCase(
        repository = treatmentsRepository,
        appAlarmManager = appAlarmManager
    )

    /**
     * Built from the account repository alone, which is also the only dependency of
     * UpdateAccountUseCase.
     */
    @Provides
    fun provideDeleteAccountUseCase(
        accountRepository: AccountRepository
    ): DeleteAccountUseCase = DeleteAccountUseCase(
        repository = accountRepository
    )

    /**
     * Needs only the Context binding. Because it is unscoped, each CleanupUseCase that Dagger
     * builds gets its own instance.
     */
    @Provides
    fun provideDeleteDatabaseUseCase(
        context: Context
    ): DeleteDatabaseUseCase = DeleteDatabaseUseCase(context = context)

    /**
     * Uses the same repository-only wiring as the create and update lab test providers.
     */
    @Provides
    fun provideDeleteLabTestUseCase(
        labTestRepository: LabTestRepository,
    ): DeleteLabTestUseCase = DeleteLabTestUseCase(
        repository = labTestRepository
    )

    /**
     * Matches provideCreateTreatmentsUseCase: the treatments repository plus IAppAlarmManager.
     */
    @Provides
    fun provideDeleteTreatmentsUseCase(
        treatmentsRepository: TreatmentsRepository,
        appAlarmManager: IAppAlarmManager
    ): DeleteTreatmentUseCase = DeleteTreatmentUseCase(
        repository = treatmentsRepository,
        appAlarmManager = appAlarmManager
    )

    @Provides
    fun provideGetAllHealthRecordsToLocalUseCase(
        repository: HealthRecordsRepository,
        preferences: IPreferencesManager,
        @ApplicationCoroutineScope applicationScope: CoroutineScope
    ): GetAllHealthRecordsToLocalUseCase = GetAllHealthRecordsToLocalUseCase(
        repositoryHealthRecords = repository,
        preferencesManager = preferences,
        externalScope = applicationScope
    )

    /**
     * Wires the legacy disk and network data sources into the use case, with no other dependency.
     */
    @Provides
    fun provideGetMedicationCodesUseCase(
        diskDataSource: LegacyDiskDataSource,
        networkDataSource: LegacyNetworkDataSource
    ): GetMedicationCodesUseCase = GetMedicationCodesUseCase(
        diskDataSource = diskDataSource,
        networkDataSource = networkDataSource
    )

    /**
     * Unlike the other providers, this one asks for the concrete AppAlarmManager rather than
     * IAppAlarmManager, so the graph needs a binding for that class itself. With nine parameters,
     * including the analytics instance and the application-qualified scope, it takes more
     * dependencies than any other provider here.
     */
    @Provides
    fun provideInitializeAppUseCase(
        context: Context,
        preferences: IPreferencesManager,
        networkDataSource: LegacyNetworkDataSource,
        diskDataSource: LegacyDiskDataSource,
        appAlarmManager: AppAlarmManager,
        firebaseAnalytics: FirebaseAnalytics,
        myWorkManager: IMyWorkManager,
        pushGcmSupport: PushGcmSupport,
        @ApplicationCoroutineScope applicationScope: CoroutineScope
    ): InitializeAppUseCase = InitializeAppUseCase(
        context = context,
        preferencesManager = preferences,
        networkDataSource = networkDataSource,
        diskDataSource = diskDataSource,
        appAlarmManager = appAlarmManager,
        firebaseAnalytics = firebaseAnalytics,
        synchronizationWorkManager = myWorkManager,
        pushGcmSupport = pushGcmSupport,
        applicationScope = applicationScope
    )

    /**
     * Depends on two use cases from this module, UpdateWidgetUseCase and CleanupUseCase. Dagger
     * therefore runs provideUpdateWidgetUseCase and provideCleanupUseCase before this method, and
     * the latter in turn needs provideDeleteDatabaseUseCase.
     */
    @Provides
    fun provideLogOutUseCase(
        accountRepository: AccountRepository,
        appAlarmManager: IAppAlarmManager,
        updateWidgetUseCase: UpdateWidgetUseCase,
        cleanupUseCase: CleanupUseCase,
        context: Context
    ): LogOutUseCase = LogOutUseCase(
        repository = accountRepository,
        appAlarmManager = appAlarmManager,
        updateWidgetUseCase = updateWidgetUseCase,
        cleanupUseCase = cleanupUseCase,
        applicationContext = context
    )

    /**
     * Passes Context under the constructor name applicationContext, alongside the account
     * repository and the preferences manager.
     */
    @Provides
    fun provideNotificationAccountReceivedUseCase(
        accountRepository: AccountRepository,
        preferences: IPreferencesManager,
        context: Context
    ): NotificationAccountReceivedUseCase = NotificationAccountReceivedUseCase(
        accountRepository = accountRepository,
        preferencesManager = preferences,
        applicationContext = context
    )

    /**
     * Has no dependencies but is still provided so it can be injected; each request gets a new
     * instance.
     */
    @Provides
    fun providePrioritizeTreatmentsUseCase(): PrioritizeTreatmentsUseCase =
        PrioritizeTreatmentsUseCase()

    /**
     * The provider parameters are listed in a different order from the constructor arguments, and
     * the named arguments keep each value on the right parameter.
     */
    @Provides
    fun provideProgramAlarmOnBootUseCase(
        treatmentsRepository: TreatmentsRepository,
        appAlarmManager: IAppAlarmManager,
        notificationDisplayer: NotificationDisplayer,
        preferencesManager: IPreferencesManager
    ): ProgramAlarmOnBootUseCase = ProgramAlarmOnBootUseCase(
        notificationDisplayer = notificationDisplayer,
        appAlarmManager = appAlarmManager,
        repository = treatmentsRepository,
        preferencesManager = preferencesManager
    )

    /**
     * Wired to the account repository only, like DeleteAccountUseCase.
     */
    @Provides
    fun provideUpdateAccountUseCase(
        accountRepository: AccountRepository
    ): UpdateAccountUseCase = UpdateAccountUseCase(
        repository = accountRepository
    )

    /**
     * Completes the three lab test providers, all of which are wired to LabTestRepository alone.
     */
    @Provides
    fun provideUpdateLabTestUseCase(
        labTestRepository: LabTestRepository
    ): UpdateLabTestUseCase = UpdateLabTestUseCase(
        repository = labTestRepository
    )

    /**
     * Completes the three treatment providers, each given TreatmentsRepository and
     * IAppAlarmManager.
     */
    @Provides
    fun provideUpdateTreatmentsUseCase(
        treatmentsRepository: TreatmentsRepository,
        appAlarmManager: IAppAlarmManager
    ): UpdateTreatmentUseCase = UpdateTreatmentUseCase(
        repository = treatmentsRepository,
        appAlarmManager = appAlarmManager
    )

    /**
     * The preferences manager goes to the constructor's sharedPreferencesManager parameter. Every
     * LogOutUseCase built receives a fresh instance from here.
     */
    @Provides
    fun provideUpdateWidgetUseCase(
        context: Context,
        preferences: IPreferencesManager,
        treatmentsRepository: TreatmentsRepository
    ): UpdateWidgetUseCase = UpdateWidgetUseCase(
        applicationContext = context,
        sharedPreferencesManager = preferences,
        treatmentsRepository = treatmentsRepository
    )

    /**
     * Uses the same qualified application scope as provideGetAllHealthRecordsToLocalUseCase,
     * together with the legacy disk data source and the health records repository.
     */
    @Provides
    fun provideUploadPendingHealthRecordsUseCase(
        diskDataSource: LegacyDiskDataSource,
        repository: HealthRecordsRepository,
        @ApplicationCoroutineScope applicationScope: CoroutineScope
    ): UploadPendingHealthRecordsUseCase = UploadPendingHealthRecordsUseCase(
        diskDataSource = diskDataSource,
        repositoryHealthRecords = repository,
        externalScope = applicationScope
    )
}
