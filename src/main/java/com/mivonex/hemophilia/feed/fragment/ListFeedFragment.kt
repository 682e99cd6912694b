/*
 * Shows the active user's feed as a paginated list of cards and routes each card tap or card
 * button to an edit form, an in-app screen, a web page or the in-app video player. Data flows one
 * way: requestFeeds asks FeedViewModel for a page for the active username, and the observers set
 * up in setUpViewModel feed the returned state into the loading and error views and the returned
 * list into showFeeds and then the RecyclerView adapter. onCreateView must build the binding, list
 * and bottom sheet first; onViewCreated then creates the network listener, view models, observers
 * and menu. onResume registers the local broadcast receiver and network callback and reloads the
 * first page, and onPause undoes the registrations. State shared between these paths includes
 * isLoadingData, which gates pagination and refreshes, and the adapter's feedItemList, which
 * swipe-delete, undo and the offline banner card edit in place.
 */
package com.mivonex.hemophilia.feed.fragment

import android.app.AlertDialog
import android.content.ActivityNotFoundException
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.animation.TranslateAnimation
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.MenuProvider
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.snackbar.Snackbar
import com.mivonex.hemophilia.R
import com.mivonex.hemophilia.analytics.Analytics
import com.mivonex.hemophilia.broadcast.Constants
import com.mivonex.hemophilia.databinding.FragmentListFeedBinding
import com.mivonex.hemophilia.feed.VideoPlayerActivity
import com.mivonex.hemophilia.feed.activities.HistorialActivity
import com.mivonex.hemophilia.feed.adapter.FeedRecyclerViewAdapter
import com.mivonex.hemophilia.feed.domain.model.activity.Action
import com.mivonex.hemophilia.feed.domain.model.activity.Feed
import com.mivonex.hemophilia.feed.viewmodel.FeedViewModel
import com.mivonex.hemophilia.feed.viewmodel.NotificationIconViewModel
import com.mivonex.hemophilia.model.AccountManager
import com.mivonex.hemophilia.model.greendao.User
import com.mivonex.hemophilia.model.interfaces.IHealthDisplayable
import com.mivonex.hemophilia.newversion.data.source.network_migration.NetworkConnectivityListener
import com.mivonex.hemophilia.newversion.data.worker.IMyWorkManager
import com.mivonex.hemophilia.ui.BaseNavigationActivity
import com.mivonex.hemophilia.ui.account.EditAccountNewActivity
import com.mivonex.hemophilia.ui.bleed.EditBleedActivity
import com.mivonex.hemophilia.ui.feed.adapter.ViewPagerBottomSheetAdapter
import com.mivonex.hemophilia.ui.infusion.EditITTActivity
import com.mivonex.hemophilia.ui.infusion.EditInfusionActivity
import com.mivonex.hemophilia.ui.inventory.InventoryNewActivity
import com.mivonex.hemophilia.ui.lapsedusers.RecapLastWeeksActivity
import com.mivonex.hemophilia.ui.notes.EditNotesActivity
import com.mivonex.hemophilia.ui.people.ConversationActivity
import com.mivonex.hemophilia.ui.people.MessagesActivity
import com.mivonex.hemophilia.ui.people.NewPeopleActivity
import com.mivonex.hemophilia.ui.people.ProfileActivity
import com.mivonex.hemophilia.ui.physical.PhysicalActivity
import com.mivonex.hemophilia.ui.skipped.EditSkippedActivity
import com.mivonex.hemophilia.ui.treatment.TreatmentActivity
import com.mivonex.hemophilia.ui.treatment.TreatmentWizardActivity
import com.mivonex.hemophilia.ui.trustcenter.TrustCenterActivity
import com.mivonex.hemophilia.utils.AccountUtils
import com.mivonex.hemophilia.utils.GoogleAnalyticsUtils
import com.mivonex.hemophilia.utils.IPreferencesManager
import com.mivonex.hemophilia.utils.InternalActionUtils
import com.mivonex.hemophilia.utils.MHDateUtils
import com.mivonex.hemophilia.utils.MedicationUtils
import com.mivonex.hemophilia.utils.ToastUtils
import com.mivonex.hemophilia.utils.dialog.OfflineDialog
import com.mivonex.hemophilia.utils.views.BaseDialog

import dagger.hilt.android.AndroidEntryPoint

import java.util.Locale
import java.util.Objects
import java.util.concurrent.Executors

import javax.inject.Inject

import org.joda.time.DateTime

/**
 * Hilt-injected fragment that also acts as the click listener for the feed adapter and for the
 * bottom-sheet sub-fragments, so their clicks come back to methods in this class.
 */
@AndroidEntryPoint
class ListFeedFragment : Hilt_ListFeedFragment(), FeedRecyclerViewAdapter.OnFeedRVClickListener, ListFeedSubFragment.OnClickMenuBottom {
    /**
     * Recomputed on every resume from the active account's type; when true, the bottom logging
     * menu is hidden instead of shown.
     */
    private var mIsFamiliarActiveAccount = false
    lateinit var binding: FragmentListFeedBinding
    /**
     * Wraps the bottom menu container. It is bound in prepareView so that onViewCreated can add a
     * second callback to it, and it is bound again inside the delayed expand in
     * animateBottomMenuAfterTreatment.
     */
    lateinit var bottomSheetBehavior: BottomSheetBehavior<*>
    /**
     * Obtained from the activity's ViewModelProvider, so the same instance is shared with anything
     * else in the activity that asks for FeedViewModel.
     */
    lateinit var feedViewModel: FeedViewModel
    private lateinit var notificationIconViewModel: NotificationIconViewModel

    private lateinit var mLayoutManager: LinearLayoutManager
    /**
     * Stays null until the first non-empty list reaches refreshRecyclerView. Several methods treat
     * a null adapter as "no cards on screen".
     */
    private var adapter: FeedRecyclerViewAdapter? = null

    /**
     * Set to true on FEEDS_LOADING and back to false on every terminal state and error page. While
     * it is true, scroll pagination and broadcast-triggered refreshes do not start a new request.
     */
    private var isLoadingData = false
    /**
     * Armed by a resume that happens while the sign-up hide flag is set. The following resume
     * consumes it and expands the bottom sheet.
     */
    private var mAnimateBottomMenuAfterTreatment = false
    /**
     * Read from the arguments or the saved state. While true, scrolling and the delayed show do
     * not collapse the sheet into view. onPause resets it to false.
     */
    private var mHideMenuBottomAfterSignUp = false

    /**
     * Holds the card removed by the latest swipe for the undo snackbar. The undo action is only
     * offered after removeFeedFromRecyclerView has assigned it.
     */
    private lateinit var mRecentlyDeletedItem: Feed
    private var mRecentlyDeletedItemPosition = 0
    /**
     * These three counters are overwritten by the scroll listener on each qualifying scroll and
     * feed the end-of-list check.
     */
    var visibleItemCount = 0
    var totalItemCount = 0
    var pastVisiblesItems = 0

    /**
     * When true, the scroll listener never asks for another page.
     */
    private var mIsAllDataLoaded = false

    /**
     * Stays null until the activity menu is created. updateNotificationIcon does nothing while it
     * is null.
     */
    private var notificationIcon: MenuItem? = null

    /**
     * Supplies the active username, the offline-dialog preference, the last synchronization time
     * and the new-feed-event flag.
     */
    @Inject
    lateinit var preferencesManager: IPreferencesManager

