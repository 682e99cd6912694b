/*
 * Keeps a user's bleeds, infusions, notes, skipped days and photos in step between the local
 * database and the server. Writes go into diskDataSource through softSave or the private saveAs
 * helpers. flushRecord then sends one record through networkDataSource and, depending on the
 * outcome, marks it completed, leaves it pending or removes it. Deletions set isDeletedLocally and
 * travel the same flush path. Reads come from disk, and the getAll methods may first pull the
 * server's list and reconcile it with the stored rows. All work runs on the injected dispatcher,
 * IO by default.
 */
package com.mivonex.hemophilia.newversion.data.repository

import com.mivonex.hemophilia.data.operations.dto.FilterDto
import com.mivonex.hemophilia.data.operations.dto.UploadPhotoDto
import com.mivonex.hemophilia.model.InfusionResultModel
import com.mivonex.hemophilia.model.InfusionFeedback
import com.mivonex.hemophilia.model.MHHealthRecord
import com.mivonex.hemophilia.model.greendao.Bleed
import com.mivonex.hemophilia.model.greendao.Infusion
import com.mivonex.hemophilia.model.greendao.MedicationStock
import com.mivonex.hemophilia.model.greendao.Note
import com.mivonex.hemophilia.model.greendao.Photo
import com.mivonex.hemophilia.model.greendao.Skipped
import com.mivonex.hemophilia.model.greendao.Treatment
import com.mivonex.hemophilia.newversion.data.exception.ApiClientException
import com.mivonex.hemophilia.newversion.data.exception.ApiEnhanceYourCalmException
import com.mivonex.hemophilia.newversion.data.exception.ApiNotFoundException
import com.mivonex.hemophilia.newversion.data.exception.ApiUnauthorizedException
import com.mivonex.hemophilia.newversion.data.repository.cache.CachePolicy
import com.mivonex.hemophilia.newversion.data.source.disk_migration.ILegacyDiskDataSource
import com.mivonex.hemophilia.newversion.data.source.network_migration.ILegacyNetworkDataSource
import com.mivonex.hemophilia.newversion.utils.disk.IDeviceFileSystem
import java.io.File
import javax.inject.Inject
import com.mivonex.hemophilia.newversion.data.repository.getBleed as getStoredBleed
import com.mivonex.hemophilia.newversion.data.repository.getInfusion as getStoredInfusion
import com.mivonex.hemophilia.newversion.data.repository.getNote as getStoredNote
import com.mivonex.hemophilia.newversion.data.repository.getPhoto as getStoredPhoto
import com.mivonex.hemophilia.newversion.data.repository.getSkipped as getStoredSkipped
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.isActive
import kotlinx.coroutines.withContext

/**
 * Bleeds, infusions, notes, skipped days and their photos. A change is saved locally first with
 * upload status 2 (pending) and then flushed to the server; a record the server accepted has
 * status 5. What cannot be sent now stays pending for the synchronization workers.
 */
