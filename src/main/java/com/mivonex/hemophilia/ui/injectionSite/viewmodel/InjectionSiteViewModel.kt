/*
 * Holds the state of the injection-site screen: a list of body sites set from outside, and a text
 * telling where and how long ago a medication was last injected. getLastInjectionSites clears that
 * text and then loads recent infusions from the repository inside viewModelScope. It picks the
 * newest infusion of the given medication and publishes either its site titles with a days-ago
 * phrase or the never text. isAlhemo reads the medication field each time it is accessed.
 */
package com.mivonex.hemophilia.ui.injectionSite.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.mivonex.hemophilia.R
import com.mivonex.hemophilia.model.treatment.BodyInjectionSite
import com.mivonex.hemophilia.newversion.data.repository.HealthRecordsRepository
import com.mivonex.hemophilia.utils.MHDateUtils
import com.mivonex.hemophilia.utils.Strings
import com.mivonex.hemophilia.utils.capitalize
import com.mivonex.hemophilia.utils.injectionSite.InjectionSiteHelper

import java.util.Calendar

import javax.inject.Inject

import kotlinx.coroutines.launch

class InjectionSiteViewModel @Inject constructor(private val repository: HealthRecordsRepository) : ViewModel(){

    private val _injectionSites = MutableLiveData<List<BodyInjectionSite>>()
    private val _lastInjectionSites = MutableLiveData<String>()
    val lastInjectionSites: LiveData<String>
        get() = _lastInjectionSites

    val injectionSites:LiveData<List<BodyInjectionSite>>
        get() = _injectionSites

    var medication:String? = null

    fun getLastInjectionSites(username:String, medication: String) {
        // Cleared at once, so observers do not show the old text while the load runs.
        _lastInjectionSites.value = ""

        viewModelScope.launch {
            val infusions = repository.getRecentInfusions(username, 30, null)

            // With no recent infusions the value stays empty
            if (infusions.isNotEmpty()) {
                // Medication names match without regard to case, and the infusion with the largest
                // happenedAt wins; when none match, the result is null and the never text is used.
                val maxDate = infusions
                    .filter { it.medication.equals(medication, ignoreCase = true) }.maxByOrNull { it.happenedAt }

                val result = maxDate?.let {
                    if (it.injectionSites.isNotEmpty()) {
                        val daysAgo = daysAgoSinceDate(it.happenedAt)
                        // Example: an infusion earlier today gives daysAgo 0 and the capitalized
                        // today text; one from three days ago gives the plural text filled with 3.
                        val string =
                            if (daysAgo == 0L) Strings.get(R.string.today).capitalize()
                            else Strings.get(R.string.daysAgoPlural_param, daysAgo)

                        "${
                            InjectionSiteHelper.injectionSitesToTitlesString(it.injectionSites)
                        }. $string"
                    } else {
                        Strings.get(R.string.never)
                    }
                } ?: Strings.get(R.string.never)
                _lastInjectionSites.value = result
            }
        }
    }

    private fun daysAgoSinceDate(date: Long): Long {
        val treatmentCal = Calendar.getInstance()
        // happenedAt is in seconds, and Calendar takes milliseconds, hence the factor 1000; the
        // count runs from that moment to now.
        treatmentCal.timeInMillis = date * 1000L
        val toDate = Calendar.getInstance()
        return MHDateUtils.daysBetween(treatmentCal, toDate)
    }

    val isAlhemo:Boolean
        get() = InjectionSiteHelper.isAlhemo(medication)

    fun setInjectionBodyParts(list: List<BodyInjectionSite>) {
        _injectionSites.value = list
    }
}
