/*
 * Backs an infusion edit screen. It holds the infusion being edited in editedInfusion, runs save
 * and delete through use cases, and publishes their outcomes through LiveData, along with
 * treatment lookups, recent lot values and a last-injection-site summary. Save and delete post
 * Loading first, then Success or Error, and they refresh the widget only after the use case
 * returns. The three two-phase treatment lookups post a cache-only result and then a result
 * fetched under CachePolicy.AUTO, so observers can receive two values per call. setInjectionSites
 * and saveInfusion both write editedInfusion, and deleteInfusion later passes it to its use case.
 */
package com.mivonex.hemophilia.ui.infusion

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.mivonex.hemophilia.R
import com.mivonex.hemophilia.broadcast.ILocalEventBus
import com.mivonex.hemophilia.domain.DeleteInfusionUseCase
import com.mivonex.hemophilia.domain.UploadInfusionUseCase
import com.mivonex.hemophilia.domain.widget.UpdateWidgetUseCase
import com.mivonex.hemophilia.model.InfusionResultModel
import com.mivonex.hemophilia.model.greendao.Infusion
import com.mivonex.hemophilia.model.treatment.BodyInjectionSite
import com.mivonex.hemophilia.model.treatment.TreatmentModel
import com.mivonex.hemophilia.newversion.app.di.ApplicationCoroutineScope
import com.mivonex.hemophilia.newversion.data.repository.HealthRecordsRepository
import com.mivonex.hemophilia.newversion.data.repository.NewFeedRepository
import com.mivonex.hemophilia.newversion.data.repository.TreatmentsRepository
import com.mivonex.hemophilia.newversion.data.repository.cache.CachePolicy
import com.mivonex.hemophilia.ui.base.ResourceState
import com.mivonex.hemophilia.utils.Strings
import com.mivonex.hemophilia.utils.capitalize
import com.mivonex.hemophilia.utils.injectionSite.InjectionSiteHelper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import kotlin.coroutines.CoroutineContext

/**
 * coroutineContext defaults to Dispatchers.IO and is used only by the save, delete and recent-lots
 * coroutines. The other launches run on viewModelScope's own dispatcher. externalScope is handed
 * to the upload and delete use cases.
 */
