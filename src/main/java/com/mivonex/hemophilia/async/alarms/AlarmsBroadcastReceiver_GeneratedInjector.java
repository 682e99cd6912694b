/*
 * Lets a Dagger component inject fields into an AlarmsBroadcastReceiver.
 */
package com.mivonex.hemophilia.async.alarms;

public interface AlarmsBroadcastReceiver_GeneratedInjector {
  void injectAlarmsBroadcastReceiver(AlarmsBroadcastReceiver alarmsBroadcastReceiver);
}
