/*
 * Fetches the locally stored non-familiar accounts for the active username on an IO coroutine and
 * exposes them through loadAccounts. Callers trigger loadNonFamiliarAccounts and observe the list,
 * which is replaced on every call.
 */
package com.mivonex.hemophilia.ui.menu.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.mivonex.hemophilia.model.greendao.Account
import com.mivonex.hemophilia.newversion.data.repository.AccountRepository
import com.mivonex.hemophilia.utils.IPreferencesManager
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class SideMenuViewModel @Inject constructor(
    val accountRepository: AccountRepository,
    val preferencesManager: IPreferencesManager,
) : ViewModel() {

    private val _loadAccounts = MutableLiveData<List<Account>>()
    val loadAccounts: LiveData<List<Account>> get() = _loadAccounts


    fun loadNonFamiliarAccounts(activeUsername: String){
        viewModelScope.launch(Dispatchers.IO) {
            // A failed repository result, or a null success value, becomes an empty list, so
            // observers never get null but cannot tell a failure from having no accounts.
            val accounts =
                accountRepository.loadLocalNonFamiliarAccounts(activeUsername = activeUsername).getOrNull() ?: emptyList()
            // postValue rather than setValue because this runs off the main thread.
            _loadAccounts.postValue(accounts)
        }
    }
}
