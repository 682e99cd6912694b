/*
 * Drives the account editing screen under Robolectric against a freshly signed-up account,
 * checking what ends up on the server, in the local database and in the preferences. Each test
 * opens the screen through openEditAccount, taps views by id as a user would, then waits for the
 * asynchronous outcome before asserting. pickYearAndSave pairs the year dialog with the final
 * save, so every year it types is followed by a save attempt. Deleting the account is checked end
 * to end, down to the old credentials being refused at login.
 */
package com.mivonex.hemophilia.ui.account

import com.mivonex.hemophilia.findText
import com.mivonex.hemophilia.clickable
import android.app.Activity
import android.app.AlertDialog
import android.content.DialogInterface
import android.view.View
import android.view.ViewGroup
import android.widget.CheckedTextView
import android.widget.EditText
import android.widget.TextView
import com.mivonex.hemophilia.R
import com.mivonex.hemophilia.newversion.app.di.provider.HiltEntryPoints
import com.mivonex.hemophilia.newversion.data.exception.ApiUnauthorizedException
import com.mivonex.hemophilia.firebaseStarted
import com.mivonex.hemophilia.signedUp
import com.mivonex.hemophilia.ui.login.LoginActivity
import com.mivonex.hemophilia.utils.AccountUtils
import com.mivonex.hemophilia.waitFor
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class EditAccountTest {

    /**
     * Builds the screen from its own intent for the given username; setup() takes it through
     * create, start and resume, so its views can be found at once.
     */
    private fun openEditAccount(username: String): EditAccountNewActivity =
        Robolectric.buildActivity(EditAccountNewActivity::class.java,
            EditAccountNewActivity.intent(RuntimeEnvironment.getApplication(), username)).setup().get()

    /**
     * Opens the year row, types the year into the dialog's input, confirms it with the positive
     * button and then taps save; save is pressed even when the year will be refused.
     */
    private fun EditAccountNewActivity.pickYearAndSave(year: String) {
        findViewById<View>(R.id.settings_item_year).performClick()
        findViewById<EditText>(R.id.year_input).setText(year)
        findViewById<View>(R.id.pos_button).performClick()
        findViewById<View>(R.id.bt_save).performClick()
    }

    @Test
    fun editedProfileIsSavedOnTheServerAndTheDevice() {
        val account = signedUp()
        val edit = openEditAccount(account.username)

        // A year of birth out of range is refused with its message, and nothing is saved.
        edit.pickYearAndSave("1900")
        // The refusal shows as a Material snackbar, which is looked up from the window's decor
        // view rather than from the activity layout.
        waitFor { edit.window.decorView.findViewById<TextView>(com.google.android.material.R.id.snackbar_text) != null }
        val message = edit.window.decorView.findViewById<TextView>(com.google.android.material.R.id.snackbar_text)
        assertEquals(edit.getString(R.string.invalid_year_of_birth, 1900), message.text.toString())
        // The screen is still open, so the refused year stopped the save.
        assertFalse(edit.isFinishing)

        // Gender, inhibitors and community are picked by tapping a row of their lists.
        for ((row, choice) in listOf(R.id.settings_item_gender to "Female", R.id.settings_inhibitors to "Yes",
                R.id.settings_item_community to "Hemophilia A (severe)")) {
            // Each row opens a list; the test waits for the choice's text to appear and taps the
            // view that clickable returns for it.
            edit.findViewById<View>(row).performClick()
            waitFor { findText(edit.window.decorView, choice) != null }
            clickable(findText(edit.window.decorView, choice)!!).performClick()
        }
        edit.pickYearAndSave("1985")
        waitFor { edit.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(edit).resultCode)
        val onServer = runBlocking { HiltEntryPoints.getNetworkDataSource(edit).getAccount(account.username).getOrThrow() }
        assertEquals("1985", onServer.userYearOfBirth)
        assertEquals("1985", AccountUtils.readAccountFromDB(edit, account.username)!!.userYearOfBirth)
        // The labels picked on screen are stored as codes: Female becomes F, Yes becomes true, and
        // the community label becomes its snake-case key.
        assertEquals(listOf("F", true, "hemophilia_a_severe"), listOf(onServer.gender, onServer.inhibitors, onServer.community))
        // Opened again, the inhibitors list shows the saved answer as chosen.
        val again = openEditAccount(account.username)
        again.findViewById<View>(R.id.settings_inhibitors).performClick()
        // The cast requires the list rows to be CheckedTextView; any other TextView would throw
        // here.
        assertTrue((findText(again.window.decorView, "Yes") as CheckedTextView).isChecked)
    }

    @Test
    fun aCommunitySearchWithoutResultsPicksNothing() {
        val edit = openEditAccount(signedUp().username)
        // The shown community is read before the search, so it can be compared afterwards.
        val community = edit.findViewById<TextView>(R.id.community).text.toString()

        edit.findViewById<View>(R.id.settings_item_community).performClick()
        edit.window.decorView.findViewById<EditText>(R.id.search_input).setText("no such community")
        val noResults = edit.getString(R.string.community_no_results)
        waitFor { findText(edit.window.decorView, noResults) != null }
        clickable(findText(edit.window.decorView, noResults)!!).performClick()
        // The "no results" row is no community: the list stays open and the profile keeps its community.
        assertTrue(findText(edit.window.decorView, noResults) != null)
        assertEquals(community, edit.findViewById<TextView>(R.id.community).text.toString())
    }

    @Test
    fun deletingTheMainAccountEndsAtTheLoginScreen() {
        firebaseStarted()
        val account = signedUp()
        val edit = openEditAccount(account.username)

        edit.findViewById<View>(R.id.fragment_edit_account_new_tv_delete_account).performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // peekNextStartedActivity leaves the intent in place, so nextStartedActivity below still
        // reads the same one.
        waitFor { shadowOf(edit).peekNextStartedActivity() != null }
        assertEquals(LoginActivity::class.java.name, shadowOf(edit).nextStartedActivity.component!!.className)

        assertFalse(HiltEntryPoints.getPreferencesManager(edit).isLogged())
        // Both the logged-in flag and every local account are gone, not only the edited one.
        assertEquals(0, AccountUtils.numAccounts(edit))
        // The account is gone from the server: its e-mail and password no longer log in.
        val login = runBlocking { HiltEntryPoints.getNetworkDataSource(edit).login(account.email, "Secret-pass1") }
        assertTrue(login.exceptionOrNull() is ApiUnauthorizedException)
    }
}
