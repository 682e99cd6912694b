/*
 * Walks the settings screen's rows with one signed-up account, tapping each and inspecting the
 * intent it starts without running the target. open clicks a view by id and takes the next started
 * intent, so each call pairs one click with its own intent. Screen rows are checked by component
 * class and link rows by their data. The share and feedback rows are checked by the intent wrapped
 * in EXTRA_INTENT.
 */
package com.mivonex.hemophilia.ui.settings

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import com.mivonex.hemophilia.R
import com.mivonex.hemophilia.newversion.app.di.provider.HiltEntryPoints
import com.mivonex.hemophilia.signedUp
import com.mivonex.hemophilia.ui.account.EditAccountNewActivity
import com.mivonex.hemophilia.ui.legal.PrivacyActivity
import com.mivonex.hemophilia.ui.legal.RegulatoryActivity
import com.mivonex.hemophilia.ui.legal.TermsOfUseActivity
import com.mivonex.hemophilia.ui.notifications.NotificationsSettingsActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class SettingsActivityTest {

    /** Each row of the settings hub (the account rows, reminders, legal texts) opens its screen, or hands the app's link or message to another app. */
    @Test
    fun rowsOpenTheirScreensAndShareRateAndFeedback() {
        val account = signedUp()
        val settings = Robolectric.buildActivity(SettingsActivity::class.java).setup().get()
        // nextStartedActivity removes the intent it returns, so each call sees only its own row's
        // intent. If the click started nothing it returns null, which fails on the property access
        // that follows.
        fun open(id: Int): Intent {
            settings.findViewById<View>(id).performClick()
            return shadowOf(settings).nextStartedActivity
        }

        val accounts = settings.findViewById<ViewGroup>(R.id.activity_settings_accounts)
        // The first account row is the signed-up account and opens its edit screen.
        accounts.getChildAt(0).performClick()
        assertEquals(EditAccountNewActivity::class.java.name, shadowOf(settings).nextStartedActivity.component!!.className)
        assertEquals(NotificationsSettingsActivity::class.java.name, open(R.id.reminders).component!!.className)
        assertEquals(PrivacyActivity::class.java.name, open(R.id.privacy).component!!.className)
        assertEquals(TermsOfUseActivity::class.java.name, open(R.id.terms).component!!.className)
        assertEquals(RegulatoryActivity::class.java.name, open(R.id.regulatory).component!!.className)
        // The FAQ row's data is the support link from a string resource. The review row's data is
        // the store page for the app's package.
        assertEquals(settings.getString(R.string.support_url), open(R.id.faq).dataString)
        assertEquals("market://details?id=com.mivonex.hemophilia", open(R.id.write_review).dataString)

        // Share and feedback start a chooser. The send intent itself is the EXTRA_INTENT extra,
        // and !! fails the test if it is missing.
        val share = open(R.id.share).getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, share.action)
        // The shared text is the recommendation string, a space, then a download link whose
        // inviting parameter is the user's username.
        assertEquals("${settings.getString(R.string.share_recommendation_text)} https://download.example/download?inviting=${account.username}",
            share.getStringExtra(Intent.EXTRA_TEXT))

        val feedback = open(R.id.feedback).getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        // The feedback address comes from the dynamic configuration stored in preferences, and it
        // must be the only recipient.
        val config = HiltEntryPoints.getPreferencesManager(settings).getDynamicConfigResponse()!!
        assertEquals(listOf(config.feedback_email), feedback.getStringArrayExtra(Intent.EXTRA_EMAIL)!!.toList())
        assertEquals(settings.getString(R.string.email_feedback_subject), feedback.getStringExtra(Intent.EXTRA_SUBJECT))
    }
}
