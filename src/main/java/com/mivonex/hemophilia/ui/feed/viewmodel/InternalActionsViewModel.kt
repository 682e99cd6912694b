/*
 * Loads a user's treatments, the dynamic actions and the result of a requested action, and
 * publishes each through read-only LiveData that is backed by a private MutableLiveData. Each load
 * method starts a coroutine in viewModelScope, calls the repository or the network data source,
 * and unwraps the returned Result. A failed treatment load publishes an empty list, and a failed
 * action call publishes null. prioritizeTreatments and hasIttTreatments work only on the list they
 * are given and touch no LiveData.
 */
package com.mivonex.hemophilia.ui.feed.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.mivonex.hemophilia.domain.alarms.PrioritizeTreatmentsUseCase
import com.mivonex.hemophilia.feed.domain.model.dynamicactions.DynamicAction
import com.mivonex.hemophilia.model.treatment.TreatmentModel
import com.mivonex.hemophilia.model.treatment.TreatmentType
import com.mivonex.hemophilia.newversion.data.repository.TreatmentsRepository
import com.mivonex.hemophilia.newversion.data.source.network_migration.ILegacyNetworkDataSource
import javax.inject.Inject
import kotlinx.coroutines.launch

class InternalActionsViewModel @Inject constructor(
    private val repository: TreatmentsRepository,
    private val networkDataSource: ILegacyNetworkDataSource,
    private val useCase: PrioritizeTreatmentsUseCase
) : ViewModel() {

    private val _alarmList = MutableLiveData<List<TreatmentModel>>()
    val alarmList: LiveData<List<TreatmentModel>> get() = _alarmList

    /**
     * Null here means the last getDynamicActions call failed, because getOrNull turns a failure
     * into null. An empty list is something else.
     */
    private val _extraActions = MutableLiveData<List<DynamicAction>?>()
    val extraActions: LiveData<List<DynamicAction>?> get() = _extraActions

    private val _actionResult = MutableLiveData<ActionResultModel?>()
    val actionResult: LiveData<ActionResultModel?> get() = _actionResult

    /** Publica los tratamientos del usuario en alarmList; lista vacía si la carga falla. */
    fun loadTreatments(username: String) {
        viewModelScope.launch {
            repository.getTreatments(username)
                .onSuccess {
                    _alarmList.value = it
                }
                .onFailure {
                    _alarmList.value = emptyList()
                }
        }
    }

    /**
     * Runs synchronously and returns the use case's result to the caller, so observers of
     * alarmList never see the prioritized order.
     */
    fun prioritizeTreatments(list: List<TreatmentModel>): List<TreatmentModel> =
        useCase.invoke(list)

    fun loadExtraActions() {
        viewModelScope.launch {
            // viewModelScope runs on the main dispatcher, so assigning value directly is allowed
            // here, and postValue is not needed.
            _extraActions.value = networkDataSource.getDynamicActions().getOrNull()
        }
    }

    fun requestDynamicAction(actionId: String, username: String) {
        viewModelScope.launch {
            _actionResult.value = networkDataSource.requestDynamicAction(actionId, username).getOrNull()
        }
    }

    /**
     * Matches by substring of the type string, not equality. A treatment with a null type never
     * matches, and an empty list gives false.
     */
    fun hasIttTreatments(list: List<TreatmentModel>): Boolean =
        list.filter { it.type?.contains(TreatmentType.ITT.rawValue) == true }.isNotEmpty()
}
