/*
 * Drives the infusion forms through Robolectric against the app's disk and network data sources,
 * checking that logging, editing, deleting and offline saving leave the local database, the
 * server's records and the Factor VIII stock in agreement. Each test signs up a fresh user and may
 * seed stock with stock(). It then logs an infusion with logInfusion, which walks the medication
 * picker, dose field and save button and waits for the screen to finish. Results are reread from
 * disk with getInfusions and from the server with serverRecords. A saved record is reopened by
 * putting a parcelled copy under "extra_parcelable_param".
 */
package com.mivonex.hemophilia.ui.infusion

import com.mivonex.hemophilia.findText
import com.mivonex.hemophilia.clickable
import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.net.ConnectivityManager
import android.os.Parcel
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.mivonex.hemophilia.R
import com.mivonex.hemophilia.data.operations.dto.FilterDto
import com.mivonex.hemophilia.feed.activities.FeedActivity
import com.mivonex.hemophilia.feed.adapter.FeedRecyclerViewAdapter
import com.mivonex.hemophilia.model.greendao.Infusion
import com.mivonex.hemophilia.model.greendao.MedicationStock
import com.mivonex.hemophilia.newversion.app.di.provider.HiltEntryPoints
import com.mivonex.hemophilia.signedUp
import com.mivonex.hemophilia.ui.base.ResourceState
import com.mivonex.hemophilia.ui.calendar.CalendarActivity
import com.mivonex.hemophilia.ui.calendar.SearchCalendarActivity
import com.mivonex.hemophilia.waitFor
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowNetworkCapabilities

@RunWith(RobolectricTestRunner::class)
class EditInfusionActivityTest {

    private val context = ApplicationProvider.getApplicationContext<Context>()
    /**
     * Both data sources come from the application's Hilt entry points. Every activity built in a
     * test reads and writes through them, so assertions see what the screens saved.
     */
    private val disk = HiltEntryPoints.getDiskDataSource(context)
    private val network = HiltEntryPoints.getNetworkDataSource(context)

    @Test
    fun logAndEditAnInfusionTakesItFromStock() {
        val username = signedUp().username
        // Seeding 10000 lets later steps check the deductions: saving 2000 leaves 8000, and
        // raising that dose to 3000 leaves 7000.
        stock(username, 10000.0)

        logInfusion(EditInfusionActivity::class.java, "Factor VIII", "2000")

        // single() also asserts that exactly one infusion was stored, so a duplicate save fails
        // here.
        val saved = runBlocking { disk.getInfusions(username, false) }.single()
        assertEquals("Factor VIII", saved.medication)
        assertEquals(2000.0, saved.amount, 0.0)
        assertEquals(Infusion.INFUSION_TYPE.PREVENTIVE.toString(), saved.reason)
        // An uploaded record is expected to hold status 5 and the platformId the server gave it.
        // The next assertion matches that id against the only server record.
        assertEquals(5, saved.uploadStatus)
        assertEquals(saved.platformId, serverRecords(username).single().platformId)
        // 10000 seeded minus the 2000 logged gives 8000.
        assertEquals(8000.0, runBlocking { disk.getMedicationStock("Factor VIII", username) }!!.currentLevel!!, 0.0)
        // The search row gives the dose in the units the server gave the record.
        val search = Robolectric.buildActivity(SearchCalendarActivity::class.java).setup().get()
        val rows = search.findViewById<RecyclerView>(R.id.recycler)
        // The search list fills after the screen is set up, so the test polls until its one row is
        // bound.
        waitFor { rows.childCount == 1 }
        assertEquals("Factor VIII - 2000iu", rows.getChildAt(0).findViewById<TextView>(R.id.healthRecordDisplayTitle).text.toString())

        // Editing the dose takes only the difference from stock.
        val intent = Intent(context, EditInfusionActivity::class.java).putExtra("extra_parcelable_param", parcelled(saved))
        // The form gets a parcelled copy, as from a real intent, so nothing it does to that object
        // changes the saved instance the test holds.
        val edit = Robolectric.buildActivity(EditInfusionActivity::class.java, intent).setup().get()
        edit.findViewById<EditText>(R.id.fragment_edit_infusion_amount_edittext).setText("3000")
        edit.findViewById<View>(R.id.reminders_form_save_textview).performClick()
        // Saving finishes the screen, so isFinishing marks the point where disk and server can be
        // checked.
        waitFor { edit.isFinishing }
        assertEquals(3000.0, runBlocking { disk.getInfusions(username, false) }.single().amount, 0.0)
        assertEquals(3000.0, (serverRecords(username).single() as Infusion).amount, 0.0)
        // Only the 1000 difference leaves stock: 8000 − 1000 = 7000, not 8000 − 3000 = 5000.
        assertEquals(7000.0, runBlocking { disk.getMedicationStock("Factor VIII", username) }!!.currentLevel!!, 0.0)
    }

