/*
 * Runs the settings screen: a set of buttons routed through one onClick, the app version and build
 * date, an account list, and logout. onCreate inflates the binding, wires the buttons, registers
 * the result launcher and then builds the account list. That order matters, since the views must
 * exist before they are found and the launcher must exist before a row click uses it. When the
 * edit or create screens return RESULT_OK, the account list is rebuilt. Logout asks for
 * confirmation, reports to analytics, runs the use case in the injected scope and then opens
 * login.
 */
package com.mivonex.hemophilia.ui.settings

import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.annotation.IdRes
import androidx.appcompat.app.AlertDialog
import com.mivonex.hemophilia.BuildConfig
import com.mivonex.hemophilia.R
import com.mivonex.hemophilia.databinding.ActivitySettingsContentBinding
import com.mivonex.hemophilia.domain.account.LogOutUseCase
import com.mivonex.hemophilia.model.AccountManager
import com.mivonex.hemophilia.model.greendao.Account
import com.mivonex.hemophilia.newversion.app.di.ApplicationCoroutineScope
import com.mivonex.hemophilia.ui.account.EditAccountNewActivity
import com.mivonex.hemophilia.ui.legal.RegulatoryActivity
import com.mivonex.hemophilia.ui.login.LoginActivity
import com.mivonex.hemophilia.ui.dependants.adapt.AccountRowItem
import com.mivonex.hemophilia.ui.treatment.TreatmentWizardActivity
import com.mivonex.hemophilia.utils.GoogleAnalyticsUtils
import com.mivonex.hemophilia.utils.InternalActionUtils
import com.mivonex.hemophilia.utils.MHDateUtils
import com.mivonex.hemophilia.utils.Strings
import com.mivonex.hemophilia.utils.ToastUtils
import dagger.hilt.android.AndroidEntryPoint
import io.noties.adapt.viewgroup.AdaptViewGroup
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

@AndroidEntryPoint
class SettingsActivity : Hilt_SettingsActivity(), View.OnClickListener {
    /**
     * Never set to true in this class, so the up button stays hidden and the home branch in
     * onOptionsItemSelected is not taken.
     */
    private var showBackButton = false
    override fun showUpButton() = showBackButton

    /**
     * Registered in onCreate; both account row callbacks launch through it, so rows must not be
     * clickable before registration.
     */
    private lateinit var editAccountLauncher: ActivityResultLauncher<Intent>

    /**
     * The logout coroutine runs in this injected scope rather than one owned by the activity.
     */
    @ApplicationCoroutineScope
    @Inject
    lateinit var externalScope: CoroutineScope

    @Inject
    lateinit var useCase: LogOutUseCase

    private fun addOnClickListener(idButton: Int) {
        // A missing id is skipped silently because of the safe call.
        findViewById<View>(idButton)?.setOnClickListener(this)
    }

    private fun confirmLogout() {
        val builder = AlertDialog.Builder(this)
            .setTitle(R.string.exit_app_message)
        builder.setPositiveButton(android.R.string.ok) { dialog: DialogInterface, _: Int ->
            launchLogout()
            dialog.dismiss()
        }
        builder.setNegativeButton(android.R.string.cancel) { dialog: DialogInterface, _: Int ->
            dialog.dismiss()
        }
        val dialog = builder.create()
        dialog.show()

    }

    /**
     * CLEAR_TOP removes activities above an existing LoginActivity in the task, and finish also
     * closes this one.
     */
    private fun exitToLogin() {
        val intent = Intent(this, LoginActivity::class.java)
        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
        startActivity(intent)
        finish()
    }

    private lateinit var binding: ActivitySettingsContentBinding

    private fun fetchViews() {
        addOnClickListener(R.id.reminders)
        addOnClickListener(R.id.faq)
        addOnClickListener(R.id.feedback)
        addOnClickListener(R.id.write_review)
        addOnClickListener(R.id.share)
        addOnClickListener(R.id.logout)
        addOnClickListener(R.id.terms)
        addOnClickListener(R.id.privacy)
        addOnClickListener(R.id.regulatory)

        // Parsed as a number, so a non-numeric build time throws NumberFormatException.
        val buildTime = BuildConfig.BUILD_TIME
        val localDateFormatted = MHDateUtils.toIso8601LocalDate(buildTime.toLong())

        val version = binding.version
        version.text = "${Strings.get(R.string.generic_version)} ${BuildConfig.VERSION_NAME}"
        binding.lastUpdate.text = Strings.get(R.string.settings_last_updated_app, localDateFormatted)
    }

