/*
 * Loads a user's health records from the local cache and publishes them through searchResults.
 * getLastRecords posts the newest records. search posts Loading, then either Success with the
 * filtered matches or Error when the user has no records of any kind. setupBodyPartsList supplies
 * the body-part names that search passes on for category matching, so it needs to run before
 * search. syncAllRecords runs the fetch use case and reloads the newest records only when that
 * succeeds.
 */
package com.mivonex.hemophilia.ui.calendar.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.mivonex.hemophilia.R
import com.mivonex.hemophilia.domain.healthrecords.GetAllHealthRecordsToLocalUseCase
import com.mivonex.hemophilia.model.MHHealthRecord
import com.mivonex.hemophilia.model.calendar.SearchHealthRecords
import com.mivonex.hemophilia.newversion.data.repository.HealthRecordsRepository
import com.mivonex.hemophilia.newversion.data.repository.cache.CachePolicy
import com.mivonex.hemophilia.ui.base.ResourceState
import com.mivonex.hemophilia.utils.Strings
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class SearchCalendarViewModel @Inject constructor(
    private val healthRecordsRepository: HealthRecordsRepository,
    private val getAllHealthRecordsToLocalUseCase: GetAllHealthRecordsToLocalUseCase
) :
    ViewModel() {

    /**
     * This is empty until setupBodyPartsList is called, and search reads whatever value is
     * current.
     */
    private var bodyPartsList: List<String> = emptyList()

    private val _searchResults = MutableLiveData<ResourceState<List<MHHealthRecord>>>()
    val searchResults: LiveData<ResourceState<List<MHHealthRecord>>> get() = _searchResults

    /**
     * This is set on the IO thread when a search starts, before its results are posted.
     */
    var lastTextSearched: String? = null


    /**
     * Merges all four record kinds, sorts them newest first and keeps the first quantityOfItems.
     * With fewer records, all are kept, and an empty store posts Success with an empty list.
     */
    fun getLastRecords(username: String, quantityOfItems: Int = 30) {
        viewModelScope.launch(Dispatchers.IO) {
            val bleeds = healthRecordsRepository.getAllBleeds(username, CachePolicy.LOCAL)
            val infusions = healthRecordsRepository.getAllInfusions(username,CachePolicy.LOCAL)
            val skips = healthRecordsRepository.getAllSkipped(username,CachePolicy.LOCAL)
            val notes = healthRecordsRepository.getAllNotes(username,CachePolicy.LOCAL)


            val resultsList =
                (bleeds + infusions + skips + notes)
                    .sortedByDescending { healthRecord -> healthRecord.happenedAt }
                    .take(quantityOfItems)
            // postValue is used because this runs off the main thread, where setValue would throw.
            _searchResults.postValue(ResourceState.Success(resultsList))
        }
    }

    fun search(text: String, username: String) {
        // Loading is posted before the coroutine starts. With postValue, only the last value set
        // before the main thread runs is delivered, so a fast search may skip straight to its
        // result.
        _searchResults.postValue(ResourceState.Loading())
        viewModelScope.launch(Dispatchers.IO) {
            lastTextSearched = text
            // The localized labels passed here are the same ones the list shows for infusions,
            // treatments, notes and notes-less skips.
            val categoriesToSearch = SearchHealthRecords.getCategoriesToSearch(
                text, bodyPartsList,
                Strings.get(R.string.health_record_infusion_display_type),
                Strings.get(R.string.health_record_treatment_display_type),
                Strings.get(R.string.health_record_note_display_type),
                Strings.get(R.string.full_text_no_notes)
            )

             val bleeds = healthRecordsRepository.getAllBleeds(username,CachePolicy.LOCAL)
            val infusions = healthRecordsRepository.getAllInfusions(username,CachePolicy.LOCAL)
            val skips = healthRecordsRepository.getAllSkipped(username,CachePolicy.LOCAL)
            val notes = healthRecordsRepository.getAllNotes(username,CachePolicy.LOCAL)

            // Only a store with no records at all is an Error. A store with records but no matches
            // posts whatever filterResults returns.
            if (bleeds.isEmpty() && infusions.isEmpty() && skips.isEmpty() && notes.isEmpty()) {
                _searchResults.postValue(ResourceState.Error(Error("No bleeds, infusions, skipped and notes found. Can't continue searching.")))
                return@launch
            }

            val resultsList =
                SearchHealthRecords.filterResults(
                    text = text,
                    bleeds = bleeds,
                    infusions = infusions,
                    skipped = skips,
                    notes = notes,
                    categories = categoriesToSearch
                )



            _searchResults.postValue(ResourceState.Success(resultsList))
        }
    }

    fun setupBodyPartsList(bodyPartsList: List<String>) {
        this.bodyPartsList = bodyPartsList
    }

    fun syncAllRecords(username: String) {
        viewModelScope.launch(Dispatchers.IO) {
            // On failure nothing is posted. On success, getLastRecords starts its own coroutine
            // and reloads the default 30 records.
            val result = getAllHealthRecordsToLocalUseCase(username = username)

            if(result.isSuccess){
                getLastRecords(username)
            }
        }
    }
}
