package com.mivonex.hemophilia.feed.viewmodel

import androidx.lifecycle.M_2
import androidx.lifecycle.N_2
import androidx.lifecycle.s_2
import androidx.lifecycle.v
import com.mivonex.hemophilia.domain.healthrecords.UploadPendingHealthRecordsUseCase
import com.mivonex.hemophilia.feed.domain.model.activity.Feed
import com.mivonex.hemophilia.newversion.data.repository.NewFeedRepository
import com.mivonex.hemophilia.newversion.data.repository.cache.CachePolicy
import javax.inject.Inject
import kotlin.coroutines.g_2
import kotlinx.coroutines.a0_2
import kotlinx.coroutines.launch

class FeedViewModel @Inject constructor(
    private val repository: NewFeedRepository,
    private val uploadPendingUseCase: UploadPendingHealthRecordsUseCase,
    private val coroutineContext: g_2 = a0_2.b(),
) : M_2() {

 private val _feedPosts: v<List<Feed>> = v()
 private val _nothingToReport: v<Any> = v()
 private val _feedState = v<FeedState>()
 private val _loadInterlocutor = v<Result<String?>>()

 val feedPosts: s_2<List<Feed>>
	get() = _feedPosts
 val feedState: s_2<FeedState>
	get() = _feedState
 val loadInterlocutor: s_2<Result<String?>>
	get() = _loadInterlocutor
 val nothingToReport: s_2<Any>
	get() = _nothingToReport

 fun getFeedPosts(isPagination: Boolean, username: String) {
  // Only this and saveFeedPostsAndReload use the injected context; the other methods always use
  // a0_2.b().
  N_2.a(this).launch(coroutineContext) {
   _feedState.n(FeedState.FEEDS_LOADING)
   
   // Show cached local data first when loading the first page
   if (!isPagination) {
    // A local failure or empty cache is ignored; the remote fetch below runs either way.
    val localResult = repository.getFeeds(username, false, CachePolicy.LOCAL)
    localResult.onSuccess { localFeeds ->
     if (!localFeeds.isNullOrEmpty()) {
      _feedPosts.n(localFeeds)
     }
    }
   }
   
   // Then fetch with the repository's default cache policy
   val remoteResult = repository.getFeeds(username, isPagination)
   
   remoteResult.fold(
    onSuccess = { feeds ->
     // An empty result means there are no more pages
     if (feeds != null && feeds.isEmpty()) {
      _feedState.n(FeedState.FEEDS_LOADED_NO_MORE_PAGES)
     } else {
      _feedState.n(FeedState.FEEDS_LOADED)
      _feedPosts.n(feeds ?: emptyList())
     }
    },
    onFailure = { error ->
     _feedState.n(FeedState.FEEDS_FAILED)
    }
   )
  }
 }

 fun callNothingToReportEndpoint(username: String?) {
  N_2.a(this).launch(a0_2.b()) {
   // Nothing is posted for a null or empty name.
   if (username.isNullOrEmpty()) return@launch
   val nothing = repository.callNothingToReportEndPoint(username)
   _nothingToReport.n(nothing)
  }
 }

 fun loadInterlocutorFromDB(contactName: String) {
  N_2.a(this).launch(a0_2.b()) {
   val interlocutor = repository.loadInterlocutorFromDB(contactName)
   // A null interlocutor is still posted as a success.
   _loadInterlocutor.n(Result.success(interlocutor))
  }
 }

 fun onClickButtonDeleted(feed: Feed) {
  N_2.a(this).launch(a0_2.b()) {
   repository.onClickButtonDeleted(feed)
  }
 }

 fun onUndoDeletedFeed(feed: Feed) {
  N_2.a(this).launch(a0_2.b()) {
   repository.onUndoClickButtonDeleted(feed)
  }
 }

 fun uploadPendingPostsAndRefresh(username: String) {
  N_2.a(this).launch(a0_2.b()) {
   val result = uploadPendingUseCase()
   if (result.isSuccess) {
    // Starts a separate coroutine that is not awaited; a failed upload skips the refresh and posts
    // nothing.
    getFeedPosts(isPagination = false, username = username)
   }
  }
 }

  fun saveFeedPostsAndReload(feeds: List<Feed>) {
   N_2.a(this).launch(coroutineContext) {
    // Login comes from the first post; for an empty list it is null, so the save still runs but no
    // reload happens.
    val login = feeds.firstOrNull()?.userName
    val saveResult = repository.saveFeedPosts(feeds)
    if (saveResult.isSuccess && !login.isNullOrEmpty()) {
     // Reload feed from the local cache to reflect the saved posts
     val reload = repository.getFeeds(login, false, CachePolicy.LOCAL)
      reload.onSuccess { newFeeds ->
       if (!newFeeds.isNullOrEmpty()) {
        _feedPosts.n(ArrayList(newFeeds))
       }
      }
    }
   }
  }

 enum class FeedState {
  FEEDS_LOADING, FEEDS_LOADED, FEEDS_FAILED, FEEDS_LOADED_NO_MORE_PAGES
 }
}
