/*
 * Asks for the treatment time in the wizard, first for weekdays and, when needed, again for
 * weekends. The activity-scoped TreatmentViewModel's isTimeForWeekDays flag decides which of the
 * two is being asked. The time picker's values are cached in mHour and mMinute, and onClickNext
 * passes them to the view model. After the last time is stored, the flow goes to the start-date
 * step, or saves the alarm and jumps to the final step when no start date is required.
 */
package com.mivonex.hemophilia.ui.treatment

import android.os.Bundle
import android.text.format.DateFormat
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import com.mivonex.hemophilia.R
import com.mivonex.hemophilia.databinding.FragmentTreatmentStepTimeBinding
import com.mivonex.hemophilia.ui.treatment.viewmodel.TreatmentViewModel
import com.mivonex.hemophilia.utils.IPreferencesManager
import com.mivonex.hemophilia.utils.MHUtils
import com.mivonex.hemophilia.utils.WizardTreatmentSettings
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
class TreatmentStep7TimeFragment : Hilt_TreatmentStep7TimeFragment() {

    @Inject
    lateinit var preferencesManager: IPreferencesManager

    private lateinit var binding: FragmentTreatmentStepTimeBinding
    private lateinit var viewModel: TreatmentViewModel

    /**
     * Hold the picker's latest time; they are seeded from the picker in onViewCreated, so tapping
     * next without touching the picker stores the time it shows.
     */
    private var mHour = 0
    private var mMinute = 0

    override fun getStepRelatedTo(): WizardSteps = WizardSteps.TIME

    // region Android UI Methods
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        setHasOptionsMenu(true)

        binding = FragmentTreatmentStepTimeBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onResume() {
        super.onResume()

        // The same-for-weekends checkbox only applies while the weekday time is asked, so it is
        // hidden once the weekend time is asked; this fragment never makes it visible again.
        if (!isTimeForWeekDays) {
            binding.fragmentTreatmentStep7CheckboxSameWeekend.visibility = View.GONE
        }

        prepareQuestion()
        recalculateHeight()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        initViewModel()

        // 24 / 12 hours
        binding.fragmentTreatmentStep7TimePicker.setIs24HourView(DateFormat.is24HourFormat(activity))
        mHour = binding.fragmentTreatmentStep7TimePicker.currentHour
        mMinute = binding.fragmentTreatmentStep7TimePicker.currentMinute

        binding.fragmentTreatmentStep7TimePicker.setOnTimeChangedListener { _, hourOfDay, minute ->
            mHour = hourOfDay
            mMinute = minute
        }

        binding.next.setOnClickListener { onClickNext() }
    }
    // endregion Android UI Methods

    // region LiveData
    private fun initViewModel() {
        viewModel = ViewModelProvider(requireActivity())[TreatmentViewModel::class.java]
    }
    // endregion LiveData

    private val isTimeForWeekDays: Boolean
        get() = viewModel.isTimeForWeekDays

    private fun onClickNext() {
        val sameWithWeekends = binding.fragmentTreatmentStep7CheckboxSameWeekend.isChecked
        if (isTimeForWeekDays) {
            // The weekday time is stored together with the checkbox choice. When weekends differ,
            // the fragment stays open and re-renders from the view model's flag, with the picker
            // still showing the weekday time.
            viewModel.setTimeForWeekDays(mHour, mMinute, sameWithWeekends)
            if (sameWithWeekends) { // if same for week days and weekends
                goToNextStep()
            } else {
                refreshToSelectWeekendTime()
            }
        } else {
            viewModel.setTimeForWeekends(mHour, mMinute)
            goToNextStep()
        }
    }

    private fun goToNextStep() {
        // The start-date step comes next when WizardTreatmentSettings requires a start date for
        // this medication; only otherwise is the alarm saved here, before the final step.
        if (WizardTreatmentSettings.isMedicationStartDateRequired(viewModel.getMedication())) {
            goToStartDateStep()
        } else {
            saveAlarm()
            goToLastStep()
        }
    }

    private fun goToLastStep() {
        (requireActivity() as TreatmentWizardActivity).goToStep(WizardSteps.LAST)
    }

    private fun goToStartDateStep() {
        (requireActivity() as TreatmentWizardActivity).goToStep(WizardSteps.START_DATE)
    }

    private fun prepareQuestion() {
        if (isTimeForWeekDays) {
            binding.fragmentTreatmentStep7Question.text = getString(R.string.weekdays_time_question)
        } else {
            binding.fragmentTreatmentStep7Question.text = getString(R.string.weekend_time_question)
        }
    }

    private fun refreshToSelectWeekendTime() {
        // Calls onResume directly to re-evaluate the checkbox visibility and the question text
        // against the view model, without any navigation.
        onResume()
    }

    private fun saveAlarm() {
        viewModel.saveAlarm()
        // The feed flag is recorded and a broadcast sent only when the view model's
        // mIsSetTreatmentFeedClicked is set; the alarm itself is saved in every case.
        if (viewModel.mIsSetTreatmentFeedClicked) {
            preferencesManager.saveNewFeedEventReceived(true)
            MHUtils.broadcastNewFeedContent(requireContext())
        }
    }

    companion object {
        fun newInstance(): TreatmentStep7TimeFragment = TreatmentStep7TimeFragment()
    }
}
