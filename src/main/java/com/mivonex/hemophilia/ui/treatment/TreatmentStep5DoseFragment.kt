/*
 * Collects one positive dose for the DOSE step of the treatment wizard and passes it on. When the
 * activity-scoped TreatmentViewModel publishes the current medication, the question text is
 * rebuilt from its name and unit. Typing turns the next button on or off. Tapping next or the
 * keyboard's Done action checks the input, stores the dose in the view model and asks
 * TreatmentWizardActivity to open the TIME step.
 */
package com.mivonex.hemophilia.ui.treatment

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import com.mivonex.hemophilia.R
import com.mivonex.hemophilia.databinding.FragmentTreatmentStep5Binding
import com.mivonex.hemophilia.model.greendao.Medication
import com.mivonex.hemophilia.ui.treatment.viewmodel.TreatmentViewModel
import com.mivonex.hemophilia.utils.AccountUtils
import com.mivonex.hemophilia.utils.MedicationUtils
import com.mivonex.hemophilia.utils.Strings
import com.mivonex.hemophilia.utils.ToastUtils
import com.mivonex.hemophilia.utils.ViewUtils
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class TreatmentStep5DoseFragment : Hilt_TreatmentStep5DoseFragment() {
    private lateinit var binding: FragmentTreatmentStep5Binding
    private lateinit var viewModel: TreatmentViewModel

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        setHasOptionsMenu(true)
        binding = FragmentTreatmentStep5Binding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onPause() {
        super.onPause()
        ViewUtils.hideSoftInput(requireContext(), binding.fragmentTreatmentStep5EdittextDose)
    }

    /**
     * Listeners are attached here, and the button state is synced with any text already in the
     * field, so the button is correct before the user types anything.
     */
    override fun onResume() {
        super.onResume()
        setEditTextListener()
        allowClickContinueButton(binding.fragmentTreatmentStep5EdittextDose.text)
        ViewUtils.showSoftInput(requireContext(), binding.fragmentTreatmentStep5EdittextDose)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        initViewModel()

        binding.next.setOnClickListener { onClickNext() }
    }

    override fun getStepRelatedTo(): WizardSteps {
        return WizardSteps.DOSE
    }

    /**
     * The button is enabled for any non-empty text, even " " or ".". These values are still
     * rejected later by checkFields, which trims and parses the text.
     */
    private fun allowClickContinueButton(editable: Editable?) {
        binding.next.isEnabled = editable != null && !editable.toString().isEmpty()
    }

    /**
     * Only a trimmed value that parses to a number above zero is accepted. For example, "2.5"
     * stores 2.5 and moves to the next step, while "0" or "-1" shows the fill-fields toast
     * instead.
     */
    private fun checkFields() {
        var foundAtLeastOne = false

        if (binding.fragmentTreatmentStep5EdittextDose.text != null && "" != binding.fragmentTreatmentStep5EdittextDose.text.toString().trim()) {
            // Input that is not a number (e.g. a lone ".") is treated like an empty field
            val dose = binding.fragmentTreatmentStep5EdittextDose.text.toString().trim().toDoubleOrNull()
            if (dose != null && dose > 0) {
                // This call stores the dose and starts navigation before the keyboard is hidden
                // below.
                setDoseToAlarm(dose)
                foundAtLeastOne = true
            }
        }

        if (foundAtLeastOne) {
            ViewUtils.hideSoftInput(requireContext(), binding.fragmentTreatmentStep5EdittextDose)
        } else {
            ToastUtils.showInfoText(requireActivity(), getString(R.string.errorFillFields))
        }
    }

    /**
     * The host activity must be a TreatmentWizardActivity, otherwise the cast throws.
     */
    private fun goToNextStep() {
        (requireActivity() as TreatmentWizardActivity).goToStep(WizardSteps.TIME)
    }

    private fun initViewModel() {
        // The ViewModel is scoped to the activity, so it shares its state with the other wizard
        // steps. Observing with viewLifecycleOwner stops the updates once this fragment's view is
        // destroyed.
        viewModel = ViewModelProvider(requireActivity()).get(TreatmentViewModel::class.java)
        viewModel.currentMedication.observe(viewLifecycleOwner) { medication: Medication? -> prepareQuestion(medication) }
    }

    private fun onClickNext() {
        checkFields()
    }

    /**
     * A missing medication or name falls back to an empty name in the question.
     */
    internal fun prepareQuestion(medication: Medication?) {
        var medicationName = ""
        if (medication != null && medication.name != null) {
            medicationName = medication.name
        }

        val activeAccount = viewModel.activeAccount
        var doseUnit: String
        // Null or empty units fall back to the IU label. Both "iu" and the localized IU string map
        // to that same label. Any other unit is converted through MedicationUtils.toUnitsKey.
        if (medication == null || medication.units == null || medication.units.isEmpty()) {
            doseUnit = Strings.get(R.string.unitIU)
        } else {
            val medicationUnits = medication.units
            doseUnit = if (medicationUnits != "iu" && medicationUnits != Strings.get(R.string.unitIU)) {
                MedicationUtils.toUnitsKey(medication.units)
            } else {
                Strings.get(R.string.unitIU)
            }
        }

        // Individual accounts get the first-person question format, and every other account type
        // gets the alternate format. Both formats take the name and the unit in that order.
        val questionText: String = if (AccountUtils.isAccountTypeIndividual(activeAccount)) {
            String.format(getString(R.string.treatment_step_5_how_much), medicationName, doseUnit)
        } else {
            String.format(getString(R.string.treatment_step_5_how_much_other), medicationName, doseUnit)
        }
        binding.fragmentTreatmentStep5Question.text = questionText
        recalculateHeight()
    }

    private fun setDoseToAlarm(dose: Double) {
        viewModel.setDose(dose)
        goToNextStep()
    }

    private fun setEditTextListener() {
        binding.fragmentTreatmentStep5EdittextDose.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable) {
                allowClickContinueButton(s)
            }
        })
        // Returning false leaves the default IME handling of the action in place, so the field's
        // normal response to Done still runs.
        binding.fragmentTreatmentStep5EdittextDose.setOnEditorActionListener { _: TextView?, actionId: Int, _: KeyEvent? ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                checkFields()
            }
            false
        }
    }

    companion object {
        fun newInstance(): TreatmentStep5DoseFragment {
            return TreatmentStep5DoseFragment()
        }
    }
}
