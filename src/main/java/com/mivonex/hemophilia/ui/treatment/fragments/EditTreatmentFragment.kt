/*
 * Edits the treatment held by an activity-scoped TreatmentViewModel as a preference screen. It
 * covers the medication, the frequency type (on demand, every X days, days of the month, days of
 * the week), doses, notes, declared start and lab-test dates, and weekday and weekend reminder
 * times. onCreatePreferences looks up every preference by key and attaches click and change
 * listeners. Once the view model publishes its medications, onMedicationsLoaded resolves the
 * medication and calls initForm, which fills the summaries from currentTreatment. Edits reach
 * onPreferenceChange, which writes to the view model, redraws summaries itself and returns false
 * so the preference library keeps no value of its own. After most edits, softCheckValues runs
 * TreatmentChecker validations when the dynamic config enables them.
 */
package com.mivonex.hemophilia.ui.treatment.fragments

import android.app.DatePickerDialog
import android.content.Context
import android.os.Bundle
import android.text.InputFilter
import android.text.InputType
import android.text.SpannableString
import android.text.Spanned
import android.text.format.DateFormat
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.DatePicker
import androidx.annotation.ColorInt
import androidx.core.graphics.drawable.DrawableCompat
import androidx.lifecycle.ViewModelProvider
import androidx.preference.EditTextPreference
import androidx.preference.ListPreference
import androidx.preference.Preference
import androidx.preference.PreferenceFragmentCompat
import androidx.preference.PreferenceGroup
import com.google.android.material.timepicker.MaterialTimePicker
import com.google.android.material.timepicker.TimeFormat
import com.mivonex.hemophilia.R
import com.mivonex.hemophilia.model.greendao.Medication
import com.mivonex.hemophilia.model.treatment.FrequencyType
import com.mivonex.hemophilia.model.treatment.TreatmentModel
import com.mivonex.hemophilia.model.treatment.TreatmentNextDose
import com.mivonex.hemophilia.model.treatment.TreatmentType
import com.mivonex.hemophilia.ui.treatment.ConfirmDeleteDialog
import com.mivonex.hemophilia.ui.treatment.dialog.DaysOfMonthPickerDialog
import com.mivonex.hemophilia.ui.treatment.dialog.MedicationSearchDialog
import com.mivonex.hemophilia.ui.treatment.viewmodel.EditTreatmentErrorType
import com.mivonex.hemophilia.ui.treatment.viewmodel.TreatmentViewModel
import com.mivonex.hemophilia.utils.Colors
import com.mivonex.hemophilia.utils.EditTextDialog
import com.mivonex.hemophilia.utils.IPreferencesManager
import com.mivonex.hemophilia.utils.MHDateUtils
import com.mivonex.hemophilia.utils.NumberFormat
import com.mivonex.hemophilia.utils.StringUtils
import com.mivonex.hemophilia.utils.Strings
import com.mivonex.hemophilia.utils.ToastUtils
import com.mivonex.hemophilia.utils.TreatmentChecker
import com.mivonex.hemophilia.utils.WizardTreatmentSettings
import com.mivonex.hemophilia.utils.capitalize
import com.mivonex.hemophilia.utils.formatDatetimeMediumWithSystemTimeFormat
import com.mivonex.hemophilia.utils.formatToAMPM
import com.mivonex.hemophilia.utils.getHourAndMinuteFromString
import dagger.hilt.android.AndroidEntryPoint
import java.util.Calendar
import javax.inject.Inject

/**
 * Also acts as the DatePickerDialog listener for the next-dose picker, so onDateSet below only
 * serves showNextDoseDatePickerDialog; the start and lab date pickers use their own lambdas.
 */
@AndroidEntryPoint
class EditTreatmentFragment : Hilt_EditTreatmentFragment(), Preference.OnPreferenceChangeListener, DatePickerDialog.OnDateSetListener {

    /**
     * Summary shows the next computed dose time, or "-" when none can be computed; clicking it
     * opens the picker that sets the treatment start date.
     */
    private lateinit var nextDose: Preference
    private lateinit var dosesMonth: Preference
    /**
     * The seven weekday dose fields; each preference's key is used both to read the daysOfWeek
     * dose map and as the day passed to updateDaysOfWeekDose.
     */
    private lateinit var sunday: EditTextPreference
    private lateinit var monday: EditTextPreference
    private lateinit var tuesday: EditTextPreference
    private lateinit var wednesday: EditTextPreference
    private lateinit var thursday: EditTextPreference
    private lateinit var friday: EditTextPreference
    private lateinit var saturday: EditTextPreference
    private lateinit var delete: Preference
    private lateinit var dose: EditTextPreference
    private lateinit var frequency: ListPreference
    private lateinit var medicationET: Preference
    /**
     * Set only by updateMedication; stays null until a medication name resolves, in which case
     * getUnits falls back to the IU label.
     */
    private var medication: Medication? = null
    private lateinit var weekend: Preference
    private lateinit var weekdays: Preference
    private lateinit var notes: EditTextPreference
    private lateinit var type: ListPreference
    private lateinit var treatmentType: ListPreference
    private lateinit var startDate: Preference
    private lateinit var labTestDate: Preference

    /**
     * Obtained from the activity's ViewModelProvider, so this fragment and the activity share one
     * instance and one current treatment.
     */
    internal lateinit var viewModel: TreatmentViewModel

    /**
     * Throws when the view model holds no treatment, so every caller assumes a treatment has
     * already been loaded.
     */
    private val currentTreatment: TreatmentModel
        get() = viewModel.currentTreatment!!

    @Inject
    lateinit var preferencesManager: IPreferencesManager

