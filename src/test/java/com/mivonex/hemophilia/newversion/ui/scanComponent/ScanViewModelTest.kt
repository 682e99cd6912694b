/*
 * Fills an infusion form by choosing a medication by hand, then hands the form's ScanViewModel a
 * scan result that has no product name. It checks that the dose and lot fill the form while the
 * typed medication is kept in the saved infusion. ViewModelProvider(form) returns the same
 * ScanViewModel instance the activity uses, which is how the result reaches the form without a
 * camera.
 */
package com.mivonex.hemophilia.newversion.ui.scanComponent

import com.mivonex.hemophilia.findText
import com.mivonex.hemophilia.clickable
import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.test.core.app.ApplicationProvider
import com.mivonex.hemophilia.R
import com.mivonex.hemophilia.newversion.app.di.provider.HiltEntryPoints
import com.mivonex.hemophilia.newversion.domain.model.ScanInformation
import com.mivonex.hemophilia.signedUp
import com.mivonex.hemophilia.ui.infusion.EditInfusionActivity
import com.mivonex.hemophilia.waitFor
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/**
 * Reading the label from camera frames is AnalyzerLabelTest's. The camera itself can't run here, so
 * this begins where the scan dialog hands what the Analyzer read to the form's ScanViewModel.
 */
@RunWith(RobolectricTestRunner::class)
class ScanViewModelTest {

    private val context = ApplicationProvider.getApplicationContext<Context>()

    @Test
    fun labelReadByOcrFillsTheInfusion() {
        val username = signedUp().username
        val form = Robolectric.buildActivity(EditInfusionActivity::class.java).setup().get()
        // Choosing the "other" option opens a text dialog for the medication name; the waits cover
        // the option list appearing and then the dialog appearing after each click.
        form.findViewById<View>(R.id.fragment_edit_infusion_layout_medication).performClick()
        val other = context.getString(R.string.label_new_treatment_option_other)
        waitFor { findText(form.window.decorView, other) != null }
        clickable(findText(form.window.decorView, other)!!).performClick()
        waitFor { form.findViewById<EditText>(R.id.dialogBody)?.isShown == true }
        form.findViewById<EditText>(R.id.dialogBody).setText("Esperoct")
        form.findViewById<View>(R.id.dialogOk).performClick()

        // What the dialog makes of a label read in full (date, lot and dose, no product name).
        val read = ScanInformation(barcode = "", medication = "", dose = 2000.0, lotNumber = "AB12345", date = "2099-08-31", codeDose = 2000.0)
            .apply { isOCRMedicationNotFound = true }
        // The medication is empty and flagged as not found, so the form should keep the name typed
        // above, which the assertion on the saved medication checks.
        ViewModelProvider(form)[ScanViewModel::class.java].saveInfoOCR(read)
        // The dose 2000.0 shows as "2000" in the amount field, so seeing that text means the scan
        // result has been applied.
        waitFor { form.findViewById<EditText>(R.id.fragment_edit_infusion_amount_edittext).text.toString() == "2000" }

        form.findViewById<View>(R.id.reminders_form_save_textview).performClick()
        waitFor { form.isFinishing }
        // single() fails unless exactly one infusion was saved for the new user.
        val saved = runBlocking { HiltEntryPoints.getDiskDataSource(context).getInfusions(username, false) }.single()
        assertEquals("Esperoct", saved.medication)
        assertEquals(2000.0, saved.amount, 0.0)
        assertEquals(listOf("AB12345"), saved.lotNumbers.toList())
    }
}
