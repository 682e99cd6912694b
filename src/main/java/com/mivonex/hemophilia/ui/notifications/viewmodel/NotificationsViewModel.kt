package com.mivonex.hemophilia.ui.notifications.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.mivonex.hemophilia.BuildConfig
import com.mivonex.hemophilia.model.notifications.Notification
import com.mivonex.hemophilia.model.notifications.NotificationModel
import com.mivonex.hemophilia.newversion.data.repository.NotificationsRepository
import com.mivonex.hemophilia.newversion.data.repository.cache.CachePolicy

import javax.inject.Inject

import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class NotificationsViewModel @Inject constructor(
  private val repository: NotificationsRepository,
  private val coroutineContext: CoroutineContext = Dispatchers.Main
) : ViewModel() {

    // if the app is in TEST mode and this is set to true, the repository
    // will be ignored and a list of sample notifications will be added to the
    // notifications list
    var enableTestMode = true


    // a mutable live data that will be updated when the list of notifications
    // is fetched
    // This won't be mutable by the Fragments, only by the ViewModel
    private val _notificationsList = MutableLiveData<List<NotificationModel>>()

    // result of the last request to mark a notification as read
    private val _markAsRead = MutableLiveData<Result<Notification>>()

    // This is the immutable, public live data that the Fragments will
    // observe for changes
    val notificationsList: LiveData<List<NotificationModel>>
        get() = _notificationsList

    // This is the immutable, public live data that the Fragments will
    // observe for changes
    val markAsRead: LiveData<Result<Notification>>
        get() = _markAsRead


    // fetches the notifications using the given cache policy
    fun getNotifications(cachePolicy: CachePolicy = CachePolicy.AUTO) {

        // Set synchronously, so this must be called on the main thread. Observers see an empty
        // list until the fetch posts.
        _notificationsList.value = listOf()

        // launch coroutine to fetch the notifications
        viewModelScope.launch(coroutineContext) {

            // Both must hold. enableTestMode starts true, so every IS_TEST build shows the sample
            // list unless it is turned off first.
            if (BuildConfig.IS_TEST && enableTestMode) {
                _notificationsList.postValue(testList())
                return@launch
            }

            // A null from the repository is treated as no notifications.
            val requestedList = repository.getNotifications(cachePolicy) ?: listOf()

            // Each item is rebuilt from the nine listed fields. Any other field takes the
            // constructor default.
            _notificationsList.postValue(requestedList.map {
                NotificationModel(
                    id = it.id,
                    username = it.username,
                    text = it.text,
                    thumbUrl = it.thumbUrl,
                    type = it.type,
                    timestamp = it.timestamp,
                    happenedAt = it.happenedAt,
                    read = it.read,
                    actionUrl = it.actionUrl
                )
            })
        }
    }

    fun markNotificationAsRead(id: Int) {

        viewModelScope.launch(coroutineContext) {
            val result = repository.setNotificationAsRead(id)
            // With postValue, calls in quick succession may let observers see only the latest
            // result.
            _markAsRead.postValue(result)
        }
    }

    /**
     * Two samples, one unread and one read, so both bullet states appear.
     */
    fun testList(): List<NotificationModel> {
        return listOf(
            NotificationModel(
                id = 0,
                username = "example1",
                text = "Notification #1",
                thumbUrl = "",
                timestamp = System.currentTimeMillis().toInt(),
                happenedAt = System.currentTimeMillis(),
                type = "notification",
                read = false
            ),
            NotificationModel(
                id = 1,
                username= "example2",
                text = "Notification #2",
                thumbUrl = "",
                timestamp = System.currentTimeMillis().toInt(),
                happenedAt = System.currentTimeMillis(),
                type = "notification",
                read = true
            ),
        )
    }
}
