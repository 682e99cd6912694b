/*
 * Holds the treatments shown on the alarm landing screen. loadTreatments reads them for one user
 * from the repository's local cache inside viewModelScope and publishes them through
 * treatmentsList. The other two methods are pure helpers over a type string or a list.
 */
package com.mivonex.hemophilia.ui.alarms.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.mivonex.hemophilia.model.treatment.TreatmentModel
import com.mivonex.hemophilia.model.treatment.TreatmentType
import com.mivonex.hemophilia.newversion.data.repository.TreatmentsRepository
import com.mivonex.hemophilia.newversion.data.repository.cache.CachePolicy
import com.mivonex.hemophilia.ui.feed.TrayOptionType
import javax.inject.Inject
import kotlinx.coroutines.launch

class AlarmLandingViewModel @Inject constructor(private val repository: TreatmentsRepository) :
    ViewModel() {
    private val _treatmentsList = MutableLiveData<List<TreatmentModel>>()
    val treatmentsList: LiveData<List<TreatmentModel>> = _treatmentsList

    /**
     * Maps a treatment type string to a tray option. PROPHY and every unmatched value, null
     * included, give INFUSION.
     */
    fun getBottomFeedOptionType(treatmentType: String?): TrayOptionType {
        return when (treatmentType) {
            TreatmentType.PROPHY.rawValue -> {
                TrayOptionType.INFUSION
            }
            TreatmentType.ITT.rawValue -> {
                TrayOptionType.ITT
            }
            TreatmentType.BLEED.rawValue -> {
                TrayOptionType.BLEED
            }
            else -> {
                TrayOptionType.INFUSION
            }
        }
    }

    /**
     * True when at least one treatment's type contains the ITT raw value as a substring; a null
     * type never matches.
     */
    fun hasIttTreatments(list: List<TreatmentModel>) = list.filter {
        it.type?.contains(TreatmentType.ITT.rawValue) == true
    }.isNotEmpty()

    fun loadTreatments(username: String) {
        viewModelScope.launch {
            val result = repository.getTreatments(
                username = username,
                cachePolicy = CachePolicy.LOCAL
            )
            // Both branches set the LiveData, so observers get an empty list when the call fails
            // or yields null, replacing any earlier result.
            if (result.isSuccess) {
                _treatmentsList.value = result.getOrNull() ?: listOf()
            } else {
                _treatmentsList.value = listOf()
            }
        }
    }

}