    /**
     * Analytics is sent before logout starts, and login opens only after the use case returns.
     */
    private fun launchLogout() {
        reportLogoutToAnalytics()
        externalScope.launch {
            useCase.invoke()
            exitToLogin()
        }
    }

    /**
     * Only the trailing "add" row has a null item; clicks on real accounts are ignored here.
     */
    internal fun onAddDependent(item: Account?) {
        if (item != null) {
            return
        }
        if (isNetworkAvailable) {
            editAccountLauncher.launch(TreatmentWizardActivity.newActivityCreateDependent(this@SettingsActivity))
        } else {
            ToastUtils.showResource(this@SettingsActivity, R.string.all_warning_network_unavailable, ToastUtils.Style.ALERT)
        }
    }

    /**
     * The reverse of onAddDependent: the null add row is ignored. A null username throws here.
     */
    internal fun onClickAccount(item: Account?) {
        if (item == null) {
            return
        }
        val username = item.username

        val intent = EditAccountNewActivity.intent(this@SettingsActivity, username!!)
        editAccountLauncher.launch(intent)
    }

    private fun reportLogoutToAnalytics() {
        GoogleAnalyticsUtils.registerActionInGoogleAnalytics(this, "DialogSelectAccount", "SideMenu", "logout", "")
    }

    private fun setMainContentIntoLayout() {
        binding = ActivitySettingsContentBinding.inflate(layoutInflater)
        setContentLayoutFromBinding(binding.root)
    }

    /**
     * Rebuilds from scratch on each call; removeAllViews keeps repeated calls after a RESULT_OK
     * from duplicating rows.
     */
    private fun setupAccounts() {
        @IdRes val adaptHolderId = R.id.activity_settings_accounts
        val accountsContainer = findViewById<ViewGroup>(adaptHolderId)
        accountsContainer.removeAllViews()

        val adapt = AdaptViewGroup.init(accountsContainer)

        val accounts = mutableListOf(
            AccountManager.getMainAccount(this),
        )

        // A null dependants list is treated as empty, so the main account is always row 0.
        accounts += (AccountManager.getDependantsAccounts(this) ?: emptyList())

        val rowItems = accounts
            .mapIndexed { index, itemData -> AccountRowItem(index, itemData, this::onClickAccount) }
            .toMutableList()

        // The main account counts toward rowItems.size, so up to the maximum number of dependants
        // can be added. For example, with a maximum of 3, main plus 2 dependants gives 3 rows and
        // the add row appears at index 3, but main plus 3 gives 4 rows and no add row.
        if (rowItems.size <= AccountManager.MAX_DEPENDANTS_ACCOUNTS) {
            rowItems += AccountRowItem(rowItems.size, null, this::onAddDependent)
        }

        adapt.setItems(rowItems.toList())
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.reminders -> {
                InternalActionUtils.startNotificationsSettings(this@SettingsActivity)
            }

            R.id.faq -> {
                InternalActionUtils.openFaq(this)
            }

            R.id.share -> {
                InternalActionUtils.startShareApplicationDialog(this@SettingsActivity)
            }

            R.id.write_review -> {
                InternalActionUtils.startPlayStoreIntent(this@SettingsActivity)
            }

            R.id.feedback -> {
                InternalActionUtils.startSendFeedbackIntent(this@SettingsActivity)
            }

            R.id.privacy -> {
                InternalActionUtils.startPrivacyActivity(this@SettingsActivity)
            }

            R.id.terms -> {
                InternalActionUtils.startTermsOfUseActivity(this@SettingsActivity)
            }

            R.id.regulatory -> {
                startActivity(RegulatoryActivity.intent(this@SettingsActivity))
            }

            R.id.logout -> {
                confirmLogout()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setMainContentIntoLayout()
        fetchViews()

        // Cancelled or failed results leave the list as it is.
        editAccountLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { activityResult ->
            if (activityResult.resultCode == Activity.RESULT_OK) {
                setupAccounts()
            }
        }

        // Accounts are built last, after the launcher they depend on exists.
        registerViewVisitedInGoogleAnalytics("Settings")
        setupAccounts()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Home only finishes when the back button is enabled; otherwise the default handling
        // applies.
        if (showBackButton && item.itemId == android.R.id.home) {
            finish()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    companion object {
        /**
         * Builds the intent other screens use to open settings.
         */
        fun intent(context: Context) = Intent(context, SettingsActivity::class.java)
    }
}
