/*
 * Snoozes a reminder by dismissing its notification and scheduling the snoozed alarm
 * SNOOZE_DELAY_IN_SECONDS from now.
 */
package com.mivonex.hemophilia.domain.alarms

import com.mivonex.hemophilia.async.alarms.NotificationDisplayer

class LaterAlarmUseCase(private val appAlarmManager: AppAlarmManager, private val notificationDisplayer: NotificationDisplayer) {

    fun invoke(treatmentKey: Long, notificationId: Int) {
        // The 1000L multiplier makes the product a Long; 3600 seconds gives 3,600,000 ms.
        val triggerAtMillis = System.currentTimeMillis() + AppAlarmManager.SNOOZE_DELAY_IN_SECONDS * 1000L
        notificationDisplayer.cancelNotification(notificationId)
        appAlarmManager.setSnoozedTreatmentAlarm(triggerAtMillis, treatmentKey)
    }
}
