/*
 * Builds LegacyDiskDataSource instances from a preferences manager and a Context, each taken from
 * its own provider. create() wraps the providers, and newInstance() builds a data source directly
 * from values the caller already has.
 */
package com.mivonex.hemophilia.newversion.data.source.disk_migration;

import dagger.internal.Factory;

import android.content.Context;

import com.mivonex.hemophilia.utils.IPreferencesManager;

import javax.inject.Provider;

public final class LegacyDiskDataSource_Factory implements Factory<LegacyDiskDataSource> {
    private final Provider<IPreferencesManager> preferencesManagerProvider;
    private final Provider<Context> contextProvider;

    public LegacyDiskDataSource_Factory(Provider<IPreferencesManager> preferencesManagerProvider,
            Provider<Context> contextProvider) {
        this.preferencesManagerProvider = preferencesManagerProvider;
        this.contextProvider = contextProvider;
    }

    @Override
    public LegacyDiskDataSource get() {
        // Both providers are read again on every call, so a new data source is built each time.
        // Whether those instances share a preferences manager or Context depends on how the two
        // providers are scoped.
        return newInstance(preferencesManagerProvider.get(),contextProvider.get());
    }

    public static LegacyDiskDataSource_Factory create(Provider<IPreferencesManager> preferencesManagerProvider,
            Provider<Context> contextProvider) {
        return new LegacyDiskDataSource_Factory(preferencesManagerProvider, contextProvider);
    }

    public static LegacyDiskDataSource newInstance(IPreferencesManager preferencesManager,
            Context context) {
        return new LegacyDiskDataSource(preferencesManager,context);
    }
}
