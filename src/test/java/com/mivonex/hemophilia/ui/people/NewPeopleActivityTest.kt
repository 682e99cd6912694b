/*
 * Exercises the people screen in four tests: search by e-mail and open a profile, a shared contact
 * whose request is declined, saving and dialing an emergency number, and connecting monitoring
 * from onboarding. Rows are located with findText, and clickable is applied to the found text to
 * get the view that is clicked. Server state is read through the network data source and polled
 * with waitFor, since the app writes asynchronously. In the onboarding test, the profile's result
 * code is fed back with receiveResult, which is what makes the people screen finish with its own
 * result.
 */
package com.mivonex.hemophilia.ui.people

import com.mivonex.hemophilia.clickable
import android.content.Context
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.EditText
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import androidx.test.core.app.ApplicationProvider
import com.mivonex.hemophilia.R
import com.mivonex.hemophilia.model.greendao.Contact
import com.mivonex.hemophilia.newversion.app.di.provider.HiltEntryPoints
import com.mivonex.hemophilia.signedUp
import com.mivonex.hemophilia.waitFor
import com.mivonex.hemophilia.workDone
import kotlinx.coroutines.job
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class NewPeopleActivityTest {

    private val context = ApplicationProvider.getApplicationContext<Context>()
    private val network get() = HiltEntryPoints.getNetworkDataSource(context)

    @Test
    fun searchByEmailOpensThatPersonsProfile() {
        val bea = signedUp("Bea")
        signedUp("Ana")

        val people = Robolectric.buildActivity(NewPeopleActivity::class.java).setup().get()
        people.binding.peopleSearch.setText(bea.email)
        // The search result shows up asynchronously, so the name is waited for rather than read at
        // once.
        waitFor { findText(people.binding.peopleRv, "Bea Lopez") != null }
        clickable(findText(people.binding.peopleRv, "Bea Lopez")!!).performClick()

        val next = shadowOf(people).nextStartedActivity
        assertEquals(ProfileActivity::class.java.name, next.component!!.className)
        val profile = Robolectric.buildActivity(ProfileActivity::class.java, next).setup().get()
        // Waiting for the profile's username keeps the name from being read before the profile has
        // loaded.
        waitFor { profile.username == bea.username }
        // removeSurrounding strips the question prefix plus a space and the trailing period, but
        // only when both are there; otherwise the text is unchanged and the assertion fails.
        assertEquals("Bea Lopez", profile.findViewById<TextView>(R.id.profile_name).text.toString().removeSurrounding(
            profile.getString(R.string.userstage_appointment_question_in_title) + " ", "."))
    }

    @Test
    fun sharedContactIsListedAndItsRequestCanBeDeclinedFromTheProfile() {
        val bea = signedUp("Bea")
        val ana = signedUp("Ana")
        // The contact is added from the second account's side toward the first, while the second
        // account is active.
        runBlocking { network.addContact(Contact().apply { username = bea.username; myUsername = ana.username }).getOrThrow() }

        val people = Robolectric.buildActivity(NewPeopleActivity::class.java).setup().get()
        waitFor { findText(people.binding.peopleRv, "Bea Lopez") != null }
        // Child 0 is taken as the shared contact's row.
        val row = people.binding.peopleRv.getChildAt(0)
        row.findViewById<View>(R.id.learn_more).performClick()
        val help = shadowOf(people).nextStartedActivity
        assertEquals(HowMonitoringWorksActivity::class.java.name, help.component!!.className)
        val howItWorks = Robolectric.buildActivity(HowMonitoringWorksActivity::class.java, help).setup().get()
        assertEquals(howItWorks.getString(R.string.activity_how_monitoring_works_head),
            howItWorks.findViewById<TextView>(R.id.activity_how_monitoring_works_tv_head).text.toString())

        // The request view opens the profile, where the pending section must be visible.
        row.findViewById<View>(R.id.request_view).performClick()
        val request = shadowOf(people).nextStartedActivity
        val profile = Robolectric.buildActivity(ProfileActivity::class.java, request).setup().get()
        assertEquals(View.VISIBLE, profile.findViewById<View>(R.id.pending_container).visibility)
        profile.findViewById<View>(R.id.reject_pending).performClick()
        // After the decline, the second account's contacts must hold no entry for the first with
        // myPhi set.
        waitFor { runBlocking { network.getContacts(ana.username).getOrThrow() }.none { it.username == bea.username && it.myPhi } }
    }

    @Test
    fun emergencyNumberIsSavedThenTheBarDialsIt() {
        val ana = signedUp()
        val people = Robolectric.buildActivity(NewPeopleActivity::class.java).setup().get()
        val bar = people.binding.activityPeopleLayoutBottom.viewBottomLayoutVisibleMainLayout
        // The first tap on the bar, with no number saved yet, brings up the emergency-number form.
        bar.performClick()
        // The spaces test trimming: " 112 " must be stored as "112".
        people.findViewById<EditText>(R.id.et_emergency_number).setText(" 112 ")
        people.findViewById<View>(R.id.accept).performClick()
        waitFor { runBlocking { network.getAccount(ana.username).getOrThrow() }.emergencyNumber == "112" }
        // Once a number is saved, the bar's title shows the emergency-number label.
        assertEquals(people.getString(R.string.emergency_number), people.binding.activityPeopleLayoutBottom.viewBottomLayoutVisibleTvTitle.text.toString())

        // The second tap, now that a number exists, dials it instead of opening the form.
        bar.performClick()
        val dial = shadowOf(people).nextStartedActivity
        assertEquals(Intent.ACTION_DIAL, dial.action)
        // ACTION_DIAL with a tel: URI only fills the dialer; it does not place the call.
        assertEquals("tel:112", dial.data.toString())
    }

    @Test
    fun careCentreConnectedFromOnboardingIsReportedBackToTheWizard() {
        val bea = signedUp("Bea")
        val ana = signedUp("Ana")
        val people = Robolectric.buildActivity(NewPeopleActivity::class.java, NewPeopleActivity.intentFromOnboarding(context)).setup().get()
        workDone() // the screen's sync
        people.binding.peopleSearch.setText(bea.email)
        waitFor { findText(people.binding.peopleRv, "Bea Lopez") != null }
        // Search and click work as in the first test, but here the screen was opened from
        // onboarding.
        clickable(findText(people.binding.peopleRv, "Bea Lopez")!!).performClick()

        // In this mode the profile is started for a result, so its intent comes from
        // nextStartedActivityForResult.
        val request = shadowOf(people).nextStartedActivityForResult.intent
        val profile = Robolectric.buildActivity(ProfileActivity::class.java, request).setup().get()
        // The profile opened from a search result refreshes its contact from the server; that answer comes in first.
        val contacts = ViewModelProvider(profile)[ContactsViewModel::class.java]
        // No child jobs left in the view model's scope means the contact refresh has finished, so
        // it cannot overwrite the monitoring change made next.
        waitFor { profile.username == bea.username && contacts.viewModelScope.coroutineContext.job.children.none() }
        profile.findViewById<CompoundButton>(R.id.profile_monitoring).performClick()
        // The monitoring switch asks for confirmation, and the dialog's positive button sends it.
        profile.findViewById<View>(R.id.dialogAllowMonitoringTvPositive).performClick()
        waitFor { runBlocking { network.getContacts(ana.username).getOrThrow() }.any { it.username == bea.username && it.myPhi } }
        workDone()
        // The profile is finished so that the result code it set can be read through its shadow.
        profile.finish()

        // The people screen gets the profile's code as if the started activity had returned; it
        // must then finish with RESULT_HTC_CONNECTED.
        shadowOf(people).receiveResult(request, shadowOf(profile).resultCode, null)
        assertTrue(people.isFinishing)
        assertEquals(NewPeopleActivity.RESULT_HTC_CONNECTED, shadowOf(people).resultCode)
    }

    /**
     * Depth-first search for a shown TextView whose text contains the target. Children are visited
     * last to first, so the last matching view in layout order is returned, and hidden matches are
     * skipped.
     */
    private fun findText(view: View, text: String): TextView? {
        if (view is TextView && view.text.toString().contains(text) && view.isShown) return view
        if (view is ViewGroup) for (i in view.childCount - 1 downTo 0) findText(view.getChildAt(i), text)?.let { return it }
        return null
    }
}
