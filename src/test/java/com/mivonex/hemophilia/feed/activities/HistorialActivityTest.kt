package com.mivonex.hemophilia.feed.activities

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.mivonex.hemophilia.R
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
        val now = System.currentTimeMillis() / 1000
        val disk = HiltEntryPoints.getDiskDataSource(context)
        runBlocking {
            disk.save(Infusion().apply { this.username = username; medication = "Factor VIII"; amount = 2000.0; happenedAt = now - 3600 })
            disk.save(Infusion().apply { this.username = username; medication = "Factor IX"; amount = 1000.0; happenedAt = now })
            disk.save(Bleed().apply { this.username = username; happenedAt = now })
        }

        val infusions = Robolectric.buildActivity(HistorialActivity::class.java,
            HistorialActivity.newIntent(context, HistorialActivity.TYPE_HISTORIAL_TYPE_INFUSION)).setup().get()
        val infusionList = infusions.findViewById<RecyclerView>(R.id.fragment_historial_rv)
        waitFor { infusionList.childCount == 2 }
        val factorVIII = Robolectric.buildActivity(HistorialActivity::class.java,
            HistorialActivity.newIntent(context, HistorialActivity.TYPE_HISTORIAL_TYPE_INFUSION, "Factor VIII")).setup().get()
        val factorVIIIList = factorVIII.findViewById<RecyclerView>(R.id.fragment_historial_rv)
        waitFor { factorVIIIList.childCount == 1 }
        factorVIIIList.getChildAt(0).performClick()
        val edit = shadowOf(factorVIII).nextStartedActivity
        assertEquals(EditInfusionActivity::class.java.name, edit.component!!.className)
        assertEquals("Factor VIII", edit.getParcelableExtra<Infusion>("extra_parcelable_param")!!.medication)

        val bleeds = Robolectric.buildActivity(HistorialActivity::class.java,
            HistorialActivity.newIntent(context, HistorialActivity.TYPE_HISTORIAL_TYPE_BLEED)).setup().get()
        val bleedList = bleeds.findViewById<RecyclerView>(R.id.fragment_historial_rv)
        waitFor { bleedList.childCount == 1 }
        bleedList.getChildAt(0).performClick()
        assertEquals(EditBleedActivity::class.java.name, shadowOf(bleeds).nextStartedActivity.component!!.className)
    }
}
