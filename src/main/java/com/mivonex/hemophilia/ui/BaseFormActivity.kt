/*
 * Base screen for forms that create or edit one synchronizable item. Subclasses supply the item,
 * its validation, its persistence and its title text, while this class wires the layout, the save
 * and discard buttons and the account picker. onCreate restores the item from saved state or from
 * the intent before it fetches views, so the item is in place when the toolbar title and username
 * row are filled. Saving runs validation, username assignment and persistence, then shows a
 * success dialog whose dismissal finishes the activity. mDoneButtonClicked links that path to
 * finish(), so onDiscard() runs only when the form closes without a save.
 */
package com.mivonex.hemophilia.ui

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.loader.app.LoaderManager
import com.mivonex.hemophilia.BuildConfig
import com.mivonex.hemophilia.R
import com.mivonex.hemophilia.config.AppConfig
import com.mivonex.hemophilia.feed.activities.FeedActivity
import com.mivonex.hemophilia.model.AccountManager
import com.mivonex.hemophilia.model.MHSynchronizable
import com.mivonex.hemophilia.model.greendao.Account
import com.mivonex.hemophilia.ui.accounts.AccountsDialogFragment
import com.mivonex.hemophilia.ui.calendar.CalendarActivity
import com.mivonex.hemophilia.ui.infusion.EditInfusionActivity
import com.mivonex.hemophilia.utils.MHDateUtils
import com.mivonex.hemophilia.utils.ViewUtils
import com.mivonex.hemophilia.utils.views.BaseDialog
import java.util.Random

abstract class BaseFormActivity : Hilt_BaseFormActivity() {
    private val TAG = BaseFormActivity::class.java.simpleName
    /**
     * Set only by finishActivityAfterSuccess, just before it calls finish(); while it is false,
     * finish() treats the close as a discard.
     */
    private var mDoneButtonClicked = false
    /**
     * Read from the "extra_from_notification" extra. When it is true and the network is available,
     * a successful save opens FeedActivity.
     */
    private var mNavigateToFeedActivityOnDone = false

    @JvmField
    protected var mProgressDialog: BaseDialog? = null
    /**
     * Long.MAX_VALUE marks that no starting time came with the intent.
     * getMLogPrefixedEpochTimeInSeconds() turns it into the current time.
     */
    @JvmField
    protected var mLogPrefixedEpochTimeInSeconds = Long.MAX_VALUE
    /**
     * Username of the last account shown in the username row; findSelectedUsernameOrNull prefers
     * it over the item's own username and the active account.
     */
    private var mSelectedUsername: String? = null
    /**
     * These lateinit views are assigned in fetchViews(), which onCreate calls before onResume or
     * any click can read them.
     */
    protected lateinit var mUsernameLayout: RelativeLayout
    private lateinit var mUsernameTextView: TextView
    private lateinit var mUserImageView: ImageView

    // region abstract methods
    protected abstract fun getEditableItem(): MHSynchronizable?
    protected abstract fun setEditableItem(synchronizable: MHSynchronizable)

    protected abstract fun fetchEditableAndValidate(): Boolean
    protected abstract fun persistAndCommit()
    protected abstract fun getTextEditableItem(): String?
    // endregion

    // region lifecycle methods
    override fun onCreate(savedInstanceBundle: Bundle?) {
        super.onCreate(savedInstanceBundle)
        setContentView(R.layout.activity_base_form)
        // The item is restored first, so it is already set when updateToolbarTitle asks the
        // subclass for its title text.
        setItemToEdit(savedInstanceBundle)
        disableSideMenu()
        hideActionBar()
        fetchViews()
        // A username carried by an alarm intent is handed to checkAndSetActiveAccount before the
        // screen is shown.
        setUsernameFromIntent(getIntent())
        getExtras()
        updateToolbarTitle()
    }

    override fun onResume() {
        super.onResume()
        // The row is refreshed on every resume, so an account change made elsewhere shows up when
        // the user returns.
        if (mIsMultiAccount) {
            mUsernameLayout.visibility = View.VISIBLE
            fillUsernameLayout()
        } else {
            mUsernameLayout.visibility = View.GONE
        }
    }

