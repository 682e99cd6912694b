/*
 * Keeps the editing state of one note and its photos, and reports progress of saving, deleting and
 * photo loading as ResourceState values through LiveData. Photos live in an in-memory working list
 * that merges repository results with local changes not yet synced. Adding or removing a photo
 * reaches the repository at once only when the note is already persisted; otherwise the change
 * goes out with the next save as a modified photo. Coroutines run on viewModelScope with the
 * injected context (Main unless overridden), and the use cases also receive the application-wide
 * scope.
 */
package com.mivonex.hemophilia.ui.notes

import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.mivonex.hemophilia.broadcast.ILocalEventBus
import com.mivonex.hemophilia.domain.DeleteNoteUseCase
import com.mivonex.hemophilia.domain.DeletePhotosUseCase
import com.mivonex.hemophilia.domain.UploadNoteUseCase
import com.mivonex.hemophilia.domain.UploadPhotosUseCase
import com.mivonex.hemophilia.model.MHHealthRecord
import com.mivonex.hemophilia.model.greendao.Note
import com.mivonex.hemophilia.model.greendao.Photo
import com.mivonex.hemophilia.newversion.app.di.ApplicationCoroutineScope
import com.mivonex.hemophilia.newversion.data.repository.HealthRecordsRepository
import com.mivonex.hemophilia.newversion.data.repository.NewFeedRepository
import com.mivonex.hemophilia.ui.base.ResourceState
import javax.inject.Inject
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