class HealthRecordsRepository @Inject constructor(
    private val fileSystem: IDeviceFileSystem,
    private val networkDataSource: ILegacyNetworkDataSource,
    internal val diskDataSource: ILegacyDiskDataSource,
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO,
) {

    //////////////////////////////////////////////////////////////
    // local state
    //////////////////////////////////////////////////////////////

    /**
     * Saves the record locally as pending. The caller checks isPersisted for the outcome.
     */
    suspend fun softSave(record: MHHealthRecord) = withContext(dispatcher) {
        // Timestamps are touched before saving, so the stored row and any later upload carry the
        // time of this change.
        record.touchTimestamps()
        record.uploadStatus = 2
        diskDataSource.save(record)
    }

    /**
     * Both helpers set the status before saving, so the stored row always carries the new value.
     * Unlike softSave, they leave the timestamps as they are.
     */
    private suspend fun saveAsPending(record: MHHealthRecord) {
        record.uploadStatus = 2
        diskDataSource.save(record)
    }

    private suspend fun saveAsCompleted(record: MHHealthRecord) {
        record.uploadStatus = 5
        diskDataSource.save(record)
    }

    /**
     * Removes the record's row (a bleed or note takes its photos along) and leaves the instance
     * marked as deleted and unsaved.
     */
    private suspend fun deleteLocalRecord(record: MHHealthRecord) {
        // Only a stored record has a row to remove. A record of a type not listed in the when
        // keeps its row, since the when has no else branch.
        if (record.isPersisted) {
            when (record) {
                is Bleed -> diskDataSource.delete(record)
                is Infusion -> diskDataSource.delete(record)
                is Note -> diskDataSource.delete(record)
                is Skipped -> diskDataSource.delete(record)
                is Photo -> diskDataSource.delete(record)
            }
        }
        // The id is cleared because the row it named no longer exists.
        record.id = null
        record.isDeletedLocally = true
        // Status 5, not 2, so nothing treats the removed record as still waiting to be sent.
        record.uploadStatus = 5
    }

    /**
     * A rejected record known to the server is kept with updatedAt 0, so the server copy wins at
     * the next synchronization; a local-only one is removed.
     */
    private suspend fun onInvalidRequestError(record: MHHealthRecord) {
        // For example, a rejected edit to a bleed already on the server keeps its row, now with
        // updatedAt 0 and status 5. A rejected new bleed that was never uploaded is removed.
        if (record.isInRemote()) {
            record.updatedAt = 0
            saveAsCompleted(record)
        } else {
            deleteLocalRecord(record)
        }
    }

    /**
     * A record the server no longer has is removed. Unauthorized, rate-limited, offline and server
     * failures keep it pending; any other rejected request goes to onInvalidRequestError.
     */
    private suspend fun onUploadError(record: MHHealthRecord, error: Throwable) {
        // Branches are tried top to bottom, so a more specific exception type must stay above any
        // branch for a type it extends.
        when (error) {
            is ApiNotFoundException -> {
                // The platform id is dropped first, so the removed instance no longer names a
                // server copy.
                record.platformId = null
                deleteLocalRecord(record)
            }
            is ApiUnauthorizedException,
            is ApiEnhanceYourCalmException -> saveAsPending(record)
            is ApiClientException -> onInvalidRequestError(record)
            else -> saveAsPending(record)
        }
    }

    //////////////////////////////////////////////////////////////
    // flush: send one pending record
    //////////////////////////////////////////////////////////////

    /**
     * A record deleted locally is deleted on the server, then locally; any other is uploaded and,
     * once accepted, takes the server's copy of its fields.
     */
    private suspend fun <T : MHHealthRecord> flushRecord(
        record: T,
        upload: suspend (T) -> Result<T>,
        delete: suspend (T) -> Result<Unit>,
    ): Result<T> = withContext(dispatcher) {
        // Deletion is checked first, so a locally deleted record is never uploaded again.
        if (record.isDeletedLocally) {
            // Without a platform id nothing exists on the server, so the remote call is skipped
            // and treated as done.
            val result = if (record.hasPlatformId()) delete(record) else Result.success(Unit)
            val error = result.exceptionOrNull()
            // Not found counts as already deleted. Any other error returns at once and leaves the
            // row as last saved, which the deletion paths here saved as pending.
            if (error != null && error !is ApiNotFoundException) {
                return@withContext Result.failure(error)
            }
            deleteLocalRecord(record)
            return@withContext Result.success(record)
        }

        // On success, updateWith takes the server's fields and the record is saved with status 5.
        // On failure, onUploadError sets its local state before the failure is returned.
        upload(record).fold(
            onSuccess = { remote ->
                record.updateWith(remote)
                saveAsCompleted(record)
                Result.success(record)
            },
            onFailure = { error ->
                onUploadError(record, error)
                Result.failure(error)
            }
        )
    }

    suspend fun flush(bleed: Bleed): Result<Bleed> =
        flushRecord(bleed, { networkDataSource.upload(it) }, { networkDataSource.delete(it) })

    /**
     * The reply's feedback, if any, is returned beside the saved infusion.
     */
    suspend fun flush(infusion: Infusion): Result<InfusionResultModel> {
        // The upload lambda writes feedback while flushRecord runs, and the final map reads it
        // afterwards. It stays null for a deletion or for a reply without feedback.
        var feedback: InfusionFeedback? = null
        return flushRecord(
            infusion,
            { record ->
                networkDataSource.upload(record).map { reply ->
                    feedback = reply.feedback
                    reply.infusion
                }
            },
            { networkDataSource.delete(it) }
        ).map { InfusionResultModel(it, feedback) }
    }

    suspend fun flush(note: Note): Result<Note> =
        flushRecord(note, { networkDataSource.upload(it) }, { networkDataSource.delete(it) })

    suspend fun flush(skipped: Skipped): Result<Skipped> =
        flushRecord(skipped, { networkDataSource.upload(it) }, { networkDataSource.delete(it) })

    /**
     * A photo is sent within its owner record, so the owner must be on the server first; until
     * then the photo stays pending.
     */
    suspend fun flush(photo: Photo): Result<Photo> {
        // The owner is looked up first because the upload needs the owner's platform id.
        val owner = findOwner(photo)
        if (owner == null || !owner.hasPlatformId()) {
            // A deleted photo that never reached the server needs no remote call, so it is removed
            // locally even while its owner is not on the server.
            if (photo.isDeletedLocally && !photo.hasPlatformId()) {
                deleteLocalRecord(photo)
                return Result.success(photo)
            }
            // Returned without changing the photo, so a pending photo keeps status 2.
            return Result.failure(IllegalStateException("The photo's record is not on the server yet"))
        }
        // Binds the resolved owner, so findOwner returns it directly next time.
        photo.record = owner
        return flushRecord(photo, { uploadPhoto(it, owner) }, { networkDataSource.delete(it) })
    }

    private suspend fun uploadPhoto(photo: Photo, owner: MHHealthRecord): Result<Photo> {
        // The file is sent only when the path points to an existing file; otherwise file is null
        // and the dto still carries url.
        val file = photo.path?.let { File(it) }?.takeIf { it.exists() }
        // A photo without a username is sent under the owner's. owner.platformId!! is reached only
        // after flush(photo) has checked owner.hasPlatformId().
        val dto = UploadPhotoDto(
            username = photo.username ?: owner.username,
            happenedAt = photo.happenedAt,
            timestamp = photo.updatedAt,
            ownerId = owner.platformId!!,
            pictureId = photo.platformId,
            notes = photo.notes,
            file = file,
            url = photo.url,
        )
        return networkDataSource.upload(dto)
    }

    /**
     * The record the photo belongs to: the one bound to it, else the stored one its recordId and
     * typeRecord name.
     */
    private suspend fun findOwner(photo: Photo): MHHealthRecord? {
        photo.record?.let { return it }
        val recordId = photo.recordId ?: return null
        // Only bleeds and notes can own photos here. Any other typeRecord gives null, and flush
        // then fails without sending the photo.
        return when (photo.typeRecord) {
            Bleed.TYPE -> getBleed(recordId)
            Note.TYPE -> getNote(recordId)
            else -> null
        }
    }

    //////////////////////////////////////////////////////////////
    // save and delete
    //////////////////////////////////////////////////////////////

    /**
     * Saves the bleed locally and sends it; see the saveBleed helper.
     */
    suspend fun saveBleed(bleed: Bleed): Result<Bleed> = withContext(dispatcher) {
        // This call passes the repository itself, so it resolves to the two-argument saveBleed
        // helper rather than calling this method again.
        saveBleed(this@HealthRecordsRepository, bleed)
    }

    suspend fun saveInfusion(infusion: Infusion): Result<InfusionResultModel> = withContext(dispatcher) {
        softSave(infusion)
        // isActive stops a cancelled caller from sending. A row that was not saved, or a cancelled
        // call, gives a failure, and the record, if it was saved, stays pending.
        if (infusion.isPersisted && isActive) {
            flush(infusion)
        } else Result.failure(Error("Infusion could not be saved"))
    }

    suspend fun saveNote(note: Note): Result<Note> = withContext(dispatcher) {
        softSave(note)
        if (note.isPersisted && isActive) {
            flush(note)
        } else Result.failure(Error("Note could not be saved"))
    }

    suspend fun saveSkipped(skipped: Skipped): Result<Skipped> = withContext(dispatcher) {
        softSave(skipped)
        if (skipped.isPersisted && isActive) {
            flush(skipped)
        } else Result.failure(Error("Skipped day could not be saved"))
    }

    /**
     * Marks the record deleted and saves that as pending, then deletes it on the server; the
     * local row goes once the server has no copy. A failed server call leaves the deletion
     * pending, and the call still succeeds.
     */
    private suspend fun <T : MHHealthRecord> deleteRecord(record: T, send: suspend (T) -> Result<*>): Result<Unit> =
        withContext(dispatcher) {
            // The flag is set first, so both branches, and the flush that follows, treat the
            // record as a deletion.
            record.isDeletedLocally = true
            // A record never sent to the server has nothing to delete remotely, so its row goes at
            // once.
            if (!record.hasPlatformId()) {
                deleteLocalRecord(record)
                return@withContext Result.success(Unit)
            }
            record.touchTimestamps()
            // Saved as pending before the network call, so if the call fails or the process stops,
            // the stored deletion is still there to be sent later.
            saveAsPending(record)
            // The result is not checked. flushRecord has already stored the outcome, so the method
            // reports success either way.
            send(record)
            Result.success(Unit)
        }

    /**
     * Each one passes flush, which takes the deletion branch because isDeletedLocally is now true.
     */
    suspend fun deleteBleed(bleed: Bleed): Result<Unit> = deleteRecord(bleed) { flush(it) }

    suspend fun deleteInfusion(infusion: Infusion): Result<Unit> = deleteRecord(infusion) { flush(it) }

    suspend fun deleteNote(note: Note): Result<Unit> = deleteRecord(note) { flush(it) }

    suspend fun deleteSkipped(skipped: Skipped): Result<Unit> = deleteRecord(skipped) { flush(it) }

    //////////////////////////////////////////////////////////////
    // photos
    //////////////////////////////////////////////////////////////

    /**
     * All stored photos of the record, those deleted locally included.
     */
    suspend fun getPhotos(record: MHHealthRecord): List<Photo> = withContext(dispatcher) {
        diskDataSource.getPictures(record, false)
    }

    /**
     * Saves each photo for the owner, pending, and sends it when the owner is on the server. A
     * photo marked deleted is deleted instead.
     */
    suspend fun uploadPhotos(photos: List<Photo>, owner: MHHealthRecord): Result<Unit> = withContext(dispatcher) {
        // Photos are handled one by one in list order; a failed flush does not stop the loop or
        // change the returned success.
        photos.forEach { photo ->
            photo.record = owner
            // A photo without a username takes the owner's, so the stored and the sent photo both
            // have one.
            if (photo.username.isNullOrEmpty()) photo.username = owner.username
            if (photo.isDeletedLocally) {
                deletePhoto(photo)
                // Skips to the next photo, so a deleted photo is never saved as an upload.
                return@forEach
            }
            softSave(photo)
            // While the owner has no platform id, the photo is only stored with status 2 and is
            // not sent.
            if (photo.isPersisted && owner.hasPlatformId()) {
                flush(photo)
            }
        }
        Result.success(Unit)
    }

    /**
     * Marks each photo of the owner deleted, then deletes it on the server and locally as for the
     * records.
     */
    suspend fun deletePhotos(photos: List<Photo>, owner: MHHealthRecord): Result<Unit> = withContext(dispatcher) {
        photos.forEach { photo ->
            photo.record = owner
            // deletePhoto makes its network call inline, so each photo already on the server costs
            // one call, one after another.
            deletePhoto(photo)
        }
        Result.success(Unit)
    }

    private suspend fun deletePhoto(photo: Photo) {
        photo.isDeletedLocally = true
        // Same order as deleteRecord: a photo never sent is removed at once, and any other is
        // saved as pending and then flushed.
        if (!photo.hasPlatformId()) {
            deleteLocalRecord(photo)
            return
        }
        photo.touchTimestamps()
        saveAsPending(photo)
        flush(photo)
    }

    //////////////////////////////////////////////////////////////
    // medication stock
    //////////////////////////////////////////////////////////////

    suspend fun findMedicationStock(medication: String?, username: String?): MedicationStock? = withContext(dispatcher) {
        // A null or empty medication or username gives null without touching the disk.
        if (medication.isNullOrEmpty() || username.isNullOrEmpty()) {
            return@withContext null
        }
        diskDataSource.getMedicationStock(medication, username)
    }

    suspend fun withdrawFromMedicationStock(amount: Double, medicationStock: MedicationStock) = withContext(dispatcher) {
        // The arguments are swapped, so this resolves to the helper that takes the stock first
        // rather than recursing.
        withdrawFromMedicationStock(medicationStock, amount)
    }

    suspend fun restoreToMedicationStock(amount: Double, medicationStock: MedicationStock) = withContext(dispatcher) {
        // Same swap as in withdrawFromMedicationStock.
        restoreToMedicationStock(medicationStock, amount)
    }

    //////////////////////////////////////////////////////////////
    // reading records
    //////////////////////////////////////////////////////////////

    /**
     * The stored record with this local id; null for a missing or non-positive id.
     */
    suspend fun getBleed(localId: Long?): Bleed? = getStoredBleed(localId)

    /**
     * The alias import gives the top-level function another name; calling getInfusion here would
     * call this member again.
     */
    suspend fun getInfusion(localId: Long?): Infusion? = getStoredInfusion(localId)

    suspend fun getNote(localId: Long?): Note? = getStoredNote(localId)

    suspend fun getSkipped(localId: Long?): Skipped? = getStoredSkipped(localId)

    suspend fun getPhoto(localId: Long?): Photo? = getStoredPhoto(localId)

    /**
     * Stores the user's records of one type from the server: new and changed ones are written,
     * synchronized ones the server no longer has are removed.
     */
    private suspend fun <T : MHHealthRecord> refresh(
        username: String,
        type: String,
        recordClass: Class<T>,
        locals: List<T>,
    ) {
        // A failed fetch returns quietly, leaving the stored records as they are.
        val remote = networkDataSource.getRecords(FilterDto(username = username, type = type))
        if (remote.isFailure) return
        // Only records of the requested class are kept from the reply.
        val remotes = remote.getOrThrow().filterIsInstance(recordClass)
        Reconciliations.reconcileAll(
            remotes,
            locals,
            { records -> records.forEach { diskDataSource.save(it) } },
            { records -> records.forEach { deleteLocalRecord(it) } }
        )
        // Photos are saved after their records, since savePhotos skips an owner that is not
        // persisted. A bleed whose save failed keeps none of its server photos.
        remotes.filterIsInstance<Bleed>().forEach { savePhotos(it, it.unpersistedPictures) }
        remotes.filterIsInstance<Note>().forEach { savePhotos(it, it.unpersistedPictures) }
    }

    /**
     * Stores the photos the server sent within their record.
     */
    private suspend fun savePhotos(owner: MHHealthRecord, photos: List<Photo>) {
        if (!owner.isPersisted) return
        photos.forEach { photo ->
            photo.record = owner
            // Photos from the server are stored as already synchronized, with status 5.
            saveAsCompleted(photo)
        }
    }

    suspend fun getAllBleeds(username: String, cachePolicy: CachePolicy = CachePolicy.AUTO): List<Bleed> =
        withContext(dispatcher) {
            // Any policy other than LOCAL contacts the server first; LOCAL reads the disk only.
            if (cachePolicy != CachePolicy.LOCAL) {
                refresh(username, Bleed.TYPE, Bleed::class.java, diskDataSource.getBleeds(username, false, null, false, false))
            }
            // The list is read back from disk after any refresh, so it reflects what
            // reconciliation stored.
            diskDataSource.getBleeds(username, true, null, false, true)
        }

    suspend fun getAllInfusions(username: String, cachePolicy: CachePolicy = CachePolicy.AUTO): List<Infusion> =
        withContext(dispatcher) {
            if (cachePolicy != CachePolicy.LOCAL) {
                // Infusions use INFUSION_TYPE as their server filter type, while the other record
                // types use their own TYPE.
                refresh(username, INFUSION_TYPE, Infusion::class.java, diskDataSource.getInfusions(username, false, null, null, false, null))
            }
            diskDataSource.getInfusions(username, true, null, null, false, null)
        }

    suspend fun getAllNotes(username: String, cachePolicy: CachePolicy = CachePolicy.AUTO): List<Note> =
        withContext(dispatcher) {
            if (cachePolicy != CachePolicy.LOCAL) {
                refresh(username, Note.TYPE, Note::class.java, diskDataSource.getNotes(username, false, null, false))
            }
            diskDataSource.getNotes(username, true, null, true)
        }

    suspend fun getAllSkipped(username: String, cachePolicy: CachePolicy = CachePolicy.AUTO): List<Skipped> =
        withContext(dispatcher) {
            if (cachePolicy != CachePolicy.LOCAL) {
                refresh(username, Skipped.TYPE, Skipped::class.java, diskDataSource.getSkippeds(username, false, null, false))
            }
            diskDataSource.getSkippeds(username, true, null, false)
        }

    /**
     * The newest bleeds first, deleted ones left out.
     */
    suspend fun getRecentBleed(username: String, limit: Int, happenedAt: ClosedRange<Long>? = null): List<Bleed> =
        withContext(dispatcher) {
            diskDataSource.getRecentBleeds(username, limit, true, false, happenedAt)
        }

    /**
     * The newest infusions first, deleted ones left out; reason filters by infusion reason.
     */
    suspend fun getRecentInfusions(
        username: String,
        reason: String?,
        limit: Int,
        timeRange: ClosedRange<Long>?,
    ): List<Infusion> = withContext(dispatcher) {
        diskDataSource.getRecentInfusions(username, limit, reason, true, timeRange, null)
    }

    /**
     * The argument order differs from the four-parameter overload, and this form applies no time
     * range.
     */
    suspend fun getRecentInfusions(username: String, limit: Int, reason: String?): List<Infusion> =
        getRecentInfusions(username, reason, limit, null)

    suspend fun getRecentInfusionsForMedication(
        username: String,
        medicationName: String?,
        limit: Int,
        timeRange: ClosedRange<Long>?,
    ): List<Infusion> = withContext(dispatcher) {
        // The same query with reason null, filtered by medication name instead.
        diskDataSource.getRecentInfusions(username, limit, null, true, timeRange, medicationName)
    }

    /**
     * Lot numbers of the newest bleeds (type "bleed") or infusions of that reason.
     */
    suspend fun getRecentLots(username: String, type: String?, limit: Int): List<String> = withContext(dispatcher) {
        diskDataSource.getRecentLotNumbers(username, limit, type)
    }

    /**
     * The medication of the newest bleed treated with one, else of the newest infusion given for
     * a bleed.
     */
    suspend fun getMedicationForBleeds(username: String): String? = withContext(dispatcher) {
        // Only the ten newest bleeds are searched (RECENT_LIMIT). For example, if the newest bleed
        // has no medication but the second has one, the second bleed's medication is returned and
        // no infusion is read.
        diskDataSource.getRecentBleeds(username, RECENT_LIMIT, true, true, null)
            .firstOrNull { !it.medication.isNullOrEmpty() }
            ?.let { return@withContext it.medication }
        // Reached only when none of those ten bleeds names a medication; here Bleed.TYPE serves as
        // the infusion reason. Gives null if none of the ten infusions has one either.
        diskDataSource.getRecentInfusions(username, RECENT_LIMIT, Bleed.TYPE, true, null, null)
            .firstOrNull { !it.medication.isNullOrEmpty() }
            ?.medication
    }

    suspend fun getTreatment(treatmentKey: Long): Treatment? = withContext(dispatcher) {
        diskDataSource.getTreatment(treatmentKey)
    }

    suspend fun getTreatments(username: String): List<Treatment> = withContext(dispatcher) {
        diskDataSource.getTreatments(username, true)
    }

    //////////////////////////////////////////////////////////////
    // quick infusion
    //////////////////////////////////////////////////////////////

    /**
     * Logs the dose of a treatment in one call, as the widget. With refreshNow the infusion the
     * server created is stored at once, so local checks see it before the next synchronization.
     */
    suspend fun sendQuickInfusion(treatmentId: Int, happenedAt: Long, refreshNow: Boolean): Result<Infusion> =
        withContext(dispatcher) {
            // The server creates the infusion; this repository does not save one beforehand.
            val result = networkDataSource.sendQuickInfusion(treatmentId, happenedAt, true)
            if (refreshNow) {
                // A failure or an empty result stores nothing, and the result is returned either
                // way. Without refreshNow, the infusion appears locally only after a later
                // refresh.
                result.getOrNull()?.let { saveAsCompleted(it) }
            }
            result
        }

    companion object {
        /**
         * Filter type for infusions in refresh.
         */
        private const val INFUSION_TYPE = "infusion"
        /**
         * How many of the newest bleeds and infusions getMedicationForBleeds inspects before
         * giving up.
         */
        private const val RECENT_LIMIT = 10
    }
}
