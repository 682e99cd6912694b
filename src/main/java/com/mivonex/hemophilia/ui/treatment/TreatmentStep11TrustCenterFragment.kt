/*
 * Shows the trust-center consent step that ends the treatment wizard. The question and button text
 * come from preferences, falling back to bundled strings when those return null. Each time the
 * fragment resumes, it records in preferences that the onboarding trust center was shown. Pressing
 * the button closes the wizard with RESULT_OK and opens TrustCenterActivity.
 */
package com.mivonex.hemophilia.ui.treatment

import android.app.Activity.RESULT_OK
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
class TreatmentStep11TrustCenterFragment : Hilt_TreatmentStep11TrustCenterFragment() {

    @Inject
    lateinit var preferencesManager: IPreferencesManager
    private lateinit var binding: FragmentTrustCenterStepBinding

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        setHasOptionsMenu(true)
        binding = FragmentTrustCenterStepBinding.inflate(inflater, container, false)
        prepareQuestion()
        hideBackButton()
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.button.setOnClickListener {
            goNextStep()
        }
    }

    override fun onResume() {
        super.onResume()
        // Set on resume rather than on creation, so the flag is stored only once the step is
        // actually in front of the user.
        preferencesManager.setOnboardingTrustCenterShown(true)
    }

    private fun hideBackButton() {
        if (requireActivity() is BaseWizardProgressActivity) {
            val activity = requireActivity() as BaseWizardProgressActivity
            activity.hideBackButton()
        }

    }

    private fun prepareQuestion() {
        binding.question.text = preferencesManager.onboardingConsentText()
            ?: getString(
                R.string.treatment_wizard_trust_center_text
            )
        // Each text falls back on its own, so the question can come from preferences while the
        // button uses the bundled string.
        binding.button.text =
            preferencesManager.onboardingConsentActionText()
                ?: getString(R.string.treatment_wizard_trust_center_button)
    }

    private fun goNextStep() {
        with(requireActivity()) {
            // finish only schedules the close, so startActivity on the same activity still runs
            // and the trust center opens as the wizard goes away.
            setResult(RESULT_OK)
            finish()
            startActivity(TrustCenterActivity.intent(this))
        }
    }

    companion object {
        fun newInstance(): TreatmentStep11TrustCenterFragment {
            return TreatmentStep11TrustCenterFragment()
        }
    }
}
