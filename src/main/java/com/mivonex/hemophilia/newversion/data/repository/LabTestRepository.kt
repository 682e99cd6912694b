/*
 * Keeps lab tests in sync between a local disk store and a remote API, with the disk copy as the
 * source callers read back. Saves write locally first as pending and then try an upload, whose
 * outcome either marks the row complete, leaves it pending for a later retry, or removes or resets
 * it depending on the error type. Deletes of records with a remote id are only flagged locally
 * until the API confirms them. uploadPendingLabTests replays whatever is still pending, and
 * getAllLabTests reconciles the remote list into the disk store before returning local data.
 */
package com.mivonex.hemophilia.newversion.data.repository

import com.mivonex.hemophilia.model.greendao.LabTest
import com.mivonex.hemophilia.model.labtest.LabTestModel
import com.mivonex.hemophilia.newversion.data.exception.ApiClientException
import com.mivonex.hemophilia.newversion.data.exception.ApiConflictException
import com.mivonex.hemophilia.newversion.data.exception.ApiEnhanceYourCalmException
import com.mivonex.hemophilia.newversion.data.exception.ApiNotFoundException
import com.mivonex.hemophilia.newversion.data.exception.ApiUnauthorizedException
import com.mivonex.hemophilia.newversion.data.exception.ApiUnprocessableException
import com.mivonex.hemophilia.newversion.data.repository.cache.CachePolicy
import com.mivonex.hemophilia.newversion.data.source.disk_migration.ILegacyDiskDataSource
import com.mivonex.hemophilia.newversion.data.source.network_migration.ILegacyNetworkDataSource
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.isActive
import kotlinx.coroutines.withContext

