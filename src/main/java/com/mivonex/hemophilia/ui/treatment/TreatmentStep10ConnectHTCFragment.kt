/*
 * Runs a yes/no wizard step whose question is treatment_wizard_question_connect_team. Tapping Yes
 * or No highlights the chosen button and then branches. Yes opens the people screen for
 * onboarding. No asks the TreatmentViewModel, which is shared across the activity, whether the
 * trust-center step should follow. That answer comes back through the observed
 * shouldShowTrustCenter LiveData. It either moves the host wizard to the trust-center step or
 * closes the host activity in goToReminder.
 */
package com.mivonex.hemophilia.ui.treatment

import android.app.Activity.RESULT_OK
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import com.mivonex.hemophilia.R
import com.mivonex.hemophilia.databinding.FragmentTreatmentStepConnectHtcBinding
import com.mivonex.hemophilia.ui.BaseWizardProgressActivity
import com.mivonex.hemophilia.ui.people.NewPeopleActivity
import com.mivonex.hemophilia.ui.treatment.viewmodel.TreatmentViewModel
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class TreatmentStep10ConnectHTCFragment : Hilt_TreatmentStep10ConnectHTCFragment() {
    private lateinit var binding: FragmentTreatmentStepConnectHtcBinding
    private lateinit var viewModel: TreatmentViewModel

    private fun goNextStep(goToConnect: Boolean) {
        if (goToConnect){
            with(requireContext()) {
                val launchIntent = NewPeopleActivity.intentFromOnboarding(this)
                // If the people activity is already in this task, the activities above it are
                // closed rather than another copy being stacked.
                launchIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                // Only through the host's launcher can the wizard receive the people screen's
                // result. Any other host gets a plain start, and no result comes back.
                if (requireActivity() is TreatmentWizardActivity) {
                    (requireActivity() as TreatmentWizardActivity).launcher.launch(
                        launchIntent
                    )
                } else {
                    Log.e("javaClass", "PARENT is not TreatmentWizardActivity")
                    startActivity(launchIntent)
                }
            }
        } else{
            // Navigation for No continues when the observer registered in initViewModel receives a
            // value and calls shouldShowTrustCenter on this fragment.
            viewModel.shouldShowTrustCenter()
        }
    }

    private fun hideBackButton() {
        if (requireActivity() is BaseWizardProgressActivity) {
            val activity = requireActivity() as BaseWizardProgressActivity
            activity.hideBackButton()
        }
    }

    private fun prepareQuestion() {
        binding.fragmentTreatmentStepConnectHtcQuestion.text =
            getString(R.string.treatment_wizard_question_connect_team)
    }

    private fun initViewModel() {
        // Scoped to the activity, so all wizard fragments share this instance and its state, such
        // as fromFeed.
        viewModel =
            ViewModelProvider(requireActivity()).get(TreatmentViewModel::class.java)

        // Tied to viewLifecycleOwner, so the observer is removed with the view. If the LiveData
        // already holds a value, that value is delivered as soon as the view starts, and
        // navigation can fire at once.
        viewModel.shouldShowTrustCenter.observe(viewLifecycleOwner,
            { showConnectStep: Boolean ->
                shouldShowTrustCenter(showConnectStep)
            }
        )
    }

    private fun onClickNo() {
        // The two backgrounds are swapped so that only the tapped answer looks selected.
        binding.fragmentTreatmentStepConnectHtcNo.setBackgroundResource(R.drawable.background_rounded_border_white_selected)
        binding.fragmentTreatmentStepConnectHtcYes.setBackgroundResource(R.drawable.background_rounded_border_white_not_selected)
        goNextStep(false)
    }

    private fun onClickYes() {
        binding.fragmentTreatmentStepConnectHtcYes.setBackgroundResource(R.drawable.background_rounded_border_white_selected)
        binding.fragmentTreatmentStepConnectHtcNo.setBackgroundResource(R.drawable.background_rounded_border_white_not_selected)
        goNextStep(true)
    }

    private fun goToReminder() {
        var parent = requireActivity()
        // When started from the feed, TreatmentActivity is opened before the close. Otherwise
        // RESULT_OK goes back to whoever launched the wizard. In both cases the host is finished.
        if (viewModel.fromFeed) {
            requireActivity().startActivity(
                TreatmentActivity.intent(
                    requireContext()
                )
            )

        } else {
            parent.setResult(RESULT_OK)
        }
        parent.finish()
    }

    private fun showTrustCenterStep() {
        // Requires the host to be a BaseWizardProgressActivity; the cast throws for any other host
        // or for a detached fragment.
        val activity: BaseWizardProgressActivity = activity as BaseWizardProgressActivity
        activity.goToStep(WizardSteps.TRUST_CENTER)
    }

    /**
     * true keeps the user in the wizard at the trust-center step; false ends the wizard through
     * goToReminder.
     */
    internal fun shouldShowTrustCenter(showStep: Boolean) {
        if (showStep) {
            showTrustCenterStep()
        } else {
            goToReminder()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        setHasOptionsMenu(true)
        binding = FragmentTreatmentStepConnectHtcBinding.inflate(inflater, container, false)

        // Text and the back button are set before the view is returned. Click listeners and the
        // observer wait for onViewCreated.
        prepareQuestion()
        hideBackButton()
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Must run here, because viewLifecycleOwner exists only after onCreateView has returned a
        // view.
        initViewModel()
        binding.fragmentTreatmentStepConnectHtcYes.setOnClickListener { onClickYes() }
        binding.fragmentTreatmentStepConnectHtcNo.setOnClickListener { onClickNo() }
    }

    companion object {
        /**
         * Takes no arguments; all input comes from the shared view model.
         */
        fun newInstance(): TreatmentStep10ConnectHTCFragment {
            return TreatmentStep10ConnectHTCFragment()
        }
    }
}
