/*
 * Follows a refill order from an empty supplier list. The single add cell opens the supplier form,
 * and the done menu item saves the supplier to the server. The supplier's page then links to the
 * refill explanation and sends a refill request, after which the screen finishes and starts the
 * feed. Each server-side effect is awaited by polling the network data source, first for suppliers
 * and then for notifications, because the screens save in the background.
 */
package com.mivonex.hemophilia.ui.inventory

import android.content.Context
import android.content.DialogInterface
import android.view.View
import android.widget.EditText
import android.widget.TextView
import android.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.mivonex.hemophilia.R
import com.mivonex.hemophilia.feed.activities.FeedActivity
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
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class OrderRefillsActivityTest {

    private val context: Context = ApplicationProvider.getApplicationContext()

    @Test
    fun supplierIsAddedThenAskedForARefill() {
        val username = signedUp().username
        val network = HiltEntryPoints.getNetworkDataSource(context)
        val refills = Robolectric.buildActivity(OrderRefillsActivity::class.java).setup().get()

        // No supplier yet: the list holds only the "add" cell
        val suppliers = refills.findViewById<RecyclerView>(R.id.fragment_order_refill_rv_suppliers)
        // With no supplier, the list's only child is the add cell.
        waitFor { suppliers.childCount == 1 }
        suppliers.getChildAt(0).performClick()
        // The form's fields exist only once it is shown, so the wait polls until findViewById
        // stops returning null.
        waitFor { refills.findViewById<EditText>(R.id.fragment_order_refill_add_supplier_et_name) != null }
        refills.findViewById<EditText>(R.id.fragment_order_refill_add_supplier_et_name).setText("Central Pharmacy")
        refills.findViewById<EditText>(R.id.fragment_order_refill_add_supplier_et_treatment_center).setText("North Hospital")
        refills.findViewById<EditText>(R.id.fragment_order_refill_add_supplier_et_email).setText("pharmacy@example.org")
        refills.findViewById<EditText>(R.id.fragment_order_refill_add_supplier_et_phone).setText("+34600111222")
        // clickMenuItem runs the toolbar's done action, which saves the supplier.
        shadowOf(refills).clickMenuItem(R.id.action_done)

        waitFor { runBlocking { network.getFactorSuppliers(username).getOrThrow() }.isNotEmpty() }
        // single() also asserts that exactly one supplier was stored.
        val saved = runBlocking { network.getFactorSuppliers(username).getOrThrow() }.single()
        assertEquals("Central Pharmacy", saved.fullName)
        assertEquals("pharmacy@example.org", saved.email)

        // The supplier's page: how refills work, then the refill asked by e-mail
        val email = { refills.findViewById<TextView>(R.id.fragment_order_refills_details_suplier_tv_email) }
        waitFor { email()?.text?.toString() == "pharmacy@example.org" }
        refills.findViewById<View>(R.id.fragment_order_refills_details_suplier_tv_how_works).performClick()
        // The explanation screen's intent is taken here and built separately to check that its
        // heading has text.
        val how = shadowOf(refills).nextStartedActivity
        assertEquals(HowRefillWorksActivity::class.java.name, how.component!!.className)
        val explained = Robolectric.buildActivity(HowRefillWorksActivity::class.java, how).setup().get()
        assertTrue(explained.findViewById<TextView>(R.id.activity_how_monitoring_works_tv_head).text.isNotBlank())

        refills.findViewById<View>(R.id.fragment_order_refills_details_suplier_ask_for_refill).performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // A server notification with this text shows the request reached the server.
        waitFor { runBlocking { network.getNotifications().getOrThrow() }.any { it.text == "Refill request sent" } }
        waitFor(30) { refills.isFinishing }
        // The screen's last started intent opens the feed.
        assertEquals(FeedActivity::class.java.name, shadowOf(refills).nextStartedActivity.component!!.className)
    }
}
