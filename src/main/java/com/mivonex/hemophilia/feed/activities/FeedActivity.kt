/*
 * Hosts the main feed screen. It reads launch extras, creates or restores a ListFeedFragment, and
 * routes internal deep-link intents to form and dialog launchers. An observer passes the
 * notification status to both the activity and the fragment's icon. One notification container
 * shows a single banner at a time, either a trust-center consent item or an app-update item, and
 * each has its own dismissal period stored in preferences. Delayed tasks start the update check
 * and the permission prompt after 3 seconds, and set the external-login result after 1 second.
 * onPause cancels the pending prompt, and onResume hides the consent banner or switches account.
 */
package com.mivonex.hemophilia.feed.activities

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.format.DateUtils
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.viewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.mivonex.hemophilia.R
import com.mivonex.hemophilia.databinding.ActivityBaseNavigationBinding
import com.mivonex.hemophilia.db.MHGreenDao
import com.mivonex.hemophilia.feed.fragment.ListFeedFragment
import com.mivonex.hemophilia.feed.update.UpdateAvailableNotificationItem
import com.mivonex.hemophilia.feed.viewmodel.FeedViewModel
import com.mivonex.hemophilia.feed.viewmodel.NotificationIconViewModel
import com.mivonex.hemophilia.feed.viewmodel.NotificationIconViewModel.NewNotificationsStatus
import com.mivonex.hemophilia.model.greendao.Account
import com.mivonex.hemophilia.model.greendao.AccountDao
import com.mivonex.hemophilia.notifications.NotificationsDialogFragment
import com.mivonex.hemophilia.ui.feed.viewmodel.InternalActionsViewModel
import com.mivonex.hemophilia.ui.menu.SideMenuFragment
import com.mivonex.hemophilia.ui.trustcenter.adapt.TrustCenterNotificationItem
import com.mivonex.hemophilia.utils.AccountUtils
import com.mivonex.hemophilia.utils.IPreferencesManager
import com.mivonex.hemophilia.utils.InternalActionUtils
import dagger.hilt.android.AndroidEntryPoint
import de.greenrobot.dao.query.WhereCondition
import io.noties.adapt.viewgroup.AdaptViewGroup
import javax.inject.Inject

/**
 * Hilt injects preferencesManager and permissionsDialog before onCreate runs. The activity passes
 * itself to the dialog as its permission listener in showRationale.
 */
@AndroidEntryPoint
class FeedActivity : Hilt_FeedActivity(), NotificationsDialogFragment.NotificationPermissionListener {
  /**
   * Created lazily on first access. getExtras uses it to upload pending posts when the refresh
   * flag is set.
   */
  val feedViewModel: FeedViewModel by viewModels()
  /**
   * Assigned in setUpViewModel, so onAccountChanged needs onCreate to have reached that call.
   */
  private lateinit var internalActionsViewModel: InternalActionsViewModel

  /**
   * Stays null until onCreate creates it, or looks it up by the tag "ListFeedFragment" after
   * recreation.
   */
  var listFeedFragment: ListFeedFragment? = null

  /**
   * Passed to ListFeedFragment.newInstance, so getExtras must run before the fragment is created.
   */
  private var mHideMenuBottom = false
  private var mIsExternalLogin = false
  /**
   * Compared against "AppStart", "Login" and "SignUp" by the properties below. A null value counts
   * as unknown.
   */
  private var mLaunchReason: String? = null

  /**
   * Holds the handler that posts the delayed permission request. cleanTransitionHandler cancels it
   * and sets it back to null.
   */
  private var mNotificationHandler: Handler? = null

  @Inject
  lateinit var preferencesManager: IPreferencesManager

  /**
   * Inflated in setContentViewOnCreate, which must have run before onCreate reads
   * notificationContainer.
   */
  private lateinit var baseBinding: ActivityBaseNavigationBinding
  /**
   * Each show path clears this adapter before setting a single item, so it holds at most one
   * banner.
   */
  private lateinit var notificationAdapter: AdaptViewGroup
  private lateinit var notificationIconViewModel: NotificationIconViewModel
  private lateinit var requestPermissionLauncher: ActivityResultLauncher<String>

