/*
 * Reschedules alarm work for a logged-in user after a device boot, an app update, a clock change
 * or a time zone change. onReceive runs the matching handler in a coroutine kept alive by goAsync,
 * and the pending broadcast is finished when that handler ends. Each handler returns at once when
 * the user is logged out. A time zone change reschedules only when the UTC offset differs from the
 * account's stored zone. Boot and package replacement also restart activity tracking and schedule
 * synchronization work.
 */
package com.mivonex.hemophilia.async.alarms

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.util.Log
import com.mivonex.hemophilia.model.AccountManager
import com.mivonex.hemophilia.newversion.data.worker.IMyWorkManager
import com.mivonex.hemophilia.utils.ExerciseRecognitionUtils
import com.mivonex.hemophilia.utils.IPreferencesManager
import com.mivonex.hemophilia.utils.PowerUtils
import dagger.hilt.android.AndroidEntryPoint
import java.util.TimeZone
import javax.inject.Inject
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

@AndroidEntryPoint(BroadcastReceiver::class)
class RebootTimeReceiver : Hilt_RebootTimeReceiver() {

    /**
     * One SupervisorJob is shared by every launch from this receiver instance. The context has no
     * dispatcher, so launch runs on Dispatchers.Default, and one failing block does not cancel the
     * others.
     */
    private var coroutineContext: CoroutineContext = SupervisorJob()

    @Inject
    lateinit var preferencesManager: IPreferencesManager
    @Inject
    lateinit var synchronizationWorkManager: IMyWorkManager

    override fun onReceive(context: Context, intentIncoming: Intent) {
        // The Hilt base class injects the @Inject fields in its onReceive, so this call must come
        // before the handlers read those fields.
        super.onReceive(context, intentIncoming)
        goAsync {
            when (intentIncoming.action) {
                Intent.ACTION_TIME_CHANGED -> onTimeChanged(context)
                Intent.ACTION_TIMEZONE_CHANGED -> onTimezoneChanged(context, intentIncoming)
                Intent.ACTION_BOOT_COMPLETED, Intent.ACTION_MY_PACKAGE_REPLACED -> onBoot(context, intentIncoming)
                else -> Log.e(TAG, "Unknown broadcast action ${intentIncoming.action}")
            }
        }
    }

    private fun onTimeChanged(context: Context) {
        if (!isLogged()) {
            return
        }
        scheduleAlarms(context)
    }

    private fun onTimezoneChanged(context: Context, intent: Intent) {
        if (!isLogged()) {
            return
        }

        if (isTimezoneOffsetChanged(context, intent)) {
            scheduleAlarms(context)
        }
    }

    private fun onBoot(context: Context, intent: Intent) {
        if (!isLogged()) {
            return
        }

        scheduleAlarms(context)
        startRegisterPhysicalActivity(context)

        synchronizationWorkManager.scheduleWork("SynchronizationWorker", 60, false)

        // Package replacement takes the same path but does not record an autostart event.
        if (intent.action == Intent.ACTION_BOOT_COMPLETED) {
            PowerUtils.saveAutostartEventReceived(context)
        }
    }

    private fun scheduleAlarms(context: Context) {
        ScheduleAlarmsWorker.scheduleWork(context)
    }

    private fun isTimezoneOffsetChanged(context: Context, intent: Intent): Boolean {
        // An account without a stored zone counts as changed, so alarms are rescheduled. A
        // broadcast without the zone extra counts as unchanged.
        val oldTimezone = accountTimezone(context) ?: return true
        val newTimezoneName = intent.getStringExtra("time-zone") ?: return false
        val newTimezone = TimeZone.getTimeZone(newTimezoneName)
        val currentTime = System.currentTimeMillis()
        // The offsets are compared at the current instant, so daylight saving is taken into
        // account. For example, a move between two zones that are both at UTC+1 right now returns
        // false and skips rescheduling.
        return oldTimezone.getOffset(currentTime) != newTimezone.getOffset(currentTime)
    }

    private fun isLogged(): Boolean {
        return preferencesManager.isLogged()
    }

    private fun startRegisterPhysicalActivity(context: Context) {
        ExerciseRecognitionUtils.startStopTrackingExercise(context)
    }

    private fun accountTimezone(context: Context): TimeZone? {
        val mainAccount = AccountManager.getMainAccount(context)
        val defaultTimezoneName = mainAccount?.timezone
        return defaultTimezoneName?.let { TimeZone.getTimeZone(it) }
    }

    // Runs the block in a coroutine and finishes the pending broadcast once it completes or fails.
    private fun goAsync(block: suspend () -> Unit) {
        val pendingResult = goAsync()
        val scope = CoroutineScope(coroutineContext)
        scope.launch {
            try {
                block()
            } finally {
                // This runs even if the block throws, so the system is never left waiting on the
                // broadcast.
                pendingResult?.finish()
            }
        }
    }

    private val TAG: String
        get() = RebootTimeReceiver::class.java.simpleName
}
