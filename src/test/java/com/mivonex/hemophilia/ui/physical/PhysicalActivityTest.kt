/*
 * Runs the physical-activity screen end to end against the network data source. The first visit
 * answers the questionnaire with 0 days, which saves one survey dated the first of this month for
 * the previous month's exercise. Two later visits edit that survey through the chart's edit
 * button. View.all lets the test find answer views anywhere in the form. firstOfMonth gives the
 * expected dates in the yyyy-MM-dd form the saved survey uses. The final checks prove the edits
 * updated the one survey rather than adding new ones.
 */
package com.mivonex.hemophilia.ui.physical

import com.mivonex.hemophilia.clickable
import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.children
import androidx.test.core.app.ApplicationProvider
import androidx.lifecycle.ViewModelProvider
import com.mivonex.hemophilia.R
import com.mivonex.hemophilia.await
import com.mivonex.hemophilia.model.physical.PA_MINUTES_SESSION
import com.mivonex.hemophilia.ui.physical.viewmodel.PhysicalViewModel
import com.mivonex.hemophilia.newversion.app.di.provider.HiltEntryPoints
import com.mivonex.hemophilia.signedUp
import com.mivonex.hemophilia.waitFor
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

@RunWith(RobolectricTestRunner::class)
class PhysicalActivityTest {

    /**
     * Walks the tree depth first, parent before children: a ViewGroup yields itself and then each
     * child's subtree, and any other view yields only itself. The sequence is lazy, so first stops
     * at the first match.
     */
    private fun View.all(): Sequence<View> =
        sequenceOf(this) + ((this as? ViewGroup)?.children?.flatMap { it.all() } ?: emptySequence())

    private fun firstOfMonth(monthsBack: Int): String {
        // Sets day 1 before stepping back monthsBack months, so the result is always a first of
        // month. For example, on the 17th with monthsBack 1 it gives the 1st of the previous
        // month. Locale.US keeps the digits ASCII.
        val calendar = Calendar.getInstance().apply { set(Calendar.DAY_OF_MONTH, 1); add(Calendar.MONTH, -monthsBack) }
        return SimpleDateFormat("yyyy-MM-dd", Locale.US).format(calendar.time)
    }

    @Test
    fun lastMonthsQuestionnaireIsSavedAndThenChartedWithAnEditButton() {
        val username = signedUp().username
        val network = HiltEntryPoints.getNetworkDataSource(ApplicationProvider.getApplicationContext<Context>())
        val screen = Robolectric.buildActivity(PhysicalActivity::class.java).setup().get()
        val container = screen.findViewById<ViewGroup>(R.id.container)

        // No survey yet: the empty content offers the questionnaire.
        waitFor { container.findViewById<View>(R.id.tv_take_survey) != null }
        container.findViewById<View>(R.id.tv_take_survey).performClick()
        // Finish waits for an answer; "0 days a week" answers the questionnaire on its own.
        val finish = container.findViewById<View>(R.id.item_pa_finish_button)
        assertFalse(finish.isEnabled)
        // Several answer options share the id value, so the 0 option is picked by its text.
        container.all().first { it.id == R.id.value && (it as TextView).text == "0" }.performClick()
        assertTrue(finish.isEnabled)
        finish.performClick()

        // The tap only starts the save, so this polls the server until a survey exists. The next
        // line then requires exactly one.
        waitFor { runBlocking { network.getPhysicalActivitySurveys(username).getOrThrow() }.isNotEmpty() }
        val saved = runBlocking { network.getPhysicalActivitySurveys(username).getOrThrow() }.single()
        assertEquals(0, saved.answers.daysPerWeek)
        // The survey is dated the first of the current month, while the exercise it records
        // belongs to the first of the previous month.
        assertEquals(firstOfMonth(0), saved.surveyDate)
        assertEquals(firstOfMonth(1), saved.exerciseDate)

        // Opened again, the screen charts the surveys and lets last month's be edited: first answered in full, then
        // only the days changed, the form holding the saved answers; edited twice, it stays one survey.
        repeat(2) { edit ->
            val again = Robolectric.buildActivity(PhysicalActivity::class.java).setup().get()
            // The edit button becomes visible only once the saved surveys are charted, so its
            // visibility is the wait condition. The month selector must be visible alongside it.
            waitFor { again.findViewById<View>(R.id.edit_container).visibility == View.VISIBLE }
            assertEquals(View.VISIBLE, again.findViewById<View>(R.id.selector).visibility)
            again.findViewById<View>(R.id.edit_container).performClick()
            waitFor { again.findViewById<View>(R.id.item_pa_finish_button) != null }
            val form = again.findViewById<ViewGroup>(R.id.container)
            // Taps the clickable view for the first TextView in the form whose text equals the
            // label exactly. first throws NoSuchElementException if no such text is shown.
            val tap = { text: String -> clickable(form.all().first { it is TextView && it.text.toString() == text }).performClick(); Unit }
            if (edit == 0) {
                // The first edit answers every question: 3 days, medium intensity and 30 minutes a
                // session. It then filters the activity list by typing Swim and picks Swimming
                // from the results.
                listOf("3", "Medium", PA_MINUTES_SESSION._30.title).forEach(tap)
                form.findViewById<TextView>(R.id.search_bar).text = "Swim"
                tap("Swimming")
            } else {
                // The second edit changes only the days to 5. Finish must still be enabled, so the
                // form has to hold the other answers saved by the first edit.
                tap("5")
            }
            assertTrue(form.findViewById<View>(R.id.item_pa_finish_button).isEnabled)
            form.findViewById<View>(R.id.item_pa_finish_button).performClick()
            // The platformId of the save result must equal the first survey's, showing the save
            // updated that record instead of creating another.
            assertEquals(saved.platformId, ViewModelProvider(again)[PhysicalViewModel::class.java].savePaSurveyModel.await()!!.platformId)
        }
        val edited = runBlocking { network.getPhysicalActivitySurveys(username).getOrThrow() }.single()
        assertEquals(saved.platformId, edited.platformId)
        // Days come from the second edit and minutes from the first, so 5 with "30" proves the
        // second save kept the earlier answers.
        assertEquals(5 to "30", edited.answers.daysPerWeek to edited.answers.minutesPerSession)
    }
}
