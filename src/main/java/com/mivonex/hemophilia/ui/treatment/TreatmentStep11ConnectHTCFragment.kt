/*
 * Shows the wizard step that asks whether to connect with an HTC and routes the user from the
 * answer. Yes opens NewPeopleActivity in onboarding mode. No calls shouldShowTrustCenter() on the
 * activity-scoped TreatmentViewModel, and the Boolean it emits through its LiveData either moves
 * the wizard to TRUST_CENTER or leaves the wizard through goToReminder. The back button is hidden
 * each time this step's view is created.
 */
package com.mivonex.hemophilia.ui.treatment

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.mivonex.hemophilia.R
import com.mivonex.hemophilia.databinding.FragmentTreatmentStepConnectHtcBinding
import com.mivonex.hemophilia.ui.BaseWizardProgressActivity
import com.mivonex.hemophilia.ui.people.NewPeopleActivity
import com.mivonex.hemophilia.ui.treatment.viewmodel.TreatmentViewModel
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class TreatmentStep11ConnectHTCFragment: Hilt_TreatmentStep11ConnectHTCFragment() {

    private lateinit var viewModel: TreatmentViewModel

    override fun getStepRelatedTo() = WizardSteps.CONNECT_HTC

    companion object {
        fun newInstance() = TreatmentStep11ConnectHTCFragment()
    }

    private lateinit var binding: FragmentTreatmentStepConnectHtcBinding

    private fun goNextStep(connect: Boolean) {
        // requireActivity throws when the fragment is not attached, so this only runs from the
        // click handlers while the view is shown.
        requireActivity().let { onClicksActivity ->
            if( connect ) {
                val intent = NewPeopleActivity.intentFromOnboarding(requireContext())
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                // A TreatmentWizardActivity host launches through its launcher. Any other host
                // logs an error and falls back to a plain startActivity.
                if(onClicksActivity is TreatmentWizardActivity){
                    onClicksActivity.launcher.launch(intent)
                } else {
                    Log.e("javaClass", "PARENT is not TreatmentWizardActivity")
                    onClicksActivity.startActivity(intent)
                }
            } else {
                // No path: nothing happens here directly. The decision arrives later through the
                // shouldShowTrustCenter LiveData observed in initViewModel.
                viewModel.shouldShowTrustCenter()
            }
        }
    }

    private fun goToReminder() {
        requireActivity().let { _paActivity ->
            if(viewModel.fromFeed) {
                _paActivity.startActivity(TreatmentActivity.intent(requireContext()))
                _paActivity.finish()
            } else {
                _paActivity.setResult(Activity.RESULT_OK)
                _paActivity.finish()
            }
        }
    }

    private fun hideBackButton() {
        ( requireActivity() as? BaseWizardProgressActivity )?.hideBackButton()
    }

    private fun initViewModel() {
        viewModel = ViewModelProvider(requireActivity()).get(TreatmentViewModel::class.java)
        // Bound to viewLifecycleOwner, so the observer is removed with the view. Each emitted
        // Boolean is passed to shouldShowTrustCenter.
        viewModel.shouldShowTrustCenter.observe(viewLifecycleOwner, Observer { connect ->
            shouldShowTrustCenter( connect = connect )
        })
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        setHasOptionsMenu(true)
        binding = FragmentTreatmentStepConnectHtcBinding.inflate(inflater, container, false)
        prepareQuestion()
        hideBackButton()
        return binding.root
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        initViewModel()

        binding.fragmentTreatmentStepConnectHtcYes.setOnClickListener {
            onClickYes()
        }
        binding.fragmentTreatmentStepConnectHtcNo.setOnClickListener {
            onClickNo()
        }
    }

    override fun onResume() {
        super.onResume()
        recalculateHeight()
    }

    private fun onClickYes() {
        binding.fragmentTreatmentStepConnectHtcYes.setBackgroundResource(R.drawable.ic_on_button_green)
        binding.fragmentTreatmentStepConnectHtcNo.setBackgroundResource(R.drawable.ic_off_button)
        goNextStep(true)
    }

    private fun onClickNo() {
        binding.fragmentTreatmentStepConnectHtcNo.setBackgroundResource(R.drawable.ic_on_button_green)
        binding.fragmentTreatmentStepConnectHtcYes.setBackgroundResource(R.drawable.ic_off_button)
        goNextStep(false)
    }

    /**
     * true moves the wizard to the TRUST_CENTER step, and false finishes the wizard through
     * goToReminder.
     */
    internal fun shouldShowTrustCenter(connect: Boolean) {
        if( connect ) {
            showTrustCenterStep()
        }else {
            goToReminder()
        }
    }

    private fun showTrustCenterStep() {
        (activity as BaseWizardProgressActivity).goToStep(WizardSteps.TRUST_CENTER)
    }


    private fun prepareQuestion() {
        binding.fragmentTreatmentStepConnectHtcQuestion.text = getString(R.string.treatment_connect_htc_question)
    }

}
