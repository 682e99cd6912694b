/*
 * Loads every treatment and returns it in a Result, using local storage alone or the network with
 * local storage as the fallback; fromWidget only goes to the network call.
 */
package com.mivonex.hemophilia.newversion.data.repository

import com.mivonex.hemophilia.model.treatment.TreatmentModel
import com.mivonex.hemophilia.newversion.data.repository.cache.CachePolicy
import kotlinx.coroutines.CoroutineScope

class GetAllTreatmentsBlock(private val cachePolicy: CachePolicy, private val repository: TreatmentsRepository, private val fromWidget: Boolean) {
    suspend operator fun invoke(scope: CoroutineScope): Result<List<TreatmentModel>> {
        if (cachePolicy == CachePolicy.LOCAL) {
            return Result.success(repository.getAllLocalTreatments())
        }
        val treatmentsRes = repository.networkDataSource.getAllTreatments(fromWidget)
        // A network failure never reaches the caller: it gets success holding the local rows.
        if (treatmentsRes.isFailure) {
            return Result.success(repository.getAllLocalTreatments())
        }
        return treatmentsRes
    }

}
