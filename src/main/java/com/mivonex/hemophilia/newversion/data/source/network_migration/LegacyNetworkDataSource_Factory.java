/*
 * Supplies LegacyNetworkDataSource objects built from five dependencies: an API client, a network
 * system, a location system, a preferences manager and a Context. get() reads every provider and
 * passes the values to newInstance(), which calls the constructor. create() is the static entry
 * point that stores the providers. No state is kept beyond the five provider references.
 */
package com.mivonex.hemophilia.newversion.data.source.network_migration;

import dagger.internal.Factory;

import android.content.Context;

import com.mivonex.hemophilia.newversion.utils.network.INetworkSystem;
import com.mivonex.hemophilia.utils.ILocationSystem;
import com.mivonex.hemophilia.utils.IPreferencesManager;

import javax.inject.Provider;

public final class LegacyNetworkDataSource_Factory implements Factory<LegacyNetworkDataSource> {
    /**
     * The five provider fields are final and are set once in the constructor. They are declared in
     * the constructor's parameter order, which get() and newInstance() follow as well.
     */
    private final Provider<MivonexApi> apiProvider;
    private final Provider<INetworkSystem> networkSystemProvider;
    private final Provider<ILocationSystem> locationSystemProvider;
    private final Provider<IPreferencesManager> preferencesManagerProvider;
    private final Provider<Context> contextProvider;

    public LegacyNetworkDataSource_Factory(Provider<MivonexApi> apiProvider,
            Provider<INetworkSystem> networkSystemProvider,
            Provider<ILocationSystem> locationSystemProvider,
            Provider<IPreferencesManager> preferencesManagerProvider,
            Provider<Context> contextProvider) {
        this.apiProvider = apiProvider;
        this.networkSystemProvider = networkSystemProvider;
        this.locationSystemProvider = locationSystemProvider;
        this.preferencesManagerProvider = preferencesManagerProvider;
        this.contextProvider = contextProvider;
    }

    @Override
    public LegacyNetworkDataSource get() {
        // A new LegacyNetworkDataSource is built on each call from whatever the providers return
        // at that moment. How the providers are scoped decides whether the API client, the
        // systems, the preferences or the context are shared between instances.
        return newInstance(apiProvider.get(), networkSystemProvider.get(), locationSystemProvider.get(), preferencesManagerProvider.get(), contextProvider.get());
    }

    public static LegacyNetworkDataSource_Factory create(Provider<MivonexApi> apiProvider,
            Provider<INetworkSystem> networkSystemProvider,
            Provider<ILocationSystem> locationSystemProvider,
            Provider<IPreferencesManager> preferencesManagerProvider,
            Provider<Context> contextProvider) {
        return new LegacyNetworkDataSource_Factory(
                apiProvider,
                networkSystemProvider,
                locationSystemProvider,
                preferencesManagerProvider,
                contextProvider);
    }

    public static LegacyNetworkDataSource newInstance(
            MivonexApi api,
            INetworkSystem networkSystem,
            ILocationSystem locationSystem,
            IPreferencesManager preferencesManager,
            Context context) {
        // Can be called without providers when the caller already holds all five dependencies.
        return new LegacyNetworkDataSource(api, networkSystem, locationSystem, preferencesManager, context);
    }
}