    /**
     * Only informs the user with a toast; the change that triggered it has already been written to
     * the view model. Days of the week count as empty when every slot of doseAsArray is null; days
     * of the month count as empty when the dose map is null or empty.
     */
    private fun checkIfAllDaysAreEmptyAndShowError() {
        if (currentTreatment.isDaysOfWeek) {
            (currentTreatment.daysOfWeek?.doseAsArray ?: emptyList()).let {
                if (!it.any { dose -> dose != null }) {
                    ToastUtils.showInfoText(requireActivity(), Strings.get(R.string.toast_treatments_requires_one_dosage))
                }
            }
        } else if (currentTreatment.isDaysOfMonth) {
            if (currentTreatment.daysOfMonth?.dose.isNullOrEmpty()) {
                ToastUtils.showInfoText(requireActivity(), Strings.get(R.string.toast_treatments_requires_one_dosage))
            }
        }
    }

    /**
     * Runs inside updateMedication before viewModel.setMedication, so it compares the new name
     * with whatever name the treatment held before that call. Switching to a different medication
     * clears both declared dates and restores their placeholder summaries.
     */
    private fun checkTreatmentDates(formId: String){

        viewModel.let {
            if(formId != it.currentTreatment?.medication){
                it.resetStartDate()
                startDate.summary = Strings.get(R.string.main_treatment_form_declared_start_date_placeholder)
                it.resetLabTestDate()
                labTestDate.summary = Strings.get(R.string.main_treatment_form_declared_lab_date_placeholder)
            }
        }
    }

    private fun createViewModel() {
        viewModel = ViewModelProvider(requireActivity()).get(TreatmentViewModel::class.java)
    }

    private fun getFrequencyTypesOptions(): Array<String> {
        // Each label is passed through format with "X" and capitalized. updateType relies on
        // exactly four entries, matched by position to ONDEMAND, EVERY_DAYS, DAYS_OF_MONTH and
        // DAYS_OF_WEEK.
        return resources.getStringArray(R.array.frequency_types_key).map { it.format("X").capitalize() }.toTypedArray()
    }

    /**
     * Returns -1 when the text is not an option, which updateEveryDaysDose turns into an interval
     * of 0.
     */
    private fun getIndexOfTextForInterval(text: String): Int {
        return getIntervalOptions().indexOf(text)
    }

    private fun getIntervalIndex(): Int {
        // mInterval is 1-based while the options array is 0-based, e.g. an interval of 3 maps to
        // index 2; an interval outside the array makes the indexing callers throw.
        return viewModel.mInterval - 1
    }

    private fun getIntervalOptions(): Array<String> {
        return resources.getStringArray(R.array.frequency_days_key)
    }

    private fun getTextForIntervalIndex(index: Int): String {
        return getIntervalOptions()[index].capitalize()
    }

    /**
     * Builds a fresh checker each call, anchored to the activity's list container and the active
     * account, so softCheckValues creates one per validation.
     */
    private fun getTreatmentChecker(): TreatmentChecker {
        return TreatmentChecker(requireContext()).apply {
            init(requireActivity().findViewById(android.R.id.list_container), viewModel.activeAccount)
        }
    }

    private fun getTreatmentsTypesOptions(): Array<String> {
        return resources.getStringArray(R.array.treatment_types_key)
    }


    /**
     * A null unit or the word "units" in any case shows the localized IU label; any other unit
     * string, such as "mg", is shown unchanged.
     */
    private fun getUnits(): String {
        return medication?.units.let {
            if (it == null || it.equals("units", ignoreCase = true)) {
                Strings.get(R.string.units_IU)
            } else {
                it
            }
        }
    }

    /**
     * Shows each day and dose in numeric day order rather than string order, e.g. keys "10" and
     * "2" are listed as day 2 then day 10. Keys that are not integers make toInt throw.
     */
    private fun initDaysOfMonthForm() {
        viewModel.currentTreatment?.daysOfMonth?.let { formDoses ->
            val nextDoseDateTime = TreatmentNextDose.computeFor(viewModel.currentTreatment!!, System.currentTimeMillis())
            dosesMonth.summary = formDoses.dose.toSortedMap(compareBy<String> { it.toInt() }).map { (day, dose) ->
                Strings.get(R.string.main_treatment_form_month_days_doses, day, NumberFormat.formatUnits(dose), getUnits())
            }.joinToString(", ")

            // Next dose is computed from the current moment; a null result shows "-".
            nextDose.summary = nextDoseDateTime?.let { formatDatetimeMediumWithSystemTimeFormat(requireContext(), it) } ?: "-"
        }
    }

    private fun initDaysOfWeekForm() {
        viewModel.currentTreatment?.daysOfWeek?.let { weeklyDoses ->
            val elements = arrayOf(monday, tuesday, wednesday, thursday, friday, saturday, sunday)
            elements.forEach { element ->
                val dose = weeklyDoses.dose[element.key]
                element.summary = if (dose != null && dose > 0) {
                    "${NumberFormat.formatUnits(dose)} ${getUnits()}"
                } else {
                    Strings.get(R.string.main_treatment_form_fragment_item_edit_note, getUnits())
                }
            }

            val nextDoseDateTime = TreatmentNextDose.computeFor(viewModel.currentTreatment!!, System.currentTimeMillis())
            nextDose.summary = nextDoseDateTime?.let { formatDatetimeMediumWithSystemTimeFormat(requireContext(), it) } ?: "-"
        }
    }

