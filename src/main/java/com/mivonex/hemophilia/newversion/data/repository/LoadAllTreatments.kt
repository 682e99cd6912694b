/*
 * Loads every treatment from the network unless the policy is LOCAL. A failed remote call falls
 * back to local data, so no failure result is ever returned.
 */
package com.mivonex.hemophilia.newversion.data.repository

import com.mivonex.hemophilia.model.treatment.TreatmentModel
import com.mivonex.hemophilia.newversion.data.repository.cache.CachePolicy

internal suspend fun loadAllTreatments(
    repository: TreatmentsRepository,
    cachePolicy: CachePolicy,
    fromWidget: Boolean,
): Result<List<TreatmentModel>> {
    if (cachePolicy == CachePolicy.LOCAL) {
        return Result.success(repository.getAllLocalTreatments())
    }
    // fromWidget reaches only the network call; local reads ignore it.
    val remoteResult = repository.networkDataSource.getAllTreatments(fromWidget)
    if (remoteResult.isFailure) {
        return Result.success(repository.getAllLocalTreatments())
    }
    // The remote list is returned as is and is not written to disk here.
    return remoteResult
}
