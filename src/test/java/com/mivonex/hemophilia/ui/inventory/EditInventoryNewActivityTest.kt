/*
 * Walks the two-step stock form for a medication not yet tracked, entering the units in stock and
 * then the warning level, and checks what the server ends up holding. The stock object is built
 * locally with every level at zero and passed in through newIntent with the inventory edition type
 * and the flag true. Step two appears only after step one is saved, which currentStep becoming 1
 * shows. The server is polled because the upload outlasts the screen.
 */
package com.mivonex.hemophilia.ui.inventory

import android.content.Context
import android.view.View
import android.widget.EditText
import androidx.test.core.app.ApplicationProvider
import com.mivonex.hemophilia.R
import com.mivonex.hemophilia.model.greendao.MedicationStock
import com.mivonex.hemophilia.newversion.app.di.provider.HiltEntryPoints
import com.mivonex.hemophilia.signedUp
import com.mivonex.hemophilia.waitFor
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class EditInventoryNewActivityTest {

    private val context: Context = ApplicationProvider.getApplicationContext()

    @Test
    fun newStockAndItsWarningLevelAreSaved() {
        val username = signedUp().username
        // The untracked stock the stock list hands over when tracking starts
        val stock = MedicationStock().apply {
            this.username = username; medication = "Factor VIII"; medicationUnits = "IU"
            currentLevel = 0.0; warningLevel = 0.0; lastRefillLevel = 0.0
        }
        // newIntent carries the stock, the edition type that selects the inventory flow, and a
        // boolean set true here.
        val form = Robolectric.buildActivity(EditInventoryNewActivity::class.java,
            EditInventoryNewActivity.newIntent(context, stock, EditInventoryNewActivity.ARGS_EXTRA_EDITION_TYPE_INVENTORY, true)).setup().get()

        // Step 1: the units in stock
        waitFor { form.findViewById<EditText>(R.id.fragment_edit_inventory_stock_edittext_medication) != null }
        form.findViewById<EditText>(R.id.fragment_edit_inventory_stock_edittext_medication).setText("6000")
        // The step's done icon saves the entered amount; nothing moves on until that save
        // completes.
        form.findViewById<View>(R.id.fragment_edit_inventory_stock_iv_done).performClick()
        // Step 2, once the stock is saved: the level that counts as low
        waitFor { form.currentStep == 1 }
        form.findViewById<EditText>(R.id.fragment_edit_inventory_warning_edittext_medication).setText("1500")
        form.findViewById<View>(R.id.fragment_edit_inventory_warning_iv_done).performClick()
        // Checked right after the click with no wait, so the second done must finish the screen at
        // once.
        assertTrue(form.isFinishing)

        val network = HiltEntryPoints.getNetworkDataSource(context)
        // singleOrNull gives null while the server holds no stock or more than one, so the wait
        // continues until exactly one carries the 1500 level.
        waitFor { runBlocking { network.getMedicationStocks(username).getOrThrow() }.singleOrNull()?.warningLevel == 1500.0 }
        val saved = runBlocking { network.getMedicationStocks(username).getOrThrow() }.single()
        assertEquals("Factor VIII", saved.medication)
        assertEquals(6000.0, saved.currentLevel, 0.0)
        // The first amount entered is also recorded as lastRefillLevel: 6000, up from the 0 it
        // started with.
        assertEquals(6000.0, saved.lastRefillLevel, 0.0)
        assertEquals(1500.0, saved.warningLevel, 0.0)
    }
}
