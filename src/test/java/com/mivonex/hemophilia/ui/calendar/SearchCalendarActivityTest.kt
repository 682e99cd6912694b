/*
 * Checks the calendar search screen against records on the server and records saved only on the
 * phone. Infusions are uploaded and notes are saved to disk, each dated a whole number of days
 * back, before the screen opens. With no text typed the list shows the latest records; typed text
 * narrows it regardless of case, and a row opens its record. The waits check both the adapter
 * count and the laid-out children, because rows are then read by position.
 */
package com.mivonex.hemophilia.ui.calendar

import android.content.Context
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.mivonex.hemophilia.R
import com.mivonex.hemophilia.model.greendao.Infusion
import com.mivonex.hemophilia.model.greendao.Note
import com.mivonex.hemophilia.newversion.app.di.provider.HiltEntryPoints
import com.mivonex.hemophilia.signedUp
import com.mivonex.hemophilia.ui.infusion.EditInfusionActivity
import com.mivonex.hemophilia.waitFor
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class SearchCalendarActivityTest {

    private val context: Context = ApplicationProvider.getApplicationContext()

    @Test
    fun typedTextFindsTheMatchingRecordAndOpensIt() {
        val username = signedUp().username
        val network = HiltEntryPoints.getNetworkDataSource(context)
        // Each pair is a lot and how many days ago the infusion happened; 86,400 seconds is one
        // day, and happenedAt is in seconds.
        listOf("AB12345" to 1, "ZZ99999" to 2).forEach { (lot, daysAgo) ->
            val infusion = Infusion().apply {
                this.username = username; medication = "Factor VIII"; amount = 1000.0; this.lot = lot
                setReason(Infusion.INFUSION_TYPE.PREVENTIVE)
                happenedAt = System.currentTimeMillis() / 1000 - daysAgo * 86_400
            }
            runBlocking { network.upload(infusion).getOrThrow() }
        }

        val search = Robolectric.buildActivity(SearchCalendarActivity::class.java).setup().get()
        val results = search.findViewById<RecyclerView>(R.id.recycler)
        // Before any text: the latest records, fetched from the server
        waitFor { results.adapter!!.itemCount == 2 }

        // Lower case and only part of the lot: the match is expected to ignore case and accept a
        // substring, so only the AB12345 infusion remains.
        search.findViewById<EditText>(R.id.search).setText("ab123")
        waitFor { results.adapter!!.itemCount == 1 && results.childCount == 1 }
        // The dose in the units of the medication's catalogue entry, which the server gives records sent without any.
        assertEquals("Factor VIII - 1000iu", results.getChildAt(0).findViewById<TextView>(R.id.healthRecordDisplayTitle).text.toString())
        results.getChildAt(0).performClick()
        val opened = shadowOf(search).nextStartedActivity
        assertEquals(EditInfusionActivity::class.java.name, opened.component!!.className)
        // The opened form receives the infusion as a parcelable extra, which carries the matched
        // lot.
        assertEquals("AB12345", opened.getParcelableExtra<Infusion>("extra_parcelable_param")!!.lot)

        search.findViewById<EditText>(R.id.search).setText("no such thing")
        waitFor { results.adapter!!.itemCount == 0 }
        // An empty result is shown by making no_results visible, not by an empty list alone.
        assertEquals(View.VISIBLE, search.findViewById<View>(R.id.no_results).visibility)
    }

    @Test
    fun recordsNotYetSentAreAllFound() {
        val username = signedUp().username
        val disk = HiltEntryPoints.getDiskDataSource(context)
        listOf("Walk in the park" to 1, "Walk to school" to 2, "Swim" to 3).forEach { (text, daysAgo) ->
            val note = Note().apply {
                this.username = username; notes = text; happenedAt = System.currentTimeMillis() / 1000 - daysAgo * 86_400
            }
            runBlocking { disk.save(note) }
        }

        val search = Robolectric.buildActivity(SearchCalendarActivity::class.java).setup().get()
        val results = search.findViewById<RecyclerView>(R.id.recycler)
        // All three notes are listed before any text is typed, though none was uploaded.
        waitFor { results.adapter!!.itemCount == 3 }

        // Notes saved on the phone alone, none sent yet
        search.findViewById<EditText>(R.id.search).setText("walk")
        // walk matches two notes despite their capital W; Swim is left out.
        waitFor { results.adapter!!.itemCount == 2 && results.childCount == 2 }
    }
}
