/*
 * Shows a single message thread with one interlocutor, lets the user type and send messages, and
 * routes taps on links inside messages to external handlers, back into this activity, or to other
 * screens. The interlocutor comes from intent extras, a deep-link Uri or saved state, and
 * MessagesViewModel loads both the user and the messages; two LiveData observers pass the results
 * to onInterlocutorLoaded and onConversationLoaded. mItems is one list shared by reference with
 * ConversationAdapter, so each change to it is followed by an adapter refresh, and
 * mLastReadPosition marks where the trailing unread incoming messages begin. Receivers and the
 * network callback are registered in onResume and unregistered in onPause, and onCreate must
 * create the view model before any step that calls into it.
 */
package com.mivonex.hemophilia.ui.people

import android.annotation.SuppressLint
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.EditText
import android.widget.ImageButton
import android.widget.TextView

import androidx.core.app.NotificationManagerCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.mivonex.hemophilia.R
import com.mivonex.hemophilia.async.push.GcmInfo
import com.mivonex.hemophilia.databinding.ActivityConversationBinding
import com.mivonex.hemophilia.model.AccountManager
import com.mivonex.hemophilia.model.BaseUser
import com.mivonex.hemophilia.model.greendao.Account
import com.mivonex.hemophilia.model.greendao.Contact
import com.mivonex.hemophilia.model.greendao.Message
import com.mivonex.hemophilia.model.greendao.User
import com.mivonex.hemophilia.newversion.data.source.network_migration.NetworkConnectivityListener
import com.mivonex.hemophilia.ui.base.ResourceState
import com.mivonex.hemophilia.ui.bleed.EditBleedActivity
import com.mivonex.hemophilia.ui.infusion.EditInfusionActivity
import com.mivonex.hemophilia.ui.notes.EditNotesActivity
import com.mivonex.hemophilia.ui.people.adapters.ConversationAdapter
import com.mivonex.hemophilia.ui.physical.PhysicalActivity
import com.mivonex.hemophilia.ui.skipped.EditSkippedActivity
import com.mivonex.hemophilia.ui.trustcenter.TrustCenterActivity
import com.mivonex.hemophilia.utils.CustomClickUrlSpan
import com.mivonex.hemophilia.utils.GoogleAnalyticsUtils
import com.mivonex.hemophilia.utils.InternalActionUtils

import dagger.hilt.android.AndroidEntryPoint

import java.util.LinkedList

import javax.inject.Inject

/**
 * Implements OnSpannableClickListener so the adapter can pass taps on links in message text to
 * onUrlClick.
 */