    private fun initEveryXDaysForm() {
        viewModel.currentTreatment?.everyDays?.let { everyXDays ->
            viewModel.setDose(everyXDays.dose.toDouble())
            val dose = everyXDays.dose
            this.dose.summary = if (dose <= 0) Strings.get(R.string.main_treatment_form_fragment_item_edit_note, getUnits()) else "${NumberFormat.formatUnits(dose)} ${getUnits()}"

            val nextDoseDateTime = TreatmentNextDose.computeFor(viewModel.currentTreatment!!, System.currentTimeMillis())
            nextDose.summary = nextDoseDateTime?.let { formatDatetimeMediumWithSystemTimeFormat(requireContext(), it) } ?: "-"

            // The stored interval becomes the view model's interval, which the lines below use to
            // pick the frequency label.
            viewModel.mInterval = everyXDays.interval
        }

        // Runs even when the treatment has no everyDays block, using whatever mInterval already
        // holds.
        getTextForIntervalIndex(getIntervalIndex()).let { interval ->
            frequency.value = interval
            frequency.summary = interval
        }
    }

    /**
     * Order matters: updateType first shows or hides the sections for the stored frequency (passed
     * as its raw value), then the matching init method fills that section's summaries, then notes,
     * dates and alarm times.
     */
    private fun initForm() {
        viewModel.currentTreatment?.let { currentTreatment ->
            updateType(currentTreatment.frequency)
            currentTreatment.type?.let { type ->
                initTreatmentType(type)
            }

            if (currentTreatment.isEveryXDays) {
                initEveryXDaysForm()
            } else if (currentTreatment.isDaysOfWeek) {
                initDaysOfWeekForm()
            } else if (currentTreatment.isDaysOfMonth) {
                initDaysOfMonthForm()
            } else {
                initOnDemandForm()
            }

            if (currentTreatment.notes.isNullOrEmpty()) {
                notes.summary = getString(R.string.main_treatment_form_fragment_edit_text_notes_placeholder)
                notes.text = null
            } else {
                notes.summary = currentTreatment.notes
                notes.text = currentTreatment.notes
            }

            // An empty string stands for no medication when asking which date rows to show.
            val formId = viewModel.currentTreatment?.medication ?: ""

            startDate.isVisible = WizardTreatmentSettings.isMedicationStartDateRequired(formId)
            // For a null date this summary is overwritten by the placeholder just below; null and
            // empty both end up showing the placeholder.
            if (currentTreatment.declaredStartDate == null) {
                startDate.summary = null
            }
            if (currentTreatment.declaredStartDate.isNullOrEmpty()) {
                startDate.summary = Strings.get(R.string.main_treatment_form_declared_start_date_placeholder)
            } else {
                // The stored ISO date is converted to a local display date.
                startDate.summary = currentTreatment.declaredStartDate?.let { MHDateUtils.fromIso8601ToLocalDate(it) }
            }

            labTestDate.isVisible = WizardTreatmentSettings.isMedicationLabDateRequired(formId)
            // The lab date comes from the view model's separate lab test, not from the treatment.
            viewModel.currentLabTest?.let {
                labTestDate.summary = MHDateUtils.fromIso8601ToLocalDate(it.dueDate)
            } ?: run {
                labTestDate.summary = Strings.get(R.string.main_treatment_form_declared_lab_date_placeholder)
            }

            /**
             * Set time for each alarm
             */

            val weekdaysTime = currentTreatment.weekdayTimes?.getOrNull(0)?.let {
                // Only the first stored time of each list is shown; with no time the row shows
                // "--:--".
                val (hour, minute) = getHourAndMinuteFromString(it)
                formatToAMPM(requireContext(), hour.toInt(), minute.toInt())
            } ?: "--:--"

            weekdays.summary = weekdaysTime


            val weekendTime = currentTreatment.weekendTimes?.getOrNull(0)?.let {
                val (hour, minute) = getHourAndMinuteFromString(it)
                formatToAMPM(requireContext(), hour.toInt(), minute.toInt())
            } ?: "--:--"

            weekend.summary = weekendTime

        }
    }

    private fun initOnDemandForm() {

    }

    private fun initTreatmentType(treatmentTypeRaw: String) {
        val treatmentTypes = getTreatmentsTypesOptions()
        // Finds the enum by raw value and uses its ordinal as the index into the label array, so
        // the array order must match the TreatmentType declaration order. An unknown raw value
        // throws.
        val treatmentTypeText = treatmentTypes[TreatmentType.values().find { it.rawValue == treatmentTypeRaw }!!.ordinal]
        treatmentType.summary = treatmentTypeText
        treatmentType.value = treatmentTypeText
    }

    /**
     * Callback of DaysOfMonthPickerDialog. Replaces both the day list (the keys parsed as
     * integers) and the dose map. It does nothing unless daysOfMonth already exists, which
     * showOrHideDaysOfTheMonth ensures. Afterwards the summary and the next dose are redrawn.
     */
    internal fun onDaysOfTheMonthSelected(daysOfTheMonth: HashMap<String, Float>) {
        viewModel.currentTreatment?.let { treatment ->
            treatment.daysOfMonth?.let { formDoses ->
                formDoses.days = daysOfTheMonth.keys.map { it.toInt() }
                formDoses.dose = daysOfTheMonth

                dosesMonth.summary = formDoses.dose.toSortedMap(compareBy<String> { it.toInt() }).map { (day, dose) ->
                    Strings.get(R.string.main_treatment_form_month_days_doses, day, NumberFormat.formatUnits(dose), getUnits())
                }.joinToString(", ")

                val nextDoseDateTime = TreatmentNextDose.computeFor(viewModel.currentTreatment!!, System.currentTimeMillis())
                nextDose.summary = nextDoseDateTime?.let { formatDatetimeMediumWithSystemTimeFormat(requireContext(), it) } ?: "-"
            }
        }
    }

