/*
 * Checks the three legal screens. Privacy and terms load pages under the test server's pages path,
 * and each shows its activity title in its bar text view. The regulatory text carries exactly one
 * clickable span, which starts a view of the manual. signedUp() runs first, as in the other screen
 * tests.
 */
package com.mivonex.hemophilia.ui.legal

import android.text.Spanned
import android.text.style.ClickableSpan
import android.webkit.WebView
import android.widget.TextView
import com.mivonex.hemophilia.R
import com.mivonex.hemophilia.TestServer
import com.mivonex.hemophilia.signedUp
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class LegalActivitiesTest {

    /** Privacy and terms show the pages the server's configuration names; the regulatory text links to the manual. */
    @Test
    fun legalScreensShowTheConfiguredPagesAndTheManual() {
        signedUp()
        // Both page URLs are expected under this prefix, built from the test server's base URL.
        val pages = "${TestServer.server.baseUrl()}/pages"
        val privacy = Robolectric.buildActivity(PrivacyActivity::class.java).setup().get()
        // The WebView shadow records the last URL handed to it, with no page actually fetched.
        assertEquals("$pages/privacy.html", shadowOf(privacy.findViewById<WebView>(R.id.webView)).lastLoadedUrl)
        val terms = Robolectric.buildActivity(TermsOfUseActivity::class.java).setup().get()
        assertEquals("$pages/terms.html", shadowOf(terms.findViewById<WebView>(R.id.webView)).lastLoadedUrl)
        // Each shows its title in the bar, beside the up arrow.
        for (page in listOf(privacy, terms)) assertEquals(page.title.toString(), page.findViewById<TextView>(R.id.textViewTermsTitle).text.toString())

        val regulatory = Robolectric.buildActivity(RegulatoryActivity::class.java).setup().get()
        val textView = regulatory.findViewById<TextView>(R.id.regulatory)
        val text = textView.text as Spanned
        // single() asserts there is only one link; calling onClick directly does what tapping the
        // span does.
        text.getSpans(0, text.length, ClickableSpan::class.java).single().onClick(textView)
        // The started intent's dataString must match this text exactly, including the unencoded
        // spaces.
        assertEquals("https://manuals.example/manuals/Patient User Manual.pdf", shadowOf(regulatory).nextStartedActivity.dataString)
    }
}
