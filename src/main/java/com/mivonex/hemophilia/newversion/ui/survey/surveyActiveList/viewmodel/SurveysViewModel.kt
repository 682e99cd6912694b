/*
 * Holds the state of the survey screens. It asks SurveyRepository for pending and completed survey
 * lists, single surveys and answer saving, and asks AccountRepository for a locally stored
 * account. Each outcome is published to its own LiveData for the UI to observe. Every survey call
 * follows the same path: it sets Loading, then sets Success with the data or Error with the
 * exception taken from the returned Result. Each call writes only its own LiveData, so calls may
 * overlap or come in any order.
 */
package com.mivonex.hemophilia.newversion.ui.survey.surveyActiveList.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.mivonex.hemophilia.model.greendao.Account
import com.mivonex.hemophilia.newversion.app.di.ApplicationCoroutineScope
import com.mivonex.hemophilia.newversion.data.repository.AccountRepository
import com.mivonex.hemophilia.newversion.data.repository.SurveyRepository
import com.mivonex.hemophilia.newversion.domain.model.Survey
import com.mivonex.hemophilia.ui.base.ResourceState
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class SurveysViewModel @Inject constructor(
    private val repository: SurveyRepository,
    private val accountRepository: AccountRepository,
    @ApplicationCoroutineScope
    private val externalScope: CoroutineScope
) : ViewModel() {
    /**
     * Public and mutable, so the UI observes it and could also write to it. It holds the latest
     * pending-list state, and a new observer receives that state on attach.
     */
    var surveyPendingListStateLiveData: MutableLiveData<ResourceState<List<Survey>>> =
        MutableLiveData()
    var surveyLiveData: MutableLiveData<ResourceState<Survey>> = MutableLiveData()
    var surveyCompletedListStateLiveData: MutableLiveData<ResourceState<List<Survey>>> =
        MutableLiveData()
    var saveAnswersStateLiveData: MutableLiveData<ResourceState<Survey>> = MutableLiveData()

    /**
     * Private mutable backing field behind a read-only getter, so only this ViewModel can emit the
     * readiness signal.
     */
    private val _onQuestionFragmentReady = MutableLiveData<Unit>()
    val onQuestionFragmentReady: LiveData<Unit>
        get() = _onQuestionFragmentReady

    /**
     * Carries the repository's Result unchanged, and a successful Result may still hold a null
     * account.
     */
    private val _onAccountLoaded = MutableLiveData<Result<Account?>>()
    val onAccountLoaded: LiveData<Result<Account?>>
        get() = _onAccountLoaded


    /**
     * Returns the Job so a caller can join or cancel the load. viewModelScope runs on the main
     * thread, so value is set directly.
     */
    fun getCompletedSurveyList(): Job {
        return viewModelScope.launch {

            surveyCompletedListStateLiveData.value = ResourceState.Loading()

            val result = repository.getCompletedSurveyList()

            // A Result is always either success or failure, so exactly one branch runs and
            // getOrThrow cannot throw here.
            if (result.isSuccess) {
                surveyCompletedListStateLiveData.value = ResourceState.Success(data = result.getOrThrow())
            }
            else if (result.isFailure) {
                val error: Throwable? = result.exceptionOrNull()
                surveyCompletedListStateLiveData.value = ResourceState.Error(exception = error)
            }

        }
    }

    fun getLocalAccountByUsername(username: String) {
        // Runs on the IO dispatcher, so the result must be posted, not assigned through value.
        viewModelScope.launch(context = Dispatchers.IO) {
            val result = accountRepository.getLocalAccountByUsername(username)
            _onAccountLoaded.postValue(result)
        }
    }

    fun getPendingSurveys(): Job {
        return viewModelScope.launch {

            surveyPendingListStateLiveData.value = ResourceState.Loading()

            val result = repository.getPendingSurveyList()

            if (result.isSuccess) {
                surveyPendingListStateLiveData.value = ResourceState.Success(data = result.getOrThrow())
            }
            else if (result.isFailure) {
                val error: Throwable? = result.exceptionOrNull()
                surveyPendingListStateLiveData.value = ResourceState.Error(exception = error)
            }

        }
    }

    fun getSurveyById(surveyId: Int): Job {
        return viewModelScope.launch {

            surveyLiveData.value = ResourceState.Loading()

            val result = repository.getSurvey(surveyId)

            if (result.isSuccess) {
                surveyLiveData.value = ResourceState.Success(data = result.getOrThrow())
            }
            else if (result.isFailure) {
                val error: Throwable? = result.exceptionOrNull()
                surveyLiveData.value = ResourceState.Error(exception = error)
            }

        }
    }


    /**
     * Every call notifies observers even though the value is always Unit. An observer that
     * attaches later still gets the last emission.
     */
    fun onQuestionFragmentReady(){
        _onQuestionFragmentReady.value = Unit
    }

    fun saveAnswers(survey: Survey): Job {
        // Runs in the application-wide scope, not viewModelScope, so saving answers is not
        // cancelled when this ViewModel is cleared, for example when the user leaves the survey
        // screen. That scope runs off the main thread, so the states are posted.
        return externalScope.launch {

            // Because postValue is used, observers may miss Loading: if Success is posted before
            // the main thread handles Loading, only Success arrives.
            saveAnswersStateLiveData.postValue(ResourceState.Loading())

            val result = repository.saveAnswers(survey.id, survey.answers)

            if (result.isSuccess) {
                saveAnswersStateLiveData.postValue(ResourceState.Success(data = result.getOrThrow()))
            }
            else if (result.isFailure) {
                val error: Throwable? = result.exceptionOrNull()
                saveAnswersStateLiveData.postValue(ResourceState.Error(exception = error))
            }

        }
    }
}
