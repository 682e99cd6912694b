/*
 * Shows the wizard step that asks for a lab test date after the start-date step, on the same
 * activity-scoped TreatmentViewModel. The lifecycle matches the start-date step: the view is
 * inflated in onCreateView, buttons are wired in onViewCreated, and the question and calendar are
 * rebuilt on each onResume. When a declared start date exists, the calendar's lower limit is that
 * date. Choosing a day stores it, runs the activity's Alhemo soft check and enables Next. Both
 * Next and Skip save the alarm and end on the LAST step; only Next also creates the lab test date.
 */
package com.mivonex.hemophilia.ui.treatment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import com.mivonex.hemophilia.R
import com.mivonex.hemophilia.databinding.FragmentTreatmentStep82LabDateBinding
import com.mivonex.hemophilia.ui.treatment.WizardSteps.LAB_DATE
import com.mivonex.hemophilia.ui.treatment.WizardSteps.LAST
import com.mivonex.hemophilia.ui.treatment.viewmodel.TreatmentViewModel
import com.mivonex.hemophilia.utils.IPreferencesManager
import com.mivonex.hemophilia.utils.MHUtils
import com.mivonex.hemophilia.utils.Strings
import com.mivonex.hemophilia.utils.injectionSite.InjectionSiteHelper
import dagger.hilt.android.AndroidEntryPoint
import java.util.Calendar
import javax.inject.Inject

@AndroidEntryPoint
class TreatmentStep8_2LabDateFragment : Hilt_TreatmentStep8_2LabDateFragment() {
    private lateinit var binding: FragmentTreatmentStep82LabDateBinding
    private lateinit var viewModel: TreatmentViewModel

    @Inject
    lateinit var preferencesManager: IPreferencesManager

    /**
     * Reports LAB_DATE as the wizard step this fragment belongs to.
     */
    override fun getStepRelatedTo() = LAB_DATE

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {
        setHasOptionsMenu(true)

        binding = FragmentTreatmentStep82LabDateBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onResume() {
        super.onResume()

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
        viewModel = ViewModelProvider(requireActivity()).get(TreatmentViewModel::class.java)
    }

    private fun prepareQuestion() {
        val medication = viewModel.getMedication()
        // Unlike the start-date step, this title is fetched without the medication as an argument.
        val question = Strings.get(R.string.treatment_step_8_2_title)

        binding.fragmentTreatmentStep82Question.text = question

        // Only for Alhemo is the tooltip replaced with its own text; for other medications the
        // layout's text stays.
        if (InjectionSiteHelper.isAlhemo(medication)) {
            binding.fragmentTreatmentStep82Tooltip.text = Strings.get(R.string.treatment_step_8_2_title_alhemo)
        }
    }

    private fun initViews() {
        binding.skip.setOnClickListener {
            // Skip clears the lab date but still saves the alarm, since the start-date step leaves
            // saving to this step whenever it routes here.
            viewModel.setLabTestDate(null)
            saveAlarm()
            goToNextStep()
        }

        binding.next.isEnabled = false
        binding.next.setOnClickListener {
            // The date is stored first, then the alarm is saved, then createLabTestDate runs, so
            // the stored lab date is in place before both calls.
            setDateFromCalendar()
            saveAlarm()
            createLabTestDate()
            goToNextStep()
        }
    }

    private fun setDateFromCalendar() {
        // A date already stored by the calendar listener is not overwritten by the calendar's
        // shown date.
        if (viewModel.isLabTestDateAlreadySet().not()) {
            viewModel.setLabTestDate(binding.calendar.date)
        }
    }

    private fun prepareCalendar() {
        // minDate, maxDate
        val declaredStartDate = viewModel.declaredStartDateInMillis()
        // With no declared start date the calendar keeps its default lower limit; with one, days
        // before the start date cannot be picked.
        if (declaredStartDate != null) {
            binding.calendar.minDate = 0L
            binding.calendar.minDate = declaredStartDate
        }
        setCalendarListener()
    }

    private fun setCalendarListener() {
        binding.calendar.setOnDateChangeListener { _, year, month, dayOfMonth ->
            val calendar = Calendar.getInstance()
            // The current time of day is kept and only year, zero-based month and day are
            // replaced.
            calendar.set(year, month, dayOfMonth)
            binding.calendar.date = calendar.timeInMillis
            viewModel.setLabTestDate(calendar.timeInMillis)

            // The check runs after setLabTestDate, so it reads the new lab date together with the
            // declared start date.
            softCheckValues()
            allowClickContinueButton()
        }
    }

    /**
     * Every path out of this step goes to LAST.
     */
    private fun goToNextStep() {
        (requireActivity() as TreatmentWizardActivity).goToStep(LAST)
    }

    private fun saveAlarm() {
        viewModel.saveAlarm()

        if (viewModel.mIsSetTreatmentFeedClicked) {
            preferencesManager.saveNewFeedEventReceived(true)
            MHUtils.broadcastNewFeedContent(requireContext())
        }
    }

    private fun createLabTestDate() {
        viewModel.createLabTestDate()
    }

    private fun allowClickContinueButton() {
        binding.next.isEnabled = true
    }

    private fun softCheckValues() {
        // The type check guards the cast, so the soft check is skipped when the host is not
        // TreatmentWizardActivity.
        if (requireActivity() is TreatmentWizardActivity) {
            with(requireActivity() as TreatmentWizardActivity) {
                treatmentChecker.validateAlhemoTreatment(
                    medication = viewModel.getMedication(),
                    startDate = viewModel.mDeclaredStartDate,
                    labDate = viewModel.mDeclaredLabTestDate
                )
            }
        }
    }

    companion object {
        fun newInstance() = TreatmentStep8_2LabDateFragment()
    }
}
