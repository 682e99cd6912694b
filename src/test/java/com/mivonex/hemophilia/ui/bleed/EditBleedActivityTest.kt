/*
 * Robolectric tests that drive the bleed form, EditBleedActivity, the way a user would, each after
 * signedUp has logged a fresh account in. The main test picks a body part through
 * BleedLocationActivity, then a severity, a reason and an infusion, and saves. It then checks the
 * record in the disk data source, on the server and in the bleed history, and logs a follow-up
 * bleed. Other tests cover cancelling the reason dialog, recreating the activity with the severity
 * list open, and changing the body part of an older bleed that is passed in.
 */
package com.mivonex.hemophilia.ui.bleed

import com.mivonex.hemophilia.clickable
import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.AutoCompleteTextView
import android.widget.CompoundButton
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.mivonex.hemophilia.R
import com.mivonex.hemophilia.data.operations.dto.FilterDto
import com.mivonex.hemophilia.feed.activities.HistorialActivity
import com.mivonex.hemophilia.model.greendao.Bleed
import com.mivonex.hemophilia.model.greendao.BleedReasonType
import com.mivonex.hemophilia.model.physical.PhysicalActivityType
import com.mivonex.hemophilia.newversion.app.di.provider.HiltEntryPoints
import com.mivonex.hemophilia.signedUp
import com.mivonex.hemophilia.ui.common.listeners.BaseButtonOnClickListener
import com.mivonex.hemophilia.ui.bleed.bodyparts.BleedLocationActivity
import com.mivonex.hemophilia.waitFor
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import java.time.Duration
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog

@RunWith(RobolectricTestRunner::class)
class EditBleedActivityTest {

    private val context = ApplicationProvider.getApplicationContext<Context>()