    /**
     * Uses local midnight of the chosen day, with Calendar's zero-based month, converted to an ISO
     * local date. It updates the existing lab test's due date, or has the view model create one,
     * then runs the soft checks before redrawing the summary.
     */
    private fun onDeclaredLabTestDateSet(view: DatePicker, year: Int, month: Int, dayOfMonth: Int) {
        val calendar = Calendar.getInstance().apply {
            set(year, month, dayOfMonth, 0,0,0)
        }
        val iso8601DateStr = MHDateUtils.toIso8601LocalDate(calendar.timeInMillis)
        val labTest = viewModel.currentLabTest
        if (labTest != null) {
            labTest.dueDate = iso8601DateStr
        } else {
            viewModel.generateNewLabTestModel(iso8601DateStr)
        }
        softCheckValues()
        labTestDate.summary = MHDateUtils.fromIso8601ToLocalDate(iso8601DateStr)
    }

    /**
     * Same midnight-to-ISO conversion as the lab date, but it writes straight to the treatment and
     * runs no soft checks.
     */
    private fun onDeclaredStartDateSet(view: DatePicker, year: Int, month: Int, dayOfMonth: Int) {

        val calendar = Calendar.getInstance().apply {
            set(year, month, dayOfMonth, 0,0,0)
        }
        val iso8601DateStr = MHDateUtils.toIso8601LocalDate(calendar.timeInMillis)
        viewModel.currentTreatment?.declaredStartDate = iso8601DateStr
        startDate.summary = MHDateUtils.fromIso8601ToLocalDate(iso8601DateStr)
    }

    /**
     * Only EMPTY_DOSE produces feedback; every other error type is ignored here.
     */
    internal fun onErrorEditTreatmentReceived(errorType: EditTreatmentErrorType) {
        when (errorType) {
            EditTreatmentErrorType.EMPTY_DOSE -> ToastUtils.showInfoText(requireActivity(), Strings.get(R.string.toast_treatments_requires_one_dosage))
            else -> {}
        }
    }

    /**
     * Selecting the "other" entry, matched case-insensitively, opens a free-text dialog whose
     * saved text reaches onOtherMedicationDialogSaved. The soft checks below run immediately,
     * before that text is entered.
     */
    internal fun onMedicationSearchSelected(key: String, value: String) {
        if (key.equals(Strings.get(R.string.other), ignoreCase = true)) {
            EditTextDialog(Strings.get(R.string.main_account_treatment_other_med_name),
                    "", ::onOtherMedicationDialogSaved
            ).show(requireActivity())
        } else {
            updateMedication(key)
        }

        softCheckValues()
    }

    /**
     * Observer for the medication list, so it can run several times; each run rebuilds the list
     * and re-attaches the click handler.
     */
    internal fun onMedicationsLoaded(medications: List<Medication>) {
        val medicationNames = medications.map { it.name }.toMutableList()
        val formNameMedication = viewModel.currentTreatment?.medication ?: ""
        // A medication stored on the treatment but missing from the catalog is appended, so the
        // search dialog can still show it.
        if (formNameMedication.isNotEmpty() && !medicationNames.contains(formNameMedication)) {
            medicationNames.add(formNameMedication)
        }
        // "Other" is always appended last, after any stored name.
        medicationNames.add(Strings.get(R.string.other))
        medicationET.setOnPreferenceClickListener {
            MedicationSearchDialog(medicationNames, formNameMedication, ::onMedicationSearchSelected).show(requireActivity())
            true
        }

        // Resolving the medication before initForm lets getUnits use its units when formatting
        // every dose summary.
        viewModel.currentTreatment?.let {
            updateMedication(it.medication)
        }
        initForm()
    }

    /**
     * The text is trimmed; a blank entry creates no new Medication.
     */
    internal fun onOtherMedicationDialogSaved(text: String) {
        updateMedication(text.trim())
    }

    /**
     * Both observers are bound to the view lifecycle, so they stop when the view is destroyed.
     */
    private fun setupViewModel() {
        viewModel.medicationsAvailable.observe(viewLifecycleOwner, ::onMedicationsLoaded)
        viewModel.errorTreatments.observe(viewLifecycleOwner, ::onErrorEditTreatmentReceived)
    }

    private fun showDaysOfMonthPickerDialog() {
        // Requires daysOfMonth to be non-null; showOrHideDaysOfTheMonth creates an empty one
        // whenever that section is toggled.
        DaysOfMonthPickerDialog(requireActivity(), currentTreatment.daysOfMonth!!.dose, medication?.name ?: "", ::onDaysOfTheMonthSelected).show(requireActivity())
    }

    private fun showDeclaredLabTestDatePickerDialog() {
        val labTestSaved = viewModel.currentLabTest
        // A missing or empty due date opens the picker on today; otherwise it opens on the saved
        // due date.
        val calendar = when (labTestSaved?.dueDate) {
            null, "" -> Calendar.getInstance()
            else -> MHDateUtils.parseDateAsCalendar(labTestSaved?.dueDate!!)
        }
        val (year, month, day) = arrayOf(
            calendar.get(Calendar.YEAR),
            calendar.get(Calendar.MONTH),
            calendar.get(Calendar.DAY_OF_MONTH)
        )
        val datePickerDialog = DatePickerDialog(requireContext(), { view, year, month, dayOfMonth ->
            onDeclaredLabTestDateSet(view, year, month, dayOfMonth)
        }, year, month, day)
        // The lab test cannot be dated before the declared start date
        val minDate = currentTreatment.declaredStartDateInMillis()
        // The minimum is applied only when the treatment has a declared start date.
        minDate?.let { datePickerDialog.datePicker.minDate = it }

        datePickerDialog.show()
    }