    override fun onStop() {
        // The loader under REMINDER_SCHEDULES_LOADER_ID is destroyed on every stop, so a later
        // start has to create it again.
        LoaderManager.getInstance(this).destroyLoader(REMINDER_SCHEDULES_LOADER_ID)
        super.onStop()
    }

    override fun onSaveInstanceState(savedInstanceState: Bundle) {
        // The key matches the one setItemToEdit reads, so a recreated activity resumes with the
        // edited item instead of the intent's copy.
        savedInstanceState.putParcelable("extra_parcelable_param", getEditableItem())
        super.onSaveInstanceState(savedInstanceState)
    }

    override fun onNewIntent(newIntent: Intent?) {
        super.onNewIntent(newIntent)

        // A new intent only updates the account; the item being edited is not reloaded.
        newIntent?.let { setUsernameFromIntent(it) }
    }

    // endregion
    protected open fun fillUsernameLayout() {
        // The account comes from the item's username when it is non-empty; otherwise, including
        // for a null item, the active account is used. If no account is found, the row keeps its
        // current text and avatar. For an item that is already persisted, the row is disabled and
        // dimmed to 40% alpha, so its account cannot be changed here; otherwise a click opens the
        // account chooser.
        var account: Account? = null
        val usernameToCheck = getEditableItem()?.username
        if (usernameToCheck != null) {
            account = if (usernameToCheck.isNotEmpty()) {
                AccountManager.getAccountByUsername(this, usernameToCheck)
            } else {
                AccountManager.getActiveAccount(this)
            }
        } else {
            account = AccountManager.getActiveAccount(this)
        }
        if (account != null) {
            updateUsernameDisplay(account)
        }
        val editable = getEditableItem()
        if (editable != null && editable.isPersisted) {
            mUsernameLayout.isEnabled = false
            mUsernameLayout.alpha = 0.4f
        } else {
            mUsernameLayout.setOnClickListener {
                onUsernameLayoutClicked(it)
            }
        }
    }

    private fun onUsernameLayoutClicked(view: View) {
        showAccountsChooserDialog()
    }

    // region methods
    protected open fun finishActivityAfterSuccess() {

        // Offline, the app returns to CalendarActivity and clears the activities above it. Online,
        // only a form opened from a notification goes on to FeedActivity; any other form just
        // closes.
        if (!isNetworkAvailable) {
            val intent = Intent(this, CalendarActivity::class.java)
            intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
            startActivity(intent)

        } else {
            // otherwise navigate to FeedActivity if it comes from notification
            if (mNavigateToFeedActivityOnDone) {
                val intent = FeedActivity.newIntent(baseContext)
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                startActivity(intent)
            }
        }

        // The flag must be set before finish(), or finish() would call onDiscard() after a
        // successful save.
        mDoneButtonClicked = true
        finish()

    }

    val isShowingProgressDialog: Boolean
        get() = mProgressDialog != null && mProgressDialog!!.isShowing()

    fun setMProgressDialog(dialog: BaseDialog?) {
        mProgressDialog = dialog
    }

    protected open fun setUsernameFromIntent(intent: Intent) {
        val intentExtras = intent.extras ?: return
        val username = intentExtras.getString("extra_alarm_username", null)
        // A missing or empty username leaves the active account unchanged.
        if (TextUtils.isEmpty(username)) return
        checkAndSetActiveAccount(username)
    }

    override fun onAccountChanged(newActiveAccount: Account?) {
        super.onAccountChanged(newActiveAccount)
        newActiveAccount?.let {
            updateUsernameDisplay(it)
        }
    }

    override fun setTitleToolbarTextColor(color: Int) {
        val title = findViewById<TextView?>(R.id.toolbar_title)
        title?.setTextColor(color)
    }

    /**
     * isTaskRoot is true when no other activity of this task lies below this one, as when the form
     * was opened from outside the app.
     */
    protected open fun shouldStartMainActivityOnFinish(): Boolean {
        // test builds never restart the main activity
        return if (BuildConfig.IS_TEST) false else isTaskRoot
    }