    @Inject
    lateinit var synchronizationWorkManager: IMyWorkManager

    /**
     * Clears the visible cards at once so the previous account's items do not linger. It then
     * reloads the first page (loadMore false) for whatever username is now stored as active.
     */
    fun changeAccount() {
        adapter?.let {
            it.feedItemList = ArrayList()
            it.notifyDataSetChanged()
        }
        requestFeeds(false)
    }

    /**
     * Adapter callback for a card's action button. The routing itself happens in
     * onClickButtonCard.
     */
    override fun onButtonFeedClick(feed: Feed, action: Action) {
        val context = requireContext()
        onClickButtonCard(context, action, feed)
    }

    /**
     * Called back by the bottom-sheet sub-fragment. It toggles the sheet in the same way as
     * tapping its visible bar.
     */
    override fun onClickMenuBottomHide() {
        showOrHideCollapseBottomLayout()
    }

    /**
     * The binding must be inflated before prepareView and prepareViewPagerBottomSheet, because
     * both read views from it. prepareView also binds bottomSheetBehavior, which onViewCreated
     * relies on.
     */
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        super.onCreateView(inflater, container, savedInstanceState)
        setHasOptionsMenu(true)
        getExtras(savedInstanceState)
        binding = FragmentListFeedBinding.inflate(inflater, container, false)
        prepareView()
        prepareViewPagerBottomSheet()
        return binding.root
    }

    override fun onFeedClick(feed: Feed) {
        val context = requireContext()
        onClickCardFeed(context, feed)
    }

    /**
     * Mirrors onResume. Without these removals, local broadcasts and connectivity changes would
     * keep reaching a paused fragment. It also cancels a pending offline dialog and clears the
     * sign-up flag, so later resumes show the bottom menu normally.
     */
    override fun onPause() {
        super.onPause()
        unregisterBroadcastReceivers()
        networkConnectivityListener.unregisterNetworkCallback()
        mHideMenuBottomAfterSignUp = false
        offlineHandler.removeCallbacksAndMessages(null)
    }

    /**
     * Steps run in order: bottom-menu visibility is settled first, the receivers are registered,
     * the offline UI is synced to current connectivity, and then the first page is reloaded. The
     * reload happens on every resume, even while offline.
     */
    override fun onResume() {
        super.onResume()
        showOrHideBottomMenuOnResume()
        registerBroadcastReceivers()

        // Connectivity is read synchronously before the callback is registered, so the banner is
        // correct right away rather than only after the first network change.
        if (networkConnectivityListener.isActiveNetworkAvailable) {
            hideNoInternetConnection()
        } else {
            showOfflineDialog()
            showNoInternetConnection()
        }
        networkConnectivityListener.registerNetworkCallback()

        requestFeeds(false)
        animateBottomMenuAfterTreatment()
    }

    /**
     * This is a two-step flow. A resume while the sign-up hide flag is set only arms
     * mAnimateBottomMenuAfterTreatment. Because onPause clears the hide flag, the next resume
     * takes the first branch and expands the sheet 1000 ms later.
     */
    private fun animateBottomMenuAfterTreatment() {
        if (mAnimateBottomMenuAfterTreatment) {
            mAnimateBottomMenuAfterTreatment = false
            Handler(Looper.getMainLooper()).postDelayed({
                bottomSheetBehavior = BottomSheetBehavior.from(binding.fragmentListFeedLayoutBottom.bottomMenuContainer)
                bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED)
            }, 1000)
        } else if (mHideMenuBottomAfterSignUp) {
            mAnimateBottomMenuAfterTreatment = true
        }
    }

    /**
     * Slides the view between its resting place and three of its own heights above it, over 300
     * ms, after the given start delay. fillAfter keeps the final frame. Example: a 40 px tall view
     * that is appearing starts at -120 px and moves down to 0.
     */
    private fun animateViewAppersFromUp(view: View, appear: Boolean, offset: Int) {
        val animate = if (appear) {
            TranslateAnimation(0f, 0f, (-view.height * 3).toFloat(), 0f)
        } else {
            TranslateAnimation(0f, 0f, 0f, (-view.height * 3).toFloat())
        }
        animate.duration = 300
        animate.fillAfter = true
        animate.startOffset = offset.toLong()
        view.startAnimation(animate)
    }

    /**
     * Both view models are scoped to the hosting activity. This must run before setUpViewModel and
     * before onStart, which calls notificationIconViewModel.
     */
    private fun createViewModel() {
        notificationIconViewModel = ViewModelProvider(requireActivity())[NotificationIconViewModel::class.java]
        feedViewModel = ViewModelProvider(requireActivity())[FeedViewModel::class.java]
    }

    /**
     * Runs whenever a non-empty list is shown. It clears the persisted new-feed-event flag and
     * hides the activity's new-content indicator. The indicator lives in the activity layout, so
     * the lookup is guarded against a detached fragment.
     */
    private fun deleteFeedNewContent() {
        preferencesManager.saveNewFeedEventReceived(false)
        if (activity != null) {
            val menuFeedItem = requireActivity().findViewById<View>(R.id.feed_new_content_indicator)
            menuFeedItem?.visibility = View.GONE
        }
    }

    private fun expandOrCollapseBottomLayout() {
        showOrHideCollapseBottomLayout()
    }

    private fun expandOrCollapseBottomLayoutClickBlack() {
        showOrHideCollapseBottomLayout()
    }

    /**
     * Update UI components based on the state of the Feed
     */
    private fun feedStateChanged(state: FeedViewModel.FeedState) {
        when (state) {
            // The flag set here is what blocks both requestFeeds(true) from the scroll listener
            // and refreshFeeds from broadcasts until a terminal state arrives.
            FeedViewModel.FeedState.FEEDS_LOADING -> {
                showLoading()
                isLoadingData = true
            }
            FeedViewModel.FeedState.FEEDS_LOADED -> {
                hideLoadingIndicator()
                hideErrors()
                isLoadingData = false
            }
            // A failure only replaces the list with the error page when no cards are displayed
            // (see showLoadingFeedsError).
            FeedViewModel.FeedState.FEEDS_FAILED -> {
                hideLoadingIndicator()
                showLoadingFeedsError()
                isLoadingData = false
            }
            // The last page only stops the spinner. It leaves both the list and any error view as
            // they are.
            FeedViewModel.FeedState.FEEDS_LOADED_NO_MORE_PAGES -> {
                hideLoadingIndicator()
                isLoadingData = false
            }
            else -> {
            }
        }
    }

    /**
     * A saved bundle takes precedence over the arguments, so a recreated fragment uses the value
     * stored by onSaveInstanceState. That value may already be false if onPause ran before the
     * state was saved.
     */
    private fun getExtras(savedInstanceState: Bundle?) {
        if (savedInstanceState == null) {
            if (arguments != null) {
                mHideMenuBottomAfterSignUp = arguments!!.getBoolean(ARG_EXTRA_HIDE_MENU_BOTTOM)
            }
        } else {
            mHideMenuBottomAfterSignUp = savedInstanceState.getBoolean(ARG_EXTRA_HIDE_MENU_BOTTOM)
        }
    }

    /**
     * May return null. requestFeeds asserts that it is non-null.
     */
    private fun getUsernameActive(): String? {
        return preferencesManager.getActiveUsername()
    }

    private fun hideErrors() {
        binding.fragmentListFeedRecyclerView.visibility = View.VISIBLE
        binding.fragmentListFeedViewError.errorContainer.visibility = View.GONE
    }

    /**
     * The swipe layout is also disabled here. Pull-to-refresh is therefore only enabled while
     * showLoading has turned it on.
     */
    private fun hideLoadingIndicator() {
        if (binding.fragmentListFeedSwipeRefreshLayout.isRefreshing) {
            binding.fragmentListFeedSwipeRefreshLayout.isEnabled = false
            binding.fragmentListFeedSwipeRefreshLayout.isRefreshing = false
        }
    }

    private fun hideMenuBottom() {
        binding.fragmentListFeedLayoutBottom.bottomMenuContainer.visibility = View.GONE
    }

    /**
     * Cancels any pending delayed dialog, dismisses a dialog already shown and hides the banner. A
     * blank no-connection card inserted earlier stays in the list until a feed reload replaces the
     * list.
     */
    private fun hideNoInternetConnection() {
        offlineHandler.removeCallbacksAndMessages(null)
        offlineDialog?.dismiss()
        offlineDialog = null
        binding.offline.visibility = View.GONE
    }

    private fun isActive(): Boolean {
        return isAdded
    }

    private fun isAllDataLoaded(isAllLoaded: Boolean) {
        mIsAllDataLoaded = isAllLoaded
    }

    /**
     * Returns true only when the adapter already holds a non-empty list, its firstIdFeedVisible
     * has been set (is not -1), and the incoming first item's id is larger. Example: stored 120
     * with incoming first id 125 gives true; on the very first load the adapter is null, giving
     * false. It must be called before showFeeds raises firstIdFeedVisible.
     */
    private fun isNewContent(feedItemList: List<Feed?>?): Boolean {
        var isNewContent = false
        if (adapter != null) {
            if (adapter?.feedItemList != null) {
                if (adapter?.feedItemList?.size != 0) {
                    if (feedItemList != null && feedItemList.isNotEmpty()) {
                        if (adapter?.firstIdFeedVisible != -1L) {
                            if (adapter?.firstIdFeedVisible!! < feedItemList[0]?.id!!) {
                                isNewContent = true
                            }
                        }
                    }
                }
            }
        }
        return isNewContent
    }

    /* User actions on the Card. */
    private fun onClickButtonCard(context: Context, action: Action, feed: Feed) {
        if (action.isActionWeb()) {
            if (action.hasUri()) {
                openURL(context, Objects.requireNonNull<String>(action.uri))
            } else if (feed.hasContentUrl()) {
                openURL(context, Objects.requireNonNull<String>(feed.contentUrl))
            } else if (feed.hasVideoUrl()) {
                openVideoURL(context, Objects.requireNonNull<String>(feed.videoUrl))
            }
        } else if (action.isActionVideo()) {
            if (action.hasUri()) {
                openVideoURL(context, Objects.requireNonNull<String>(action.uri))
            } else if (feed.hasVideoUrl()) {
                openVideoURL(context, Objects.requireNonNull<String>(feed.videoUrl))
            }
        } else if (action.hasUri()) {
            registerClickInGoogleAnalytics(context, action.uri!!)
            if (action.isInternalActionConversation()) {
                openConversationActivity(feed)
            } else if (action.isInternalActionMessages()) {
                startActivityClearTop(context, Intent(context, MessagesActivity::class.java))
            } else if (action.isInternalActionTeam()) {
                startActivityClearTop(context, NewPeopleActivity.intent(context))
            } else if (action.isInternalActionTreatment()) {
                startActivityClearTop(context, TreatmentActivity.intent(context))
            } else if (action.isInternalActionTreatmentWizard()) {
                // The active account is asserted non-null here; its type is handed to the
                // treatment wizard.
                val user = AccountManager.getActiveAccount(context)!!
                startActivityClearTop(context, TreatmentWizardActivity.newActivityClickFeedSetTreatment(context, user.type, true))
            } else if (action.isInternalActionTreatmentWizardCreateDependent()) {
                val user = AccountManager.getActiveAccount(context)!!
                startActivityClearTop(context, TreatmentWizardActivity.newActivity(context, user.type, true))
            } else if (action.isInternalActionDemographics()) {
                // If there is no active account or its username is empty, nothing opens.
                val user = AccountManager.getActiveAccount(context)
                val username = user?.username
                if (!username.isNullOrEmpty()) {
                    startActivityClearTop(context, EditAccountNewActivity.intent(context, username))
                }
            } else if (action.isInternalActionRateApp()) {
                InternalActionUtils.startPlayStoreIntent(context)
            } else if (action.isInternalActionShareApp()) {
                InternalActionUtils.startShareApplicationDialog(context)
            } else if (action.isInternalActionReports()) {
                sendPdfReport(context)
            } else if (action.isInternalActionFeedback()) {
                InternalActionUtils.startSendFeedbackIntent(context)
            } else if (action.isInternalActionFactor()) {
                val intent = InventoryNewActivity.newIntent(context)!!
                startActivityClearTop(context, intent)
            } else if (action.isInternalActionNothingToReport) {
                // The endpoint result comes back through the nothingToReport observer and
                // onNothingToReportResult.
                feedViewModel.callNothingToReportEndpoint(feed.userName)
            } else if (action.isInternalActionSurvey()) {
                // If the action carries a survey id, that survey's details open; otherwise the
                // survey list opens.
                val idActionSurvey = action.idActionSurvey
                if (idActionSurvey != null) {
                    InternalActionUtils.startSurveyDetailsIntent(context, idActionSurvey)
                } else {
                    InternalActionUtils.startSurveyListIntent(context)
                }
            } else if (action.isInternalActionResources()) {
                InternalActionUtils.startResourcesSectionIntent(context, Uri.parse(action.uri))
            } else if (action.isInternalActionContactProfile()) {
                val username = action.contactUsername
                if (!username.isNullOrEmpty()) {
                    val intent = ProfileActivity.createProfileIntent(context, username)
                    startActivityClearTop(context, intent)
                }
            } else if (feed.isFeedVideo()) {
                openVideoURL(context, Objects.requireNonNull(action.uri))
            } else if (action.isInternalActionReturningUser()) {
                val intent = RecapLastWeeksActivity.intent(context)
                // The username and last-date query parameters are copied as-is. A parameter
                // missing from the uri is passed as a null extra.
                intent.putExtra("username", Uri.parse(action.uri).getQueryParameter("username"))
                intent.putExtra("last-date", Uri.parse(action.uri).getQueryParameter("last-date"))
                startActivityClearTop(context, intent)
            } else if (action.isInternalActionSurveyPA()) {
                startActivityClearTop(context, PhysicalActivity.intent(context, Uri.parse(action.uri).getQueryParameter("username"), Uri.parse(action.uri).getQueryParameter("date"), true))
            } else if (action.isInternalActionOpenInfusionForm()) {
                val uri = Uri.parse(action.uri)
                val username = uri.getQueryParameter("username")
                val medication = uri.getQueryParameter("medication")
                val treatmentId = uri.getQueryParameter("treatmentId")
                var intent: Intent
                if (treatmentId != null) {
                    intent = try {
                        val id = Integer.parseInt(treatmentId)
                        EditInfusionActivity.intent(context, id)
                    } catch (e: NumberFormatException) {
                        EditInfusionActivity.intent(context)
                    }
                } else {
                    intent = if (medication.isNullOrEmpty() || username.isNullOrEmpty()) {
                        EditInfusionActivity.intent(context)
                    } else {
                        EditInfusionActivity.intent(context, username, medication)
                    }
                }
                startActivityClearTop(context, intent)
            } else if (action.isInternalActionOpenBleedForm()) {
                val uri = Uri.parse(action.uri)
                val username = uri.getQueryParameter("username")
                val intent = if (username == null) EditBleedActivity.intent(context) else EditBleedActivity.intentForUser(context, username)
                startActivityClearTop(context, intent)
            } else if (action.isInternalActionOpenNoteForm()) {
                val uri = Uri.parse(action.uri)
                val username = uri.getQueryParameter("username")
                val intent = if (username == null) {
                    EditNotesActivity.intent(context)
                } else {
                    EditNotesActivity.intentForUser(context, username)
                }
                startActivityClearTop(context, intent)
            } else if (action.isInternalActionOpenSkippedForm()) {
                val uri = Uri.parse(action.uri)
                val username = uri.getQueryParameter("username")
                val intent = if (username == null) {
                    EditSkippedActivity.intent(context)
                } else {
                    EditSkippedActivity.intentForUser(context, username)
                }
                startActivityClearTop(context, intent)
            } else if (action.isInternalActionTrustCenter()) {
                val intent = TrustCenterActivity.intent(context, false)
                startActivityClearTop(context, intent)
            } else {
                showUnsupportedAction()
            }
        }
    }

    /**
     * Cards with an empty type are ignored. The origin is tested in the order user, external, then
     * server-generated, and a card matching none of these does nothing.
     */
    private fun onClickCardFeed(context: Context, feed: Feed) {
        if (TextUtils.isEmpty(feed.type)) return
        if (feed.isUserGenerated) {
            onClickFeedUserGenerated(context, feed)
        } else if (feed.isExternalGenerated) {
            onClickExternalGenerated(context, feed)
        } else if (feed.isMivonexGenerated) {
            onClickServerGenerated(context, feed)
        }
    }

    /**
     * External cards have no in-app destination and go straight to the URL handling.
     */
    private fun onClickExternalGenerated(context: Context, feed: Feed) {
        openContentUrlOrVideoUrl(context, feed)
    }

    /**
     * When a user clicks on the Feed, the app checks if the Feed is for Infusion, Bleed, Notes
     * or a skipped day. If so, the context takes you to the matching edit form.
     * Otherwise nothing happens.
     *
     * @param context
     * @param feed
     */
    private fun onClickFeedUserGenerated(context: Context, feed: Feed) {
        // This when and the one below must stay aligned type by type. A followed bleed reuses the
        // bleed form. Physical activity and unknown types get no intent, so nothing starts.
        val intent = when {
            feed.isFeedInfusion() -> Intent(context, EditInfusionActivity::class.java)
            feed.isFeedITTInfusion() -> Intent(context, EditITTActivity::class.java)
            feed.isFeedBleed() -> Intent(context, EditBleedActivity::class.java)
            feed.isFeedNote() -> Intent(context, EditNotesActivity::class.java)
            feed.isFeedSkippedDay() -> Intent(context, EditSkippedActivity::class.java)
            feed.isFeedFollowedBleed() -> Intent(context, EditBleedActivity::class.java)
            feed.isFeedPhysicalActivity() -> null
            else -> null
        }
        // The record to edit is loaded from the feed. When a loader returns null, the form still
        // opens, just without the "extra_parcelable_param" extra.
        var iHealthDisplayable: IHealthDisplayable? = when {
            feed.isFeedInfusion() -> Feed.getInfusionToEdit(feed, context)
            feed.isFeedITTInfusion() -> Feed.getInfusionToEdit(feed, context)
            feed.isFeedBleed() -> Feed.getBleedToEdit(feed, context)
            feed.isFeedNote() -> Feed.getNoteToEdit(feed, context)
            feed.isFeedSkippedDay() -> Feed.getSkippedDayToEdit(feed, context)
            feed.isFeedFollowedBleed() -> Feed.getBleedToEdit(feed, context)
            feed.isFeedPhysicalActivity() -> null
            else -> null
        }
        if (intent != null) {
            iHealthDisplayable?.let {
                intent.putExtra("extra_parcelable_param", it)
            }
            // Unlike most other routes, this starts the form without FLAG_ACTIVITY_CLEAR_TOP.
            context.startActivity(intent)
        }
    }

    /**
     * Bar bleed charts open HistorialActivity with 0, and infusion or adherence charts open it
     * with 1. Any other chart opens it with 1 plus the medication name resolved from the chart.
     * When no medication resolves, or the card is not a chart, the card falls back to its content
     * or video URL.
     */
    private fun onClickServerGenerated(context: Context, feed: Feed) {

        if (feed.isChart()) {
            if (feed.isFeedBarChart && feed.isBleedChart()) {
                val intent = HistorialActivity.newIntent(context, 0)
                startActivityClearTop(context, intent)
                return
            } else if (feed.isInfusionChart() || feed.isAdherenceChart()) {
                val intent = HistorialActivity.newIntent(context, 1)
                startActivityClearTop(context, intent)
                return
            }
            val medicationName = feed.medicationChartName()
            val medication = if (TextUtils.isEmpty(medicationName)) null else MedicationUtils.getMedicationByName(context, medicationName)
            val medicationNameChart = medication?.name
            if (!TextUtils.isEmpty(medicationNameChart)) {
                val intent = HistorialActivity.newIntent(context, 1, medicationNameChart)
                startActivityClearTop(context, intent)
                return
            }
        }
        openContentUrlOrVideoUrl(context, feed)
    }

    /**
     * Receives the reply to loadInterlocutorFromDB started by openConversationActivity. A failure
     * or an empty value opens nothing. On success, the string serves both as the User constructor
     * argument and as the full name.
     */
    private fun onInterlocutorLoaded(result: Result<Any?>) {
        val interlocutor = if (result.isFailure) null else result.getOrNull() as String?
        if (result.isSuccess && !interlocutor.isNullOrEmpty()) {
            val recipient = User(interlocutor)
            recipient.fullName = interlocutor
            val context = requireContext()
            startActivity(ConversationActivity.createConversationIntent(context, recipient))
        }
    }

    /**
     * On success it sends the local "newrecords" broadcast. While this fragment is resumed, its
     * own receiver picks that up and reloads the feed.
     */
    private fun onNothingToReportResult(result: Result<Any>) {
        if (result.isSuccess) {
            val context = requireContext()
            AccountUtils.sendLocalBroadcast(context, "com.mivonex.broadcast.newrecords", "nothing")
        }
    }

    /**
     * Check the Feed URLs to see which URL to open; if there is none, nothing is opened.
     *
     * @param context
     * @param feed
     */
    private fun openContentUrlOrVideoUrl(context: Context, feed: Feed) {
        if (feed.isFeedVideo() && !TextUtils.isEmpty(feed.videoUrl)) {
            feed.videoUrl?.let { openVideoURL(context, it) }
        } else if (!TextUtils.isEmpty(feed.contentUrl)) {
            feed.contentUrl?.let { openURL(context, it) }
        } else if (!TextUtils.isEmpty(feed.videoUrl)) {
            feed.videoUrl?.let { openVideoURL(context, it) }
        }
    }

    /**
     * The conversation opens asynchronously once the interlocutor lookup answers. Without a button
     * or contact username, nothing happens.
     */
    private fun openConversationActivity(feed: Feed) {
        val button = feed.getButton()
        val contactUsername = button?.contactUsername
        if (contactUsername != null) {
            feedViewModel.loadInterlocutorFromDB(contactUsername)
        }
    }

    /**
     * The click is logged before the attempt, even if it then fails. When no app can handle
     * ACTION_VIEW, the ActivityNotFoundException is only printed and the user sees nothing.
     */
    private fun openURL(context: Context, url: String) {
        registerClickInGoogleAnalytics(context, url)
        try {
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
            context.startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            e.printStackTrace()
        }
    }

    /**
     * Opens the in-app player, passing the URL under the "videoUrl" extra.
     */
    private fun openVideoURL(context: Context, url: String) {
        val intent = Intent(context, VideoPlayerActivity::class.java)
        registerClickInGoogleAnalytics(context, url)
        intent.putExtra("videoUrl", url)
        context.startActivity(intent)
    }

    private fun preparePaginationRecyclerView() {
        binding.fragmentListFeedRecyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // lastItem is -1 for an empty list. The "lastItem > 0" test keeps a single-item
                // list from triggering the item-reached condition.
                val firstVisibleItem = mLayoutManager.findFirstVisibleItemPosition()
                val lastItem = mLayoutManager.itemCount - 1
                // Any vertical movement refreshes the floating date label with the first visible
                // card's date.
                if (dy != 0) {
                    // POSITION CHANGED.
                    showDateFirstVisibleItem(firstVisibleItem)
                }
                // More data is requested on an upward scroll (dy < 0) or when the first visible
                // item is the last index, and only while not everything has been loaded.
                if ((dy < 0 || firstVisibleItem == lastItem && lastItem > 0) && !mIsAllDataLoaded) {
                    visibleItemCount = mLayoutManager.childCount
                    totalItemCount = mLayoutManager.itemCount
                    pastVisiblesItems = mLayoutManager.findFirstCompletelyVisibleItemPosition()
                    // Example: with 6 attached children, first fully visible position 14 and 20
                    // items, 6 + 14 >= 20, so the next page is requested unless a load is already
                    // running.
                    val isEndReached = visibleItemCount + pastVisiblesItems >= totalItemCount
                    if (isEndReached && !isLoadingData) {
                        requestFeeds(true)
                    }
                }
                showOrHideBottomSheetOnScroll(dy)
            }

            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                // Once scrolling stops, the date label slides out with a 1000 ms start delay and
                // is marked GONE so the next scroll shows it again.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && binding.fragmentListFeedTextViewDate.visibility == View.VISIBLE) {
                    animateViewAppersFromUp(binding.fragmentListFeedTextViewDate, false, 1000)
                    binding.fragmentListFeedTextViewDate.visibility = View.GONE
                }
            }
        })
    }

    /* Configures the layout manager, the pagination and the swipe-to-delete of the feed list. */
    private fun prepareRecyclerView() {
        // The third argument is reverseLayout, so adapter position 0 is laid out at the bottom and
        // the list grows upward. smoothScrollToPosition(0) in showFeeds therefore scrolls toward
        // the bottom.
        mLayoutManager = LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, true)
        binding.fragmentListFeedRecyclerView.layoutManager = mLayoutManager
        binding.fragmentListFeedRecyclerView.setHasFixedSize(true)
        binding.fragmentListFeedRecyclerView.setItemViewCacheSize(20)
        binding.fragmentListFeedRecyclerView.isDrawingCacheEnabled = true
        binding.fragmentListFeedRecyclerView.drawingCacheQuality = View.DRAWING_CACHE_QUALITY_LOW
        preparePaginationRecyclerView()
        prepateSwipeDeleteDetection()
    }

    /**
     * Prepares all views displayed in the class
     */
    private fun prepareView() {
        // The list must be set up first. The retry button reloads the first page, and the behavior
        // is bound before setListenerOnStateChangeBottomSheet attaches to it.
        prepareRecyclerView()

        binding.fragmentListFeedViewError.viewErrorButtonSincro.setOnClickListener { requestFeeds(false) }
        bottomSheetBehavior = BottomSheetBehavior.from(binding.fragmentListFeedLayoutBottom.bottomMenuContainer)
        setListenerOnStateChangeBottomSheet()
    }

    /**
     * The local adapter here is the bottom-sheet pager adapter, not the feed adapter. It receives
     * this fragment as its ListFeedSubFragment.OnClickMenuBottom listener and uses the activity's
     * fragment manager, and the page indicator is tied to that pager.
     */
    private fun prepareViewPagerBottomSheet() {
        val context = requireContext()
        val fragmentManager = requireActivity().supportFragmentManager
        val adapter = ViewPagerBottomSheetAdapter(context, fragmentManager, this)
        binding.fragmentListFeedLayoutBottom.viewBottomLogActivityViewPager.adapter = adapter
        binding.fragmentListFeedLayoutBottom.viewBottomLogActivityViewPagerIndicator.setupWithViewPager(binding.fragmentListFeedLayoutBottom.viewBottomLogActivityViewPager)
    }

    /**
     * Swiping a Feed to the left removes it from the list.
     */
    private fun prepateSwipeDeleteDetection() {
        // Drag flags are 0 and the only swipe direction is LEFT, so cards cannot be reordered,
        // which onMove also refuses.
        val itemTouchHelperCallback: ItemTouchHelper.SimpleCallback = object : ItemTouchHelper.SimpleCallback(0, ItemTouchHelper.LEFT) {
            override fun onMove(
                recyclerView: RecyclerView,
                viewHolder: RecyclerView.ViewHolder,
                target: RecyclerView.ViewHolder,
            ): Boolean {
                return false
            }

            override fun onSwiped(viewHolder: RecyclerView.ViewHolder, i: Int) {
                // The position can be NO_POSITION (-1) for a holder being recycled.
                // removeFeedFromRecyclerView ignores negative values.
                val adapterPosition = viewHolder.adapterPosition
                if (i == ItemTouchHelper.LEFT) {
                    removeFeedFromRecyclerView(adapterPosition)
                }
            }
        }
        val itemTouchHelper = ItemTouchHelper(itemTouchHelperCallback)
        itemTouchHelper.attachToRecyclerView(binding.fragmentListFeedRecyclerView)
    }

    /**
     * Uses the in-process LocalBroadcastManager. Both actions end in refreshFeeds, but new-content
     * broadcasts only do so for the "feed" type.
     */
    private fun registerBroadcastReceivers() {
        val filter = IntentFilter()
        filter.addAction("com.mivonex.broadcast.notification.newcontent")
        filter.addAction("com.mivonex.broadcast.newrecords")
        LocalBroadcastManager.getInstance(requireContext()).registerReceiver(mBroadcastReceived, filter)
    }

    /**
     * Logs an "open_Post" event with the opened URL.
     */
    private fun registerClickInGoogleAnalytics(context: Context, url: String) {
        if (context is AppCompatActivity) {
            GoogleAnalyticsUtils.registerActionInGoogleAnalytics(context, "Activity", "Activity", "open_Post", url)
        } else GoogleAnalyticsUtils.registerActionInGoogleAnalytics(context, "Activity", "Activity", "open_Post", url)
    }

    /**
     * Logs a "delete_Post" event, passing the card's type as the URL argument, and only when the
     * host activity is an AppCompatActivity.
     */
    private fun registerInGoogleAnalyticsPostDeleted(postId: Long, actionUrl: String?) {
        if (activity is AppCompatActivity) {
            val activity = activity as AppCompatActivity
            GoogleAnalyticsUtils.registerActionInGoogleAnalytics(activity, "Activity", "Activity", "delete_Post", actionUrl)
        }
    }

    /**
     * The card and its position are stored for undo before anything is removed. The view model is
     * told about the deletion, then the card is removed locally. Example: removing position 3 from
     * 10 cards leaves 9, and notifyItemRangeChanged(3, 9) rebinds from position 3 on.
     */
    private fun removeFeedFromRecyclerView(adapterPosition: Int) {
        if (adapterPosition >= 0) {
            val adapter = adapter!!
            val feed = adapter.feedItemList[adapterPosition]
            mRecentlyDeletedItem = feed
            mRecentlyDeletedItemPosition = adapterPosition
            feedViewModel.onClickButtonDeleted(feed)
            registerInGoogleAnalyticsPostDeleted(feed.id, feed.type)
            adapter.feedItemList?.removeAt(adapterPosition)
            adapter.notifyItemRemoved(adapterPosition)
            adapter.notifyItemRangeChanged(adapterPosition, adapter.feedItemList?.size!!)
            val textMessage = getString(R.string.feed_deleted_message)
            showToastUndo(textMessage)
        }
    }

    /**
     * The spinner is shown before the view model reports FEEDS_LOADING. loadMore true asks for the
     * next page and false asks for the first. The active username must be set, or the assertion
     * throws.
     */
    private fun requestFeeds(loadMore: Boolean) {
        setLoadingIndicator()
        val usernameActive = getUsernameActive()
        feedViewModel.getFeedPosts(loadMore, usernameActive!!)
    }

    private fun setDateFirstVisibleItem(textViewDate: TextView, feed: Feed) {
        // createdAt is in seconds and is multiplied by 1000 into milliseconds. Example: 60 becomes
        // 60000 ms. The call asserts that createdAt is non-null.
        val dateFeed = MHDateUtils.getDateWithMonthString(feed.createdAt!!.toLong() * 1000)
        textViewDate.text = dateFeed
    }

    private fun setListenerOnStateChangeBottomSheet() {
        // This setter replaces any callbacks already on the behavior, so it has to run before
        // onViewCreated adds its own. The overlay's alpha follows the slide offset between
        // collapsed and expanded. Example: halfway open gives an alpha of 0.5.
        bottomSheetBehavior.setBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
            override fun onSlide(view: View, v: Float) {
                if (v > 0) {
                    binding.fragmentListFeedViewBlackToHideBottomSheet.visibility = View.VISIBLE
                    binding.fragmentListFeedViewBlackToHideBottomSheet.alpha = v
                }
            }

            override fun onStateChanged(v: View, i: Int) {
                when (i) {
                    BottomSheetBehavior.STATE_EXPANDED -> binding.fragmentListFeedViewBlackToHideBottomSheet.visibility = View.VISIBLE
                    BottomSheetBehavior.STATE_COLLAPSED -> binding.fragmentListFeedViewBlackToHideBottomSheet.visibility = View.GONE
                }
            }
        })
    }

    private fun setLoadingIndicator() {
        showLoading()
    }

    /**
     * Every observer is bound to viewLifecycleOwner, so it stops when the view is destroyed and is
     * attached again for a new view.
     */
    private fun setUpViewModel() {
        notificationIconViewModel.notificationsAvailable.observe(viewLifecycleOwner) { untrackedNotifications ->
            updateNotificationIcon(untrackedNotifications)
        }
        feedViewModel.feedState.observe(viewLifecycleOwner) { state -> feedStateChanged(state) }
        feedViewModel.feedPosts.observe(viewLifecycleOwner) { feeds -> showFeeds(feeds) }
        feedViewModel.nothingToReport.observe(viewLifecycleOwner) { eventResult ->
            onNothingToReportResult(eventResult)
        }
        feedViewModel.loadInterlocutor.observe(viewLifecycleOwner) { userResult ->
            onInterlocutorLoaded(userResult)
        }
    }

    private fun setupMenu() {
        // Bound to viewLifecycleOwner at STARTED, so the menu entries exist only while the view is
        // started. onPrepareMenu re-applies the last known notification status each time the menu
        // is prepared.
        requireActivity().addMenuProvider(object : MenuProvider {
            override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
                menuInflater.inflate(R.menu.feed_menu, menu)
                notificationIcon = menu.findItem(R.id.action_notifications)
            }

            override fun onMenuItemSelected(menuItem: MenuItem): Boolean {
                // Any selected item is reported with the name of the last notification state,
                // which is cast to Enum, and is always marked as handled.
                val name = (notificationIconViewModel.lastState as Enum<*>).name
                Analytics.events.notificationsSectionSelected(name)
                return true
            }

            override fun onPrepareMenu(menu: Menu) {
                updateNotificationIcon(notificationIconViewModel.lastState)
            }
        }, viewLifecycleOwner, Lifecycle.State.STARTED)
    }

    /**
     * A position of -1 (nothing visible) is skipped. When hidden, the label slides in before its
     * text is set from the card at that position.
     */
    private fun showDateFirstVisibleItem(firstVisibleItem: Int) {
        if (firstVisibleItem >= 0) {
            if (binding.fragmentListFeedTextViewDate.visibility == View.GONE) {
                binding.fragmentListFeedTextViewDate.visibility = View.VISIBLE
                animateViewAppersFromUp(binding.fragmentListFeedTextViewDate, true, 0)
            }
            setDateFirstVisibleItem(binding.fragmentListFeedTextViewDate, adapter!!.feedItemList[firstVisibleItem]!!)
        }
    }

    /**
     * The list is hidden while the error container is shown, and the error title is set to the
     * given string.
     */
    private fun showErrorTitle(title: String?) {
        binding.fragmentListFeedViewError.errorContainer.visibility = View.VISIBLE
        binding.fragmentListFeedRecyclerView.visibility = View.GONE
        val errorTextView = binding.fragmentListFeedViewError.errorContainer.findViewById<View>(R.id.view_error_title) as TextView?
        errorTextView!!.text = title
    }

    /**
     * When returning the list of events, two scenarios are considered, the first is to
     * define if the publications are new or not, to do this we pass a Boolean ("isNewData") that
     * indicates if the data is new or not. The second scenario is to see if there are
     * publications left to display, if no more items are found, an error page will be displayed.
     *
     * @param feedItemList An array of events to display.
     */
    private fun showFeeds(feedItemList: List<Feed>) {
        // An empty result replaces the list with the no-feeds page and its retry button.
        if (feedItemList.isEmpty()) {
            showNoFeeds()
        } else {
            deleteFeedNewContent()
            val isNewData = isNewContent(feedItemList)
            adapter?.let {
                // firstIdFeedVisible only ever increases. Example: stored 120 with incoming first
                // id 118 leaves it at 120 and causes no scroll.
                if (it.firstIdFeedVisible < feedItemList[0].id)
                    it.firstIdFeedVisible = feedItemList[0].id
            }
            refreshRecyclerView(feedItemList)
            if (isNewData) binding.fragmentListFeedRecyclerView.smoothScrollToPosition(0)
        }
    }

    /**
     * Only acts when not already refreshing. It enables the swipe layout, which
     * hideLoadingIndicator disables again.
     */
    private fun showLoading() {
        if (!binding.fragmentListFeedSwipeRefreshLayout.isRefreshing) {
            binding.fragmentListFeedSwipeRefreshLayout.isEnabled = true
            binding.fragmentListFeedSwipeRefreshLayout.isRefreshing = true
        }
    }

    private fun showLoadingFeedsError() {
        // With cards already on screen, a failed load leaves them visible and shows no error page.
        if (adapter != null) {
            if (adapter?.feedItemList?.size == 0) {
                val generalLoadingFeedError = getString(R.string.error_load_feed)
                showErrorTitle(generalLoadingFeedError)
            }
        } else {
            val generalLoadingFeedError = getString(R.string.error_load_feed)
            showErrorTitle(generalLoadingFeedError)
        }
        isLoadingData = false
    }

    /**
     * Shows the hidden bottom menu after a short delay, unless it has to stay hidden after sign up.
     */
    private fun showMenuBottomWithDelay() {
        // Only when the sign-up hide flag is clear and the sheet is currently hidden. After 600 ms
        // the dy of 0 takes the collapse branch of showOrHideBottomSheetOnScroll, which brings the
        // bar into view.
        if (bottomSheetBehavior != null
            && !mHideMenuBottomAfterSignUp
            && bottomSheetBehavior.state == BottomSheetBehavior.STATE_HIDDEN
        ) {
            Handler(Looper.getMainLooper()).postDelayed(
                { showOrHideBottomSheetOnScroll(0) },
                600
            )
        }
    }

    private fun showNoFeeds() {
        val generalLoadingFeedError = getString(R.string.error_no_feed)
        showErrorTitle(generalLoadingFeedError)
        binding.fragmentListFeedViewError.errorContainer.findViewById<View>(R.id.view_error_button_sincro).visibility = View.VISIBLE
        isLoadingData = false
    }

    private fun showNoInternetConnection() {
        binding.offline.visibility = View.VISIBLE
        // Tapping the banner opens a fresh OfflineDialog on each tap.
        binding.offline.setOnClickListener {
            val dialog: BaseDialog = OfflineDialog(preferencesManager)
            dialog.show(requireActivity())
        }

        // With no adapter or an empty list, the no-feeds page is shown. Otherwise a blank
        // no-connection card is inserted at position 0 in place, unless the first card's id is 0L,
        // and the list is scrolled to it.
        adapter?.let {
            if (it.feedItemList == null || it.feedItemList.size == 0) {
                showNoFeeds()
            } else {
                val feedItemList = it.feedItemList
                if (feedItemList.isNotEmpty() && feedItemList[0]!!.id != 0L) {
                    feedItemList.add(0, Feed.createBlankNoConnection())
                    it.feedItemList = feedItemList
                    it.notifyItemInserted(0)
                    binding.fragmentListFeedRecyclerView.scrollToPosition(0)
                }
            }
        } ?: showNoFeeds()

        isLoadingData = false
    }

    private fun showOfflineDialog() {
        // The preference can turn this off. The dialog is posted on offlineHandler after 5
        // seconds, so hideNoInternetConnection and onPause can cancel it. When it fires, it first
        // rechecks that the fragment is still added and visible.
        if (!preferencesManager.shouldShowOfflineDialog()) return
        offlineHandler.postDelayed({
            if (!isAdded || !isVisible) return@postDelayed
            offlineDialog = OfflineDialog(preferencesManager)
            offlineDialog?.show(requireActivity())
        }, 5_000L)
    }

    private fun showOrHideBottomMenuOnResume() {
        val context = requireContext()
        // Familiar account types never see the bottom menu. For the others, the container is made
        // visible and the sheet is collapsed into view after a delay if it is hidden.
        mIsFamiliarActiveAccount = AccountUtils.isAccountTypeFamiliar(AccountManager.getActiveAccount(context))
        if (mIsFamiliarActiveAccount) hideMenuBottom()
        else {
            binding.fragmentListFeedLayoutBottom.bottomMenuContainer.visibility = View.VISIBLE
            showMenuBottomWithDelay()
        }
    }

    private fun showOrHideBottomSheetOnScroll(dy: Int) {
        // An upward scroll (dy < 0) hides the sheet. Downward or zero movement collapses it into
        // view unless the sign-up hide flag is set. Example: dy -15 hides it; the 0 from
        // showMenuBottomWithDelay collapses it.
        if (dy < 0 && bottomSheetBehavior.state != BottomSheetBehavior.STATE_HIDDEN) bottomSheetBehavior.setState(
            BottomSheetBehavior.STATE_HIDDEN) else if (!mHideMenuBottomAfterSignUp && dy >= 0 && bottomSheetBehavior.state != BottomSheetBehavior.STATE_COLLAPSED) bottomSheetBehavior.setState(
            BottomSheetBehavior.STATE_COLLAPSED)
    }

    private fun showOrHideCollapseBottomLayout() {
        // Collapsed expands and resets the pager to its first page, expanded collapses, and any
        // other state (hidden, dragging, settling) expands.
        when (bottomSheetBehavior.state) {
            BottomSheetBehavior.STATE_COLLAPSED -> {
                bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED)
                binding.fragmentListFeedLayoutBottom.viewBottomLogActivityViewPager.currentItem = 0
            }
            BottomSheetBehavior.STATE_EXPANDED -> bottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED)
            else -> bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED)
        }
    }

    /**
     * This creates a Toast to undo the eliminated Feed. If the user touches the undo button then
     * the publication will be added again in the same place.
     */
    private fun showToastUndo(message: String) {
        // Only the latest deletion can be undone, because a later swipe overwrites the stored card
        // and position. Undo reinserts the card at its old index and reports the card read back
        // from that index to the view model.
        val toastStyle = ToastUtils.Style.UNDO
        val textAction = getString(R.string.button_undo).uppercase(Locale.getDefault())
        val snackBar = ToastUtils.showSnackbar(requireActivity(), message, toastStyle, textAction) { v: View? ->
            val adapter = adapter!!
            val feedItemList = adapter.feedItemList
            feedItemList.add(mRecentlyDeletedItemPosition, mRecentlyDeletedItem)
            adapter.notifyItemInserted(mRecentlyDeletedItemPosition)
            feedViewModel.onUndoDeletedFeed(adapter.feedItemList[mRecentlyDeletedItemPosition])
        }
        snackBar.addCallback(object : Snackbar.Callback() {
            override fun onDismissed(snackbar: Snackbar, event: Int) {}
            override fun onShown(snackbar: Snackbar) {}
        })
    }

    /**
     * Shows a dialog for an unsupported action whose button opens the app in the Play Store.
     */
    private fun showUnsupportedAction() {
        val builder = AlertDialog.Builder(requireContext())
        val alertDialog = builder.setMessage(R.string.update_message)
                .setTitle(R.string.generic_update)
                .setCancelable(true)
                .setPositiveButton(R.string.generic_ok) { dialog, whichButton ->
                    InternalActionUtils.startPlayStoreIntent(requireContext())
                    dialog.dismiss()
                }
        alertDialog.create().show()
    }

    private fun startActivityClearTop(context: Context, intent: Intent) {
        // Assigning flags replaces any flags the intent factories set, leaving only CLEAR_TOP. If
        // the target activity is already in the task, the activities above it are finished.
        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
        context.startActivity(intent)
    }

    /**
     * Schedules the synchronization work.
     */
    private fun startSynchronization() {
        synchronizationWorkManager.scheduleWork("SynchronizationWorker")
    }

    private fun startSynchronizationIfNeeded() {
        if (context == null) return
        // don't run the synchronization if it has been run recently. This is handy to avoid running
        // the synchronization in consecutive events (i.e: loading data, coming back to the feeds page)
        val lastSyncTime = preferencesManager.getLastSynchronizationTime(0)
        val millisecondsSinceLastSync = DateTime.now().millis - lastSyncTime
        if (millisecondsSinceLastSync < 5 * 60 * 1000) return
        startSynchronization()
    }

    private fun startSynchronizationIfNeededInBackground() {
        // Runs the preference read and scheduling on a new single-thread executor created for each
        // call, keeping them off the main thread.
        Executors.newSingleThreadExecutor().execute { startSynchronizationIfNeeded() }
    }

    private fun unregisterBroadcastReceivers() {
        // Skipped when the fragment has no context.
        if (context == null) return
        LocalBroadcastManager.getInstance(requireContext()).unregisterReceiver(mBroadcastReceived)
    }

    /**
     * A new-content broadcast reloads the feed only when its type extra equals "feed". A
     * new-records broadcast always reloads.
     */
    private val mBroadcastReceived: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            when (intent.action) {
                "com.mivonex.broadcast.notification.newcontent" -> {
                    val type = intent.getStringExtra(Constants.EXTRA_TYPE)
                    if ("feed" == type) refreshFeeds()
                }
                "com.mivonex.broadcast.newrecords" -> refreshFeeds()
            }
        }
    }

    fun refreshFeeds() {
        // Ignored while a load is running. The first page is only requested while the fragment is
        // added and not detaching or being removed.
        if (isLoadingData) return
        if (isAdded && !isDetached && !isRemoving) requestFeeds(false)
    }

    /**
     * The first list creates the adapter; later lists replace its contents and rebind everything.
     * Both paths copy with toMutableList, so deletes, undo and the offline card mutate the
     * adapter's own copy and not the caller's list.
     */
    fun refreshRecyclerView(feedsList: List<Feed>) {
        if (adapter == null) {
            adapter = FeedRecyclerViewAdapter(feedsList.toMutableList(), this)
            binding.fragmentListFeedRecyclerView.adapter = adapter
        } else {
            adapter!!.feedItemList = feedsList.toMutableList()
            adapter!!.notifyDataSetChanged()
        }
    }

    fun saveFeedsOnRepositoryAndReload(feedList: List<Feed>) {
        // Hands the list to the view model, which saves it and reloads. The new list reaches the
        // screen through the feedPosts observer.
        feedViewModel.saveFeedPostsAndReload(feedList)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // getExtras reads this value back when the fragment is recreated.
        outState.putBoolean(ARG_EXTRA_HIDE_MENU_BOTTOM, mHideMenuBottomAfterSignUp)
        super.onSaveInstanceState(outState)
    }

    override fun onStart() {
        super.onStart()
        // Asks for the notification status on every start. The answer arrives through the
        // notificationsAvailable observer.
        notificationIconViewModel.isNewNotificationsAvailable()
    }

    fun sendPdfReport(context: Context) {
        // Only a BaseNavigationActivity host can send the report; any other context does nothing.
        if (context is BaseNavigationActivity) {
            context.sendPDFReport()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Created here because it needs a context and is used by onResume and onPause, both of
        // which run after onViewCreated.
        networkConnectivityListener = NetworkConnectivityListener(
            requireContext(), object : NetworkConnectivityListener.ConnectivityListener {
                override fun onConnectivityChanged(connected: Boolean) {
                    this@ListFeedFragment.onNetworkStateChanged(connected)
                }
            }
        )
        // clicking on the bottom bar expands or collapses the menu
        binding.fragmentListFeedLayoutBottom.activityViewBottomContainer.viewBottomLayoutVisibleMainLayout.setOnClickListener {
            expandOrCollapseBottomLayout()
        }
        binding.fragmentListFeedViewBlackToHideBottomSheet.setOnClickListener {
            expandOrCollapseBottomLayoutClickBlack()
        }
        // While the sheet is dragging, settling or expanded, the collapsed bar's content is hidden
        // and the handle icon is shown; every other state reverses this.
        bottomSheetBehavior.addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
            override fun onStateChanged(view: View, newState: Int) {
                when (newState) {
                    BottomSheetBehavior.STATE_DRAGGING, BottomSheetBehavior.STATE_SETTLING, BottomSheetBehavior.STATE_EXPANDED -> {
                        binding.fragmentListFeedLayoutBottom.activityViewBottomContainer.container.visibility = View.INVISIBLE
                        binding.fragmentListFeedLayoutBottom.activityViewBottomContainer.handleIconBottomSheet.visibility = View.VISIBLE
                    }
                    else -> {
                        binding.fragmentListFeedLayoutBottom.activityViewBottomContainer.container.visibility = View.VISIBLE
                        binding.fragmentListFeedLayoutBottom.activityViewBottomContainer.handleIconBottomSheet.visibility = View.INVISIBLE
                    }
                }
            }

            override fun onSlide(v: View, v1: Float) {}
        })
        // The view models must exist before the observers and the menu provider read them.
        createViewModel()
        setUpViewModel()
        setupMenu()
    }

    fun updateNotificationIcon(status: NotificationIconViewModel.NewNotificationsStatus) {

        // Nothing to update until the menu has been created.
        if (notificationIcon == null) return

        // Other status values leave the icon unchanged.
        when (status) {
            NotificationIconViewModel.NewNotificationsStatus.READ -> notificationIcon!!.setIcon(R.drawable.ic_notifications_active)
            NotificationIconViewModel.NewNotificationsStatus.UNREAD -> notificationIcon!!.setIcon(R.drawable.ic_notifications_unread)
            NotificationIconViewModel.NewNotificationsStatus.EMPTY -> notificationIcon!!.setIcon(R.drawable.ic_notifications_none)
            else -> {
            }
        }
    }

    fun onNetworkStateChanged(connected: Boolean) {
        // Regaining connectivity clears the offline UI, reloads the first page and may schedule a
        // sync in the background. Losing it schedules the dialog and shows the banner or card.
        if (connected) {
            hideNoInternetConnection()
            requestFeeds(false)
            startSynchronizationIfNeededInBackground()
        } else {
            showOfflineDialog()
            showNoInternetConnection()
        }
    }

    /**
     * A main-looper handler used only for the delayed offline dialog, so
     * removeCallbacksAndMessages(null) cancels just those posts.
     */
    private val offlineHandler = Handler(Looper.getMainLooper())
    private var offlineDialog: OfflineDialog? = null
    private lateinit var networkConnectivityListener: NetworkConnectivityListener

    companion object {
        const val TAG_FRAGMENT = "ListFeedFragment"
        const val ARG_EXTRA_HIDE_MENU_BOTTOM = "ARG_EXTRA_HIDE_MENU_BOTTOM"
        /**
         * The flag is placed in the arguments, which getExtras reads when there is no saved state.
         */
        fun newInstance(isToHideMenuBottomAfterSignUp: Boolean): ListFeedFragment {
            val args = Bundle()
            args.putBoolean(ARG_EXTRA_HIDE_MENU_BOTTOM, isToHideMenuBottomAfterSignUp)
            val fragment = ListFeedFragment()
            fragment.arguments = args
            return fragment
        }
    }
}
