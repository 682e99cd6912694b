/*
 * Supplies an ILocationSystem by handing an application Context, pulled from its provider on each
 * get(), to AndroidModule.provideLocationSystem. The static helper makes the actual call and the
 * null check, so it can also be used with a context already in hand. A null from the module ends
 * in a NullPointerException.
 */
package com.mivonex.hemophilia.newversion.app.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import android.content.Context;

import com.mivonex.hemophilia.utils.ILocationSystem;

import javax.inject.Provider;

public final class AndroidModule_ProvideLocationSystemFactory implements Factory<ILocationSystem> {
    private final Provider<Context> applicationContextProvider;
    private final AndroidModule module;

    public static AndroidModule_ProvideLocationSystemFactory create(AndroidModule module, Provider<Context> applicationContextProvider) {
        return new AndroidModule_ProvideLocationSystemFactory(module, applicationContextProvider);
    }

    public static ILocationSystem provideLocationSystem(AndroidModule instance, Context applicationContext) {
        return (ILocationSystem) Preconditions.checkNotNullFromProvides(instance.provideLocationSystem(applicationContext));
    }

    /**
     * The context provider is stored, not queried; its lookup waits for get().
     */
    public AndroidModule_ProvideLocationSystemFactory(AndroidModule module, Provider<Context> applicationContextProvider) {
        this.module = module;
        this.applicationContextProvider = applicationContextProvider;
    }

    @Override
    public ILocationSystem get() {
        return provideLocationSystem(this.module, this.applicationContextProvider.get());
    }
}
