package com.mivonex.hemophilia.newversion.app.di.module

import android.content.Context

import com.mivonex.hemophilia.broadcast.ILocalEventBus
import com.mivonex.hemophilia.broadcast.LocalEventBus
import com.mivonex.hemophilia.newversion.utils.disk.DeviceFileSystem
import com.mivonex.hemophilia.newversion.utils.disk.IDeviceFileSystem
import com.mivonex.hemophilia.notifications.NotificationsDialogFragment
import com.mivonex.hemophilia.utils.IPreferencesManager
import com.mivonex.hemophilia.utils.PreferencesManager

import dagger.Module
import dagger.Provides

import javax.inject.Singleton

import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

@Module
class UtilsModule {

    /**
     * Dagger matches exact types, so a CoroutineContext request is not satisfied by the
     * CoroutineDispatcher binding below. The view models launch on this context and set their
     * LiveData values directly, so it is the main thread.
     */
    @Provides
    @Singleton
    fun provideCoroutineContext(): CoroutineContext = Dispatchers.Main

    @Provides
    @Singleton
    fun provideCoroutineDispatcher(): CoroutineDispatcher = Dispatchers.Default

    @Provides
    @Singleton
    fun provideDeviceFileSystem(context: Context): IDeviceFileSystem =
        DeviceFileSystem(context)

    @Provides
    @Singleton
    fun provideLocalEventBus(context: Context): ILocalEventBus =
        LocalEventBus(context)

    /**
     * Unscoped, so each injection creates a new fragment instance.
     */
    @Provides
    fun provideNotificationDialogFragment(): NotificationsDialogFragment =
        NotificationsDialogFragment()

    /**
     * Singleton, so every consumer reads and writes through one PreferencesManager.
     */
    @Provides
    @Singleton
    fun providePreferencesManager(context: Context): IPreferencesManager =
        PreferencesManager(context)
}
