/*
 * Builds the IAppAlarmManager binding by handing an application Context and an AlarmManager to
 * AlarmModule.providesAppAlarmManager. get() pulls both values from their providers on each call
 * and forwards them to the static helper. That helper rejects a null result.
 */
package com.mivonex.hemophilia.newversion.app.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import android.app.AlarmManager;
import android.content.Context;

import com.mivonex.hemophilia.domain.alarms.IAppAlarmManager;

import javax.inject.Provider;

public final class AlarmModule_ProvidesAppAlarmManagerFactory implements Factory<IAppAlarmManager> {
    private final Provider<AlarmManager> alarmManagerProvider;
    private final Provider<Context> appContextProvider;
    private final AlarmModule module;

    public static AlarmModule_ProvidesAppAlarmManagerFactory create(AlarmModule module, Provider<Context> appContext, Provider<AlarmManager> alarmManager) {
        return new AlarmModule_ProvidesAppAlarmManagerFactory(module, appContext, alarmManager);
    }

    /**
     * Static route that needs no factory instance; checkNotNullFromProvides throws a
     * NullPointerException if the module returns null, so callers never receive null.
     */
    public static IAppAlarmManager providesAppAlarmManager(AlarmModule instance, Context appContext, AlarmManager alarmManager) {
        return (IAppAlarmManager) Preconditions.checkNotNullFromProvides(instance.providesAppAlarmManager(appContext, alarmManager));
    }

    /**
     * Providers are only stored here; nothing is resolved until get() runs.
     */
    public AlarmModule_ProvidesAppAlarmManagerFactory(AlarmModule module, Provider<Context> appContextProvider, Provider<AlarmManager> alarmManagerProvider) {
        this.module = module;
        this.appContextProvider = appContextProvider;
        this.alarmManagerProvider = alarmManagerProvider;
    }

    @Override
    public IAppAlarmManager get() {
        // Arguments are evaluated left to right, so the context is fetched before the alarm
        // manager, and an exception from either stops the module call.
        return providesAppAlarmManager(this.module, this.appContextProvider.get(), this.alarmManagerProvider.get());
    }
}