    @Test
    fun logABleedTreatedWithAnInfusion() {
        // The username keys both the local bleed query and the server record filter below.
        val username = signedUp().username
        val form = Robolectric.buildActivity(EditBleedActivity::class.java).setup().get()

        // Location: the knee, on the body map.
        pickLeftKnee(form)

        // Severity and reason.
        form.findViewById<View>(R.id.severity).performClick()
        // The severity choices appear as an AlertDialog list; clicking position 1 picks the second
        // entry, which the later check maps back through Bleed.SEVERITY.getOrdinalName(1).
        waitFor { ShadowAlertDialog.getLatestAlertDialog() != null }
        ShadowAlertDialog.getLatestAlertDialog().listView.performItemClick(null, 1, 1)
        form.findViewById<View>(R.id.reason).performClick()
        val reason = BleedReasonType.SPONTANEOUS_BLEED.title
        // The reason options appear inside the form's own decor view, so the test finds one by its
        // title and clicks the nearest parent that has a click listener.
        waitFor { findText(form.window.decorView, reason) != null }
        clickable(findText(form.window.decorView, reason)!!).performClick()
        form.findViewById<View>(R.id.dialog_bleed_save).performClick()

        // Treated with 1000 IU of Factor VIII.
        form.findViewById<CompoundButton>(R.id.have_infusion_switch).isChecked = true
        val medication = form.findViewById<AutoCompleteTextView>(R.id.log_form_autocomplete_medication)
        // Dropdown rows are built straight from the adapter because the popup is never shown; that
        // is why the search below passes shown = false.
        val rows = (0 until medication.adapter.count).map { medication.adapter.getView(it, null, medication.parent as ViewGroup) }
        rows.first { findText(it, "Factor VIII", shown = false) != null }.performClick()
        form.findViewById<EditText>(R.id.dose).setText("1000")

        form.findViewById<View>(R.id.reminders_form_save_textview).performClick()
        // The store checks below start only once the form has begun finishing after the save tap.
        waitFor { form.isFinishing }

        // single() fails unless exactly one bleed is stored locally for the user.
        val saved = runBlocking { HiltEntryPoints.getDiskDataSource(context).getBleeds(username, false) }.single()
        assertEquals("left_knee", saved.body)
        assertEquals(Bleed.SEVERITY.getOrdinalName(1), saved.severity)
        // saved.reason is turned into the enum through its position in values(), so the check goes
        // by the stored reason's position rather than its raw text.
        assertEquals(BleedReasonType.SPONTANEOUS_BLEED, BleedReasonType.values()[BleedReasonType.positionOf(saved.reason)])
        assertEquals("Factor VIII", saved.medication)
        assertEquals(1000.0, saved.amount, 0.0)
        val remote = runBlocking {
            HiltEntryPoints.getNetworkDataSource(context).getRecords(FilterDto(username = username)).getOrThrow()
        }.single() as Bleed
        assertEquals(saved.platformId, remote.platformId)
        assertEquals("left_knee", remote.body)

        // The bleed history names the part and the reason.
        val history = Robolectric.buildActivity(HistorialActivity::class.java,
            HistorialActivity.newIntent(context, HistorialActivity.TYPE_HISTORIAL_TYPE_BLEED)).setup().get()
        val list = history.findViewById<RecyclerView>(R.id.fragment_historial_rv)
        // The history fills its list asynchronously; the assertion runs only once a single row has
        // been laid out.
        waitFor { list.childCount == 1 }
        assertEquals("Left knee - Spontaneous", list.getChildAt(0).findViewById<TextView>(R.id.text_view_body).text.toString())

        // A second bleed soon after: the form asks whether it follows up the first, and "Yes" makes it its follow-up.
        ShadowAlertDialog.reset()
        val second = Robolectric.buildActivity(EditBleedActivity::class.java).setup().get()
        // The follow-up prompt opens by itself at setup; the reset just above keeps the first
        // form's severity dialog from counting as the latest dialog.
        waitFor { ShadowAlertDialog.getLatestAlertDialog() != null }
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        pickLeftKnee(second)
        second.findViewById<View>(R.id.reminders_form_save_textview).performClick()
        waitFor { second.isFinishing }
        val followUp = runBlocking {
            HiltEntryPoints.getNetworkDataSource(context).getRecords(FilterDto(username = username)).getOrThrow()
        }.filterIsInstance<Bleed>().single { it.platformId != saved.platformId }
        assertEquals(BleedReasonType.FOLLOWUP, BleedReasonType.values()[BleedReasonType.positionOf(followUp.reason)])
        // followupOf links the second bleed to the first through the first bleed's platformId.
        assertEquals(saved.platformId, followUp.followupOf)
    }

    @Test
    fun cancellingTheReasonDialogDropsAnActivityTheReasonDoesNotKeep() {
        signedUp()
        val form = Robolectric.buildActivity(EditBleedActivity::class.java).setup().get()
        // mBleed of this fragment is the form's working bleed; the assertions read it directly
        // instead of the screen.
        val fragment = form.supportFragmentManager.fragments.filterIsInstance<EditBleedFragment>().single()
        // Waits until the text is shown, then clicks the view that owns the click listener, which
        // may be a parent of the label.
        fun tap(text: String) {
            waitFor { findText(form.window.decorView, text) != null }
            clickable(findText(form.window.decorView, text)!!).performClick()
        }
        fun pickRunningUnderInjury() {
            form.findViewById<View>(R.id.reason).performClick()
            tap(BleedReasonType.INJURY_ACTIVITY_RELATED.title)
            tap(PhysicalActivityType.RUNNING.title)
            // acceptAction confirms the activity choice; dialog_bleed_save or dialog_bleed_cancel
            // then closes the reason dialog.
            form.findViewById<View>(R.id.acceptAction).performClick()
        }
        form.findViewById<View>(R.id.reason).performClick()
        tap(BleedReasonType.SPONTANEOUS_BLEED.title)
        // Spontaneous is saved first, so the later cancel has a reason to fall back to.
        form.findViewById<View>(R.id.dialog_bleed_save).performClick()

        // Running picked under "Injury during activity", then the reason dialog cancelled: the reason stays Spontaneous.
        pickRunningUnderInjury()
        form.findViewById<View>(R.id.dialog_bleed_cancel).performClick()
        // Runs a second of main-looper time so any work posted by the cancel is done before mBleed
        // is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertEquals(BleedReasonType.SPONTANEOUS_BLEED.name, fragment.mBleed.reason)
        // The activity picked inside the cancelled dialog must not remain on the bleed either.
        assertNull(fragment.mBleed.activityType)

        // Saved with the activity-related injury, the activity stays.
        pickRunningUnderInjury()
        form.findViewById<View>(R.id.dialog_bleed_save).performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertEquals(PhysicalActivityType.RUNNING.name, fragment.mBleed.activityType)
    }

