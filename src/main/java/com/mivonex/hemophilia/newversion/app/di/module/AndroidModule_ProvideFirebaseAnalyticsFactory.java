/*
 * Supplies FirebaseAnalytics by giving an application Context to
 * AndroidModule.provideFirebaseAnalytics. The factory only stores the module and the context
 * provider, and it requests the context at the moment get() runs, so building the factory asks the
 * provider for nothing. Each get() goes through the static helper, where a null from the module
 * becomes a NullPointerException.
 */
package com.mivonex.hemophilia.newversion.app.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import android.content.Context;

import com.google.firebase.analytics.FirebaseAnalytics;

import javax.inject.Provider;

public final class AndroidModule_ProvideFirebaseAnalyticsFactory implements Factory<FirebaseAnalytics> {
    private final Provider<Context> applicationContextProvider;
    private final AndroidModule module;

    public static AndroidModule_ProvideFirebaseAnalyticsFactory create(AndroidModule module, Provider<Context> applicationContextProvider) {
        return new AndroidModule_ProvideFirebaseAnalyticsFactory(module, applicationContextProvider);
    }

    /**
     * Lets callers supply the context themselves and bypass the stored provider.
     */
    public static FirebaseAnalytics provideFirebaseAnalytics(AndroidModule instance, Context applicationContext) {
        return (FirebaseAnalytics) Preconditions.checkNotNullFromProvides(instance.provideFirebaseAnalytics(applicationContext));
    }

    public AndroidModule_ProvideFirebaseAnalyticsFactory(AndroidModule module, Provider<Context> applicationContextProvider) {
        this.module = module;
        this.applicationContextProvider = applicationContextProvider;
    }

    @Override
    public FirebaseAnalytics get() {
        return provideFirebaseAnalytics(this.module, this.applicationContextProvider.get());
    }
}
