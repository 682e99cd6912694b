/*
 * Builds each data repository as a component-wide singleton, so every injection site shares one
 * instance and any state it holds. Most repositories are wired from DataModule's
 * ILegacyNetworkDataSource and ILegacyDiskDataSource singletons. Some also take a preferences
 * manager, file system, Context or FirebaseAnalytics, while FeedsRepository uses Volley remote and
 * local feed sources instead. Providers written with an expression body get the concrete
 * repository class as their inferred return type. As a result, consumers inject, for example,
 * CalendarRepository itself rather than an interface.
 */
package com.mivonex.hemophilia.newversion.app.di.module

import android.content.Context

import com.google.firebase.analytics.FirebaseAnalytics
import com.mivonex.hemophilia.feed.data.source.FeedsRepository
import com.mivonex.hemophilia.feed.data.source.local.FeedsLocalDataSource
import com.mivonex.hemophilia.feed.data.source.remote.VolleyFeedsRemoteDataSource
import com.mivonex.hemophilia.newversion.data.repository.AccountRepository
import com.mivonex.hemophilia.newversion.data.repository.CalendarRepository
import com.mivonex.hemophilia.newversion.data.repository.HealthRecordsRepository
import com.mivonex.hemophilia.newversion.data.repository.LabTestRepository
import com.mivonex.hemophilia.newversion.data.repository.LegacyRepository
import com.mivonex.hemophilia.newversion.data.repository.MessagesRepository
import com.mivonex.hemophilia.newversion.data.repository.NewFeedRepository
import com.mivonex.hemophilia.newversion.data.repository.NotificationsRepository
import com.mivonex.hemophilia.newversion.data.repository.NotificationsSettingsRepository
import com.mivonex.hemophilia.newversion.data.repository.PARepository
import com.mivonex.hemophilia.newversion.data.repository.ScanRepository
import com.mivonex.hemophilia.newversion.data.repository.SendPDFRepository
import com.mivonex.hemophilia.newversion.data.repository.SurveyRepository
import com.mivonex.hemophilia.newversion.data.repository.TreatmentsRepository
import com.mivonex.hemophilia.newversion.data.repository.UsersRepository
import com.mivonex.hemophilia.newversion.data.repository.WidgetRepository
import com.mivonex.hemophilia.newversion.data.source.disk_migration.ILegacyDiskDataSource
import com.mivonex.hemophilia.newversion.data.source.network_migration.ILegacyNetworkDataSource
import com.mivonex.hemophilia.newversion.utils.disk.IDeviceFileSystem
import com.mivonex.hemophilia.utils.IPreferencesManager
import com.mivonex.hemophilia.utils.PreferencesManager

import dagger.Module
import dagger.Provides

import javax.inject.Singleton

/**
 * This module is where the app Repositories are provided
 * They use the networkDataSource and diskDataSource
 * */
@Module
class RepositoryModule {

    @Provides
    @Singleton
    fun provideAccountRepository(
        networkDataSource: ILegacyNetworkDataSource,
        diskDataSource: ILegacyDiskDataSource,
        preferencesManager: IPreferencesManager,
        context: Context
    ): AccountRepository {
        return AccountRepository(
            networkDataSource,
            diskDataSource,
            preferencesManager
        )
    }

    /**
     * The inferred return type makes CalendarRepository the binding key. Declaring an interface
     * return type instead would change what every consumer must request.
     */
    @Provides
    @Singleton
    fun provideCalendarRepository(
        networkDataSource: ILegacyNetworkDataSource,
        diskDataSource: ILegacyDiskDataSource
    ) = CalendarRepository(networkDataSource, diskDataSource)

    /**
     * Along with ScanRepository, one of the few repositories that takes a local resource beyond
     * the two data sources. Here that is IDeviceFileSystem, passed ahead of the network and disk
     * sources.
     */
    @Provides
    @Singleton
    fun provideHealthRecordsRepository(
        fileSystem: IDeviceFileSystem,
        networkDataSource: ILegacyNetworkDataSource,
        diskDataSource: ILegacyDiskDataSource
    ) = HealthRecordsRepository(fileSystem, networkDataSource, diskDataSource)

    @Provides
    @Singleton
    fun provideLabTestRepository(
        networkDataSource: ILegacyNetworkDataSource,
        diskDataSource: ILegacyDiskDataSource
    ) = LabTestRepository(networkDataSource, diskDataSource)

