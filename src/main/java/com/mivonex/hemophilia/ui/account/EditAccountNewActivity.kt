/*
 * Hosts the screen for editing an account's demographic details. It works out which account to
 * edit from the launching intent, stores it in a shared view model and places the editing
 * fragment. The view model reports save and delete outcomes through two observed streams, which
 * this activity turns into success dialogs, toasts or a snackbar. A success shows a timed dialog
 * and then runs a follow-up: either finishing with the saved account as the result, or leaving the
 * screen after a deletion. In onCreate the view model must be created before observers are
 * attached to it and before the account is stored in it.
 */
package com.mivonex.hemophilia.ui.account

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import com.google.android.material.snackbar.Snackbar
import com.mivonex.hemophilia.R
import com.mivonex.hemophilia.feed.activities.FeedActivity
import com.mivonex.hemophilia.model.AccountManager
import com.mivonex.hemophilia.model.greendao.Account
import com.mivonex.hemophilia.newversion.data.exception.ApiConflictException
import com.mivonex.hemophilia.newversion.data.exception.ApiServerSideException
import com.mivonex.hemophilia.newversion.data.exception.ApiUnprocessableException
import com.mivonex.hemophilia.ui.account.fragments.EditAccountNewFragment
import com.mivonex.hemophilia.ui.account.viewmodel.EditAccountViewModel
import com.mivonex.hemophilia.ui.base.ResourceState
import com.mivonex.hemophilia.utils.AccountUtils
import com.mivonex.hemophilia.utils.AnimationUtils
import com.mivonex.hemophilia.utils.Colors
import com.mivonex.hemophilia.utils.GoogleAnalyticsUtils
import com.mivonex.hemophilia.utils.IPreferencesManager
import com.mivonex.hemophilia.utils.Strings
import com.mivonex.hemophilia.utils.ToastUtils
import com.mivonex.hemophilia.utils.ViewUtils
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
class EditAccountNewActivity : Hilt_EditAccountNewActivity() {
    /**
     * Held so that activity results can be passed on to the fragment; after recreation it refers
     * to the fragment restored by the fragment manager.
     */
    private var mEditAccountNewFragment: EditAccountNewFragment? = null

    private var mProgressDialog: Dialog? = null

    @Inject
    lateinit var preferencesManager: IPreferencesManager

    /**
     * Assigned in createViewModel during onCreate, so reading it earlier throws; the private
     * setter lets other classes read it but not replace it.
     */
    lateinit var viewModel: EditAccountViewModel
        private set

    private fun checkOrigin() {
        val extras = intent.extras
        if (extras != null) {
            // An analytics action is recorded only when the launching extras contain the browser
            // application id key; with no extras nothing is recorded.
            if (extras.containsKey("com.android.browser.application_id")) {
                GoogleAnalyticsUtils.registerActionInGoogleAnalytics(this, "Messages", "open_Link", "com.example.app://demographics")
            }
        }
    }

    private fun createViewModel() {
        viewModel = ViewModelProvider(this)[EditAccountViewModel::class.java]
    }

    /**
     * Dismisses only when a dialog exists and is showing, so every success and error path can call
     * it whatever the dialog's state.
     */
    fun dismissProgressDialog() {
        if (mProgressDialog != null && mProgressDialog!!.isShowing) {
            mProgressDialog!!.dismiss()
        }
    }

    fun navigateToFeedActivity() {
        val feedIntent = FeedActivity.newIntent(baseContext)
        // With CLEAR_TOP, a feed activity already in the back stack is brought forward and the
        // activities above it are removed, instead of a new feed being stacked on top.
        feedIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        startActivity(feedIntent)
    }

    fun onAccountDeleted(state: ResourceState<out Account>) {
        // Loading is ignored; an Error that carries no exception is replaced by a generic Error,
        // so the handler always receives a Throwable.
        when (state) {
            is ResourceState.Loading -> Unit
            is ResourceState.Success -> onAccountSuccessfullyDeleted(state.getOrThrow())
            is ResourceState.Error -> onDeleteAccountError(state.exceptionOrNull() ?: Error("Can't delete account"))
        }
    }