    @Test
    fun logAnIttInfusion() {
        val username = signedUp().username

        // logInfusion accepts any Class<out EditInfusionActivity>, so the ITT form is filled
        // through the same view ids as the plain one.
        logInfusion(EditITTActivity::class.java, "Factor IX", "1500")

        val saved = runBlocking { disk.getInfusions(username, false) }.single()
        // On disk the reason is the enum's toString(); the server copy is compared through
        // reasonAsEnum.
        assertEquals(Infusion.INFUSION_TYPE.ITT.toString(), saved.reason)
        val remote = serverRecords(username).single() as Infusion
        assertEquals(Infusion.INFUSION_TYPE.ITT, remote.reasonAsEnum)
        assertEquals(1500.0, remote.amount, 0.0)

        // Its feed card opens the ITT form with it, and saving it unchanged keeps it an ITT infusion.
        val feed = Robolectric.buildActivity(FeedActivity::class.java).setup().get()
        // notifications allowed: the feed asks for them 3 s on, and that request would come before the card's screen
        shadowOf(feed.application).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        val list = feed.listFeedFragment!!.binding.fragmentListFeedRecyclerView
        lateinit var card: View
        waitFor {
            // Finds the first ITT item in the adapter's list. The result is -1 while the adapter
            // or its list is still null. Scrolling to the item makes the RecyclerView bind a
            // holder for it.
            val position = (list.adapter as FeedRecyclerViewAdapter?)?.feedItemList?.indexOfFirst { it.isFeedITTInfusion() } ?: -1
            if (position >= 0) list.scrollToPosition(position)
            // The block is true only once a holder exists at that position. A position of -1
            // yields no holder, so the wait goes on. The found view is stored in card as a side
            // effect.
            list.findViewHolderForAdapterPosition(position)?.itemView?.also { card = it } != null
        }
        card.performClick()
        // Robolectric records the started intent without launching it, so the test builds
        // EditITTActivity from that same intent.
        val open = shadowOf(feed).nextStartedActivity
        assertEquals(EditITTActivity::class.java.name, open.component!!.className)
        val edit = Robolectric.buildActivity(EditITTActivity::class.java, open).setup().get()
        // Saving with no edits must keep the reason ITT on both disk and server.
        edit.findViewById<View>(R.id.reminders_form_save_textview).performClick()
        waitFor { edit.isFinishing }
        assertEquals(Infusion.INFUSION_TYPE.ITT.toString(), runBlocking { disk.getInfusions(username, false) }.single().reason)
        assertEquals(Infusion.INFUSION_TYPE.ITT, (serverRecords(username).single() as Infusion).reasonAsEnum)
    }

    @Test
    fun offlineTheInfusionIsKeptOnTheDeviceToSendLater() {
        val username = signedUp().username
        val manager = context.getSystemService(ConnectivityManager::class.java)
        // An empty NetworkCapabilities on the active network makes the device report no
        // connectivity to the app.
        shadowOf(manager).setNetworkCapabilities(manager.activeNetwork, ShadowNetworkCapabilities.newInstance())

        val form = logInfusion(EditInfusionActivity::class.java, "Factor VIII", "2000")

        val pending = runBlocking { disk.getInfusions(username, false) }.single()
        // Offline, the record keeps status 2 and has no platformId, because the server never saw
        // it.
        assertEquals(2, pending.uploadStatus)
        assertEquals(null, pending.platformId)
        // generateSequence stops at the first null, draining every intent the form started. The
        // calendar only needs to be among them, not first.
        val started = generateSequence { shadowOf(form).nextStartedActivity }.map { it.component!!.className }.toList()
        // The list of started class names is the failure message, showing what opened instead.
        assertTrue(started.toString(), CalendarActivity::class.java.name in started)
    }

