/*
 * Serves a user's feed posts by combining network fetches with a copy kept on disk. getFeeds is
 * the main path. With the LOCAL policy it reads only from disk. Otherwise it fetches either a
 * first page or, for pagination, the posts older than the smallest id seen so far, and falls back
 * to disk if the network call fails. It then merges the result into an in-memory list kept for one
 * username at a time, filters and sorts it, and rewrites that user's rows on disk. Pagination
 * state is held in the instance as a map from username to oldest id, alongside the cached list.
 */
package com.mivonex.hemophilia.newversion.data.repository

import com.google.gson.Gson
import com.mivonex.hemophilia.feed.domain.model.activity.Feed
import com.mivonex.hemophilia.model.greendao.FeedActivityDB
import com.mivonex.hemophilia.newversion.data.repository.cache.CachePolicy
import com.mivonex.hemophilia.newversion.data.source.disk_migration.ILegacyDiskDataSource
import com.mivonex.hemophilia.newversion.data.source.network_migration.ILegacyNetworkDataSource
import java.util.concurrent.CopyOnWriteArrayList
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Every suspend method runs its body on the injected dispatcher, which defaults to Dispatchers.IO.
 */
class NewFeedRepository @Inject constructor(
    private val networkDataSource: ILegacyNetworkDataSource,
    private val diskDataSource: ILegacyDiskDataSource,
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO,
) {
    // key: username, value: id of the oldest item requested so far
    private val mMapUserIdLastRequest = hashMapOf<String, Long>()

    // Feeds cached for the last requested user, used for pagination
    private var mCachedLastUsername: String? = null
    private val mCachedLastFeeds: CopyOnWriteArrayList<Feed> = CopyOnWriteArrayList()

    /**
     * Parses every stored row, then keeps only this user's posts that are not marked deleted, with
     * the highest id first.
     */
    private suspend fun getFeedsFromLocal(username: String): List<Feed> = withContext(dispatcher) {
        val feeds = diskDataSource.getFeedPosts()
        val parsedFeeds = proccessResponse(feeds)
        orderFeedFromUser(parsedFeeds, username)
    }

    /**
     * The anchor id is the first element's id, which is the highest id when the list comes from
     * orderFeedFromUser. An empty list fails before any network call.
     */
    private suspend fun getNewerPostsAfter(
        localPosts: List<Feed>,
        username: String
    ): Result<List<Feed>> = withContext(dispatcher) {
        if (localPosts.isEmpty()) {
            return@withContext Result.failure(
                Error("We don't have any local post")
            )
        }

        networkDataSource.getFeedPostsAfter(
            username =
                username,
            idPost =
                localPosts.first().id,
        )

    }

    /**
     * Function uses the saved id in the pagination map
     * to query the remote storage for Feeds older than
     * the provided id
     */
    private suspend fun getOlderPostsBefore(username: String): Result<List<Feed>> =
        withContext(dispatcher) {
            // The id is null until a page has been recorded for this user, or after
            // resetIdPagination clears the map. In that case the call fails without touching the
            // network, and getFeeds then answers from disk.
            val lastId = getIdLastItemRequest(username)
                ?: return@withContext Result.failure(
                    Error("We don't have lastId saved")
                )

            networkDataSource.getFeedPostsBefore(
                username = username,
                idPost = lastId
            )
        }

    private suspend fun getPostsForUser(username: String): Result<List<Feed>> =
        withContext(dispatcher) {
            // An empty username fails without a network call, so getFeeds falls back to the disk
            // copy for it.
            if (username.isEmpty()) {
                return@withContext Result.failure(
                    Error("User should not be empty")
                )
            }

            return@withContext networkDataSource.getFeedPosts(username)
        }

    ///Method used to convert the data from DB to use for the app
    ///we filter out the deleted posts from this user from the query
    private suspend fun orderFeedFromUser(
        feeds: List<Feed>,
        username: String,
    ): List<Feed> = withContext(dispatcher) {
        // The deleted ids are read from disk on every call, so they filter both the cached list
        // and the disk copy the same way.
        val deletedIds: List<Long> = diskDataSource.getDeletedFeedsFromUser(username).map { it.id }

        // The comparator compares f2 to f1, giving descending ids: ids 3, 7, 5 come out as 7, 5,
        // 3.
        feeds
            .filter { feed -> feed.userName == username }
            .filter { feed -> feed.id !in deletedIds }
            .sortedWith(
                Comparator { f1, f2 ->
                    f2.id.compareTo(
                        f1.id
                    )
                }
            )
    }

    private fun parseFromJSON(json: String): Feed {
        // The !! turns a null parse result into a NullPointerException, which aborts the whole
        // read.
        return Gson().fromJson(json, Feed::class.java)!!
    }

    private fun proccessResponse(list: List<FeedActivityDB>?): List<Feed> {
        // A null list from disk becomes an empty list rather than an error.
        return list?.map { feedActivityDb ->
            parseFromJSON(feedActivityDb.feedJson)
        } ?: emptyList()
    }

    private suspend fun refreshDatabase(feeds: List<Feed>, username: String) {
        // This user's stored rows are removed before the new list is written, and that list is
        // already filtered to the same user.
        withContext(dispatcher) {
            deleteFeedsFromUser(username)
            saveFeedPosts(feeds)
        }
    }

    private fun resetIdPagination() {
        // This clears the saved ids for every user, not only the one being loaded.
        mMapUserIdLastRequest.clear()
    }

    private fun setIdLastItemRequest(
        lastFeeds: List<Feed>,
        username: String,
    ) {
        // An empty page leaves the saved id unchanged, so the next pagination asks for posts
        // before the same id again.
        if (lastFeeds.isEmpty()) {
            return
        }

        val getSavedLastId = mMapUserIdLastRequest[username]

        // ZERO_ID counts as unset. Otherwise only a smaller id replaces the saved one: with 50
        // saved, a page ending in 40 stores 40, while a page ending in 60 keeps 50.
        if (null == getSavedLastId || ZERO_ID == getSavedLastId) {
            mMapUserIdLastRequest[username] = lastFeeds.last().id
        } else if (lastFeeds.last().id < getSavedLastId){
            mMapUserIdLastRequest[username] = lastFeeds.last().id
        }
    }

    suspend fun callNothingToReportEndPoint(username: String): Result<Unit> =
        withContext(dispatcher) {
            val queryInfo = networkDataSource.sendNothingToReport(username)

            if (true == queryInfo.isSuccess) {
                return@withContext Result.success(Unit)
            } else {
                // If the failure carries no exception, a generic Error is returned in its place.
                val error = queryInfo.exceptionOrNull()
                    ?: Error("FAILURE: callNothingToReportEndPoint()")
                return@withContext Result.failure(error)
            }
        }

    suspend fun deleteAllLocalFeeds() = withContext(dispatcher) {
        diskDataSource.deleteAllFeedPosts()

        // The result is always success; any exception thrown by the disk call propagates to the
        // caller instead.
        Result.success(Unit)
    }

    suspend fun deleteFeedsFromUser(username: String) = withContext(dispatcher) {
        diskDataSource.deleteFeedsFromUser(username)
        Result.success(Unit)
    }

    suspend fun getFeeds(
        username: String,
        isPagination: Boolean,
        cachePolicy: CachePolicy = CachePolicy.AUTO,
    ): Result<List<Feed>> = withContext(dispatcher) {

        // The LOCAL policy skips the network, the cached list and the pagination map entirely.
        if (cachePolicy == CachePolicy.LOCAL) {
            val localPosts = getFeedsFromLocal(username)
            return@withContext Result.success(localPosts)
        }

        val queryInfo = if (isPagination) {
            getOlderPostsBefore(
                username = username
            )
        } else {
            getPostsForUser(
                username = username
            )
        }

        // A network failure is reported as success with the disk copy, which may be empty. The
        // cached list and the saved ids are left as they were.
        if (queryInfo.isFailure) {
            return@withContext Result.success(
                getFeedsFromLocal(username)
            )
        }

        val featchedPosts = queryInfo.getOrNull() ?: emptyList()

        // if the first page has no feeds we return an error
        if (!isPagination && featchedPosts.isEmpty()) {
            return@withContext Result.failure(Error("Empty feeds"))
        }

        // if the username differs from the last ones we reset the cached list
        if (mCachedLastUsername != username) {
            mCachedLastUsername = username
            mCachedLastFeeds.clear()
        }

        // A first page replaces the list, so older pages are asked for again from its last post.
        if (!isPagination) resetIdPagination()
        // After a first-page reset, this stores the id of the new page's last post as the starting
        // point for pagination.
        setIdLastItemRequest(
            lastFeeds = featchedPosts,
            username = username
        )

        val currentSessionFeeds = mCachedLastFeeds

        // append feeds if this is pagination request
        if (isPagination) {
            featchedPosts.forEach { feed ->
                // we know there are no other posts with that id
                if (currentSessionFeeds.none { it.id == feed.id }) {
                    mCachedLastFeeds.add(feed)
                }
            }
        } else {
            // If it is not we delete them so the new data can replace it
            mCachedLastFeeds.clear()

            // replace all the posts with the new data
            mCachedLastFeeds.addAll(featchedPosts)
        }

        // A snapshot is passed, so later changes to the cached list do not affect the filtering
        // and sorting here.
        val orderedFeeds = orderFeedFromUser(
            feeds = mCachedLastFeeds.toList(),
            username = username
        )

        // for caching purpose refresh the db with the latest feeds
        refreshDatabase(
            feeds = orderedFeeds,
            username = username,
        )

        return@withContext Result.success(orderedFeeds)

    }

    /**
     * Returns null for a user with no recorded page.
     */
    fun getIdLastItemRequest(userName: String): Long? {
        return mMapUserIdLastRequest[userName]
    }

    suspend fun loadInterlocutorFromDB(contactName: String): String? =
        withContext(dispatcher) {
            val interlocutor = diskDataSource.loadFeedPostInterlocutor(contactName)

            // Returns null when disk has no interlocutor for the contact.
            interlocutor?.fullName
        }

    fun modelToEntity(feed: Feed): FeedActivityDB {
        val feedEntity = FeedActivityDB()
        feedEntity.id = feed.id
        feedEntity.userName = feed.userName
        // Rows built here are always marked as not from local. The whole post is stored as Gson
        // JSON, which getFeedsFromLocal parses back.
        feedEntity.isFromLocal = false
        feedEntity.recordId = feed.recordId
        feedEntity.recordType = feed.recordType
        feedEntity.feedJson = Gson().toJson(feed)
        return feedEntity
    }

    suspend fun onClickButtonDeleted(feed: Feed) = withContext(dispatcher) {
        diskDataSource.onClickFeedButtonDeleted(feed)
    }

    suspend fun onUndoClickButtonDeleted(feed: Feed) = withContext(dispatcher) {
        diskDataSource.onUndoClickFeedButtonDeleted(feed)
    }

    suspend fun saveFeed(feed: Feed): Result<Unit> = withContext(dispatcher) {
        val feedActivity = modelToEntity(feed)
        diskDataSource.saveFeedPost(feedActivity)
        return@withContext Result.success(Unit)
    }

    suspend fun saveFeedPosts(feeds: List<Feed>): Result<Unit> = withContext(dispatcher) {
        // An empty list returns success without calling the disk source.
        if (feeds.isEmpty()) {
            return@withContext Result.success(Unit)
        }
        val feedsActivities = feeds.map {
            modelToEntity(it)
        }.toList()
        diskDataSource.saveFeedPosts(feedsActivities)
        return@withContext Result.success(Unit)
    }

    companion object {
        /**
         * Treated by setIdLastItemRequest the same as having no saved id.
         */
        const val ZERO_ID = 0L
    }
}