    fun onAccountSaved(state: ResourceState<out Account>) {
        // The state is handled inside runOnUiThread, so the dialog and toast work runs on the main
        // thread.
        runOnUiThread {
            when (state) {
                is ResourceState.Loading -> Unit
                is ResourceState.Success -> onSaveAccountSuccessfully(state.getOrThrow())
                is ResourceState.Error -> onSaveAccountError(state.exceptionOrNull() ?: Error("Can't save account"))
            }
        }
    }

    /**
     * Both branches show the same success message first. Deleting the main account then cleans up
     * and exits to login. Deleting any other account resets the active user, returns to the feed
     * and refreshes the widget.
     */
    private fun onAccountSuccessfullyDeleted(account: Account) {
        runOnUiThread {
            if (account.isMainAccount) {
                val title = getString(R.string.title_success)
                val message = getString(R.string.dialog_delete_account_message)
                showSuccessAndDismiss(title, message) {
                    dismissProgressDialog()
                    AccountUtils.cleanupOnLogoutAndExitToLogin(this)
                }
            } else {
                val title = getString(R.string.title_success)
                val message = getString(R.string.dialog_delete_account_message)
                showSuccessAndDismiss(title, message) {
                    dismissProgressDialog()
                    val username = account.username
                    AccountUtils.resetActiveAfterUserGone(this, username, preferencesManager)
                    navigateToFeedActivity()
                    viewModel.updateWidgetOnDeleteAccount()
                }
            }
        }
    }

    private fun onDeleteAccountError(e: Throwable) {
        dismissProgressDialog()
        // Server-side failures are shown as connection errors; every other failure gets the
        // generic delete message.
        if (e is ApiServerSideException) {
            ToastUtils.showResource(this, R.string.feed_msg_connection_error, ToastUtils.Style.ALERT)
        } else {
            ToastUtils.showResource(this, R.string.delete_account_message, ToastUtils.Style.ALERT)
        }
    }

    private fun onSaveAccountError(e: Throwable) {
        dismissProgressDialog()

        // Unprocessable and conflict responses are both treated as an email already in use and
        // shown as a red snackbar for 4000 ms with up to three lines of text.
        val isEmailError = e is ApiUnprocessableException || e is ApiConflictException
        if (isEmailError) {
            val email = if (viewModel.mAccount.email != null) viewModel.mAccount.email else ""
            val snackBar = Snackbar.make(binding.root, getString(R.string.email_in_use_error_message), Snackbar.LENGTH_LONG)
            snackBar.setTextMaxLines(3).setBackgroundTint(Colors.get(R.color.red)).setDuration(4000).show()
        } else {
            // When weight and year of birth are both valid, the generic save error is shown;
            // otherwise the exception's own message is shown, or the generic text when the
            // exception has no message.
            if (viewModel.isValidWeight && viewModel.isValidYearOfBirth) {
                ToastUtils.showResource(this, R.string.provision_user_save_error, ToastUtils.Style.ALERT)
            } else {
                val errorMessage = if (e.message != null) e.message!! else getString(R.string.provision_user_save_error)
                ToastUtils.showText(this, errorMessage, ToastUtils.Style.ALERT)
            }
        }
    }

    private fun onSaveAccountSuccessfully(account: Account) {
        val message = String.format(getString(R.string.patient_created_message), getString(R.string.app_name))
        val resultIntent = Intent()
        // The result is set before the dialog appears, so the caller receives RESULT_OK with the
        // account under EXTRA_ACCOUNT_RESULT once the delayed finish runs.
        resultIntent.putExtra(EXTRA_ACCOUNT_RESULT, account)
        setResult(RESULT_OK, resultIntent)
        showSuccessAndDismiss(getString(R.string.title_success), message) {
            dismissProgressDialog()
            this@EditAccountNewActivity.finish()
        }
    }

