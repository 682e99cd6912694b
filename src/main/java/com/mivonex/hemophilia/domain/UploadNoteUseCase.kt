/*
 * Saves a note and then the photos changed with it, and announces new records once the note is
 * saved. A failed note save returns its failure at once, with no photo upload and no event. The
 * returned Result is always the note save's.
 */
package com.mivonex.hemophilia.domain

import com.mivonex.hemophilia.broadcast.ILocalEventBus
import com.mivonex.hemophilia.model.greendao.Note
import com.mivonex.hemophilia.model.greendao.Photo
import com.mivonex.hemophilia.newversion.app.di.ApplicationCoroutineScope
import com.mivonex.hemophilia.newversion.data.repository.HealthRecordsRepository

import javax.inject.Inject

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withContext

class UploadNoteUseCase @Inject constructor(
    private val repository: HealthRecordsRepository,
    private val localEventBus: ILocalEventBus,
    @ApplicationCoroutineScope
    private val externalScope: CoroutineScope,
) {
    /**
     * Saves the note, then the photos changed with it. Runs in the application scope's context,
     * so the save goes on when the caller is gone.
     */
    suspend operator fun invoke(
        note: Note,
        changedPhotos: List<Photo> = emptyList()
    ): Result<Note> = withContext(externalScope.coroutineContext) {
        // The note is saved first, because photo uploads take the note as their owner.
        val result = repository.saveNote(note)

        if (result.isFailure) {
            return@withContext result
        }

        // Photos are uploaded only after the note itself saved successfully.
        if (changedPhotos.isNotEmpty()) {
            // The upload's Result is not used, so the returned Result reflects only the note. It
            // already runs in the application scope's context.
            UploadPhotosUseCase(repository, externalScope).invoke(changedPhotos, note)
        }

        // Listeners are notified only on success.
        return@withContext result.apply {
            if (isSuccess) localEventBus.publishNewRecords()
        }
    }
}
