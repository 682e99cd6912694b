/*
 * Robolectric tests that drive the treatment list screen, the treatment wizard and the edit page,
 * then check what the network data source returns and which alarms the shadow AlarmManager holds.
 * Most tests sign up first and may upload a treatment straight to the server. They then build an
 * activity and act through views found by id, the wizard's view model or preference change
 * listeners. Pager pages are found by the fragment tag "f" plus the page index, the tag
 * ViewPager2's FragmentStateAdapter gives each page by default. One test calls
 * TreatmentNextDose.computeFor directly with a fixed starting instant.
 */
package com.mivonex.hemophilia.ui.treatment

import android.app.AlarmManager
import android.content.Context
import android.view.View
import android.graphics.Rect
import android.os.Looper
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView
import android.widget.TimePicker
import androidx.core.view.children
import androidx.lifecycle.ViewModelProvider
import androidx.preference.EditTextPreference
import androidx.preference.ListPreference
import androidx.recyclerview.widget.RecyclerView
import androidx.preference.Preference
import com.mivonex.hemophilia.ui.treatment.fragments.EditTreatmentFragment
import androidx.test.core.app.ApplicationProvider
import androidx.viewpager2.widget.ViewPager2
import com.mivonex.hemophilia.R
import com.mivonex.hemophilia.model.treatment.FrequencyType
import com.mivonex.hemophilia.model.treatment.TreatmentModel
import com.mivonex.hemophilia.model.treatment.TreatmentNextDose
import com.mivonex.hemophilia.newversion.app.di.provider.HiltEntryPoints
import com.mivonex.hemophilia.signedUp
import com.mivonex.hemophilia.ui.treatment.adapter.TreatmentRvAdapter
import com.mivonex.hemophilia.ui.treatment.viewmodel.TreatmentViewModel
import com.mivonex.hemophilia.await
import com.mivonex.hemophilia.clickable
import com.mivonex.hemophilia.findText
import com.mivonex.hemophilia.waitFor
import com.mivonex.hemophilia.workDone
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowAlarmManager
import java.time.Duration
import java.util.Calendar

@RunWith(RobolectricTestRunner::class)
class TreatmentsTest {

    /**
     * The application context: every HiltEntryPoints lookup and the AlarmManager shadow below are
     * taken from it.
     */
    private val context: Context = ApplicationProvider.getApplicationContext()
    /**
     * A getter, so each read calls shadowOf on the AlarmManager service at that moment; assertions
     * made after a save see the alarms scheduled by then.
     */
    private val alarms: ShadowAlarmManager get() = shadowOf(context.getSystemService(AlarmManager::class.java))

    /**
     * Builds a days-of-week treatment whose two time lists both hold the one given time, with
     * doses of 2000 under the lower-case keys "monday" and "thursday"; later tests read doses back
     * by those same keys.
     */
    private fun weekly(username: String, medication: String, time: String) = TreatmentModel(
        null, username, medication, "IU", "prophy", FrequencyType.DAYS_OF_WEEK.rawValue, listOf(time), listOf(time),
        "2024-01-01", null, null, TreatmentModel.DaysOfWeek(hashMapOf("monday" to 2000f, "thursday" to 2000f)), null, true
    )

    @Test
    fun listShowsTheTreatmentsTheServerHolds() {
        // Only the username is kept; it is the key under which the server stores and returns
        // treatments.
        val username = signedUp().username
        runBlocking { HiltEntryPoints.getNetworkDataSource(context).uploadTreatment(weekly(username, "Factor VIII", "08:30")).getOrThrow() }

        val activity = Robolectric.buildActivity(TreatmentActivity::class.java).setup().get()
        // A lambda rather than a value, because the container may not exist yet when the activity
        // is first built; each call looks it up again.
        val rows = { activity.findViewById<android.view.ViewGroup>(R.id.container_medications) }
        // The null check comes first since findViewById gives a platform type that can be null
        // before the layout holds the container.
        waitFor { rows() != null && rows().childCount == 1 }
        assertEquals("Factor VIII", rows().getChildAt(0).findViewById<TextView>(R.id.txt_medication).text.toString())
    }

