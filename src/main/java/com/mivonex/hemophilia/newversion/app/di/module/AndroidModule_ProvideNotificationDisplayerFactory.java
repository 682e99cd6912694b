/*
 * Supplies a NotificationDisplayer by passing an application Context and a
 * NotificationManagerCompat to AndroidModule.provideNotificationDisplayer. The
 * NotificationManagerCompat type here is the same one produced by the notification manager factory
 * in this package. get() resolves both providers on each call, then the static helper calls the
 * module and throws a NullPointerException if it returns null.
 */
package com.mivonex.hemophilia.newversion.app.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import android.content.Context;

import androidx.core.app.NotificationManagerCompat;

import com.mivonex.hemophilia.async.alarms.NotificationDisplayer;

import javax.inject.Provider;

public final class AndroidModule_ProvideNotificationDisplayerFactory implements Factory<NotificationDisplayer> {
    private final Provider<Context> applicationContextProvider;
    private final Provider<NotificationManagerCompat> notificationManagerProvider;
    private final AndroidModule module;

    public static AndroidModule_ProvideNotificationDisplayerFactory create(AndroidModule module, Provider<Context> applicationContextProvider, Provider<NotificationManagerCompat> notificationManagerProvider) {
        return new AndroidModule_ProvideNotificationDisplayerFactory(module, applicationContextProvider, notificationManagerProvider);
    }

    /**
     * Takes already-resolved values, so it can be called without a factory; the null check covers
     * only the module's return value.
     */
    public static NotificationDisplayer provideNotificationDisplayer(AndroidModule instance, Context applicationContext, NotificationManagerCompat notificationManager) {
        return (NotificationDisplayer) Preconditions.checkNotNullFromProvides(instance.provideNotificationDisplayer(applicationContext, notificationManager));
    }

    public AndroidModule_ProvideNotificationDisplayerFactory(AndroidModule module, Provider<Context> applicationContextProvider, Provider<NotificationManagerCompat> notificationManagerProvider) {
        this.module = module;
        this.applicationContextProvider = applicationContextProvider;
        this.notificationManagerProvider = notificationManagerProvider;
    }

    @Override
    public NotificationDisplayer get() {
        // Java evaluates the arguments left to right, so the context is fetched before the
        // notification manager, and an exception from either provider means the module is never
        // called.
        return provideNotificationDisplayer(this.module, this.applicationContextProvider.get(), this.notificationManagerProvider.get());
    }
}
