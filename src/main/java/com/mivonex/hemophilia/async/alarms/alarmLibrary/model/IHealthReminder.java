package com.mivonex.hemophilia.async.alarms.alarmLibrary.model;

/**
 * INVALID_ALARM_TIME is Long.MAX_VALUE, so it sorts after every real alarm time.
 */
public interface IHealthReminder {

    long INVALID_ALARM_TIME = Long.MAX_VALUE;

    // the default snooze delay in seconds
    int SNOOZE_DELAY_IN_SECONDS = 60 * 60; // 1 hour
}
