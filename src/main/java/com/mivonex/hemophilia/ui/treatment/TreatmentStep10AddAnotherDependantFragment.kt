/*
 * Shows the wizard step that asks whether to add another dependant and routes the user from the
 * answer. Yes starts a new dependant-creating wizard and closes this one with RESULT_OK. No asks
 * the activity-scoped TreatmentViewModel for contacts; the answer comes back through
 * contactsLiveData to onContactsLoaded, which picks the next screen. The isCheckingForNextStep
 * flag links these two steps, so only a load started by No leads to navigation.
 */
package com.mivonex.hemophilia.ui.treatment

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.mivonex.hemophilia.R
import com.mivonex.hemophilia.databinding.FragmentTreatmentStepAddAnotherDependentBinding
import com.mivonex.hemophilia.model.greendao.Contact
import com.mivonex.hemophilia.ui.BaseWizardProgressActivity
import com.mivonex.hemophilia.ui.treatment.viewmodel.TreatmentViewModel
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class TreatmentStep10AddAnotherDependantFragment: Hilt_TreatmentStep10AddAnotherDependantFragment() {

    private lateinit var viewModel: TreatmentViewModel
    /**
     * Set only just before the No path requests contacts and cleared after routing; while false,
     * onContactsLoaded ignores emissions, such as the value LiveData delivers when observation
     * starts.
     */
    private var isCheckingForNextStep = false
    companion object {
        fun newInstance() = TreatmentStep10AddAnotherDependantFragment()
    }

    private lateinit var binding: FragmentTreatmentStepAddAnotherDependentBinding

    override fun getStepRelatedTo() = WizardSteps.ANOTHER_DEPENDANT

    private fun goToNextStep(add: Boolean) {
        activity?.let {
            if (add) {
                // Yes path: the new create-dependant wizard is started before this activity
                // reports RESULT_OK and finishes.
                val newDepIntent = TreatmentWizardActivity.newActivityCreateDependent(it)
                it.startActivity(newDepIntent)
                it.setResult(Activity.RESULT_OK)
                it.finish()
            } else {
                isCheckingForNextStep = true
                viewModel.getContacts()
            }
        }
    }

    private fun initViewModel() {
        // Scoped to the activity, so every step hosted by the same wizard shares this view model
        // and its LiveData.
        viewModel = ViewModelProvider(requireActivity()).get(TreatmentViewModel::class.java)
        viewModel.contactsLiveData.observe(viewLifecycleOwner, Observer { contacts ->
            onContactsLoaded( contacts = contacts )
        })
    }

    private fun onClickAddAnotherDependant() {
        // Marks the chosen answer green and resets the other button before navigating.
        binding.fragmentTreatmentStepAddDepYes.setBackgroundResource(R.drawable.ic_on_button_green)
        binding.fragmentTreatmentStepAddDepNo.setBackgroundResource(R.drawable.ic_off_button)
        goToNextStep(add = true)
    }

    private fun onClickDoNotAddAnotherDependant() {
        binding.fragmentTreatmentStepAddDepNo.setBackgroundResource(R.drawable.ic_on_button_green)
        binding.fragmentTreatmentStepAddDepYes.setBackgroundResource(R.drawable.ic_off_button)
        goToNextStep(add = false)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        setHasOptionsMenu(true)
        binding = FragmentTreatmentStepAddAnotherDependentBinding.inflate(inflater, container, false)
        prepareQuestion()
        return binding.root
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        initViewModel()

        binding.fragmentTreatmentStepAddDepYes.setOnClickListener {
            onClickAddAnotherDependant()
        }
        binding.fragmentTreatmentStepAddDepNo.setOnClickListener {
            onClickDoNotAddAnotherDependant()
        }
    }

    override fun onResume() {
        super.onResume()
        recalculateHeight()
    }

    /**
     * Only professional contacts count. For example, two contacts with one professional gives a
     * list of size 1 and goes to CONNECT_HTC, while no contacts, or none professional, reopens
     * TreatmentActivity.
     */
    internal fun onContactsLoaded(contacts: List<Contact>) {
        if (!isCheckingForNextStep) return
        activity?.let {
            val professionals = contacts.filter { contact -> contact.isProfessional }
            if(professionals.isEmpty()) {
                val intent = TreatmentActivity.intent(it).apply {
                    // CLEAR_TOP reuses an existing TreatmentActivity in the task and removes the
                    // activities above it.
                    addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                }
                it.startActivity(intent)
                it.setResult(Activity.RESULT_OK)
                it.finish()
            } else {
                (it as BaseWizardProgressActivity).goToStep(WizardSteps.CONNECT_HTC)
            }
            // Cleared once routing is done, so later contact updates do not navigate again.
            isCheckingForNextStep = false
            recalculateHeight()
        }
    }

    private fun prepareQuestion() {
        binding.fragmentTreatmentStepAddDepQuestion.text = getString(R.string.treatment_add_another_dep_question)
    }

}