class LabTestRepository @Inject constructor(
    private val networkDataSource: ILegacyNetworkDataSource,
    private val diskDataSource: ILegacyDiskDataSource,
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO
) {
    /**
     * Any policy other than LOCAL goes to the network first, and a network failure falls back to
     * disk data. Each branch returns from withContext, so callers always get a success Result
     * holding the local list, even when the API is unreachable.
     */
    suspend fun getAllLabTests(username: String, cachePolicy: CachePolicy = CachePolicy.AUTO) = withContext(dispatcher) {
        if (cachePolicy == CachePolicy.LOCAL) {
            return@withContext Result.success(getLocalLabTests(username))
        }

        networkDataSource.getAllLabTests()
            .onFailure {
                // Return local data on failure.
                return@withContext Result.success(getLocalLabTests(username))
            }.onSuccess { remoteLabTests ->
                val processedRemotes = remoteLabTests.orEmpty().map { toEntity(it) as LabTest }

                // Get all local data.
                val locals = diskDataSource.getLabTests(username, false)

                // Create, update and delete
                // locals if needed.
                Reconciliations.reconcileAll(
                    inputRecords = processedRemotes as List<LabTest>,
                    currentRecords = locals,
                    recordInserter = { labTests -> diskDataSource.saveLabTest(labTests) },
                    recordDeleter = { labTests -> diskDataSource.deleteLabTests(labTests) }
                )

                // Return ALL labTests.
                return@withContext Result.success(getLocalLabTests(username))
            }
    }

    /**
     * By default, rows flagged as deleted locally are left out. toModel throws on rows missing a
     * username, labTestType or dueDate.
     */
    suspend fun getLocalLabTests(username: String, excludeDeleted: Boolean = true) = withContext(dispatcher) {
        diskDataSource.getLabTests(username, excludeDeleted)
            .map { labTest -> toModel(labTest) }
    }

    /**
     * Same flow as saveLabTest. A model already flagged as deleted is returned untouched, with no
     * disk or network work.
     */
    suspend fun createLabTest(model: LabTestModel) = withContext(dispatcher) {
        if (model.isLocalDeleted) {
            return@withContext Result.success(model)
        }

        model.touchTimestamp()

        val resultLocalSave = localSave(model)

        // isActive stops the upload if the coroutine was cancelled after the local write, leaving
        // the row pending for uploadPendingLabTests.
        if (resultLocalSave.isSuccess && isActive) {
            remoteUpload(model)
        } else {
            Result.failure(Error("${model.javaClass.simpleName} could not be saved"))
        }
    }

    /**
     * Always returns success. Any failure from remoteDelete is not reported, and the row then
     * stays flagged as delete-pending on disk for a later retry.
     */
    suspend fun deleteLabTest(model: LabTestModel) = withContext(dispatcher) {
        val entity = toEntity(model)

        // Delete local.
        localDelete(entity)

        if (entity.platformId != null && isActive) {
            remoteDelete(entity)
        }

        Result.success(Unit)
    }

    suspend fun saveLabTest(model: LabTestModel) = withContext(dispatcher) {
        if (model.isLocalDeleted) {
            return@withContext Result.success(model)
        }

        model.touchTimestamp()

        val resultLocalSave = localSave(model)

        if (resultLocalSave.isSuccess && isActive) {
            remoteUpload(model)
        } else {
            Result.failure(Error("${model.javaClass.simpleName} could not be saved"))
        }
    }

    suspend fun uploadPendingLabTests() = withContext(dispatcher) {
        // Each pending row is handled in turn. Deletions without a remote id only need local
        // cleanup, and other deletions go to the API. The per-row Results are discarded, so one
        // failure does not stop the rest.
        diskDataSource.getPendingLabTests().forEach { labTest ->
            val platformId = labTest.platformId

            if (labTest.isDeletedLocally) {
                if (platformId == null) {
                    localDelete(labTest)
                } else {
                    remoteDelete(labTest)
                }
            } else {
                val model = toModel(labTest)
                remoteUpload(model)
            }
        }
    }

    /**
     * The entity id is copied back onto the model after the write, so the following remoteUpload
     * rebuilds an entity that points at the same row.
     */
    suspend fun localSave(model: LabTestModel): Result<Unit> {
        val entity = toEntity(model)

        return saveLocally(entity)
            .onSuccess {
                model.localId = entity.id
            } as Result<Unit>
    }

    private suspend fun remoteUpload(model: LabTestModel): Result<LabTestModel> {
        val localId = model.localId

        // Send to the API.
        val resultRemote = networkDataSource.uploadLabTest(model)

        // Upload failed?
        if (resultRemote.isFailure) {
            val entity = toEntity(model)
            val throwable = resultRemote.exceptionOrNull()

            // Unauthorized and not-found errors remove the local row. Conflict, unprocessable and
            // generic client errors go to onInvalidRequestError. Rate-limit errors and any other
            // throwable keep the row pending for a retry.
            when (throwable) {
                is ApiUnauthorizedException,
                is ApiNotFoundException,
                    -> deleteLocalRecord(entity)
                is ApiConflictException -> onInvalidRequestError(entity)
                is ApiEnhanceYourCalmException -> saveLocalAsPending(entity)
                is ApiUnprocessableException,
                is ApiClientException,
                    -> {
                    onInvalidRequestError(entity)
                }
                else -> {
                    saveLocalAsPending(entity)
                }
            }

            // Failure because it was deleted locally?
            if (!entity.isPersisted || entity.isDeletedLocally) {
                return resultRemote
            }

            return Result.success(model)
        } else {
            // Using the remote model to update the local one.
            updateWith(model, resultRemote.getOrThrow() as LabTestModel)

            val updatedEntity = toEntity(model)
            model.localId = updatedEntity.id

            saveLocalAsCompleted(updatedEntity)

            return Result.success(model)
        }
    }

    suspend fun remoteDelete(entity: LabTest): Result<Unit> {
        // Throws if platformId is null. Both callers check it first.
        val resultRemote = networkDataSource.deleteLabTest(entity.platformId!!)

        if (resultRemote.isSuccess) {
            // A not-found answer counts as success, because the record is already gone remotely
            // and the local row can be dropped.
            deleteLocalRecord(entity)
        } else if (resultRemote.isFailure && resultRemote.exceptionOrNull() is ApiNotFoundException) {
            // Record is already deleted on the API.
            deleteLocalRecord(entity)
        } else {
            // Any other error.
            return Result.failure(Error("Error while trying to delete test lab with id: $entity"))
        }

        return Result.success(Unit)
    }

    private suspend fun localDelete(entity: LabTest) {
        // Rows known remotely are kept and flagged, so a later remoteDelete can reach the API.
        // Rows never uploaded are removed outright.
        if (entity.hasPlatformId()) {
            saveLocalAsDeletePending(entity)
        } else {
            deleteLocalRecord(entity)
        }
    }

    private suspend fun saveLocally(entity: LabTest): Result<Unit> {
        entity.touchTimestamps()
        saveLocalAsPending(entity)

        // Success depends on isPersisted after the save, not on any return value from the disk
        // source.
        return if (entity.isPersisted) {
            Result.success(Unit)
        } else {
            Result.failure(Error("Entity not saved"))
        }
    }

    /**
     * The id is cleared and the deleted flag set even when nothing was on disk. This lets
     * remoteUpload's check spot the removal on the in-memory object.
     */
    private suspend fun deleteLocalRecord(labTest: LabTest) {
        if (labTest.isPersisted) {
            diskDataSource.deleteLabTest(labTest)
        }

        labTest.id = null
        // Kept in memory as locally deleted.
        labTest.isDeletedLocally = true
        labTest.uploadStatus = 5
    }

    private suspend fun saveLocalAsDeletePending(labTest: LabTest) {
        labTest.isDeletedLocally = true
        labTest.uploadStatus = 2
        labTest.touchTimestamps()

        // An unpersisted row gets its flags only in memory, and nothing is written.
        if (labTest.isPersisted) {
            diskDataSource.saveLabTest(labTest)
        }
    }

    private suspend fun saveLocalAsCompleted(labTest: LabTest) {
        labTest.uploadStatus = 5
        diskDataSource.saveLabTest(labTest)
    }

    private suspend fun saveLocalAsPending(labTest: LabTest) {
        labTest.uploadStatus = 2
        diskDataSource.saveLabTest(labTest)
    }

    /**
     * isInRemote decides the branch. The kept row is written with the same upload status that
     * saveLocalAsCompleted sets, so it is no longer picked up as pending.
     */
    private suspend fun onInvalidRequestError(labTest: LabTest) {
        // Records already in remote are kept locally with a zero updatedAt;
        // anything else is removed locally.
        if (labTest.isInRemote()) {
            labTest.updatedAt = 0
            labTest.uploadStatus = 5
            diskDataSource.saveLabTest(labTest)
        } else {
            deleteLocalRecord(labTest)
        }
    }

    /**
     * Each missing timestamp calls System.currentTimeMillis() separately, so the three derived
     * values can differ by a few milliseconds.
     */
    fun toEntity(model: LabTestModel): LabTest =
        LabTest(
            model.localId,
            model.timestamp ?: System.currentTimeMillis(),
            model.timestamp ?: System.currentTimeMillis(),
            2,
            model.isLocalDeleted,
            model.username,
            model.remoteId,
            model.dueDate,
            model.type,
            model.labTestType,
            model.name,
            model.notes,
            model.timestamp ?: System.currentTimeMillis()
        )

    fun toModel(labTest: LabTest): LabTestModel =
        LabTestModel(
            remoteId = labTest.platformId,
            username = labTest.username!!,
            type = labTest.type,
            labTestType = labTest.labTestType!!,
            name = labTest.name,
            dueDate = labTest.dueDate!!,
            timestamp = labTest.timestamp,
            notes = labTest.notes,
            localId = labTest.id
        ).apply { isLocalDeleted = labTest.isDeletedLocally }

    /**
     * existing is modified in place, and callers keep using the same model instance afterwards.
     */
    fun updateWith(existing: LabTestModel, updates: LabTestModel) {
        existing.apply {
            remoteId = updates.remoteId
            username = updates.username
            dueDate = updates.dueDate
            labTestType = updates.labTestType
            type = updates.type
            notes = updates.notes
            timestamp = updates.timestamp
            name = updates.name
            // localId is not modified.
        }
    }
}
