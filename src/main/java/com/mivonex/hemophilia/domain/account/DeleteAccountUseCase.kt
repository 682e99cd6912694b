/*
 * Deletes an account remotely and locally, and maps each remote failure to one of three outcomes:
 * a local delete, a pending soft-delete left for a later sync, or a failure result. invoke marks
 * the account as deleted and asks the repository to delete it with the REMOTE policy. It then uses
 * the private helpers to write the LOCAL outcome, and the main account is never saved as pending.
 * All work runs on the injected dispatcher, which is IO by default.
 */
package com.mivonex.hemophilia.domain.account

import com.mivonex.hemophilia.model.greendao.Account
import com.mivonex.hemophilia.newversion.data.exception.ApiClientException
import com.mivonex.hemophilia.newversion.data.exception.ApiConflictException
import com.mivonex.hemophilia.newversion.data.exception.ApiEnhanceYourCalmException
import com.mivonex.hemophilia.newversion.data.exception.ApiNotFoundException
import com.mivonex.hemophilia.newversion.data.exception.ApiUnauthorizedException
import com.mivonex.hemophilia.newversion.data.exception.ApiUnprocessableException
import com.mivonex.hemophilia.newversion.data.exception.NetworkConnectionException
import com.mivonex.hemophilia.newversion.data.repository.AccountRepository
import com.mivonex.hemophilia.newversion.data.repository.cache.CachePolicy

import javax.inject.Inject

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class DeleteAccountUseCase @Inject constructor(
    private val repository: AccountRepository,
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO
) {

    private suspend fun deleteLocal(account: Account) {
        repository.deleteAccount(account, CachePolicy.LOCAL)
    }

    private suspend fun onRemoteDeleted(account: Account) {
        deleteLocal(account)
    }

    private suspend fun save(account: Account) {
        repository.saveAccount(account, CachePolicy.LOCAL)
    }

    /**
     * Soft-delete: keeps the account row so sync can propagate the
     * deletion later. Does nothing for the main account.
     */
    private suspend fun saveAsDeletePending(account: Account) {
        if (account.isMainAccount) return
        account.isDeletedLocally = true
        account.uploadStatus = 2
        save(account)
    }

    /**
     * Example: for a non-main account with a username, a remote delete that throws
     * ApiConflictException saves the account with isDeletedLocally set and returns success; the
     * same error on the main account returns failure with that exception and saves nothing
     * locally.
     */
    suspend operator fun invoke(account: Account): Result<Account> = withContext(dispatcher) {
        val username = account.username
        if (username.isNullOrEmpty()) {
            // Degenerate case (no username): nothing to delete remotely.
            onRemoteDeleted(account)
            return@withContext Result.success(account)
        }

        // Mark as deleted locally before the remote call.
        account.isDeletedLocally = true
        account.uploadStatus = 2
        // These changes are made on the object before the remote call, so the pending save in the
        // failure branches persists them.
        account.touchTimestamps()

        // fold is inline, so the labeled returns inside its lambdas exit withContext directly with
        // that branch's Result.
        repository.deleteAccount(account, CachePolicy.REMOTE)
            .fold(
                onSuccess = {
                    onRemoteDeleted(account)
                    return@withContext Result.success(account)
                },
                onFailure = { e ->
                    return@withContext when (e) {
                        is ApiNotFoundException -> {
                            // A remote not-found still removes the account locally, but the caller
                            // gets a failure carrying IllegalArgumentException.
                            onRemoteDeleted(account)
                            Result.failure(IllegalArgumentException())
                        }
                        // Conflict / unauthorized / rate-limit: keep the
                        // deletion pending for a later sync.
                        is ApiConflictException,
                        is ApiUnauthorizedException,
                        is ApiEnhanceYourCalmException -> {
                            if (account.isMainAccount) {
                                // The main account is never left pending deletion.
                                Result.failure(e)
                            } else {
                                saveAsDeletePending(account)
                                Result.success(account)
                            }
                        }
                        is ApiUnprocessableException,
                        is ApiClientException -> {
                            // when checks branches top to bottom, so an exception matched by an
                            // earlier branch never reaches this ApiClientException branch; here
                            // the local row is deleted and failure is returned.
                            onRemoteDeleted(account)
                            Result.failure(IllegalArgumentException())
                        }
                        else -> {
                            // Any other error, such as a network failure, lands here: the main
                            // account reports NetworkConnectionException, while other accounts are
                            // kept pending and reported as success.
                            if (account.isMainAccount) {
                                // The main account is never left pending deletion.
                                Result.failure(NetworkConnectionException())
                            } else {
                                saveAsDeletePending(account)
                                Result.success(account)
                            }
                        }
                    }
                }
            )
    }
}
