/*
 * Checks the trust center's consent flow. The activity must load its page from the test server.
 * When the activity's WebViewClient is handed a link to that page with completed=true and
 * close=true, the trust center must be marked completed, FeedActivity must start with
 * FLAG_ACTIVITY_CLEAR_TOP, and the screen must finish.
 */
package com.mivonex.hemophilia.ui.trustcenter

import android.content.Intent
import android.net.Uri
import android.webkit.WebResourceRequest
import com.mivonex.hemophilia.TestServer
import com.mivonex.hemophilia.feed.activities.FeedActivity
import com.mivonex.hemophilia.newversion.app.di.provider.HiltEntryPoints
import com.mivonex.hemophilia.signedUp
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class TrustCenterActivityTest {

    /** The page the browser view follows when the user confirms and closes the trust center. */
    private fun link(url: String) = object : WebResourceRequest {
        override fun getUrl(): Uri = Uri.parse(url)
        override fun isForMainFrame() = true
        override fun isRedirect() = false
        override fun hasGesture() = true
        override fun getMethod() = "GET"
        override fun getRequestHeaders() = emptyMap<String, String>()
    }

    @Test
    fun confirmingPreferencesSavesConsentAndReturnsToTheFeed() {
        signedUp()
        val context = RuntimeEnvironment.getApplication()
        val activity = Robolectric.buildActivity(TrustCenterActivity::class.java, TrustCenterActivity.intent(context)).setup().get()
        val web = shadowOf(activity.binding.webview)
        val page = "${TestServer.server.baseUrl()}/pages/trust-center.html"
        // The expected address is built from the test server's base URL, so it must match the web
        // view's last loaded URL exactly.
        assertEquals(page, web.lastLoadedUrl)
        val preferences = HiltEntryPoints.getPreferencesManager(activity)
        // Reading the preference before the link is handled shows that handling the link is what
        // stores the consent.
        assertFalse(preferences.isTrustCenterCompleted())

        // The client is called directly rather than through loadUrl, so only the activity's
        // handling of the link is tested, with no page load.
        web.webViewClient.shouldOverrideUrlLoading(activity.binding.webview, link("$page?completed=true&close=true"))
        assertTrue(preferences.isTrustCenterCompleted())
        val feed = shadowOf(activity).nextStartedActivity
        assertEquals(FeedActivity::class.java.name, feed.component!!.className)
        // The flag is checked as a bit mask because the intent may carry other flags too.
        assertTrue(feed.flags and Intent.FLAG_ACTIVITY_CLEAR_TOP != 0)
        assertTrue(activity.isFinishing)
    }
}
