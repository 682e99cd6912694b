/*
 * Declares the call through which an AlarmLandingActivity's fields are filled from its component.
 */
package com.mivonex.hemophilia.ui.alarms;

public interface AlarmLandingActivity_GeneratedInjector {
  void injectAlarmLandingActivity(AlarmLandingActivity alarmLandingActivity);
}
