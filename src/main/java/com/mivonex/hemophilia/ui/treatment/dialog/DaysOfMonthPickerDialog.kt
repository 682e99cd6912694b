/*
 * Runs a two-step picker for days of the month, each with a dose, inside one dialog whose
 * containers are swapped by changeToStep. Step 1 shows six calendar week rows, preselected from
 * the keys of defaultDaysSelected. Next gathers the checked days into selectedDays and moves on
 * only if at least one is checked. Step 2 shows one dose row per chosen day, prefilled from
 * selectedDaysAndDose; Next keeps only the days that have a dose, hands the resulting map to
 * onDaysAndDoseSelected and dismisses. The lateinit views are set in createView, so the step
 * methods must not run before it.
 */
package com.mivonex.hemophilia.ui.treatment.dialog

import android.content.Context
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView

import androidx.fragment.app.FragmentActivity

import com.mivonex.hemophilia.R
import com.mivonex.hemophilia.ui.treatment.adapt.CalendarWeekRowItem
import com.mivonex.hemophilia.ui.treatment.adapt.DaysOfMonthDoseRowItem
import com.mivonex.hemophilia.utils.KeyboardUtil
import com.mivonex.hemophilia.utils.Strings
import com.mivonex.hemophilia.utils.getActivity
import com.mivonex.hemophilia.utils.views.BaseDialog

import io.noties.adapt.viewgroup.AdaptViewGroup

