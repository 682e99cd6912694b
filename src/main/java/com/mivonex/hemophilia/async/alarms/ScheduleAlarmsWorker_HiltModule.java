package com.mivonex.hemophilia.async.alarms;

import androidx.hilt.work.c_2;

import dagger.Binds;

@dagger.Module
public interface ScheduleAlarmsWorker_HiltModule {
  /**
   * Binds the worker's assisted factory to its c_2 supertype.
   */
  @Binds
  c_2 bindAssistedFactory(
      ScheduleAlarmsWorker_AssistedFactory factory);
}
