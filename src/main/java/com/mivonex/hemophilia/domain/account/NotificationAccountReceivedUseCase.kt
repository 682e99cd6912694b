/*
 * Refreshes account data from the repository after a notification and publishes the outcome as
 * local broadcasts. A null or empty uid syncs all accounts, and any other uid syncs one account.
 * On success, logged-in email and exercise-tracking username go to preferences, AccountManager is
 * reset, and "broadcast_account_synchronized" is sent. Not-found or forbidden responses trigger
 * their own handling before a failure Result is returned.
 */
package com.mivonex.hemophilia.domain.account

import android.content.Context
import android.content.Intent
import android.os.Bundle

import androidx.localbroadcastmanager.content.LocalBroadcastManager

import com.mivonex.hemophilia.data.exceptions.ConnectivityException
import com.mivonex.hemophilia.model.AccountManager
import com.mivonex.hemophilia.model.greendao.Account
import com.mivonex.hemophilia.newversion.data.exception.ApiForbiddenException
import com.mivonex.hemophilia.newversion.data.exception.ApiNotFoundException
import com.mivonex.hemophilia.newversion.data.exception.NetworkConnectionException
import com.mivonex.hemophilia.newversion.data.repository.AccountRepository
import com.mivonex.hemophilia.newversion.data.repository.cache.CachePolicy
import com.mivonex.hemophilia.utils.AccountUtils
import com.mivonex.hemophilia.utils.IPreferencesManager

import javax.inject.Inject

class NotificationAccountReceivedUseCase @Inject constructor(
    val accountRepository: AccountRepository,
    val preferencesManager: IPreferencesManager,
    val applicationContext: Context
) {
    /**
     * The extras bundle is optional, and when it is null the intent carries only its action.
     */
    private fun sendLocalBroadcast(intentAction: String, extrasBundle: Bundle? = null) {
        val intent = buildBroadcastIntent(intentAction)
        extrasBundle?.let {
            intent.putExtras(it)
        }
        LocalBroadcastManager.getInstance(applicationContext).sendBroadcast(intent)
    }

    private fun buildBroadcastIntent(intentAction: String): Intent {
        return Intent(intentAction).apply {
            // Pins the intent to this app's own package.
            setPackage(applicationContext.packageName)
        }
    }

    private fun notifyAccountsSynchronized() {
        AccountManager.reset()
        sendLocalBroadcast(
            "broadcast_account_synchronized"
        )
    }

    /**
     * A single account that the server no longer knows is removed from the local cache only. The
     * active selection is reset, and listeners still receive the synchronized broadcast.
     */
    private suspend fun onAccountRemoteNotFoundError(accountUid: String) {
        accountRepository.deleteAccount(accountUid, CachePolicy.LOCAL)
        AccountUtils.resetActiveAfterUserGone(applicationContext, accountUid, preferencesManager)

        AccountManager.reset()
        sendLocalBroadcast("broadcast_account_synchronized")
    }

    /**
     * For the bulk sync, a not-found or forbidden response is reported as an invalid login rather
     * than as a deletion.
     */
    private fun onAccountsRemoteNotFoundError() {
        sendLocalBroadcast("extra_invalid_login")
    }

    private fun onSuccessAccounts(accounts: List<Account>) {
        saveAccountsInPreferences(accounts)
        AccountManager.reset()
        notifyAccountsSynchronized()
    }

    private fun onSuccessAccount(account: Account) {
        // The email is saved only when it is non-empty. The tracking username is saved only when
        // the flag is set, so earlier values otherwise stay in place.
        account.email?.takeIf { it.isNotEmpty() }?.let { preferencesManager.saveLoggedInEmail(it) }
        if (account.isTrackingExercise) {
            preferencesManager.saveUserNameTrackingExercise(account.username)
        }
        notifyAccountsSynchronized()
    }

    private fun saveAccountsInPreferences(accounts: List<Account>) {
        // Keeps accounts with a non-empty email. With two such accounts, the saved username picks
        // the match. With one, its email is used. With none, the email is null and the stored
        // email is left unchanged.
        val emails = accounts.filter { !it.email.isNullOrEmpty() }
        val loggedInEmail = when {
            emails.size > 1 -> AccountUtils.findLoggedInEmail(emails, preferencesManager.getLoggedInUsername())
            else -> emails.firstOrNull()?.email
        }
        if (!loggedInEmail.isNullOrEmpty()) {
            preferencesManager.saveLoggedInEmail(loggedInEmail)
        }
        // Unlike the single-account path, this always writes the value, so it stores null when no
        // account tracks exercise.
        preferencesManager.saveUserNameTrackingExercise(
            accounts.firstOrNull { it.isTrackingExercise }?.username
        )
    }

    suspend operator fun invoke(accountUid: String?): Result<Unit> {
        // A null or empty uid selects the bulk path, and each branch in it returns before the
        // single-account code below.
        if (accountUid.isNullOrEmpty()) {
            val result = accountRepository.getAllAccounts()
            return when {
                result.isSuccess -> {
                    // A success whose value is null still returns success but sends no broadcast.
                    result.getOrNull()?.let(::onSuccessAccounts)
                    Result.success(Unit)
                }
                else -> {
                    val exception = result.exceptionOrNull()
                    when (exception) {
                        is ApiNotFoundException, is ApiForbiddenException -> {
                            onAccountsRemoteNotFoundError()
                        }
                        else -> Unit
                    }
                    // Every bulk failure collapses into the same generic error after any
                    // broadcast.
                    Result.failure(Error("Something went wrong"))
                }
            }
        }

        val result = accountRepository.getAccount(accountUid)
        return when {
            result.isSuccess -> {
                result.getOrNull()?.let(::onSuccessAccount)
                Result.success(Unit)
            }
            else -> {
                val exception = result.exceptionOrNull()
                when (exception) {
                    is ApiNotFoundException, is ApiForbiddenException -> {
                        onAccountRemoteNotFoundError(accountUid)
                    }
                    is ConnectivityException -> {
                        // The return inside the when exits invoke early, so a connectivity failure
                        // surfaces as NetworkConnectionException instead of the generic error.
                        return Result.failure(NetworkConnectionException())
                    }
                    else -> Unit
                }
                Result.failure(Error("Something went wrong"))
            }
        }
    }
}