class DaysOfMonthPickerDialog(
    private val ctx: FragmentActivity,
    private val defaultDaysSelected: HashMap<String, Float>,
    private val medicationName: String,
    private val onDaysAndDoseSelected: (HashMap<String, Float>) -> Unit
) : BaseDialog() {

    /**
     * Decides the title, which container is visible, how Next behaves and how back behaves.
     */
    private var currentStep = DaysOfMonthSteps.STEP_1

    enum class DaysOfMonthSteps {
        STEP_1,
        STEP_2
    }

    init {
        dismissOnOutsideTouch = false
    }

    private lateinit var title: TextView
    private lateinit var container1: ViewGroup
    private lateinit var adapt1: AdaptViewGroup
    private lateinit var container2: ViewGroup
    private lateinit var adapt2: AdaptViewGroup

    /**
     * Day numbers checked in step 1, in row order, as collected by the last Next press there.
     */
    private var selectedDays = listOf<Int>()
    /**
     * Day number as a string mapped to its dose. It starts as the caller's own map, not a copy,
     * and is replaced on each step 2 Next press.
     */
    private var selectedDaysAndDose = hashMapOf<String, Float>()

    private fun changeTitle() {
        title.text = when (currentStep) {
            DaysOfMonthSteps.STEP_1 -> Strings.get(R.string.ctMedicationTraditional_daysOfMonth_step1_title, medicationName)
            DaysOfMonthSteps.STEP_2 -> Strings.get(R.string.ctMedicationTraditional_daysOfMonth_step2_title)
        }
    }

    private fun changeToStep(step: DaysOfMonthSteps) {
        currentStep = step
        changeTitle()
        when (step) {
            DaysOfMonthSteps.STEP_1 -> {
                container1.visibility = View.VISIBLE
                container2.visibility = View.GONE
                adapt2.setItems(emptyList())
            }
            DaysOfMonthSteps.STEP_2 -> {
                container1.visibility = View.GONE
                container2.visibility = View.VISIBLE
                generateStep2Days()
            }
        }
    }

    private fun checkValidSelectedDaysAndGoNext() {
        when(currentStep) {
            DaysOfMonthSteps.STEP_1 -> {
                val rows = adapt1.items().filterIsInstance<CalendarWeekRowItem>()
                // Flattens every row's selection into one list, so rows holding [1, 2] and [15]
                // give [1, 2, 15].
                val selectedDays = rows.map { it.selectedDays }
                    .fold(mutableListOf<Int>()) { acc, list ->
                        acc.addAll(list)
                        acc
                    }

                this.selectedDays = selectedDays.toList()

                Log.v("DAYS_MONTH", "${selectedDays.size} | $selectedDays")

                // With no day checked, the press does nothing and the dialog stays on step 1.
                if (selectedDays.isNotEmpty())
                    changeToStep(DaysOfMonthSteps.STEP_2)
            }
            DaysOfMonthSteps.STEP_2 -> {
                // Only days with an entered dose are kept
                val selectedDaysAndDose = hashMapOf<String, Float>()
                // A row without a dose is dropped. So with days 3 and 17 where only 17 has 2.5,
                // the map is {"17"=2.5}.
                adapt2.items()
                    .filterIsInstance<DaysOfMonthDoseRowItem>()
                    .map {
                        if (it.dose != null)
                            selectedDaysAndDose[it.dayNumber.toString()] = it.dose ?: -1f
                    }
                this.selectedDaysAndDose = selectedDaysAndDose

                // If no row has a dose, the dialog stays on step 2 and reports nothing.
                if (selectedDaysAndDose.isNotEmpty()) {
                    if (selectedDaysAndDose.any { it.value == -1f })
                        return

                    onDaysAndDoseSelected(this.selectedDaysAndDose)
                    dismiss()
                }
            }
        }
    }

    private fun generateStep1Days() {
        // Keys must be numeric strings; toInt throws on any other key.
        val selectedDays = defaultDaysSelected.keys.map { it.toInt() }
        // Builds six rows, indices 0 to 5, and gives each one the whole preselected list.
        val items = (0..5).mapIndexed { index, i ->
            CalendarWeekRowItem(i, selectedDays, true)
        }
        adapt1.setItems(items)
    }

    private fun generateStep2Days() {
        // Pairs the row position with the day number. The dose is looked up by the day's string
        // key and is null when absent, so days [3, 17] with {"17"=2.5} give rows (0, 3, null) and
        // (1, 17, 2.5).
        val items = selectedDays.mapIndexed { index, i ->
            DaysOfMonthDoseRowItem(index, i, selectedDaysAndDose[i.toString()], true)
        }
        adapt2.setItems(items)
    }

    override fun createView(context: Context): View {
        val layout = inflate(context, R.layout.dialog_days_of_month_picker)
        layout.findViewById<View>(R.id.dialogDaysOfMonthPicker_root).run {
            KeyboardUtil.hide(this.getActivity())
        }
        title = layout.findViewById(R.id.dialogDaysOfMonthPicker_title)
        container1 = layout.findViewById(R.id.dialogDaysOfMonthPicker_stepContainer1)
        adapt1 = AdaptViewGroup.init(container1)
        container2 = layout.findViewById(R.id.dialogDaysOfMonthPicker_stepContainer2)
        adapt2 = AdaptViewGroup.init(container2)

        layout.findViewById<View>(R.id.dialogDaysOfMonthPicker_close).setOnClickListener {
            // Goes through onBackPressed, so on step 2 the close button steps back instead of
            // closing.
            onBackPressed()
        }

        layout.findViewById<Button>(R.id.dialogDaysOfMonthPicker_nextBtn).setOnClickListener {
            checkValidSelectedDaysAndGoNext()
        }

        changeTitle()
        generateStep1Days()

        // Step 2 prefills its doses from this map until a step 2 Next press replaces it.
        selectedDaysAndDose = defaultDaysSelected

        return layout
    }

    /**
     * Step 2 clears its dose rows and returns to step 1. The step 1 rows are not rebuilt, so the
     * earlier checks remain.
     */
    override fun onBackPressed(): Boolean {
        if (currentStep == DaysOfMonthSteps.STEP_1) {
            dismiss()
        } else {
            currentStep = DaysOfMonthSteps.STEP_1
            changeToStep(DaysOfMonthSteps.STEP_1)
        }
        return true
    }
}
