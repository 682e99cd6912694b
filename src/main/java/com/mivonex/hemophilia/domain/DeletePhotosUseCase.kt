/*
 * Deletes photos attached to a bleed or to a note. Each overload hands the list and its owner to
 * the repository and returns the repository's Result unchanged. The work runs in the application
 * scope's context, so its lifetime follows that scope rather than the caller's.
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

class DeletePhotosUseCase @Inject constructor(
    private val repository: HealthRecordsRepository,
    @ApplicationCoroutineScope
    private val externalScope: CoroutineScope,
) {
    /**
     * Deletes the photos of a bleed: on the server when it has them, then locally.
     */
    suspend operator fun invoke(photos: List<Photo>, bleed: Bleed): Result<Unit> =
        withContext(externalScope.coroutineContext) {
            // Any failure comes back as the repository's Result. Nothing is thrown or retried
            // here.
            repository.deletePhotos(photos, bleed)
        }

    suspend operator fun invoke(photos: List<Photo>, note: Note): Result<Unit> =
        withContext(externalScope.coroutineContext) {
            repository.deletePhotos(photos, note)
        }
}
