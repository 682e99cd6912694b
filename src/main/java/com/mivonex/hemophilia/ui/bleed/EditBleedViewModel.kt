/*
 * Backs a screen for editing a bleed record. It keeps a working Bleed (editedBleed) and an
 * in-memory photo list, and publishes each operation's progress as a ResourceState in LiveData.
 * Each operation launches on viewModelScope, and most use the injected context. Photo edits change
 * the local list at once, and they go to the server straight away only when the bleed is already
 * persisted. Otherwise the pending photos reach the server through saveBleed, which passes
 * getModifiedPhotos to the upload use case. After a successful save, loadPhotos replaces the list
 * with the repository's photos but keeps the locally modified ones.
 */
package com.mivonex.hemophilia.ui.bleed

import kotlin.ranges.ClosedRange
import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.mivonex.hemophilia.broadcast.ILocalEventBus
import com.mivonex.hemophilia.domain.DeleteBleedUseCase
import com.mivonex.hemophilia.domain.DeletePhotosUseCase
import com.mivonex.hemophilia.domain.UploadBleedUseCase
import com.mivonex.hemophilia.domain.UploadPhotosUseCase
import com.mivonex.hemophilia.model.MHHealthRecord
import com.mivonex.hemophilia.model.greendao.Bleed
import com.mivonex.hemophilia.model.greendao.Photo
import com.mivonex.hemophilia.newversion.app.di.ApplicationCoroutineScope
import com.mivonex.hemophilia.newversion.data.repository.HealthRecordsRepository
import com.mivonex.hemophilia.newversion.data.repository.NewFeedRepository
import com.mivonex.hemophilia.ui.base.ResourceState
import javax.inject.Inject
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

/**
 * coroutineContext defaults to Dispatchers.Main. The launches below assign LiveData.value
 * directly, which must happen on the main thread, so any other context passed in must keep that.
 */
