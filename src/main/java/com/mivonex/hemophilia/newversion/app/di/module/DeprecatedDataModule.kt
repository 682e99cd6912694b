/*
 * Supplies two feed data sources, each built from the application context, to the Hilt graph.
 * Because both are @Singleton, every injection point inside the singleton component receives the
 * same instance rather than a new one.
 */
package com.mivonex.hemophilia.newversion.app.di.module

import android.content.Context
import com.mivonex.hemophilia.feed.data.source.local.FeedsLocalDataSource
import com.mivonex.hemophilia.feed.data.source.remote.VolleyFeedsRemoteDataSource
import dagger.Module
import dagger.Provides
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Singleton

@Module
class DeprecatedDataModule {

    @Provides
    @Singleton
    fun provideFeedsLocalDataSource(@ApplicationContext appContext: Context): FeedsLocalDataSource =
        FeedsLocalDataSource(appContext)

    @Provides
    @Singleton
    fun provideVolleyFeedsRemoteDataSource(
        @ApplicationContext appContext: Context,
    ): VolleyFeedsRemoteDataSource {
        return VolleyFeedsRemoteDataSource(appContext)
    }


}
