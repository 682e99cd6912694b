/*
 * Builds a dependant-type account from a first and last name, uploads it through the repository
 * and reports the outcome to observers. A call to onDependentNameSet replaces the held account,
 * fills it in and starts the upload, and the result arrives later on dependentCreate.
 */
package com.mivonex.hemophilia.ui.treatment.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.mivonex.hemophilia.model.greendao.Account
import com.mivonex.hemophilia.newversion.data.repository.LegacyRepository
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class DependentAccountViewModel @Inject constructor(
    private val legacyRepository: LegacyRepository,
) : ViewModel() {
    var mDependentAccount: Account = Account()
    private val _dependentCreate = MutableLiveData<Result<Account>>()
    val dependentCreate: LiveData<Result<Account>>
        get() = _dependentCreate

    /**
     * Runs on the IO dispatcher, so results go out through postValue; on failure the repository's
     * error is replaced by a generic connection Error.
     */
    private fun createDependantAccount() {
        viewModelScope.launch(Dispatchers.IO) {
            legacyRepository.uploadAccount(mDependentAccount)
                .onSuccess {
                    _dependentCreate.postValue(Result.success(mDependentAccount))
                }
                .onFailure {
                    _dependentCreate.postValue(Result.failure(Error("Connection error")))
                }
        }
    }

    private fun resetDependantAccount() {
        mDependentAccount = Account()
    }

    fun onDependentNameSet(name: String, lastName: String) {
        // Starting from a fresh Account keeps fields from an earlier attempt out of the new
        // upload.
        resetDependantAccount()
        mDependentAccount.type = "DEPENDANT"
        mDependentAccount.firstName = name
        mDependentAccount.lastName = lastName
        createDependantAccount()
    }
}
