/*
 * Fetches a user's infusions, bleeds, skipped entries and notes through the repository, then
 * writes a sync date to preferences. A preferences check gates the whole run, and the date is
 * saved only after all four fetches return, whatever they return, unless one throws.
 */
package com.mivonex.hemophilia.domain.healthrecords

import com.mivonex.hemophilia.newversion.app.di.ApplicationCoroutineScope
import com.mivonex.hemophilia.newversion.data.repository.HealthRecordsRepository
import com.mivonex.hemophilia.utils.IPreferencesManager
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withContext

class GetAllHealthRecordsToLocalUseCase @Inject constructor(
    private val repositoryHealthRecords: HealthRecordsRepository,
    private val preferencesManager: IPreferencesManager,
    @ApplicationCoroutineScope private val externalScope: CoroutineScope
) {

    suspend operator fun invoke(
        username: String
    ): Result<Unit> = withContext(externalScope.coroutineContext) {
        // When the gate says no, nothing is fetched, the date is not touched, and success is still
        // returned.
        if (!preferencesManager.canGetAllHealthRecords(username)) return@withContext Result.success(Unit)

        repositoryHealthRecords.getAllInfusions(username)
        repositoryHealthRecords.getAllBleeds(username)
        repositoryHealthRecords.getAllSkipped(username)
        repositoryHealthRecords.getAllNotes(username)

        preferencesManager.saveSyncHealthRecordsDate(username)
        Result.success(Unit)
    }

}