    override fun finish() {
        if (!mDoneButtonClicked) {
            onDiscard()
        }
        // if this activity was called from outside the app,
        // make sure the app starts by itself
        if (shouldStartMainActivityOnFinish()) {
            // makeRestartActivityTask starts the main activity as the root of a cleared task, so
            // the user lands in the app rather than leaving it.
            startActivity(Intent.makeRestartActivityTask(Intent(this, AppConfig.MAIN_ACTIVITY).component))
        }
        super.finish()
    }

    protected open fun onDiscard() {}

    protected fun fetchViews() {
        bindDoneDiscardViews()
        mUsernameLayout = findViewById(R.id.reminders_form_username_layout)
        mUsernameTextView = findViewById(R.id.item_account_name_textview)
        mUserImageView = findViewById(R.id.item_account_image_view)
    }

    /**
     * The order is: the username picked in the row, then the item's non-empty username, then the
     * active account's username. For example, with nothing picked and an item username of "", the
     * active account's username is returned.
     */
    open fun findSelectedUsernameOrNull(): String? {
        if (mSelectedUsername != null) {
            return mSelectedUsername
        }
        val usernameToCheck = getEditableItem()?.username
        return if (usernameToCheck?.isNotEmpty() == true) {
            usernameToCheck
        } else {
            AccountManager.getActiveAccount(this)?.username
        }
    }

    /**
     * When validation fails, the method returns with the button still enabled. After that the
     * button is disabled so a second tap cannot save twice, and the username is applied before
     * persisting so the stored item carries it.
     */
    open fun onSaveClicked(view: View) {
        if (!fetchEditableAndValidate()) {
            return
        }
        view.isEnabled = false
        applyActiveUsername()
        persistAndCommit()
        val successMessage = buildSuccessMessage()
        showSuccessDialog(getString(R.string.success), successMessage)
    }

    // region private methods
    private fun onCancelClicked(view: View) {
        finish()
    }

    private fun onDoneClicked(view: View) {
        // on done clicked should close keyboard
        ViewUtils.hideActivityKeyboard(this)
        onSaveClicked(view)
    }

    private fun getExtras() {
        val bundle: Bundle? = intent.extras
        if (bundle != null) {
            // When the extra is absent, the Long.MAX_VALUE marker stays, which
            // getMLogPrefixedEpochTimeInSeconds reads as "now".
            mLogPrefixedEpochTimeInSeconds = intent.getLongExtra(EXTRA_STARTING_TIME_IN_MILLISECONDS, Long.MAX_VALUE)
            mNavigateToFeedActivityOnDone = bundle.getBoolean("extra_from_notification", false)
        }
    }

    private fun setItemToEdit(savedInstanceState: Bundle?) {
        var item: MHSynchronizable? = null
        // Saved state takes precedence over the intent, so edits survive recreation instead of
        // being replaced by the intent's original item.
        item = if (savedInstanceState != null) {
            savedInstanceState.getParcelable("extra_parcelable_param")
        } else if (intent.hasExtra("extra_parcelable_param")) {
            intent.getParcelableExtra<MHSynchronizable>("extra_parcelable_param")
        } else {
            null
        }
        if (item != null) {
            setEditableItem(item)
        }
    }

    private fun applyActiveUsername() {
        // A null or empty username changes nothing. Otherwise it is stored as the active username
        // and copied into the item only when the item has no username, so an existing one is never
        // overwritten.
        val username = activeUsername
        if (TextUtils.isEmpty(username)) {
            return
        }
        preferencesManager.setActiveUsername(username!!)
        val editable = getEditableItem()
        if (editable != null && TextUtils.isEmpty(editable.username)) {
            editable.username = username
        }
    }

    private fun bindDoneDiscardViews() {
        findViewById<View>(R.id.reminders_form_discard_changes_textview).setOnClickListener { onCancelClicked(it) }
        findViewById<View>(R.id.reminders_form_save_textview).setOnClickListener { onDoneClicked(it) }
    }

    private fun updateToolbarTitle() {
        val toolbarTitle = findViewById<TextView>(R.id.toolbar_title)
        toolbarTitle.text = getTextEditableItem()
        setTitleToolbarTextColor(getColor(R.color.white))
    }

