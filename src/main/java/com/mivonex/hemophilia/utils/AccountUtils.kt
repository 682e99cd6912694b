/*
 * Shared helpers for accounts. They send local broadcasts limited to this app's package, log out
 * to the login screen, classify an account by its type string, choose a replacement active user or
 * an email, and read and write the account store synchronously.
 */
package com.mivonex.hemophilia.utils

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.mivonex.hemophilia.db.MHGreenDao
import com.mivonex.hemophilia.model.AccountManager
import com.mivonex.hemophilia.model.greendao.Account
import com.mivonex.hemophilia.model.greendao.Account.ACCOUNT_TYPE
import com.mivonex.hemophilia.newversion.app.di.provider.HiltEntryPoints
import com.mivonex.hemophilia.ui.login.LoginActivity
import kotlinx.coroutines.runBlocking

object AccountUtils {
    fun sendLocalBroadcast(context: Context, action: String) {
        LocalBroadcastManager.getInstance(context).sendBroadcast(buildBroadcastIntent(context, action))
    }

    fun sendLocalBroadcast(context: Context, action: String, extraName: String?) {
        val broadcastIntent = buildBroadcastIntent(context, action)
        // A non-null extraName is added as a boolean extra set to true; with null the same intent
        // is sent with no extra.
        if (extraName != null) broadcastIntent.putExtra(extraName, true)
        LocalBroadcastManager.getInstance(context).sendBroadcast(broadcastIntent)
    }

    private fun buildBroadcastIntent(context: Context, action: String): Intent {
        val broadcastIntent = Intent(action)
        broadcastIntent.setPackage(context.packageName)
        return broadcastIntent
    }

    @JvmStatic
    fun cleanupOnLogoutAndExitToLogin(activity: Activity) {
        // Cleanup runs before the login screen starts; CLEAR_TOP removes any activities above an
        // existing login instance, and finish closes the current one.
        HiltEntryPoints.getCleanupUseCase(activity).invoke()
        val intent = Intent(activity, LoginActivity::class.java)
        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
        activity.startActivity(intent)
        activity.finish()
    }

    @JvmStatic
    fun isAccountTypeDependentOrFamiliar(account: Account?): Boolean {
        account ?: return false
        // Type matching ignores case, so "familiar" and "FAMILIAR" both count; a null account, or
        // a null or empty type, gives false.
        return !account.type.isNullOrEmpty()
                && (ACCOUNT_TYPE.FAMILIAR.toString().equals(account.type, true)
                || ACCOUNT_TYPE.DEPENDANT.toString().equals(account.type, true))
    }

    @JvmStatic
    fun isAccountTypeFamiliar(account: Account?): Boolean {
        account ?: return false
        return !account.type.isNullOrEmpty() && account.type.equals(
            ACCOUNT_TYPE.FAMILIAR.toString(),
            true
        )
    }

    @JvmStatic
    fun isAccountTypeIndividual(account: Account?): Boolean {
        account ?: return false
        return !account.type.isNullOrEmpty() && account.type.equals(
            ACCOUNT_TYPE.PATIENT.toString(),
            true
        )
    }

    @JvmStatic
    fun resetActiveAfterUserGone(
        context: Context,
        usernameGone: String,
        preferencesManager: IPreferencesManager
    ) {
        val activeUser = preferencesManager.getActiveUsername()
        // Nothing changes unless the account that went away is the active one.
        if (usernameGone == activeUser) {
            var name: String? = null
            // something changed, reset active
            val accounts = AccountManager.getGrantedAccounts(context)
            // The loop keeps the last granted account's username, so with granted accounts A, B
            // and C the active user becomes C; with none, the active username is reset.
            for (acc in accounts)
                name = acc.username
            if (name != null)
                preferencesManager.setActiveUsername(name)
            else
                preferencesManager.resetActiveUsername()
        }
    }

    /**
     * Only accounts with a non-empty email are considered. The account matching forUsername wins
     * first, then the main account, then the first such account in list order. Null is returned
     * when no account has an email.
     */
    fun findLoggedInEmail(accounts: List<Account>, forUsername: String?): String? {
        val loggedAccounts: MutableList<Account> = ArrayList()
        for (account in accounts) {
            if (!account.email.isNullOrEmpty()) {
                loggedAccounts.add(account)
            }
        }
        if (loggedAccounts.isEmpty()) {
            return null
        }
        if (loggedAccounts.size == 1) {
            loggedAccounts.first().email
        }
        if (!forUsername.isNullOrEmpty()) {
            val account = loggedAccounts.find { it.username == forUsername }
            if (account != null) {
                return account.email
            }
        }
        val account = loggedAccounts.find { it.isMainAccount } ?: loggedAccounts.first()
        return account.email
    }

    /**
     * Writes the account to the local database, blocking until the write has finished.
     */
    fun saveAccount(context: Context, account: Account) {
        runBlocking { HiltEntryPoints.getDiskDataSource(context).saveAccount(account) }
    }

    /**
     * The stored account with this username, or null when there is none.
     */
    fun readAccountFromDB(context: Context, username: String): Account? {
        return runBlocking { HiltEntryPoints.getDiskDataSource(context).getAccountByUsername(username) }
    }

    fun numAccounts(context: Context): Int {
        val dao = MHGreenDao.getDaoSession(context).accountDao
        val accounts = dao.queryBuilder().build().forCurrentThread().list()
        // Counts rows directly through the GreenDao account DAO, and a null query result counts as
        // zero accounts.
        return if ((accounts?.size ?: 0) > 0) accounts!!.size else 0
    }
}
