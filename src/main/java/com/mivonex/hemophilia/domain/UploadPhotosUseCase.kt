/*
 * Saves or uploads the photos of a bleed or of a note. Each overload passes the photos in their
 * initial state, together with the owner, to the repository and returns its Result unchanged. The
 * work runs in the application scope's context, so it keeps going when the caller is gone.
 */
package com.mivonex.hemophilia.domain

import com.mivonex.hemophilia.model.greendao.Bleed
import com.mivonex.hemophilia.model.greendao.Note
import com.mivonex.hemophilia.model.greendao.Photo
import com.mivonex.hemophilia.newversion.app.di.ApplicationCoroutineScope
import com.mivonex.hemophilia.newversion.data.repository.HealthRecordsRepository

import javax.inject.Inject

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withContext

class UploadPhotosUseCase @Inject constructor(
    private val repository: HealthRecordsRepository,
    @ApplicationCoroutineScope
    private val externalScope: CoroutineScope,
) {
    /**
     * Saves the photos of a bleed and sends them once the bleed is on the server. Photos marked
     * deleted are deleted instead.
     */
    suspend operator fun invoke(photosInitialState: List<Photo>, bleed: Bleed): Result<Unit> =
        withContext(externalScope.coroutineContext) {
            repository.uploadPhotos(photosInitialState, bleed)
        }

    suspend operator fun invoke(photosInitialState: List<Photo>, note: Note): Result<Unit> =
        withContext(externalScope.coroutineContext) {
            // Same as the bleed overload, with a note as the owner. UploadNoteUseCase calls this
            // after a successful note save.
            repository.uploadPhotos(photosInitialState, note)
        }
}
