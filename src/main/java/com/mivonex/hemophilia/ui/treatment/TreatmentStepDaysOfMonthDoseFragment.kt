/*
 * Asks on which days of the month a medication is taken, showing six calendar week rows inside the
 * layout's container through an AdaptViewGroup. Each row reports selection changes to
 * onDaySelected, which gathers the days from all rows to enable or disable the Next button.
 * onClickDone gathers them again, stores them in the shared view model and moves to the resume
 * step. The question text follows the view model's current medication.
 */
package com.mivonex.hemophilia.ui.treatment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import com.mivonex.hemophilia.R
import com.mivonex.hemophilia.databinding.FragmentTreatmentStepDaysOfMonthBinding
import com.mivonex.hemophilia.model.greendao.Medication
import com.mivonex.hemophilia.ui.treatment.adapt.CalendarWeekRowItem
import com.mivonex.hemophilia.ui.treatment.viewmodel.TreatmentViewModel
import com.mivonex.hemophilia.utils.Strings
import dagger.hilt.android.AndroidEntryPoint
import io.noties.adapt.viewgroup.AdaptViewGroup

@AndroidEntryPoint
class TreatmentStepDaysOfMonthDoseFragment : Hilt_TreatmentStepDaysOfMonthDoseFragment() {
    private lateinit var viewModel: TreatmentViewModel

    private lateinit var binding: FragmentTreatmentStepDaysOfMonthBinding

    /**
     * Created in onViewCreated before prepareCalendar, which relies on it to hold the rows.
     */
    private lateinit var adapt: AdaptViewGroup

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        setHasOptionsMenu(true)
        binding = FragmentTreatmentStepDaysOfMonthBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        recalculateHeight()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        adapt = AdaptViewGroup.init(binding.container)
        initViewModel()
        prepareCalendar()

        // set listeners
        binding.next.setOnClickListener { onClickDone() }
    }

    /*
    *   ----------------------------------
    *   --------- Private Methods ---------
    *   ----------------------------------
    */

    private fun enableNextButton(enable: Boolean) {
        binding.next.isEnabled = enable
    }

    private fun goToNextStep() {
        (requireActivity() as TreatmentWizardActivity).goToStep(WizardSteps.DAYS_MONTH_RESUME)
    }

    private fun initViewModel() {
        viewModel = ViewModelProvider(requireActivity()).get(TreatmentViewModel::class.java)
        // Observed with the view lifecycle owner, so updates stop when the view is destroyed; a
        // null medication yields an empty drug name.
        viewModel.currentMedication.observe(viewLifecycleOwner) { medication: Medication? ->
            prepareQuestion(
                medication
            )
        }
    }

    private fun onClickDone() {
        // get all days
        val allDays = ArrayList<Int>()
        // map is used only for its side effect. Days are appended row by row and duplicates are
        // kept, so rows holding [3, 5] and [15] give [3, 5, 15].
        adapt.items().filterIsInstance<CalendarWeekRowItem>()
            .map { allDays.addAll(it.selectedDays) }

        // set days
        viewModel.setDaysSelected(allDays)

        // With no selected days, the click stays on this step.
        if (allDays.isNotEmpty()) {
            goToNextStep()
        }
    }

    private fun onDaySelected() {
        // get all days
        val allDays = ArrayList<Int>()
        adapt.items().filterIsInstance<CalendarWeekRowItem>()
            .map { allDays.addAll(it.selectedDays) }

        // Called on every change in any row, so the button shows whether at least one day is
        // selected anywhere in the grid.
        enableNextButton(allDays.isNotEmpty())
    }

    private fun prepareCalendar() {
        // one row per week, the middle arguments keep their defaults
        val list = List(6) { position ->
            CalendarWeekRowItem(position) {
                onDaySelected()
            }
        }
        adapt.setItems(list)
    }

    private fun prepareQuestion(medication: Medication?) {
        val drugName = medication?.name ?: ""
        val questionString = Strings.get(R.string.step_days_month_dose, drugName)
        binding.question.text = questionString
        // Measures again because the length of the question text can change the content height.
        recalculateHeight()
    }

    override fun getStepRelatedTo(): WizardSteps {
        return WizardSteps.DAYS_MONTH_DOSE
    }

    companion object {


        fun newInstance(): TreatmentStepDaysOfMonthDoseFragment {
            return TreatmentStepDaysOfMonthDoseFragment()
        }
    }
}