    @Test
    fun wizardSavesAWeeklyTreatmentAndSetsItsReminder() {
        // The wizard test saves through the real UI and network, so the server's treatment list
        // for this user is read back at the end.
        val username = signedUp().username
        val wizard = Robolectric.buildActivity(TreatmentWizardActivity::class.java,
            TreatmentWizardActivity.newActivity(context, "patient")).setup().get()
        // Returns null until the pager has created that step's fragment and its view, which is why
        // every use is preceded by a waitFor on it.
        val page = { step: WizardSteps -> wizard.supportFragmentManager.findFragmentByTag("f${step.page}")?.view }

        // No inhibitors
        waitFor { page(WizardSteps.INHIBITORS) != null }
        // Tapping the no-inhibitors choice moves the pager at once, so the assertion on the next
        // line needs no wait.
        page(WizardSteps.INHIBITORS)!!.findViewById<View>(R.id.fragment_treatment_step_0_no_inhibitors).performClick()
        assertEquals(WizardSteps.MEDICATION.page, wizard.binding.viewpager.currentItem)
        // Medication, frequency (days of the week) and the doses: what those steps' pickers hand over
        wizard.viewModel.setMedication("Factor VIII")
        wizard.viewModel.setFrequency(1)
        // Seven entries with 2000 at indices 1, 3 and 5; the reminder check below accepts only
        // Monday, Wednesday or Friday for them.
        wizard.viewModel.setDoseWeekDays(listOf(null, 2000.0, null, 2000.0, null, 2000.0, null))
        wizard.goToStep(WizardSteps.TIME)
        // 08:30, weekends too
        waitFor { page(WizardSteps.TIME) != null }
        page(WizardSteps.TIME)!!.findViewById<TimePicker>(R.id.fragment_treatment_step_7_time_picker).apply { hour = 8; minute = 30 }
        page(WizardSteps.TIME)!!.findViewById<CheckBox>(R.id.fragment_treatment_step_7_checkbox_same_weekend).isChecked = true
        // Next on the time step starts the save; it finishes asynchronously.
        page(WizardSteps.TIME)!!.findViewById<View>(R.id.next).performClick()
        // Both conditions are needed: reaching the last page alone does not mean createTreatment
        // has succeeded, and the server reads below depend on it.
        waitFor { wizard.binding.viewpager.currentItem == WizardSteps.LAST.page && wizard.viewModel.createTreatment.value?.isSuccess() == true }

        // single() throws if the save created no treatment or more than one, so a duplicate save
        // fails here.
        val saved = runBlocking { HiltEntryPoints.getNetworkDataSource(context).getTreatments(username).getOrThrow() }.single()
        assertEquals("Factor VIII", saved.medication)
        assertEquals(FrequencyType.DAYS_OF_WEEK.rawValue, saved.frequency)
        // The picker's 8 and 30 come back as the two-digit string "08:30".
        assertEquals(listOf("08:30"), saved.weekdayTimes)
        assertEquals(2000f, saved.daysOfWeek!!.dose["monday"])

        // The reminder: the next Monday, Wednesday or Friday at 08:30, sent to the alarm receiver
        val alarm = alarms.scheduledAlarms.single()
        val next = Calendar.getInstance().apply { timeInMillis = alarm.triggerAtTime }
        assertEquals(8, next.get(Calendar.HOUR_OF_DAY))
        assertEquals(30, next.get(Calendar.MINUTE))
        assertTrue(next.get(Calendar.DAY_OF_WEEK) in listOf(Calendar.MONDAY, Calendar.WEDNESDAY, Calendar.FRIDAY))
        // The trigger must lie in the future, so a dose time already past today must roll on to a
        // later day.
        assertTrue(alarm.triggerAtTime > System.currentTimeMillis())
        // Reads the Intent saved inside the alarm's PendingIntent and checks its action.
        assertEquals("com.mivonex.hemophilia.alarm", shadowOf(alarm.operation).savedIntent.action)
    }