  @Inject
  lateinit var permissionsDialog: NotificationsDialogFragment

  // region private methods
  private fun changeAccount(username: String) {
    // Without a DAO session, no account change happens.
    val daoSession = MHGreenDao.getDaoSession(this) ?: return
    // Builds a raw "Username=? " clause and binds the username as a parameter instead of pasting
    // it into the SQL.
    val condition: WhereCondition.StringCondition = WhereCondition.StringCondition(
      AccountDao.Properties.Username.columnName + "=? ", username
    )
    // unique() gives the single matching account, or null when no account matches.
    val acc = daoSession.accountDao.queryBuilder().where(condition).build().forCurrentThread().unique() as Account?
    if (acc != null && !AccountUtils.isAccountTypeFamiliar(acc)) {
      preferencesManager.setActiveUsername(username)
      onAccountSelectedListener.onAccountSelected(acc)
    }
  }

  private fun checkAvailableUpdate() {
    val appUpdateManager = AppUpdateManagerFactory.create(this)

    // Task that delivers the current update info.
    val appUpdateInfoTask = appUpdateManager.appUpdateInfo

    // Shows the banner when an update is available and it was not dismissed.
    appUpdateInfoTask.addOnSuccessListener { appUpdateInfo: AppUpdateInfo ->
      if (appUpdateInfo.updateAvailability() == 2 && UpdateAvailableNotificationItem.shouldShowUpdateAvailableNotification(
          preferencesManager
        )
      ) {
        showUpdateAvailableNotification(true)
      }
    }
  }

  /**
   * Passing null removes every callback and message on the handler. If no handler is pending,
   * nothing happens.
   */
  private fun cleanTransitionHandler() {
    if (mNotificationHandler != null) {
      mNotificationHandler!!.removeCallbacksAndMessages(null)
      mNotificationHandler = null
    }
  }

  private fun clearNotificationAdapter() {
    notificationAdapter.setItems(emptyList())
  }

  private fun clearViewModel() {
    notificationIconViewModel.notificationsAvailable.removeObserver(notificationsAvailableObserver)
  }

  /**
   * A null intent or missing extras leaves the three fields at their previous values. Missing
   * booleans read as false, and a missing reason reads as null.
   */
  private fun getExtras(intent: Intent?) {
    val extras = intent?.extras ?: return
    mHideMenuBottom = extras.getBoolean("EXTRA_HIDE_BOTTOM_MENU_AFTER_REGISTER")
    mIsExternalLogin = extras.getBoolean("EXTRA_ACTIVITY_IS_EXTERNAL_LOGIN")
    mLaunchReason = extras.getString("EXTRA_START_REASON")

    // Only an explicit true value triggers the upload-and-refresh for the active user.
    if(extras.getBoolean(EXTRA_REFRESH_FEED_CONTENT, false)){
      val username = activeUsername
      feedViewModel.uploadPendingPostsAndRefresh(username!!)
    }
  }

  /**
   * Putting the literal first means a null reason compares as false.
   */
  private val isLaunchedFromAppStart: Boolean
    get() = "AppStart" == mLaunchReason

  private val isLaunchedFromLogin: Boolean
    get() = "Login" == mLaunchReason

  private val isLaunchedFromSignUp: Boolean
    get() = "SignUp" == mLaunchReason

  private val isLaunchedFromUnknown: Boolean
    get() = mLaunchReason == null

  private fun launchNotificationsSetup() {
    // The callback runs 3000 ms after onCreate. A pause within that time cancels it, so the prompt
    // is skipped for that creation.
    mNotificationHandler = Handler(Looper.getMainLooper())
    mNotificationHandler!!.postDelayed({ tryRequestNotificationPermissions() }, 3000)
  }

