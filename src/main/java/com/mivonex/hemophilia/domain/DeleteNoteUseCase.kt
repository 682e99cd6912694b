/*
 * Deletes a note through the repository when it is persisted and publishes a new-records event
 * afterwards. In every case it marks the passed note as deleted locally before returning success,
 * all within the application scope's coroutine context.
 */
package com.mivonex.hemophilia.domain

import com.mivonex.hemophilia.broadcast.ILocalEventBus
import com.mivonex.hemophilia.model.greendao.Note
import com.mivonex.hemophilia.newversion.app.di.ApplicationCoroutineScope
import com.mivonex.hemophilia.newversion.data.repository.HealthRecordsRepository

import javax.inject.Inject

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withContext

class DeleteNoteUseCase @Inject constructor(
    /**
     * Repository submits the actual I/O - solely for deleting the given entity.
     */
    private val repository: HealthRecordsRepository,
    private val localEventBus: ILocalEventBus,
    /**
     * Application-wide scope whose context the delete operation runs in.
     */
    @ApplicationCoroutineScope
    private val externalScope: CoroutineScope,
) {
    suspend operator fun invoke(note: Note): Result<Unit> = withContext(externalScope.coroutineContext) {
        when (note.isPersisted) {
            // An unpersisted note skips both the repository call and the event; repository
            // exceptions propagate instead of becoming a failed Result.
            true -> repository.deleteNote(note)
                .apply {
                    localEventBus.publishNewRecords()
                }

            false -> Unit
        }

        note.isDeletedLocally = true

        return@withContext Result.success(Unit)
    }
}
