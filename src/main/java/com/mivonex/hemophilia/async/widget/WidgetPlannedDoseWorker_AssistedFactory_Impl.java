/*
 * Adapts WidgetPlannedDoseWorker_Factory to the WorkerAssistedFactory contract. WorkManager
 * supplies the Context and WorkerParameters when the worker runs, and the wrapped factory adds its
 * injected dependencies. Both static create methods wrap one adapter in an InstanceFactory, so
 * every lookup through that provider returns the same adapter.
 */
package com.mivonex.hemophilia.async.widget;

import dagger.internal.InstanceFactory;

import android.content.Context;

import androidx.work.WorkerParameters;

import javax.inject.Provider;

public final class WidgetPlannedDoseWorker_AssistedFactory_Impl implements WidgetPlannedDoseWorker_AssistedFactory {
    private final WidgetPlannedDoseWorker_Factory delegateFactory;

    WidgetPlannedDoseWorker_AssistedFactory_Impl(WidgetPlannedDoseWorker_Factory widgetPlannedDoseWorker_Factory) {
        this.delegateFactory = widgetPlannedDoseWorker_Factory;
    }

    @Override
    public WidgetPlannedDoseWorker create(Context context, WorkerParameters workerParameters) {
        // Each call builds a new worker, and the wrapped factory asks its providers for the
        // dependencies again each time.
        return this.delegateFactory.get(context, workerParameters);
    }

    public static Provider<WidgetPlannedDoseWorker_AssistedFactory> create(WidgetPlannedDoseWorker_Factory widgetPlannedDoseWorker_Factory) {
        return InstanceFactory.create(new WidgetPlannedDoseWorker_AssistedFactory_Impl(widgetPlannedDoseWorker_Factory));
    }

    public static dagger.internal.Provider createFactoryProvider(WidgetPlannedDoseWorker_Factory widgetPlannedDoseWorker_Factory) {
        return InstanceFactory.create(new WidgetPlannedDoseWorker_AssistedFactory_Impl(widgetPlannedDoseWorker_Factory));
    }
}