  private fun onNewInternalIntent(intent: Intent) {
    // Intents without data or host are ignored. Hosts not listed below also fall through with no
    // action.
    val data = intent.data ?: return
    val host = data.host ?: return
    when (host) {
      "resources" -> InternalActionUtils.startResourcesSectionIntent(this, intent.data!!)
      "share-app" -> InternalActionUtils.startShareApplicationDialog(this)
      "feedback"-> InternalActionUtils.startSendFeedbackIntent(this)
      "note" -> {
        InternalActionUtils.startNoteFormIntent(this, intent.data!!)
      }
      "bleed" -> {
        InternalActionUtils.startBleedFormIntent(this, intent.data!!)
      }
      "infusion" -> {
        InternalActionUtils.startInfusionFormIntent(this, intent.data!!)
      }
      "trust-center" ->{
        InternalActionUtils.startTrustCenterIntent((this))
      }
      "rate-app" ->{
        InternalActionUtils.startPlayStoreIntent(this)
      }
      "reports" -> {
        // "reports" goes to the inherited sendPDFReport rather than to InternalActionUtils.
        sendPDFReport()
      }
      "skipped" ->{
        InternalActionUtils.startSkippedFormIntent(this, intent.data!!)
      }
    }
  }

  /**
   * Kept as a field so clearViewModel can remove this exact observer instance.
   */
  private val notificationsAvailableObserver =
    Observer { status: NewNotificationsStatus ->
      onNotificationStatusChanged(status)
    }

  private fun onNotificationStatusChanged(status: NewNotificationsStatus) {
    // Updates the activity's own status first, then the fragment's icon.
    changeNotificationStatus(status)
    listFeedFragment!!.updateNotificationIcon(status)
  }

  private fun scheduleCheckAvailableUpdate() {
    // Only launches with reason "AppStart" check for updates. The check runs on mHandler, which
    // onPause does not cancel.
    if (isLaunchedFromAppStart) {
      mHandler.postDelayed({
        checkAvailableUpdate()
      }, 3000)
    }
  }

  private fun setResultIfIsExternalLogin() {
    if (mIsExternalLogin) {
      setResultOkDelayed()
    }
  }

  private fun setResultOkDelayed() {
    // After 1000 ms the activity sets RESULT_OK, clears the flag and finishes, returning control
    // to the caller.
    mHandler.postDelayed({
      setResult(RESULT_OK)
      mIsExternalLogin = false
      finish()
    }, 1000)
  }

  private fun setUpViewModel() {
    // Scoped to this activity, so both view models survive configuration changes.
    internalActionsViewModel = ViewModelProvider(this).get(InternalActionsViewModel::class.java)
    notificationIconViewModel = ViewModelProvider(this).get(NotificationIconViewModel::class.java)
    // Observing with this activity as owner ties delivery to its lifecycle.
    notificationIconViewModel.notificationsAvailable.observe(
      this,
      notificationsAvailableObserver
    )
  }

  private fun shouldChangeAccount() {
    // Reads the current intent, which onNewIntent replaces with setIntent.
    val extras = intent.extras ?: return
    val oldUsername = extras.getString("EXTRA_ACTIVITY_FOR_USER")
    // For example, with the extra "anna" and the active user "ben", the account switches. A null,
    // empty or matching username keeps the current account.
    if (oldUsername != null && !oldUsername.isEmpty() && oldUsername != activeUsername) {
      changeAccount(oldUsername)
    }
  }

  private fun showTrustCenterNotification(show: Boolean) {
    // Returns when the container's visibility already matches the request. So show=true while an
    // update banner is visible keeps the update banner.
    if (baseBinding.notificationContainer.isShown == show) {
      return
    }
    val description = preferencesManager.bannerConsentDescriptionText()
    val action = preferencesManager.bannerConsentActionText()
    val container: View = baseBinding.notificationContainer
    if (show) {
      clearNotificationAdapter()
      notificationAdapter.setItems(
        listOf(
          TrustCenterNotificationItem(
            0,
            description,
            action
          ) {
            val time = System.currentTimeMillis()
            // Dismissing hides the banner for two days. For example, 1,000,000,000 + 172,800,000 =
            // 1,172,800,000 ms.
            preferencesManager.setDismissConsentBannerUntil(time + 2 * DateUtils.DAY_IN_MILLIS)
            showTrustCenterNotification(false)
          }
        )
      )
      container.visibility = View.VISIBLE
    } else {
      // Clears and hides only when the last element of items() is a trust-center item, so hiding this
      // banner never removes an update banner shown in its place.
      if (notificationAdapter.items().last() is TrustCenterNotificationItem) {
        clearNotificationAdapter()
        container.visibility = View.GONE
      }
    }
  }

