/*
 * Supplies an IMyWorkManager by passing an application Context to
 * AndroidModule.provideMyWorkManager. The context comes from the stored provider each time get()
 * runs, and the module is called again on every request because nothing is cached here. A null
 * from the module becomes a NullPointerException in the static helper.
 */
package com.mivonex.hemophilia.newversion.app.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import android.content.Context;

import com.mivonex.hemophilia.newversion.data.worker.IMyWorkManager;

import javax.inject.Provider;

public final class AndroidModule_ProvideMyWorkManagerFactory implements Factory<IMyWorkManager> {
    private final Provider<Context> applicationContextProvider;
    private final AndroidModule module;

    public static AndroidModule_ProvideMyWorkManagerFactory create(AndroidModule module, Provider<Context> applicationContextProvider) {
        return new AndroidModule_ProvideMyWorkManagerFactory(module, applicationContextProvider);
    }

    public static IMyWorkManager provideMyWorkManager(AndroidModule instance, Context applicationContext) {
        return (IMyWorkManager) Preconditions.checkNotNullFromProvides(instance.provideMyWorkManager(applicationContext));
    }

    /**
     * Only references are kept; building the factory triggers no provider or module call.
     */
    public AndroidModule_ProvideMyWorkManagerFactory(AndroidModule module, Provider<Context> applicationContextProvider) {
        this.module = module;
        this.applicationContextProvider = applicationContextProvider;
    }

    @Override
    public IMyWorkManager get() {
        return provideMyWorkManager(this.module, this.applicationContextProvider.get());
    }
}