    private fun showDeclaredStartDatePickerDialog() {
        viewModel.currentTreatment?.let { treatment ->
            val calendar = when (treatment.declaredStartDate) {
                // Only null falls back to today here; any other value is parsed as a date.
                null -> Calendar.getInstance()
                else -> MHDateUtils.parseDateAsCalendar(treatment.declaredStartDate!!)
            }
            val (year, month, day) = arrayOf(
                calendar.get(Calendar.YEAR),
                calendar.get(Calendar.MONTH),
                calendar.get(Calendar.DAY_OF_MONTH)
            )

            val datePickerDialog = DatePickerDialog(requireContext(), { view, year, month, dayOfMonth ->
                onDeclaredStartDateSet(view, year, month, dayOfMonth)
            }, year, month, day)

            // The start date cannot be later than the next computed dose
            TreatmentNextDose.computeFor(treatment)?.let {
                // computeFor is called without a time here, unlike the calls elsewhere that pass
                // the current time.
                datePickerDialog.datePicker.maxDate = it
            }

            datePickerDialog.show()
        }
    }

    /**
     * The tapped preference is compared with weekdays to tell the two rows apart. Without a stored
     * time, weekdays default to 9:00 and weekends to 0:00.
     */
    private fun showHourPickerDialog(weekday: Preference) {

        val isWeekDaySelected = weekday == weekdays


        val (hour: Int, minute: Int) = if (isWeekDaySelected) {
            viewModel.currentTreatment?.weekdayTimes?.getOrNull(0)?.let {
                getHourAndMinuteFromString(it)
            } ?: Pair(9, 0)
        } else {
            viewModel.currentTreatment?.weekendTimes?.getOrNull(0)?.let {
                getHourAndMinuteFromString(it)
            } ?: Pair(0, 0)
        }

        val picker = MaterialTimePicker.Builder().apply{
            setTheme(R.style.CustomTimePicker)
            // The clock style follows the device's 24-hour setting.
            if (DateFormat.is24HourFormat(context)) {
                setTimeFormat(TimeFormat.CLOCK_24H)
            } else {
                setTimeFormat(TimeFormat.CLOCK_12H)
            }
            setHour(hour)
            setMinute(minute)
        }.build()

        picker.addOnPositiveButtonClickListener {

            val (hour, minute) = Pair(picker.hour, picker.minute)
            // Stored as a zero-padded 24-hour string, e.g. 7:05 PM becomes "19:05", while the
            // summary is formatted separately for display.
            val time = "%02d:%02d".format(hour, minute)

            weekday.summary = formatToAMPM(requireContext(), hour, minute)

            // The flag tells the view model which alarm list, weekday or weekend, receives the new
            // time; the next dose is then recomputed because it depends on these times.
            viewModel.updateAlarms(isWeekDaySelected, time)

            viewModel.currentTreatment?.let {
                val nextDoseDateTime = TreatmentNextDose.computeFor(it)
                nextDose.summary = nextDoseDateTime?.let { nextDoseTime ->
                    formatDatetimeMediumWithSystemTimeFormat(requireContext(), nextDoseTime)
                } ?: "-"
            }
        }
        // Shown on the activity's fragment manager, not on this fragment's own.
        picker.show(requireActivity().supportFragmentManager, TIME_PICKER_TAG)
    }

    /**
     * Opens on the next dose computed from the later of the treatment start date and now. For
     * example, a start date next week opens on the first dose on or after that date, and a past
     * start date opens on the first dose from now. The choice is delivered to onDateSet.
     */
    private fun showNextDoseDatePickerDialog() {
        viewModel.currentTreatment?.let { treatment ->
            val calendar = Calendar.getInstance()
            val currentTimeInMillis = calendar.timeInMillis
            val startTimeInMillis: Long = if (treatment.startDate?.isNotEmpty() == true) {
                MHDateUtils.parseDateAsCalendar(treatment.startDate!!).timeInMillis
            } else {
                currentTimeInMillis
            }
            val minTimeMillis = startTimeInMillis.coerceAtLeast(currentTimeInMillis)
            calendar.timeInMillis = TreatmentNextDose.computeFor(treatment, minTimeMillis) ?: currentTimeInMillis
            val year = calendar.get(Calendar.YEAR)
            val month = calendar.get(Calendar.MONTH)
            val day = calendar.get(Calendar.DAY_OF_MONTH)

            val datePickerDialog = DatePickerDialog(requireContext(), this@EditTreatmentFragment, year, month, day)
            datePickerDialog.show()
        }
    }

    /**
     * When daysOfWeek is null every day is hidden, whatever show says. The list is in Sunday-first
     * order so index i matches dosesStartingOnSunday[i]. Unlike initDaysOfWeekForm, only a null
     * dose shows the prompt here; a zero dose is printed as a value.
     */
    private fun showOrHideCertainDaysOfTheWeek(show: Boolean) {
        val days = viewModel.currentTreatment?.daysOfWeek
        val elements = listOf(sunday, monday, tuesday, wednesday, thursday, friday, saturday)

        if (days == null) {
            elements.forEach { it.isVisible = false }
        } else {
            val doses = days.dosesStartingOnSunday
            elements.forEachIndexed { i, listItem ->
                listItem.isVisible = show
                val dose = doses[i]
                listItem.summary = if (dose != null) {
                    "${NumberFormat.formatUnits(dose)} ${getUnits()}"
                } else {
                    Strings.get(R.string.main_treatment_form_fragment_item_edit_note, getUnits())
                }
            }
        }
    }

