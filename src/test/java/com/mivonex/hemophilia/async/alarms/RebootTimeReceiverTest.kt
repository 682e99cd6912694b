/*
 * Checks that the app's receivers re-arm reminders after boot and time zone broadcasts. Each test
 * signs up, creates a weekly treatment and waits for sync and alarm scheduling to finish, so
 * exactly one alarm stands. It then cancels that alarm to act as lost alarms and sends the
 * broadcast to the app's package.
 */
package com.mivonex.hemophilia.async.alarms

import android.app.AlarmManager
import android.content.Context
import android.content.Intent
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import androidx.work.WorkManager
import com.mivonex.hemophilia.model.AccountManager
import com.mivonex.hemophilia.signedUp
import com.mivonex.hemophilia.ui.treatment.createWeeklyTreatment
import com.mivonex.hemophilia.waitFor
import com.mivonex.hemophilia.workDone
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.util.TimeZone

@RunWith(RobolectricTestRunner::class)
class RebootTimeReceiverTest {

    private val context: Context = ApplicationProvider.getApplicationContext()

    @Test
    fun remindersAreArmedAgainAfterARestart() {
        signedUp()
        createWeeklyTreatment()
        // Waiting for both kinds of work keeps a late scheduling run from arming an alarm after
        // the cancel below and upsetting the counts.
        workDone("SynchronizationWorker", ScheduleAlarmsWorker.UNIQUE_WORK_NAME) // the treatment screen's sync re-arms too
        val alarmManager = context.getSystemService(AlarmManager::class.java)
        val alarms = shadowOf(alarmManager)
        val armed = alarms.scheduledAlarms.single()
        // A restart forgets every alarm
        alarmManager.cancel(armed.operation)
        assertEquals(0, alarms.scheduledAlarms.size)

        // setPackage limits delivery to this app's receivers.
        context.sendBroadcast(Intent(Intent.ACTION_BOOT_COMPLETED).setPackage(context.packageName))
        waitFor { alarms.scheduledAlarms.isNotEmpty() }
        val again = alarms.scheduledAlarms.single()
        // An equal trigger time shows the boot path works out the same next dose as before.
        assertEquals(armed.triggerAtTime, again.triggerAtTime)
        assertEquals("com.mivonex.hemophilia.alarm", shadowOf(again.operation).savedIntent.action)
    }

    @Test
    fun aTimeZoneChangeRearmsOnlyWhenTheOffsetChanges() {
        signedUp()
        createWeeklyTreatment()
        workDone("SynchronizationWorker", ScheduleAlarmsWorker.UNIQUE_WORK_NAME) // the treatment screen's sync re-arms too
        val alarmManager = context.getSystemService(AlarmManager::class.java)
        val alarms = shadowOf(alarmManager)
        alarmManager.cancel(alarms.scheduledAlarms.single().operation)
        val zone = TimeZone.getTimeZone(AccountManager.getMainAccount(context)!!.timezone)
        val now = System.currentTimeMillis()

        // Another name for the same offset: nothing to move
        val same = TimeZone.getAvailableIDs(zone.getOffset(now)).first { it != zone.id && TimeZone.getTimeZone(it).getOffset(now) == zone.getOffset(now) }
        context.sendBroadcast(Intent(Intent.ACTION_TIMEZONE_CHANGED).putExtra("time-zone", same).setPackage(context.packageName))
        // A negative result gives nothing to wait for, so the test sleeps, drains the main looper,
        // and then checks that no scheduling work is pending and no alarm came back.
        Thread.sleep(2000)
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(WorkManager.getInstance(context).getWorkInfosForUniqueWork(ScheduleAlarmsWorker.UNIQUE_WORK_NAME).get().all { it.state.isFinished })
        assertEquals(0, alarms.scheduledAlarms.size)

        // Three hours away: the reminders are armed again
        val away = TimeZone.getAvailableIDs(zone.getOffset(now) + 3 * 3_600_000).first()
        context.sendBroadcast(Intent(Intent.ACTION_TIMEZONE_CHANGED).putExtra("time-zone", away).setPackage(context.packageName))
        waitFor { alarms.scheduledAlarms.size == 1 }
    }
}
