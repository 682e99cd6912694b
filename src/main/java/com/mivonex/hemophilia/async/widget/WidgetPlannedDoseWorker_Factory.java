/*
 * Builds WidgetPlannedDoseWorker objects by combining the run-time Context and WorkerParameters
 * with a repository, a preferences manager and a coroutine dispatcher taken from injected
 * providers. The assisted factory calls get, which ends in newInstance. newInstance is a plain
 * constructor call that can also be used directly when the dependencies are already at hand.
 */
package com.mivonex.hemophilia.async.widget;

import android.content.Context;

import androidx.work.WorkerParameters;

import com.mivonex.hemophilia.newversion.data.repository.TreatmentsRepository;
import com.mivonex.hemophilia.utils.PreferencesManager;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

public final class WidgetPlannedDoseWorker_Factory {
    private final Provider<CoroutineDispatcher> dispatcherProvider;
    private final Provider<PreferencesManager> sharedPreferencesManagerProvider;
    private final Provider<TreatmentsRepository> treatmentsRepositoryProvider;

    /**
     * The parameter order here (repository, preferences, dispatcher) differs from the field
     * declaration order, so callers must pass the providers in exactly this sequence.
     */
    public WidgetPlannedDoseWorker_Factory(Provider<TreatmentsRepository> treatmentsRepositoryProvider, Provider<PreferencesManager> sharedPreferencesManagerProvider, Provider<CoroutineDispatcher> dispatcherProvider) {
        this.treatmentsRepositoryProvider = treatmentsRepositoryProvider;
        this.sharedPreferencesManagerProvider = sharedPreferencesManagerProvider;
        this.dispatcherProvider = dispatcherProvider;
    }

    public static WidgetPlannedDoseWorker_Factory create(Provider<TreatmentsRepository> treatmentsRepositoryProvider, Provider<PreferencesManager> sharedPreferencesManagerProvider, Provider<CoroutineDispatcher> dispatcherProvider) {
        return new WidgetPlannedDoseWorker_Factory(treatmentsRepositoryProvider, sharedPreferencesManagerProvider, dispatcherProvider);
    }

    public static WidgetPlannedDoseWorker newInstance(Context context, WorkerParameters workerParameters, TreatmentsRepository treatmentsRepository, PreferencesManager preferencesManager, CoroutineDispatcher coroutineDispatcher) {
        return new WidgetPlannedDoseWorker(context, workerParameters, treatmentsRepository, preferencesManager, coroutineDispatcher);
    }

    public WidgetPlannedDoseWorker get(Context context, WorkerParameters workerParameters) {
        // Providers are resolved at call time, not when the factory is built, so each binding's
        // scope decides whether successive workers share a repository, preferences manager or
        // dispatcher.
        return newInstance(context, workerParameters, this.treatmentsRepositoryProvider.get(), this.sharedPreferencesManagerProvider.get(), this.dispatcherProvider.get());
    }
}
