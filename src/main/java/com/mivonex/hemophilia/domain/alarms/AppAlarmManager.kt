/*
 * Schedules and cancels treatment reminder alarms with the system AlarmManager, each delivered as
 * a broadcast to AlarmsBroadcastReceiver. A treatment key is turned into an Intent by one of two
 * builders (regular or snoozed), wrapped in an immutable broadcast PendingIntent whose request
 * code is the key's hash, and passed to setAlarm. setAlarm picks exact or inexact scheduling and
 * then sends a local alarmsUpdated broadcast. Cancelling rebuilds the same two Intents and looks
 * up the existing PendingIntents without creating new ones. The cancel entry points switch to the
 * injected dispatcher, while the set methods run on the caller's thread.
 */
package com.mivonex.hemophilia.domain.alarms

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.mivonex.hemophilia.async.alarms.AlarmsBroadcastReceiver
import com.mivonex.hemophilia.model.greendao.Treatment
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class AppAlarmManager @Inject constructor(
    val context: Context,
    private val alarmManager: AlarmManager,
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO,
) : IAppAlarmManager {
    /**
     * Keys and values put into the extras of every Intent built here; ALARM_TYPE_TREATMENT tags
     * both regular and snoozed alarms.
     */
    companion object {
        const val ALARM_TREATMENT_KEY = "medicationKey"
        const val ALARM_TYPE = "alarm_type"
        const val ALARM_TYPE_TREATMENT = "alarm_type_treatment"
        const val ALARM_NOTIFICATION_ID = "notificationId"
        const val SNOOZE_DELAY_IN_SECONDS = 3600 //it's 60 minutes
    }

    /**
     * Cancels the given alarm.
     *
     * @param intent the intent used for this alarm
     */
    private fun cancelAlarm(intent: PendingIntent) {
        cancelAlarm(intent, alarmManager)
    }

    /**
     * Returns without scheduling when the treatment has no key; otherwise it delegates to the
     * key-based overload, which also ignores keys of zero or below.
     */
    override suspend fun setTreatmentAlarm(treatment: Treatment, triggerAtMillis: Long) {
        treatment.treatmentKey?.let {
            setTreatmentAlarm(triggerAtMillis, treatment.treatmentKey ?: -1L)
        }
    }

    /**
     * Removes the alarm from the system scheduler and then cancels the PendingIntent itself, so a
     * later FLAG_NO_CREATE lookup for the same Intent finds nothing.
     */
    private fun cancelAlarm(intent: PendingIntent, alarmManager: AlarmManager) {
        alarmManager.cancel(intent)
        intent.cancel()
    }

    /**
     * Sets the alarm for medication through treatmentKey
     *
     * @param triggerAtMillis in system's milliseconds
     * @param treatmentKey key identifier for given treatment
     */
    fun setTreatmentAlarm(triggerAtMillis: Long, treatmentKey: Long) {
        if (treatmentKey <= 0) return
        val alarmIntent = buildIntentForTreatmentAlarm(treatmentKey)
        // FLAG_UPDATE_CURRENT reuses any existing PendingIntent for this key, so scheduling again
        // replaces the treatment's earlier regular alarm rather than adding a second one.
        val alarmPendingIntent = getBroadcastPendingIntent(
        treatmentKey.hashCode(),
        alarmIntent,
        PendingIntent.FLAG_UPDATE_CURRENT
        )
        alarmPendingIntent?.let {
            setAlarm(triggerAtMillis, it)
        }
    }

    private fun broadcastAlarmsUpdated(context: Context) {
        LocalBroadcastManager.getInstance(context)
            .sendBroadcast(Intent("com.mivonex.hemophilia.alarmsUpdated"))
    }

    /**
     * Cancels both the regular and the snoozed alarm for a key; they share a request code but
     * differ in action, so they are distinct PendingIntents and each is looked up separately.
     */
    private fun cancelTreatmentPendingIntents(treatmentKey: Long) {
        val alarmIntent = buildIntentForTreatmentAlarm(treatmentKey)
        // FLAG_NO_CREATE yields null when no such alarm exists, so cancelling a key with nothing
        // scheduled does nothing.
        val pendingIntent = getBroadcastPendingIntent(
        treatmentKey.hashCode(),
        alarmIntent,
        PendingIntent.FLAG_NO_CREATE
        )
        pendingIntent?.let { cancelAlarm(it, alarmManager) }

        val snoozeIntent = buildIntentForSnoozedTreatmentAlarm(treatmentKey)
        val snoozePendingIntent = getBroadcastPendingIntent(
        treatmentKey.hashCode(),
        snoozeIntent,
        PendingIntent.FLAG_NO_CREATE
        )
        snoozePendingIntent?.let { cancelAlarm(it, alarmManager) }
    }

    private fun setAlarm(triggerAtMillis: Long, intent: PendingIntent) {
        // From API 31 exact alarms need permission. Without it the inexact call is used, which may
        // fire late.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            if (alarmManager.canScheduleExactAlarms()) {
                alarmManager.setExactAndAllowWhileIdle(
                    AlarmManager.RTC_WAKEUP,
                    triggerAtMillis,
                    intent
                )
            } else {
                alarmManager.setAndAllowWhileIdle(
                    AlarmManager.RTC_WAKEUP,
                    triggerAtMillis,
                    intent
                )
            }

        } else {
            alarmManager.setExactAndAllowWhileIdle(
                AlarmManager.RTC_WAKEUP,
                triggerAtMillis,
                intent
            )
        }
        // Listeners are told after every scheduling, whichever branch ran; cancelling sends no
        // such broadcast.
        broadcastAlarmsUpdated(context)
    }

    /**
     * Carries the same extras as the regular alarm; only the action differs, which keeps the
     * snoozed PendingIntent separate from the regular one under the same request code.
     */
    internal fun buildIntentForSnoozedTreatmentAlarm(treatmentKey: Long): Intent {
        return Intent(context, AlarmsBroadcastReceiver::class.java).apply {
            action = "com.mivonex.hemophilia.alarmSnoozed"
            // Lets the broadcast reach the app's receiver even while the package is in the stopped
            // state.
            flags = Intent.FLAG_INCLUDE_STOPPED_PACKAGES
            val bundle = Bundle()
            bundle.putString(ALARM_TYPE, ALARM_TYPE_TREATMENT)
            bundle.putLong(ALARM_TREATMENT_KEY, treatmentKey)
            putExtras(bundle)
        }
    }

    internal fun buildIntentForTreatmentAlarm(treatmentKey: Long): Intent {
        return Intent(context, AlarmsBroadcastReceiver::class.java).apply {
            action = "com.mivonex.hemophilia.alarm"
            flags = Intent.FLAG_INCLUDE_STOPPED_PACKAGES
            val bundle = Bundle()
            bundle.putString(ALARM_TYPE, ALARM_TYPE_TREATMENT)
            bundle.putLong(ALARM_TREATMENT_KEY, treatmentKey)
            putExtras(bundle)
        }
    }

    /**
     * Runs on the injected dispatcher; an empty list cancels nothing.
     */
    override suspend fun cancelAllAlarms(treatmentKeys: List<Long>) {
        withContext(dispatcher) {
            treatmentKeys.forEach { treatmentKey ->
                cancelTreatmentPendingIntents(treatmentKey)
            }
        }
    }

    override suspend fun cancelTreatmentAlarm(treatmentKey: Long) {
        withContext(dispatcher) {
            cancelTreatmentPendingIntents(treatmentKey)
        }
    }

    /**
     * FLAG_IMMUTABLE is always added to the caller's flags, so the Intent inside the PendingIntent
     * cannot be filled in or altered when it is sent.
     */
    internal fun getBroadcastPendingIntent(requestCode: Int, intent: Intent, flags: Int): PendingIntent? {
        return PendingIntent.getBroadcast(
        context,
        requestCode,
        intent,
        flags or PendingIntent.FLAG_IMMUTABLE
        )
    }

    /**
     * Sets the snoozed alarm for medication through treatmentKey
     *
     * @param triggerAtMillis in system's milliseconds
     * @param treatmentKey key identifier for given treatment
     */
    fun setSnoozedTreatmentAlarm(triggerAtMillis: Long, treatmentKey: Long) {
        // Works like setTreatmentAlarm but with the snoozed Intent, so a new snooze for a key
        // replaces the previous snooze and leaves the regular alarm untouched.
        if (treatmentKey <= 0) return
        val alarmIntent = buildIntentForSnoozedTreatmentAlarm(treatmentKey)
        val alarmPendingIntent = getBroadcastPendingIntent(
        treatmentKey.hashCode(),
        alarmIntent,
        PendingIntent.FLAG_UPDATE_CURRENT
        )
        alarmPendingIntent?.let {
            setAlarm(triggerAtMillis, it)
        }
    }
}
