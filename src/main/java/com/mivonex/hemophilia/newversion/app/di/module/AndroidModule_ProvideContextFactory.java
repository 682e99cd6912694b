/*
 * Supplies the Context binding by passing a Context from another provider through
 * AndroidModule.provideContext and returning whatever the module gives back. Input and output
 * share the Context type. If the provider passed in were this factory itself, get() would call
 * itself without end.
 */
package com.mivonex.hemophilia.newversion.app.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import android.content.Context;

import javax.inject.Provider;

public final class AndroidModule_ProvideContextFactory implements Factory<Context> {
    private final Provider<Context> contextProvider;
    private final AndroidModule module;

    public static AndroidModule_ProvideContextFactory create(AndroidModule module, Provider<Context> contextProvider) {
        return new AndroidModule_ProvideContextFactory(module, contextProvider);
    }

    /**
     * The null check applies to the module's return value, not to the incoming context.
     */
    public static Context provideContext(AndroidModule instance, Context context) {
        return (Context) Preconditions.checkNotNullFromProvides(instance.provideContext(context));
    }

    public AndroidModule_ProvideContextFactory(AndroidModule module, Provider<Context> contextProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
    }

    @Override
    public Context get() {
        return provideContext(this.module, this.contextProvider.get());
    }
}