class EditNoteViewModel @Inject constructor(
    private val repository: HealthRecordsRepository,
    private val localEventBus: ILocalEventBus,
    private val feedRepository: NewFeedRepository,
    @ApplicationCoroutineScope private val externalScope: CoroutineScope,
    private val coroutineContext: CoroutineContext = Dispatchers.Main,
) : ViewModel() {

    private val _saveLiveData = MutableLiveData<ResourceState<Note>>()
    private val _deleteLiveData = MutableLiveData<ResourceState<Unit>>()
    private val _photosLiveData = MutableLiveData<ResourceState<List<Photo>>>()

    /**
     * Working photo list; it can still hold photos flagged as deleted locally, which loadPhotos
     * hides from what it publishes but keeps here for the next save.
     */
    private val _modelPhotos = mutableListOf<Photo>()

    /**
     * Starts as a blank Note and is filled by saveNote; whether it is persisted decides if
     * addPhoto and deletePhoto sync immediately.
     */
    var editedNote: Note = Note()

    private val exceptionHandler = CoroutineExceptionHandler { _, exception ->
        Log.e(TAG, exception.toString())
        Log.e(TAG, exception.stackTraceToString())
    }

    /**
     * Appends only photos that match no existing entry by isSamePhoto; when the list is empty, all
     * are added without checking them against each other.
     */
    private fun addModelPhotos(photos: List<Photo>) {
        if (photos.isEmpty()) return
        if (modelPhotos.isEmpty()) {
            _modelPhotos.addAll(photos)

        } else {
            val newPhotos = photos.filter { photo -> !_modelPhotos.any { isSamePhoto(photo, it) } }
            _modelPhotos.addAll(newPhotos)
        }
    }

    private fun bindOwner(photo: Photo, record: MHHealthRecord) {
        photo.record = record
        photo.recordId = record.id
        photo.typeRecord = record.itemType
    }

    /**
     * A photo counts as modified if it is flagged deleted locally, not yet persisted or not
     * synchronized; saveNote uploads exactly this set.
     */
    private fun getModifiedPhotos(): List<Photo> = _modelPhotos.filter {
        it.isDeletedLocally || !it.isPersisted() || !it.isSynchronized()
    }

    private val TAG: String = EditNoteViewModel::class.java.simpleName

    /**
     * Two unsaved photos match by equality, then by a non-empty equal path, then by a non-empty
     * equal url; once either is saved, only ids are compared, so an unsaved and a saved copy of
     * the same path do not match unless their ids are equal.
     */
    private fun isSamePhoto(photo1: Photo, photo2: Photo): Boolean {
        if (!photo1.isPersisted() && !photo2.isPersisted()) {
            if (photo1 == photo2) return true // first check by equality
            if (!photo1.path.isNullOrEmpty() && photo1.path == photo2.path) return true // second by path
            if (!photo1.url.isNullOrEmpty() && photo1.url == photo2.url) return true // third by url
        } else if (photo1.id == photo2.id)
            return true // if either entity is saved - then check only by id

        return false
    }

    private fun setModelPhotos(photos: List<Photo>) {
        _modelPhotos.clear()
        _modelPhotos.addAll(photos)
    }

    /**
     * The modified set is taken before clearing, so unsynced local changes survive a reload;
     * re-adding through addModelPhotos drops any that match a repository photo, keeping the
     * repository copy.
     */
    private fun setModelPhotosAndKeepModified(photos: List<Photo>) {
        val modifiedPhotos: List<Photo> = getModifiedPhotos()
        _modelPhotos.clear()
        _modelPhotos.addAll(photos)

        if (modifiedPhotos.isNotEmpty()) {
            addModelPhotos(modifiedPhotos)
        }
    }

    /**
     * Duplicates are ignored; when the note is not persisted yet, the photo waits in the list and
     * is uploaded by saveNote through getModifiedPhotos.
     */
    fun addPhoto(photo: Photo) {
        if (_modelPhotos.firstOrNull { isSamePhoto(it, photo) } != null) return

        bindOwner(photo, editedNote)
        _modelPhotos.add(photo)
        if (!editedNote.isPersisted()) return

        viewModelScope.launch(coroutineContext) {
            UploadPhotosUseCase(repository, externalScope).invoke(listOf(photo), editedNote)
        }
    }

    fun deleteNote() {
        // Loading is set before launching so isDeleting reports true immediately.
        _deleteLiveData.value = ResourceState.Loading()
        viewModelScope.launch(coroutineContext) {
            try {
                DeleteNoteUseCase(repository, localEventBus, externalScope).invoke(editedNote)
                // If the scope was cancelled while the use case ran, no state is changed.
                if (!isActive) return@launch
                _modelPhotos.clear()
                _deleteLiveData.value = ResourceState.Success(Unit)
            } catch (e: Exception) {
                _deleteLiveData.value = ResourceState.Error(e)
            }
        }
    }

    /**
     * Removes only the first matching entry, then deletes remotely only for a persisted note.
     */
    fun deletePhoto(photo: Photo) {
        _modelPhotos.indexOfFirst { isSamePhoto(it, photo) }.let { foundIndex ->
            if (foundIndex >= 0) {
                _modelPhotos.removeAt(foundIndex)
            }
        }

        if (!editedNote.isPersisted()) return

        viewModelScope.launch(coroutineContext) {
            DeletePhotosUseCase(repository, externalScope).invoke(
                listOf(photo),
                editedNote
            )
        }
    }

    fun getDeleteLiveData(): LiveData<ResourceState<Unit>> = _deleteLiveData
    val modelPhotos: List<Photo>
        get() = _modelPhotos

    fun getPhotosLiveData(): LiveData<ResourceState<List<Photo>>> = _photosLiveData
    fun getSaveLiveData(): LiveData<ResourceState<Note>> = _saveLiveData

    /**
     * True only between setting Loading and posting the result.
     */
    fun isDeleting(): Boolean = _deleteLiveData.value is ResourceState.Loading
    fun isSaving(): Boolean = _saveLiveData.value is ResourceState.Loading

    fun loadPhotos(note: Note) {
        _photosLiveData.value = ResourceState.Loading()
        viewModelScope.launch(coroutineContext) {
            try {
                val photosFromRepository = repository.getPhotos(note)
                setModelPhotosAndKeepModified(photosFromRepository)
                // Locally deleted photos are left out of the published list but remain in
                // _modelPhotos.
                _photosLiveData.value = ResourceState.Success(
                    _modelPhotos.filter { !it.isDeletedLocally }
                )
            } catch (e: Exception) {
                _photosLiveData.value = ResourceState.Error(e)
            }
        }
    }

    fun saveNote(note: Note) {
        // editedNote is updated before the upload, while the use case receives the caller's note
        // itself.
        editedNote.updateWith(note)

        _saveLiveData.value = ResourceState.Loading()
        viewModelScope.launch(coroutineContext) {
            try {
                val result = UploadNoteUseCase(repository, localEventBus, externalScope).invoke(
                    note,
                    getModifiedPhotos()
                )
                if (!isActive) return@launch

                if (result.isSuccess) {
                    // The returned note is merged in, photos are reloaded in their own coroutine,
                    // so Success below is posted before that reload finishes, and the merged state
                    // is copied back into the caller's note.
                    editedNote.updateWith(result.getOrNull())
                    loadPhotos(editedNote)
                    note.updateWith(editedNote)
                }

                if (result.isSuccess) {
                    _saveLiveData.value = ResourceState.Success(editedNote)
                } else {
                    _saveLiveData.value = ResourceState.Error(result.exceptionOrNull())
                }
            } catch (e: Exception) {
                _saveLiveData.value = ResourceState.Error(e)
            }
        }
    }

    fun updateFeedPosts(username: String) {
        // Runs on plain viewModelScope rather than the injected context, and the fetched result is
        // discarded.
        viewModelScope.launch {
            feedRepository.getFeeds(username, false)
        }
    }
}
