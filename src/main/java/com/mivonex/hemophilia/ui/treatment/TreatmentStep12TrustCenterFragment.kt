/*
 * Shows the trust-center step of a wizard and hands the user over to TrustCenterActivity. The
 * question and button labels come from consent texts held by the preferences manager, with bundled
 * strings used when those are null. Each time the screen resumes, it records in preferences that
 * the onboarding trust center has been shown. Pressing the button closes the host activity with
 * RESULT_OK and opens the trust center.
 */
package com.mivonex.hemophilia.ui.treatment

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.mivonex.hemophilia.R
import com.mivonex.hemophilia.databinding.FragmentTrustCenterStepBinding
import com.mivonex.hemophilia.ui.BaseWizardProgressActivity
import com.mivonex.hemophilia.ui.trustcenter.TrustCenterActivity
import com.mivonex.hemophilia.utils.IPreferencesManager

import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
class TreatmentStep12TrustCenterFragment : Hilt_TreatmentStep12TrustCenterFragment() {
    private lateinit var binding: FragmentTrustCenterStepBinding

    @Inject
    lateinit var preferencesManager: IPreferencesManager

    companion object {
        fun newInstance() = TreatmentStep12TrustCenterFragment()
    }

    override fun getStepRelatedTo(): WizardSteps {
        return WizardSteps.TRUST_CENTER
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        setHasOptionsMenu(true)
        binding = FragmentTrustCenterStepBinding.inflate(inflater, container, false)

        prepareQuestion()
        hideBackButton()
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        recalculateHeight()
        // This runs on every resume, not only the first, so the flag is set to true again each
        // time the step becomes visible.
        preferencesManager.setOnboardingTrustCenterShown(true)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.button.setOnClickListener {
            goNextStep()
        }
    }

    private fun prepareQuestion() {
        // If the preferences manager returns null for either text, the elvis operator falls back
        // to the string resource. Any non-null value, even an empty one, is shown unchanged.
        binding.question.text = preferencesManager.onboardingConsentText() ?: getString(R.string.patient_profile_trustcenter_question)
        binding.button.text = preferencesManager.onboardingConsentActionText() ?: getString(R.string.patient_profile_trustcenter_action)
        recalculateHeight()
    }

    private fun goNextStep() {
        val activity = requireActivity()
        // The result is set before finish() so the calling activity receives RESULT_OK. The
        // activity is still a valid context for startActivity until it is actually destroyed, so
        // the launch after finish() still works.
        activity.setResult(Activity.RESULT_OK)
        activity.finish()
        activity.startActivity(TrustCenterActivity.intent(activity))
    }

    private fun hideBackButton() {
        // The type check guards the cast. Hosts that are not a BaseWizardProgressActivity keep
        // their back button.
        if (requireActivity() is BaseWizardProgressActivity) {
            val activity = requireActivity() as BaseWizardProgressActivity
            activity.hideBackButton()
        }
    }
}
