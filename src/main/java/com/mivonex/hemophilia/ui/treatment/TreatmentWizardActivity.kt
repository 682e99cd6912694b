/*
 * Runs a step-by-step treatment setup wizard. At start it copies the launch extras into the shared
 * view model and picks the first step from them. It then reacts to two observed results: a saved
 * treatment, which jumps to the last step, and a created dependent account. A successful dependent
 * switches the active account, plays a timed success overlay and then advances one step. A failed
 * one shows a toast and steps back. The companion's intent builders write the extras that
 * getExtras reads back, so the keys on both sides must match.
 */
package com.mivonex.hemophilia.ui.treatment

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.app.ActivityOptions
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import com.mivonex.hemophilia.R
import com.mivonex.hemophilia.data.exceptions.ConnectivityException
import com.mivonex.hemophilia.data.exceptions.WrongTypeException
import com.mivonex.hemophilia.model.AccountManager
import com.mivonex.hemophilia.model.greendao.Account
import com.mivonex.hemophilia.model.treatment.TreatmentModel
import com.mivonex.hemophilia.newversion.data.exception.NetworkConnectionException
import com.mivonex.hemophilia.ui.BaseWizardProgressActivity
import com.mivonex.hemophilia.ui.base.ResourceState
import com.mivonex.hemophilia.ui.people.NewPeopleActivity
import com.mivonex.hemophilia.utils.GoogleAnalyticsUtils
import com.mivonex.hemophilia.utils.MHUtils
import com.mivonex.hemophilia.utils.ToastUtils
import com.mivonex.hemophilia.utils.TreatmentChecker

class TreatmentWizardActivity : BaseWizardProgressActivity(), FragmentHeightChangedListener {

    /**
     * Assigned only in onCreate; touching it before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var launcher: ActivityResultLauncher<Intent>

    val TAG: String
        get() = TreatmentWizardActivity::class.java.simpleName

    /**
     * Builds a new TreatmentChecker on every read, bound to viewCaptureLayout and to whatever
     * account the view model holds at that moment. It is only valid after onCreate has set
     * activeAccount and the layout is present.
     */
    val treatmentChecker: TreatmentChecker
        get() {
            val treatmentChecker = TreatmentChecker(this)
            val faViewCaptureLayout = findViewById<View>(R.id.viewCaptureLayout)
            treatmentChecker.init(faViewCaptureLayout, viewModel.activeAccount)
            return treatmentChecker
        }

    /**
     * Missing boolean extras default to false and a missing type becomes null. With no extras
     * bundle at all, the view model fields keep their previous values.
     */
    private fun getExtras() {
        val extras = intent.extras
        if (extras != null) {
            viewModel.mTypeAccount = extras.getString(ARGS_EXTRAS_TYPE_ACCOUNT)
            viewModel.mIsCreateDependent =
                extras.getBoolean(ARGS_EXTRAS_CREATE_DEPENDENT, false)
            viewModel.mIsSetTreatmentFeedClicked =
                extras.getBoolean(ARGS_EXTRAS_IS_SET_TREATMENT_FEED_CLICKED, false)
            viewModel.fromFeed = extras.getBoolean(ARGS_EXTRA_FROM_FEED, false)
            viewModel.alreadyHasInhibitors = extras.getBoolean(ARGS_EXTRA_HAS_INHIBITORS, false)
        }
    }

    /**
     * Example: an intent from newActivityCreateDependent, or a type equal to FAMILIAR in any
     * letter case, opens DEPENDANT_NAME. newActitivyAlreadyHasInhibitors with another type arms
     * the inhibitor alarm and opens ITI. Anything else opens INHIBITORS. A null type compares as
     * not equal, so it falls through to the inhibitor branches.
     */
    private fun initFragment() {
        if (viewModel.mIsCreateDependent || viewModel.mTypeAccount.equals(
                Account.ACCOUNT_TYPE.FAMILIAR.toString(), ignoreCase = true)
        ) {
            goToStep(WizardSteps.DEPENDANT_NAME)
        } else {
            if (viewModel.alreadyHasInhibitors) {
                viewModel.setInhibitorsToAlarm(true)
                goToStep(WizardSteps.ITI)
            } else {
                goToStep(WizardSteps.INHIBITORS)
            }
        }
    }

    /**
     * Hides the success overlay before advancing, so the next step is not covered.
     */
    private fun navigate() {
        binding.loadingContainer.visibility = View.GONE
        nextStep()
    }