    @Test
    fun severityListOpenWhenThePhoneIsTurnedIsNotLeftEmpty() {
        signedUp()
        // Keeps the controller rather than the activity, so that recreate can rebuild the same
        // activity through it.
        val form = Robolectric.buildActivity(EditBleedActivity::class.java).setup()
        form.get().findViewById<View>(R.id.severity).performClick()
        // Idles so the list dialog fragment is actually added before the configuration change.
        shadowOf(Looper.getMainLooper()).idle()

        form.recreate()
        shadowOf(Looper.getMainLooper()).idle()
        // After recreation the fragment manager must hold no list dialog under that tag, so no
        // restored list can appear without its items.
        assertNull(form.get().supportFragmentManager.findFragmentByTag(BaseButtonOnClickListener.LIST_DIALOG_FRAGMENT_TAG))
    }

    @Test
    fun aBodyPartOfAnOlderBleedIsChangedFromTheBodyParts() {
        signedUp()
        // An older bleed given only by a body-part name, passed to the form as its parcelable
        // extra.
        val bleed = Bleed().apply { body = "Knee" }
        val form = Robolectric.buildActivity(EditBleedActivity::class.java,
            EditBleedActivity.intent(context).putExtra("extra_parcelable_param", bleed)).setup().get()
        form.findViewById<View>(R.id.tvNameBodyPart).performClick()
        waitFor { ShadowAlertDialog.getLatestAlertDialog() != null }

        val list = ShadowAlertDialog.getLatestAlertDialog().listView
        // Finds Ankle's position by item value rather than by a fixed index, so the test does not
        // rely on list order.
        val ankle = (0 until list.adapter.count).first { list.adapter.getItem(it) == "Ankle" }
        list.performItemClick(null, ankle, ankle.toLong())
        // The label must show the new part right after the item click, with no save step.
        assertEquals("Ankle", form.findViewById<TextView>(R.id.tvNameBodyPart).text.toString())
    }

    private fun pickLeftKnee(form: EditBleedActivity) {
        form.findViewById<View>(R.id.bodyPart).performClick()
        // Tapping the body part starts BleedLocationActivity for a result; the test builds that
        // activity itself from the recorded intent.
        val request = shadowOf(form).nextStartedActivityForResult
        val map = Robolectric.buildActivity(BleedLocationActivity::class.java, request.intent).setup().get()
        map.findViewById<View>(R.id.left_leg).performClick()
        waitFor { findText(map.window.decorView, "Left knee") != null }
        clickable(findText(map.window.decorView, "Left knee")!!).performClick()
        map.findViewById<View>(R.id.acceptButton).performClick()
        map.findViewById<View>(R.id.done).performClick()
        // Hands the map's result intent back to the form as an OK result, the way the system would
        // on return.
        shadowOf(form).receiveResult(request.intent, Activity.RESULT_OK, shadowOf(map).resultIntent)
    }

    /**
     * Same search as the shared findText, except that with shown = false it also matches views
     * that are not on screen, such as adapter rows that were never attached.
     */
    private fun findText(view: View, text: String, shown: Boolean = true): TextView? {
        if (view is TextView && view.text.toString() == text && (view.isShown || !shown)) return view
        if (view is ViewGroup) for (i in view.childCount - 1 downTo 0) findText(view.getChildAt(i), text, shown)?.let { return it }
        return null
    }
}
