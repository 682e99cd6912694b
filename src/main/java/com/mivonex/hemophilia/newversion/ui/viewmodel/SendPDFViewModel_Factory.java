/*
 * Builds SendPDFViewModel instances from two providers. Every get call asks both providers again
 * and passes the results to the constructor through newInstance.
 */
package com.mivonex.hemophilia.newversion.ui.viewmodel;

import dagger.internal.Factory;

import com.mivonex.hemophilia.newversion.data.repository.SendPDFRepository;
import com.mivonex.hemophilia.utils.IPreferencesManager;

import javax.inject.Provider;

public final class SendPDFViewModel_Factory implements Factory<SendPDFViewModel> {
    private final Provider<SendPDFRepository> sendPDFRepositoryProvider;
    private final Provider<IPreferencesManager> preferencesManagerProvider;

    public SendPDFViewModel_Factory(Provider<SendPDFRepository> sendPDFRepositoryProvider, Provider<IPreferencesManager> preferencesManagerProvider) {
        this.sendPDFRepositoryProvider = sendPDFRepositoryProvider;
        this.preferencesManagerProvider = preferencesManagerProvider;
    }

    @Override
    public SendPDFViewModel get() {
        // Arguments follow the constructor's order, repository first and then preferences manager;
        // each get returns a new view model.
        return newInstance(sendPDFRepositoryProvider.get(), preferencesManagerProvider.get());
    }

    /**
     * Returns a new factory on every call, unlike the no-argument factories, which share one
     * instance.
     */
    public static SendPDFViewModel_Factory create(Provider<SendPDFRepository> sendPDFRepositoryProvider, Provider<IPreferencesManager> preferencesManagerProvider) {
        return new SendPDFViewModel_Factory(sendPDFRepositoryProvider, preferencesManagerProvider);
    }

    /**
     * Skips the providers, for callers that already hold both dependencies.
     */
    public static SendPDFViewModel newInstance(SendPDFRepository sendPDFRepository, IPreferencesManager preferencesManager) {
        return new SendPDFViewModel(sendPDFRepository, preferencesManager);
    }
}
