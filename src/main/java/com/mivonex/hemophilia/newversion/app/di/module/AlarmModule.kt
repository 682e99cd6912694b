/*
 * Binds IAppAlarmManager to one shared AppAlarmManager. The AppAlarmManager is built from the
 * application Context and the system AlarmManager, which AndroidModule provides.
 */
package com.mivonex.hemophilia.newversion.app.di.module

import android.app.AlarmManager
import android.content.Context

import com.mivonex.hemophilia.domain.alarms.AppAlarmManager
import com.mivonex.hemophilia.domain.alarms.IAppAlarmManager

import dagger.Module
import dagger.Provides

import javax.inject.Singleton

@Module
class AlarmModule {
    @Provides
    @Singleton
    fun providesAppAlarmManager(
        appContext: Context,
        alarmManager: AlarmManager
    ): IAppAlarmManager = AppAlarmManager(appContext, alarmManager)
}
