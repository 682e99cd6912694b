/*
 * Covers the notifications inbox and its settings screen against the test server. The first test
 * has the server create a notification through a refill request. It then clicks the feed's bell
 * until an intent for NotificationsActivity appears, opens the inbox from that intent and checks
 * that tapping the row marks it read on the server. The second test finds the messages row among
 * the five settings rows, turns its switch off and checks the server's flags.
 */
package com.mivonex.hemophilia.ui.notifications

import android.content.Context
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.mivonex.hemophilia.R
import com.mivonex.hemophilia.feed.activities.FeedActivity
import com.mivonex.hemophilia.newversion.app.di.provider.HiltEntryPoints
import com.mivonex.hemophilia.signedUp
import com.mivonex.hemophilia.waitFor
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class NotificationsActivityTest {

    /**
     * Being a getter, it looks the data source up from the application context on each use.
     */
    private val network get() = HiltEntryPoints.getNetworkDataSource(ApplicationProvider.getApplicationContext<Context>())

    @Test
    fun inboxShowsTheServersNotificationAndATapMarksItRead() {
        val account = signedUp()
        // The server writes a notification to the user when a refill is requested.
        runBlocking { network.requestFactorRefill(account.username, account.email, "Factor VIII").getOrThrow() }

        // The feed's bell opens the inbox once it knows of unread notifications.
        val feed = Robolectric.buildActivity(FeedActivity::class.java).setup().get()
        var opened: Intent? = null
        // Each attempt clicks the bell again and then drains every started intent, keeping the
        // first one aimed at NotificationsActivity. generateSequence stops at the first null, so
        // the recorded list is emptied on each round.
        waitFor {
            feed.findViewById<View>(R.id.action_notifications)?.performClick()
            opened = generateSequence { shadowOf(feed).nextStartedActivity }
                .firstOrNull { it.component?.className == NotificationsActivity::class.java.name }
            opened != null
        }
        val activity = Robolectric.buildActivity(NotificationsActivity::class.java, opened).setup().get()
        val recycler = activity.findViewById<RecyclerView>(R.id.recycler)
        waitFor { recycler.childCount == 1 }
        val row = recycler.getChildAt(0)
        assertEquals("Refill request sent", row.findViewById<TextView>(R.id.notificationText).text.toString())

        row.performClick()
        // The read state is checked on the server, not in the row's looks.
        waitFor { runBlocking { network.getNotifications().getOrThrow().single().read } }
        // The up arrow of its bar closes it.
        shadowOf(activity).clickMenuItem(android.R.id.home)
        assertTrue(activity.isFinishing)
    }

    @Test
    fun switchingASettingOffSavesItOnTheServer() {
        signedUp()
        val activity = Robolectric.buildActivity(NotificationsSettingsActivity::class.java).setup().get()
        val container = activity.findViewById<ViewGroup>(R.id.container)
        // Five rows are expected; index 3 is the messages setting, which the title check below
        // confirms.
        waitFor { container.childCount == 5 }
        val messages = container.getChildAt(3)
        assertEquals(activity.getString(R.string.notification_setting_message_title),
            messages.findViewById<TextView>(R.id.title).text.toString())
        val switch = messages.findViewById<CompoundButton>(R.id.swEnable)
        // A new account starts with message notifications on.
        assertTrue(switch.isChecked)

        switch.performClick()
        waitFor { runBlocking { !network.getNotificationsSettings().getOrThrow().notifyMessages } }
        // The medication reminder flag staying true shows that turning one switch off left the
        // other settings alone.
        assertTrue(runBlocking { network.getNotificationsSettings().getOrThrow().notifyMedicationReminder })
    }
}