    /**
     * Picks the toast text from the exception type. Network errors of either class share one
     * message. A result that succeeded but held no usable account has no exception, so it lands in
     * the generic branch.
     */
    private fun onDependantCreationFailed(dependantCreationResult: Result<Account>) {
        when (val e = dependantCreationResult.exceptionOrNull()) {
            is ConnectivityException,
            is NetworkConnectionException -> {
                ToastUtils.showResource(this, R.string.error_network_message,
                    ToastUtils.Style.ALERT
                )
            }

            is WrongTypeException -> {
                ToastUtils.showResource(this, R.string.error_wrong_type,
                    ToastUtils.Style.ALERT
                )
            }
            else -> {
                ToastUtils.showResource(this, R.string.error_generic_error,
                    ToastUtils.Style.ALERT
                )
            }
        }

        previousStep() // rollback
    }

    /**
     * Three guards send a failed result, a null account and an account without a username to the
     * same failure path. The username is needed because it becomes the active username below.
     */
    internal fun onDependentCreated(dependantCreationResult: Result<Account>) {
        if (!dependantCreationResult.isSuccess) {
            onDependantCreationFailed(dependantCreationResult)
            return
        }

        val account = dependantCreationResult.getOrNull()

        if (account == null) {
            onDependantCreationFailed(dependantCreationResult)
            return
        }

        if (account.username.isNullOrEmpty()) {
            onDependantCreationFailed(dependantCreationResult)
            return
        }

        // The new dependant is on disk now; the loaded accounts are dropped so the next read finds it
        AccountManager.reset()
        // Switches the stored active user to the new dependant, then makes the view model use that
        // account.
        preferencesManager.setActiveUsername(account.username)

        viewModel.changeActiveAccount(account)

        // Marks new feed content and broadcasts it so feed screens can refresh for the newly
        // active account.
        preferencesManager.saveNewFeedEventReceived(true)
        MHUtils.broadcastNewFeedContent(this)
        showCreateDependantSuccess()
    }

    /**
     * Loading is only logged. Error closes the wizard with RESULT_CANCELED and no further step is
     * shown.
     */
    internal fun onTreatmentSaved(state: ResourceState<TreatmentModel?>) {
        when (state) {
            is ResourceState.Loading -> Log.v(TAG, "Loading")
            is ResourceState.Success -> goToStep(WizardSteps.LAST)
            is ResourceState.Error -> {
                setResult(RESULT_CANCELED)
                finish()
            }
        }
    }

    /**
     * Both observers are bound to this activity's lifecycle, so callbacks arrive only while it is
     * active.
     */
    private fun setupViewModel() {
        with(viewModel) {
            createTreatment.observe(this@TreatmentWizardActivity) { onTreatmentSaved(it) }
        }
        with(dependentViewModel) {
            dependentCreate.observe(this@TreatmentWizardActivity) { onDependentCreated(it) }
        }
    }

    /**
     * Timeline: the overlay appears at once, the fade starts about 1000 ms later and lasts 400 ms,
     * and navigation follows about 1000 ms after that, roughly 2.4 s in all. Every delayed
     * callback first checks that the activity is not finishing or destroyed.
     */
    private fun showCreateDependantSuccess() {
        binding.loadingContainer.visibility = View.VISIBLE
        binding.successText.text = getString(R.string.acc_dependant_created)
        Handler(Looper.getMainLooper()).postDelayed({
            if (!isFinishing && !isDestroyed) {
                showSuccess()
            }
        }, 1000L)
    }

