/*
 * Supplies the GoogleApiClient binding by calling AndroidModule.provideApiAvailability, which
 * takes no arguments, so the factory holds only the module. Each get() repeats that call, and a
 * null return raises a NullPointerException in the static helper.
 */
package com.mivonex.hemophilia.newversion.app.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.mivonex.hemophilia.utils.GoogleApiClient;

public final class AndroidModule_ProvideApiAvailabilityFactory implements Factory<GoogleApiClient> {
    private final AndroidModule module;

    public static AndroidModule_ProvideApiAvailabilityFactory create(AndroidModule module) {
        return new AndroidModule_ProvideApiAvailabilityFactory(module);
    }

    public static GoogleApiClient provideApiAvailability(AndroidModule instance) {
        return (GoogleApiClient) Preconditions.checkNotNullFromProvides(instance.provideApiAvailability());
    }

    public AndroidModule_ProvideApiAvailabilityFactory(AndroidModule module) {
        this.module = module;
    }

    @Override
    public GoogleApiClient get() {
        return provideApiAvailability(this.module);
    }
}
