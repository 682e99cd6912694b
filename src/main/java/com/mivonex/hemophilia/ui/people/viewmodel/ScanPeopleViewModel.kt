/*
 * Turns a scanned barcode into a user search and publishes the results on searchPeople. An id is
 * taken either from a "search:" prefix or from the id query parameter of a profile link. Codes
 * that give no id publish an empty list at once, and any other code is searched on the IO
 * dispatcher.
 */
package com.mivonex.hemophilia.ui.people.viewmodel

import android.net.Uri

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.mivonex.hemophilia.model.greendao.User
import com.mivonex.hemophilia.newversion.data.repository.UsersRepository

import javax.inject.Inject

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class ScanPeopleViewModel @Inject constructor(
    private val userRepository: UsersRepository
) : ViewModel() {

    private val _searchPeople = MutableLiveData<List<User>>()
    val searchPeople: LiveData<List<User>> get() = _searchPeople

    /**
     * Returns null for URLs without the profile marker, for URLs without an id parameter and for
     * URLs that fail to parse.
     */
    fun getProfileIdFromUrl(url: String): String? {
        return if (url.contains("profiles.example")) {
            try {
                val uri = Uri.parse(url)
                uri.getQueryParameter("id")
            } catch (e: Exception) {
                null
            }
        } else {
            null
        }
    }

    fun searchPeople(barcode: String) {
        // "search:abc" splits into ["search", "abc"], giving id "abc"; for "search:a:b" only "a"
        // is kept.
        val id: String? = if (barcode.startsWith("search:")) {
            barcode.split(":")[1]
        } else if (barcode.contains("profiles.example")) {
            getProfileIdFromUrl(barcode)
        } else {
            null
        }
        if (id == null) {
            // Observers still get a result for unreadable codes, so they can show that nothing was
            // found.
            _searchPeople.postValue(emptyList())
            return
        }
        // postValue is used because the search result arrives off the main thread.
        viewModelScope.launch(Dispatchers.IO) {
            val result = userRepository.searchUsers(id)
            _searchPeople.postValue(result)
        }
    }
}
