/*
 * Keeps physical activity surveys in step between a local disk store and a remote service. Saves
 * and deletes are written locally first, with an upload status (2 for pending, 5 for completed),
 * and then pushed to the remote. Failures that may clear later stay pending so
 * uploadPendingPASurveys can retry them, while rejected records are removed or marked completed.
 * Reads fetch the remote list, reconcile it with local records and then return what is on disk.
 * Entities and models are converted through PASurveyMapper, and the helpers change an entity's
 * isPersisted, uploadStatus and deleted flag, which later steps read.
 */
package com.mivonex.hemophilia.newversion.data.repository

import com.mivonex.hemophilia.model.greendao.PASurvey
import com.mivonex.hemophilia.model.physical.PASurveyModel
import com.mivonex.hemophilia.newversion.data.exception.ApiClientException
import com.mivonex.hemophilia.newversion.data.exception.ApiConflictException
import com.mivonex.hemophilia.newversion.data.exception.ApiEnhanceYourCalmException
import com.mivonex.hemophilia.newversion.data.exception.ApiNotFoundException
import com.mivonex.hemophilia.newversion.data.exception.ApiUnauthorizedException
import com.mivonex.hemophilia.newversion.data.exception.ApiUnprocessableException
import com.mivonex.hemophilia.newversion.data.exception.NetworkConnectionException
import com.mivonex.hemophilia.newversion.data.repository.cache.CachePolicy
import com.mivonex.hemophilia.newversion.data.source.disk_migration.ILegacyDiskDataSource
import com.mivonex.hemophilia.newversion.data.source.network_migration.ILegacyNetworkDataSource
import com.mivonex.hemophilia.newversion.utils.mapper.PASurveyMapper
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.isActive
import kotlinx.coroutines.withContext

/**
 * The public suspend methods switch to the injected dispatcher, which defaults to Dispatchers.IO.
 */
