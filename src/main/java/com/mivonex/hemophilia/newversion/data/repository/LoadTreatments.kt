/*
 * Returns one user's stored treatments, straight from disk under the LOCAL policy or after a
 * failed remote call. Otherwise the remote list is first reconciled against the disk copy through
 * the after-sync save and delete helpers.
 */
package com.mivonex.hemophilia.newversion.data.repository

import com.mivonex.hemophilia.model.treatment.TreatmentModel
import com.mivonex.hemophilia.newversion.data.repository.cache.CachePolicy

internal suspend fun loadTreatments(
    repository: TreatmentsRepository,
    cachePolicy: CachePolicy,
    username: String,
): Result<List<TreatmentModel>> {
    if (cachePolicy == CachePolicy.LOCAL) {
        return Result.success(repository.getLocalTreatments(username))
    }

    val remoteResult = repository.networkDataSource.getTreatments(username)
    if (remoteResult.isFailure) {
        return Result.success(repository.getLocalTreatments(username))
    }

    // A successful but null remote value becomes an empty list before conversion.
    val remoteList = remoteResult.getOrNull().orEmpty().map { repository.toEntity(it) }
    val localList = repository.diskDataSource.getTreatments(username, false)
    Reconciliations.reconcileAll(
        remoteList,
        localList,
        { saveTreatmentListAfterSync(repository, it) },
        { deleteTreatmentListAfterSync(repository, it) },
    )
    // Re-reading from disk returns the reconciled state, including nextRunAt values set while
    // saving.
    return Result.success(repository.getLocalTreatments(username))
}