    private fun showSuccess() {
        // Both views fade from transparent to opaque over the same 400 ms and run in parallel
        // through the AnimatorSet.
        val successAnimator = ObjectAnimator.ofFloat(binding.successImage,
            "alpha", 0f, 1f).setDuration(400)
        val textAnimator = ObjectAnimator.ofFloat(binding.successText,
            "alpha", 0f, 1f).setDuration(400)

        val animatorSet = AnimatorSet()
        animatorSet.playTogether(successAnimator, textAnimator)

        animatorSet.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                if (!isFinishing && !isDestroyed) {
                    // The loading spinner is hidden only after the fade, so image and text replace
                    // it once fully visible.
                    binding.fragmentTreatmentStepLastProgressLoading.visibility = View.GONE
                    binding.successImage.visibility = View.VISIBLE
                    binding.successText.visibility = View.VISIBLE

                    Handler(Looper.getMainLooper()).postDelayed({
                        if (!isFinishing && !isDestroyed) {
                            navigate()
                        }
                    }, 1000L)
                }
            }
        })

        animatorSet.start()
    }

    /**
     * Returns an empty Account when none is active, so callers never receive null.
     */
    fun activeAccount(): Account {
        val account = AccountManager.getActiveAccount(this)
        return account ?: Account()
    }

    /**
     * Order matters: the account and extras must be in the view model before initFragment chooses
     * a step, and the observers are attached before any step can trigger a save or a dependent
     * creation.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel.activeAccount = activeAccount()
        getExtras()
        // This must be registered during onCreate, before the activity is started. Only result
        // code RESULT_HTC_CONNECTED triggers the check.
        launcher =
            registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result: ActivityResult ->
                if (result.resultCode == NewPeopleActivity.RESULT_HTC_CONNECTED)
                    viewModel.shouldShowTrustCenter()
            }
        setupViewModel()
        initFragment()
        registerViewVisitedInGoogleAnalytics("TreatmentWizard")
        GoogleAnalyticsUtils.registerActionInGoogleAnalytics(this,
            "TreatmentWizard",
            "TreatmentWizard",
            "treatmentWizard_started",
            "")
    }

    companion object {

        /**
         * The key string differs from the constant's name. Only the constant is shared with
         * getExtras, so always use the constant and never the literal.
         */
        const val ARGS_EXTRA_HAS_INHIBITORS =
            "ARGS_EXTRAS_HAS_INHIBITORS"
        const val ARGS_EXTRA_FROM_FEED = "ARGS_EXTRAS_FROM_FEED"

        const val ARGS_EXTRAS_TYPE_ACCOUNT = "argsExtrasTypeAccount"

        const val ARGS_EXTRAS_CREATE_DEPENDENT = "argsExtrasCreateDependent"

        const val ARGS_EXTRAS_IS_SET_TREATMENT_FEED_CLICKED =
            "ARGS_EXTRAS_IS_SET_TREATMENT"

        /**
         * Always sets the inhibitors flag, so the wizard opens at ITI unless the type is FAMILIAR.
         */
        fun newActitivyAlreadyHasInhibitors(
            context: Context?, typeAccount: String?,
        ): Intent {
            val i = Intent(context, TreatmentWizardActivity::class.java)
            val b = Bundle()
            b.putString(ARGS_EXTRAS_TYPE_ACCOUNT, typeAccount)
            b.putBoolean(ARGS_EXTRA_HAS_INHIBITORS, true)
            i.putExtras(b)
            return i
        }

        /**
         * fromFeed defaults to false, and no create-dependent flag is set, so a dependent flow is
         * chosen only through the FAMILIAR type.
         */
        fun newActivity(context: Context?, typeAccount: String?, fromFeed: Boolean = false): Intent {
            val i = Intent(context, TreatmentWizardActivity::class.java)
            val b = Bundle()
            b.putString(ARGS_EXTRAS_TYPE_ACCOUNT, typeAccount)
            b.putBoolean(ARGS_EXTRA_FROM_FEED, fromFeed)
            i.putExtras(b)
            return i
        }

        /**
         * fromFeed is forced to true here, whatever the caller's context.
         */
        fun newActivityClickFeedSetTreatment(
            context: Context?, typeAccount: String?, isSetTreatment: Boolean,
        ): Intent {
            val i = Intent(context, TreatmentWizardActivity::class.java)
            val b = Bundle()
            b.putString(ARGS_EXTRAS_TYPE_ACCOUNT, typeAccount)
            b.putBoolean(ARGS_EXTRAS_IS_SET_TREATMENT_FEED_CLICKED, isSetTreatment)
            b.putBoolean(ARGS_EXTRA_FROM_FEED, true)
            i.putExtras(b)
            return i
        }

        /**
         * Sets no account type; the create-dependent flag alone routes the wizard to
         * DEPENDANT_NAME.
         */
        fun newActivityCreateDependent(context: Context?): Intent {
            val i = Intent(context, TreatmentWizardActivity::class.java)
            val b = Bundle()
            b.putBoolean(ARGS_EXTRAS_CREATE_DEPENDENT, true)
            i.putExtras(b)
            return i
        }

        /**
         * Opens the wizard with fade-in and fade-out transitions. Assigning flags replaces any
         * flags on the intent, which here leaves only CLEAR_TOP when requested.
         */
        fun startActivity(context: Context, typeAccount: String?, clearTop: Boolean) {
            val intent = newActivity(context, typeAccount)
            val options =
                ActivityOptions.makeCustomAnimation(context, R.anim.fade_in, R.anim.fade_out)

            if (clearTop) intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
            context.startActivity(intent, options.toBundle())
        }
    }

    /**
     * A height request for the visible page is applied immediately and cleared from the pending
     * set. Requests for other pages are stored in pendingHeightUpdates; a set holds each position
     * once.
     */
    override fun requestHeightUpdate(position: Int) {
        if (position == binding.viewpager.currentItem) {
            updatePagerHeightForPosition(position)
            pendingHeightUpdates.remove(position)
        } else {
            pendingHeightUpdates.add(position)
        }
    }
}
