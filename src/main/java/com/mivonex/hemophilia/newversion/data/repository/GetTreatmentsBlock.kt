/*
 * Fetches one user's treatments and always answers from local storage. Under the LOCAL policy, or
 * when the network call fails, it returns the local rows directly. Otherwise the remote models
 * become entities and are reconciled against the local rows through the save and delete blocks,
 * and the rows are then read again.
 */
package com.mivonex.hemophilia.newversion.data.repository

import com.mivonex.hemophilia.model.greendao.Treatment
import com.mivonex.hemophilia.model.treatment.TreatmentModel
import com.mivonex.hemophilia.newversion.data.repository.cache.CachePolicy
import kotlinx.coroutines.CoroutineScope

class GetTreatmentsBlock(private val cachePolicy: CachePolicy, private val repository: TreatmentsRepository, private val username: String) {
    suspend operator fun invoke(scope: CoroutineScope): Result<List<TreatmentModel>> {
        if (cachePolicy == CachePolicy.LOCAL) {
            return Result.success(repository.getLocalTreatments(username))
        }
        val treatmentsRes = repository.networkDataSource.getTreatments(username)
        if (treatmentsRes.isFailure) {
            return Result.success(repository.getLocalTreatments(username))
        }
        // A successful result that holds null counts as an empty remote list.
        val remoteItems: List<Treatment> = (treatmentsRes.getOrNull() ?: emptyList())
            .map { model: TreatmentModel -> repository.toEntity(model) }

        val localItems = repository.diskDataSource.getTreatments(username, false)

        Reconciliations.reconcileAll(
            remoteItems,
            localItems,
            { items -> GetTreatmentsSaveBlock(repository).invoke(items) },
            { items -> GetTreatmentsDeleteBlock(repository).invoke(items) }
        )
        // The rows are read from disk again, so the result shows what reconciliation wrote.
        return Result.success(repository.getLocalTreatments(username))
    }

}
