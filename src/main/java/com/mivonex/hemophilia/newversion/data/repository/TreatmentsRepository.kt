/*
 * Keeps treatment records in step between a local store and a remote service. Reads load disk data
 * first. Unless the policy is LOCAL, they then fetch from the network; on success
 * Reconciliations.reconcileAll writes or removes local records, and the result is re-read from
 * disk, while a network failure falls back to the local data. Saves store a pending entity
 * locally, then upload it, and the kind of upload error decides whether the local record stays
 * pending, is marked through onInvalidRequestError, or is removed. Records deleted while known
 * remotely stay on disk flagged for later replay by uploadPendingTreatments, which calls the same
 * delete and upload paths.
 */
package com.mivonex.hemophilia.newversion.data.repository

import com.mivonex.hemophilia.model.greendao.Treatment
import com.mivonex.hemophilia.model.treatment.TreatmentModel
import com.mivonex.hemophilia.newversion.data.exception.ApiClientException
import com.mivonex.hemophilia.newversion.data.exception.ApiConflictException
import com.mivonex.hemophilia.newversion.data.exception.ApiEnhanceYourCalmException
import com.mivonex.hemophilia.newversion.data.exception.ApiNotFoundException
import com.mivonex.hemophilia.newversion.data.exception.ApiUnauthorizedException
import com.mivonex.hemophilia.newversion.data.exception.ApiUnprocessableException
import com.mivonex.hemophilia.newversion.data.repository.cache.CachePolicy
import com.mivonex.hemophilia.newversion.data.source.disk_migration.ILegacyDiskDataSource
import com.mivonex.hemophilia.newversion.data.source.network_migration.ILegacyNetworkDataSource
import com.mivonex.hemophilia.newversion.utils.mapper.TreatmentMapper
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.isActive
import kotlinx.coroutines.withContext

/**
 * Repository for treatment data, combining the network and local data sources
 * according to the requested [CachePolicy].
 */
