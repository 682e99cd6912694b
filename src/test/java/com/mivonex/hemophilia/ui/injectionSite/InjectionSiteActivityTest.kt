/*
 * Checks the injection-site flow: the infusion form opens the body map for a result, the tapped
 * site comes back and is saved with the infusion, and a new body map for the same medication then
 * shows that site as a hint. Robolectric does not run started activities. The test therefore
 * builds InjectionSiteActivity from the captured request intent and hands its result intent back
 * with receiveResult. The signed-up user is the one whose infusions are read from the disk data
 * source.
 */
package com.mivonex.hemophilia.ui.injectionSite

import com.mivonex.hemophilia.findText
import com.mivonex.hemophilia.clickable
import android.app.Activity
import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import com.mivonex.hemophilia.R
import com.mivonex.hemophilia.model.treatment.BodyInjectionSite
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
class InjectionSiteActivityTest {

    private val context = ApplicationProvider.getApplicationContext<Context>()

    @Test
    fun siteTappedOnTheBodyMapIsSavedWithTheInfusionAndHintedNextTime() {
        val username = signedUp().username
        val form = Robolectric.buildActivity(EditInfusionActivity::class.java).setup().get()
        form.findViewById<View>(R.id.fragment_edit_infusion_layout_medication).performClick()
        waitFor { findText(form, "Hemlibra") != null }
        // The second medication of the picker is chosen by its visible name, and the same name is
        // used for the hint later.
        clickable(findText(form, "Hemlibra")!!).performClick()
        form.findViewById<EditText>(R.id.fragment_edit_infusion_amount_edittext).setText("150")

        form.findViewById<View>(R.id.injection_site_container).performClick()
        // nextStartedActivityForResult keeps the request code along with the intent, which is
        // needed to route the result back to the form.
        val request = shadowOf(form).nextStartedActivityForResult
        val map = Robolectric.buildActivity(InjectionSiteActivity::class.java, request.intent).setup().get()
        map.findViewById<View>(R.id.leftThigh).performClick()
        // Tapping the left thigh shows that site's title at once, before anything is returned.
        assertEquals(BodyInjectionSite.THIGH_LEFT.title, map.findViewById<TextView>(R.id.injection_site_text).text.toString())
        shadowOf(map).clickMenuItem(android.R.id.home) // the bar's up arrow keeps the choice
        // The request's own intent is passed back so the form can match the result to its request.
        shadowOf(form).receiveResult(request.intent, Activity.RESULT_OK, shadowOf(map).resultIntent)

        assertEquals(BodyInjectionSite.THIGH_LEFT.title, form.findViewById<TextView>(R.id.injection_site_text).text.toString())
        form.findViewById<View>(R.id.reminders_form_save_textview).performClick()
        waitFor { form.isFinishing }
        val saved = runBlocking { HiltEntryPoints.getDiskDataSource(context).getInfusions(username, false) }.single()
        // injectionSites must hold exactly the one tapped site, in a one-element list.
        assertEquals(listOf(BodyInjectionSite.THIGH_LEFT), saved.injectionSites)

        val next = Robolectric.buildActivity(InjectionSiteActivity::class.java,
            InjectionSiteActivity.intent(context, medication = "Hemlibra")).setup().get()
        val hint = next.findViewById<TextView>(R.id.last_injection_site_text)
        // The hint becomes visible only after the last site has loaded, so the test polls on
        // visibility.
        waitFor { hint.visibility == View.VISIBLE }
        assertEquals(true, hint.text.toString().contains(BodyInjectionSite.THIGH_LEFT.title))
    }

    private fun findText(activity: Activity, text: String) = findText(activity.window.decorView, text)
}
