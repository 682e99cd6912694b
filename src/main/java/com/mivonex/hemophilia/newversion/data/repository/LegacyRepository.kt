/*
 * Moves accounts, health records and their photos between a network source and a disk source. For
 * each network result it decides whether to save, delete, reset or keep the local data. Each
 * public suspend method switches to the injected dispatcher and calls the network first unless the
 * policy says LOCAL. It then writes to disk and returns the disk's contents or the network
 * failure. Small private predicates sort failures by exception type to pick the branch.
 * Preferences hold the logged-in email and the username tracking exercise, and account uploads,
 * account listing and configuration refresh keep them in step.
 */
package com.mivonex.hemophilia.newversion.data.repository

import com.google.firebase.analytics.FirebaseAnalytics
import com.mivonex.hemophilia.data.operations.OperationUtils
import com.mivonex.hemophilia.data.operations.dto.FilterDto
import com.mivonex.hemophilia.model.MHHealthRecord
import com.mivonex.hemophilia.model.greendao.Account
import com.mivonex.hemophilia.model.greendao.Photo
import com.mivonex.hemophilia.model.interfaces.IPhotoContainer
import com.mivonex.hemophilia.newversion.data.exception.ApiClientException
import com.mivonex.hemophilia.newversion.data.exception.ApiConflictException
import com.mivonex.hemophilia.newversion.data.exception.ApiEnhanceYourCalmException
import com.mivonex.hemophilia.newversion.data.exception.ApiNotFoundException
import com.mivonex.hemophilia.newversion.data.exception.ApiUnauthorizedException
import com.mivonex.hemophilia.newversion.data.exception.ApiUnprocessableException
import com.mivonex.hemophilia.newversion.data.repository.cache.CachePolicy
import com.mivonex.hemophilia.newversion.data.source.disk_migration.ILegacyDiskDataSource
import com.mivonex.hemophilia.newversion.data.source.network_migration.ILegacyNetworkDataSource
import com.mivonex.hemophilia.newversion.utils.convertType
import com.mivonex.hemophilia.utils.AccountUtils
import com.mivonex.hemophilia.utils.GoogleAnalyticsUtils
import com.mivonex.hemophilia.utils.IPreferencesManager
import com.mivonex.hemophilia.utils.MHDateUtils
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * [LegacyRepository] synchronizes legacy accounts, records and their photos between the network
 * and the local database.
 */
