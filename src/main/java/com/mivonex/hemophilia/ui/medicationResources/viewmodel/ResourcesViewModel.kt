/*
 * Looks up the medication resources stored in preferences for a given key on an IO coroutine and
 * publishes the result through LiveData. Callers invoke loadMedicationResources(key) and observe
 * the property of the same name. A null result is posted unchanged, so observers must handle null.
 */
package com.mivonex.hemophilia.ui.medicationResources.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.mivonex.hemophilia.ui.medicationResources.domain.MedicationResources
import com.mivonex.hemophilia.utils.IPreferencesManager
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class ResourcesViewModel @Inject constructor(
    private val preferences: IPreferencesManager,
) : ViewModel(){

    private val _loadMedicationResources = MutableLiveData<MedicationResources?>()
    val loadMedicationResources : LiveData<MedicationResources?> get() = _loadMedicationResources

    fun loadMedicationResources(medicationKey: String){
        viewModelScope.launch(Dispatchers.IO) {
            val medicationResources = preferences.getMedicationResourcesByMedicationKeyOrNull(medicationKey)
            // postValue is required because this runs off the main thread; if several posts land
            // before the main thread runs, observers get only the last one.
            _loadMedicationResources.postValue(medicationResources)
        }
    }

}
