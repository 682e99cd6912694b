/*
 * Keeps a process-wide cache of the stored accounts, split into one main account and any number of
 * dependant accounts. The cache is filled from the disk data source on first use. Every getter
 * calls getOrLoadAccounts, which takes a class lock and blocks the calling thread with runBlocking
 * until loadAccountsFromDB has passed the rows to setGrantedAccounts. reset and deleteAccount
 * clear the cache, so the next getter reloads it. getActiveAccount combines the cache with the
 * active username from preferences, writes back a fallback choice, and broadcasts an invalid-login
 * intent when no account exists.
 */
package com.mivonex.hemophilia.model

import android.content.Context
import android.content.Intent
import androidx.annotation.VisibleForTesting
import com.mivonex.hemophilia.model.greendao.Account
import com.mivonex.hemophilia.newversion.app.di.provider.HiltEntryPoints
import com.mivonex.hemophilia.utils.AccountUtils
import com.mivonex.hemophilia.utils.IPreferencesManager
import kotlinx.coroutines.runBlocking

class AccountManager private constructor() {

    companion object {

        val TAG: String = AccountManager::class.java.simpleName

        var MAX_DEPENDANTS_ACCOUNTS = 5

        /**
         * Marked volatile because getOrLoadAccounts reads it outside the lock. Loading is keyed on
         * this field alone, so when no non-dependant account is stored, each getter reads the
         * database again.
         */
        @Volatile
        private var mMainAccount: Account? = null
        private var mMainAccountUsername: String? = null
        /**
         * Dependant accounts, in the order the data source returned them.
         */
        private val mDependantsAccounts =
            mutableListOf<Account>()
        /**
         * The main account plus all dependants, in source order. This list is what username
         * lookups scan.
         */
        private val mGrantedAccounts = mutableListOf<Account>()

        private fun buildBroadcastIntent(context: Context, action: String): Intent {
            val intent = Intent(action)
            // Setting the package limits delivery to receivers inside this app.
            intent.setPackage(context.packageName)
            return intent
        }

        /**
         * Returns false whenever no main account is loaded, even if dependants were stored.
         */
        fun isGranted(username: String, context: Context): Boolean {
            val mainAccount = getMainAccount(context) ?: return false
            if (mainAccount.username == username) {
                return true
            }
            val iter = getDependantsAccounts(context).iterator()
            while (iter.hasNext()) {
                if (iter.next().username == username) {
                    return true
                }
            }
            return false
        }

        private fun broadcastInvalidLogin(context: Context) {
            context.sendBroadcast(buildBroadcastIntent(context, "extra_invalid_login"))
        }

        @JvmStatic
        fun getMainAccount(context: Context): Account? {
            getOrLoadAccounts(context)
            return mMainAccount
        }

        @JvmStatic
        fun getGrantedAccounts(context: Context): List<Account> {
            getOrLoadAccounts(context)
            // The cache list itself is returned, so a later reset or reload changes it under the
            // caller.
            return mGrantedAccounts
        }

        @JvmStatic
        fun getDependantsAccounts(context: Context): List<Account> {
            getOrLoadAccounts(context)
            return mDependantsAccounts
        }

        // Loads the accounts once, blocking until the database read has finished
        private fun getOrLoadAccounts(context: Context) {
            // Double-checked locking. The outer check skips the lock once loading is done, and the
            // inner check stops a waiting thread from loading a second time.
            if (mMainAccount == null) {
                synchronized(AccountManager::class.java) {
                    if (mMainAccount == null) {
                        // Bridges the suspend database read into these synchronous getters by
                        // blocking the caller's thread, including the main thread if it is called
                        // from there.
                        runBlocking { loadAccountsFromDB(context) }
                    }
                }
            }
        }

        @VisibleForTesting
        internal suspend fun loadAccountsFromDB(context: Context) {
            val databaseSource = HiltEntryPoints.getDiskDataSource(context)
            setGrantedAccounts(databaseSource.getAccounts())
        }

        @JvmStatic
        fun getAccountByUsername(context: Context, username: String?): Account? {
            if (username.isNullOrEmpty()) {
                return null
            }
            val grantedAccounts = getGrantedAccounts(context)
            if (grantedAccounts.isEmpty()) {
                return null
            }
            val grantedAccountsSize = grantedAccounts.size
            for (i in 0 until grantedAccountsSize) {
                val grantedAccount = grantedAccounts[i]
                if (!grantedAccount.username.isNullOrEmpty() && grantedAccount.username == username) {
                    return grantedAccount
                }
            }
            return null
        }

        @JvmStatic
        fun getAccountsWithHealth(context: Context): List<Account> {
            val grantedAccounts = getGrantedAccounts(context)
            val grantedAccountsWithHealth = ArrayList<Account>(grantedAccounts.size)
            val iterator = grantedAccounts.iterator()
            while (iterator.hasNext()) {
                val currentAccount = iterator.next()
                if (!currentAccount.isFamiliarAccount) {
                    grantedAccountsWithHealth.add(currentAccount)
                }
            }
            return grantedAccountsWithHealth
        }

        @JvmStatic
        fun getMainAccountUsername(context: Context): String? {
            return getMainAccount(context)?.username
        }

        /**
         * Picks the active account in this order: the stored active username, then the last
         * dependant, then the main account. For example, with no stored username and dependants
         * [A, B], it returns B and stores B's username.
         */
        @JvmStatic
        fun getActiveAccount(context: Context): Account? {
            val iPreferencesManager = HiltEntryPoints.getPreferencesManager(context)
            // Returns the last logged in account if available; otherwise, returns the logged in Main Account
            // If None are available returns null indicating that there are no logged in accounts
            val activeUsername = iPreferencesManager.getActiveUsername()

            if (!activeUsername.isNullOrEmpty()) {
                // If the stored username matches no granted account, this returns null straight
                // away, with no fallback and no broadcast.
                return getAccountByUsername(context, activeUsername)
            }
            val dependantsAccounts = getDependantsAccounts(context)
            if (dependantsAccounts.isNotEmpty()) {
                val result: Account =
                    dependantsAccounts[dependantsAccounts.size - 1]
                iPreferencesManager.setActiveUsername(result.username)
                return result
            }

            val mainAccount = getMainAccount(context)
            if (mainAccount != null) {
                iPreferencesManager.setActiveUsername(mainAccount.username)
                return mainAccount
            }

            // Reached only when neither a dependant nor a main account is loaded.
            broadcastInvalidLogin(context)

            return null
        }

        @JvmStatic
        fun findAccount(context: Context, username: String): Account? {
            val mainAccount = getMainAccount(context) ?: return null
            if (mainAccount.username == username) {
                return mainAccount
            }
            // getMainAccount above has already triggered the load, so the dependant list can be
            // read directly here.
            val iter = mDependantsAccounts.iterator()
            while (iter.hasNext()) {
                val currentAccount = iter.next()
                if (currentAccount.username == username) {
                    return currentAccount
                }
            }
            return null
        }

        @JvmStatic
        fun reset() {
            // Uses the same lock as the loader, so clearing cannot interleave with
            // setGrantedAccounts.
            synchronized(AccountManager::class.java) {
                mMainAccount = null
                mMainAccountUsername = null
                mDependantsAccounts.clear()
                mGrantedAccounts.clear()
            }
        }

        /**
         * Deletes the stored account with this username and its data, drops the loaded accounts
         * and, when it was the active one, moves the active username to another granted account.
         */
        @JvmStatic
        fun deleteAccount(context: Context, username: String, preferencesManager: IPreferencesManager) {
            val databaseSource = HiltEntryPoints.getDiskDataSource(context)
            runBlocking {
                // Does nothing when no stored account has this username.
                databaseSource.getAccountByUsername(username)?.let { databaseSource.deleteAccount(it) }
            }
            // Clears the cache before the AccountUtils call, so any account getter called after
            // this point reloads without the deleted row.
            reset()
            AccountUtils.resetActiveAfterUserGone(context, username, preferencesManager)
        }

        /**
         * Does not trigger a load, so it returns false until some getter has filled the cache.
         */
        fun hasDependants(): Boolean = mDependantsAccounts.isNotEmpty()

        /**
         * The first non-dependant account becomes the main account, and later non-dependant
         * accounts are dropped entirely. For example, [M1, D1, M2, D2] gives main M1, dependants
         * [D1, D2] and granted [M1, D1, D2].
         */
        fun setGrantedAccounts(grantedAccounts: List<Account>) {
            synchronized(AccountManager::class.java) {
                mDependantsAccounts.clear()
                mGrantedAccounts.clear()
                mMainAccount = null
                mMainAccountUsername = null

                grantedAccounts.forEach { account ->
                    if (account.isDependantAccount) {
                        mDependantsAccounts.add(account)
                        mGrantedAccounts.add(account)
                    } else if (mMainAccount == null) {
                        mMainAccount = account
                        mMainAccountUsername = account.username
                        mGrantedAccounts.add(account)
                    }
                }
            }
        }

        @JvmStatic
        fun getGrantedUsernames(context: Context): List<String> {
            // Accounts with a null username are left out.
            return getGrantedAccounts(context).mapNotNull { it.username }
        }
    }
}
