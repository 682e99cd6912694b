/*
 * Serves the notifications list from one in-memory cache entry and falls back to the legacy
 * network source, running suspending work on the injected dispatcher. getNotifications refills the
 * cache after a successful fetch. setNotificationAsRead changes the cached Notification objects in
 * place, so holders of the cached list see the update.
 */
package com.mivonex.hemophilia.newversion.data.repository

import com.mivonex.hemophilia.model.notifications.Notification
import com.mivonex.hemophilia.newversion.data.repository.cache.CachePolicy
import com.mivonex.hemophilia.newversion.data.source.memory.InMemoryDataSource
import com.mivonex.hemophilia.newversion.data.source.network_migration.ILegacyNetworkDataSource
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * A central repository class that manages in-memory data storage and serves as the primary source for providing and updating notifications.
 * The class interacts with the InMemoryDataSource for local storage.
 */
class NotificationsRepository(
    private val networkDataSource: ILegacyNetworkDataSource,
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO
) {
    private val inMemoryDataSource = InMemoryDataSource<List<Notification>>()

    /**
     * Every method uses this one key, so the repository caches exactly one list.
     */
    private fun cacheKey() = "notifications"

    fun clearNotifications() {
        inMemoryDataSource.reset(cacheKey())
    }
    suspend fun getNotifications(policy: CachePolicy = CachePolicy.AUTO): List<Notification>? =
        withContext(dispatcher) {
            // Only LOCAL with a cached entry skips the network; any other policy always refetches.
            if (policy == CachePolicy.LOCAL && inMemoryDataSource.isLocalAvailable(cacheKey())) {
                return@withContext inMemoryDataSource.getLocalAvailable(cacheKey()) ?: emptyList()
            }
            // Clearing before the fetch means a failed fetch leaves the cache empty and returns
            // null.
            inMemoryDataSource.reset(cacheKey())

            val result = networkDataSource.getNotifications()
            if (result.isSuccess) {
                val notifications = result.getOrThrow()
                saveNotifications(notifications)
                notifications
            } else null
        }

    fun saveNotifications(notificationList: List<Notification>) {
        inMemoryDataSource.setLocalAvailable(cacheKey(), notificationList)
    }

    suspend fun setNotificationAsRead(id: Int): Result<Notification> =
        withContext(dispatcher) {
            // This is null when nothing is cached or the id is absent; the network call still runs
            // either way.
            val notification = inMemoryDataSource.getLocalAvailable(cacheKey())?.find { it.id == id }
            val result = networkDataSource.setNotificationAsRead(id)
            if (result.isSuccess) {
                notification?.let {
                    val response = result.getOrThrow()
                    // Changing the cached instance directly updates the stored list without
                    // calling saveNotifications again.
                    it.read = true
                    it.timestamp = response.timestamp
                }
                result
            } else {
                notification?.read = true
                Result.failure(Error("Notification mark as read failed"))
            }
        }
}