    @Test
    fun medicationSearchWithoutResultsPicksNoMedication() {
        signedUp()
        val wizard = Robolectric.buildActivity(TreatmentWizardActivity::class.java,
            TreatmentWizardActivity.newActivity(context, "patient")).setup().get()
        val page = { step: WizardSteps -> wizard.supportFragmentManager.findFragmentByTag("f${step.page}")?.view }
        waitFor { page(WizardSteps.INHIBITORS) != null }
        page(WizardSteps.INHIBITORS)!!.findViewById<View>(R.id.fragment_treatment_step_0_no_inhibitors).performClick()
        // A listener on searchContainer shows that the medication page has wired its search;
        // clicking earlier would do nothing.
        waitFor { page(WizardSteps.MEDICATION)?.findViewById<View>(R.id.searchContainer)?.hasOnClickListeners() == true }
        page(WizardSteps.MEDICATION)!!.findViewById<View>(R.id.searchContainer).performClick()

        // A name no medication has: the dialog's one row says so, and a tap on it picks nothing
        wizard.findViewById<EditText>(R.id.medicationDoseSchedulerSearchBox).setText("Zzyx")
        val noResults = wizard.getString(R.string.emptysearch)
        // The empty-search text is looked up in the whole window, as the row is not reached
        // through the pager's pages.
        waitFor { findText(wizard.window.decorView, noResults) != null }
        clickable(findText(wizard.window.decorView, noResults)!!).performClick()
        // Nothing was picked, so Next is refused and the pager stays on the medication step, as
        // the next line checks.
        page(WizardSteps.MEDICATION)!!.findViewById<View>(R.id.next).performClick()
        assertEquals(WizardSteps.MEDICATION.page, wizard.binding.viewpager.currentItem)
        // The tap on the no-results row must not store its label as the medication.
        assertTrue(wizard.viewModel.getMedication() != noResults)
    }

