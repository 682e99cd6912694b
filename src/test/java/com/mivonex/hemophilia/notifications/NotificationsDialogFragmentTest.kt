/*
 * Opens the feed as a signed-up user, with the notification permission's rationale flagged as
 * needed. It checks when the explanation sheet appears and that the sheet's positive button asks
 * the system for POST_NOTIFICATIONS.
 */
package com.mivonex.hemophilia.notifications

import android.Manifest
import android.view.View
import com.mivonex.hemophilia.R
import com.mivonex.hemophilia.feed.activities.FeedActivity
import com.mivonex.hemophilia.signedUp
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class NotificationsDialogFragmentTest {

    /** Three seconds after the feed opens, the rationale sheet explains the prompt; "allow" asks the system. */
    @Test
    fun feedExplainsThenAsksForNotificationPermission() {
        signedUp()
        val feed = Robolectric.buildActivity(FeedActivity::class.java).setup().get()
        shadowOf(feed.packageManager).setShouldShowRequestPermissionRationale(Manifest.permission.POST_NOTIFICATIONS, true)
        // At two seconds the sheet must not be there yet, and one more second must bring it, so
        // the check pins the delay between those two points.
        shadowOf(feed.mainLooper).idleFor(Duration.ofSeconds(2))
        assertNull(feed.supportFragmentManager.findFragmentByTag("NotificationsDialogFragment"))
        shadowOf(feed.mainLooper).idleFor(Duration.ofSeconds(1))

        // The cast fails the test if a different fragment holds that tag.
        val sheet = feed.supportFragmentManager.findFragmentByTag("NotificationsDialogFragment") as NotificationsDialogFragment
        sheet.requireView().findViewById<View>(R.id.dialog_action_positive).performClick()
        assertEquals(listOf(Manifest.permission.POST_NOTIFICATIONS), shadowOf(feed).lastRequestedPermission.requestedPermissions.toList())
    }
}