  private fun showUpdateAvailableNotification(show: Boolean) {
    // Uses the same guard as the trust-center banner, so whichever banner appears first stays
    // visible.
    if (baseBinding.notificationContainer.isShown == show) {
      return
    }
    val container: View = baseBinding.notificationContainer
    if (show) {
      clearNotificationAdapter()
      notificationAdapter.setItems(
        listOf(
          UpdateAvailableNotificationItem(
            0
          ) {
            val time = System.currentTimeMillis()
            // Dismissing hides the banner for one week, which is 604,800,000 ms after now.
            preferencesManager.setDismissUpdateAvailableNotificationUntil(time + DateUtils.WEEK_IN_MILLIS)
            showUpdateAvailableNotification(false)
          }
        )
      )
      container.visibility = View.VISIBLE
    } else {
      // Clears and hides only when the last element of items() is an update item, so hiding it never
      // removes a trust-center banner.
      if (notificationAdapter.items().last() is UpdateAvailableNotificationItem) {
        clearNotificationAdapter()
        container.visibility = View.GONE
      }
    }
  } // endregion

  // region private methods for permission rationale

  // ask permissions
  private fun tryRequestNotificationPermissions() {
    // This runs late from a handler, so it checks that the activity is still alive. If permission
    // is already granted, it does nothing.
    if (!isFinishing && !isDestroyed && androidx.core.content.ContextCompat.checkSelfPermission(this, Manifest.permission.POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED) {
      // When a rationale is due, the app dialog is shown; otherwise the system prompt opens
      // directly.
      if (shouldShowRequestPermissionRationale(Manifest.permission.POST_NOTIFICATIONS)) {
        showRationale()
      } else {
        askPermissions()
      }
    }
  }

  // endregion
  override fun askPermissions() {
    // The result arrives in permissionsGranted through the launcher registered in onCreate.
    requestPermissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS)
  }

  override fun getActionBarTitle(): CharSequence? =
    getString(R.string.notifications)

  override fun onAccountChanged(account: Account?) {
    super.onAccountChanged(account)
    // The fragment refresh runs 500 ms later, even for a null account. A null account returns
    // before the bottom sheet is collapsed and treatments are loaded.
    mHandler.postDelayed(
      { if (listFeedFragment != null) { listFeedFragment!!.changeAccount()} },
      500
    )
    val user = account?.username ?: return
    val sheet = if (listFeedFragment != null) listFeedFragment!!.bottomSheetBehavior else null
    sheet?.setState(BottomSheetBehavior.STATE_COLLAPSED)
    internalActionsViewModel.loadTreatments(user)
  }

