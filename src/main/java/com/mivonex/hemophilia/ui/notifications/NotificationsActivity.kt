/*
 * Shows the user's notifications as a vertical list and reacts when one is tapped. onCreate wires
 * the views, creates the view model and observes it. onResume asks the view model for
 * notifications on every visit, and pull-to-refresh asks again with CachePolicy.REMOTE. Each
 * loaded list becomes NotificationItem rows with this activity as their listener, so taps come
 * back to onNotificationSelected. That method marks unread items as read, logs an analytics event
 * and opens the item's action URL, either in another app or as an in-app deep link.
 */
package com.mivonex.hemophilia.ui.notifications

import io.noties.adapt.recyclerview.AdaptRecyclerView
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.mivonex.hemophilia.R
import com.mivonex.hemophilia.analytics.Analytics
import com.mivonex.hemophilia.databinding.ActivityNotificationsBinding
import com.mivonex.hemophilia.model.notifications.NotificationModel
import com.mivonex.hemophilia.newversion.data.repository.cache.CachePolicy
import com.mivonex.hemophilia.ui.notifications.adapt.NotificationItem
import com.mivonex.hemophilia.ui.notifications.viewmodel.NotificationsViewModel
import com.mivonex.hemophilia.utils.Strings
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class NotificationsActivity() : Hilt_NotificationsActivity(), NotificationItem.NotificationListener {

    /**
     * Assigned once in setupViews; onNotificationsLoaded replaces its whole item list on each
     * non-empty load.
     */
    lateinit var adapt: AdaptRecyclerView

    private lateinit var binding: ActivityNotificationsBinding
    private lateinit var mViewModel: NotificationsViewModel

    companion object {
        fun intent(context: Context) = Intent(context, NotificationsActivity::class.java)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        configureActionBar(Strings.get(R.string.notifications_title))
        overridePendingTransition(R.anim.slide_in, R.anim.zoom_backward_out)

        binding = ActivityNotificationsBinding.inflate(layoutInflater)
        setContentView(binding.root)

        setupViews()
        // The refresh lambda set up just before this only reads mViewModel when a refresh fires,
        // so it can be built earlier. setupViewModel must come after this call, because it reads
        // the lateinit field.
        createViewModel()
        setupViewModel()
    }

    override fun onResume() {
        super.onResume()

        // This runs on the first resume after onCreate and on every later return, such as coming
        // back from an opened link, so the list is reloaded each time with the default cache
        // policy.
        mViewModel.getNotifications()
    }

    private fun createViewModel() {
        mViewModel = ViewModelProvider(this).get(NotificationsViewModel::class.java)
    }

    private fun setupViewModel() {
        // receive notifications list
        mViewModel.notificationsList.observe(this) { notificationList ->
            onNotificationsLoaded(notificationList)
        }
        // receive a response on mark as read
        mViewModel.markAsRead.observe(this) { result ->
            onNotificationMarkAsRead(result)
        }
    }

    private fun setupViews() {
        binding.close.setOnClickListener {
            finish()
        }

        // setup recycler
        val recycler = binding.recycler
        recycler.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        recycler.addItemDecoration(DividerItemDecoration(this, RecyclerView.VERTICAL))
        adapt = AdaptRecyclerView.init(recycler)

        // setup pull to refresh
        binding.refresh.setOnRefreshListener {
            // The refresh spinner keeps showing until the next list arrives in
            // onNotificationsLoaded.
            mViewModel.getNotifications(CachePolicy.REMOTE)
        }
    }

    override fun onSupportNavigateUp(): Boolean {
        super.onSupportNavigateUp()
        overridePendingTransition(R.anim.zoom_forward_in, R.anim.slide_out)
        return true
    }

    // NotificationItem.NotificationListener
    override fun onNotificationSelected(item: NotificationItem) {
        val notification = item.notification

        // send analytics event
        Analytics.events.notificationSelected(notification.notificationStatus)

        // if the notification not read send mark as read
        if (!notification.read) {
            // The local flag is set straight away rather than on the markAsRead result, so a
            // second tap on the same model object does not send another request.
            mViewModel.markNotificationAsRead(notification.id)
            notification.read = true
        }

        // open action deeplink
        val actionUrl = notification.actionUrl
        actionUrl?.let {
            if (actionUrl.startsWith("http") || actionUrl.startsWith("mailto")) {
                openURL(actionUrl)
            } else {
                val deepLink = Intent(Intent.ACTION_VIEW, Uri.parse(actionUrl))
                // Links that isInternalIntent rejects are dropped without any feedback.
                if (isInternalIntent(deepLink)) {
                    if (isNoHistoryDeeplink(deepLink)) {
                        // This assignment replaces any flags already on the intent rather than
                        // adding to them.
                        deepLink.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
                    }
                    startInternalIntent(deepLink)
                }
            }
        }
    }

    @Suppress("UNUSED_PARAMETER")
    private fun onNotificationMarkAsRead(result: Result<*>) {
    }

    private fun onNotificationsLoaded(notificationList: List<NotificationModel>) {
        // The spinner is stopped before the empty check, so it also stops when nothing is
        // returned.
        binding.refresh.setRefreshing(false)

        // On an empty list the previously shown items stay on screen unchanged.
        if (notificationList.isEmpty()) {
            return
        }

        // create the list
        val items =
            notificationList.map { notification -> NotificationItem(notification, this) }

        adapt.setItems(items)
    }

    private fun openURL(url: String) {
        try {
            val action =
                if (url.startsWith("mailto")) Intent.ACTION_SENDTO
                else Intent.ACTION_VIEW
            startActivity(Intent(action, Uri.parse(url)))
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
