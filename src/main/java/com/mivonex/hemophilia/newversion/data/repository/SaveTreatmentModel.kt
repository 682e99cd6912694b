/*
 * Saves a treatment locally, then uploads it and returns the upload result. Models already marked
 * as locally deleted come back unchanged.
 */
package com.mivonex.hemophilia.newversion.data.repository

import com.mivonex.hemophilia.model.treatment.TreatmentModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.isActive

internal suspend fun saveTreatmentModel(
    repository: TreatmentsRepository,
    scope: CoroutineScope,
    model: TreatmentModel,
): Result<TreatmentModel> {
    if (model.isLocalDeleted) return Result.success(model)
    // On-demand treatments keep no recurring schedule, so all three schedule fields are cleared
    // before saving.
    if (model.isOnDemand) {
        model.daysOfWeek = null
        model.daysOfMonth = null
        model.everyDays = null
    }
    model.touchTimestamp()
    val localResult = repository.localSave(model)
    // The upload runs only after a successful local save while the scope is still active;
    // otherwise the result is a failure naming the model's class.
    if (localResult.isSuccess && scope.isActive) {
        return repository.remoteUpload(model)
    }
    return Result.failure(Error("${model.javaClass.simpleName} could not be saved"))
}