    @Test
    fun medicationPickedInTheSearchAfterComingBackIsTheRowSelected() {
        signedUp()
        val wizard = Robolectric.buildActivity(TreatmentWizardActivity::class.java,
            TreatmentWizardActivity.newActivity(context, "patient")).setup().get()
        val page = { step: WizardSteps -> wizard.supportFragmentManager.findFragmentByTag("f${step.page}")?.view }
        // Opens the search on the medication page, types the name and taps the matching row; it
        // first waits for the previous search box to leave, so a second call does not type into a
        // closing dialog.
        val pick = { name: String ->
            waitFor { wizard.findViewById<View>(R.id.medicationDoseSchedulerSearchBox) == null } // the last search has faded out
            waitFor { page(WizardSteps.MEDICATION)?.findViewById<View>(R.id.searchContainer)?.hasOnClickListeners() == true }
            page(WizardSteps.MEDICATION)!!.findViewById<View>(R.id.searchContainer).performClick()
            wizard.findViewById<EditText>(R.id.medicationDoseSchedulerSearchBox).setText(name)
            val row = { findText(wizard.findViewById(R.id.recyclerView), name) }
            waitFor { row() != null }
            clickable(row()!!).performClick()
        }
        waitFor { page(WizardSteps.INHIBITORS) != null }
        page(WizardSteps.INHIBITORS)!!.findViewById<View>(R.id.fragment_treatment_step_0_no_inhibitors).performClick()
        // "Other", a name of one's own, next, then back to the medication step, which lists that name too
        pick("Other")
        page(WizardSteps.MEDICATION)!!.findViewById<EditText>(R.id.fragment_treatment_step_2_edittext_medication).setText("My Factor")
        page(WizardSteps.MEDICATION)!!.findViewById<View>(R.id.next).performClick()
        waitFor { wizard.binding.viewpager.currentItem == WizardSteps.FREQUENCY.page }
        // Back from the frequency step returns the pager to the medication step, where the typed
        // name should now be a listed row.
        wizard.onBackPressed()
        waitFor { wizard.binding.viewpager.currentItem == WizardSteps.MEDICATION.page }
        pick("My Factor")
        // The adapter cast gives access to devicesList and positionSelected, which hold the list's
        // names and the chosen index.
        val rows = page(WizardSteps.MEDICATION)!!.findViewById<RecyclerView>(R.id.fragment_treatment_step_2_rv_medication).adapter as TreatmentRvAdapter
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300)) // the pick selects its row 200 ms later
        // getOrNull turns an index of -1 or one past the list into null, so a missing selection
        // fails the assertion instead of throwing.
        assertEquals("My Factor", rows.devicesList.getOrNull(rows.positionSelected))
    }

    /** Whether the whole view lies on the screen, where a person can tap it. */
    private fun onScreen(v: View) = Rect().let { v.getGlobalVisibleRect(it) && it.height() == v.height }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    fun wizardSavesAnEveryDayTreatmentOnAPhoneScreen() {
        val username = signedUp().username
        // visible() attaches the window, without which getGlobalVisibleRect could not report what
        // is really on screen.
        val wizard = Robolectric.buildActivity(TreatmentWizardActivity::class.java,
            TreatmentWizardActivity.newActivity(context, "patient")).setup().visible().get()
        val page = { step: WizardSteps -> wizard.supportFragmentManager.findFragmentByTag("f${step.page}")?.view }
        waitFor { page(WizardSteps.INHIBITORS) != null }
        page(WizardSteps.INHIBITORS)!!.findViewById<View>(R.id.fragment_treatment_step_0_no_inhibitors).performClick()
        wizard.viewModel.setMedication("Factor VIII")
        // Jumps past the medication picker, whose value the view model already holds.
        wizard.goToStep(WizardSteps.FREQUENCY)
        // Each list shows its rows on the first visit and its whole Next stays on the screen: "Every day", then today
        for ((step, list, row) in listOf(Triple(WizardSteps.FREQUENCY, R.id.fragment_treatment_step_3_rv_frequency, 3),
                Triple(WizardSteps.NEXT_DOSE, R.id.fragment_treatment_step_4_rv_days, 0))) {
            // Each loop pass handles one list page: row 3 of the frequency list, then row 0 of the
            // next-dose list.
            val rows = { page(step)?.findViewById<RecyclerView>(list) }
            // The row must exist and be partly on screen before the tap; a row the list has not
            // laid out yet cannot be tapped.
            waitFor { wizard.binding.viewpager.currentItem == step.page && rows()?.let { it.childCount > row && it.getChildAt(row).getGlobalVisibleRect(Rect()) } == true }
            rows()!!.getChildAt(row).performClick()
            val next = page(step)!!.findViewById<View>(R.id.next)
            // onScreen demands the full height of Next be visible; for example a 48 px button with
            // 20 px cut off shows only 28 px and fails.
            assertTrue(onScreen(next))
            next.performClick()
        }
        // A dose of 0 is refused; 1000 goes on
        waitFor { wizard.binding.viewpager.currentItem == WizardSteps.DOSE.page }
        val dose = page(WizardSteps.DOSE)!!.findViewById<EditText>(R.id.fragment_treatment_step5_edittext_dose)
        dose.setText("0")
        page(WizardSteps.DOSE)!!.findViewById<View>(R.id.next).performClick()
        // A dose of 0 is refused, so the pager stays on the dose step.
        assertEquals(WizardSteps.DOSE.page, wizard.binding.viewpager.currentItem)
        dose.setText("1000")
        page(WizardSteps.DOSE)!!.findViewById<View>(R.id.next).performClick()
        waitFor { wizard.binding.viewpager.currentItem == WizardSteps.TIME.page }
        page(WizardSteps.TIME)!!.findViewById<TimePicker>(R.id.fragment_treatment_step_7_time_picker).apply { hour = 20; minute = 0 }
        page(WizardSteps.TIME)!!.findViewById<CheckBox>(R.id.fragment_treatment_step_7_checkbox_same_weekend).isChecked = true
        page(WizardSteps.TIME)!!.findViewById<View>(R.id.next).performClick()
        // As in the weekly wizard test, the save must have succeeded before the server is read.
        waitFor { wizard.binding.viewpager.currentItem == WizardSteps.LAST.page && wizard.viewModel.createTreatment.value?.isSuccess() == true }

        val saved = runBlocking { HiltEntryPoints.getNetworkDataSource(context).getTreatments(username).getOrThrow() }.single()
        assertEquals(FrequencyType.EVERY_DAYS.rawValue, saved.frequency)
        // The every-day row must store an interval of 1 and the dose typed on the dose step.
        assertEquals(1, saved.everyDays!!.interval)
        assertEquals(1000f, saved.everyDays!!.dose)
        assertEquals(listOf("20:00"), saved.weekdayTimes)
        // The single alarm must fall at 20:00, the time picked on the time step.
        val next = Calendar.getInstance().apply { timeInMillis = alarms.scheduledAlarms.single().triggerAtTime }
        assertEquals(20, next.get(Calendar.HOUR_OF_DAY))
    }

    /** Opens the list of [shown] treatments, taps the one of [medication] and returns the edit page the pager shows. */
    private fun openTreatment(activity: TreatmentActivity, shown: Int = 1, medication: String = "Factor VIII"): EditTreatmentFragment {
        // Looked up afresh on each call, as the list container may be rebuilt while the treatments
        // load.
        val rows = { activity.findViewById<android.view.ViewGroup>(R.id.container_medications) }
        waitFor { rows() != null && rows().childCount == shown }
        // first() throws if no row shows the given name, so a wrong name fails here.
        rows().children.first { it.findViewById<TextView>(R.id.txt_medication).text == medication }.performClick()
        // Item 1 of the pager is the edit page; its tag is therefore "f1".
        val edit = { activity.supportFragmentManager.findFragmentByTag("f1") as EditTreatmentFragment? }
        // A summary with a colon, as a time such as 08:30 has, shows the page has bound the
        // treatment's times; opening it earlier would edit an empty form.
        waitFor { edit()?.findPreference<Preference>("weekdays")?.summary?.contains(":") == true }
        return edit()!!
    }

    @Test
    fun editedTreatmentIsSavedAndItsReminderMoved() {
        val username = signedUp().username
        val network = HiltEntryPoints.getNetworkDataSource(context)
        runBlocking { network.uploadTreatment(weekly(username, "Factor VIII", "08:30")).getOrThrow() }
        val activity = Robolectric.buildActivity(TreatmentActivity::class.java).setup().get()
        val edit = openTreatment(activity)

        // Tuesday gets 1500, Monday is emptied, then back saves the edit
        edit.findPreference<EditTextPreference>("tuesday")!!.callChangeListener("1500")
        // A dose of "0" removes Monday altogether: the expected map below holds only Tuesday and
        // Thursday.
        edit.findPreference<EditTextPreference>("monday")!!.callChangeListener("0")
        activity.onBackPressed()

        // The wait is keyed on the new Tuesday dose, so it ends only once the edit has reached the
        // server.
        waitFor { runBlocking { network.getTreatments(username).getOrThrow() }.single().daysOfWeek!!.dose["tuesday"] == 1500f }
        val doses = runBlocking { network.getTreatments(username).getOrThrow() }.single().daysOfWeek!!.dose
        assertEquals(mapOf("tuesday" to 1500f, "thursday" to 2000f), doses)
        // The old alarm is replaced; the wait ends once the new one has been scheduled.
        waitFor { alarms.scheduledAlarms.isNotEmpty() }
        val next = Calendar.getInstance().apply { timeInMillis = alarms.scheduledAlarms.single().triggerAtTime }
        // With Monday gone, the moved reminder may fall only on Tuesday or Thursday.
        assertTrue(next.get(Calendar.DAY_OF_WEEK) in listOf(Calendar.TUESDAY, Calendar.THURSDAY))
        assertEquals(8, next.get(Calendar.HOUR_OF_DAY))
    }

    @Test
    fun treatmentScreenIsRebuiltAfterARotation() {
        val username = signedUp().username
        runBlocking { HiltEntryPoints.getNetworkDataSource(context).uploadTreatment(weekly(username, "Factor VIII", "08:30")).getOrThrow() }
        // The controller is kept so the same activity can be recreated as on a rotation.
        val screen = Robolectric.buildActivity(TreatmentActivity::class.java).setup()
        openTreatment(screen.get())

        // The system rebuilds both pages (list and edit) from the saved state
        val activity = screen.recreate().get()
        // The restored edit page must get a view; a crash while rebuilding it would fail here.
        waitFor { (activity.supportFragmentManager.findFragmentByTag("f1") as EditTreatmentFragment?)?.view != null }
        // Back from the restored edit page must return to a list that still shows the one
        // treatment.
        activity.onBackPressed()
        waitFor { activity.findViewById<android.view.ViewGroup>(R.id.container_medications)?.childCount == 1 }
    }

    @Test
    fun editedEveryDayTreatmentKeepsItsIntervalAndIsSaved() {
        val username = signedUp().username
        val network = HiltEntryPoints.getNetworkDataSource(context)
        // An every-days treatment: EveryDays with an interval of 2 and a dose of 2000 fills the
        // eleventh argument, and both other schedules stay null.
        val everyTwoDays = TreatmentModel(null, username, "Factor VIII", "IU", "prophy", FrequencyType.EVERY_DAYS.rawValue,
            listOf("08:30"), listOf("08:30"), "2024-01-01", null, TreatmentModel.EveryDays(2, 2000f, "2024-01-01"), null, null, true)
        runBlocking { network.uploadTreatment(everyTwoDays).getOrThrow() }
        val activity = Robolectric.buildActivity(TreatmentActivity::class.java).setup().get()
        val edit = openTreatment(activity)
        // The frequency summary must show the stored interval of 2.
        assertEquals("Every 2 days", edit.findPreference<ListPreference>("frequency")!!.summary)

        // The dose becomes 1500, then back saves the edit
        edit.findPreference<EditTextPreference>("dose")!!.callChangeListener("1500")
        activity.onBackPressed()

        // The wait is keyed on the new dose; the next line checks the interval survived the save
        // unchanged.
        waitFor { runBlocking { network.getTreatments(username).getOrThrow() }.single().everyDays!!.dose == 1500f }
        assertEquals(2, runBlocking { network.getTreatments(username).getOrThrow() }.single().everyDays!!.interval)
        waitFor { alarms.scheduledAlarms.isNotEmpty() }
        // The rescheduled alarm keeps the stored 08:30 time.
        assertEquals(8, Calendar.getInstance().apply { timeInMillis = alarms.scheduledAlarms.single().triggerAtTime }.get(Calendar.HOUR_OF_DAY))
    }

    @Test
    fun monthlyReminderFallsOnTheEarliestComingDay() {
        // A pure calculation: the treatment is never uploaded, so no sign-up is needed.
        val monthly = TreatmentModel(null, "patient", "Factor VIII", "IU", "prophy", FrequencyType.DAYS_OF_MONTH.rawValue,
            listOf("08:30"), listOf("08:30"), "2024-01-01", null, null, null,
            TreatmentModel.DaysOfMonth(listOf(5, 15), hashMapOf("5" to 2000f, "15" to 2000f)), true)
        // From noon on 3 March 2025, the 5th comes before the 15th
        val from = Calendar.getInstance().apply { set(2025, Calendar.MARCH, 3, 12, 0, 0) }.timeInMillis
        // !! fails the test if computeFor returns null for this schedule.
        val next = Calendar.getInstance().apply { timeInMillis = TreatmentNextDose.computeFor(monthly, from)!! }
        assertEquals(5, next.get(Calendar.DAY_OF_MONTH))
        assertEquals(Calendar.MARCH, next.get(Calendar.MONTH))
    }

    @Test
    fun deletedTreatmentLeavesTheServerAndItsReminderIsCancelled() {
        val username = signedUp().username
        // createWeeklyTreatment with its defaults must leave exactly one alarm, as the next line
        // checks.
        createWeeklyTreatment()
        assertEquals(1, alarms.scheduledAlarms.size)

        val activity = Robolectric.buildActivity(TreatmentActivity::class.java).setup().get()
        val edit = openTreatment(activity)
        // Delete on the edit page opens a confirmation dialog; only its delete button removes the
        // treatment.
        edit.findPreference<Preference>("delete")!!.performClick()
        activity.findViewById<android.view.View>(R.id.dialogConfirmDeleteTvDelete).performClick()

        val network = HiltEntryPoints.getNetworkDataSource(context)
        // Server, alarms and list are each awaited in turn, as each is updated asynchronously.
        waitFor { runBlocking { network.getTreatments(username).getOrThrow() }.isEmpty() }
        waitFor { alarms.scheduledAlarms.isEmpty() }
        waitFor { activity.findViewById<android.view.ViewGroup>(R.id.container_medications).childCount == 0 }
    }

    @Test
    fun treatmentIsDeletedBesideAnItiTreatmentWithItsLabDate() {
        val username = signedUp().username
        // The first treatment has iti set and gets a lab test date one month ahead, saved through
        // the object createWeeklyTreatment returns.
        createWeeklyTreatment("Alhemo", iti = true).apply {
            setLabTestDate(Calendar.getInstance().apply { add(Calendar.MONTH, 1) }.timeInMillis)
            createLabTestDate()
            waitFor { createLabTestDate.value?.isSuccess() == true }
        }
        // The second treatment uses the default medication, which is the one openTreatment taps
        // below.
        createWeeklyTreatment()

        // The lab test goes with the deleted treatment, off the main thread; the list then shows the ITI one alone
        val activity = Robolectric.buildActivity(TreatmentActivity::class.java).setup().get()
        waitFor { ViewModelProvider(activity)[TreatmentViewModel::class.java].currentLabTest != null } // the screen has read the lab date
        // shown = 2, because both treatments must be listed before a row is tapped.
        openTreatment(activity, shown = 2).findPreference<Preference>("delete")!!.performClick()
        activity.findViewById<View>(R.id.dialogConfirmDeleteTvDelete).performClick()
        // After the delete, the pager returns to item 0 and the list holds one row.
        waitFor { activity.findViewById<ViewPager2>(R.id.viewpager).currentItem == 0 && activity.findViewById<android.view.ViewGroup>(R.id.container_medications).childCount == 1 }
        // The surviving treatment on the server is the one created with iti.
        assertEquals("Alhemo", runBlocking { HiltEntryPoints.getNetworkDataSource(context).getTreatments(username).getOrThrow() }.single().medication)
    }

    @Test
    fun labTestDateIsRecordedAndReadBack() {
        val username = signedUp().username
        val activity = Robolectric.buildActivity(TreatmentActivity::class.java).setup().get()
        // ViewModelProvider on the activity uses the activity's ViewModelStore, so it gives the
        // instance the screen holds if the screen already made one.
        val viewModel = ViewModelProvider(activity)[TreatmentViewModel::class.java]
        workDone() // the screen's sync would send a pending lab test too

        // The lab-date step of the wizard: a date picked, then saved
        viewModel.setLabTestDate(Calendar.getInstance().apply { set(2030, Calendar.JUNE, 15, 0, 0, 0) }.timeInMillis)
        viewModel.createLabTestDate()
        waitFor { viewModel.createLabTestDate.value?.isSuccess() == true }

        val saved = runBlocking { HiltEntryPoints.getNetworkDataSource(context).getAllLabTests().getOrThrow() }.single()
        // dueDate is kept as a year-month-day string.
        assertEquals("2030-06-15", saved.dueDate)
        assertEquals(username, saved.username)
        // Starts the fetch; the result arrives later in the getLabTests value, which await reads.
        viewModel.getLabTests()
        // Waits for a success with a non-empty list, since an early empty success would fail the
        // single() below.
        val read = viewModel.getLabTests.await { it.isSuccess() && !it.getOrThrow().isNullOrEmpty() }
        assertEquals("2030-06-15", read.getOrThrow().single()!!.dueDate)
    }
}
