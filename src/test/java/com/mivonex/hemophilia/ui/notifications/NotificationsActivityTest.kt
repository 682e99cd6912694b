package com.mivonex.hemophilia.ui.notifications

import android.content.Context
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.mivonex.hemophilia.R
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

@RunWith(RobolectricTestRunner::class)
class NotificationsActivityTest {

    private val network get() = HiltEntryPoints.getNetworkDataSource(ApplicationProvider.getApplicationContext<Context>())

    @Test
    fun inboxShowsTheServersNotificationAndATapMarksItRead() {
        val account = signedUp()
        // The server writes a notification to the user when a refill is requested.
        runBlocking { network.requestFactorRefill(account.username, account.email, "Factor VIII").getOrThrow() }

        val activity = Robolectric.buildActivity(NotificationsActivity::class.java).setup().get()
        val recycler = activity.findViewById<RecyclerView>(R.id.recycler)
        waitFor { recycler.childCount == 1 }
        val row = recycler.getChildAt(0)
        assertEquals("Refill request sent", row.findViewById<TextView>(R.id.notificationText).text.toString())

        row.performClick()
        waitFor { runBlocking { network.getNotifications().getOrThrow().single().read } }
    }

    @Test
    fun switchingASettingOffSavesItOnTheServer() {
        signedUp()
        val activity = Robolectric.buildActivity(NotificationsSettingsActivity::class.java).setup().get()
        val container = activity.findViewById<ViewGroup>(R.id.container)
        waitFor { container.childCount == 5 }
        val messages = container.getChildAt(3)
        assertEquals(activity.getString(R.string.notification_setting_message_title),
            messages.findViewById<TextView>(R.id.title).text.toString())
        val switch = messages.findViewById<CompoundButton>(R.id.swEnable)
        assertTrue(switch.isChecked)

        switch.performClick()
        waitFor { runBlocking { !network.getNotificationsSettings().getOrThrow().notifyMessages } }
        assertTrue(runBlocking { network.getNotificationsSettings().getOrThrow().notifyMedicationReminder })
    }
}
