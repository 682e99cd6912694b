/*
 * Shows the closing screen of the treatment wizard. A loading indicator is shown first and, after
 * a delay, gives way to a success image and message that fade in, and then the fragment moves to
 * the next wizard step on its own. The message is chosen in onCreateView from the active account.
 * The view model, shared with the host activity, is fetched in onViewCreated, so it is ready when
 * the timed sequence started in onResume finally calls navigate. Each delayed callback checks
 * again that the fragment is still attached before it touches the binding or the activity.
 */
package com.mivonex.hemophilia.ui.treatment

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import com.mivonex.hemophilia.R
import com.mivonex.hemophilia.databinding.FragmentTreatmentStepLastBinding
import com.mivonex.hemophilia.model.AccountManager
import com.mivonex.hemophilia.ui.BaseWizardProgressActivity
import com.mivonex.hemophilia.ui.treatment.viewmodel.TreatmentViewModel
import com.mivonex.hemophilia.utils.AccountUtils
import com.mivonex.hemophilia.utils.AnimationUtils
import com.mivonex.hemophilia.utils.GoogleAnalyticsUtils
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class TreatmentStep9LastFragment : Hilt_TreatmentStep9LastFragment() {

    /**
     * Scoped to the activity, so it carries the choices made in earlier wizard steps, such as
     * whether a dependent is being created.
     */
    private lateinit var viewModel: TreatmentViewModel

    private lateinit var binding: FragmentTreatmentStepLastBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        binding = FragmentTreatmentStepLastBinding.inflate(inflater, container, false)

        // Runs before the view is attached, so the text is already in place when showSuccess fades
        // it in.
        prepareTextViewToShow()

        hideBackButton()

        // Logs the wizard as finished each time this view is created, not each time it is resumed.
        GoogleAnalyticsUtils.registerActionInGoogleAnalytics(
            (requireActivity() as AppCompatActivity),
            "TreatmentWizard",
            "TreatmentWizard",
            "treatmentWizard_finished",
            ""
        )

        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // Because this runs on every resume, the loading, fade-in and navigation sequence restarts
        // whenever the fragment comes back to the foreground.
        showLoadingAndSuccess()
        recalculateHeight()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViewModel()
    }

    /*
    *   ----------------------------------
    *   --------- Private Methods ---------
    *   ----------------------------------
    */
    private fun getMTypeAccount(): String? {
        return viewModel.mTypeAccount
    }



    private fun hideBackButton() {
        val activity = requireActivity()
        // Only a host that extends BaseWizardProgressActivity has its back button hidden; any
        // other host is left unchanged.
        if (activity is BaseWizardProgressActivity) {
            val startParentWizardActivity: BaseWizardProgressActivity = activity
            startParentWizardActivity.hideBackButton()
        }
    }

    private fun initViewModel() {
        viewModel = ViewModelProvider(requireActivity()).get<TreatmentViewModel>(
            TreatmentViewModel::class.java
        )
    }

    private fun navigate() {
        // A true flag sends the user to the ANOTHER_DEPENDANT step, otherwise to CONNECT_HTC; the
        // cast requires the host to be TreatmentWizardActivity and throws a ClassCastException
        // otherwise.
        if (viewModel.mIsCreateDependent) {
            (requireActivity() as TreatmentWizardActivity).goToStep(WizardSteps.ANOTHER_DEPENDANT)
        } else {
            (requireActivity() as TreatmentWizardActivity).goToStep(WizardSteps.CONNECT_HTC)
        }
    }


    private fun prepareTextViewToShow() {
        val currentAccount = AccountManager.getActiveAccount(requireContext())

        // prepare text to show
        if (currentAccount != null && AccountUtils.isAccountTypeIndividual(
                currentAccount
            )
        ) {
            binding.fragmentTreatmentStepLastLayoutSuccessTv.text =
                resources.getString(R.string.wizard_outcome)
        } else {
            val welcomeText = resources.getString(R.string.wizard_outcome_caregiver)
            binding.fragmentTreatmentStepLastLayoutSuccessTv.text = String.format(
                welcomeText,
                currentAccount?.fullName ?: ""
            )
        }
    }

    private fun showLoadingAndSuccess() {
        // Posting on the progress view delays the switch by
        // AnimationUtils.durationAnimationInTreatmentWizard milliseconds; the guard skips it if
        // the fragment was removed in the meantime.
        binding.fragmentTreatmentStepLastProgressLoading.postDelayed({
            if (isAdded && !isDetached && activity != null) {
                binding.fragmentTreatmentStepLastProgressLoading.visibility = View.GONE
                showSuccess()
            }
        }, AnimationUtils.durationAnimationInTreatmentWizard)
    }


    private fun showSuccess() {

        val alphaIv =
            ObjectAnimator.ofFloat(
                binding.fragmentTreatmentStepLastLayoutSuccessIv,
                "alpha",
                0f,
                1f
            )
                .setDuration(400)

        val alphaTv = ObjectAnimator.ofFloat(
            binding.fragmentTreatmentStepLastLayoutSuccessTv,
            "alpha",
            0f,
            1f
        ).setDuration(400)

        val showAnimation = AnimatorSet()
        // Both fade from transparent to opaque over the same 400 ms, so the image and the text
        // appear together.
        showAnimation.playTogether(alphaIv, alphaTv)

        showAnimation.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                // Visibility is fixed only after the fades end, and navigation follows 1000 ms
                // later, so the time from resume to leaving this step is the initial delay plus
                // 400 plus 1000 ms.
                if (isAdded && !isDetached && activity != null) {
                    binding.fragmentTreatmentStepLastProgressLoading.visibility = View.GONE
                    binding.fragmentTreatmentStepLastLayoutSuccessIv.visibility = View.VISIBLE
                    binding.fragmentTreatmentStepLastLayoutSuccessTv.visibility = View.VISIBLE
                    Handler(Looper.getMainLooper()).postDelayed({
                        if (isAdded && !isDetached && activity != null) {
                            navigate()
                        }
                    }, 1000)
                }
            }
        })
        showAnimation.start()
    }

    /**
     * Tells the wizard that this fragment is the LAST step.
     */
    override fun getStepRelatedTo(): WizardSteps {
        return WizardSteps.LAST
    }


    companion object {
        fun newInstance(): TreatmentStep9LastFragment {
            return TreatmentStep9LastFragment()
        }
    }
}
