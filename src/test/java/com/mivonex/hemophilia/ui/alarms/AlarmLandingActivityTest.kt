/*
 * Checks the screen that a reminder notification opens: the options it lists for a weekly
 * treatment's alarm, and what it does without a signed-in user. reminderTapped fires the one
 * scheduled alarm and returns the intent its notification would launch, so the landing activity is
 * built just as a tap on the notification would start it. tapOption finds an option by its text
 * and clicks the nearest view that has a listener. Each landing screen fills its option container
 * asynchronously, so the tests wait for four children before tapping.
 */
package com.mivonex.hemophilia.ui.alarms

import android.app.AlarmManager
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import androidx.test.core.app.ApplicationProvider
import com.mivonex.hemophilia.R
import com.mivonex.hemophilia.signedUp
import com.mivonex.hemophilia.ui.feed.TrayOptionType
import com.mivonex.hemophilia.ui.infusion.EditInfusionActivity
import com.mivonex.hemophilia.ui.login.LoginActivity
import com.mivonex.hemophilia.ui.treatment.createWeeklyTreatment
import com.mivonex.hemophilia.waitFor
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class AlarmLandingActivityTest {

    private val context: Context = ApplicationProvider.getApplicationContext()

    /** Taps the option that shows [text], as a finger on its row would. */
    private fun ViewGroup.tapOption(text: String) {
        val found = ArrayList<View>()
        findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT)
        // single() throws unless exactly one view shows the text, so a missing or repeated option
        // fails the test here.
        var view: View = found.single()
        // Climbs from the text view through its parents until one has a click listener, so the
        // click lands where a finger on the row would.
        while (!view.hasOnClickListeners()) view = view.parent as View
        view.performClick()
    }

    /** The intent of the due reminder's notification, once its alarm has fired. */
    private fun reminderTapped(): Intent {
        val alarms = shadowOf(context.getSystemService(AlarmManager::class.java))
        alarms.fireAlarm(alarms.scheduledAlarms.single())
        val notifications = shadowOf(context.getSystemService(NotificationManager::class.java))
        waitFor { notifications.allNotifications.isNotEmpty() }
        // The PendingIntent's saved intent is the intent the notification would launch.
        return shadowOf(notifications.allNotifications.single().contentIntent).savedIntent
    }

    @Test
    fun landingLogsTheDueDoseOrSnoozesIt() {
        signedUp()
        val treatmentId = createWeeklyTreatment().createTreatment.value!!.getOrThrow()!!.localId
        val tapped = reminderTapped()

        val landing = Robolectric.buildActivity(AlarmLandingActivity::class.java, tapped).setup().get()
        val options = landing.findViewById<ViewGroup>(R.id.container)
        waitFor { options.childCount == 4 }
        // The first option is the due treatment
        options.tapOption("Factor VIII")
        val log = shadowOf(landing).nextStartedActivity
        assertEquals(EditInfusionActivity::class.java.name, log.component!!.className)
        assertEquals(treatmentId, log.getLongExtra("KEY_TREATMENT_ID", -1))

        // A second landing is built from the same tapped intent, because the first one has already
        // been used to start the infusion form.
        val again = Robolectric.buildActivity(AlarmLandingActivity::class.java, tapped).setup().get()
        val alarms = shadowOf(context.getSystemService(AlarmManager::class.java))
        waitFor { again.findViewById<ViewGroup>(R.id.container).childCount == 4 }
        again.findViewById<ViewGroup>(R.id.container).tapOption(TrayOptionType.LATER.title)
        // Snoozing schedules a new alarm whose PendingIntent carries the snoozed action, and the
        // reminder's notification is then removed.
        waitFor { alarms.scheduledAlarms.any { shadowOf(it.operation).savedIntent.action == "com.mivonex.hemophilia.alarmSnoozed" } }
        waitFor { shadowOf(context.getSystemService(NotificationManager::class.java)).allNotifications.isEmpty() }
    }

    @Test
    fun landingWithoutASignedInUserGoesToLogin() {
        // No signedUp() here, so no user is signed in when the landing opens for alarm 1.
        val landing = Robolectric.buildActivity(AlarmLandingActivity::class.java, AlarmLandingActivity.intent(context, 1)
            .putExtra(AlarmLandingActivity.EXTRA_ALARM_FREQUENCY, "days_of_week")).setup().get()
        assertEquals(LoginActivity::class.java.name, shadowOf(landing).nextStartedActivity.component!!.className)
    }
}