    @Test
    fun deleteAnInfusionPutsItBackInStock() {
        val username = signedUp().username
        stock(username, 10000.0)
        logInfusion(EditInfusionActivity::class.java, "Factor VIII", "2000")
        val saved = runBlocking { disk.getInfusions(username, false) }.single()

        // The calendar hands the record over in its intent; on a device it arrives as a parcelled copy.
        val intent = Intent(context, EditInfusionActivity::class.java)
            .putExtra("extra_parcelable_param", parcelled(saved))
        val activity = Robolectric.buildActivity(EditInfusionActivity::class.java, intent).setup().get()
        // Taken from the activity's own ViewModelProvider, this is the instance the screen uses,
        // so deleteLiveData reflects the delete it runs.
        val deleted = ViewModelProvider(activity)[EditInfusionViewModel::class.java].deleteLiveData
        activity.findViewById<View>(R.id.activity_edit_infusion_text_remove).performClick()
        // The remove button asks for confirmation first; the positive button confirms.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // Both conditions are awaited, so the checks below run only after the delete has reported
        // Success, not merely once the screen closes.
        waitFor { activity.isFinishing && deleted.value is ResourceState.Success }

        assertTrue(runBlocking { disk.getInfusions(username, false) }.isEmpty())

        assertTrue(serverRecords(username).isEmpty())
        // 10000 − 2000 + 2000: deleting returns the whole dose to stock.
        assertEquals(10000.0, runBlocking { disk.getMedicationStock("Factor VIII", username) }!!.currentLevel!!, 0.0)
    }

    /**
     * Writes a stock row directly with updateRaw, bypassing the inventory screens. The medication
     * name and the username must match what the infusion tests log for the deductions to be seen.
     */
    private fun stock(username: String, level: Double) = runBlocking {
        disk.updateRaw(MedicationStock().apply {
            this.username = username; medication = "Factor VIII"; medicationUnits = "iu"
            currentLevel = level; lastRefillAt = 0L
        })
    }

    /**
     * Writes the infusion into a Parcel and rewinds to position 0, so the read starts at the
     * written data rather than after it. It then reads a new instance with Infusion's class loader
     * and recycles the parcel.
     */
    private fun parcelled(infusion: Infusion): Infusion {
        val parcel = Parcel.obtain()
        parcel.writeParcelable(infusion, 0)
        parcel.setDataPosition(0)
        return parcel.readParcelable<Infusion>(Infusion::class.java.classLoader)!!.also { parcel.recycle() }
    }

    /**
     * Lists all of the user's records on the server; getOrThrow turns a failed call into a thrown
     * exception that fails the test.
     */
    private fun serverRecords(username: String) =
        runBlocking { network.getRecords(FilterDto(username = username)).getOrThrow() }

    /** Picks the medication from the form's list, types the dose and saves. */
    private fun logInfusion(screen: Class<out EditInfusionActivity>, medication: String, dose: String): EditInfusionActivity {
        val activity = Robolectric.buildActivity(screen).setup().get()
        activity.findViewById<View>(R.id.fragment_edit_infusion_layout_medication).performClick()
        // The medication list appears after the picker opens, so the test polls until the name is
        // somewhere in the window.
        waitFor { findText(activity, medication) != null }
        clickable(findText(activity, medication)!!).performClick()
        activity.findViewById<EditText>(R.id.fragment_edit_infusion_amount_edittext).setText(dose)
        activity.findViewById<View>(R.id.reminders_form_save_textview).performClick()
        waitFor { activity.isFinishing }
        // The finished activity is returned so callers can drain the intents it started.
        return activity
    }

    /**
     * Searches from the window's decor view, so every view in the activity's window is scanned.
     */
    private fun findText(activity: Activity, text: String) = findText(activity.window.decorView, text)
}
