/*
 * Supplies a kotlinx CoroutineScope from AndroidModule.provideApplicationScope, which needs no
 * inputs. get() calls the module every time it runs and keeps no copy of the scope it returns.
 */
package com.mivonex.hemophilia.newversion.app.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import kotlinx.coroutines.CoroutineScope;

public final class AndroidModule_ProvideApplicationScopeFactory implements Factory<CoroutineScope> {
    private final AndroidModule module;

    public static AndroidModule_ProvideApplicationScopeFactory create(AndroidModule module) {
        return new AndroidModule_ProvideApplicationScopeFactory(module);
    }

    /**
     * A null scope from the module ends in a NullPointerException here rather than reaching an
     * injection site.
     */
    public static CoroutineScope provideApplicationScope(AndroidModule instance) {
        return (CoroutineScope) Preconditions.checkNotNullFromProvides(instance.provideApplicationScope());
    }

    public AndroidModule_ProvideApplicationScopeFactory(AndroidModule module) {
        this.module = module;
    }

    @Override
    public CoroutineScope get() {
        return provideApplicationScope(this.module);
    }
}