    protected open fun getMLogPrefixedEpochTimeInSeconds(): Long {
        // Both the marker and non-positive values fall back to the current time. For example, 0 or
        // -5 yields now, while 1000 is returned unchanged.
        return if (mLogPrefixedEpochTimeInSeconds == Long.MAX_VALUE || mLogPrefixedEpochTimeInSeconds <= 0) {
            // if it's the moment (and not an old log) set it as current time
            MHDateUtils.getNowInSeconds()
        } else mLogPrefixedEpochTimeInSeconds
    }

    /**
     * onAccountChanged fires only when the chosen account's username differs from the current one.
     * Picking the current account, or an id that matches no account, only hides the side menu.
     */
    private fun onAccountSelected(accountId: Long) {
        val accounts = AccountManager.getAccountsWithHealth(this)
        val usernameBefore = activeUsername
        for (account in accounts) {
            val anotherId = account.id
            if (anotherId != null && anotherId == accountId) {
                if (usernameBefore == null || usernameBefore != account.username) {
                    onAccountChanged(account)
                }
                break
            }
        }
        hideSideMenuIfShowing(true)
    }

    // endregion
    open fun randomFeedbackAfterInfusion(): String? {
        val messages = preferencesManager.feedbackMessagesAfterInfusion()
        // An empty list yields null; otherwise Random picks an index from 0 to size-1, so each
        // message is equally likely.
        return if (messages.size == 0) null else messages[Random().nextInt(messages.size)]
    }

    private fun buildFeedbackMessage(): String {
        var message = randomFeedbackAfterInfusion()
        // A null or empty feedback message falls back to the standard "added to your calendar"
        // text built from the item's title.
        if (message == null || message.isEmpty()) {
            message = String.format(getString(R.string.was_added_to_your_calendar), getTextEditableItem())
        }
        return message
    }

    private fun buildSuccessMessage(): String {
        // infusion forms prefer a random feedback message
        var message: String
        // Only the infusion form uses a random feedback message; every other form gets the
        // standard text.
        if (this is EditInfusionActivity) {
            message = buildFeedbackMessage()
        } else {
            message = String.format(getString(R.string.was_added_to_your_calendar), getTextEditableItem())
        }
        return message
    }

    private fun hideActionBar() {
        val actionBar = supportActionBar
        actionBar?.hide()
    }

    // region instantiating dialogs
    private val mOnAccountSelectedListener = AccountsDialogFragment.OnAccountSelectedListener { accountId -> onAccountSelected(accountId) }
    open fun showAccountsChooserDialog() {
        val fragmentManager = supportFragmentManager
        val fragmentTransaction = fragmentManager.beginTransaction()
        // Adding the transaction to the back stack lets Back dismiss the dialog by popping it.
        fragmentTransaction.addToBackStack(null)
        // Create and show the dialog
        val accountsDialogFragment = AccountsDialogFragment.newInstance()
        accountsDialogFragment.setOnAccountSelectedListener(mOnAccountSelectedListener)
        accountsDialogFragment.show(fragmentTransaction, ACCOUNTS_FRAGMENT_TAG)
    }

    override fun supportMultiAccount(): Boolean {
        return true
    }

    // endregion
    private fun updateUsernameDisplay(account: Account) {
        // An account with an empty username is ignored, leaving both the row and mSelectedUsername
        // as they were.
        if (TextUtils.isEmpty(account.username)) {
            return
        }
        mUsernameTextView.text = account.displayName
        mSelectedUsername = account.username
        ViewUtils.loadAvatar(
            this,
            mUserImageView,
            account
        )
    }

    // endregion
    private fun showSuccessDialog(title: String, feedbackMessage: String) {
        // Dismissing the dialog is what finishes the form, through finishActivityAfterSuccess.
        ViewUtils.showSuccessDialogWithIcon(
            this,
            title,
            feedbackMessage,
            { onSuccessDialogDismissed() },
            0
        )
    }

    private fun onSuccessDialogDismissed() {
        finishActivityAfterSuccess()
    }

    companion object {
        const val ACCOUNTS_FRAGMENT_TAG = "accounts_fragment_tag"
        const val EXTRA_STARTING_TIME_IN_MILLISECONDS = "extra_starting_time"
        /**
         * Used by onStop to destroy the reminder schedules loader.
         */
        protected const val REMINDER_SCHEDULES_LOADER_ID = 10
    }
}