  override fun onBackPressed() {
    val fragment = listFeedFragment
    val bottomSheetLayout = fragment?.bottomSheetBehavior

    if (bottomSheetLayout != null) {
      // The first back press collapses an expanded sheet. Only a later press reaches the default
      // back handling.
      if (bottomSheetLayout.state == BottomSheetBehavior.STATE_EXPANDED) {
        bottomSheetLayout.setState(BottomSheetBehavior.STATE_COLLAPSED)
      } else {
        super.onBackPressed()
      }
    } else {
      super.onBackPressed()
    }
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    showLogoInToolbar(true)
    val intent = intent
    // Extras are read before the fragment is built because mHideMenuBottom is passed to
    // newInstance.
    getExtras(intent)
    if (savedInstanceState != null) {
      listFeedFragment = supportFragmentManager.findFragmentByTag("ListFeedFragment") as ListFeedFragment?
    } else {
      listFeedFragment = ListFeedFragment.newInstance(mHideMenuBottom)
      addFragmentToMainContent(listFeedFragment, "ListFeedFragment")
      // Deep links are handled only on a fresh creation, so recreating the activity does not
      // replay them.
      if(isInternalIntent(intent)) {
        onNewInternalIntent(intent)
      }
    }
    registerViewVisitedInGoogleAnalytics("Activity")
    setUpViewModel()
    // Registered in onCreate, before the activity is started, as the result API requires.
    requestPermissionLauncher = registerForActivityResult(
      androidx.activity.result.contract.ActivityResultContracts.RequestPermission()
    ) { isGranted: Boolean -> this.permissionsGranted(isGranted) }

    notificationAdapter = AdaptViewGroup.init(baseBinding.notificationContainer)
    setResultIfIsExternalLogin()
    // The saved dismissal time decides whether the consent banner is shown.
    showTrustCenterNotification(TrustCenterNotificationItem.shouldShowTrustCenterNotification(preferencesManager))
    scheduleCheckAvailableUpdate()
    launchNotificationsSetup()
  }

  override fun onDestroy() {
    // Removes the observer before the superclass tears the activity down.
    clearViewModel()
    super.onDestroy()
  }

  override fun onNewIntent(intent: Intent) {
    super.onNewIntent(intent)
    // Stores the new intent so shouldChangeAccount in onResume reads its extras.
    setIntent(intent)
    getExtras(intent)
    if(isInternalIntent(intent)) {
      onNewInternalIntent(intent);
    }
  }

  override fun onPause() {
    cleanTransitionHandler()
    super.onPause()
  }

  override fun onResume() {
    super.onResume()
    // Once the trust center is completed, the consent banner is hidden on every resume.
    if (preferencesManager.isTrustCenterCompleted()) {
      showTrustCenterNotification(false)
    }
    shouldChangeAccount()
  }

  /**
   * The permission result is received but not acted on.
   */
  fun permissionsGranted(granted: Boolean) {}
  override fun setContentViewOnCreate() {
    baseBinding = ActivityBaseNavigationBinding.inflate(layoutInflater)
    setContentView(baseBinding.root)
  }

  override fun setupDrawerContent() {
    // Replaces the drawer container's content under the tag "sidemenu_fragment_tag".
    mSideMenuFragment = SideMenuFragment()
    supportFragmentManager
      .beginTransaction()
      .replace(
        R.id.navigation_drawer_container,
        mSideMenuFragment,
        "sidemenu_fragment_tag"
      )
      .commit()
  }

  fun showRationale() {
    // The isAdded check keeps a second tap or callback from showing the dialog twice.
    if (!permissionsDialog.isAdded) {
      permissionsDialog.show(
        supportFragmentManager,
        NotificationsDialogFragment::class.java.simpleName
      )
      permissionsDialog.setListener(this)
    }
  }

  override fun synchronizationCompleted(synced: Boolean) {
    super.synchronizationCompleted(synced)
    // just refresh the content while the synchro is not done
    if (!synced) {
      // The feed is refreshed only when synchronization reports false.
      listFeedFragment!!.refreshFeeds()
    }
  }

  companion object {
    @JvmStatic
    fun newIntent(context: Context): Intent {
      return Intent(context, FeedActivity::class.java)
    }

    /**
     * shouldChangeAccount reads this username on resume and switches account if it differs from
     * the active one.
     */
    fun newIntentForUsername(context: Context, username: String): Intent {
      val intent = Intent(context, FeedActivity::class.java)
      intent.putExtra("EXTRA_ACTIVITY_FOR_USER", username)
      return intent
    }

    /**
     * Boolean extra key. getExtras reads it to upload pending posts and refresh the feed.
     */
    const val EXTRA_REFRESH_FEED_CONTENT = "refreshFeedContent"
  }
}
