/*
 * Binds WidgetPlannedDoseWorker_AssistedFactory as an implementation of WorkerAssistedFactory, so
 * Dagger can supply it wherever that interface is requested.
 */
package com.mivonex.hemophilia.async.widget;

import androidx.hilt.work.WorkerAssistedFactory;

import dagger.Binds;
import dagger.Module;

@Module
public interface WidgetPlannedDoseWorker_HiltModule {
    @Binds
    WorkerAssistedFactory bindAssistedFactory(WidgetPlannedDoseWorker_AssistedFactory widgetPlannedDoseWorker_AssistedFactory);
}
