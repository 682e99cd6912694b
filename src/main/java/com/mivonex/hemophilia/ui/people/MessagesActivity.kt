/*
 * Lists the user's conversations, fed by two LiveData streams from MessagesViewModel: one delivers
 * the stored conversations and one reports when a request for new messages ends. Conversations are
 * reloaded on create, on resume and whenever the local new-messages broadcast arrives.
 * Swipe-to-refresh, and a staleness check on resume, ask the view model for new messages instead.
 * Each loaded list replaces the contents of mMessageList, which the adapter was built with, and
 * the adapter is only told to redraw when the contents differ. The broadcast receiver lives
 * between onResume and onPause, and onCreate sets up the views before the view model.
 */
package com.mivonex.hemophilia.ui.people

import android.annotation.SuppressLint
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.res.ColorStateList
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.mivonex.hemophilia.R
import com.mivonex.hemophilia.databinding.ActivityMessageListBinding
import com.mivonex.hemophilia.db.MHGreenDao
import com.mivonex.hemophilia.model.greendao.Account
import com.mivonex.hemophilia.model.greendao.Message
import com.mivonex.hemophilia.ui.base.ResourceState
import com.mivonex.hemophilia.ui.people.adapters.MessagesAdapter
import com.mivonex.hemophilia.ui.people.adapters.OnMessageClickListener
import com.mivonex.hemophilia.utils.Colors
import com.mivonex.hemophilia.utils.GoogleAnalyticsUtils
import dagger.hilt.android.AndroidEntryPoint

/**
 * This is the activity for all conversations.
 *
 */
