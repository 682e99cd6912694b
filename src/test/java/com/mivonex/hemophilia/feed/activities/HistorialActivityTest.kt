/*
 * Saves two infusions and a bleed on disk and checks that HistorialActivity lists them by type and
 * by medication, and that tapping a row opens the matching edit form. The same records are then
 * uploaded so that the server's feed builds chart cards. The local openChart scrolls to the card
 * whose first series has the given name, taps it, and returns the intent it started. That intent's
 * extras must name the history tab and, for a factor chart, the medication.
 */
package com.mivonex.hemophilia.feed.activities

import android.Manifest
import android.content.Context
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.mivonex.hemophilia.R
import com.mivonex.hemophilia.feed.adapter.FeedRecyclerViewAdapter
import com.mivonex.hemophilia.model.greendao.Bleed
import com.mivonex.hemophilia.model.greendao.Infusion
import com.mivonex.hemophilia.newversion.app.di.provider.HiltEntryPoints
import com.mivonex.hemophilia.signedUp
import com.mivonex.hemophilia.ui.bleed.EditBleedActivity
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
class HistorialActivityTest {

    private val context = ApplicationProvider.getApplicationContext<Context>()

    @Test
    fun historyListsTheUsersRecordsAndATapOpensTheForm() {
        val username = signedUp().username
        // happenedAt is in seconds; the Factor VIII infusion is dated one hour (3600 s) before the
        // other records.
        val now = System.currentTimeMillis() / 1000
        val disk = HiltEntryPoints.getDiskDataSource(context)
        val records = listOf(Infusion().apply { this.username = username; medication = "Factor VIII"; amount = 2000.0; happenedAt = now - 3600 },
            Infusion().apply { this.username = username; medication = "Factor IX"; amount = 1000.0; happenedAt = now },
            Bleed().apply { this.username = username; happenedAt = now })
        runBlocking { records.forEach { disk.save(it) } }

        val infusions = Robolectric.buildActivity(HistorialActivity::class.java,
            HistorialActivity.newIntent(context, HistorialActivity.TYPE_HISTORIAL_TYPE_INFUSION)).setup().get()
        val infusionList = infusions.findViewById<RecyclerView>(R.id.fragment_historial_rv)
        // Two rows: both infusions, and not the bleed. childCount counts laid-out rows, which
        // holds here because so few rows all fit.
        waitFor { infusionList.childCount == 2 }
        val factorVIII = Robolectric.buildActivity(HistorialActivity::class.java,
            HistorialActivity.newIntent(context, HistorialActivity.TYPE_HISTORIAL_TYPE_INFUSION, "Factor VIII")).setup().get()
        val factorVIIIList = factorVIII.findViewById<RecyclerView>(R.id.fragment_historial_rv)
        // The medication filter leaves only the Factor VIII infusion.
        waitFor { factorVIIIList.childCount == 1 }
        factorVIIIList.getChildAt(0).performClick()
        val edit = shadowOf(factorVIII).nextStartedActivity
        assertEquals(EditInfusionActivity::class.java.name, edit.component!!.className)
        // The form receives the tapped infusion as a Parcelable under "extra_parcelable_param",
        // carrying its medication.
        assertEquals("Factor VIII", edit.getParcelableExtra<Infusion>("extra_parcelable_param")!!.medication)

        val bleeds = Robolectric.buildActivity(HistorialActivity::class.java,
            HistorialActivity.newIntent(context, HistorialActivity.TYPE_HISTORIAL_TYPE_BLEED)).setup().get()
        val bleedList = bleeds.findViewById<RecyclerView>(R.id.fragment_historial_rv)
        // The bleed tab shows only the single bleed.
        waitFor { bleedList.childCount == 1 }
        bleedList.getChildAt(0).performClick()
        assertEquals(EditBleedActivity::class.java.name, shadowOf(bleeds).nextStartedActivity.component!!.className)

        // On the server too, the records make chart cards that open the history on their tab.
        val network = HiltEntryPoints.getNetworkDataSource(context)
        // The list holds only Infusion and Bleed, so any record that is not an infusion is cast to
        // Bleed for its upload.
        runBlocking { records.forEach { if (it is Infusion) network.upload(it).getOrThrow() else network.upload(it as Bleed).getOrThrow() } }
        val feed = Robolectric.buildActivity(FeedActivity::class.java).setup().get()
        // notifications allowed: the feed asks for them 3 s on, and that request would come before the card's screen
        shadowOf(feed.application).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        val list = feed.listFeedFragment!!.binding.fragmentListFeedRecyclerView
        fun openChart(series: String): Intent {
            lateinit var card: View
            waitFor {
                // A card is matched by the name of its first series: "bleeds" for the bleed chart,
                // or the medication's name for a factor chart.
                val position = (list.adapter as FeedRecyclerViewAdapter?)?.feedItemList?.indexOfFirst { it.getSerie(0)?.name == series } ?: -1
                if (position >= 0) list.scrollToPosition(position)
                list.findViewHolderForAdapterPosition(position)?.itemView?.also { card = it } != null
            }
            card.performClick()
            // The chart card's tap starts the history screen, and its intent is returned for the
            // extras checks.
            return shadowOf(feed).nextStartedActivity
        }
        val bleedChart = openChart("bleeds")
        // The default of -1 makes a missing type extra fail the comparison.
        assertEquals(HistorialActivity.TYPE_HISTORIAL_TYPE_BLEED, bleedChart.getIntExtra(HistorialActivity.ARGS_EXTRA_TYPE_HISTOTIAL, -1))
        val factorChart = openChart("Factor VIII")
        assertEquals(HistorialActivity.TYPE_HISTORIAL_TYPE_INFUSION, factorChart.getIntExtra(HistorialActivity.ARGS_EXTRA_TYPE_HISTOTIAL, -1))
        // A factor chart also passes its medication, so the history opens filtered to Factor VIII.
        assertEquals("Factor VIII", factorChart.getStringExtra(HistorialActivity.ARGS_EXTRA_MEDICATION))
    }
}
