/*
 * Builds the app's legacy disk and network data sources and the MivonexApi that the network source
 * calls through. Dagger creates MivonexApi first because provideLegacyNetworkDataSource needs it,
 * and it pulls the network and location systems from AndroidModule. All three bindings are
 * Singleton, so the repositories in RepositoryModule share the same instances.
 */
package com.mivonex.hemophilia.newversion.app.di.module

import android.content.Context

import com.mivonex.hemophilia.newversion.data.source.disk_migration.ILegacyDiskDataSource
import com.mivonex.hemophilia.newversion.data.source.disk_migration.LegacyDiskDataSource
import com.mivonex.hemophilia.newversion.data.source.network_migration.ILegacyNetworkDataSource
import com.mivonex.hemophilia.newversion.data.source.network_migration.LegacyNetworkDataSource
import com.mivonex.hemophilia.newversion.data.source.network_migration.MicrohealhtApiBuilder
import com.mivonex.hemophilia.newversion.data.source.network_migration.MivonexApi
import com.mivonex.hemophilia.newversion.utils.network.INetworkSystem
import com.mivonex.hemophilia.utils.ILocationSystem
import com.mivonex.hemophilia.utils.IPreferencesManager

import dagger.Module
import dagger.Provides

import javax.inject.Singleton

/** Entry point for all DATA dependencies.
 *
 * These are Application Scoped (@Singleton is used)
 * */
@Module
class DataModule {


    /**
     * LegacyDiskDataSource takes the preferences manager first and the context second, the reverse
     * of this provider's parameter order.
     */
    @Provides
    @Singleton
    fun provideLegacyDiskDataSource(
        appContext: Context,
        preferencesManager: IPreferencesManager
    ): ILegacyDiskDataSource =
        LegacyDiskDataSource(preferencesManager, appContext)

    @Provides
    @Singleton
    fun provideLegacyNetworkDataSource(
        appContext: Context,
        api: MivonexApi,
        networkSystemBase: INetworkSystem,
        locationSystem: ILocationSystem,
        preferencesManager: IPreferencesManager
    ): ILegacyNetworkDataSource {
        // The constructor's argument order is api, network system, location system, preferences
        // manager, then context.
        return LegacyNetworkDataSource(
            api,
            networkSystemBase,
            locationSystem,
            preferencesManager,
            appContext
        )
    }

    /**
     * MicrohealhtApiBuilder builds the API from the context and preferences manager. Being a
     * singleton, it is built once for the component.
     */
    @Provides
    @Singleton
    fun provideMivonexApi(
        appContext: Context,
        preferencesManager: IPreferencesManager
    ): MivonexApi = MicrohealhtApiBuilder.provideMivonexApi(appContext, preferencesManager)

}
