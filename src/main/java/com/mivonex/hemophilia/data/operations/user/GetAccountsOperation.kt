/*
 * Fetches every account, stores the list on disk and updates preferences, then broadcasts that
 * accounts were synchronized. The call order and error routing match the single-account operation.
 * The difference is that not-found or forbidden only broadcasts an invalid-login event and deletes
 * nothing. The preferences step chooses which email to keep as the logged-in one and stores the
 * username of the first account that tracks exercise.
 */
package com.mivonex.hemophilia.data.operations.user

import android.content.Context
import android.os.Bundle
import com.mivonex.hemophilia.data.exceptions.ConnectivityException
import com.mivonex.hemophilia.data.operations.BaseOperation
import com.mivonex.hemophilia.data.operations.OperationRequest
import com.mivonex.hemophilia.model.AccountManager
import com.mivonex.hemophilia.model.greendao.Account
import com.mivonex.hemophilia.newversion.data.exception.ApiException
import com.mivonex.hemophilia.newversion.data.exception.ApiForbiddenException
import com.mivonex.hemophilia.newversion.data.exception.ApiNotFoundException
import com.mivonex.hemophilia.newversion.data.exception.NetworkConnectionException
import com.mivonex.hemophilia.utils.AccountUtils

class GetAccountsOperation() : BaseOperation() {

    companion object {
        const val REQUEST_TYPE = 6

        fun buildRequest(): OperationRequest {
            return OperationRequest(REQUEST_TYPE)
        }
    }

    private fun parseParams(request: OperationRequest) {
        // buildRequest adds no username, so unless a caller adds one, mUsername holds this
        // fallback text.
        mUsername = request.getString("extra_username") ?: "¯\\_(ツ)_/¯"
    }

    private fun notifyAccountsSynchronized() {
        AccountManager.reset()

        sendLocalBroadcast("broadcast_account_synchronized")
    }

    private fun onRemoteNotFoundError() {
        // A rejected account list is treated as an invalid login. No local data is removed here.
        sendLocalBroadcast("extra_invalid_login")
    }

    @Throws(ConnectivityException::class)
    override suspend fun executeRequest(context: Context, request: OperationRequest): Bundle {
        mContext = context

        inject()
        parseParams(request)

        if (!networkDataSource.isNetworkAvailable()) return resultAsError

        networkDataSource.getAccounts().apply {
            when {
                isSuccess -> {
                    saveAccounts(getOrThrow())

                    notifyAccountsSynchronized()
                }

                exceptionOrNull() is ApiNotFoundException || exceptionOrNull() is ApiForbiddenException -> {
                    onRemoteNotFoundError()
                    return resultAsError
                }

                exceptionOrNull() is ApiException -> {
                    handleApiException(exceptionOrNull() as ApiException)
                    return resultAsError
                }

                exceptionOrNull() is NetworkConnectionException -> {
                    throw ConnectivityException()
                }

                else -> {
                    return resultAsError
                }
            }
        }

        return resultAsSuccess
    }

    private suspend fun saveAccounts(accounts: List<Account>) {
        saveAccountsInDisk(accounts)
        saveAccountsInPreferences(accounts)
    }

    private suspend fun saveAccountsInDisk(accounts: List<Account>) {
        diskDataSource.saveAllAccounts(accounts)
        AccountManager.reset()
    }

    private fun saveAccountsInPreferences(accounts: List<Account>) {
        // Keeps only the accounts whose email is neither null nor empty.
        val nonEmailAccounts = accounts.filter { !it.email.isNullOrEmpty() }

        // Save the user email
        val email = if (nonEmailAccounts.size > 1) {
            // If there are multiple accounts with emails, find the one that
            // belongs to the currently logged in username
            AccountUtils.findLoggedInEmail(nonEmailAccounts, preferencesManager.getLoggedInUsername())
        } else {
            // If there is only one account with an email, use it
            nonEmailAccounts.firstOrNull()?.email
        }
        // With two or more emailed accounts, the email is the one findLoggedInEmail picks for the
        // stored logged-in username. With one account, its email is used. With none, it is null
        // and nothing is saved.
        if (!email.isNullOrEmpty()) {
            preferencesManager.saveLoggedInEmail(email)
        }

        // Save the user name
        val trackingExerciseAccount = accounts.firstOrNull { it.isTrackingExercise }
        // Unlike the single-account path, this call always runs and passes null when no account
        // tracks exercise. If several accounts track exercise, the first in list order wins.
        preferencesManager.saveUserNameTrackingExercise(trackingExerciseAccount?.username)
    }
}
