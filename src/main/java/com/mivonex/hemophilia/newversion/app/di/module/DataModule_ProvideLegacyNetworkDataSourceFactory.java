/*
 * Supplies the ILegacyNetworkDataSource binding by gathering five inputs and handing them to
 * DataModule.provideLegacyNetworkDataSource: an application Context, a MivonexApi, an
 * INetworkSystem, an ILocationSystem and an IPreferencesManager. The constructor only stores the
 * module and the five providers. Each get() resolves every provider afresh and calls the static
 * helper, which rejects a null result with a NullPointerException. Nothing is cached, so repeated
 * get() calls repeat all five lookups and the module call.
 */
package com.mivonex.hemophilia.newversion.app.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import android.content.Context;

import com.mivonex.hemophilia.newversion.data.source.network_migration.ILegacyNetworkDataSource;
import com.mivonex.hemophilia.newversion.data.source.network_migration.MivonexApi;
import com.mivonex.hemophilia.newversion.utils.network.INetworkSystem;
import com.mivonex.hemophilia.utils.ILocationSystem;
import com.mivonex.hemophilia.utils.IPreferencesManager;

import javax.inject.Provider;

public final class DataModule_ProvideLegacyNetworkDataSourceFactory implements Factory<ILegacyNetworkDataSource> {
    private final Provider<Context> appContextProvider;
    private final Provider<MivonexApi> apiProvider;
    private final Provider<ILocationSystem> locationSystemProvider;
    private final Provider<INetworkSystem> networkSystemBaseProvider;
    private final Provider<IPreferencesManager> preferencesManagerProvider;
    private final DataModule module;

    /**
     * Parameter order is context, api, network system, location system, preferences, matching the
     * constructor and the static helper; the field declarations follow another order, which has no
     * effect. All six parameter types differ, so a swap fails to compile.
     */
    public static DataModule_ProvideLegacyNetworkDataSourceFactory create(DataModule module, Provider<Context> appContextProvider, Provider<MivonexApi> apiProvider, Provider<INetworkSystem> networkSystemBaseProvider, Provider<ILocationSystem> locationSystemProvider, Provider<IPreferencesManager> preferencesManagerProvider) {
        return new DataModule_ProvideLegacyNetworkDataSourceFactory(module, appContextProvider, apiProvider, networkSystemBaseProvider, locationSystemProvider, preferencesManagerProvider);
    }

    /**
     * Takes already-resolved values, so a caller can build the data source without any providers;
     * the null check covers only the module's return value.
     */
    public static ILegacyNetworkDataSource provideLegacyNetworkDataSource(DataModule instance, Context appContext, MivonexApi api, INetworkSystem networkSystemBase, ILocationSystem locationSystem, IPreferencesManager preferencesManager) {
        return (ILegacyNetworkDataSource) Preconditions.checkNotNullFromProvides(instance.provideLegacyNetworkDataSource(appContext, api, networkSystemBase, locationSystem, preferencesManager));
    }

    public DataModule_ProvideLegacyNetworkDataSourceFactory(DataModule module, Provider<Context> appContextProvider, Provider<MivonexApi> apiProvider, Provider<INetworkSystem> networkSystemBaseProvider, Provider<ILocationSystem> locationSystemProvider, Provider<IPreferencesManager> preferencesManagerProvider) {
        this.module = module;
        this.appContextProvider = appContextProvider;
        this.apiProvider = apiProvider;
        this.networkSystemBaseProvider = networkSystemBaseProvider;
        this.locationSystemProvider = locationSystemProvider;
        this.preferencesManagerProvider = preferencesManagerProvider;
    }

    @Override
    public ILegacyNetworkDataSource get() {
        // Providers are resolved left to right in parameter order; if any of them throws, the ones
        // after it are not queried and the module is never called.
        return provideLegacyNetworkDataSource(this.module, this.appContextProvider.get(), this.apiProvider.get(), this.networkSystemBaseProvider.get(), this.locationSystemProvider.get(), this.preferencesManagerProvider.get());
    }
}
