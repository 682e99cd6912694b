/*
 * Marks the factory type that Dagger binds to create WidgetPlannedDoseWorker instances.
 */
package com.mivonex.hemophilia.async.widget;

import androidx.hilt.work.WorkerAssistedFactory;

public interface WidgetPlannedDoseWorker_AssistedFactory extends WorkerAssistedFactory {
}
