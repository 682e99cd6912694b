package com.mivonex.hemophilia.ui.skipped

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.mivonex.hemophilia.broadcast.ILocalEventBus
import com.mivonex.hemophilia.domain.DeleteSkippedUseCase
import com.mivonex.hemophilia.domain.UploadSkippedUseCase
import com.mivonex.hemophilia.model.greendao.Skipped
import com.mivonex.hemophilia.newversion.app.di.ApplicationCoroutineScope
import com.mivonex.hemophilia.newversion.data.repository.HealthRecordsRepository
import com.mivonex.hemophilia.newversion.data.repository.NewFeedRepository
import com.mivonex.hemophilia.ui.base.ResourceState
import javax.inject.Inject
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

class EditSkippedViewModel @Inject constructor(
    private val repository: HealthRecordsRepository,
    private val localEventBus: ILocalEventBus,
    private val feedRepository: NewFeedRepository,
    @ApplicationCoroutineScope private val externalScope: CoroutineScope,
    private val coroutineContext: CoroutineContext = Dispatchers.Main,
) : ViewModel() {

    private val _saveLiveData = MutableLiveData<ResourceState<Skipped>>()
    private val _deleteLiveData = MutableLiveData<ResourceState<Unit>>()

    var editedSkipped: Skipped = Skipped()

    fun getSaveLiveData(): LiveData<ResourceState<Skipped>> = _saveLiveData
    fun getDeleteLiveData(): LiveData<ResourceState<Unit>> = _deleteLiveData

    fun isSaving(): Boolean = _saveLiveData.value is ResourceState.Loading
    fun isDeleting(): Boolean = _deleteLiveData.value is ResourceState.Loading

    fun saveSkipped(skipped: Skipped) {
        // The edit is applied locally before the upload starts, so editedSkipped holds it even if
        // the save fails.
        editedSkipped.updateWith(skipped)

        _saveLiveData.value = ResourceState.Loading()
        viewModelScope.launch(coroutineContext) {
            try {
                val result = UploadSkippedUseCase(repository, localEventBus, externalScope).invoke(skipped)
                if (!isActive) return@launch

                if (result.isSuccess) {
                    editedSkipped.updateWith(result.getOrNull())
                    skipped.updateWith(editedSkipped)
                    _saveLiveData.value = ResourceState.Success(editedSkipped)
                } else {
                    _saveLiveData.value = ResourceState.Error(result.exceptionOrNull())
                }
            } catch (e: Exception) {
                _saveLiveData.value = ResourceState.Error(e)
            }
        }
    }

    fun deleteSkipped() {
        _deleteLiveData.value = ResourceState.Loading()
        viewModelScope.launch(coroutineContext) {
            try {
                DeleteSkippedUseCase(repository, localEventBus, externalScope).invoke(editedSkipped)
                if (!isActive) return@launch
                _deleteLiveData.value = ResourceState.Success(Unit)
            } catch (e: Exception) {
                _deleteLiveData.value = ResourceState.Error(e)
            }
        }
    }

    fun updateFeedPosts(username: String) {
        viewModelScope.launch {
            feedRepository.getFeeds(username, false)
        }
    }
}
