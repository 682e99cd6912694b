/*
 * Supplies the ILegacyDiskDataSource binding by passing an application Context and an
 * IPreferencesManager to DataModule.provideLegacyDiskDataSource. Both inputs are pulled from their
 * providers only when get() runs, and each get() calls the module again. A null from the module is
 * rejected with a NullPointerException in the static helper.
 */
package com.mivonex.hemophilia.newversion.app.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import android.content.Context;

import com.mivonex.hemophilia.newversion.data.source.disk_migration.ILegacyDiskDataSource;
import com.mivonex.hemophilia.utils.IPreferencesManager;

import javax.inject.Provider;

public final class DataModule_ProvideLegacyDiskDataSourceFactory implements Factory<ILegacyDiskDataSource> {
    private final Provider<Context> appContextProvider;
    private final Provider<IPreferencesManager> preferencesManagerProvider;
    private final DataModule module;

    /**
     * create and the constructor take the providers in the same order, context first and
     * preferences second; both providers have different types, so a swapped pair does not compile.
     */
    public static DataModule_ProvideLegacyDiskDataSourceFactory create(DataModule module, Provider<Context> appContextProvider, Provider<IPreferencesManager> preferencesManagerProvider) {
        return new DataModule_ProvideLegacyDiskDataSourceFactory(module, appContextProvider, preferencesManagerProvider);
    }

    public static ILegacyDiskDataSource provideLegacyDiskDataSource(DataModule instance, Context appContext, IPreferencesManager preferencesManager) {
        return (ILegacyDiskDataSource) Preconditions.checkNotNullFromProvides(instance.provideLegacyDiskDataSource(appContext, preferencesManager));
    }

    public DataModule_ProvideLegacyDiskDataSourceFactory(DataModule module, Provider<Context> appContextProvider, Provider<IPreferencesManager> preferencesManagerProvider) {
        this.module = module;
        this.appContextProvider = appContextProvider;
        this.preferencesManagerProvider = preferencesManagerProvider;
    }

    @Override
    public ILegacyDiskDataSource get() {
        // Arguments are evaluated left to right, so the context is fetched before the preferences
        // manager, and a failing provider stops the call before the module runs.
        return provideLegacyDiskDataSource(this.module, this.appContextProvider.get(), this.preferencesManagerProvider.get());
    }
}
