/*
 * Supplies an INetworkSystem by giving an application Context, fetched on each get(), to
 * AndroidModule.provideNetworkSystem. The legacy network data source factory in this package takes
 * an INetworkSystem provider as one of its five inputs. The static helper performs the call and
 * turns a null result into a NullPointerException.
 */
package com.mivonex.hemophilia.newversion.app.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import android.content.Context;

import com.mivonex.hemophilia.newversion.utils.network.INetworkSystem;

import javax.inject.Provider;

public final class AndroidModule_ProvideNetworkSystemFactory implements Factory<INetworkSystem> {
    private final Provider<Context> applicationContextProvider;
    private final AndroidModule module;

    public static AndroidModule_ProvideNetworkSystemFactory create(AndroidModule module, Provider<Context> applicationContextProvider) {
        return new AndroidModule_ProvideNetworkSystemFactory(module, applicationContextProvider);
    }

    /**
     * Usable directly with a resolved context, skipping the stored provider.
     */
    public static INetworkSystem provideNetworkSystem(AndroidModule instance, Context applicationContext) {
        return (INetworkSystem) Preconditions.checkNotNullFromProvides(instance.provideNetworkSystem(applicationContext));
    }

    public AndroidModule_ProvideNetworkSystemFactory(AndroidModule module, Provider<Context> applicationContextProvider) {
        this.module = module;
        this.applicationContextProvider = applicationContextProvider;
    }

    @Override
    public INetworkSystem get() {
        return provideNetworkSystem(this.module, this.applicationContextProvider.get());
    }
}
