/*
 * Asks whether inhibitors are present and branches the treatment wizard on the answer: yes leads
 * to the ITI step, no to MEDICATION. The answer is written to the activity-scoped
 * TreatmentViewModel and also kept in mInhibitorsActive, so the buttons can be restyled when the
 * fragment resumes. The question wording depends on whether the active account is an individual
 * one.
 */
package com.mivonex.hemophilia.ui.treatment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import com.mivonex.hemophilia.R
import com.mivonex.hemophilia.databinding.FragmentTreatmentStep0Binding
import com.mivonex.hemophilia.model.AccountManager
import com.mivonex.hemophilia.ui.treatment.viewmodel.TreatmentViewModel
import com.mivonex.hemophilia.utils.AccountUtils
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class TreatmentStep0InhibitorsFragment : Hilt_TreatmentStep0InhibitorsFragment() {
    private lateinit var binding: FragmentTreatmentStep0Binding
    private lateinit var viewModel: TreatmentViewModel
    /**
     * Null until a button is tapped, then holds the last answer for showActiveInhibitorsButton. It
     * lives only as long as this fragment instance.
     */
    private var mInhibitorsActive: Boolean? = null

    companion object {
        fun newInstance(): TreatmentStep0InhibitorsFragment {
            return TreatmentStep0InhibitorsFragment()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        setHasOptionsMenu(true)
        binding = FragmentTreatmentStep0Binding.inflate(inflater, container, false)
        // prepareQuestion reads the active account straight from AccountManager, so it can run
        // here before the view model is set up in onViewCreated.
        prepareQuestion()
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        showActiveInhibitorsButton()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViewModel()
        binding.fragmentTreatmentStep0YesInhibitors.setOnClickListener { onClickYesInhibitors() }
        binding.fragmentTreatmentStep0NoInhibitors.setOnClickListener { onClickNoInhibitors() }
    }

    override fun getStepRelatedTo(): WizardSteps {
        return WizardSteps.INHIBITORS
    }

    private fun initViewModel() {
        viewModel = ViewModelProvider(requireActivity()).get(TreatmentViewModel::class.java)
    }

    /**
     * Casts the host to TreatmentWizardActivity; hosting this fragment in any other activity makes
     * the cast throw.
     */
    private fun goToITI() {
        (requireActivity() as TreatmentWizardActivity).goToStep(WizardSteps.ITI)
    }

    private fun goToMedication() {
        (requireActivity() as TreatmentWizardActivity).goToStep(WizardSteps.MEDICATION)
    }

    /**
     * Yes highlights its own button, resets No, stores true and moves to ITI; the No handler
     * mirrors this with false and MEDICATION.
     */
    private fun onClickYesInhibitors() {
        mInhibitorsActive = true
        binding.fragmentTreatmentStep0YesInhibitors.setBackgroundResource(R.drawable.button_background_selected)
        binding.fragmentTreatmentStep0NoInhibitors.setBackgroundResource(R.drawable.button_background)
        saveInhibitors(true)
        goToITI()
    }

    private fun onClickNoInhibitors() {
        mInhibitorsActive = false
        binding.fragmentTreatmentStep0NoInhibitors.setBackgroundResource(R.drawable.button_background_selected)
        binding.fragmentTreatmentStep0YesInhibitors.setBackgroundResource(R.drawable.button_background)
        saveInhibitors(false)
        goToMedication()
    }

    /**
     * The answer is handed to the view model first and then saveInhibitors is called; that save
     * takes no argument, so it depends on the state the view model holds at that moment.
     */
    private fun saveInhibitors(inhibitors: Boolean) {
        viewModel.setInhibitorsToAlarm(inhibitors)
        viewModel.saveInhibitors()
    }

    private fun prepareQuestion() {
        val account = AccountManager.getActiveAccount(requireContext())
        // A null active account, or one that is not individual, falls back to the familiar
        // wording.
        if(account != null && AccountUtils.isAccountTypeIndividual(account)){
            binding.fragmentTreatmentStep0Question.text = getString(R.string.quiz_question_inhibitors_single)
        }else{
            binding.fragmentTreatmentStep0Question.text = getString(R.string.quiz_question_inhibitors_familiar)
        }
        recalculateHeight()
    }

    private fun showActiveInhibitorsButton() {
        // Only a stored true answer highlights Yes here; false or null both take the else branch.
        if (mInhibitorsActive == true) {
            binding.fragmentTreatmentStep0YesInhibitors.setBackgroundResource(R.drawable.button_background_selected)
        } else {
            binding.fragmentTreatmentStep0NoInhibitors.setBackgroundResource(R.drawable.button_background)
        }
    }
}