    /**
     * An empty daysOfMonth is created whenever it is absent, even when hiding. In updateType the
     * branches that hide this section clear daysOfMonth again after this call.
     */
    private fun showOrHideDaysOfTheMonth(show: Boolean) {
        val days = viewModel.currentTreatment?.daysOfMonth

        dosesMonth.isVisible = show

        if (days == null) {
            viewModel.currentTreatment?.daysOfMonth = TreatmentModel.DaysOfMonth(emptyList(), hashMapOf())
        }

        if (show) {
            // The single dose row does not apply when doses are set per day of the month.
            this.dose.isVisible = false
        } else {
            dosesMonth.summary = Strings.get(R.string.main_treatment_form_fragment_item_edit_note, getUnits())
        }
    }

    /**
     * The next-dose row and both alarm-time rows share one visibility.
     */
    private fun showOrHideNextDose(show: Boolean) {
        nextDose.isVisible = show
        weekdays.isVisible = show
        weekend.isVisible = show
    }

    /**
     * When hiding, it returns before touching any summary.
     */
    private fun showOrHideRepeatEveryXDays(show: Boolean) {
        frequency.isVisible = show
        dose.isVisible = show

        if (!show) {
            return
        }

        val everyDays = viewModel.currentTreatment?.everyDays

        // Shows the stored dose as a plain number without units, or the edit prompt when there is
        // no everyDays block.
        dose.summary = everyDays?.dose?.toString() ?: Strings.get(R.string.main_treatment_form_fragment_item_edit_note, getUnits())

        val intervalOptions = getIntervalOptions()
        // Same index as getTextForIntervalIndex, but the label is not capitalized here.
        frequency.value = intervalOptions[getIntervalIndex()]
        frequency.summary = intervalOptions[getIntervalIndex()]
    }

    /**
     * Does nothing unless the dynamic config sets enable_soft_checks. The community check runs
     * only when the account has a community; the treatment and alhemo checks always run. Needs a
     * loaded treatment because it reads currentTreatment.
     */
    private fun softCheckValues() {

        if (preferencesManager.getDynamicConfigResponse()?.enable_soft_checks == true) {

            val activeAccount = viewModel.activeAccount
            if (!activeAccount.community.isNullOrEmpty()) {
                getTreatmentChecker().validateCommunity(activeAccount.community, listOf(currentTreatment), false)
            }
            getTreatmentChecker().validateTreatment(currentTreatment)
            getTreatmentChecker().validateAlhemoTreatment(currentTreatment, viewModel.currentLabTest)
        }

    }

    /**
     * Recurses through groups so nested preferences are tinted too; the delete row keeps its icon
     * color, and rows without an icon are skipped.
     */
    private fun tintIcons(preference: Preference?, @ColorInt color: Int) {
        when (preference) {
            is PreferenceGroup -> {
                for (i in 0 until preference.preferenceCount) {
                    tintIcons(preference.getPreference(i), color)
                }
            }
            else -> {
                val icon = preference?.icon
                when {
                    preference == delete -> {}
                    icon != null -> DrawableCompat.setTint(icon, color)
                }
            }
        }
    }

    /**
     * Reads the interval from the frequency summary, so callers must set that summary first. The
     * interval is the option's position plus one, e.g. the third option gives 3. The first dose
     * date is the view model's cached next dose when the next-dose row shows a time; otherwise it
     * is today. The schedule is pushed only when a positive dose is set.
     */
    private fun updateEveryDaysDose() {
        frequency.value = frequency.summary.toString()

        viewModel.updateFrequencyType(FrequencyType.EVERY_DAYS)

        val tempDay = getIndexOfTextForInterval(frequency.summary.toString()) + 1

        viewModel.mInterval = tempDay

        val nextInMills: Long? = viewModel.nextDoseTime

        val newDoseDate = if (!nextDose.summary.isNullOrEmpty() && nextDose.summary != "-" && nextInMills != null) {
            MHDateUtils.toIso8601LocalDate(nextInMills)
        } else {
            MHDateUtils.toIso8601LocalDate(System.currentTimeMillis())
        }

        val dose = viewModel.getDose()
        // A null, zero or negative dose skips the update, leaving the schedule unchanged until a
        // valid dose arrives.
        if (dose != null && !(dose <= 0.0)) {
            viewModel.updateEveryDaysDose(tempDay, newDoseDate)
        }
    }

    /**
    This method is setting the Medication and retrieving an existing [Medication]
     */
    private fun updateMedication(text: String) {
        // Looks for a catalog medication whose name matches case-insensitively; a non-empty name
        // with no match becomes a new Medication carrying just that name.
        medication = viewModel.medicationsAvailable.value?.firstOrNull { it.name.equals(text, ignoreCase = true) }

        if (medication == null && text.isNotEmpty()) {
            medication = Medication(text)
        }
        medication?.let {
            medicationET.summary = it.name
            checkTreatmentDates(it.name)
            viewModel.setMedication(it)
        }
    }
    /**
     * The selected label's position in treatment_types_key is used as the TreatmentType ordinal. A
     * label that is not in the array throws.
     */
    private fun updateTreatmentType(textSelected: String) {
        val treatmentTypeTextSelected = getTreatmentsTypesOptions().withIndex().find {
            it.value == textSelected
        }?.index
        viewModel.currentTreatment?.let {
            it.type = TreatmentType.values()[treatmentTypeTextSelected!!].rawValue
        }
        treatmentType.summary = textSelected
        treatmentType.value = textSelected
    }

