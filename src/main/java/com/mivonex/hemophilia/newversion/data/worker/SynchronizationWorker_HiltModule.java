/*
 * Binds SynchronizationWorker_AssistedFactory to the raw WorkerAssistedFactory type, without a
 * type argument.
 */
package com.mivonex.hemophilia.newversion.data.worker;

import androidx.hilt.work.WorkerAssistedFactory;

import dagger.Binds;
import dagger.Module;

@Module
public interface SynchronizationWorker_HiltModule {
  @Binds
  WorkerAssistedFactory bindAssistedFactory(SynchronizationWorker_AssistedFactory factory);
}