    /**
     * Besides the two data sources, this receives the preferences manager and AndroidModule's
     * FirebaseAnalytics singleton, so it shares that analytics instance with its other consumers.
     */
    @Provides
    @Singleton
    fun provideLegacyRepository(
        networkDataSource: ILegacyNetworkDataSource,
        diskDataSource: ILegacyDiskDataSource,
        preferencesManager: IPreferencesManager,
        firebaseAnalytics: FirebaseAnalytics
    ) = LegacyRepository(
        networkDataSource,
        diskDataSource,
        preferencesManager,
        firebaseAnalytics
    )

    @Provides
    @Singleton
    fun provideMessagesRepository(
        networkDataSource: ILegacyNetworkDataSource,
        diskDataSource: ILegacyDiskDataSource
    ) = MessagesRepository(networkDataSource, diskDataSource)

    /**
     * FeedsRepository does not use the legacy data sources. It combines the Volley remote feed
     * source with the local feed source, both requested by concrete class, so the component must
     * be able to build those two types.
     */
    @Provides
    @Singleton
    fun provideFeedRepository(
        remoteDataDataSource: VolleyFeedsRemoteDataSource,
        localFeedsDataSource: FeedsLocalDataSource
    ) = FeedsRepository(remoteDataDataSource, localFeedsDataSource)

    /**
     * A separate singleton from FeedsRepository, reading feeds through the legacy network and disk
     * sources instead.
     */
    @Provides
    @Singleton
    fun provideNewFeedRepository(
        networkDataSource: ILegacyNetworkDataSource,
        diskDataSource: ILegacyDiskDataSource
    ) = NewFeedRepository(networkDataSource, diskDataSource)

    /**
     * Needs only the network source, with no disk source.
     */
    @Provides
    @Singleton
    fun provideNotificationsRepository(networkDataSource: ILegacyNetworkDataSource) =
        NotificationsRepository(networkDataSource)

    /**
     * Requests the concrete PreferencesManager rather than IPreferencesManager. Dagger keys
     * bindings by exact type, so this resolves through a different binding from the one the other
     * providers use.
     */
    @Provides
    @Singleton
    fun provideNotificationsSettingsRepository(
        networkDataSource: ILegacyNetworkDataSource,
        preferencesManager: PreferencesManager
    ) = NotificationsSettingsRepository(networkDataSource, preferencesManager)

    @Provides
    @Singleton
    fun providePARepository(
        networkDataSource: ILegacyNetworkDataSource,
        diskDataSource: ILegacyDiskDataSource
    ) = PARepository(networkDataSource, diskDataSource)

    /**
     * The Context is the application context from AndroidModule.provideContext and is passed as
     * the first constructor argument.
     */
    @Provides
    @Singleton
    fun provideScanRepository(
        context: Context,
        networkDataSource: ILegacyNetworkDataSource,
        diskDataSource: ILegacyDiskDataSource
    ) = ScanRepository(context, networkDataSource, diskDataSource)

    /**
     * Pairs network access with IPreferencesManager and takes no disk source, the same shape as
     * provideWidgetRepository.
     */
    @Provides
    @Singleton
    fun provideSendPDFRepository(
        networkDataSource: ILegacyNetworkDataSource,
        preferencesManager: IPreferencesManager
    ) = SendPDFRepository(networkDataSource, preferencesManager)

    /**
     * Like NotificationsRepository, depends on the network source alone.
     */
    @Provides
    @Singleton
    fun provideSurveyRepository(networkDataSource: ILegacyNetworkDataSource) =
        SurveyRepository(networkDataSource)

    @Provides
    @Singleton
    fun provideTreatmentsRepository(
        networkDataSource: ILegacyNetworkDataSource,
        diskDataSource: ILegacyDiskDataSource
    ) = TreatmentsRepository(networkDataSource, diskDataSource)

    /**
     * Constructed with the network source first and the disk source second, matching most
     * repositories in this module.
     */
    @Provides
    @Singleton
    fun provideUsersRepository(
        networkDataSource: ILegacyNetworkDataSource,
        diskDataSource: ILegacyDiskDataSource
    ) = UsersRepository(networkDataSource, diskDataSource)

    @Provides
    @Singleton
    fun provideWidgetRepository(
        networkDataSource: ILegacyNetworkDataSource,
        preferencesManager: IPreferencesManager
    ) = WidgetRepository(networkDataSource, preferencesManager)
}
