/*
 * Robolectric tests of ProfileActivity, the screen that shows another account's profile, run
 * against the test server with several freshly signed-up accounts. The account signed up last is
 * the one logged in, so the profiles opened belong to earlier accounts. profileOf builds the
 * screen and waits until ContactsViewModel has no running coroutines, meaning its server refresh
 * is done. The tests then tap the monitoring switch and its dialogs, swap intents through the
 * controller, toggle connectivity, or change contacts through the network data source, and check
 * the screen or the server.
 */
package com.mivonex.hemophilia.ui.people

import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.Uri
import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.View
import android.widget.CompoundButton
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import androidx.test.core.app.ApplicationProvider
import com.mivonex.hemophilia.R
import com.mivonex.hemophilia.model.greendao.Contact
import com.mivonex.hemophilia.newversion.app.di.provider.HiltEntryPoints
import com.mivonex.hemophilia.online
import com.mivonex.hemophilia.signedUp
import com.mivonex.hemophilia.waitFor
import kotlinx.coroutines.job
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowNetworkCapabilities

@RunWith(RobolectricTestRunner::class)
class ProfileActivityTest {

    private val context = ApplicationProvider.getApplicationContext<Context>()
    /**
     * Looked up on each use, after the sign-ups a test makes, rather than once when the test
     * object is built.
     */
    private val network get() = HiltEntryPoints.getNetworkDataSource(context)

    @Test
    fun allowingThenStoppingMonitoringChangesWhoMayReadMyRecords() {
        val bea = signedUp("Bea")
        val ana = signedUp("Ana")
        // True when Ana's contact list on the server has Bea with myPhi set, so the switch's
        // effect is checked on the server, not on the screen.
        fun beaMonitorsAna() = runBlocking { network.getContacts(ana.username).getOrThrow() }
            .any { it.username == bea.username && it.myPhi }

        val profile = profileOf(bea.username).get()
        val switch = profile.findViewById<CompoundButton>(R.id.profile_monitoring)

        switch.performClick()
        // Turning the switch on opens the allow dialog, and its positive button confirms.
        profile.findViewById<View>(R.id.dialogAllowMonitoringTvPositive).performClick()
        waitFor { beaMonitorsAna() }

        switch.performClick()
        // Turning it off asks for confirmation through a different dialog.
        profile.findViewById<View>(R.id.dialog_button_confirm).performClick()
        waitFor { !beaMonitorsAna() }
    }

    /** The profile of [username], once its refresh from the server has come in. */
    private fun profileOf(username: String): ActivityController<ProfileActivity> {
        val controller = Robolectric.buildActivity(ProfileActivity::class.java,
            ProfileActivity.createProfileIntent(context, username)).setup()
        val contacts = ViewModelProvider(controller.get())[ContactsViewModel::class.java]
        // Ready when the activity shows the wanted username and no child job of the view model's
        // scope is still running, meaning the refresh launched there has finished.
        waitFor { controller.get().username == username && contacts.viewModelScope.coroutineContext.job.children.none() }
        return controller
    }

    @Test
    fun aProfileBroughtBackForAnotherContactShowsThatContact() {
        val bea = signedUp("Bea")
        val cai = signedUp("Cai")
        signedUp("Ana")
        val controller = profileOf(bea.username)

        // Cai's profile opened from a message link while Bea's is still in the task: that screen comes back.
        controller.pause().newIntent(ProfileActivity.createProfileIntent(context, cai.username)).resume()
        // The same activity instance must switch to Cai's profile from the new intent.
        waitFor { controller.get().username == cai.username }
    }

