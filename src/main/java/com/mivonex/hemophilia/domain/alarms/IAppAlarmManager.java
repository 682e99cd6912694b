/*
 * Declares three suspending treatment-alarm operations; the Continuation parameter and Object
 * return are how Kotlin suspend functions appear to Java.
 */
package com.mivonex.hemophilia.domain.alarms;

import com.mivonex.hemophilia.model.greendao.Treatment;

import java.util.List;

import kotlin.coroutines.Continuation;

public interface IAppAlarmManager {
  
  Object setTreatmentAlarm(Treatment treatment, long alarmTime, Continuation continuation);
  
  Object cancelTreatmentAlarm(long treatmentId, Continuation continuation);
  
  Object cancelAllAlarms(List<Long> treatmentIds, Continuation continuation);
}
