/*
 * Drives the home-screen infusion log widget under Robolectric. Each test signs up and puts
 * treatments on the server through the network data source. It then binds widget id 7 to
 * InfusionLogWidgetProvider, broadcasts the launcher's update and waits, through waitFor, for the
 * text on the widget's log button. The tests cover the only treatment picked by itself, a tap that
 * uploads an infusion record, a choice between two treatments on WidgetInfusionLogActivity, and
 * the way to TreatmentActivity when there is no treatment.
 */
package com.mivonex.hemophilia.ui.widget

import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import com.mivonex.hemophilia.R
import com.mivonex.hemophilia.data.operations.dto.FilterDto
import com.mivonex.hemophilia.model.greendao.Infusion
import com.mivonex.hemophilia.model.treatment.FrequencyType
import com.mivonex.hemophilia.model.treatment.TreatmentModel
import com.mivonex.hemophilia.newversion.app.di.provider.HiltEntryPoints
import com.mivonex.hemophilia.signedUp
import com.mivonex.hemophilia.ui.treatment.TreatmentActivity
import com.mivonex.hemophilia.waitFor
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class InfusionLogWidgetTest {

    private val context: Context = ApplicationProvider.getApplicationContext()
    /**
     * The shadow manager keeps the views the provider last pushed for each bound id, which is what
     * shown and the click tests read.
     */
    private val widgets = shadowOf(AppWidgetManager.getInstance(context))
    /**
     * This is a getter, so each use asks HiltEntryPoints again instead of keeping one looked up
     * when the test class is built.
     */
    private val network get() = HiltEntryPoints.getNetworkDataSource(context)
    private val provider = ComponentName(context, InfusionLogWidgetProvider::class.java)

    /** A treatment on the server: 2000 IU every day at 08:30. */
    private fun treatmentOnServer(username: String, medication: String) = runBlocking {
        // getOrThrow makes a failed upload fail the test here, rather than leaving the widget with
        // no treatment to show.
        network.uploadTreatment(TreatmentModel(
            null, username, medication, "IU", "prophy", FrequencyType.EVERY_DAYS.rawValue, listOf("08:30"), listOf("08:30"),
            "2024-01-01", everyDays = TreatmentModel.EveryDays(1, 2000f, "2024-01-01")
        )).getOrThrow()
    }

    /** Places the widget on the home screen and sends it the update the launcher sends. */
    private fun placedWidget(): Int {
        // Binding only registers id 7 for the provider; the update broadcast is what makes the
        // provider draw. Calling this again, as the tap test does, re-sends the update for the
        // same id.
        widgets.bindAppWidgetId(7, provider)
        context.sendBroadcast(Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE).setComponent(provider)
            .putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, intArrayOf(7)))
        return 7
    }

    /**
     * Each step can give null, so before the provider has pushed any views this gives null instead
     * of throwing.
     */
    private fun shown(id: Int) = widgets.getViewFor(id)?.findViewById<TextView>(R.id.widgetLogButton)?.text?.toString()

    /** With one treatment the widget picks it by itself and offers to log its dose. */
    @Test
    fun widgetShowsTheNextPlannedDoseOfTheOnlyTreatment() {
        treatmentOnServer(signedUp().username, "Factor VIII")
        val id = placedWidget()
        // The label is awaited through waitFor rather than read once after the broadcast, because
        // the provider fills it in after loading the treatment.
        waitFor { shown(id) == "Log Factor VIII" }
        // The settings button stays visible even when the widget has picked its treatment by
        // itself.
        assertEquals(View.VISIBLE, widgets.getViewFor(id).findViewById<View>(R.id.widgetSettingsButton).visibility)
    }

    /** The widget's button sends a quick infusion of the planned dose; the next redraw shows it logged. */
    @Test
    fun tapOnTheWidgetLogsTheDoseOnTheServer() {
        val username = signedUp().username
        treatmentOnServer(username, "Factor VIII")
        val id = placedWidget()
        waitFor { shown(id) == "Log Factor VIII" }

        // The click goes to the transparent view laid over the button.
        widgets.getViewFor(id).findViewById<View>(R.id.widgetButtonTransparent).performClick()

        // This is a lambda, so each check fetches the records from the server again instead of
        // reusing one answer.
        val records = { runBlocking { network.getRecords(FilterDto(username = username)).getOrThrow() } }
        waitFor { records().isNotEmpty() }
        // single() also checks that one tap logged exactly one record, not one per redraw.
        val logged = records().single() as Infusion
        assertEquals("Factor VIII", logged.medication)
        // 2000.0 is the everyDays dose set in treatmentOnServer; the 0.0 delta demands it
        // unchanged.
        assertEquals(2000.0, logged.amount, 0.0)
        // The next update the launcher sends shows the dose as logged
        placedWidget()
        waitFor { shown(id) == context.getString(R.string.widget_already_logged) }
    }

    /** Tapping a row of the widget's settings screen stores the choice and redraws the widget with it. */
    @Test
    fun treatmentChosenOnTheSettingsScreenIsTheOneTheWidgetShows() {
        val username = signedUp().username
        treatmentOnServer(username, "Factor VIII")
        treatmentOnServer(username, "Factor IX")
        val id = placedWidget()
        // With two treatments the widget waits to be told which one to show
        waitFor { shown(id) == context.getString(R.string.widget_generic_error_title) }

        // The settings screen is built here without the widget's intent. In the no-treatment test
        // it is opened with the intent the widget's button started.
        val screen = Robolectric.buildActivity(WidgetInfusionLogActivity::class.java).setup().get()
        val rows = { screen.findViewById<ViewGroup>(R.id.container) }
        // The rows fill in after the treatments load, so their count is awaited before any row is
        // read.
        waitFor { rows().childCount == 2 }
        // The order of the rows isn't relied on; the row to tap is found by its medication text.
        val second = (0 until 2).map { rows().getChildAt(it) }
            .single { it.findViewById<TextView>(R.id.tvMedication).text == "Factor IX" }
        second.performClick()

        waitFor { shown(id) == "Log Factor IX" }
    }

    /** With no treatment yet the widget's button leads, through its settings screen, to adding one. */
    @Test
    fun widgetWithoutTreatmentLeadsToAddingOne() {
        signedUp()
        val id = placedWidget()
        waitFor { shown(id) == context.getString(R.string.widget_generic_error_title) }

        widgets.getViewFor(id).findViewById<View>(R.id.widgetLogButton).performClick()
        // The widget's click is recorded as a start on the application's shadow, because no
        // activity exists yet to start it.
        val settings = shadowOf(ApplicationProvider.getApplicationContext<android.app.Application>()).nextStartedActivity
        assertEquals(WidgetInfusionLogActivity::class.java.name, settings.component!!.className)

        val screen = Robolectric.buildActivity(WidgetInfusionLogActivity::class.java, settings).setup().get()
        // With no treatment to list, the settings screen is expected to finish by itself after
        // starting TreatmentActivity.
        waitFor { screen.isFinishing }
        assertEquals(TreatmentActivity::class.java.name, shadowOf(screen).nextStartedActivity.component!!.className)
    }
}
