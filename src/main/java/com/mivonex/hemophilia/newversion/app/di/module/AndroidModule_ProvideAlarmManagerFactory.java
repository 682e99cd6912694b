/*
 * Supplies an AlarmManager by passing a Context, fetched from its provider on every get(), to
 * AndroidModule.provideAlarmManager. The static helper turns a null result into a
 * NullPointerException. The factory keeps no result between calls, so each get() calls the module
 * again.
 */
package com.mivonex.hemophilia.newversion.app.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import android.app.AlarmManager;
import android.content.Context;

import javax.inject.Provider;

public final class AndroidModule_ProvideAlarmManagerFactory implements Factory<AlarmManager> {
    private final Provider<Context> contextProvider;
    private final AndroidModule module;

    public static AndroidModule_ProvideAlarmManagerFactory create(AndroidModule module, Provider<Context> contextProvider) {
        return new AndroidModule_ProvideAlarmManagerFactory(module, contextProvider);
    }

    /**
     * Can be called directly with a context already resolved, skipping the provider lookup done in
     * get().
     */
    public static AlarmManager provideAlarmManager(AndroidModule instance, Context context) {
        return (AlarmManager) Preconditions.checkNotNullFromProvides(instance.provideAlarmManager(context));
    }

    public AndroidModule_ProvideAlarmManagerFactory(AndroidModule module, Provider<Context> contextProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
    }

    @Override
    public AlarmManager get() {
        return provideAlarmManager(this.module, this.contextProvider.get());
    }
}