    /**
     * Accepts either a displayed label or a raw FrequencyType value, since initForm passes the
     * stored raw value. With a label array of any size other than four, or text matching no case,
     * nothing changes. Each branch sets the view model's type, toggles the sections, shows the
     * label and clears the schedule blocks of the other types.
     */
    private fun updateType(textSelected: String?) {
        val types = getFrequencyTypesOptions()
        if (types.size != 4) {
            return
        }

        when {
            textSelected == types[0] || textSelected == FrequencyType.ONDEMAND.rawValue -> {
                viewModel.updateFrequencyType(FrequencyType.ONDEMAND)
                showOrHideRepeatEveryXDays(false)
                showOrHideCertainDaysOfTheWeek(false)
                showOrHideNextDose(false)
                showOrHideDaysOfTheMonth(false)
                type.value = types[0]
                type.summary = types[0]
            }
            textSelected == types[1] || textSelected == FrequencyType.EVERY_DAYS.rawValue -> {
                // Runs before showOrHideRepeatEveryXDays, so it reads the frequency summary as it
                // stood before this switch.
                updateEveryDaysDose()
                viewModel.updateFrequencyType(FrequencyType.EVERY_DAYS)
                showOrHideRepeatEveryXDays(true)
                showOrHideCertainDaysOfTheWeek(false)
                showOrHideNextDose(true)
                showOrHideDaysOfTheMonth(false)
                type.value = types[1].format("X")
                type.summary = types[1].format("X")
                // Leaves the every-days block as the only schedule on the treatment.
                viewModel.currentTreatment?.daysOfWeek = null
                viewModel.currentTreatment?.daysOfMonth = null
            }
            textSelected == types[2] || textSelected == FrequencyType.DAYS_OF_MONTH.rawValue -> {
                viewModel.updateFrequencyType(FrequencyType.DAYS_OF_MONTH)
                showOrHideRepeatEveryXDays(false)
                showOrHideCertainDaysOfTheWeek(false)
                showOrHideDaysOfTheMonth(true)
                showOrHideNextDose(true)
                type.value = types[2]
                type.summary = types[2]
                viewModel.currentTreatment?.daysOfWeek = null
                viewModel.currentTreatment?.everyDays = null
            }
            textSelected == types[3] || textSelected == FrequencyType.DAYS_OF_WEEK.rawValue -> {
                viewModel.updateFrequencyType(FrequencyType.DAYS_OF_WEEK)
                showOrHideRepeatEveryXDays(false)
                showOrHideCertainDaysOfTheWeek(true)
                showOrHideNextDose(true)
                showOrHideDaysOfTheMonth(false)
                type.value = types[3]
                type.summary = types[3]
                viewModel.currentTreatment?.everyDays = null
                viewModel.currentTreatment?.daysOfMonth = null
            }
        }
    }

    /**
     * Creating the view model here makes it available before onCreatePreferences and the listeners
     * it attaches.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        createViewModel()
    }

    /**
     * Each lookup throws if the XML has no preference with that key.
     */
    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
        addPreferencesFromResource(R.xml.edit_treatment_fragment)

        medicationET = findPreference("medication")!!
        type = findPreference("type")!!
        treatmentType = findPreference("treatment_type")!!
        frequency = findPreference("frequency")!!
        dose = findPreference("dose")!!
        dosesMonth = findPreference("dosesMonth")!!
        notes = findPreference("notes")!!
        startDate = findPreference("start_date")!!
        labTestDate = findPreference("lab_test_date")!!
        monday = findPreference("monday")!!
        tuesday = findPreference("tuesday")!!
        wednesday = findPreference("wednesday")!!
        thursday = findPreference("thursday")!!
        friday = findPreference("friday")!!
        saturday = findPreference("saturday")!!
        sunday = findPreference("sunday")!!
        nextDose = findPreference("next_dose")!!
        weekend = findPreference("weekend")!!
        weekdays = findPreference("weekdays")!!
        delete = findPreference("delete")!!

        tintIcons(preferenceScreen, Colors.get(R.color.gray_333333))

        // Entries and values are the same labels, so the value handed to onPreferenceChange is the
        // displayed text that updateType and updateTreatmentType compare.
        type.entries = getFrequencyTypesOptions()
        type.entryValues = getFrequencyTypesOptions()

        treatmentType.entries = getTreatmentsTypesOptions()
        treatmentType.entryValues = getTreatmentsTypesOptions()
        val listOfElements = listOf(type, treatmentType, medicationET, frequency, dose, notes, monday, tuesday, wednesday, thursday, friday, saturday, sunday)
        listOfElements.forEach { element ->
            element.onPreferenceChangeListener = this

            if (element is EditTextPreference) {
                when (element) {
                    notes -> {
                        element.setOnBindEditTextListener {
                            // The input type flags are distinct bits, so adding them is the same
                            // as combining them with or.
                            it.inputType = InputType.TYPE_CLASS_TEXT + InputType.TYPE_TEXT_FLAG_CAP_SENTENCES
                            it.setSelection(it.text.length)
                        }
                    }
                    else -> {
                        element.setOnBindEditTextListener {
                            // Dose fields get a numeric keyboard allowing decimals and a sign,
                            // limited to 11 characters.
                            it.inputType = InputType.TYPE_CLASS_NUMBER + InputType.TYPE_NUMBER_FLAG_DECIMAL + InputType.TYPE_NUMBER_FLAG_SIGNED
                            it.filters = arrayOf(InputFilter.LengthFilter(11))
                            // The edit box is prefilled from the summary with everything except
                            // digits and dots removed, e.g. "250 IU" becomes "250". The
                            // edit-prompt summary leaves the box empty.
                            it.setText(element.summary?.replace("[^\\d.]".toRegex(), ""))
                            it.setSelection(it.text.length)
                        }
                    }
                }
            }
        }

