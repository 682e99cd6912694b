/*
 * Asks whether the patient is on ITI, using two toggle buttons. A tap stores the answer in the
 * activity-scoped TreatmentViewModel, recolours both buttons and moves the wizard straight to the
 * MEDICATION step. The question wording depends on whether the active account is an individual
 * account. The nullable mIsITISelected field remembers the last tap so onResume can repaint the
 * toggles. If nothing has been tapped, both buttons are painted with the same drawable.
 */
package com.mivonex.hemophilia.ui.treatment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider

import com.mivonex.hemophilia.R
import com.mivonex.hemophilia.databinding.FragmentTreatmentStepItiBinding
import com.mivonex.hemophilia.model.AccountManager
import com.mivonex.hemophilia.ui.treatment.viewmodel.TreatmentViewModel
import com.mivonex.hemophilia.utils.AccountUtils

import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class TreatmentStep1_1ITIFragment : Hilt_TreatmentStep1_1ITIFragment(){

    private lateinit var binding: FragmentTreatmentStepItiBinding
    private lateinit var viewModel: TreatmentViewModel

    /**
     * Three states: null means no answer has been given in this fragment instance, while true and
     * false match the last tap. Nothing here restores it from savedInstanceState.
     */
    private var mIsITISelected: Boolean? = null

    companion object {
        fun newInstance() = TreatmentStep1_1ITIFragment()
    }

    override fun getStepRelatedTo(): WizardSteps {
        return WizardSteps.ITI
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        setHasOptionsMenu(true)
        binding = FragmentTreatmentStepItiBinding.inflate(inflater, container, false)

        prepareQuestion()

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // This must run before the listeners can fire, because both click handlers call the
        // lateinit viewModel. Touching it before assignment would throw.
        initViewModel()

        binding.fragmentTreatmentStepItiYes.setOnClickListener {
            onClickYesITI()
        }

        binding.fragmentTreatmentStepItiNo.setOnClickListener {
            onClickNoITI()
        }
    }

    override fun onResume() {
        super.onResume()
        showIsItTSelected()
    }

    private fun onClickYesITI() {
        mIsITISelected = true
        // The tapped side gets background_toggle_yes_white and the other side gets
        // background_toggle_yes_selected. This is the same pairing showIsItTSelected repaints on
        // resume.
        binding.fragmentTreatmentStepItiYes.setBackgroundResource(R.drawable.background_toggle_yes_white)
        binding.fragmentTreatmentStepItiNo.setBackgroundResource(R.drawable.background_toggle_yes_selected)

        //Store to VM and go to the medication step
        viewModel.setITT(true)
        goToNextStep()
    }

    private fun onClickNoITI() {
        mIsITISelected = false
        binding.fragmentTreatmentStepItiNo.setBackgroundResource(R.drawable.background_toggle_yes_white)
        binding.fragmentTreatmentStepItiYes.setBackgroundResource(R.drawable.background_toggle_yes_selected)

        //Store to VM and go to the medication step
        viewModel.setITT(false)
        goToNextStep()
    }

    /**
     * The cast assumes the host is a TreatmentWizardActivity; any other host throws
     * ClassCastException here.
     */
    private fun goToNextStep() {
        (requireActivity() as TreatmentWizardActivity).goToStep(WizardSteps.MEDICATION)
    }

    private fun showIsItTSelected() {
        // For example, after tapping No and coming back, the value is false: No is painted white
        // and Yes gets the selected drawable, matching onClickNoITI.
        if (mIsITISelected == true) {
            binding.fragmentTreatmentStepItiYes.background = ContextCompat.getDrawable(requireContext(), R.drawable.background_toggle_yes_white)
            binding.fragmentTreatmentStepItiNo.background = ContextCompat.getDrawable(requireContext(), R.drawable.background_toggle_yes_selected)
        } else if (mIsITISelected == false) {
            binding.fragmentTreatmentStepItiNo.background = ContextCompat.getDrawable(requireContext(), R.drawable.background_toggle_yes_white)
            binding.fragmentTreatmentStepItiYes.background = ContextCompat.getDrawable(requireContext(), R.drawable.background_toggle_yes_selected)
        } else {
            // When there is no answer yet, both buttons share background_toggle_yes_selected, so
            // neither side stands out.
            binding.fragmentTreatmentStepItiNo.background = ContextCompat.getDrawable(requireContext(), R.drawable.background_toggle_yes_selected)
            binding.fragmentTreatmentStepItiYes.background = ContextCompat.getDrawable(requireContext(), R.drawable.background_toggle_yes_selected)
        }
    }

    private fun initViewModel() {
        // The provider is scoped to the activity, so every step fragment in the same wizard
        // activity gets this same TreatmentViewModel instance. That is how the ITI answer reaches
        // later steps.
        viewModel = ViewModelProvider(requireActivity()).get(TreatmentViewModel::class.java)
    }

    private fun prepareQuestion() {
        // Despite its name, patientWithITI is only true when the active account is an individual
        // account. True picks the individual wording and false picks the hcp wording.
        val patientWithITI = AccountUtils.isAccountTypeIndividual(AccountManager.getActiveAccount(requireContext()))

        if (patientWithITI) {
            binding.fragmentTreatmentStepItiQuestion.text = getString(R.string.patient_profile_treatment_it_iti_individual_message)
        } else {
            binding.fragmentTreatmentStepItiQuestion.text = getString(R.string.patient_profile_treatment_it_iti_hcp_message)
        }
    }


}
