/*
 * Drives the feed screen: each public method launches a coroutine in viewModelScope, calls
 * NewFeedRepository or the upload use case, and publishes the outcome through LiveData.
 * getFeedPosts is the main path, posting a loading state, then cached posts, then fetched posts
 * and a final state. On success, uploadPendingPostsAndRefresh and saveFeedPostsAndReload both
 * re-read the feed. Every update uses postValue from a background coroutine, so values posted in
 * quick succession can be merged and observers may see only the latest.
 */
package com.mivonex.hemophilia.feed.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.mivonex.hemophilia.domain.healthrecords.UploadPendingHealthRecordsUseCase
import com.mivonex.hemophilia.feed.domain.model.activity.Feed
import com.mivonex.hemophilia.newversion.data.repository.NewFeedRepository
import com.mivonex.hemophilia.newversion.data.repository.cache.CachePolicy
import javax.inject.Inject
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class FeedViewModel @Inject constructor(
    private val repository: NewFeedRepository,
    private val uploadPendingUseCase: UploadPendingHealthRecordsUseCase,
    private val coroutineContext: CoroutineContext = Dispatchers.IO,
) : ViewModel() {

 private val _feedPosts: MutableLiveData<List<Feed>> = MutableLiveData()
 private val _nothingToReport: MutableLiveData<Result<Unit>> = MutableLiveData()
 /**
  * Each getFeedPosts call moves this to LOADING, then to LOADED, LOADED_NO_MORE_PAGES or FAILED,
  * and no other method writes it.
  */
 private val _feedState = MutableLiveData<FeedState>()
 private val _loadInterlocutor = MutableLiveData<Result<String?>>()

 val feedPosts: LiveData<List<Feed>>
	get() = _feedPosts
 val feedState: LiveData<FeedState>
	get() = _feedState
 val loadInterlocutor: LiveData<Result<String?>>
	get() = _loadInterlocutor
 val nothingToReport: LiveData<Result<Unit>>
	get() = _nothingToReport

 fun getFeedPosts(isPagination: Boolean, username: String) {
  // Only this and saveFeedPostsAndReload use the injected context; the other methods always use
  // Dispatchers.IO.
  viewModelScope.launch(coroutineContext) {
   _feedState.postValue(FeedState.FEEDS_LOADING)
   
   // Show cached local data first when loading the first page
   if (!isPagination) {
    val localResult = repository.getFeeds(username, false, CachePolicy.LOCAL)
    localResult.onSuccess { localFeeds ->
     if (!localFeeds.isNullOrEmpty()) {
      _feedPosts.postValue(localFeeds)
     }
    }
   }
   
   // Then fetch with the repository's default cache policy
   val remoteResult = repository.getFeeds(username, isPagination)
   
   // For example, a fetch that returns an empty list posts NO_MORE_PAGES and leaves feedPosts
   // unchanged, a null result posts LOADED with an empty list, and a failure posts only FAILED.
   remoteResult.fold(
    onSuccess = { feeds ->
     // An empty result means there are no more pages
     if (feeds != null && feeds.isEmpty()) {
      _feedState.postValue(FeedState.FEEDS_LOADED_NO_MORE_PAGES)
     } else {
      _feedState.postValue(FeedState.FEEDS_LOADED)
      _feedPosts.postValue(feeds ?: emptyList())
     }
    },
    onFailure = { error ->
     _feedState.postValue(FeedState.FEEDS_FAILED)
    }
   )
  }
 }

 fun callNothingToReportEndpoint(username: String?) {
  viewModelScope.launch(Dispatchers.IO) {
   // A null or empty username returns without posting, so nothingToReport observers receive no
   // value for that call.
   if (username.isNullOrEmpty()) return@launch
   val nothing = repository.callNothingToReportEndPoint(username)
   _nothingToReport.postValue(nothing)
  }
 }

 fun loadInterlocutorFromDB(contactName: String) {
  viewModelScope.launch(Dispatchers.IO) {
   val interlocutor = repository.loadInterlocutorFromDB(contactName)
   // The result is always wrapped as success, so a null interlocutor arrives as success(null).
   _loadInterlocutor.postValue(Result.success(interlocutor))
  }
 }

 /**
  * Neither this method nor onUndoDeletedFeed posts anything, so feedPosts changes only when a
  * later load posts it.
  */
 fun onClickButtonDeleted(feed: Feed) {
  viewModelScope.launch(Dispatchers.IO) {
   repository.onClickButtonDeleted(feed)
  }
 }

 fun onUndoDeletedFeed(feed: Feed) {
  viewModelScope.launch(Dispatchers.IO) {
   repository.onUndoClickButtonDeleted(feed)
  }
 }

 fun uploadPendingPostsAndRefresh(username: String) {
  viewModelScope.launch(Dispatchers.IO) {
   val result = uploadPendingUseCase()
   if (result.isSuccess) {
    // This starts a separate coroutine on the first-page path, so cached posts appear before
    // fetched ones. A failed upload skips the refresh.
    getFeedPosts(isPagination = false, username = username)
   }
  }
 }

  fun saveFeedPostsAndReload(feeds: List<Feed>) {
   viewModelScope.launch(coroutineContext) {
    // The login comes from the first post only. An empty list gives null, so the save still runs
    // but no reload follows.
    val login = feeds.firstOrNull()?.userName
    val saveResult = repository.saveFeedPosts(feeds)
    if (saveResult.isSuccess && !login.isNullOrEmpty()) {
     // Reload feed from the local cache to reflect the saved posts
     val reload = repository.getFeeds(login, false, CachePolicy.LOCAL)
      reload.onSuccess { newFeeds ->
       if (!newFeeds.isNullOrEmpty()) {
        _feedPosts.postValue(ArrayList(newFeeds))
       }
      }
    }
   }
  }

 enum class FeedState {
  FEEDS_LOADING, FEEDS_LOADED, FEEDS_FAILED, FEEDS_LOADED_NO_MORE_PAGES
 }
}
