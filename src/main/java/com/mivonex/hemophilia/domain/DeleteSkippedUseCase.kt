/*
 * Deletes one skipped day. A saved day goes through the repository and then triggers the
 * new-records event. Either way the passed object is flagged as deleted locally and success is
 * returned. The work runs in the application scope's context.
 */
package com.mivonex.hemophilia.domain

import com.mivonex.hemophilia.broadcast.ILocalEventBus
import com.mivonex.hemophilia.model.greendao.Skipped
import com.mivonex.hemophilia.newversion.app.di.ApplicationCoroutineScope
import com.mivonex.hemophilia.newversion.data.repository.HealthRecordsRepository

import javax.inject.Inject

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withContext

class DeleteSkippedUseCase @Inject constructor(
    private val repository: HealthRecordsRepository,
    private val localEventBus: ILocalEventBus,
    @ApplicationCoroutineScope
    private val externalScope: CoroutineScope,
) {
    /**
     * The repository call's outcome is not checked, and the event is published right after it
     * returns.
     */
    suspend operator fun invoke(skipped: Skipped): Result<Unit> = withContext(externalScope.coroutineContext) {
        // Only saved skipped days reach the repository, and the records event follows the delete.
        if (skipped.isPersisted) {
            repository.deleteSkipped(skipped)
            localEventBus.publishNewRecords()
        }

        // Set on the passed skipped day whether or not it was saved.
        skipped.isDeletedLocally = true

        // Always success, including for a day that was never saved.
        return@withContext Result.success(Unit)
    }
}
