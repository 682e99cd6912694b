/*
 * Assisted-factory type for ScheduleAlarmsWorker, extending Hilt's WorkerAssistedFactory.
 */
package com.mivonex.hemophilia.async.alarms;

import androidx.hilt.work.WorkerAssistedFactory;

public interface ScheduleAlarmsWorker_AssistedFactory extends WorkerAssistedFactory {
}