class PARepository @Inject constructor(
    internal val networkDataSource: ILegacyNetworkDataSource,
    internal val diskDataSource: ILegacyDiskDataSource,
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO,
) {
    private fun toEntity(model: PASurveyModel) = PASurveyMapper.toEntity(model)

    internal fun toModel(survey: PASurvey) = PASurveyMapper.toModel(survey)

    /**
     * Returns a success in every path shown: a failed remote fetch falls back to local data
     * instead of reporting the error.
     */
    suspend fun getPhysicalActivitySurvey(
        username: String,
        cachePolicy: CachePolicy = CachePolicy.AUTO
    ): Result<List<PASurveyModel>> {
        return withContext(dispatcher) {
            // LOCAL skips the network entirely, and the local read leaves out records marked as
            // deleted.
            if (cachePolicy == CachePolicy.LOCAL) {
                return@withContext Result.success(getAllLocalPASurveys(username))
            }

            val remoteSurveysResult = networkDataSource.getPhysicalActivitySurveys(username)

            if (remoteSurveysResult.isFailure)
                return@withContext Result.success(getAllLocalPASurveys(username))

            val remoteSurveyModels = remoteSurveysResult.getOrNull() ?: return@withContext remoteSurveysResult

            // Passing false keeps locally deleted records, so reconciliation can see them and does
            // not mistake them for new remote records.
            val localSurveys = diskDataSource.getPASurveys(username, false)

            val localSurveyModels = localSurveys.map { toModel(it) }

            // Remote records needing an update are stored as completed, because they came from the
            // server, while the records chosen for removal go through the full delete path, which
            // may call the remote as well.
            Reconciliations.reconcileAllPASurveyModel(
                remoteSurveyModels,
                localSurveyModels,
                recordInserter = { needsUpdate ->
                    needsUpdate.forEach { model ->
                        localSaveAsCompleted(model)
                    }
                },
                recordDeleter = { toDelete ->
                    toDelete.forEach { model ->
                        deletePhysicalActivitySurvey(model)
                    }
                }
            )

            // The list is read again after reconciliation, so the result shows the inserts and
            // deletes just made.
            val localSurveyList = diskDataSource.getPASurveys(username)
            val result = localSurveyList.map { toModel(it) }
            Result.success(result)
        }
    }

    /**
     * Copies every listed field from updates onto existing in place, so callers holding existing
     * see the server's values.
     */
    fun updateWith(existing: PASurveyModel, updates: PASurveyModel) {
        existing.apply {
            platformId = updates.platformId
            surveyDate = updates.surveyDate
            username = updates.username
            answers = updates.answers
            timestamp = updates.timestamp
            exerciseDate = updates.exerciseDate
            completedAt = updates.completedAt
            uploadStatus = updates.uploadStatus
            isDeletedLocally = updates.isDeletedLocally
            isPersisted = updates.isPersisted
        }
    }

    /**
     * A local pending copy is written before any network call, so the survey survives a failed or
     * cancelled upload.
     */
    suspend fun savePhysicalActivitySurvey(model: PASurveyModel): Result<PASurveyModel> {
        return withContext(dispatcher) {
            model.touchTimestamp()
            val localSaveResult = localSaveAsPending(model)
            // If the coroutine was cancelled after the local save, no upload is tried and a
            // failure is returned, although the record stays pending on disk.
            if (localSaveResult.isSuccess && isActive) {
                remoteUpload(model)
            } else {
                return@withContext Result.failure(Error("${model::class.java.simpleName} could not be saved"))
            }
        }
    }

    /**
     * Always returns success: remote failures are not reported, and the record stays on disk as
     * pending for a later retry.
     */
    suspend fun deletePhysicalActivitySurvey(model: PASurveyModel): Result<Unit> {
        return withContext(dispatcher) {
            val entity = toEntity(model)
            // A record with a platform id is only marked as delete-pending here; one without an id
            // is removed at once.
            localDelete(entity)
            // The remote delete is only attempted for records the server knows about.
            if (entity.platformId != null && isActive) {
                remoteDelete(entity)
            }
            return@withContext Result.success(Unit)
        }
    }

    /**
     * Retries every pending record: deleted ones go through the delete flow, and the rest are
     * uploaded again.
     */
    suspend fun uploadPendingPASurveys() {

        withContext(dispatcher) {
            val unsyncedSurveys = diskDataSource.getPendingPASurveys()
            for (survey in unsyncedSurveys) {
                val id = survey.platformId
                if (survey.isDeletedLocally()) {
                    localDelete(survey)
                    if (id == null) {
                        localDelete(survey)
                    } else {
                        remoteDelete(survey)
                    }
                } else {
                    val model = toModel(survey)
                    remoteUpload(model)
                }

            }
        }
    }

    /**
     * Unlike the public read, this default leaves out records marked as deleted.
     */
    private suspend fun getAllLocalPASurveys(
        username: String,
        excludeDeleted: Boolean = true
    ): List<PASurveyModel> {
        return withContext(dispatcher) {
            val entityList = diskDataSource.getPASurveys(username, excludeDeleted)

            entityList.map {
                toModel(it)
            }
        }
    }

    private suspend fun localSaveAsPending(model: PASurveyModel): Result<Unit> {
        val entity = toEntity(model)
        val result = saveLocallyAsPending(entity)
        // The survey date is copied back from the entity, since the entity may hold the stored
        // form of the value.
        if (result.isSuccess) model.surveyDate = entity.surveyDate
        return result
    }

    /**
     * Public entry for saving an already converted entity as pending, with no upload.
     */
    suspend fun localSaveAsPending(survey: PASurvey): Result<Unit> {
        return saveLocallyAsPending(survey)
    }

    /**
     * Records with a server id need a remote delete, so they are kept as pending; the others can
     * just be dropped.
     */
    private suspend fun localDelete(survey: PASurvey) {
        if (survey.hasPlatformId()) {
            saveLocalAsDeletePending(survey)
        } else {
            deleteLocalRecord(survey)
        }
    }

    private suspend fun localSaveAsCompleted(model: PASurveyModel): Result<Unit> {
        val entity = toEntity(model)
        val result = saveLocallyAsCompleted(entity)
        if (result.isSuccess) model.surveyDate = entity.surveyDate
        return result
    }

    /**
     * Used when the server rejects a request: a record the server already has is marked completed
     * and saved, so it is not retried, while a new one is dropped locally.
     */
    private suspend fun onInvalidRequestError(survey: PASurvey) {
        if (survey.hasPlatformId()) {
            survey.touchTimestamps()
            survey.uploadStatus = 5
            diskDataSource.savePASurvey(survey)
        } else {
            deleteLocalRecord(survey)
        }
    }


    /**
     * Requires a platform id that converts to an Int; the local record is removed on success or
     * when the server reports it missing.
     */
    private suspend fun remoteDelete(survey: PASurvey): Result<Unit> {
        val id = survey.platformId!!.toInt()
        val responseDeleteSurvey = networkDataSource.deletePhysicalActivitySurvey(id)

        if (responseDeleteSurvey.isSuccess) {
            deleteLocalRecord(survey)
        } else if (responseDeleteSurvey.isFailure) {
            when (responseDeleteSurvey.exceptionOrNull()) {
                is ApiNotFoundException -> {
                    deleteLocalRecord(survey)
                }
                else -> {
                    return Result.failure(Error("Error while trying to delete treatment with id: ${survey.platformId}"))
                }
            }
        }
        return Result.success(Unit)
    }

    /**
     * On success the server's response overwrites the model and the result is stored as completed.
     */
    private suspend fun remoteUpload(model: PASurveyModel): Result<PASurveyModel> {
        val idRemoteResult = networkDataSource.createPhysicalActivitySurvey(model)

        if (idRemoteResult.isSuccess) {
            val postResponse = idRemoteResult.getOrThrow()
            updateWith(model, postResponse)
            var entity = toEntity(model)
            model.surveyDate = entity.surveyDate
            saveLocalAsCompleted(entity)
            return Result.success(model)
        } else {
            val entity = toEntity(model)
            val error = idRemoteResult.exceptionOrNull()
            // A when picks the first matching branch, so the specific exceptions are tested before
            // ApiClientException. Auth and not-found errors drop the record, rejected requests go
            // through onInvalidRequestError, and throttling, network and unknown errors leave it
            // pending for retry.
            when (error) {
                is ApiUnauthorizedException -> {
                    deleteLocalRecord(entity)
                }
                is ApiNotFoundException -> {
                    deleteLocalRecord(entity)
                }

                is ApiConflictException -> {
                    onInvalidRequestError(entity)
                }
                is ApiEnhanceYourCalmException -> {
                    saveLocalAsPending(entity)
                }
                is ApiUnprocessableException -> {
                    onInvalidRequestError(entity)
                }
                is ApiClientException -> {
                    onInvalidRequestError(entity)
                }
                is NetworkConnectionException -> {
                    saveLocalAsPending(entity)
                }
                else -> {
                    saveLocalAsPending(entity)
                }
            }
            // The upload still counts as a success when the record was kept locally. For example,
            // a network error leaves it pending and persisted, so the model is returned, while a
            // not-found error marks it deleted, so the original failure is returned.
            if (entity.isPersisted && !entity.isDeletedLocally()) {
                return Result.success(model)
            } else {
                return idRemoteResult
            }
        }
    }

    /**
     * Removes the record from disk only if it was stored, then marks it deleted and completed in
     * memory, so later checks such as the one in remoteUpload see it as gone.
     */
    private suspend fun deleteLocalRecord(entity: PASurvey) {
        if (entity.isPersisted) {
            diskDataSource.deletePASurvey(entity)
        }
        entity.setIsDeletedLocally(true)
        entity.uploadStatus = 5
    }

    private suspend fun saveLocalAsCompleted(entity: PASurvey) {

        // 5: upload completed
        entity.uploadStatus = 5
        diskDataSource.savePASurvey(entity)
        entity.isPersisted = true
    }

    /**
     * Touches the timestamps so the pending delete is dated, but only writes to disk if the record
     * was already stored.
     */
    private suspend fun saveLocalAsDeletePending(entity: PASurvey) {
        entity.uploadStatus = 2
        entity.touchTimestamps()
        if (entity.isPersisted) {
            diskDataSource.savePASurvey(entity)
        }
    }

    /**
     * Reports success once the save call returns; an exception from the disk source reaches the
     * caller instead of becoming a failure.
     */
    private suspend fun saveLocallyAsCompleted(entity: PASurvey): Result<Unit> {

        entity.touchTimestamps()
        saveLocalAsCompleted(entity)
        entity.isPersisted = true

        return if (entity.isPersisted) {
            Result.success(Unit)
        } else {
            Result.failure(Error("Entity PASurvey not saved"))
        }
    }

    /**
     * Same as the completed variant but leaves the record with status 2, so it is picked up by a
     * later upload retry.
     */
    private suspend fun saveLocallyAsPending(entity: PASurvey): Result<Unit> {

        entity.touchTimestamps()
        saveLocalAsPending(entity)
        entity.isPersisted = true

        return if (entity.isPersisted) {
            Result.success(Unit)
        } else {
            Result.failure(Error("Entity PASurvey not saved"))
        }
    }

    private suspend fun saveLocalAsPending(entity: PASurvey) {
        // 2: upload pending
        entity.uploadStatus = 2
        diskDataSource.savePASurvey(entity)
        entity.isPersisted = true
    }
}
