/*
 * Shows the wizard step that asks when treatment with the current medication starts, and reads and
 * writes its answer on the activity-scoped TreatmentViewModel. The layout is inflated in
 * onCreateView, the view model is obtained and the buttons are wired in onViewCreated, and each
 * onResume rebuilds the question text and the calendar limits. Picking a day stores it in the view
 * model and enables Next, while Skip stores null. Both buttons send the wizard to the lab-date
 * step when the medication needs a lab date; otherwise they save the alarm first and jump to the
 * last step.
 */
package com.mivonex.hemophilia.ui.treatment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import com.mivonex.hemophilia.R
import com.mivonex.hemophilia.databinding.FragmentTreatmentStep8StartDateBinding
import com.mivonex.hemophilia.ui.treatment.WizardSteps.LAB_DATE
import com.mivonex.hemophilia.ui.treatment.WizardSteps.LAST
import com.mivonex.hemophilia.ui.treatment.WizardSteps.START_DATE
import com.mivonex.hemophilia.ui.treatment.viewmodel.TreatmentViewModel
import com.mivonex.hemophilia.utils.IPreferencesManager
import com.mivonex.hemophilia.utils.MHUtils
import com.mivonex.hemophilia.utils.Strings
import com.mivonex.hemophilia.utils.WizardTreatmentSettings
import dagger.hilt.android.AndroidEntryPoint
import java.util.Calendar
import javax.inject.Inject

@AndroidEntryPoint
class TreatmentStep8StartDateFragment : Hilt_TreatmentStep8StartDateFragment() {
    private lateinit var binding: FragmentTreatmentStep8StartDateBinding
    private lateinit var viewModel: TreatmentViewModel

    @Inject
    lateinit var preferencesManager: IPreferencesManager

    /**
     * Reports START_DATE as the wizard step this fragment belongs to.
     */
    override fun getStepRelatedTo() = START_DATE

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        setHasOptionsMenu(true)

        binding = FragmentTreatmentStep8StartDateBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onResume() {
        super.onResume()

        // onResume runs after onViewCreated, so viewModel is already initialized when the question
        // and calendar are rebuilt here.
        prepareQuestion()
        prepareCalendar()

        recalculateHeight()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        initViewModel()
        setupViewModel()
        initViews()
    }

    private fun setupViewModel() {

    }

    private fun initViewModel() {
        // Scoping to the activity gives every wizard step the same TreatmentViewModel and the
        // answers it has collected.
        viewModel = ViewModelProvider(requireActivity()).get(TreatmentViewModel::class.java)
    }

    private fun prepareQuestion() {
        val medication = viewModel.getMedication()
        val question = Strings.get(R.string.treatment_step_8_title, medication)

        binding.fragmentTreatmentStep8Question.text = question
    }

    private fun initViews() {
        binding.skip.setOnClickListener {
            viewModel.setStartDate(null)
            goToNextStep()
        }

        // Next stays disabled until the calendar listener sees the user pick a day.
        binding.next.isEnabled = false
        binding.next.setOnClickListener {
            setDateFromCalendar()
            goToNextStep()
        }
    }

    private fun setDateFromCalendar() {
        // A date already stored by the calendar listener is kept; the calendar's shown date is
        // copied only when nothing is stored yet.
        if (viewModel.isStartDateAlreadySet().not()) {
            viewModel.setStartDate(binding.calendar.date)
        }
    }

    private fun prepareCalendar() {
        // minDate, maxDate
        val maxCalendarDate = viewModel.calculateNextDose()
        // When calculateNextDose returns null no limits are applied; otherwise the upper bound is
        // the next dose time and the lower bound is epoch 0.
        if (maxCalendarDate != null) {
            binding.calendar.maxDate = maxCalendarDate
            binding.calendar.minDate = 0L
        }

        setCalendarListener()
    }

    private fun setCalendarListener() {
        binding.calendar.setOnDateChangeListener { _, year, month, dayOfMonth ->
            val calendar = Calendar.getInstance()
            // getInstance keeps the current time of day and only replaces the date, with a
            // zero-based month; picking 5 March (month 2) at 14:30 gives the millis for 5 March
            // 14:30 local time.
            calendar.set(year, month, dayOfMonth)
            binding.calendar.date = calendar.timeInMillis

            viewModel.setStartDate(calendar.timeInMillis)
            allowClickContinueButton()
        }
    }

    @Suppress("SameParameterValue")
    private fun goToNextStep() {
        // On the lab-date path the alarm is not saved here, because the lab-date step saves it;
        // otherwise the alarm is saved before moving to LAST.
        if (WizardTreatmentSettings.isMedicationLabDateRequired(viewModel.getMedication())) {
            (requireActivity() as TreatmentWizardActivity).goToStep(LAB_DATE)
        } else {
            // saveAlarm
            saveAlarm()
            (requireActivity() as TreatmentWizardActivity).goToStep(LAST)
        }
    }

    private fun saveAlarm() {
        viewModel.saveAlarm()

        // The feed flag is written and a new-feed broadcast sent only when the treatment feed
        // entry was clicked.
        if (viewModel.mIsSetTreatmentFeedClicked) {
            preferencesManager.saveNewFeedEventReceived(true)
            MHUtils.broadcastNewFeedContent(requireContext())
        }
    }

    private fun allowClickContinueButton() {
        binding.next.isEnabled = true
    }

    companion object {
        fun newInstance() = TreatmentStep8StartDateFragment()
    }
}