@AndroidEntryPoint
class MessagesActivity
    : Hilt_MessagesActivity(), OnMessageClickListener, SwipeRefreshLayout.OnRefreshListener {
    // Holds the conversations on screen; it is handed to the adapter in initViews and is cleared
    // and refilled in place rather than reassigned.
    private val mMessageList: MutableList<Message> = ArrayList()
    // Any matching broadcast triggers a reload of stored conversations; the intent's contents are
    // not read.
    private val mNewMessagesListener: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            loadConversations()
        }
    }
    private lateinit var binding: ActivityMessageListBinding
    private lateinit var mMessagesViewModel: MessagesViewModel

    private lateinit var mConversationList: RecyclerView
    private lateinit var mEmptyMessagesView: TextView
    private lateinit var mSwipeRefreshLayout: SwipeRefreshLayout
    private lateinit var mMessagesAdapter: MessagesAdapter
    // Only successful states are handled; loading and failure states leave the shown list as it
    // is.
    private val mConversationsObserver: Observer<ResourceState<*>> =
            Observer<ResourceState<*>> { listResource ->
                if (listResource.isSuccess()) {
                    val messageList = listResource.getOrThrow() as List<Message>
                    onMessagesLoaded(messageList)
                }
            }
    // Success and failure both stop the pull-to-refresh spinner, so it stops whether or not the
    // request worked; other states leave it spinning.
    private val mNewMessagesObserver = Observer<ResourceState<*>> { resource ->
        if (resource.isSuccess()) {
            mSwipeRefreshLayout.isRefreshing = false
        } else if (resource.isFailure()) {
            mSwipeRefreshLayout.isRefreshing = false
        }
    }

    // Compares pairs in order with Message.areContentsTheSame, so a reordered list counts as
    // changed: old [a, b] against new [b, a] returns false at the first pair. Lists of different
    // sizes return false without any comparison.
    private fun areContentsTheSame(oldList: List<Message>, newList: List<Message>): Boolean {
        if (oldList.isEmpty() && newList.isEmpty()) {
            return true
        }
        if (oldList.size != newList.size) {
            return false
        }
        val oldIter: ListIterator<Message> = oldList.listIterator()
        val newIter: ListIterator<Message> = newList.listIterator()
        while (oldIter.hasNext()) {
            if (!oldIter.next().areContentsTheSame(newIter.next())) {
                return false
            }
        }
        return true
    }

    private fun areMessagesLoaded(): Boolean {
        return !mMessageList.isEmpty()
    }

    // Records the analytics action only when the launch intent carries the browser application id
    // extra.
    private fun checkOrigin() {
        if (intent.extras != null) {
            val bundle = intent.extras
            if (bundle!!.containsKey("com.android.browser.application_id")) {
                GoogleAnalyticsUtils.registerActionInGoogleAnalytics(this, "Messages", "open_Link", "com.example.app://messages")
            }
        }
    }

    private fun clearNotificationsNoUnreadMessages() {
        if (!hasUnreadConversations()) {
            deleteNewMessagesIndicatorInSidebar()
        }
    }

    private fun configMenuViewBottom() {
        val viewBottom = binding.activityViewBottomContainer
        viewBottom.viewBottomLayoutVisibleTvTitle.text = getString(R.string.view_bottom_title_messages)
        viewBottom.viewBottomLayoutVisibleIvTitle.visibility = View.VISIBLE
        viewBottom.viewBottomLayoutVisibleIvTitle.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_add_action))
        viewBottom.viewBottomLayoutVisibleIvTitle.imageTintList = ColorStateList.valueOf(Colors.get(R.color.black))
        viewBottom.viewBottomLayoutVisibleMainLayout.setOnClickListener { onNewMessageClicked() }
    }

    // Does nothing unless the stored new-message flag is set; then it clears the flag and hides
    // the sidebar badge, which may not exist in the current layout, hence the null check.
    private fun deleteNewMessagesIndicatorInSidebar() {
        if (preferencesManager.getNewMessageEventReceived()) {
            preferencesManager.saveNewMessageEventReceived(false)
            val view = findViewById<View>(R.id.activitySideBarMenuViewNewMessages)
            if (view != null) {
                view.visibility = View.GONE
            }
        }
    }

    // A message counts as unread only if its read flag is false and it was sent to one of the
    // adapter's granted usernames; other unread messages do not count.
    private fun hasUnreadConversations(): Boolean {
        if (mMessageList.isEmpty()) {
            return false
        }
        val usernames = mMessagesAdapter.mGrantedUsernames
        for (message in mMessageList) {
            if (!message.getRead() && message.isSentToUser(usernames)) {
                return true
            }
        }
        return false
    }

    private fun initViews() {
        mConversationList = findViewById(R.id.fragmentConversationListRv)
        mEmptyMessagesView = findViewById(R.id.fragmentConversationListNoDataText)
        mSwipeRefreshLayout = findViewById(R.id.fragmentConversationListSwipeRefreshLayout)
        mSwipeRefreshLayout.setOnRefreshListener(this)
        // With no active account an empty Account is used so the adapter can still be built.
        var account = activeAccount
        if (account == null) {
            account = Account()
        }
        mMessagesAdapter = MessagesAdapter(
                mMessageList,
                account,
                grantedUsernames,
                this
        )
        val layoutManager = LinearLayoutManager(
                this,
                LinearLayoutManager.VERTICAL,
                false
        )
        layoutManager.stackFromEnd = false
        mConversationList.layoutManager = layoutManager
        mConversationList.adapter = mMessagesAdapter
        mConversationList.isNestedScrollingEnabled = false
        mMessagesAdapter.setOnItemClickListener(this)
    }

    private fun listenToMessageUpdates() {
        // Registered through the base class helper and paired with the unregister in onPause, so
        // broadcasts are only heard between onResume and onPause.
        val intentFilter = IntentFilter("com.mivonex.broadcast.newMessages")
        registerLocalReceiver(mNewMessagesListener, intentFilter)
    }

    private fun loadConversations() {
        mMessagesViewModel.loadConversations()
    }

    private fun onAddConversationClicked() {
        val intent = NewPeopleActivity.intent(this)
        intent.putExtra("addConversation", true)
        startActivity(intent)
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun onMessagesLoaded(messages: List<Message>) {
        // The list and empty-text visibility is updated on every delivery, even when the contents
        // are unchanged.
        if (messages.isEmpty()) {
            mConversationList.visibility = View.GONE
            mEmptyMessagesView.visibility = View.VISIBLE
        } else {
            mEmptyMessagesView.visibility = View.GONE
            mConversationList.visibility = View.VISIBLE
        }

        // Change only if they differ
        val hasChanged = !areContentsTheSame(mMessageList, messages)
        // The comparison must run before the list is overwritten, since afterwards both sides
        // would match. When nothing changed, the new objects still replace the old ones, but the
        // adapter is not notified and the unread check is skipped.
        mMessageList.clear()
        mMessageList.addAll(messages) // Refresh them
        if (hasChanged) {
            mMessagesAdapter.notifyDataSetChanged()
            clearNotificationsNoUnreadMessages()
        }
    }

    private fun onNewMessageClicked() {
        onAddConversationClicked()
    }

    private fun setMainContentIntoLayout() {
        binding = ActivityMessageListBinding.inflate(layoutInflater)
        setContentLayoutFromBinding(binding.root)
    }

    private fun setUpViewModel() {
        mMessagesViewModel = ViewModelProvider(this).get(MessagesViewModel::class.java)
        mMessagesViewModel.conversationsLiveData.observe(this, mConversationsObserver)
        mMessagesViewModel.newMessagesLiveData.observe(this, mNewMessagesObserver)
    }

    override fun onClick(view: View, message: Message) {
        val interlocutor = message.getInterlocutor(mMessagesAdapter.mGrantedUsernames)
        // The conversation opens only when an interlocutor can be resolved from the granted
        // usernames, but the message is marked read either way.
        if (interlocutor != null) {
            startActivity(ConversationActivity.createConversationIntent(this, interlocutor))
        }
        // Detached from the greenDAO session before setRead(true), so the read flag changes on an
        // object the session no longer caches.
        MHGreenDao.getDaoSession(this).messageDao.detach(message)
        message.setRead(true)
    }

    // initViews runs before setUpViewModel because the observers write to the views and adapter it
    // creates.
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setMainContentIntoLayout()
        initViews()
        setUpViewModel()
        loadConversations()
        registerViewVisitedInGoogleAnalytics("Messages")
        configMenuViewBottom()
        checkOrigin()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val itemId = item.itemId
        if (itemId == R.id.menuActionAdd) {
            onAddConversationClicked()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onPause() {
        unregisterLocalReceiver(mNewMessagesListener)
        super.onPause()
    }

    override fun onRefresh() {
        mMessagesViewModel.getNewMessages()
    }

    override fun onResume() {
        super.onResume()
        listenToMessageUpdates() // Start listening
        // 60000 ms is one minute. When the view model reports that a refresh is due, new messages
        // are requested as if the user had swiped; otherwise the stored conversations are
        // reloaded.
        if (mMessagesViewModel.needsRefresh(60000L)) {
            onRefresh()
        } else {
            loadConversations()
        }
        // Skipped while the list is empty, because hasUnreadConversations would then return false
        // and clear the indicator before anything had loaded.
        if (areMessagesLoaded()) {
            clearNotificationsNoUnreadMessages()
        }
    }
}
