/*
 * Serves account records from a disk source and a network source and keeps the two in step. Reads
 * load the disk copy first. Unless the policy is LOCAL, they then ask the network and fall back to
 * the disk copy when that call fails. Under the default policy, saves and deletes go to the
 * network first and touch disk only when that call succeeds. LOCAL touches only disk, and REMOTE
 * touches only the network. Every public method switches to the injected dispatcher, which
 * defaults to the IO dispatcher.
 */
package com.mivonex.hemophilia.newversion.data.repository

import com.mivonex.hemophilia.model.greendao.Account
import com.mivonex.hemophilia.newversion.data.repository.cache.CachePolicy
import com.mivonex.hemophilia.newversion.data.source.disk_migration.ILegacyDiskDataSource
import com.mivonex.hemophilia.newversion.data.source.network_migration.ILegacyNetworkDataSource
import com.mivonex.hemophilia.utils.IPreferencesManager

import javax.inject.Inject

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class AccountRepository @Inject constructor(
  private val networkDataSource: ILegacyNetworkDataSource,
  private val diskDataSource: ILegacyDiskDataSource,
  private val preferencesManager: IPreferencesManager,
  private val dispatcher: CoroutineDispatcher = Dispatchers.IO,
) {

  suspend fun getAllAccounts(
    cachePolicy: CachePolicy = CachePolicy.AUTO
  ): Result<List<Account>> = withContext(dispatcher) {
    // The disk list is read before the policy is checked, so the offline fallback below can reuse
    // it; it may be null, as the elvis operators below allow.
    val localEntities = diskDataSource.getAccounts()

    // Every policy other than LOCAL, including REMOTE, takes the network path and also rewrites
    // disk.
    when (cachePolicy) {
      CachePolicy.LOCAL -> Result.success(localEntities)

      else -> {
        val remoteEntities = networkDataSource.getAccounts()
        if (remoteEntities.isFailure) {
          // A network failure is hidden from the caller, who gets a success holding the earlier
          // disk snapshot.
          return@withContext Result.success(localEntities)
        }

        // A successful call with a null payload is treated as an empty remote list before
        // reconciling.
        val remoteEntitiesSuccess = remoteEntities.getOrNull() ?: emptyList()

        // Bring the local store in line with the remote list, then read it back
        Reconciliations.reconcileAll(
          inputRecords = remoteEntitiesSuccess,
          currentRecords = localEntities ?: emptyList(),
          recordInserter = { entities ->
            saveAccounts(entities, CachePolicy.LOCAL)
          },
          recordDeleter = { entities ->
            entities.map { entity ->
              deleteAccount(entity, CachePolicy.LOCAL)
            }
          }
        )

        // Disk is read again so the result reflects the inserts and deletes just made through the
        // LOCAL callbacks, not the raw remote list.
        Result.success(
          diskDataSource.getAccounts()
        )
      }
    }
  }

  suspend fun loadLocalNonFamiliarAccounts(
    activeUsername: String,
  ): Result<List<Account>> = withContext(dispatcher) {
    Result.success(diskDataSource.loadNonFamiliarAccounts(activeUsername))
  }

  suspend fun getLocalAccountByUsername(
    username: String,
  ): Result<Account> = withContext(dispatcher) {
    val localAccount = diskDataSource.getAccountByUsername(username)
    return@withContext if (localAccount != null) {
      Result.success(localAccount)
    } else {
      // A missing account is reported as a failure holding an Error, not a null success.
      Result.failure(Error("Account not found"))
    }
  }

  suspend fun getAccount(
    username: String,
    cachePolicy: CachePolicy = CachePolicy.AUTO,
  ): Result<Account> = withContext(dispatcher) {
    // The local lookup comes first so it can stand in for the remote copy if the network call
    // fails.
    val localAccount = diskDataSource.getAccountByUsername(username)
    return@withContext when (cachePolicy) {
      CachePolicy.LOCAL -> {
        if (localAccount == null) {
          Result.failure(Error("Account not found with the username $username"))
        } else {
          Result.success(localAccount)
        }
      }

      else -> {
        val remoteAccount = networkDataSource.getAccount(username)
        when {
          remoteAccount.isFailure -> {
            if (localAccount != null) {
              Result.success(localAccount)
            } else {
              Result.failure(
                remoteAccount.exceptionOrNull()
                  ?: Error("Something went wrong when get account with username $username from remote")
              )
            }
          }

          remoteAccount.isSuccess -> {
            val remoteAccountSuccess = remoteAccount.getOrThrow()
            // The fetched account is cached with LOCAL so caching it does not send it back to the
            // network; the save result is ignored.
            saveAccount(remoteAccountSuccess, CachePolicy.LOCAL)
            Result.success(remoteAccountSuccess)
          }

          else -> remoteAccount
        }
      }
    }
  }

  private suspend fun saveAccounts(
    accounts: List<Account>,
    cachePolicy: CachePolicy = CachePolicy.AUTO
  ) {
    // Accounts are saved one after another, each through its own withContext call.
    accounts.forEach { saveAccount(it, cachePolicy) }
  }

  suspend fun saveAccount(
    account: Account,
    cachePolicy: CachePolicy = CachePolicy.AUTO,
  ): Result<Account> = withContext(dispatcher) {
    return@withContext when (cachePolicy) {
      CachePolicy.LOCAL -> {
        diskDataSource.saveAccount(account)
        Result.success(account)
      }

      // REMOTE leaves the disk copy unchanged even when the network update succeeds.
      CachePolicy.REMOTE -> networkDataSource.updateAccount(account)

      else -> {
        // The account passed in, not the one the network returns, is what gets written to disk.
        val savedAccount = networkDataSource.updateAccount(account)

        if (savedAccount.isSuccess) {
          diskDataSource.saveAccount(account)
        }

        savedAccount
      }
    }
  }

  /**
   * Works the same as saveAccount with its default policy: network first, then disk only on
   * success.
   */
  suspend fun updateAccount(account: Account): Result<Account> = withContext(dispatcher) {
    val result = networkDataSource.updateAccount(account)
    if (result.isSuccess) {
      diskDataSource.saveAccount(account)
    }
    result
  }

  suspend fun deleteAccount(username: String, cachePolicy: CachePolicy = CachePolicy.AUTO):
      Result<Unit> = withContext(dispatcher) {
    // The username is resolved only against the disk store, so an account missing locally fails
    // without any network call, whatever the policy.
    val account = getLocalAccountByUsername(username).getOrNull() ?: return@withContext Result.failure(Error("Account not found with the username: $username"))

    return@withContext deleteAccount(account, cachePolicy)
  }

  suspend fun deleteAccount(
    account: Account,
    cachePolicy: CachePolicy = CachePolicy.AUTO
  ): Result<Unit> = withContext(dispatcher) {
    when (cachePolicy) {
      CachePolicy.LOCAL -> {
        diskDataSource.deleteAccount(account)
        Result.success(Unit)
      }

      CachePolicy.REMOTE -> {
        // REMOTE returns the network result and keeps the local record.
        networkDataSource.deleteAccount(account)
      }

      else -> {
        val remoteResult = networkDataSource.deleteAccount(account)
        if (remoteResult.isSuccess) {
          // Disk is cleared only after the network delete succeeds, so a failed remote delete
          // leaves both copies in place.
          diskDataSource.deleteAccount(account)
          Result.success(Unit)
        } else {
          Result.failure(remoteResult.exceptionOrNull() ?: Error("Can't delete account"))
        }
      }
    }
  }

  suspend fun logout(): Result<Unit> = withContext(dispatcher) {
    // Only the network is called here; local account records stay as they are.
    networkDataSource.logout()
  }
}
