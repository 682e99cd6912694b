/*
 * Handles alarm and notification broadcasts for treatment reminders and runs each one off the main
 * thread. onReceive reads the alarm type and treatment key from the intent, then dispatches on the
 * action inside a coroutine started by the private goAsync wrapper. That wrapper keeps the
 * broadcast pending until the handler ends. When a treatment alarm fires, the treatment is loaded
 * from the legacy disk source, a reminder may be shown, the next dose is stored and scheduled, and
 * the widget is refreshed. Each handler returns early with no effect when the user is not logged
 * in or a required extra is missing.
 */
package com.mivonex.hemophilia.async.alarms

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.util.Log
import com.mivonex.hemophilia.domain.alarms.AppAlarmManager
import com.mivonex.hemophilia.domain.alarms.LaterAlarmUseCase
import com.mivonex.hemophilia.domain.widget.UpdateWidgetUseCase
import com.mivonex.hemophilia.model.greendao.Treatment
import com.mivonex.hemophilia.model.treatment.TreatmentNextDose
import com.mivonex.hemophilia.newversion.data.source.disk_migration.ILegacyDiskDataSource
import com.mivonex.hemophilia.utils.IPreferencesManager
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

@AndroidEntryPoint
class AlarmsBroadcastReceiver @Inject constructor() : Hilt_AlarmsBroadcastReceiver() {

    /**
     * Every launch from this receiver uses this context. The SupervisorJob means a handler that
     * fails does not cancel other handlers started from the same instance.
     */
    internal var coroutineContext: CoroutineContext = SupervisorJob()

    @Inject
    lateinit var preferencesManager: IPreferencesManager

    @Inject
    lateinit var appAlarmManager: AppAlarmManager

    @Inject
    lateinit var notificationDisplayer: NotificationDisplayer

    @Inject
    lateinit var diskDataSource: ILegacyDiskDataSource

    @Inject
    lateinit var updateWidgetUseCase: UpdateWidgetUseCase

    internal val TAG: String
        get() = AlarmsBroadcastReceiver::class.java.simpleName

    override fun onReceive(context: Context, intent: Intent?) {
        // The generated Hilt base class performs field injection here, so this call must come
        // before any injected field is used.
        super.onReceive(context, intent)
        intent ?: return
        // Only the treatment alarm type produces a key. For any other type, treatmentKey is null
        // and the trigger actions do nothing.
        val isTreatment = intent.getStringExtra("alarm_type") == "alarm_type_treatment"
        val treatmentKey = if (isTreatment) {
            // A missing extra gives -1, which onTreatmentAlarmReceived rejects with its check for
            // keys of zero or below.
            intent.getLongExtra("medicationKey", -1L)
        } else {
            null
        }
        goAsync {
            when (intent.action) {
                BROADCAST_ALARM_TRIGGER,
                BROADCAST_ALARM_SNOOZED_TRIGGER -> {
                    if (isTreatment) onTreatmentAlarmReceived(context, treatmentKey ?: -1L)
                }
                BROADCAST_LATER -> onAlarmLater(context, intent)
                BROADCAST_CANCEL_NOTIFICATION -> {
                    // return@goAsync leaves only the coroutine block, so the finally in goAsync
                    // still finishes the pending result.
                    val notificationId = getIntentNotificationId(intent) ?: return@goAsync
                    clearRegularNotification(notificationId)
                }
                else -> Log.e(TAG, "Unknown broadcast action: ${intent.action}")
            }
        }
    }

    private fun canShowMedicationNotifications() =
        preferencesManager.canShowMedicationNotifications()

    private fun isLogged(): Boolean = preferencesManager.isLogged()

    private fun getIntentTreatmentKey(intent: Intent): Long? {
        // Long.MIN_VALUE marks a missing extra. Unlike the -1 default in onReceive, a stored key
        // of 0 or below is passed through here.
        val treatmentKey = intent.getLongExtra("medicationKey", Long.MIN_VALUE)
        if (treatmentKey != Long.MIN_VALUE) return treatmentKey
        return null
    }

