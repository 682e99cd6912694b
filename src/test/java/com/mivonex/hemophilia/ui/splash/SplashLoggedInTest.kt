/*
 * With a stored session from signedUp, the splash screen must move on to the feed in under 7000 ms
 * of looper time. The feed built from that intent must not finish during setup.
 */
package com.mivonex.hemophilia.ui.splash

import android.os.SystemClock
import com.mivonex.hemophilia.feed.activities.FeedActivity
import com.mivonex.hemophilia.signedUp
import com.mivonex.hemophilia.waitFor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class SplashLoggedInTest {

    @Test
    fun storedSessionStartsOnTheFeed() {
        signedUp()

        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        // SystemClock is the clock Robolectric's main looper advances, so this difference counts
        // looper time rather than wall time.
        val shown = SystemClock.uptimeMillis()
        waitFor { shadowOf(splash).peekNextStartedActivity() != null }
        // The app's start work finished and moved on, not the 7 s fallback timer.
        assertTrue(SystemClock.uptimeMillis() - shown < 7000)
        val next = shadowOf(splash).nextStartedActivity
        assertEquals(FeedActivity::class.java.name, next.component!!.className)

        // The feed is built from the splash's own intent, so any extras the splash set are passed
        // along.
        val feed = Robolectric.buildActivity(FeedActivity::class.java, next).setup().get()
        assertFalse(feed.isFinishing)
    }
}
