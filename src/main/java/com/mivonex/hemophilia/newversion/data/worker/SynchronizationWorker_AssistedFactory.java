/*
 * Marks a WorkerAssistedFactory that produces SynchronizationWorker instances.
 */
package com.mivonex.hemophilia.newversion.data.worker;

import androidx.hilt.work.WorkerAssistedFactory;

public interface SynchronizationWorker_AssistedFactory extends WorkerAssistedFactory<SynchronizationWorker> {
}
