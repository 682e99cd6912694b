/*
 * Checks that the stock list shows one untracked card per medication in the user's treatments, and
 * that switching a card on opens the stock form for it. Two weekly treatments are created: one
 * with createWeeklyTreatment's default medication, which the assertions expect to be Factor VIII,
 * and one named explicitly. The cards are the views of InventoryNewMedicationFragment instances,
 * read from the activity's fragment manager.
 */
package com.mivonex.hemophilia.ui.inventory

import android.view.View
import android.widget.CompoundButton
import android.widget.TextView
import com.mivonex.hemophilia.R
import com.mivonex.hemophilia.model.greendao.MedicationStock
import com.mivonex.hemophilia.signedUp
import com.mivonex.hemophilia.ui.treatment.createWeeklyTreatment
import com.mivonex.hemophilia.waitFor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class InventoryNewActivityTest {

    @Test
    fun stockListShowsTheTreatedMedicationAndTrackingOpensItsStockForm() {
        val username = signedUp().username
        createWeeklyTreatment()
        createWeeklyTreatment("Hemlibra")
        val inventory = Robolectric.buildActivity(InventoryNewActivity::class.java).setup().get()

        // One card per medication of the user's treatments, not tracked yet, each below the one before
        val cards = { inventory.supportFragmentManager.fragments.filterIsInstance<InventoryNewMedicationFragment>().map { it.view } }
        // Heights above zero mean layout has run, so the top and bottom compared below are real
        // positions.
        waitFor { cards().size == 2 && cards().all { it != null && it.height > 0 } }
        // Destructuring takes the first two cards in fragment order; the treatment created second
        // comes first.
        val (first, card) = cards().map { it!! }
        assertEquals("Hemlibra", first.findViewById<TextView>(R.id.stock_medication_label).text.toString())
        assertEquals("Factor VIII", card.findViewById<TextView>(R.id.stock_medication_label).text.toString())
        assertTrue(card.top >= first.bottom)
        // An untracked card hides the block with its available and warning levels.
        assertEquals(View.GONE, card.findViewById<View>(R.id.stock_medication_layout_available_and_warning).visibility)

        // Setting isChecked fires the switch's listener as a tap would, and that starts the form.
        card.findViewById<CompoundButton>(R.id.stock_medication_switch_enabled_medication).isChecked = true
        val form = shadowOf(inventory).nextStartedActivity
        assertEquals(EditInventoryNewActivity::class.java.name, form.component!!.className)
        // The form is asked for its combined stock-and-warning mode, and the MedicationStock extra
        // names the card's medication and the user.
        assertTrue(form.getBooleanExtra(EditInventoryNewActivity.ARGS_EXTRA_EDITION_TYPE_INVENTORY_AND_WARNING, false))
        val stock = form.getParcelableExtra<MedicationStock>(EditInventoryNewActivity.ARGS_EXTRA_STOCK)!!
        assertEquals("Factor VIII", stock.medication)
        assertEquals(username, stock.username)
    }
}