@AndroidEntryPoint
class ConversationActivity : Hilt_ConversationActivity(),
    CustomClickUrlSpan.OnSpannableClickListener {
    /**
     * Index in mItems of the first unread incoming message; null means not computed yet, and a
     * value equal to mItems.size means nothing is unread. It is saved in and restored from
     * instance state.
     */
    private var mLastReadPosition: Int? = null
    /**
     * Handed to the adapter by reference and only ever changed in place (clear, add, addAll),
     * never replaced, so the adapter keeps showing the same list.
     */
    private val mItems: MutableList<Message> = LinkedList()
    private lateinit var mConversationEditText: EditText
    private lateinit var mConversationList: RecyclerView
    private lateinit var mButtonSend: ImageButton
    private var mConversationAdapter: ConversationAdapter? = null
    /**
     * May hold a User, a Contact or another BaseUser; interlocutorAsUser converts it when a User
     * is needed.
     */
    private var mInterlocutor: BaseUser? = null
    private var networkConnectivityListener: NetworkConnectivityListener? = null
    /**
     * Username that identifies the thread: the key for view model loads, for the outgoing
     * message's recipient and for matching incoming pushes.
     */
    private var mInterlocutorUsername = ""
    /**
     * Set once in setUpViewModel and nulled in onDestroy after its observers have been removed.
     */
    var mMessagesViewModel: MessagesViewModel? = null
    private lateinit var binding: ActivityConversationBinding

    @Inject
    lateinit var mNotificationManager: NotificationManagerCompat
    /**
     * Falls back to a string resource when there is no interlocutor yet or its full name is null.
     */
    override fun getActionBarTitle(): CharSequence {
        var actionBarTitle: String? = mInterlocutor?.fullName
        if (actionBarTitle == null) {
            actionBarTitle = getString(R.string.no_interlocutor_name)
        }
        return actionBarTitle
    }

    /**
     * Before the adapter exists the base class list is used, afterwards the adapter's own list;
     * these names decide which messages count as sent to the user.
     */
    override fun getGrantedUsernames(): List<String> {
        return if (mConversationAdapter == null) super.getGrantedUsernames()!! else mConversationAdapter!!.mGrantedUsernames
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setMainContentIntoLayout()
        setNetworkConnectivityListener()
        disableSideMenu()

        mConversationList = findViewById(R.id.conversation_list)
        mConversationEditText = findViewById(R.id.conversation_edittext)
        mButtonSend = findViewById(R.id.button_send)
        mButtonSend.setOnClickListener { onSendMessage() }
        // The view model must exist first, because recoverFromViewModel and readArguments (through
        // findInterlocutor) both dereference it.
        setUpViewModel()
        recoverFromViewModel()
        readArguments(savedInstanceState)
        setEditTextListener()
        supportInvalidateOptionsMenu()
        // The adapter is built last so it gets mItems and mLastReadPosition as recovered and
        // restored by the steps above.
        setUpMessageList()
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // The menu is only shown for a known, non-professional interlocutor; returning false hides
        // it.
        return if (mInterlocutor != null && !mInterlocutor!!.isProfessional) {
            super.onCreateOptionsMenu(menu)
        } else {
            false
        }
    }

    override fun onDestroy() {
        clearViewModel()
        networkConnectivityListener = null
        super.onDestroy()
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Non-internal intents are ignored. Each accepted host logs an analytics event and runs
        // one action; the conversation hosts switch the open thread.
        if (!isInternalIntent(intent)) return
        intent.data?.run {
            when (host) {
                "resources" -> InternalActionUtils.startResourcesSectionIntent(this@ConversationActivity, intent.data!!)
                "share-app" -> {
                    registerClickMessagesInGoogleAnalytics("com.mivonex.app://share-app")
                    InternalActionUtils.startShareApplicationDialog(this@ConversationActivity)
                }

                "feedback" -> {
                    registerClickMessagesInGoogleAnalytics("com.mivonex.app://feedback")
                    InternalActionUtils.startSendFeedbackIntent(this@ConversationActivity)
                }

                "rate-app" -> {
                    registerClickMessagesInGoogleAnalytics("com.mivonex.app://rate-app")
                    InternalActionUtils.startPlayStoreIntent(this@ConversationActivity)
                }

                "reports" -> {
                    registerClickMessagesInGoogleAnalytics("com.mivonex.app://reports")
                    sendPDFReport()
                }

                "conversation", "conversations" -> {
                    // The username is the first path segment, else the query parameter; for
                    // example a path of /u1 gives u1, and no path with the query parameter set to
                    // u2 gives u2.
                    val username: String? = if (pathSegments.isEmpty()) {
                        getQueryParameter(EXTRA_INTERLOCUTOR_USERNAME)
                    } else {
                        pathSegments[0]
                    }
                    registerClickMessagesInGoogleAnalytics("com.mivonex.app://conversation")
                    // Replaces the stored intent so later reads of intent see the new
                    // conversation.
                    setIntent(intent)
                    // Throws if the Uri has neither a path segment nor the query parameter.
                    changeInterlocutorIntent(username!!)
                }
            }
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Home closes the activity; every other item returns false after the base class has seen
        // it.
        super.onOptionsItemSelected(item)
        if (item.itemId == android.R.id.home) {
            finish()
            return true
        }
        return false
    }

    override fun onPause() {
        // Undoes exactly what onResume registered; unregisterReceiver throws for a receiver that
        // is not registered, so these calls rely on that pairing.
        networkConnectivityListener?.unregisterNetworkCallback()
        unregisterReceiver(mIncomingMessageListener)
        unregisterLocalReceiver(mNewMessagesListener)
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        networkConnectivityListener?.registerNetworkCallback()
        listenToMessageUpdates()
        listenToIncomingMessages()
        // Notifications are cleared two seconds after resuming, and only if unread messages
        // remain.
        clearNotificationsDelayed()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // The whole interlocutor is saved when known, otherwise just the username, so
        // getInterlocutor can rebuild either way on recreation.
        if (mInterlocutor != null) {
            outState.putParcelable(EXTRA_INTERLOCUTOR, mInterlocutor)
        } else if (mInterlocutorUsername.isNotEmpty()) {
            outState.putString(EXTRA_INTERLOCUTOR_USERNAME, mInterlocutorUsername)
        }
        // Keeping the unread position lets the divider survive recreation instead of being
        // recomputed from already-read messages.
        if (mLastReadPosition != null) {
            outState.putInt(EXTRA_UNREAD_POSITION, mLastReadPosition!!)
        }
    }

    override fun onStart() {
        super.onStart()
        // The user and the messages are reloaded every time the activity becomes visible.
        refreshInterlocutor()
        loadConversation()
    }

    override fun onUrlClick(view: View, url: String): Boolean {
        // Returning false leaves the link to default handling; true means it was consumed here.
        // Web, phone and mail links are only logged and then passed on.
        return when {
            url.startsWith("http") || url.startsWith("tel") || url.startsWith("mailto") -> {
                GoogleAnalyticsUtils.registerActionInGoogleAnalytics(view.context, "Messages", "open_Link", url)
                false
            }

            canHandleAction(url) -> {
                // Hosts this activity handles itself are sent as an ACTION_VIEW intent to
                // ConversationActivity, started from the view's message queue after the current
                // click.
                view.post((Runnable {
                    view.context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url), view.context, ConversationActivity::class.java))
                }))
                true
            }

            isAnInternalActivityAction(url) -> {
                startInternalAction(url)
                true
            }

            else -> false
        }
    }

    override fun setContentViewOnCreate() {
        super.setContentViewOnCreate()
        refreshToolbarTitle()
    }

    override fun showUpButton(): Boolean {
        return true
    }

    /**
     * Hosts that onNewIntent handles; empty strings and strings without a host are rejected.
     */
    private fun canHandleAction(action: String): Boolean {
        if (action.isEmpty()) {
            return false
        }
        val host = Uri.parse(action).host ?: return false
        return when (host) {
            "resources", "share-app", "feedback", "rate-app", "reports", "conversation", "conversations" -> true
            else -> false
        }
    }

    /**
     * The parcelable interlocutor is preferred and its actionsRecipient becomes the thread
     * username. Otherwise the username extra starts a view model load; if mInterlocutor is already
     * set at that point, for example from recoverFromViewModel, the UI is updated at once, and
     * otherwise the user arrives through mInterlocutorObserver.
     */
    private fun getInterlocutor(extras: Bundle) {
        if (extras.containsKey(EXTRA_INTERLOCUTOR)) {
            mInterlocutor = extras.getParcelable(EXTRA_INTERLOCUTOR)
            if (mInterlocutor != null) {
                mInterlocutorUsername = mInterlocutor!!.actionsRecipient
                onInterlocutorLoaded(mInterlocutor!!)
                return
            }
        }
        if (extras.containsKey(EXTRA_INTERLOCUTOR_USERNAME)) {
            // Throws if the key is present with a null value.
            mInterlocutorUsername = extras.getString(EXTRA_INTERLOCUTOR_USERNAME)!!
            findInterlocutor()
            if (mInterlocutor != null) {
                onInterlocutorLoaded(mInterlocutor!!)
            }
        }
    }

    /**
     * Reads the thread username from a deep link; hosts other than the two conversation hosts
     * leave everything unchanged.
     */
    private fun getInterlocutor(uri: Uri) {
        val host: String? = uri.host
        if (host != null) {
            // Only a host that hits one of the two hash cases and then equals the string named in
            // that case goes on; any other host, or a null host, returns without loading anything.
            when (host.hashCode()) {
                740154499 -> if (host != "conversation") {
                    return
                }

                1469953104 -> if (host != "conversations") {
                    return
                }

                else -> return
            }
        } else {
            return
        }
        if (uri.pathSegments.isEmpty()) {
            val queryParameter = uri.getQueryParameter(EXTRA_INTERLOCUTOR_USERNAME)
            // Throws when the Uri has no path segment and no query parameter.
            mInterlocutorUsername = queryParameter!!
        } else {
            val extraUsername = uri.pathSegments[0]
            mInterlocutorUsername = extraUsername
        }
        findInterlocutor()
        if (mInterlocutor != null) {
            onInterlocutorLoaded(mInterlocutor!!)
        }
    }

    /**
     * Hosts that open other screens through startInternalAction; none of them is in
     * canHandleAction's list, so onUrlClick matches at most one of the two.
     */
    private fun isAnInternalActivityAction(action: String): Boolean {
        if (action.isEmpty()) {
            return false
        }
        val host = Uri.parse(action).host ?: return false
        return when (host) {
            "questions-phy", "people", "note", "bleed", "infusion", "trust-center", "skipped" -> true
            else -> false
        }
    }

    /**
     * Builds one intent per host from its path and query parameters. An unknown host, or people
     * without a non-empty first path segment, gives null, and nothing is started.
     */
    private fun startInternalAction(action: String) {
        if (action.isEmpty()) return
        val originUrl = Uri.parse(action)
        val intent: Intent? = when (originUrl.host) {
            "questions-phy" -> PhysicalActivity.intent(
                this,
                Uri.parse(action).getQueryParameter("username"),
                Uri.parse(action).getQueryParameter("date")
            )

            "people" -> {
                val username = if (originUrl.pathSegments.isNotEmpty()) {
                    originUrl.pathSegments[0]
                } else {
                    null
                }
                if (username != null && username.isNotEmpty()) ProfileActivity.createProfileIntent(this, username) else null
            }

            "note" -> {
                val username = originUrl.getQueryParameter("username")
                if (username != null && username.isNotEmpty()) {
                    EditNotesActivity.intentForUser(this, username)
                } else {
                    EditNotesActivity.intent(this)
                }
            }

            "bleed" -> {
                val username = originUrl.getQueryParameter("username")
                if (username != null && username.isNotEmpty()) {
                    EditBleedActivity.intentForUser(this, username)
                } else {
                    EditBleedActivity.intent(this)
                }
            }

            "infusion" -> {
                val treatmentIdStr = originUrl.getQueryParameter("treatmentId")
                val medicationId = originUrl.getQueryParameter("medication")
                val username = originUrl.getQueryParameter("username")
                // A non-empty treatmentId takes precedence and is parsed with toInt, which throws
                // on non-numeric text; for example treatmentId=12 opens treatment 12. The
                // medication form needs both medication and username, otherwise a blank infusion
                // screen opens.
                if (treatmentIdStr != null && treatmentIdStr.isNotEmpty()) {
                    EditInfusionActivity.intent(this, treatmentIdStr.toInt())
                } else if (medicationId != null && medicationId.isNotEmpty() && username != null && username.isNotEmpty()) {
                    EditInfusionActivity.intent(this, username, medicationId)
                } else {
                    EditInfusionActivity.intent(this)
                }
            }

            "trust-center" -> TrustCenterActivity.intent(this, false)
            "skipped" -> {
                val skippedUsername = originUrl.getQueryParameter("username")
                if (skippedUsername != null && skippedUsername.isNotEmpty()) {
                    EditSkippedActivity.intentForUser(this, skippedUsername)
                } else {
                    EditSkippedActivity.intent(this)
                }
            }

            else -> null
        }
        if (intent != null) {
            startActivity(intent)
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun addSentMessage(message: Message) {
        mItems.add(message)
        clearLastReadMessagePosition()
        if (mConversationAdapter != null) {
            mConversationAdapter!!.setLastReadPosition(mItems, mLastReadPosition!!)
        }
        mConversationAdapter?.notifyDataSetChanged()
    }

    private fun allowClickSendButton(editable: Editable?) {
        // Sending is enabled only while the field holds text.
        mButtonSend.isEnabled = editable != null && editable.isNotEmpty()
    }

    /**
     * When the interlocutor does not accept messages, the input and send button are hidden and an
     * explanatory text view is shown instead.
     */
    private fun allowSendingMessages(allow: Boolean) {
        mButtonSend.isEnabled = allow
        mButtonSend.visibility = if (allow) View.VISIBLE else View.GONE
        mConversationEditText.visibility = if (allow) View.VISIBLE else View.GONE
        findViewById<TextView>(R.id.conversation_hidden_message).visibility = if (allow) View.GONE else View.VISIBLE
    }

    /**
     * Compares element by element, in order, using Message.areContentsTheSame; lists of sizes 3
     * and 4 are unequal without checking any element.
     */
    private fun areContentsTheSame(items: List<Message>, newItems: List<Message>): Boolean {
        if (items.isEmpty() && newItems.isEmpty()) {
            return true
        }
        if (items.size != newItems.size) {
            return false
        }
        val oldIterator = items.listIterator()
        val newIterator = newItems.listIterator()
        while (oldIterator.hasNext()) {
            if (!oldIterator.next().areContentsTheSame(newIterator.next())) {
                return false
            }
        }
        return true
    }

    private fun cancelNotifications() {
        // Cancels the single notification id used for the message category, which removes it
        // whatever thread it came from.
        mNotificationManager.cancel(GcmInfo.getCategoryId(GcmInfo.CATEGORY.MESSAGE))
    }

    private fun changeInterlocutorIntent(interlocutorUsername: String) {
        // An empty username, or the thread already open, is ignored, so reopening the same thread
        // does not wipe the list. Otherwise the old messages and divider are dropped before the
        // new thread and user are loaded.
        if (interlocutorUsername.isEmpty()) return
        if (interlocutorUsername != mInterlocutorUsername) {
            mInterlocutorUsername = interlocutorUsername
            resetConversation()
            loadConversation()
            findInterlocutor()
        }
    }

    private fun clearLastReadMessagePosition() {
        // Clearing means moving the position to the list end, so no message counts as unread.
        mLastReadPosition = mItems.size
    }

    private fun clearNotificationsDelayed() {
        // Runs two seconds later on the shared handler.
        mHandler.postDelayed({ clearNotificationsIfUnreadContent() }, 2000)
    }

    private fun clearNotificationsIfUnreadContent() {
        // Both the sidebar flag and the notification are left alone when nothing was unread.
        if (hasUnreadMessages()) {
            deleteNewMessagesIndicatorInSidebar()
            cancelNotifications()
        }
    }

    private fun clearPreviousText() {
        mConversationEditText.setText("")
    }

    /**
     * Observers are removed before the reference is dropped so they no longer point into this
     * activity.
     */
    private fun clearViewModel() {
        if (mMessagesViewModel!= null) {
            mMessagesViewModel!!.conversationMessagesLiveData.removeObserver(mConversationObserver)
            mMessagesViewModel!!.conversationUserLiveData.removeObserver(mInterlocutorObserver)
            mMessagesViewModel = null
        }
    }

    /**
     * Returns null for empty text. Sender fields are all the main account username, recipient
     * fields the thread username, and read is true because the message is the user's own.
     */
    private fun createMessageFromFields(): Message? {
        val text = mConversationEditText.text.toString()
        if (text.isNotEmpty()) {
            val senderUsername = senderUsername
            val message = Message()
            message.text = text
            message.username = senderUsername
            message.from = senderUsername
            message.userFromId = senderUsername
            message.user_to = interlocutorAsUser()
            message.to = mInterlocutorUsername
            message.userToId = mInterlocutorUsername
            message.read = true
            message.touchTimestamps()
            return message
        }
        return null
    }

    private fun deleteNewMessagesIndicatorInSidebar() {
        // Acts only while the preference flag is set; the sidebar view may be absent here, hence
        // the safe call.
        if (preferencesManager.getNewMessageEventReceived()) {
            preferencesManager.saveNewMessageEventReceived(false)
            val sidebarMessagesIndicator = findViewById<View>(R.id.sidebarIndicatorMessages)
            sidebarMessagesIndicator?.visibility = View.GONE
        }
    }

    private fun findInterlocutor() {
        mMessagesViewModel!!.loadUser(mInterlocutorUsername, true)
    }

    private fun flagMessagesAsRead() {
        mMessagesViewModel!!.flagMessagesAsRead(mInterlocutorUsername, getGrantedUsernames())
    }

    /**
     * Computes the position only once: if one is already set, it returns null and leaves it
     * unchanged. It also returns null for an empty list.
     */
    private fun getLastReadMessagePosition(): Int? {
        if (mLastReadPosition != null) {
            return null
        }
        if (mItems.isEmpty()) {
            return null
        }
        val grantedUsernames = getGrantedUsernames()
        // Walk back over the trailing unread messages addressed to the user
        var i: Int = mItems.size - 1
        while (i >= 0) {
            val currentMessage = mItems[i]
            if (currentMessage.read || !currentMessage.isSentToUser(grantedUsernames)) {
                break
            }
            i--
        }
        // The pre-increment turns the index of the stopping message into the first unread one.
        // Example: read, read, unread-to-me, unread-to-me stops at index 1 and gives 2; if the
        // last message is read, the result is the list size; if every message is unread and to the
        // user, i ends at -1 and gives 0.
        mLastReadPosition = ++i
        return mLastReadPosition
    }

    private val senderUsername: String?
        get() = AccountManager.getMainAccountUsername(this)

    private fun hasUnreadMessages(): Boolean {
        // Unread messages exist only when the position lies before the list end.
        if (mItems.isEmpty() || mLastReadPosition == null) {
            return false
        }
        return mLastReadPosition!! < mItems.size
    }

    /**
     * A User is returned as is and a Contact through toUser(); any other BaseUser is copied field
     * by field into a new User with 0 as its second argument.
     */
    private fun interlocutorAsUser(): User? {
        if (mInterlocutor == null) {
            return null
        }
        if (mInterlocutor is User) {
            return mInterlocutor as User
        }
        val interlocutor = mInterlocutor!!
        return if (interlocutor is Contact) {
            (mInterlocutor as Contact).toUser()
        } else User(
            mInterlocutor!!.username,
            0,
            mInterlocutor!!.fullName,
            mInterlocutor!!.firstName,
            mInterlocutor!!.lastName,
            mInterlocutor!!.type,
            mInterlocutor!!.avatar,
            mInterlocutor!!.thumb,
            mInterlocutor!!.function,
            mInterlocutor!!.organization,
            mInterlocutor!!.guardian,
            mInterlocutor!!.allowMessages
        )
    }

    private fun listenToIncomingMessages() {
        // Priority 1 makes this receiver run before lower-priority receivers of the ordered push
        // broadcast, so it can abort it. On API 33 and above the receiver must be declared
        // exported because the broadcast comes from outside the app.
        val filter = IntentFilter("com.google.android.c2dm.intent.RECEIVE")
        filter.priority = 1
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(mIncomingMessageListener, filter, Context.RECEIVER_EXPORTED)
        } else {
            registerReceiver(mIncomingMessageListener, filter)
        }
    }

    private fun listenToMessageUpdates() {
        // App-internal broadcast that triggers a full reload of the thread.
        val filter = IntentFilter("com.mivonex.broadcast.newMessages")
        registerLocalReceiver(mNewMessagesListener, filter)
    }

    private fun loadConversation() {
        mMessagesViewModel!!.loadConversation(mInterlocutorUsername)
    }

    private fun onConversationLoaded(items: List<Message>) {
        // The list is always replaced, but the divider, adapter refresh and read flagging run only
        // when the contents changed, so an identical reload does nothing visible.
        val reloadRequired = !areContentsTheSame(mItems, items)
        mItems.clear()
        mItems.addAll(items)
        if (reloadRequired) {
            // When a position is already set, it is kept, so the !! below does not fail.
            getLastReadMessagePosition()
            if (mConversationAdapter != null) {
                mConversationAdapter!!.setLastReadPosition(mItems, mLastReadPosition!!)
                mConversationAdapter!!.notifyDataSetChanged()
            }
            if (hasUnreadMessages()) {
                // Unread messages are flagged as read two seconds later, using the current granted
                // usernames.
                mHandler.postDelayed({ flagMessagesAsRead() }, 2000)
            }
        }
    }

    private fun onInterlocutorLoaded(interlocutor: BaseUser) {
        mInterlocutor = interlocutor
        refreshToolbarTitle()
        // A null allowMessages counts as allowed; only an explicit false hides the input.
        allowSendingMessages(mInterlocutor!!.allowMessages != false)
    }

    private fun onNetworkStateChanged(isConnected: Boolean) {
        // Offline, a notice is written into the input field itself and input is disabled;
        // reconnecting clears the field, which removes the notice.
        if (isConnected) {
            mConversationEditText.setText("")
            mConversationEditText.isEnabled = true
            mButtonSend.isEnabled = true
        } else {
            mConversationEditText.setText(getString(R.string.no_network_connection_message))
            mConversationEditText.isEnabled = false
            mButtonSend.isEnabled = false
        }
    }

    private val mNewMessagesListener: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            // Any message update reloads the whole thread from the view model.
            loadConversation()
        }
    }

    private val mIncomingMessageListener: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            val info = GcmInfo(intent.extras)
            // Only message-create pushes are examined; all other categories pass on untouched.
            if (info.categoryAsEnum == GcmInfo.CATEGORY.MESSAGE && info.isCreate) {
                // A new message in the open conversation is consumed here instead of being notified
                if (mInterlocutorUsername == info.actor) {
                    // Aborting the ordered broadcast keeps lower-priority receivers from handling
                    // it; the new messages are then fetched from the push timestamp.
                    this.abortBroadcast()
                    mMessagesViewModel!!.getNewMessages(info.timestampMillis())
                }
            }
        }
    }

    private fun onSendMessage() {
        // Order matters: the message is sent, added locally, then the field is cleared and the
        // list scrolls to its new end.
        val message = createMessageFromFields()
        if (message != null) {
            mMessagesViewModel!!.sendMessage(message)
            addSentMessage(message)
            clearPreviousText()
            mConversationList.smoothScrollToPosition(mItems.size)
        }
    }

    /**
     * Loading and error states are ignored; only a success state's value is used, cast to a
     * message list.
     */
    private val mConversationObserver = Observer { state: ResourceState<*> ->
        if (state.isSuccess()) {
            onConversationLoaded(state.getOrThrow() as List<Message>)
        }
    }

    private fun readArguments(savedInstanceState: Bundle?) {
        // A fresh start prefers intent extras over the data Uri. On recreation the interlocutor is
        // read from saved state only if recoverFromViewModel did not already supply it, and the
        // unread position is restored.
        if (savedInstanceState == null) {
            val bundle = intent.extras
            val data = intent.data
            if (bundle != null) {
                getInterlocutor(bundle)
            } else if (data != null) {
                getInterlocutor(data)
            }
        } else {
            if (mInterlocutor == null) {
                getInterlocutor(savedInstanceState)
            }
            if (savedInstanceState.containsKey(EXTRA_UNREAD_POSITION)) {
                mLastReadPosition = savedInstanceState.getInt(EXTRA_UNREAD_POSITION)
            }
        }
    }

    /**
     * Refills from the view model's last results, keyed by the username held at that moment, and
     * only where nothing is present yet.
     */
    private fun recoverFromViewModel() {
        if (mItems.isEmpty()) {
            mItems.addAll(mMessagesViewModel!!.getLastConversationResult(mInterlocutorUsername))
        }
        if (mInterlocutor == null) {
            mInterlocutor = mMessagesViewModel!!.getLastConversationUserResult(mInterlocutorUsername)
        }
    }

    private fun refreshInterlocutor() {
        // Skips the load when the view model has already been cleared.
        if (mMessagesViewModel != null) {
            mMessagesViewModel!!.loadUser(mInterlocutorUsername, true)
        }
    }

    private fun registerClickMessagesInGoogleAnalytics(eventName: String) {
        val category = "Messages"
        val action = "open_Link"
        GoogleAnalyticsUtils.registerActionInGoogleAnalytics(this, category, action, eventName)
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun resetConversation() {
        mItems.clear()
        mLastReadPosition = null
        if (mConversationAdapter != null) {
            mConversationAdapter!!.setLastReadPosition(mItems, -1)
            mConversationAdapter!!.notifyDataSetChanged()
        }
    }

    private fun setEditTextListener() {
        // Sending starts disabled until text is typed.
        mButtonSend.isEnabled = false
        mConversationEditText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(editable: Editable) {
                allowClickSendButton(editable)
            }
        })
        mConversationEditText.setOnEditorActionListener { _: TextView?, actionId: Int, _: KeyEvent? ->
            if (actionId == 4) {
                onSendMessage()
                return@setOnEditorActionListener true
            }
            false
        }
        // If the network is already down at start, the same offline notice as
        // onNetworkStateChanged is shown.
        if (!isNetworkAvailable) {
            mConversationEditText.setText(getString(R.string.no_network_connection_message))
            mConversationEditText.isEnabled = false
            mButtonSend.isEnabled = false
        }
    }

    private fun setMainContentIntoLayout() {
        binding = ActivityConversationBinding.inflate(layoutInflater)
        setContentLayoutFromBinding(binding.root)
    }

    private fun setNetworkConnectivityListener() {
        networkConnectivityListener =
            NetworkConnectivityListener(this, object : NetworkConnectivityListener.ConnectivityListener {
                override fun onConnectivityChanged(isConnected: Boolean) {
                    onNetworkStateChanged(isConnected)
                }
            })
    }

    private fun setUpMessageList() {
        // Built only once. A missing main account is replaced by an empty Account, and stacking
        // from the end opens the list at the newest message.
        if (mConversationAdapter == null) {
            val account = mainAccount
            mConversationAdapter = ConversationAdapter(
                mItems,
                account ?: Account(),
                getGrantedUsernames(),
                mLastReadPosition
            )
            val linearLayoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
            linearLayoutManager.setStackFromEnd(true)
            mConversationList.layoutManager = linearLayoutManager
            mConversationList.adapter = mConversationAdapter
            mConversationList.isNestedScrollingEnabled = false
            mConversationAdapter!!.setClickListener(this)
        }
    }

    private fun setUpViewModel() {
        // The observers are bound to this activity's lifecycle and deliver results only while it
        // is started.
        if (mMessagesViewModel == null) {
            mMessagesViewModel = ViewModelProvider(this).get(MessagesViewModel::class.java)
            mMessagesViewModel!!.conversationMessagesLiveData.observe(this, mConversationObserver)
            mMessagesViewModel!!.conversationUserLiveData.observe(this, mInterlocutorObserver)
        }
    }

    private val mInterlocutorObserver = Observer { state: ResourceState<*> ->
        if (state.isSuccess()) {
            onInterlocutorLoaded(state.getOrThrow() as BaseUser)
        }
    }

    companion object {
        val TAG: String = ConversationActivity::class.java.simpleName
        private const val EXTRA_UNREAD_POSITION = "extra_unread_position"
        const val EXTRA_INTERLOCUTOR_USERNAME = "extra_interlocutor_name"
        const val EXTRA_INTERLOCUTOR = "extra_interlocutor"
        const val TYPE_ME = 0
        const val TYPE_THEIRS = 1
        /**
         * Puts both extras: the parcelable is used first, the username is the fallback;
         * REORDER_TO_FRONT brings an existing instance forward.
         */
        fun createConversationIntent(context: Context, interlocutor: BaseUser): Intent {
            val intent = createConversationIntent(context)
            intent.putExtra(EXTRA_INTERLOCUTOR, interlocutor)
            intent.putExtra(EXTRA_INTERLOCUTOR_USERNAME, interlocutor.username)
            return intent
        }

        /**
         * Only the username is given, so the interlocutor is loaded through the view model.
         */
        fun createConversationIntent(context: Context, username: String): Intent {
            val intent = createConversationIntent(context)
            intent.putExtra(EXTRA_INTERLOCUTOR_USERNAME, username)
            return intent
        }

        private fun createConversationIntent(context: Context): Intent {
            val intent = Intent(context, ConversationActivity::class.java)
            intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)
            return intent
        }
    }
}
