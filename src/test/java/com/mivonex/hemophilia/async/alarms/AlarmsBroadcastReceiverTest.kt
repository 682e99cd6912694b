/*
 * Runs a dose reminder from start to finish. A signed-up user with a weekly treatment has one
 * alarm armed, and the test fires it through the shadow AlarmManager. It then checks where the
 * notification and its two actions lead, and that the next dose is armed. It also checks that
 * "Later" snoozes for one hour, and that logging the dose from the snoozed reminder clears the
 * notification.
 */
package com.mivonex.hemophilia.async.alarms

import android.app.AlarmManager
import android.app.NotificationManager
import android.content.Context
import androidx.test.core.app.ApplicationProvider
import com.mivonex.hemophilia.signedUp
import com.mivonex.hemophilia.ui.alarms.AlarmLandingActivity
import com.mivonex.hemophilia.ui.infusion.EditInfusionActivity
import com.mivonex.hemophilia.ui.treatment.createWeeklyTreatment
import com.mivonex.hemophilia.waitFor
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class AlarmsBroadcastReceiverTest {

    private val context: Context = ApplicationProvider.getApplicationContext()

    @Test
    fun doseReminderShowsItsNotificationAndArmsTheNextOne() {
        signedUp()
        createWeeklyTreatment()
        val alarms = shadowOf(context.getSystemService(AlarmManager::class.java))
        // single() fails unless the treatment armed exactly one alarm.
        alarms.fireAlarm(alarms.scheduledAlarms.single())

        val notifications = shadowOf(context.getSystemService(NotificationManager::class.java))
        waitFor { notifications.allNotifications.isNotEmpty() }
        val reminder = notifications.allNotifications.single()
        // The content intent opens the landing activity. Action 0 opens the infusion editor and
        // action 1 broadcasts the later action.
        assertEquals(AlarmLandingActivity::class.java.name, shadowOf(reminder.contentIntent).savedIntent.component!!.className)
        assertEquals(EditInfusionActivity::class.java.name, shadowOf(reminder.actions[0].actionIntent).savedIntent.component!!.className)
        assertEquals("com.mivonex.hemophilia.alarmLater", shadowOf(reminder.actions[1].actionIntent).savedIntent.action)
        // The test waits until exactly one alarm stands, the regular dose alarm for the next dose.
        waitFor { alarms.scheduledAlarms.size == 1 }
        assertEquals("com.mivonex.hemophilia.alarm", shadowOf(alarms.scheduledAlarms.single().operation).savedIntent.action)

        // "Later" takes the notification away and snoozes the reminder for an hour
        reminder.actions[1].actionIntent.send()
        waitFor { notifications.allNotifications.isEmpty() }
        // Two alarms are expected here: the next dose and the snooze.
        waitFor { alarms.scheduledAlarms.size == 2 }
        val snooze = alarms.scheduledAlarms.single { shadowOf(it.operation).savedIntent.action == "com.mivonex.hemophilia.alarmSnoozed" }
        // The snooze is set a moment before now is read here, so a 60 s tolerance covers the gap
        // around the 3,600,000 ms hour.
        assertEquals(System.currentTimeMillis() + 3_600_000.0, snooze.triggerAtTime.toDouble(), 60_000.0)

        // The snoozed reminder comes back; logging the dose from it takes the notification away.
        alarms.fireAlarm(snooze)
        waitFor { notifications.allNotifications.isNotEmpty() }
        val log = shadowOf(notifications.allNotifications.single().actions[0].actionIntent).savedIntent
        // Building the editor from the notification's own intent acts as tapping "log". setup runs
        // it through create, start and resume.
        Robolectric.buildActivity(EditInfusionActivity::class.java, log).setup()
        waitFor { notifications.allNotifications.isEmpty() }
    }
}