    internal fun getIntentNotificationId(intent: Intent): Int? {
        val notificationId = intent
            .getIntExtra("notificationId", Integer.MIN_VALUE)
        // Integer.MIN_VALUE marks a missing extra in the same way, so any other stored id,
        // including 0, is returned.
        if (notificationId != Integer.MIN_VALUE) return notificationId
        return null
    }

    /**
     * Listener for Broadcast action BROADCAST_LATER
     *
     * @param context this instance context
     * @param intent  the received [Intent] with the action
     */
    internal fun onAlarmLater(context: Context, intent: Intent) {
        if (!isLogged()) return
        // If either extra is missing, the request is dropped without logging.
        val treatmentKey = getIntentTreatmentKey(intent) ?: return
        val notificationId = getIntentNotificationId(intent) ?: return
        LaterAlarmUseCase(
            appAlarmManager = appAlarmManager,
            notificationDisplayer = notificationDisplayer,
        ).invoke(
            treatmentKey = treatmentKey,
            notificationId = notificationId,
        )
    }

    /**
     * Listener for Broadcast action BROADCAST_ALARM_TRIGGER & BROADCAST_ALARM_SNOOZED_TRIGGER
     *
     * 1. Display notification if medication notification are enabled
     * 2. Create next treatment alarm
     * 3. Update the widget
     *
     * @param context this instance context
     * @param treatmentKey the key of the treatment whose alarm fired
     */
    internal suspend fun onTreatmentAlarmReceived(context: Context, treatmentKey: Long) {
        if (!isLogged()) return
        // Rejects the -1 default from onReceive and any other key of zero or below.
        if (treatmentKey <= 0) return
        val treatment = diskDataSource.getTreatment( id = treatmentKey) ?: return
        // Only the notification depends on this setting. The next alarm and the widget update
        // still run when notifications are off.
        if (canShowMedicationNotifications()) {
            displayNotification(treatment)
        }
        createNextAlarmForTreatment(treatment)
        updateWidgetUseCase()
    }

    private fun displayNotification(treatment: Treatment) {
        notificationDisplayer.displayHealthReminderNotification(treatment)
    }

    internal fun clearRegularNotification(notificationId: Int) {
        notificationDisplayer.cancelNotification(notificationId)
    }

    private suspend fun createNextAlarmForTreatment(treatment: Treatment) {
        // A null result means no next dose can be computed. In that case no alarm is set and the
        // stored nextRunAt stays as it was.
        val nextRunAt = TreatmentNextDose.computeFor(treatment) ?: return
        // The treatment is saved only when the time changed. If the computed time equals the
        // stored one, nothing is written, but the alarm below is still set.
        if (nextRunAt != treatment.nextRunAt) {
            treatment.nextRunAt = nextRunAt
            diskDataSource.saveTreatment(treatment)
        }
        appAlarmManager.setTreatmentAlarm(
            treatment = treatment,
            triggerAtMillis = nextRunAt,
        )
    }

    private fun goAsync(block: suspend () -> Unit) {
        // goAsync must be called while onReceive is still running. Because finish sits in a
        // finally block, the broadcast is released even if the block throws.
        val pendingResult: PendingResult? = goAsync()
        CoroutineScope(coroutineContext).launch {
            try {
                block()
            } finally {
                pendingResult?.finish()
            }
        }
    }

    /**
     * These action strings must match the ones on the intents that schedule alarms and build
     * notification actions, or dispatch falls through to the error log.
     */
    companion object {
        const val BROADCAST_ALARM_TRIGGER = "com.mivonex.hemophilia.alarm"
        const val BROADCAST_ALARM_SNOOZED_TRIGGER = "com.mivonex.hemophilia.alarmSnoozed"
        const val BROADCAST_LATER = "com.mivonex.hemophilia.alarmLater"
        const val BROADCAST_CANCEL_NOTIFICATION = "com.mivonex.hemophilia.alarmCancelNotification"
    }
}
