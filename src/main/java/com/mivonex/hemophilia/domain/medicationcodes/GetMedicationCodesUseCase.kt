/*
 * Fetches medication codes for the active account's country, saves them to disk and then marks the
 * last sync, stopping with a failure before any write if the fetch fails.
 */
package com.mivonex.hemophilia.domain.medicationcodes

import android.content.Context
import com.mivonex.hemophilia.model.AccountManager
import com.mivonex.hemophilia.newversion.data.source.disk_migration.ILegacyDiskDataSource
import com.mivonex.hemophilia.newversion.data.source.network_migration.LegacyNetworkDataSource
import com.mivonex.hemophilia.utils.MedicationUtils
import javax.inject.Inject

class GetMedicationCodesUseCase @Inject constructor(
    private val diskDataSource: ILegacyDiskDataSource,
    private val networkDataSource: LegacyNetworkDataSource
) {
    suspend operator fun invoke(context: Context): Result<Unit> {
        val accountLogged = AccountManager.getActiveAccount(context)
        // With no active account the country is null and still goes to the request.
        val country = accountLogged?.country
        val result = networkDataSource.getMedicationCodes(country)
        if (!result.isSuccess) {
            return Result.failure(
                result.exceptionOrNull() ?: Error("Error has ocurred when getting medication codes")
            )
        }
        // Cannot throw here, since failure already returned above.
        val codes = result.getOrThrow()
        diskDataSource.saveMedicationCodes(codes)
        // Touched only after the codes are saved.
        MedicationUtils.touchLastSync(context)
        return Result.success(Unit)
    }
}