    /**
     * Resolution order: a username extra is looked up through AccountManager, otherwise the
     * parcelable account extra is used, and if neither gives an account the active account is
     * used. With no extras at all, or no active account, the view model's account is left
     * unchanged.
     */
    private fun setUpAccount() {
        val extras = intent.extras
        extras ?: return

        var account = if (extras.containsKey(ARGS_EXTRA_USERNAME)) {
            val username = extras.getString(ARGS_EXTRA_USERNAME) ?: ""
            AccountManager.findAccount(this, username)
        } else {
            extras.getParcelable<Account>(ARGS_EXTRA_ACCOUNT)
        }
        if (account == null) {
            account = AccountManager.getActiveAccount(this) ?: return
        }
        viewModel.mAccount = account
    }

    private fun setUpViewModel() {
        // Both observers use this activity as the lifecycle owner.
        viewModel.onAccountDeleted.observe(this) {
            onAccountDeleted(it)
        }
        viewModel.onAccountSaved.observe(this) {
            onAccountSaved(it)
        }
    }

    /**
     * Switches the dialog from the progress bar to the success icon, then, after the wizard
     * animation duration, dismisses it and runs the callback on the main looper. If show() leaves
     * the dialog hidden, the method returns before scheduling, and onSuccessRequest does not run.
     */
    private fun showSuccessAndDismiss(title: String, message: String, onSuccessRequest: () -> Unit) {
        val dialog = ViewUtils.createMessageDialog(this, title, message, true)
        dialog.show()
        if (!dialog.isShowing) return

        dialog.findViewById<View>(R.id.progressBar).visibility = View.INVISIBLE
        dialog.findViewById<View>(R.id.iconSuccess).visibility = View.VISIBLE

        val handler = Handler(Looper.getMainLooper())
        handler.postDelayed(Runnable {
            // The dialog may already have been closed during the delay, so it is dismissed only if
            // it is still showing.
            if (dialog.isShowing) {
                dialog.dismiss()
            }
            onSuccessRequest.invoke()
        }, AnimationUtils.durationAnimationInTreatmentWizard)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Every result delivered to the activity is also passed to the hosted fragment, if there
        // is one.
        mEditAccountNewFragment?.onActivityResult(requestCode, resultCode, data)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setTitleToolbar(Strings.get(R.string.demographic_information))
        setToolbarTitleVisibility(View.VISIBLE)
        setToolbarTitleColor(Colors.get(R.color.white))

        // Creation must come first: setUpViewModel and setUpAccount both access viewModel.
        createViewModel()
        setUpViewModel()
        setUpAccount()
        // On recreation the fragment is looked up by its class-name tag. If that lookup returns
        // null, or on a fresh start, the run branch creates a new instance, so the reference is
        // never null at addFragment.
        mEditAccountNewFragment = savedInstanceState?.let {
            supportFragmentManager.findFragmentByTag(EditAccountNewFragment::class.java.toString()) as EditAccountNewFragment?
        } ?: run {
            EditAccountNewFragment.newInstance()
        }

        addFragment(mEditAccountNewFragment!!, false, false)
        checkOrigin()
    }

    override fun setupToolbar() {
        super.setupToolbar()

        supportActionBar?.apply {
            setHomeAsUpIndicator(ContextCompat.getDrawable(this@EditAccountNewActivity, R.drawable.back_arrow_white))
            setElevation(8f)
        }
    }

    companion object {
        const val ARGS_EXTRA_ACCOUNT = "ARGS_EXTRA_ACCOUNT"
        const val ARGS_EXTRA_USERNAME = "ARGS_EXTRA_USERNAME"

        const val EXTRA_ACCOUNT_RESULT = "extra_account_result"
        /**
         * Builds a launch intent keyed by username; setUpAccount checks this extra before the
         * parcelable account.
         */
        fun intent(context: Context, username: String): Intent {
            return Intent(context, EditAccountNewActivity::class.java).apply {
                putExtra(ARGS_EXTRA_USERNAME, username)
            }
        }
    }
}
