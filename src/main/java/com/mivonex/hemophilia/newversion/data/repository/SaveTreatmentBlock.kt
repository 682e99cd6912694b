/*
 * Saves one treatment model locally first, then uploads it and returns the upload's result.
 */
package com.mivonex.hemophilia.newversion.data.repository

import com.mivonex.hemophilia.model.treatment.TreatmentModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.isActive

class SaveTreatmentBlock(private val model: TreatmentModel, private val repository: TreatmentsRepository
) {
    suspend operator fun invoke(scope: CoroutineScope): Result<TreatmentModel> {
        // Never upload a deletion.
        if (model.isLocalDeleted) return Result.success(model)

        // On-demand treatments carry no schedule, so all three recurrence fields are cleared
        // before saving.
        if (model.isOnDemand) {
            model.daysOfWeek = null
            model.daysOfMonth = null
            model.everyDays = null
        }
        model.touchTimestamp()

        val localRes = repository.localSave(model)
        // The upload is skipped if the local write failed or the coroutine is no longer active;
        // the error then names only the model's class.
        if (localRes.isFailure || !scope.isActive) {
            return Result.failure(Error("${model.javaClass.simpleName} could not be saved"))
        }
        val remoteRes = repository.remoteUpload(model)
        return remoteRes
    }
}
