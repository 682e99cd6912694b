/*
 * Exercises dependant accounts of a signed-in main account. addDependantFromSettings creates a
 * dependant from the settings screen's last account row through the treatment wizard. It returns
 * the new username once the active username in preferences differs from the main account. Each
 * test calls signedUp first because the helper compares against that account. One test checks the
 * dependant on the server, in the local database and as the active account, then switches back
 * through an account selector. The other deletes the dependant and checks it is gone everywhere.
 */
package com.mivonex.hemophilia.ui.settings

import android.app.AlertDialog
import android.content.DialogInterface
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import com.mivonex.hemophilia.R
import com.mivonex.hemophilia.feed.activities.FeedActivity
import com.mivonex.hemophilia.model.AccountManager
import com.mivonex.hemophilia.model.greendao.Account
import com.mivonex.hemophilia.newversion.app.di.provider.HiltEntryPoints
import com.mivonex.hemophilia.signedUp
import com.mivonex.hemophilia.ui.account.EditAccountNewActivity
import com.mivonex.hemophilia.ui.physical.PhysicalActivity
import com.mivonex.hemophilia.ui.treatment.TreatmentWizardActivity
import com.mivonex.hemophilia.utils.AccountUtils
import com.mivonex.hemophilia.waitFor
import com.mivonex.hemophilia.workDone
import androidx.lifecycle.ViewModelProvider
import com.mivonex.hemophilia.ui.treatment.TreatmentActivity
import com.mivonex.hemophilia.ui.treatment.viewmodel.TreatmentViewModel
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class DependantAccountsTest {

    /**
     * Settings' "add" row, then the dependant's names in the wizard it opens; the new dependant becomes the active
     * account, known to the running app at once.
     */
    private fun addDependantFromSettings(main: Account, firstName: String): String {
        val settings = Robolectric.buildActivity(SettingsActivity::class.java).setup().get()
        val rows = settings.findViewById<ViewGroup>(R.id.activity_settings_accounts)
        // The last child of the accounts list is the add row; the rows before it are existing
        // accounts.
        rows.getChildAt(rows.childCount - 1).performClick()
        val next = shadowOf(settings).nextStartedActivity
        assertEquals(TreatmentWizardActivity::class.java.name, next.component!!.className)

        // Robolectric does not run started activities, so the wizard is built by hand from the
        // captured intent and keeps any extras settings put in it.
        val wizard = Robolectric.buildActivity(TreatmentWizardActivity::class.java, next).setup().get()
        wizard.findViewById<EditText>(R.id.fragment_treatment_step_dependent_edittext_dependent_name).setText(firstName)
        // The last name is always Lopez, so tests tell dependants apart by first name.
        wizard.findViewById<EditText>(R.id.fragment_treatment_step_dependent_edittext_dependent_lastname).setText("Lopez")
        wizard.findViewById<View>(R.id.next).performClick()
        val preferences = HiltEntryPoints.getPreferencesManager(wizard)
        // The active username moving away from the main account marks the dependant as created and
        // activated. The !! on return relies on it being set by then.
        waitFor { preferences.getActiveUsername() != main.username }
        return preferences.getActiveUsername()!!
    }

    @Test
    fun addADependantAndSwitchBackToTheMainAccount() {
        val main = signedUp()
        val dependant = addDependantFromSettings(main, "Leo")

        val context = RuntimeEnvironment.getApplication()
        // Read back from the server with getAccounts and from the local database with
        // readAccountFromDB, so both stores must hold the dependant's first name.
        val onServer = runBlocking { HiltEntryPoints.getNetworkDataSource(context).getAccounts().getOrThrow() }
        assertEquals("Leo", onServer.single { it.username == dependant }.firstName)
        assertEquals("Leo", AccountUtils.readAccountFromDB(context, dependant)!!.firstName)
        // The app goes on to the dependant's treatments
        val treatments = Robolectric.buildActivity(TreatmentActivity::class.java).setup().get()
        // A treatment screen built after the wizard must already use the dependant as its view
        // model's active account.
        assertEquals(dependant, ViewModelProvider(treatments)[TreatmentViewModel::class.java].activeAccount.username)

        // The account selector of a screen that shows one account's data: picking the main account makes it active.
        val physical = Robolectric.buildActivity(PhysicalActivity::class.java).setup().get()
        // Opening the selector fills the elements list with one row per account.
        physical.findViewById<View>(R.id.accountSelector).performClick()
        val rows = physical.findViewById<ViewGroup>(R.id.elements)
        // The main row is matched by the display name of AccountManager's main account. single
        // fails if no row matches, or if more than one does.
        val mainRow = (0 until rows.childCount).map { rows.getChildAt(it) }
            .single { it.findViewById<TextView>(R.id.name).text == AccountManager.getMainAccount(physical)!!.displayName }
        mainRow.performClick()
        // Asserted without waiting, so tapping the row must change the active username at once.
        assertEquals(main.username, HiltEntryPoints.getPreferencesManager(physical).getActiveUsername())
    }

    @Test
    fun deleteADependant() {
        val main = signedUp()
        val dependant = addDependantFromSettings(main, "Mia")
        val context = RuntimeEnvironment.getApplication()

        // The edit screen is opened on the dependant's username through its intent factory.
        val edit = Robolectric.buildActivity(EditAccountNewActivity::class.java, EditAccountNewActivity.intent(context, dependant)).setup().get()
        workDone() // the screen's sync reloads the accounts
        edit.findViewById<View>(R.id.fragment_edit_account_new_tv_delete_account).performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // Deletion ends by starting the feed, so any started activity is what the wait looks for.
        waitFor { shadowOf(edit).peekNextStartedActivity() != null }
        assertEquals(FeedActivity::class.java.name, shadowOf(edit).nextStartedActivity.component!!.className)

        // Afterwards the dependant is not active and not in the local database. On the server only
        // the main account remains.
        assertNotEquals(dependant, HiltEntryPoints.getPreferencesManager(edit).getActiveUsername())
        assertNull(AccountUtils.readAccountFromDB(edit, dependant))
        val onServer = runBlocking { HiltEntryPoints.getNetworkDataSource(edit).getAccounts().getOrThrow() }
        assertEquals(listOf(main.username), onServer.map { it.username })
    }
}
