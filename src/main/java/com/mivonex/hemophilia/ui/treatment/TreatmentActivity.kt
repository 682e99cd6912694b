/*
 * Hosts the treatment screen, a two-page pager whose page follows TreatmentViewModel's view
 * states: page 0 is the list and page 1 is the edit page, and Back steps down a page before
 * leaving the activity. Wizard flows all go through one result launcher, and an OK result reloads
 * the active account's treatments. On every resume, a bottom bar shows whether notifications are
 * enabled. About four seconds later, the POST_NOTIFICATIONS permission is either requested or
 * explained through a rationale dialog, and onPause cancels that pending step. onCreate has to
 * register both launchers, create the ViewModel and attach observers before any state is
 * delivered.
 */
package com.mivonex.hemophilia.ui.treatment

import android.Manifest.permission.POST_NOTIFICATIONS
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import com.mivonex.hemophilia.R
import com.mivonex.hemophilia.databinding.ActivityTreatmentBinding
import com.mivonex.hemophilia.model.AccountManager
import com.mivonex.hemophilia.model.greendao.Account
import com.mivonex.hemophilia.model.treatment.TreatmentModel
import com.mivonex.hemophilia.notifications.NotificationsDialogFragment
import com.mivonex.hemophilia.ui.base.ResourceState
import com.mivonex.hemophilia.ui.people.NewPeopleActivity
import com.mivonex.hemophilia.ui.treatment.adapter.TreatmentsViewPagerAdapter
import com.mivonex.hemophilia.ui.treatment.viewmodel.TreatmentViewModel
import com.mivonex.hemophilia.ui.treatment.viewmodel.TreatmentViewStates
import com.mivonex.hemophilia.utils.GoogleAnalyticsUtils
import android.os.Bundle
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
class TreatmentActivity : Hilt_TreatmentActivity(),
    NotificationsDialogFragment.NotificationPermissionListener {

    /**
     * The injected dialog also checks whether notifications are enabled and opens system settings;
     * showRationale displays it only when it is not already added.
     */
    @Inject
    lateinit var permissionsDialog: NotificationsDialogFragment

    // notifications
    private lateinit var requestPermissionLauncher: ActivityResultLauncher<String>
    /**
     * Holds the delayed permission request that onResume posts; it is non-null from onResume until
     * onPause clears it.
     */
    private var mPermissionHandler: Handler? = null

    //bindings
    private lateinit var binding: ActivityTreatmentBinding

    // ViewModel
    private lateinit var viewModel: TreatmentViewModel

    // CreateDependent
    private lateinit var launcher: ActivityResultLauncher<Intent>
    /**
     * Is null when the intent has no extras; when extras exist without this key, Bundle.getLong
     * returns 0.
     */
    var treatmentId: Long? = null

    override fun getActionBarTitle(): String = resources.getString(R.string.treatment)

    private fun areNotificationsEnabled(): Boolean {
        return permissionsDialog.areNotificationsEnabled(this)
    }

    /**
     * Runs first in onCreate, before the layout, the ViewModel or any activeAccount() call, so an
     * EXTRA_USERNAME passed through intentForUser is applied early.
     */
    private fun changeUserIfNeeded() {
        intent.extras?.getString(EXTRA_USERNAME)?.let { username ->
            preferencesManager.setActiveUsername(username)
        }
    }

    /**
     * A familiar account goes straight into the wizard in create-dependent mode, and its OK result
     * reaches the shared launcher callback, which reloads treatments.
     */
    private fun checkIfIsFamiliar() {
        if (viewModel.activeAccount.isFamiliarAccount) {
            launcher.launch(TreatmentWizardActivity.newActivityCreateDependent(this))
        }
    }

    private fun checkNotificationViews() {
        binding.activityViewBottomContainer.viewBottomLayoutVisibleMainLayout.setOnClickListener {
            onClickSetMonitoring()
        }
    }

    /**
     * removeCallbacksAndMessages(null) drops every pending runnable, so the delayed
     * tryRequestNotificationPermissions never runs after the activity pauses.
     */
    private fun cleanTransitionHandler() {
        mPermissionHandler?.removeCallbacksAndMessages(null)
        mPermissionHandler = null
    }

    /**
     * Runs on every resume, so the bar picks up changes made in system settings. When
     * notifications are enabled it shows a check icon and hides the subtitle; when they are
     * disabled it shows a bell icon and an "inactive" subtitle.
     */
    private fun configMenuViewBottom() {
        binding.activityViewBottomContainer.run {
            when (areNotificationsEnabled()) {
                true -> {
                    viewBottomLayoutVisibleTvTitle.text = getString(R.string.show_up_main)
                    viewBottomLayoutVisibleIvTitle.visibility = View.VISIBLE
                    viewBottomLayoutVisibleIvTitle.setImageDrawable(
                        ContextCompat.getDrawable(
                            this@TreatmentActivity,
                            R.drawable.ic_checked
                        )
                    )
                    viewBottomLayoutVisibleTvSubtitle.visibility = View.GONE
                }

                false -> {
                    viewBottomLayoutVisibleTvTitle.text = getString(R.string.menu_notifications)
                    viewBottomLayoutVisibleIvTitle.visibility = View.VISIBLE
                    viewBottomLayoutVisibleIvTitle.setImageDrawable(
                        ContextCompat.getDrawable(
                            this@TreatmentActivity,
                            R.drawable.ic_notifications_main
                        )
                    )
                    viewBottomLayoutVisibleTvSubtitle.visibility = View.VISIBLE
                    viewBottomLayoutVisibleTvSubtitle.text = getString(R.string.notifications_inactive)
                }
            }
        }
    }

    private fun createViewModel() {
        viewModel = ViewModelProvider(this).get(TreatmentViewModel::class.java)
    }

    /**
     * FLAG_ACTIVITY_CLEAR_TOP finishes the activities above an existing NewPeopleActivity instead
     * of stacking a second copy.
     */
    private fun goToPeople() {
        val intent = NewPeopleActivity.intent(this)
        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
        startActivity(intent)
    }

    /**
     * Each resume posts a new request 4000 ms out, and onPause removes it, so the prompt appears
     * only if the screen stays in the foreground for four seconds.
     */
    private fun launchNotificationsSetup() {
        val initialDelay = 4000L
        mPermissionHandler = Handler(Looper.getMainLooper()).apply {
            postDelayed({ tryRequestNotificationPermissions() }, initialDelay)
        }
    }

    /**
     * When notifications are enabled the tap opens the people screen; otherwise it opens
     * notification settings, and the bar is refreshed by onResume on return.
     */
    private fun onClickSetMonitoring() {
        if (areNotificationsEnabled()) {
            goToPeople()
        } else {
            permissionsDialog.openNotificationSettings(this)
        }
    }

    /**
     * A successful delete clears the selection, returns to page 0, reloads the list and updates
     * the widget. An error goes through onBackPressed, which saves and steps back from page 1, or
     * leaves the activity from page 0.
     */
    private fun onTreatmentDeleted(treatmentState: ResourceState<*>) {
        when (treatmentState) {
            is ResourceState.Loading -> Unit
            is ResourceState.Success -> {
                viewModel.currentTreatment = null
                binding.viewpager.currentItem = 0
                viewModel.getCurrentTreatments()
                viewModel.updateWidgetOnDeleteTreatment()
            }

            is ResourceState.Error -> {
                onBackPressed()
            }

            else -> Unit
        }
    }

    /**
     * configureActionBar is called after the page changes so that showUpButton reads the new page.
     */
    private fun onViewStateChanged(treatmentViewState: TreatmentViewStates) {
        when (treatmentViewState) {
            is TreatmentViewStates.LIST -> {
                binding.viewpager.currentItem = 0
                configureActionBar()
            }

            is TreatmentViewStates.EDIT -> {
                // The model is set before the page switch, and then the medications for editing
                // are loaded.
                openEditTreatment(treatmentViewState.treatmentModel)
                viewModel.getAvailableMedications()
                configureActionBar()
            }

            is TreatmentViewStates.WIZARD -> {
                val account = activeAccount()
                // When hasInhibitors is true, the already-has-inhibitors wizard is chosen; false
                // and any other value fall through to the plain wizard. Both variants receive the
                // account type.
                val intent = when (treatmentViewState.hasInhibitors) {
                    true -> {
                        TreatmentWizardActivity.newActitivyAlreadyHasInhibitors(
                            this,
                            account.type
                        )
                    }
                    else -> {
                        TreatmentWizardActivity.newActivity(this, account.type)
                    }
                }
                launcher.launch(intent)
            }

            else -> Unit
        }
    }

    private fun openEditTreatment(treatment: TreatmentModel) {
        viewModel.currentTreatment = treatment
        binding.viewpager.currentItem = 1
    }

    private fun registerIfOpenedFromBrowserInAnalytcis() {
        // A way to check if application launched from a browser link
        if (intent.extras?.containsKey("com.android.browser.application_id") != true) {
            return
        }
        GoogleAnalyticsUtils.registerActionInGoogleAnalytics(this,
            "Messages",
            "open_Link",
            "com.example.app://treatment")
    }

    /**
     * A null selection is ignored; otherwise the ViewModel switches account and reloads
     * treatments.
     */
    override fun onAccountChanged(selectedAccount: Account?) {
        super.onAccountChanged(selectedAccount)
        selectedAccount?.let {
            viewModel.changeActiveAccount(it)
            viewModel.getCurrentTreatments()
        }
    }

    /**
     * For example, Back on page 1 saves and destroys the selected model, moves to page 0, clears
     * currentTreatment and refreshes the action bar, which then hides the up button. Back on page
     * 0 uses the default behaviour.
     */
    override fun onBackPressed() {
        val itemActive = binding.viewpager.currentItem
        if (itemActive != 0) {
            viewModel.saveAndDestroySelectedModel()
            binding.viewpager.currentItem = itemActive - 1
            viewModel.currentTreatment = null
            configureActionBar()
        } else {
            super.onBackPressed()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        changeUserIfNeeded()
        setMainContentIntoLayout()
        // Both launchers are registered in onCreate because the Activity Result API requires
        // registration before the activity is started.
        requestPermissionLauncher = registerForActivityResult(
            ActivityResultContracts.RequestPermission()
        ) { isGranted: Boolean ->
            permissionsGranted(isGranted)
        }
        launcher = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { result ->
            when (result.resultCode == Activity.RESULT_OK) {
                true -> {
                    // The active account is re-read before reloading, so the reload runs against
                    // the current account.
                    viewModel.activeAccount = activeAccount()
                    viewModel.getCurrentTreatments()
                }
                else -> Unit
            }
        }
        // Analytics runs only on a fresh start; a recreation restores savedInstanceState and skips
        // it.
        savedInstanceState ?: run {
            registerViewVisitedInGoogleAnalytics("Reminders")
            registerIfOpenedFromBrowserInAnalytcis()
        }

        treatmentId = intent.extras?.getLong(KEY_TREATMENT_EXTRA)
        // The ViewModel must exist before setupViewModel and checkIfIsFamiliar read it, and the
        // launcher must already be registered before checkIfIsFamiliar can launch.
        createViewModel()
        setupViewPager()
        setupViewModel()
        checkNotificationViews()
        checkIfIsFamiliar()
    }

    override fun onPause() {
        cleanTransitionHandler()
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        configMenuViewBottom()
        launchNotificationsSetup()
    }

    private fun setMainContentIntoLayout() {
        binding = ActivityTreatmentBinding.inflate(layoutInflater)
        setContentLayoutFromBinding(binding.root)
    }

    private fun setupViewModel() {
        // The observers are bound to this activity's lifecycle, so updates stop once it is
        // destroyed.
        viewModel.treatmentViewState.observe(this) { onViewStateChanged(it) }
        viewModel.deleteTreatment.observe(this) { onTreatmentDeleted(it) }
        viewModel.activeAccount = activeAccount()
    }

    private fun setupViewPager() {
        val viewPager = binding.viewpager
        val adapter = TreatmentsViewPagerAdapter(this)
        viewPager.adapter = adapter
        // Swiping is disabled, so the page changes only through code in this activity.
        viewPager.isUserInputEnabled = false
        viewPager.offscreenPageLimit = 1
    }

    /**
     * The delayed run checks isFinishing and isDestroyed first. If the permission is missing, it
     * shows the rationale when the system asks for one and otherwise launches the system prompt;
     * if the permission is granted, it does nothing.
     */
    @SuppressLint("InlinedApi")
    private fun tryRequestNotificationPermissions() {
        if (isFinishing || isDestroyed) return
        val isPermissionDenied = ContextCompat.checkSelfPermission(
            this, POST_NOTIFICATIONS
        ) != PackageManager.PERMISSION_GRANTED
        if (isPermissionDenied) {
            if (shouldShowRequestPermissionRationale(POST_NOTIFICATIONS)) {
                //Rationale for POST_NOTIFICATIONS
                showRationale()
            } else {
                askPermissions()
            }
        }
    }

    /**
     * The up button appears on any page past 0.
     */
    override fun showUpButton(): Boolean {
        return binding.viewpager.currentItem > 0
    }

    /**
     * Falls back to a new Account() when no active account is found, so callers always get a
     * non-null value.
     */
    fun activeAccount(): Account {
        return AccountManager.getActiveAccount(this) ?: Account()
    }

    override fun askPermissions() {
        requestPermissionLauncher.launch(android.Manifest.permission.POST_NOTIFICATIONS)
    }

    fun permissionsGranted(isGranted: Boolean) {
        // No need to do something now
    }

    /**
     * The isAdded check stops a repeated resume from adding the dialog twice; after show, this
     * activity is registered as the dialog's listener.
     */
    fun showRationale() {
        when (permissionsDialog.isAdded) {
            false -> {
                permissionsDialog.show(
                    supportFragmentManager,
                    NotificationsDialogFragment::class.java.simpleName
                )
                permissionsDialog.setListener(this)
            }
            else -> Unit
        }
    }

    companion object {
        const val EXTRA_USERNAME = "username"
        const val KEY_TREATMENT_EXTRA = "KEY_TREATMENT_EXTRA"

        fun intent(context: Context) = Intent(context, TreatmentActivity::class.java)

        /**
         * The id is stored under KEY_TREATMENT_EXTRA and read into treatmentId in onCreate.
         */
        fun intent(context: Context, treatmentId: Long): Intent {
            return Intent(context, TreatmentActivity::class.java)
                .putExtra(KEY_TREATMENT_EXTRA, treatmentId)
        }

        /**
         * The username is stored under EXTRA_USERNAME and applied by changeUserIfNeeded.
         */
        fun intentForUser(context: Context, username: String) = Intent(
            context,
            TreatmentActivity::class.java
        )
            .putExtra(EXTRA_USERNAME, username)
    }
}
