/*
 * Deletes an account by launching the injected use case on the IO dispatcher within
 * viewModelScope. The work is cancelled if the ViewModel is cleared, and nothing reports the
 * outcome back to the caller.
 */
package com.mivonex.hemophilia.ui.dependants.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.mivonex.hemophilia.domain.account.DeleteAccountUseCase
import com.mivonex.hemophilia.model.greendao.Account
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class DependentsViewModel @Inject constructor(
    val deleteAccountUseCase: DeleteAccountUseCase
) : ViewModel() {

    fun deleteAccount(account: Account) {
        viewModelScope.launch(Dispatchers.IO) {
            deleteAccountUseCase.invoke(account)
        }
    }
}