class EditInfusionViewModel @Inject constructor(
    private val repository: HealthRecordsRepository,
    private val treatmentsRepository: TreatmentsRepository,
    private val updateWidgetUseCase: UpdateWidgetUseCase,
    private val feedRepository: NewFeedRepository,
    private val localEventBus: ILocalEventBus,
    @ApplicationCoroutineScope private val externalScope: CoroutineScope,
    private val coroutineContext: CoroutineContext = Dispatchers.IO
) : ViewModel() {

    private val _saveLiveData = MutableLiveData<ResourceState<InfusionResultModel>>()
    val saveLiveData: LiveData<ResourceState<InfusionResultModel>>
        get() = _saveLiveData

    private val _deleteLiveData = MutableLiveData<ResourceState<Unit>>()
    val deleteLiveData: LiveData<ResourceState<Unit>>
        get() = _deleteLiveData

    private val _recentLotsLiveData = MutableLiveData<List<String>>()
    val recentLotsLiveData: LiveData<List<String>>
        get() = _recentLotsLiveData

    private val _selectedTreatment = MutableLiveData<List<TreatmentModel>>()
    val selectedTreatment: LiveData<List<TreatmentModel>>
        get() = _selectedTreatment

    private val _lastInjectionSites = MutableLiveData<String>()
    val lastInjectionSites: LiveData<String>
        get() = _lastInjectionSites

    /**
     * These return true only while the latest posted state is Loading. Once Success or Error is
     * posted, they return false again.
     */
    fun isSaving() = _saveLiveData.value is ResourceState.Loading
    fun isDeleting() = _deleteLiveData.value is ResourceState.Loading

    /**
     * Working copy changed by setInjectionSites and saveInfusion. deleteInfusion deletes whatever
     * it holds at the moment it is called.
     */
    var editedInfusion = Infusion()

    /**
     * The result of getFeeds is discarded, so this call is made only for its effect inside the
     * repository.
     */
    fun updateFeedPosts(username: String) {
        viewModelScope.launch {
            feedRepository.getFeeds(username, false)
        }
    }

    /**
     * First posts matches from the local cache only, then posts matches from a CachePolicy.AUTO
     * fetch. A failure in either phase posts an empty list, so a failed second phase replaces an
     * earlier cached match with nothing. Every treatment whose localId matches passes the filter,
     * not only the first.
     */
    fun getAndRefreshTreatmentWithLocalId(localId: Long, username: String) {
        viewModelScope.launch {
            val treatmentsResults = treatmentsRepository.getTreatments(
                username,
                CachePolicy.LOCAL
            )

            if (treatmentsResults.isSuccess) {
                _selectedTreatment.value =
                    treatmentsResults.getOrDefault(emptyList()).filter { it.localId == localId }
            } else {
                _selectedTreatment.value = emptyList()
            }

            val refreshedTreatmentsResults = treatmentsRepository.getTreatments(
                username,
                CachePolicy.AUTO
            )

            if (refreshedTreatmentsResults.isSuccess) {
                _selectedTreatment.value =
                    refreshedTreatmentsResults.getOrDefault(emptyList()).filter { it.localId == localId }
            } else {
                _selectedTreatment.value = emptyList()
            }
        }
    }

    /**
     * Same two-phase lookup as the localId overload, but it matches treatments whose medication
     * text is exactly equal, with case counted.
     */
    fun getAndRefreshTreatmentWithLocalId(medication: String, username: String) {
        viewModelScope.launch {
            val treatmentsResults = treatmentsRepository.getTreatments(
                username,
                CachePolicy.LOCAL
            )

            if (treatmentsResults.isSuccess) {
                _selectedTreatment.value =
                    treatmentsResults.getOrDefault(emptyList()).filter { it.medication == medication }
            } else {
                _selectedTreatment.value = emptyList()
            }

            val refreshedTreatmentsResults = treatmentsRepository.getTreatments(
                username,
                CachePolicy.AUTO
            )

            if (refreshedTreatmentsResults.isSuccess) {
                _selectedTreatment.value =
                    refreshedTreatmentsResults.getOrDefault(emptyList()).filter { it.medication == medication }
            } else {
                _selectedTreatment.value = emptyList()
            }
        }
    }

    /**
     * Same two-phase lookup, matching treatments on remoteId instead.
     */
    fun getAndRefreshTreatmentWithRemoteId(remoteId: Int, username: String) {
        viewModelScope.launch {
            val treatmentsResults = treatmentsRepository.getTreatments(
                username,
                CachePolicy.LOCAL
            )

            if (treatmentsResults.isSuccess) {
                _selectedTreatment.value =
                    treatmentsResults.getOrDefault(emptyList()).filter { it.remoteId == remoteId }
            } else {
                _selectedTreatment.value = emptyList()
            }

            val refreshedTreatmentsResults = treatmentsRepository.getTreatments(
                username,
                CachePolicy.AUTO
            )

            if (refreshedTreatmentsResults.isSuccess) {
                _selectedTreatment.value =
                    refreshedTreatmentsResults.getOrDefault(emptyList()).filter { it.remoteId == remoteId }
            } else {
                _selectedTreatment.value = emptyList()
            }
        }
    }

    /**
     * Clears the summary to an empty string at once, then keeps the most recent infusion by
     * happenedAt whose medication equals a fixed name, ignoring case. If the repository returns an
     * empty list, the summary stays empty. If nothing matches, or the latest match has no
     * injection sites, the summary becomes the n/a string.
     */
    fun getLastInjectionSites(username: String) {
        _lastInjectionSites.value = ""
        viewModelScope.launch {
            repository.getRecentInfusions(username, 30, null).let { list ->
                if (list.isNotEmpty()) {
                    val lastMedication = list
                        .filter { it.medication.equals("hemlibra", true) }
                        .maxByOrNull { it.happenedAt }
                    lastMedication?.let {
                        if (it.injectionSites.isNotEmpty()) {
                            // Example: an infusion 36 hours ago gives 1, which uses the
                            // days_from_infusion string. One 5 hours ago gives 0, which uses the
                            // capitalized today string.
                            val daysFromInfusion = daysAgoSinceDate(it.happenedAt)
                            val daysAgoText = if (daysFromInfusion == 0L) {
                                Strings.get(R.string.today).capitalize()
                            } else {
                                Strings.get(R.string.days_from_infusion, daysFromInfusion)
                            }

                            val titles =
                                InjectionSiteHelper.injectionSitesToTitlesString(it.injectionSites)
                            // Produces text shaped like "<site titles>. <days text>".
                            _lastInjectionSites.value = "$titles. $daysAgoText"
                        } else {
                            _lastInjectionSites.value = Strings.get(R.string.n_a)
                        }
                    } ?: run {
                        _lastInjectionSites.value = Strings.get(R.string.n_a)
                    }
                }
            }
        }
    }

    // happenedAt is stored in seconds
    private fun daysAgoSinceDate(happenedAt: Long): Long {
        // happenedAt is multiplied by 1000 to reach milliseconds, and toDays truncates. Example: a
        // diff of 47 hours in milliseconds gives 1 day, not 2.
        val diff = System.currentTimeMillis() - (happenedAt * 1000)
        return TimeUnit.MILLISECONDS.toDays(diff)
    }

    /**
     * Copies the form's infusion into editedInfusion before uploading, so the working copy holds
     * the edits even if the upload fails. On success, the returned infusion is merged into
     * editedInfusion, and that result is merged back into the caller's object. If the scope was
     * cancelled, nothing is posted and the widget is not refreshed. The Success payload falls back
     * to InfusionResultModel(editedInfusion, null) when the result holds null.
     */
    fun saveInfusion(infusion: Infusion) {
        editedInfusion.updateWith(infusion)
        _saveLiveData.value = ResourceState.Loading()

        viewModelScope.launch(coroutineContext) {
            try {
                val result = UploadInfusionUseCase(repository, localEventBus, externalScope).invoke(infusion)
                if (!isActive) return@launch
                if (result.isSuccess) {
                    editedInfusion.updateWith(result.getOrNull()?.infusion)
                    infusion.updateWith(editedInfusion)
                } else {
                    // A failed Result posts its exception and stops, so the widget is refreshed
                    // only after a successful upload.
                    _saveLiveData.value = ResourceState.Error(result.exceptionOrNull())
                    return@launch
                }
                updateWidgetUseCase()
                _saveLiveData.value = ResourceState.Success(result.getOrNull() ?: InfusionResultModel(editedInfusion, null))
            } catch (e: Exception) {
                // Exceptions thrown by the use case or the widget refresh also end as Error, so
                // Loading does not persist after a failure.
                _saveLiveData.value = ResourceState.Error(e)
            }
        }
    }

    /**
     * Single lookup using getTreatments' default cache policy. It posts once: the localId matches,
     * or an empty list on failure.
     */
    fun getTreatment(localId: Long, username: String) {
        viewModelScope.launch {
            val result = treatmentsRepository.getTreatments(username)

            if (result.isSuccess) {
                _selectedTreatment.value =
                    result.getOrDefault(emptyList()).filter { it.localId == localId }
            } else {
                _selectedTreatment.value = emptyList()
            }
        }
    }

    /**
     * Posts the repository's list for this user and infusion type as it is. No Loading or Error
     * state exists for this call, and there is no try/catch around the repository call.
     */
    fun getRecentLotsForInfusions(username: String, infusionType: String) {
        viewModelScope.launch(coroutineContext) {
            val lots = repository.getRecentLots(username, infusionType, 5)
            _recentLotsLiveData.value = lots
        }
    }

    fun setInjectionSites(injectionSitesKeys: List<String>) {
        // Replaces the previous sites rather than adding to them. Keys for which
        // BodyInjectionSite.init returns null are dropped, and an empty key list clears the sites.
        editedInfusion.injectionSites = injectionSitesKeys.mapNotNull { BodyInjectionSite.init(it) }
    }

    /**
     * Acts on editedInfusion rather than a parameter, so that object must already describe the
     * record to delete. The widget is refreshed only after the delete call returns, and a
     * cancelled scope skips both the refresh and Success.
     */
    fun deleteInfusion() {
        _deleteLiveData.value = ResourceState.Loading()
        viewModelScope.launch(coroutineContext) {
            try {
                DeleteInfusionUseCase(repository, localEventBus, externalScope).invoke(editedInfusion)
                if (!isActive) return@launch
                updateWidgetUseCase()
                _deleteLiveData.value = ResourceState.Success(Unit)
            } catch (e: Exception) {
                _deleteLiveData.value = ResourceState.Error(e)
            }
        }
    }
}
