/*
 * Updates an account on the injected dispatcher, which defaults to IO. It calls touchTimestamps on
 * the account first and then returns the repository's Result of the update.
 */
package com.mivonex.hemophilia.domain.account

import com.mivonex.hemophilia.model.greendao.Account
import com.mivonex.hemophilia.newversion.data.repository.AccountRepository

import javax.inject.Inject

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class UpdateAccountUseCase @Inject constructor(
    private val repository: AccountRepository,
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO
) {

    suspend operator fun invoke(account: Account): Result<Account> = withContext(dispatcher) {
        account.touchTimestamps()
        repository.updateAccount(account)
    }
}
