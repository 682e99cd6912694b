/*
 * Supplies the FirebaseInterface binding from AndroidModule.provideFirebaseInterface, which takes
 * no arguments. Holding only the module, the factory passes every get() to the static helper. That
 * helper throws a NullPointerException instead of returning null.
 */
package com.mivonex.hemophilia.newversion.app.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.mivonex.hemophilia.async.push.FirebaseInterface;

public final class AndroidModule_ProvideFirebaseInterfaceFactory implements Factory<FirebaseInterface> {
    private final AndroidModule module;

    public static AndroidModule_ProvideFirebaseInterfaceFactory create(AndroidModule module) {
        return new AndroidModule_ProvideFirebaseInterfaceFactory(module);
    }

    /**
     * The same null check applies when this is called directly, without a factory instance.
     */
    public static FirebaseInterface provideFirebaseInterface(AndroidModule instance) {
        return (FirebaseInterface) Preconditions.checkNotNullFromProvides(instance.provideFirebaseInterface());
    }

    public AndroidModule_ProvideFirebaseInterfaceFactory(AndroidModule module) {
        this.module = module;
    }

    @Override
    public FirebaseInterface get() {
        return provideFirebaseInterface(this.module);
    }
}
