/*
 * Reports whether the repository's notification list is empty, fully read, or holds at least one
 * unread item. Each call to isNewNotificationsAvailable starts a coroutine on the injected
 * context, which is IO by default, to fetch and classify the list. The result is posted to a
 * LiveData for observers, and lastState gives the latest posted value synchronously.
 */
package com.mivonex.hemophilia.feed.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.mivonex.hemophilia.newversion.data.repository.NotificationsRepository
import javax.inject.Inject
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class NotificationIconViewModel @Inject constructor(
    private val repository: NotificationsRepository,
    private val coroutineContext: CoroutineContext = Dispatchers.IO
) : ViewModel() {

    enum class NewNotificationsStatus {
        UNREAD, READ, EMPTY
    }

    private val _notificationsAvailable = MutableLiveData<NewNotificationsStatus>()
    /**
     * Before the first result has been posted, this falls back to EMPTY.
     */
    val lastState: NewNotificationsStatus
        get() = _notificationsAvailable.value ?: NewNotificationsStatus.EMPTY

    val notificationsAvailable: LiveData<NewNotificationsStatus>
        get() = _notificationsAvailable

    fun isNewNotificationsAvailable() {
        viewModelScope.launch(coroutineContext) {
            // A null result from the repository is treated as an empty list, so it yields EMPTY.
            val notifications = repository.getNotifications() ?: emptyList()
            val isUnreadAvailable = notifications.firstOrNull { !it.read }

            when {
                // The emptiness check must come first, because firstOrNull on an empty list also
                // gives null, which would otherwise be reported as READ.
                notifications.isEmpty() -> {
                    // postValue is used because this runs on the coroutine context, which may be a
                    // background thread.
                    _notificationsAvailable.postValue(NewNotificationsStatus.EMPTY)
                }
                isUnreadAvailable == null -> {
                    _notificationsAvailable.postValue(NewNotificationsStatus.READ)
                }
                else -> {
                    _notificationsAvailable.postValue(NewNotificationsStatus.UNREAD)
                }
            }
        }
    }
}
