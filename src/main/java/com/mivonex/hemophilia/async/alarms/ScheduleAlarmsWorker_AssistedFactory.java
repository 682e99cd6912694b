package com.mivonex.hemophilia.async.alarms;

import androidx.hilt.work.c_2;

/**
 * Bound in ScheduleAlarmsWorker_HiltModule and implemented by
 * ScheduleAlarmsWorker_AssistedFactory_Impl.
 */
public interface ScheduleAlarmsWorker_AssistedFactory extends c_2 {
}
