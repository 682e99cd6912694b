/*
 * Backs the screen that picks which treatment the widget shows. It loads every treatment for the
 * list, then stores the chosen treatment id and username in preferences. After that it runs the
 * widget update use case and reports the outcome. Both results are posted to LiveData from
 * background coroutines, so observers receive them on the main thread.
 */
package com.mivonex.hemophilia.ui.widget.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.mivonex.hemophilia.domain.widget.UpdateWidgetUseCase
import com.mivonex.hemophilia.model.treatment.TreatmentModel
import com.mivonex.hemophilia.newversion.data.repository.TreatmentsRepository
import com.mivonex.hemophilia.utils.PreferencesManager
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

@HiltViewModel
class WidgetInfusionLogViewModel @Inject constructor(
    private val treatmentsRepository: TreatmentsRepository,
    private val updateWidgetUseCase: UpdateWidgetUseCase,
    private val sharedPreferencesManager: PreferencesManager
) : ViewModel() {

    private val _onTreatmentsLoaded = MutableLiveData<List<TreatmentModel>>()
    val onTreatmentsLoaded: LiveData<List<TreatmentModel>> get() = _onTreatmentsLoaded

    private val _onWidgetSet = MutableLiveData<Result<Unit>>()
    val onWidgetSet: LiveData<Result<Unit>> get() = _onWidgetSet

    fun getAllTreatments() {
        viewModelScope.launch(Dispatchers.Default) {
            val treatments = treatmentsRepository.getAllTreatments()

            // A failed load and a successful null result both become an empty list, so observers
            // never see null or an error here.
            if (treatments.isSuccess) {
                _onTreatmentsLoaded.postValue(treatments.getOrNull() ?: listOf())
            } else {
                _onTreatmentsLoaded.postValue(listOf())
            }
        }
    }

    fun removeWidgetTreatmentId() = sharedPreferencesManager.removeWidgetTreatment()

    fun setupWidgetAndUpdate(treatmentId: Int, username: String) {
        // A treatmentId of -1 or an empty username means nothing was chosen: nothing is stored and
        // onWidgetSet is not posted.
        if (treatmentId == -1 || username.isEmpty()) return

        sharedPreferencesManager.setWidgetTreatment(treatmentId, username.trim())

        viewModelScope.launch(Dispatchers.Default) {
            val result = updateWidgetUseCase.invoke()
            _onWidgetSet.postValue(result)
        }
    }

    fun userIsLogged() = sharedPreferencesManager.isLogged()

}
