/*
 * Supplies a NotificationManagerCompat by handing a Context from its provider to
 * AndroidModule.provideNotificationManagerCompat. The context is requested anew on each get() and
 * no result is kept between calls. The static helper throws a NullPointerException if the module
 * returns null.
 */
package com.mivonex.hemophilia.newversion.app.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import android.content.Context;

import androidx.core.app.NotificationManagerCompat;

import javax.inject.Provider;

public final class AndroidModule_ProvideNotificationManagerCompatFactory implements Factory<NotificationManagerCompat> {
    private final Provider<Context> contextProvider;
    private final AndroidModule module;

    public static AndroidModule_ProvideNotificationManagerCompatFactory create(AndroidModule module, Provider<Context> contextProvider) {
        return new AndroidModule_ProvideNotificationManagerCompatFactory(module, contextProvider);
    }

    /**
     * Can be called directly with a context in hand, bypassing the stored provider.
     */
    public static NotificationManagerCompat provideNotificationManagerCompat(AndroidModule instance, Context context) {
        return (NotificationManagerCompat) Preconditions.checkNotNullFromProvides(instance.provideNotificationManagerCompat(context));
    }

    public AndroidModule_ProvideNotificationManagerCompatFactory(AndroidModule module, Provider<Context> contextProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
    }

    @Override
    public NotificationManagerCompat get() {
        return provideNotificationManagerCompat(this.module, this.contextProvider.get());
    }
}
