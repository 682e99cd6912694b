package com.mivonex.hemophilia.async.alarms;

import androidx.hilt.work.WorkerAssistedFactory;

import dagger.Binds;

@dagger.Module
public interface ScheduleAlarmsWorker_HiltModule {
  /**
   * Binds the worker's assisted factory to its WorkerAssistedFactory supertype.
   */
  @Binds
  WorkerAssistedFactory bindAssistedFactory(
      ScheduleAlarmsWorker_AssistedFactory factory);
}