    @Test
    fun afterReadingHowMonitoringWorksFromTheAllowDialogTheSwitchAsksAgain() {
        val bea = signedUp("Bea")
        signedUp("Ana")
        val controller = profileOf(bea.username)
        val profile = controller.get()
        val switch = profile.findViewById<CompoundButton>(R.id.profile_monitoring)

        switch.performClick()
        val text = profile.findViewById<TextView>(R.id.dialogAllowMonitoringTvText)
        (text.text as Spanned).getSpans(0, text.length(), ClickableSpan::class.java).single().onClick(text)
        // The link's span starts HowMonitoringWorksActivity; the check reads the component of the
        // next started intent.
        assertEquals(HowMonitoringWorksActivity::class.java.name, shadowOf(profile).nextStartedActivity.component!!.className)
        // Pausing and then resuming stands for coming back from that screen.
        controller.pause().resume()
        // Allowing while offline only says so; back online, the switch opens the allow dialog again.
        val manager = context.getSystemService(ConnectivityManager::class.java)
        // A capabilities object with no capability at all makes the device count as offline.
        shadowOf(manager).setNetworkCapabilities(manager.activeNetwork, ShadowNetworkCapabilities.newInstance())
        profile.findViewById<View>(R.id.dialogAllowMonitoringTvPositive).performClick()
        // Waits until the allow dialog is gone after the offline attempt.
        waitFor { profile.findViewById<View>(R.id.dialogAllowMonitoringTvPositive) == null }
        online()
        switch.performClick()
        // Back online, a second tap must open the allow dialog again.
        assertNotNull(profile.findViewById<View>(R.id.dialogAllowMonitoringTvPositive))
    }

    @Test
    fun aProfileLinkWithoutAnIdClosesTheScreen() {
        signedUp("Ana")
        val link = Intent(context, ProfileActivity::class.java).setData(Uri.parse("com.mivonex.app://people/profile"))
        // Only create is run: the screen must already be finishing during onCreate when the link
        // carries no profile id.
        assertTrue(Robolectric.buildActivity(ProfileActivity::class.java, link).create().get().isFinishing)
    }

    @Test
    fun comingBackToTheProfileOpensNoDialogByItself() {
        val bea = signedUp("Bea")
        signedUp("Ana")
        val controller = profileOf(bea.username)

        controller.get().findViewById<CompoundButton>(R.id.profile_monitoring).performClick()
        // A notification opened over the allow dialog, then back.
        controller.pause().resume()
        // The confirm dialog must not appear on its own after the pause and resume.
        assertNull(controller.get().findViewById<View>(R.id.dialog_button_confirm))
    }

    @Test
    fun whenTheContactAcceptsThePendingBannerGoes() {
        val bea = signedUp("Bea")
        val ana = signedUp("Ana")
        // Ana, who is logged in, adds Bea as a contact; the server then shows the request as
        // pending, which the banner reflects.
        runBlocking { network.addContact(Contact().apply { username = bea.username; myUsername = ana.username }).getOrThrow() }
        val profile = profileOf(bea.username).get()
        val pending = profile.findViewById<View>(R.id.pending_container)
        assertEquals(View.VISIBLE, pending.visibility)

        // Bea accepts on her own phone; then the screen refreshes her from the server.
        val preferences = HiltEntryPoints.getPreferencesManager(context)
        // Ana's token is kept so the app can switch to Bea's session and back.
        val anasToken = preferences.getAuthToken()
        // Logs Bea in through the network data source and saves her token, so the next call goes
        // out as Bea.
        preferences.saveAuthToken(runBlocking { network.login(bea.username, "Secret-pass1") }.getOrThrow().authToken)
        runBlocking { network.addContact(Contact().apply { username = ana.username; myUsername = bea.username }).getOrThrow() }
        preferences.saveAuthToken(anasToken)
        // Asks the screen's view model to fetch Bea again, the step that brings the server's
        // accepted state to Ana's screen.
        ViewModelProvider(profile)[ContactsViewModel::class.java].getAndRefreshContact(bea.username, true)
        // Now in her team: the message button shows, the pending banner goes.
        waitFor { profile.findViewById<View>(R.id.profile_send_message).visibility == View.VISIBLE }
        assertEquals(View.GONE, pending.visibility)
    }
}
