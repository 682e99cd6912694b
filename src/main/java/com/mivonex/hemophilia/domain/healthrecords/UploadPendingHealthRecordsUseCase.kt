/*
 * Uploads each locally pending health record of five kinds (infusions, bleeds, Skipped records,
 * notes and photos) by reading them from the legacy disk source and passing each one to the
 * repository's flush. Each kind is drained by its own loop, which visits records from highest id
 * to lowest and stops that kind on an unauthorized or network failure. invoke runs the five loops
 * in a fixed order.
 */
package com.mivonex.hemophilia.domain.healthrecords

import com.mivonex.hemophilia.model.greendao.Bleed
import com.mivonex.hemophilia.model.greendao.Infusion
import com.mivonex.hemophilia.model.greendao.Note
import com.mivonex.hemophilia.model.greendao.Photo
import com.mivonex.hemophilia.model.greendao.Skipped
import com.mivonex.hemophilia.newversion.app.di.ApplicationCoroutineScope
import com.mivonex.hemophilia.newversion.data.exception.ApiUnauthorizedException
import com.mivonex.hemophilia.newversion.data.exception.NetworkConnectionException
import com.mivonex.hemophilia.newversion.data.repository.HealthRecordsRepository
import com.mivonex.hemophilia.newversion.data.source.disk_migration.ILegacyDiskDataSource
import com.mivonex.hemophilia.newversion.utils.toUnitType
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withContext

class UploadPendingHealthRecordsUseCase @Inject constructor(
    private val diskDataSource: ILegacyDiskDataSource,
    private val repositoryHealthRecords: HealthRecordsRepository,
    @ApplicationCoroutineScope
    private val externalScope: CoroutineScope,
) {
    /**
     * True only for a failed result whose exception is an unauthorized or lost-connection error.
     * Any other failure counts as non-fatal, so the loop moves on to the next record.
     */
    private fun Result<*>.isFatalOrNetworkDown() =
        !isSuccess && (exceptionOrNull() is ApiUnauthorizedException || exceptionOrNull() is NetworkConnectionException)

    suspend operator fun invoke(): Result<Unit> {
        // The block runs with the application-scoped context, so the uploads run under that
        // scope's context rather than the caller's.
        return withContext(externalScope.coroutineContext) {

            // Each record type is uploaded in turn; a failure in one type does not stop the others.
            uploadPendingInfusions()
            uploadPendingBleeds()
            uploadPendingSkippeds()
            uploadPendingNotes()
            uploadPendingPhotos()

            // Success is returned whatever the five loops reported, because their results are
            // discarded.
            return@withContext Result.success(Unit)
        }
    }

    private suspend fun uploadPendingBleeds(): Result<Unit> {
        // Sorting on the negated id gives descending order, so ids 3, 7, 5 are flushed as 7, 5, 3.
        diskDataSource.getPendingBleeds().sortedBy { -it.id }.forEach {
            val result = repositoryHealthRecords.flush(it)
            // Returning here skips the remaining bleeds in this pass.
            if (result.isFatalOrNetworkDown()) return result.toUnitType()
        }
        return Result.success(Unit)
    }

    private suspend fun uploadPendingInfusions(): Result<Unit> {
        diskDataSource.getPendingInfusions().sortedBy { -it.id }.forEach {
            val result = repositoryHealthRecords.flush(it)
            // The same early exit applies, so the remaining infusions are not flushed in this
            // pass.
            if (result.isFatalOrNetworkDown()) return result.toUnitType()
        }
        return Result.success(Unit)
    }

    private suspend fun uploadPendingNotes(): Result<Unit> {
        diskDataSource.getPendingNotes().sortedBy { -it.id }.forEach {
            val result = repositoryHealthRecords.flush(it)
            if (result.isFatalOrNetworkDown()) return result.toUnitType()
        }
        return Result.success(Unit)
    }

    private suspend fun uploadPendingPhotos(): Result<Unit> {
        // Photos come from getPendingPictures and use the same descending-id, stop-on-fatal loop.
        diskDataSource.getPendingPictures().sortedBy { -it.id }.forEach {
            val result = repositoryHealthRecords.flush(it)
            if (result.isFatalOrNetworkDown()) return result.toUnitType()
        }
        return Result.success(Unit)
    }


    private suspend fun uploadPendingSkippeds(): Result<Unit> {
        diskDataSource.getPendingSkippeds().sortedBy { -it.id }.forEach {
            val result = repositoryHealthRecords.flush(it)
            // The same early exit applies, so the remaining Skipped records are not flushed in
            // this pass.
            if (result.isFatalOrNetworkDown()) return result.toUnitType()
        }
        return Result.success(Unit)
    }

}
