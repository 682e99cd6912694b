/*
 * Shows one dose row for each selected day of the month and collects the entered doses into a map
 * keyed by day number. It moves the wizard to the time step once every selected day has a dose.
 * The activity-scoped view model supplies the selected days and receives the doses. Each row gets
 * a callback that re-runs the completeness check, so the next button follows the rows' state.
 */
package com.mivonex.hemophilia.ui.treatment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.lifecycle.ViewModelProvider

import com.mivonex.hemophilia.R
import com.mivonex.hemophilia.databinding.FragmentTreatmentStepDaysOfMonthResumeBinding
import com.mivonex.hemophilia.model.greendao.Medication
import com.mivonex.hemophilia.ui.treatment.adapt.DaysOfMonthDoseRowItem
import com.mivonex.hemophilia.ui.treatment.viewmodel.TreatmentViewModel

import dagger.hilt.android.AndroidEntryPoint

import io.noties.adapt.viewgroup.AdaptViewGroup

@AndroidEntryPoint
class TreatmentStepDaysOfMonthResumeFragment : Hilt_TreatmentStepDaysOfMonthResumeFragment() {

  companion object {
    fun newInstance(): TreatmentStepDaysOfMonthResumeFragment {
      return TreatmentStepDaysOfMonthResumeFragment()
    }
  }

  private lateinit var binding: FragmentTreatmentStepDaysOfMonthResumeBinding

  override fun getStepRelatedTo(): WizardSteps {
    return WizardSteps.DAYS_MONTH_RESUME
  }

  private lateinit var adapt: AdaptViewGroup
  private lateinit var viewModel: TreatmentViewModel

  override fun onCreateView(
    inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
    setHasOptionsMenu(true)

    // Inflate the layout for this fragment
    binding = FragmentTreatmentStepDaysOfMonthResumeBinding.inflate(inflater, container, false)
    return binding.root
  }

  override fun onResume() {
    super.onResume()
    // Re-checks the next button against the rows already in adapt. onViewCreated has run by now,
    // so adapt is initialised.
    onDosesSelected()
    recalculateHeight()
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    // Set before initViewModel registers observers, because prepareDoseResume writes into adapt.
    adapt = AdaptViewGroup.init(binding.container)

    initViewModel()

    binding.next.setOnClickListener {
      onClickDone()
    }
  }

  private fun initViewModel() {
    // Scoped to the activity, so all wizard steps share one view model.
    viewModel = ViewModelProvider(requireActivity())[TreatmentViewModel::class.java]
    viewModel.currentMedication.observe(viewLifecycleOwner) { medication ->
      prepareQuestion(medication)
    }

    viewModel.daysOfMonthSelected.observe(viewLifecycleOwner) { days ->
      prepareDoseResume(days)
    }
  }

  private fun prepareQuestion(medication: Medication?) {
    // Set text
    val questionText = getString(R.string.treatment_wizard_question_dose_monthly_resume)
    binding.question.text = questionText
    recalculateHeight()
  }

  private fun enableNextButton(enable: Boolean) {
    binding.next.isEnabled = enable
  }

  private fun onClickDone() {
    val doses = HashMap<String, Float>()
      // Rows with a null dose are skipped, so the map holds only filled days, keyed by the day
      // number as a string.
      adapt.items().filterIsInstance<DaysOfMonthDoseRowItem>().forEach {
        it.dose?.let { dose ->
          doses[it.dayNumber.toString()] = dose
        }
      }

    // Save selected doses
    viewModel.setDaysSelectedAndDose(doses)

    // Doses are saved even when incomplete, but navigation waits for all of them. For example,
    // with 3 days selected and 2 filled, size 2 ≠ 3, so the wizard stays on this step.
    if (doses.isNotEmpty() && doses.size == viewModel.mDaysOfMonthSelected.size) {
      goToNextStep()
    }
  }

  private fun goToNextStep() {
    return (requireActivity() as TreatmentWizardActivity).goToStep(WizardSteps.TIME)
  }

  private fun prepareDoseResume(list: List<Int>) {
    // The index is the row position and the value is the day. For example, days [5, 20] give rows
    // (0, 5) and (1, 20).
    val daysOfMonthDoseRowItem: List<DaysOfMonthDoseRowItem> = list.withIndex().map { (i, dayOfMonth) ->
      DaysOfMonthDoseRowItem(i, dayOfMonth) { onDosesSelected() }
    }
    adapt.setItems(daysOfMonthDoseRowItem)
  }

  internal fun onDosesSelected() {
    val doses = HashMap<String, Float>()

    adapt.items().filterIsInstance<DaysOfMonthDoseRowItem>().forEach {
      it.dose?.let { dose ->
        doses[it.dayNumber.toString()] = dose
      }
    }
    // Uses the same rule as onClickDone. With no selected days the map is empty, so the button
    // stays disabled.
    if (doses.isNotEmpty() && doses.size == viewModel.mDaysOfMonthSelected.size) {
      enableNextButton(true)
    } else {
      enableNextButton(false)
    }
  }
}