class LegacyRepository @Inject constructor(
    private val networkDataSource: ILegacyNetworkDataSource,
    private val diskDataSource: ILegacyDiskDataSource,
    private val preferencesManager: IPreferencesManager,
    private val firebaseAnalytics: FirebaseAnalytics,
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO,
) {
    /**
     * Pushes one account. A locally deleted account is deleted remotely and then locally. Any
     * other account is created as a dependant or updated, and the outcome decides whether the
     * local copy is marked synced, reset, dropped or left as is.
     */
    @Suppress("UNCHECKED_CAST")
    suspend fun uploadAccount(account: Account): Result<Unit> = withContext(dispatcher) {
        return@withContext when {
            account.isDeletedLocally -> {
                val result = networkDataSource.deleteAccount(account)
                // If the delete fails with any exception other than not-found, conflict or
                // unprocessable, that failure is returned and the local account stays.
                if (!considerAsDeleted(result)) {
                    result as Result<Unit>
                } else {
                    diskDataSource.deleteAccount(account)
                    // The stored tracking username is cleared only when the removed account was
                    // the tracking one.
                    if (account.isTrackingExercise) {
                        preferencesManager.saveUserNameTrackingExercise(null)
                    }
                    Result.success(Unit)
                }
            }

            else -> {
                // An account without username is created remotely as a dependant, otherwise it is updated
                val isNewDependant = account.username.isNullOrEmpty()
                // An account already at status 5 keeps its status and timestamps. Any other
                // account is set to 2, and if it has a username it is saved before the network
                // call, so the local edit is stored even when the upload then fails.
                if (account.uploadStatus != 5) {
                    account.uploadStatus = 2
                    account.touchTimestamps()
                    if (!isNewDependant) {
                        diskDataSource.saveAccount(account)
                    }
                }
                val result = if (isNewDependant) {
                    networkDataSource.createDependantAccount(account)
                } else {
                    networkDataSource.updateAccount(account)
                }

                when {
                    // This check comes first, so a not-found answer removes the local account
                    // instead of reaching the invalid-request branches.
                    isRemoteDeleted(result) -> {
                        diskDataSource.deleteAccount(account)
                        result.convertType(Unit)
                    }

                    // For creation, a conflict counts as invalid. A dependant that hits a conflict
                    // goes to onInvalidRequestError, which deletes it because it has no username.
                    isNewDependant && considerInvalidCreation(result) -> {
                        onInvalidRequestError(account)
                        result.convertType(Unit)
                    }

                    // For updates, a conflict is left out here and falls through to the
                    // synchronized branch. Unauthorized and enhance-your-calm failures are left
                    // out of both invalid branches and are returned with no local change.
                    !isNewDependant && considerInvalid(result) -> {
                        onInvalidRequestError(account)
                        result.convertType(Unit)
                    }

                    // All remaining failures, such as exceptions that are not ApiClientException,
                    // are returned without touching the disk.
                    !considerAsSynchronized(result) -> result.convertType(Unit)

                    else -> {
                        // A conflict carries no value, so the local account itself is marked 5 and
                        // saved as the synced copy.
                        val updatedAccount = result.getOrNull() ?: account
                        updatedAccount.run {
                            uploadStatus = 5
                            diskDataSource.saveAccount(updatedAccount)
                            if (updatedAccount.isTrackingExercise) {
                                preferencesManager.saveUserNameTrackingExercise(
                                    updatedAccount.username
                                )
                            }
                        }
                        // Copies the saved version into the caller's object so the caller sees the
                        // synced state.
                        account.updateWith(updatedAccount)
                        Result.success(Unit)
                    }
                }
            }
        }
    }

    /**
     * For an account with a username that was never persisted, the reset happens only in memory.
     */
    private suspend fun onInvalidRequestError(account: Account) {
        withContext(dispatcher) {
            when {
                // Accounts known to the server are reset so they get uploaded again, others are dropped
                !account.username.isNullOrEmpty() -> {
                    account.run {
                        updatedAt = 0
                        uploadStatus = 5
                        if (isPersisted) {
                            diskDataSource.updateRaw(this)
                        }
                    }
                }

                else -> diskDataSource.deleteAccount(account)
            }
        }
    }

    /**
     * Default analytics event parameters are reapplied only when the preferences manager reports
     * that the fetched configuration differs from the stored one. The network result, success or
     * failure, comes back as Result<Unit>.
     */
    suspend fun refreshRemoteConfiguration(): Result<Unit> = withContext(dispatcher) {
        networkDataSource.getRemoteConfiguration().also { result ->
            if (result.isSuccess && preferencesManager.saveDynamicConfigIfChanged(
                        result.getOrThrow())
            ) {
                GoogleAnalyticsUtils.setDefaultEventParameters(firebaseAnalytics,
                                                               preferencesManager)
            }
        }.convertType(Unit)
    }

    @Suppress("UNCHECKED_CAST", "SENSELESS_COMPARISON")
    suspend fun getRecord(
        remoteId: Int, policy: CachePolicy = CachePolicy.AUTO
    ): Result<MHHealthRecord> = when {
        // An id of zero or below fails at once, with no network or disk access.
        remoteId <= 0 -> Result.failure<MHHealthRecord>(ApiNotFoundException())
        else -> withContext(dispatcher) {
            if (policy != CachePolicy.LOCAL) {
                val newRecord = networkDataSource.getRecord(remoteId)
                when {
                    // A not-found answer deletes the local copy and returns that failure.
                    isRemoteDeleted(newRecord) -> {
                        diskDataSource.deleteRecord(remoteId)
                        return@withContext newRecord
                    }

                    newRecord.isFailure -> return@withContext newRecord

                    else -> reconcileAndSave(
                        newRecord.getOrThrow(), diskDataSource
                    ).let { if (it.isPersisted) Result.success(it) }
                }
            }
            // Any fetch that did not fail also ends here, so the record returned is always the one
            // read from disk. If no row exists, the result is ApiNotFoundException.
            diskDataSource.getRecord(remoteId)?.let { Result.success(it) }
                ?: Result.failure(ApiNotFoundException())
        }
    }

    /**
     * Unless the policy is LOCAL, fetches the user's records for the range and stores them, then
     * returns whatever the disk holds for that username and range.
     */
    suspend fun getRecords(
        username: String, happenedAtRange: ClosedRange<Long>, policy: CachePolicy = CachePolicy.AUTO
    ): Result<List<MHHealthRecord>> = withContext(dispatcher) {
        if (policy != CachePolicy.LOCAL) {
            // Set seconds for request
            val filterDto = FilterDto(
                username, MHDateUtils.toEpocSeconds(happenedAtRange.start),
                MHDateUtils.toEpocSeconds(happenedAtRange.endInclusive)
            )

            val newRecords = networkDataSource.getRecords(filterDto)
            if (newRecords.isFailure) {
                return@withContext newRecords
            }
            // A success with a null value becomes an empty list, which is still passed to saveAll
            // for the range.
            val records: List<MHHealthRecord> = newRecords.getOrNull() ?: emptyList()

            // saveAll gets the caller's original range, not the seconds values sent in the
            // request.
            diskDataSource.saveAll(filterDto.username, records, happenedAtRange)
        }

        (Result.success(
            diskDataSource.getRecords(
                username, happenedAtRange
            )
        ))
    }

    /**
     * A network failure returns early with nothing saved. Otherwise the list is saved and
     * preferences are updated, and the accounts read back from disk are returned.
     */
    suspend fun getAccounts(): Result<List<Account>> = withContext(dispatcher) {
        val accounts = networkDataSource.getAccounts()
            .onFailure { return@withContext Result.failure(it) }
            .getOrNull() ?: emptyList()
        diskDataSource.saveAllAccounts(accounts)
        saveAccountsInPreferences(accounts)
        Result.success(diskDataSource.getAccounts())
    }

    /**
     * Example: with two accounts that have emails, AccountUtils chooses one using the stored
     * logged-in username. With one such account, its email is used. With none, the stored email is
     * left unchanged.
     */
    private fun saveAccountsInPreferences(accounts: List<Account>) {
        val accountEmails = accounts.filter { !it.email.isNullOrEmpty() }
        val loggedInEmail = when {
            accountEmails.size > 1 -> AccountUtils.findLoggedInEmail(
                accountEmails, preferencesManager.getLoggedInUsername()
            )

            else -> accountEmails.firstOrNull()?.email
        }
        if (!loggedInEmail.isNullOrEmpty()) {
            preferencesManager.saveLoggedInEmail(loggedInEmail)
        }
        val userNameTrackingExercise = accounts.find { it.isTrackingExercise }?.username
        // If no account tracks exercise, the stored name is set to null.
        preferencesManager.saveUserNameTrackingExercise(userNameTrackingExercise)
    }

    /**
     * Picks the copy to store when a local record shares the remote record's platformId, saves it,
     * and reconciles photos only after a successful save. Returns the chosen copy, or the local
     * record when nothing is chosen.
     */
    private suspend fun reconcileAndSave(
        remoteRecord: MHHealthRecord, diskDataSource: ILegacyDiskDataSource
    ): MHHealthRecord {
        val localRecord =
            remoteRecord.platformId?.let { diskDataSource.getRecord(it) }
        // The unpersisted pictures are taken from the remote record before any save.
        val photos =
            (remoteRecord as? IPhotoContainer)?.unpersistedPictures ?: emptyList()

        return when {
            // isForInsert is read before save, so it reflects whether the chosen copy was already
            // persisted.
            localRecord != null -> OperationUtils.chooseRecordToInsert(
                remoteRecord, localRecord
            )?.also { rec ->
                val isForInsert = !rec.isPersisted
                // Photos are reconciled only once the record itself was saved
                if (diskDataSource.save(rec)) {
                    reconcileAndSavePhotos(
                        rec, photos, isForInsert
                    )
                }
            } ?: localRecord
            else -> remoteRecord.also {
                // A record with no local copy is always saved as an insert, so no existing
                // pictures are read.
                if (diskDataSource.save(it)) {
                    reconcileAndSavePhotos(it, photos, true)
                }
            }
        }
    }

    /**
     * Marks the incoming photos as belonging to the record with status 5. It then reconciles them
     * against the stored photos and sets them on the record.
     */
    private suspend fun reconcileAndSavePhotos(
        record: MHHealthRecord, pictures: List<Photo>, isInsertOp: Boolean
    ) {
        // A record that is not a photo container is left untouched.
        val container = record as? IPhotoContainer ?: return

        // Attach the photos to the record and mark them as uploaded
        pictures.forEach {
            it.apply {
                this.record = record
                this.uploadStatus = 5
            }
        }

        // Existing photos are only read from the database when the record was not newly inserted
        val existingPictures =
            if (isInsertOp) emptyList() else diskDataSource.getPictures(
                record, true
            )

        // Reconciliations.reconcileAll receives the incoming and existing lists. Its first
        // callback attaches a batch of photos to the record and saves it; its second deletes one
        // photo.
        Reconciliations.reconcileAll(pictures, existingPictures, { photos ->
            photos.forEach { it.record = record }
            diskDataSource.save(photos)
        }, {
            diskDataSource.delete(it)
        })
        container.clearPictures()
        // The container ends up holding exactly the incoming list, whatever was stored before.
        container.setPictures(pictures)
    }

    // A successful result, or a failure meaning the resource is already gone remotely
    private fun considerAsDeleted(result: Result<*>): Boolean =
        result.isSuccess || result.exceptionOrNull().let {
            it is ApiNotFoundException || it is ApiConflictException || it is ApiUnprocessableException
        }

    /**
     * A conflict counts as already in sync.
     */
    private fun considerAsSynchronized(result: Result<*>): Boolean =
        result.isSuccess || result.exceptionOrNull() is ApiConflictException

    private fun considerInvalid(result: Result<*>): Boolean =
        result.isFailure && result.exceptionOrNull().let {
            it !is ApiConflictException && it !is ApiUnauthorizedException &&
                it !is ApiEnhanceYourCalmException && it is ApiClientException
        }

    private fun considerInvalidCreation(result: Result<*>): Boolean =
        result.isFailure && result.exceptionOrNull().let {
            it is ApiConflictException || (it !is ApiUnauthorizedException &&
                it !is ApiEnhanceYourCalmException && it is ApiClientException)
        }

    private fun isFatalSyncError(result: Result<*>): Boolean =
        result.isFailure && result.exceptionOrNull().let {
            it !is ApiConflictException && it is ApiClientException
        }

    /**
     * Only a not-found failure means the item is gone remotely.
     */
    private fun isRemoteDeleted(result: Result<*>): Boolean =
        result.isFailure && result.exceptionOrNull() is ApiNotFoundException

    @Suppress("IMPLICIT_CAST_TO_ANY")
    suspend fun deleteLocalRecord(remoteId: Int) {
        when {
            remoteId > 0 -> {
                withContext(dispatcher) {
                    diskDataSource.deleteRecord(remoteId)
                }
            }
        }
    }
}