        dosesMonth.setOnPreferenceClickListener {
            showDaysOfMonthPickerDialog()
            true
        }

        nextDose.setOnPreferenceClickListener {
            viewModel.currentTreatment?.let { treatment ->
                if (viewModel.isValidTreatment(treatment))
                    showNextDoseDatePickerDialog()
            }
            true
        }

        startDate.setOnPreferenceClickListener {
            viewModel.currentTreatment?.let { treatment ->
                if (viewModel.isValidTreatment(treatment))
                    showDeclaredStartDatePickerDialog()
            }
            true
        }

        labTestDate.setOnPreferenceClickListener {
            showDeclaredLabTestDatePickerDialog()
            true
        }

        // Both time rows share this handler; showHourPickerDialog tells them apart by identity.
        val weekdayTimeAlarm = listOf(weekdays, weekend)

        weekdayTimeAlarm.forEach { preference ->
            preference.setOnPreferenceClickListener {
                showHourPickerDialog(preference)
                true
            }
        }
        val deleteTextStr = Strings.get(R.string.main_treatment_form_button_delete)
        // The whole delete label is colored red through a span.
        val deleteText = SpannableString(deleteTextStr).apply {
            setSpan(ForegroundColorSpan(Colors.get(R.color.error_red)), 0, deleteTextStr.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        delete.title = deleteText
        delete.setOnPreferenceClickListener {
            // The treatment is deleted only after the user confirms in the dialog.
            ConfirmDeleteDialog { viewModel.deleteTreatment() }.show(requireActivity())
            true
        }

    }

    /**
     * The chosen day at local midnight becomes both the start date and the every-days pivotal
     * date. The next dose is computed from the later of that midnight and now; picking today, for
     * instance, computes from now because today's midnight has already passed.
     */
    override fun onDateSet(view: DatePicker?, year: Int, month: Int, dayOfMonth: Int) {
        viewModel.currentTreatment?.let { treatment ->

            var nextDoseTime = Calendar.getInstance()
            val selectedDate = Calendar.getInstance().apply {
                set(year, month, dayOfMonth, 0,0,0)
            }

            treatment.startDate = MHDateUtils.toIso8601LocalDate(selectedDate)
            treatment.everyDays?.pivotalDate = MHDateUtils.toIso8601LocalDate(selectedDate)
            // The result is cached in the view model, where updateEveryDaysDose reads it as the
            // first dose date.
            viewModel.nextDoseTime = TreatmentNextDose.computeFor(treatment, if (selectedDate >= nextDoseTime) selectedDate.timeInMillis else nextDoseTime.timeInMillis)
            nextDose.summary = viewModel.nextDoseTime?.let { formatDatetimeMediumWithSystemTimeFormat(requireContext(), it) } ?: "-"
        }
    }

    /**
     * Returns false on every path, so the preference never stores the value itself; each branch
     * instead writes to the view model and updates the displayed summary and text by hand.
     */
    override fun onPreferenceChange(preference: Preference, newValue: Any?): Boolean {
        when {

            preference is EditTextPreference -> {
                when (preference) {
                    dose -> {
                        val doseFloat = StringUtils.parseDouble(newValue?.toString())

                        // Only a positive dose is stored and pushed to the every-days schedule;
                        // anything else shows the empty-dose toast, and the soft checks still run.
                        if (doseFloat > 0) {
                            viewModel.setDose(doseFloat)
                            dose.summary = "$newValue ${getUnits()}"
                            updateEveryDaysDose()
                            softCheckValues()
                        } else {
                            onErrorEditTreatmentReceived(EditTreatmentErrorType.EMPTY_DOSE)
                            softCheckValues()
                        }
                        return false
                    }
                    notes -> {
                        val newNotes = newValue?.toString() ?: ""
                        viewModel.setNotes(newNotes)
                        notes.summary = newNotes
                        notes.text = newNotes
                        softCheckValues()
                        return false
                    }
                    else -> {
                        // The remaining text preferences are the seven weekday doses, whose key
                        // names the day. A zero or negative result shows the edit prompt.
                        val newDose = StringUtils.parseFloat(newValue?.toString())
                        viewModel.updateDaysOfWeekDose(preference.key, newDose)

                        preference.summary = if (newDose <= 0) Strings.get(R.string.main_treatment_form_fragment_item_edit_note, getUnits()) else "${NumberFormat.formatUnits(newDose)} ${getUnits()}"

                        // Warns when every day has been left without a dose.
                        if (currentTreatment.isDaysOfWeek || currentTreatment.isDaysOfMonth) {
                            checkIfAllDaysAreEmptyAndShowError()
                        }
                        softCheckValues()
                        return false
                    }
                }
            }


            // The summary is set first because updateEveryDaysDose reads the frequency interval
            // from it.
            preference is ListPreference -> {
                val newValueText = newValue?.toString() ?: ""
                preference.summary = newValueText
                if (preference.equals(frequency)) {
                    updateEveryDaysDose()
                }
                if (preference.equals(type)) {
                    updateType(newValueText)
                }
                if (preference.equals(treatmentType)) {
                    updateTreatmentType(newValueText)
                }
            }
        }
      // Reached only by the list-preference path; each text-preference branch has already run its
      // checks and returned.
      softCheckValues()
      return false
    }

    /**
     * The view model is fetched again here before the observers are attached; the observers need
     * viewLifecycleOwner, which exists only once the view is created.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        createViewModel()
        setupViewModel()
    }

    companion object {
        fun getInstance() = EditTreatmentFragment()
        /**
         * Tag under which the time picker is shown on the activity's fragment manager.
         */
        const val TIME_PICKER_TAG = "m_time_picker"
    }
}