class TreatmentsRepository @Inject constructor(
    val networkDataSource: ILegacyNetworkDataSource,
    val diskDataSource: ILegacyDiskDataSource,
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO,
) {

    /**
     * Saves a treatment locally with a pending upload status.
     * On success the model's local id is updated.
     */
    suspend fun localSave(treatment: TreatmentModel): Result<Unit> {
        // The entity is mapped first so the save can assign its local id; that id is copied back
        // to the model only when the save succeeds.
        val entity = toEntity(treatment)
        return saveLocally(entity).onSuccess {
            treatment.localId = entity.localId
        }
    }

    /**
     * Overload that saves an already mapped entity.
     */
    suspend fun localSave(treatment: Treatment): Result<Unit> = saveLocally(treatment)

    /**
     * Retrieves all locally saved treatments, optionally excluding treatments flagged as deleted.
     */
    suspend fun getAllLocalTreatments(excludeDeleted: Boolean = true) = withContext(dispatcher) {
        // Runs on the injected dispatcher, mapping each entity through TreatmentMapper.toModel.
        diskDataSource.getTreatments(excludeDeleted).map(::toModel)
    }

    /**
     * Resolves all treatments considering the requested [cachePolicy].
     */
    suspend fun getAllTreatments(
        cachePolicy: CachePolicy = CachePolicy.AUTO,
        fromWidget: Boolean = false,
    ): Result<List<TreatmentModel>> = withContext(dispatcher) {
        // The local list is read before any network call so it can be returned unchanged for the
        // LOCAL policy or on a network failure.
        val local = getAllLocalTreatments()

        if (cachePolicy == CachePolicy.LOCAL)
            return@withContext Result.success(local)

        val result = networkDataSource.getAllTreatments(fromWidget)

        // A network failure is not passed on: the caller gets success with the local list, so
        // fetch errors are indistinguishable from a fresh sync.
        if (result.isFailure)
            return@withContext Result.success(local)

        // reconcileAll decides which records are written through recordInserter and which are
        // removed through recordDeleter.
        Reconciliations.reconcileAll(
            inputRecords = result.getOrNull().orEmpty().map(::toEntity),
            currentRecords = local.map(::toEntity),
            recordInserter = { it.forEach { treatment -> saveLocalAsCompleted(treatment) } },
            recordDeleter = { it.forEach { treatment -> deleteLocalRecord(treatment) } },
        )

        // Re-reading from disk returns the reconciled state rather than the raw network list.
        Result.success(getAllLocalTreatments())
    }

    private suspend fun getLocalTreatment(remoteId: Int): TreatmentModel? = withContext(dispatcher) {
        diskDataSource.getTreatment(remoteId)?.let(::toModel)
    }

    /**
     * Returns local treatments for a given username.
     */
    suspend fun getLocalTreatments(
        username: String,
        excludeDeleted: Boolean = true
    ) = withContext(dispatcher) {
        diskDataSource.getTreatments(username, excludeDeleted).map(::toModel)
    }

    private suspend fun localDelete(treatment: Treatment) {
        // Records with a platform id are kept on disk flagged for deletion so the remote copy can
        // still be deleted; records without one are removed outright.
        if (treatment.hasPlatformId()) {
            saveLocalAsDeletePending(treatment)
        } else {
            deleteLocalRecord(treatment)
        }
    }

    private suspend fun onInvalidRequestError(treatment: Treatment) {
        // A record known remotely is kept, with updatedAt reset and the same status value a
        // completed save writes; a record not known remotely is deleted.
        if (treatment.isInRemote()) {
            treatment.run {
                updatedAt = 0
                uploadStatus = 5
            }
            diskDataSource.saveTreatment(treatment)
        } else {
            deleteLocalRecord(treatment)
        }
    }

    private fun prepareForUpload(treatment: Treatment) {
        if (treatment.medicationUnits.isNullOrEmpty()) {
            // Null or empty units default to "units" before the entity is saved.
            treatment.medicationUnits = "units"
        }
        // Reads the reminders so they are resolved on the entity
        treatment.reminders
    }

    private suspend fun deleteLocalRecord(treatment: Treatment) {
        // Only persisted entities are removed from disk, but every entity is cleared of its id and
        // flagged deleted; remoteUpload reads that flag to pick its result.
        if (treatment.isPersisted()) {
            diskDataSource.deleteTreatment(treatment)
        }
        treatment.id = null
        treatment.isDeletedLocally = true
        treatment.uploadStatus = 5
    }

    private suspend fun remoteDelete(treatment: Treatment): Result<Unit> {
        // The non-null assertion holds for the shown callers: deleteTreatment and
        // uploadPendingTreatments call this only when platformId is non-null.
        val result = networkDataSource.deleteTreatment(treatment.platformId!!)
        // A not-found response counts as success because the remote record is already gone, so the
        // local record is still removed.
        val isSuccessful = result.isSuccess || (result.exceptionOrNull() is ApiNotFoundException)

        if (!isSuccessful) {
            // On any other failure the local record is left as it was and no exception is thrown.
            return Result.failure(Error("Error while trying to delete treatment with id: " + treatment.platformId))
        }
        deleteLocalRecord(treatment)
        return Result.success(Unit)
    }

    suspend fun remoteUpload(treatment: TreatmentModel): Result<TreatmentModel> {
        val localId = treatment.localId
        val uploadResult = networkDataSource.uploadTreatment(treatment)
        return if (uploadResult.isSuccess) {
            // The model takes the server's fields, including remoteId, before re-mapping, so the
            // entity saved below carries the server's values.
            updateWith(treatment, uploadResult.getOrThrow())
            val updatedEntity = toEntity(treatment)
            treatment.localId = updatedEntity.id
            saveLocalAsCompleted(updatedEntity)
            Result.success(treatment)
        } else {
            val editedTreatment = toEntity(treatment)
            val exception = uploadResult.exceptionOrNull()
            // Unauthorized and not-found remove the local copy; conflict, client and unprocessable
            // errors go through onInvalidRequestError; the enhance-your-calm error and any other
            // error keep the record pending.
            when (exception) {
                is ApiUnauthorizedException, is ApiNotFoundException -> {
                    deleteLocalRecord(editedTreatment)
                }
                is ApiConflictException ->  onInvalidRequestError(editedTreatment)
                is ApiEnhanceYourCalmException -> saveLocalAsPending(editedTreatment)
                is ApiClientException, is ApiUnprocessableException -> {
                    onInvalidRequestError(editedTreatment)
                }
                // Any other error
                else -> { saveLocalAsPending(editedTreatment) }
            }
            // After a failed upload the caller gets success whenever the record is still on disk
            // and not flagged deleted. For example, a not-found error flags the entity as deleted,
            // so the upload failure is returned. An enhance-your-calm error leaves the entity
            // saved as pending, so success is returned.
            val isPersisted = editedTreatment.isPersisted() && !editedTreatment.isDeletedLocally
            if (isPersisted)
                Result.success(treatment)
            else
                uploadResult
        }
    }

    private suspend fun saveLocalAsCompleted(treatment: Treatment) {
        treatment.uploadStatus = 5
        diskDataSource.saveTreatment(treatment)
    }

    private suspend fun saveLocalAsDeletePending(treatment: Treatment) {
        treatment.isDeletedLocally = true
        // Sets the same status value as saveLocalAsPending; an entity that was never persisted is
        // changed only in memory.
        treatment.uploadStatus = 2
        treatment.touchTimestamps()
        if (treatment.isPersisted()) {
            diskDataSource.saveTreatment(treatment)
        }
    }

    private suspend fun saveLocalAsPending(treatment: Treatment) {
        treatment.uploadStatus = 2
        diskDataSource.saveTreatment(treatment)
    }

    private suspend fun saveLocally(treatment: Treatment): Result<Unit> {
        // Timestamps and defaults are set before saving. Success is judged by isPersisted
        // afterwards, since saveTreatment returns nothing here.
        treatment.touchTimestamps()
        prepareForUpload(treatment)
        saveLocalAsPending(treatment)
        return if (treatment.isPersisted())
            Result.success(Unit)
        else
            Result.failure(Error("Entity not saved"))
    }

    fun toEntity(treatment: TreatmentModel): Treatment {
        return TreatmentMapper.toEntity(treatment)
    }

    private fun toModel(treatment: Treatment): TreatmentModel {
        return TreatmentMapper.toModel(treatment)
    }

    /**
     * Deletes a treatment locally and, if it has a platform id, remotely as well.
     */
    suspend fun deleteTreatment(treatmentModel: TreatmentModel): Result<Unit> = withContext(dispatcher) {
        // A freshly mapped entity carries the flags that localDelete and remoteDelete set, not the
        // model.
        val treatmentEntity = toEntity(treatmentModel)
        localDelete(treatmentEntity)

        // The isActive check skips the network call if the coroutine was cancelled after the local
        // step. The remoteDelete result is not propagated, so this returns success once the local
        // delete has run.
        if (treatmentEntity.platformId != null && isActive) {
            remoteDelete(treatmentEntity)
        }
        Result.success(Unit)
    }

    /**
     * Unlike the treatment reads, the medication lookups run in the caller's context.
     */
    suspend fun getMedication(name: String) = diskDataSource.getMedication(name)

    suspend fun getMedications() = diskDataSource.getMedications()

    suspend fun getTreatment(
        remoteId: Int,
        cachePolicy: CachePolicy = CachePolicy.AUTO,
        fromWidget: Boolean = false,
    ): Result<TreatmentModel?> = withContext(dispatcher) {
        // Follows the same pattern as getAllTreatments, with each side reduced to a list of zero
        // or one record for reconcileAll.
        val local = diskDataSource.getTreatment(remoteId)?.let(::toModel)

        if (cachePolicy == CachePolicy.LOCAL)
            return@withContext Result.success(local)

        val result = networkDataSource.getTreatment(remoteId, fromWidget)

        if (result.isFailure)
            return@withContext Result.success(local)

        val remoteTreatment = result.getOrNull()?.let(::toEntity)
        val localTreatment = local?.let(::toEntity)

        Reconciliations.reconcileAll(
            inputRecords = listOfNotNull(remoteTreatment),
            currentRecords = listOfNotNull(localTreatment),
            recordInserter = { it.forEach { treatment -> saveLocalAsCompleted(treatment) } },
            recordDeleter = { it.forEach { treatment -> deleteLocalRecord(treatment) } },
        )

        // Re-read by remote id so the caller sees whatever reconciliation left on disk, possibly
        // null.
        Result.success(diskDataSource.getTreatment(remoteId)?.let(::toModel))
    }

    /**
     * Fetches a planned dose for a specific treatment and user from the network.
     */
    suspend fun getTreatmentPlannedDose(
        remoteId: Int,
        username: String,
        fromWidget: Boolean,
    ) = withContext(dispatcher) {
        // Delegates straight to the network with no local caching or reconciliation.
        networkDataSource.getTreatmentPlannedDose(remoteId, username, fromWidget)
    }

    suspend fun getTreatments(
        username: String,
        cachePolicy: CachePolicy = CachePolicy.AUTO
    ): Result<List<TreatmentModel>> =
        withContext(dispatcher) {
            // Follows the same pattern as getAllTreatments, limited to one username on both the
            // disk and network side.
            val local = getLocalTreatments(username)

            if (cachePolicy == CachePolicy.LOCAL)
                return@withContext Result.success(local)

            val result = networkDataSource.getTreatments(username)

            if (result.isFailure)
                return@withContext Result.success(local)

            Reconciliations.reconcileAll(
                inputRecords = result.getOrNull().orEmpty().map(::toEntity),
                currentRecords = local.map(::toEntity),
                recordInserter = { it.forEach { treatment -> saveLocalAsCompleted(treatment) } },
                recordDeleter = { it.forEach { treatment -> deleteLocalRecord(treatment) } },
            )

            Result.success(getLocalTreatments(username))
        }

    suspend fun saveTreatment(treatment: TreatmentModel): Result<Unit> =
        withContext(dispatcher) {
            val entity = toEntity(treatment)
            // If the local save fails, no upload is attempted and that failure is returned.
            val saved = saveLocally(entity)
            if (saved.isFailure)
                return@withContext saved
            treatment.localId = entity.localId
            // The uploaded model is discarded. Because remoteUpload reports success whenever the
            // record stays on disk, a failed upload that left the record pending still yields
            // success here.
            remoteUpload(treatment).map { }
        }

    fun updateWith(existing: TreatmentModel, updates: TreatmentModel) {
        // Copies the listed fields onto existing in place; localId and any field not listed keep
        // their old values.
        existing.let { old ->
            updates.let { new ->
                old.username = new.username
                old.medication = new.medication
                old.medicationUnits = new.medicationUnits
                old.type = new.type
                old.frequency = new.frequency
                old.weekdayTimes = new.weekdayTimes
                old.weekendTimes = new.weekendTimes
                old.startDate = new.startDate
                old.everyDays = new.everyDays
                old.daysOfWeek = new.daysOfWeek
                old.daysOfMonth = new.daysOfMonth
                old.notes = new.notes
                old.declaredStartDate = new.declaredStartDate
                old.timestamp = new.timestampInSeconds
                old.reminders = new.reminders
                // Copying remoteId gives a newly uploaded model the server-assigned id.
                old.remoteId = new.remoteId
            }
        }
    }

    suspend fun uploadPendingTreatments() = withContext(dispatcher) {
        // Records are handled one at a time in order. Flagged deletions go to localDelete or
        // remoteDelete depending on the platform id, and the others go to remoteUpload. Per-record
        // results are not collected, so one failure does not stop the loop.
        val treatments = diskDataSource.getPendingTreatments()
        treatments.forEach { treatment ->
            val id = treatment.platformId

            if (treatment.isDeletedLocally) {
                if (id == null) localDelete(treatment)
                else remoteDelete(treatment)
            } else {
                val model = toModel(treatment)
                remoteUpload(model)
            }
        }
    }

}
