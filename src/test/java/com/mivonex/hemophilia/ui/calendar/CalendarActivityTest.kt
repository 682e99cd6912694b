/*
 * Checks a calendar day that holds both a record fetched from the server and a planned dose of a
 * weekly treatment. The day is taken from the trigger time of the one alarm the treatment
 * schedules, and an infusion is uploaded for that day before the calendar opens on it. Each row is
 * then tapped and followed to the screen it starts.
 */
package com.mivonex.hemophilia.ui.calendar

import android.app.AlarmManager
import android.content.Context
import android.view.ViewGroup
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import com.mivonex.hemophilia.R
import com.mivonex.hemophilia.model.greendao.Infusion
import com.mivonex.hemophilia.newversion.app.di.provider.HiltEntryPoints
import com.mivonex.hemophilia.signedUp
import com.mivonex.hemophilia.ui.calendar.views.CalendarDayViewFragment
import com.mivonex.hemophilia.ui.infusion.EditInfusionActivity
import com.mivonex.hemophilia.ui.treatment.TreatmentActivity
import com.mivonex.hemophilia.ui.treatment.createWeeklyTreatment
import com.mivonex.hemophilia.waitFor
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.util.Calendar

@RunWith(RobolectricTestRunner::class)
class CalendarActivityTest {

    private val context: Context = ApplicationProvider.getApplicationContext()

    @Test
    fun dayShowsTheRecordsAndThePlannedDoseAndOpensTheRecord() {
        val username = signedUp().username
        createWeeklyTreatment()
        // The day of the next planned dose, on which an infusion was also logged (on another device) at 07:00
        val day = Calendar.getInstance().apply {
            // single() requires the weekly treatment to have scheduled exactly one alarm.
            timeInMillis = shadowOf(context.getSystemService(AlarmManager::class.java)).scheduledAlarms.single().triggerAtTime
        }
        val infusion = Infusion().apply {
            this.username = username; medication = "Factor VIII"; amount = 1000.0; lot = "AB12345"; userProvidedReason = "prophy"
            setReason(Infusion.INFUSION_TYPE.PREVENTIVE)
            // The day is cloned, so only the infusion's time moves to 07:00; happenedAt is in
            // seconds, hence the milliseconds are divided by 1000.
            happenedAt = (day.clone() as Calendar).apply { set(Calendar.HOUR_OF_DAY, 7); set(Calendar.MINUTE, 0) }.timeInMillis / 1000
        }
        runBlocking { HiltEntryPoints.getNetworkDataSource(context).upload(infusion).getOrThrow() }

        val calendar = Robolectric.buildActivity(CalendarActivity::class.java, CalendarActivity.createIntentForDay(context, day)).setup().get()
        // A lambda, so the single day fragment and its container are looked up afresh on every
        // poll.
        val rows = { calendar.supportFragmentManager.fragments.filterIsInstance<CalendarDayViewFragment>().single().requireView().findViewById<ViewGroup>(R.id.container) }
        waitFor(30) { rows().childCount == 2 }
        // In time order: the infusion at 07:00, then the planned dose at 08:30
        val infusionRow = rows().getChildAt(0)
        // Only the end of the title is compared: the amount and the medication after " - ".
        assertTrue(infusionRow.findViewById<TextView>(R.id.event_title).text.endsWith(" - 1000 Factor VIII"))
        infusionRow.performClick()
        val opened = shadowOf(calendar).nextStartedActivity
        assertEquals(EditInfusionActivity::class.java.name, opened.component!!.className)
        assertEquals("AB12345", opened.getParcelableExtra<Infusion>("extra_parcelable_param")!!.lot)
        // The reason sent as prophy is shown as Prophylaxis on the infusion form built from the
        // same intent.
        assertEquals("Prophylaxis", Robolectric.buildActivity(EditInfusionActivity::class.java, opened).setup().get().findViewById<TextView>(R.id.fragment_edit_infusion_user_provided_reason).text.toString())
        rows().getChildAt(1).performClick()
        assertEquals(TreatmentActivity::class.java.name, shadowOf(calendar).nextStartedActivity.component!!.className)
    }
}
