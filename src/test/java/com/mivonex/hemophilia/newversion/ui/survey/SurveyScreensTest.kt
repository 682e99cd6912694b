/*
 * Drives the survey screens end to end: the pending list, the checker that opens a pending survey
 * on start, and the detail screen. The detail screen's question pages collect answers and save
 * them through the network data source. Each test signs up first, finds fragments by tag, and
 * waits for each question's list to lay out rows before clicking them. It then reads the saved
 * answers back through the network data source. Answers are picked by their row position in a
 * question's list.
 */
package com.mivonex.hemophilia.newversion.ui.survey

import android.content.Context
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.SeekBar
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.mivonex.hemophilia.R
import com.mivonex.hemophilia.newversion.app.di.provider.HiltEntryPoints
import com.mivonex.hemophilia.newversion.domain.model.Answer
import com.mivonex.hemophilia.newversion.domain.model.Survey
import com.mivonex.hemophilia.newversion.ui.survey.surveyActiveList.SurveyListActivity
import com.mivonex.hemophilia.newversion.ui.survey.surveyDetail.SurveyDetailActivity
import com.mivonex.hemophilia.signedUp
import com.mivonex.hemophilia.waitFor
import kotlinx.coroutines.runBlocking
import android.widget.EditText
import android.widget.TextView
import com.google.gson.Gson
import com.mivonex.hemophilia.newversion.domain.model.SurveyFactory
import com.mivonex.hemophilia.newversion.ui.survey.surveyActiveList.SurveyCheckerActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class SurveyScreensTest {

    /**
     * This is a getter, so each use asks the entry point again rather than keeping the first data
     * source.
     */
    private val network get() = HiltEntryPoints.getNetworkDataSource(ApplicationProvider.getApplicationContext<Context>())

    /**
     * Null until the fragment with that tag has been added and has a view.
     */
    private fun AppCompatActivity.fragmentView(tag: String): View? = supportFragmentManager.findFragmentByTag(tag)?.view

    /** The row views of a question, once the question's list has laid them out. */
    private fun AppCompatActivity.rows(questionId: String): RecyclerView {
        // Assigned inside the wait whenever the list is found, so it is set by the time the wait
        // ends; ending the wait also needs the list to have at least one row.
        lateinit var list: RecyclerView
        waitFor {
            val found = fragmentView("QuestionFragment-$questionId")?.findViewById<RecyclerView>(R.id.fragment_question_rv)
            if (found != null) list = found
            found != null && found.childCount > 0
        }
        return list
    }

    @Test
    fun theOnePendingSurveyOpensFromTheListAndIsAnsweredPageByPage() {
        signedUp()
        val list = Robolectric.buildActivity(SurveyListActivity::class.java).setup().get()
        // With a single pending survey the list steps aside for it.
        waitFor { shadowOf(list).peekNextStartedActivity() != null }
        // nextStartedActivity also removes the intent from the queue that peekNextStartedActivity
        // only looked at.
        val open: Intent = shadowOf(list).nextStartedActivity
        assertEquals(SurveyDetailActivity::class.java.name, open.component!!.className)
        // The list passes the Survey object itself as a serializable extra, and the single pending
        // survey is expected to be id 1.
        assertEquals(1, (open.getSerializableExtra(SurveyDetailActivity.ARG_EXTRA_RESEARCH) as Survey).id)
        assertTrue(list.isFinishing)

        val detail = Robolectric.buildActivity(SurveyDetailActivity::class.java, open).setup().get()
        waitFor { detail.findViewById<View>(R.id.fragment_instructions_bt_init) != null }
        detail.findViewById<View>(R.id.fragment_instructions_bt_init).performClick()

        // Question page: "Did you have any bleeds?" -> No, pain scale -> 3.
        val next = { detail.fragmentView("PageFragment-page1")!!.findViewById<View>(R.id.fragment_page_button_next) }
        // Row 1 of q1 is the "no" answer, as the saved answers below show; while q2 is still
        // unanswered, Next stays disabled.
        detail.rows("q1").getChildAt(1).performClick()
        assertTrue(!next().isEnabled)
        val seekBar = detail.rows("q2").getChildAt(0).findViewById<SeekBar>(R.id.seekbar)
        seekBar.progress = 3
        // Setting progress in code does not end a drag, so the listener's onStopTrackingTouch is
        // called the way a finished drag would call it; only after that does Next become enabled.
        shadowOf(seekBar).onSeekBarChangeListener.onStopTrackingTouch(seekBar)
        assertTrue(next().isEnabled)
        next().performClick()

        // The final page saves the answers and the screen closes a moment later.
        waitFor { runBlocking { network.getCompletedSurveyList().getOrThrow() }.isNotEmpty() }
        val saved = runBlocking { network.getCompletedSurveyList().getOrThrow() }.single()
        assertEquals(listOf(Answer("q1", mutableListOf("no")), Answer("q2", mutableListOf("3"))), saved.answers)
        // Each pass moves the main looper's clock forward one second, for the delayed close.
        waitFor { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); detail.isFinishing }
    }

    @Test
    fun theCheckerOpensAPendingSurveyAndTheAnsweredOneMovesToTheCompletedList() {
        signedUp()
        val preferences = HiltEntryPoints.getPreferencesManager(ApplicationProvider.getApplicationContext<Context>())
        val checker = Robolectric.buildActivity(SurveyCheckerActivity::class.java).setup().get()
        // With one survey pending, the checker starts the detail screen and finishes.
        waitFor { checker.isFinishing }
        assertEquals(SurveyDetailActivity::class.java.name, shadowOf(checker).nextStartedActivity.component!!.className)

        // Left after its first question page with one answer of two, the survey stays pending.
        runBlocking { network.saveAnswers(1, listOf(Answer("q1", mutableListOf("yes")))).getOrThrow() }
        assertEquals(listOf(1), runBlocking { network.getPendingSurveyList().getOrThrow() }.map { it.id })
        // Answering both questions completes survey 1, so nothing is left pending.
        runBlocking { network.saveAnswers(1, listOf(Answer("q1", mutableListOf("yes")), Answer("q2", mutableListOf("4")))).getOrThrow() }
        // Nothing is pending now: the checker clears the open-on-start flag a survey push set, and closes.
        preferences.saveOpenSurveyOnStart(true)
        // The flag is set after the last answer, so this checker, which finds nothing pending, is
        // the one that must clear it.
        val emptyChecker = Robolectric.buildActivity(SurveyCheckerActivity::class.java).setup().get()
        waitFor { emptyChecker.findViewById<View>(R.id.activity_survey_checker_layout_success).visibility == View.VISIBLE }
        assertFalse(preferences.getOpenSurveyOnStart())
        // The checker closes only after its success view has been up a moment, so the clock moves
        // forward a second before the finish check.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertTrue(emptyChecker.isFinishing)
        // Null means no survey screen was started.
        assertNull(shadowOf(emptyChecker).nextStartedActivity)

        val list = Robolectric.buildActivity(SurveyListActivity::class.java).setup().get()
        waitFor { list.findViewById<View>(R.id.fragment_research_pending_list_layout_empty).visibility == View.VISIBLE }
        // Opens the completed list through the options menu; the wait then needs exactly one row,
        // which is the survey answered above.
        shadowOf(list).clickMenuItem(R.id.action_view_completed)
        lateinit var completed: RecyclerView
        waitFor {
            list.findViewById<RecyclerView?>(R.id.fragment_survey_completed_list_rv)?.also { completed = it }?.childCount == 1
        }
        assertEquals("How are you feeling?",
            completed.getChildAt(0).findViewById<TextView>(R.id.item_completed_survey_tv_name).text.toString())
    }

    @Test
    fun changingTheAnswerTheRulesHangOnClearsLaterAnswersAndSkipsTheDisabledQuestion() {
        signedUp()
        val context = ApplicationProvider.getApplicationContext<Context>()
        // The bleed survey the app carries: "no" to q1 disables the pain scale (q2) and jumps to the end.
        val survey = Gson().fromJson(SurveyFactory.createSurveySAEResponse(context), Survey::class.java)
        val open = Intent(context, SurveyDetailActivity::class.java).putExtra(SurveyDetailActivity.ARG_EXTRA_RESEARCH, survey)
        val detail = Robolectric.buildActivity(SurveyDetailActivity::class.java, open).setup().get()
        waitFor { detail.findViewById<View>(R.id.fragment_instructions_bt_init) != null }
        detail.findViewById<View>(R.id.fragment_instructions_bt_init).performClick()

        val next = { detail.fragmentView("PageFragment-page1")!!.findViewById<View>(R.id.fragment_page_button_next) }
        // This is a lambda, so q3's field is looked up afresh each time instead of being held from
        // before the answer change.
        val freeText = { detail.rows("q3").getChildAt(0).findViewById<EditText>(R.id.free_text_et) }
        // Row 0 is "yes", which keeps q2 enabled, so all three questions are answered first.
        detail.rows("q1").getChildAt(0).performClick()
        val seekBar = detail.rows("q2").getChildAt(0).findViewById<SeekBar>(R.id.seekbar)
        seekBar.progress = 7
        shadowOf(seekBar).onSeekBarChangeListener.onStopTrackingTouch(seekBar)
        freeText().setText("Knee, after football")
        assertTrue(next().isEnabled)

        // "No" clears the answers given after q1; q2 is now disabled, so only q3 is asked again.
        detail.rows("q1").getChildAt(1).performClick()
        assertFalse(next().isEnabled)
        freeText().setText("Nothing else")
        assertTrue(next().isEnabled)
        next().performClick()

        waitFor { detail.fragmentView("PageFragment-page2") != null }
        // Waits until the server holds exactly two answers; neither the q2 value 7 nor the first
        // q3 text may be among them.
        waitFor { runBlocking { network.getSurvey(1).getOrThrow() }.answers?.size == 2 }
        val saved = runBlocking { network.getSurvey(1).getOrThrow() }
        assertEquals(listOf(Answer("q1", mutableListOf("no")), Answer("q3", mutableListOf("Nothing else"))), saved.answers)
    }
}
