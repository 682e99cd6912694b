/*
 * Saves one skipped day through the repository, in the application scope's context, and returns
 * the repository's Result. The new-records event is published only when that Result is a success.
 */
package com.mivonex.hemophilia.domain

import com.mivonex.hemophilia.broadcast.ILocalEventBus
import com.mivonex.hemophilia.model.greendao.Skipped
import com.mivonex.hemophilia.newversion.app.di.ApplicationCoroutineScope
import com.mivonex.hemophilia.newversion.data.repository.HealthRecordsRepository

import javax.inject.Inject

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withContext

class UploadSkippedUseCase @Inject constructor(
    private val repository: HealthRecordsRepository,
    private val localEventBus: ILocalEventBus,
    @ApplicationCoroutineScope
    private val externalScope: CoroutineScope,
) {
    suspend operator fun invoke(skipped: Skipped): Result<Skipped> = withContext(externalScope.coroutineContext) {
        // The repository's Result, carrying the saved skipped day, is returned as is.
        val result = repository.saveSkipped(skipped)

        // Listeners are notified only on success.
        return@withContext result.apply {
            if (isSuccess) localEventBus.publishNewRecords()
        }
    }
}