class EditBleedViewModel @Inject constructor(
    private val repository: HealthRecordsRepository,
    private val localEventBus: ILocalEventBus,
    private val feedRepository: NewFeedRepository,
    @ApplicationCoroutineScope private val externalScope: CoroutineScope,
    private val coroutineContext: CoroutineContext = Dispatchers.Main,
) : ViewModel() {
    private val _saveLiveData = MutableLiveData<ResourceState<Bleed>>()
    private val _deleteLiveData = MutableLiveData<ResourceState<Unit>>()
    private val _medicationLiveData = MutableLiveData<ResourceState<String>>()
    private val _recentLotsLiveData = MutableLiveData<List<String>>()
    private val _recentBleedLiveData = MutableLiveData<ResourceState<Bleed>>()
    private val _photosLiveData = MutableLiveData<ResourceState<List<Photo>>>()

    /**
     * Shared working list for addPhoto, deletePhoto, loadPhotos and saveBleed. It can hold photos
     * flagged isDeletedLocally, and loadPhotos filters those out of what it publishes.
     */
    private val _modelPhotos = mutableListOf<Photo>()

    /**
     * saveBleed merges the form input and then the server result into this object. Its isPersisted
     * flag decides whether photo edits are sent to the server immediately.
     */
    var editedBleed = Bleed()

    fun loadPhotos(bleed: Bleed) {
        _photosLiveData.value = ResourceState.Loading()

        viewModelScope.launch(coroutineContext) {
            try {
                val photos = repository.getPhotos(bleed)
                // Merging rather than replacing keeps unsaved or locally deleted photos that the
                // repository does not return.
                setModelPhotosAndKeepModified(photos)
                val result = modelPhotos.filterNot { it.isDeletedLocally }
                _photosLiveData.value = ResourceState.Success(result)
            } catch (e: Exception) {
                _photosLiveData.value = ResourceState.Error(e)
            }
        }
    }

    /**
     * The modified photos must be captured before setModelPhotos clears the list. Example: the
     * list holds unsaved photo A and synced photo B, and the repository returns B and C. Then
     * modified is [A], the list becomes [B, C], and A is appended unless isSamePhoto matches it to
     * B or C.
     */
    private fun setModelPhotosAndKeepModified(photos: List<Photo>) {
        val modified = getModifiedPhotos()
        setModelPhotos(photos)
        if (modified.isNotEmpty())
            addModelPhotos(modified)
    }

    fun addPhoto(photo: Photo) {
        // A duplicate photo, judged by isSamePhoto, is ignored and is not uploaded.
        if (modelPhotos.any { isSamePhoto(it, photo) })
            return

        bindOwner(photo, editedBleed)

        // update model
        _modelPhotos += photo

        // For an unpersisted bleed the photo only joins the list. It is then uploaded with the
        // bleed, because getModifiedPhotos includes photos that are not persisted.
        if (!editedBleed.isPersisted) return

        // upload separately to server if photo is attached afterwards
        viewModelScope.launch(coroutineContext) {
            val useCase = UploadPhotosUseCase(repository, externalScope)
            useCase(listOf(photo), editedBleed)
        }
    }

    fun deletePhoto(photo: Photo) {
        // update model
        _modelPhotos.indexOfFirst { isSamePhoto(it, photo) }.also {
            if (it >= 0)
                _modelPhotos.removeAt(it)
        }

        if (!editedBleed.isPersisted) return

        // update server
        viewModelScope.launch(coroutineContext) {
            val useCase = DeletePhotosUseCase(repository, externalScope)
            useCase(listOf(photo), editedBleed)
        }
    }

    fun deleteBleed() {
        _deleteLiveData.value = ResourceState.Loading()

        viewModelScope.launch(coroutineContext) {
            try {
                DeleteBleedUseCase(repository,localEventBus, externalScope).invoke(editedBleed)

                // If the scope was cancelled during the delete, stop without clearing photos or
                // publishing a result.
                if (!isActive) return@launch // check if is cancelled

                _modelPhotos.clear()
                _deleteLiveData.value = ResourceState.Success(Unit)

            } catch (e: Exception) {
                _deleteLiveData.value = ResourceState.Error(e)
            }
        }
    }

    /**
     * True only while the latest delete state is Loading.
     */
    val isDeleting
        get() = _deleteLiveData.value is ResourceState.Loading

    val deleteLiveData: LiveData<ResourceState<Unit>>
        get() = _deleteLiveData


    fun getMedicationForBleeds(username: String) {
        _medicationLiveData.value = ResourceState.Loading()

        viewModelScope.launch(coroutineContext) {
            try {
                val result = repository.getMedicationForBleeds(username)
                // A null medication is published as an empty string.
                _medicationLiveData.value = ResourceState.Success(result ?: "")
            } catch (e: Exception) {
                _medicationLiveData.value = ResourceState.Error(e)
            }
        }
    }

    val medicationLiveData: LiveData<ResourceState<String>>
        get() = _medicationLiveData

    fun getRecentLotsForBleeds(username: String) {
        // this case dont need show error to user

        viewModelScope.launch(coroutineContext + exceptionHandler) {
            val result = repository.getRecentLots(username, "bleed", 5)
            _recentLotsLiveData.value = result
        }
    }

    val recentLotsLiveData: LiveData<List<String>>
        get() = _recentLotsLiveData

    fun findRecentBleed(username: String, happenedAt: ClosedRange<Long>? = null) {
        _recentBleedLiveData.value = ResourceState.Loading()

        viewModelScope.launch(coroutineContext) {
            try {
                // first() throws when no bleed is found, so that case ends in the catch as Error.
                val result = repository.getRecentBleed(username, 1, happenedAt).first()
                _recentBleedLiveData.value = ResourceState.Success(result)
            } catch (e: Exception) {
                _recentBleedLiveData.value = ResourceState.Error(e)
            }
        }
    }

    val recentBleedLiveData: LiveData<ResourceState<Bleed>>
        get() = _recentBleedLiveData

    val photosLiveData: LiveData<ResourceState<List<Photo>>>
        get() = _photosLiveData


    fun updateFeedPosts(username: String){
        // This launch uses only exceptionHandler, not the injected context. Errors are logged and
        // the fetched feeds are not kept here.
        viewModelScope.launch(exceptionHandler) {
            feedRepository.getFeeds(username, false)
        }
    }

    val saveLiveData: LiveData<ResourceState<Bleed>>
        get() = _saveLiveData

    val isSaving
        get() = _saveLiveData.value is ResourceState.Loading

    fun saveBleed(bleed: Bleed) {
        // The input is merged before the Loading state, so editedBleed already holds the form
        // values while the save runs.
        editedBleed.updateWith(bleed)
        _saveLiveData.value = ResourceState.Loading()

        viewModelScope.launch(coroutineContext) {
            try {
                val useCase = UploadBleedUseCase(repository, localEventBus, externalScope)
                // Sends the input bleed together with the photos that are deleted locally,
                // unpersisted or unsynchronized.
                val result = useCase(bleed, getModifiedPhotos())

                if (!isActive) return@launch // check if is cancelled

                // update edited bleed with the result of the saving operation
                if (result.isSuccess) {
                    editedBleed.updateWith(result.getOrNull())
                    // Reloading refreshes the photo list from the repository. Any photos still
                    // modified survive through setModelPhotosAndKeepModified.
                    loadPhotos(editedBleed)

                    // update input bleed with the saved state
                    bleed.updateWith(editedBleed)
                }

                if (result.isSuccess)
                    _saveLiveData.value = ResourceState.Success(editedBleed)
                else
                    _saveLiveData.value =
                        ResourceState.Error(result.exceptionOrNull())
            } catch (e: Exception) {
                _saveLiveData.value = ResourceState.Error(e)
            }
        }
    }

    val TAG
        get() = EditBleedViewModel::class.java.simpleName


    /**
     * Used by getRecentLotsForBleeds and updateFeedPosts. It logs the exception's text and its
     * stack trace under TAG.
     */
    private val exceptionHandler = object : AbstractCoroutineContextElement(CoroutineExceptionHandler),
        CoroutineExceptionHandler {
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            Log.e(TAG, exception.toString())
            Log.e(TAG, exception.stackTraceToString())
        }
    }

    // photos deleted locally, not yet persisted or not yet synchronized
    private fun getModifiedPhotos(): List<Photo> {
        // A photo is excluded only when all three hold: it is not deleted locally, it is persisted
        // and it is synchronized. Example: a persisted, unsynchronized photo is included.
        return modelPhotos.filterNot { !it.isDeletedLocally && it.isPersisted && it.isSynchronized }
    }

    /**
     * Links the photo to its record by object, id and item type before it is added to the list.
     */
    private fun bindOwner(photo: Photo, record: MHHealthRecord) {
        photo.record = record
        photo.recordId = record.id
        photo.typeRecord = record.itemType
    }

    val modelPhotos: List<Photo>
        get() = _modelPhotos

    private fun setModelPhotos(photos: List<Photo>) {
        _modelPhotos.clear()
        _modelPhotos += photos
    }

    /**
     * When the list is not empty, only incoming photos that match no existing photo are appended,
     * so repeats are not added twice.
     */
    private fun addModelPhotos(photos: List<Photo>) {
        if (photos.isEmpty())return
        if(modelPhotos.isEmpty())
            _modelPhotos += photos
        else {
            _modelPhotos +=  photos.filter {
                modelPhotos.none { target -> isSamePhoto(it, target) }
            }
        }
    }

    private fun isSamePhoto(photo1: Photo, photo2: Photo): Boolean {
        // When both photos are unpersisted, they match on equality, then on a shared non-empty
        // path, then on a shared non-empty url. If either one is persisted, only the ids are
        // compared. For example, a saved photo against an unsaved one matches only if their ids
        // are equal.
        if (!photo1.isPersisted && !photo2.isPersisted) {
            // compare target photo & modelPhoto
            if (photo1 == photo2)
                return true

            // compare by local file path
            val path1 = photo1.path
            if (!path1.isNullOrEmpty() && path1 == photo2.path)
                return true

            // compare by url for photos attached from network
            val url1 = photo1.url
            if (!url1.isNullOrEmpty() && photo1.url == photo2.url)
                return true
        }
        else
        // target & modelPhoto loaded from server
            return photo1.id == photo2.id
        return false
    }
}
