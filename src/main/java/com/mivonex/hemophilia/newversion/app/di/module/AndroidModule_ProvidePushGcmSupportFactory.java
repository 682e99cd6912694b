/*
 * Supplies a PushGcmSupport by passing an application Context, taken from its provider each time
 * get() runs, to AndroidModule.providePushGcmSupport. The factory stores only the module and that
 * provider. The static helper makes the call and converts a null result into a
 * NullPointerException.
 */
package com.mivonex.hemophilia.newversion.app.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import android.content.Context;

import com.mivonex.hemophilia.utils.PushGcmSupport;

import javax.inject.Provider;

public final class AndroidModule_ProvidePushGcmSupportFactory implements Factory<PushGcmSupport> {
    private final Provider<Context> applicationContextProvider;
    private final AndroidModule module;

    public static AndroidModule_ProvidePushGcmSupportFactory create(AndroidModule module, Provider<Context> applicationContextProvider) {
        return new AndroidModule_ProvidePushGcmSupportFactory(module, applicationContextProvider);
    }

    /**
     * Usable without a factory instance when the context is already resolved.
     */
    public static PushGcmSupport providePushGcmSupport(AndroidModule instance, Context applicationContext) {
        return (PushGcmSupport) Preconditions.checkNotNullFromProvides(instance.providePushGcmSupport(applicationContext));
    }

    public AndroidModule_ProvidePushGcmSupportFactory(AndroidModule module, Provider<Context> applicationContextProvider) {
        this.module = module;
        this.applicationContextProvider = applicationContextProvider;
    }

    @Override
    public PushGcmSupport get() {
        return providePushGcmSupport(this.module, this.applicationContextProvider.get());
    }
}
