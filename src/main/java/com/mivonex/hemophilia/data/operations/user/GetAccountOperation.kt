/*
 * Fetches one account by username, stores it on disk and in preferences, and broadcasts that the
 * account was synchronized. executeRequest must set mContext and call inject() before parseParams
 * or any data-source call. The result of the fetch picks the path. On success it saves and
 * broadcasts. Not-found or forbidden deletes the local account and sends the same broadcast. Other
 * API errors go to handleApiException. A lost connection throws ConnectivityException. Anything
 * else returns resultAsError.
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

class GetAccountOperation() : BaseOperation() {

    companion object {
        const val REQUEST_TYPE = 4

        fun buildRequest(username: String): OperationRequest {
            return OperationRequest(REQUEST_TYPE).apply {
                put("extra_username", username)
            }
        }
    }

    private fun parseParams(request: OperationRequest) {
        // A missing username makes requireNotNull throw IllegalArgumentException with this
        // message, instead of falling back to a default.
        mUsername = requireNotNull(request.getString("extra_username")) {
            "username is required"
        }
    }

    private fun notifyAccountSynchronized() {
        AccountManager.reset()

        sendLocalBroadcast("broadcast_account_synchronized")
    }

    private fun onRemoteNotFoundError() {
        // The server no longer serves this account, so the local copy for mUsername is removed.
        // The same broadcast as on success tells listeners to reload.
        AccountManager.deleteAccount(mContext, mUsername, preferencesManager)

        sendLocalBroadcast("broadcast_account_synchronized")
    }

    @Throws(ConnectivityException::class)
    override suspend fun executeRequest(context: Context, request: OperationRequest): Bundle {
        mContext = context

        inject()
        parseParams(request)

        // Being offline before the call returns an error Bundle. A connection failure during the
        // call throws instead (see the NetworkConnectionException branch).
        if (!networkDataSource.isNetworkAvailable()) return resultAsError

        networkDataSource.getAccount(mUsername).apply {
            when {
                isSuccess -> {
                    saveAccount(getOrThrow())

                    notifyAccountSynchronized()
                }

                // This check comes before the general ApiException branch, so these two cases get
                // this handling even if they are ApiException subtypes.
                exceptionOrNull() is ApiNotFoundException || exceptionOrNull() is ApiForbiddenException -> {
                    onRemoteNotFoundError()
                    return resultAsError
                }

                exceptionOrNull() is ApiException -> {
                    handleApiException(exceptionOrNull() as ApiException)
                    return resultAsError
                }

                exceptionOrNull() is NetworkConnectionException -> {
                    // Matches the @Throws declaration, so callers must catch ConnectivityException
                    // rather than read an error Bundle.
                    throw ConnectivityException()
                }

                else -> {
                    return resultAsError
                }
            }
        }

        return resultAsSuccess
    }

    private suspend fun saveAccount(account: Account) {
        // Disk comes first, so if the disk save throws, preferences are left unchanged.
        saveAccountInDisk(account)
        saveAccountInPreferences(account)
    }

    private suspend fun saveAccountInDisk(account: Account) {
        diskDataSource.saveAccount(account)
        AccountManager.reset()
    }

    private fun saveAccountInPreferences(account: Account) {
        // Save the user email
        if (!account.email.isNullOrEmpty()) {
            preferencesManager.saveLoggedInEmail(account.email)
        }

        // Save the user name
        if (account.isTrackingExercise) {
            preferencesManager.saveUserNameTrackingExercise(account.username)
        }
    }
}
