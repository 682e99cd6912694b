/*
 * Deletes a treatment through the repository and, only when that succeeds, cancels its alarm by
 * treatmentKey. If the delete fails, the failure goes through convertType with the model, and no
 * alarm is touched. If the delete succeeds but the model has no treatmentKey, the call still
 * returns a failure.
 */
package com.mivonex.hemophilia.domain.treatments

import com.mivonex.hemophilia.domain.alarms.IAppAlarmManager
import com.mivonex.hemophilia.model.treatment.TreatmentModel
import com.mivonex.hemophilia.newversion.data.repository.TreatmentsRepository
import com.mivonex.hemophilia.newversion.utils.convertType

import javax.inject.Inject

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

class DeleteTreatmentUseCase @Inject constructor(
    private val repository: TreatmentsRepository,
    private val appAlarmManager: IAppAlarmManager,
    private val dispatcher: CoroutineDispatcher = Dispatchers.Default
) {
    private suspend fun removeAlarm(model: TreatmentModel): Result<TreatmentModel> {
        // Without a key no alarm can be cancelled, so the result is a failure although the record
        // is already deleted.
        val treatmentKey = model.treatmentKey ?: return Result.failure(Error("Treatment key id not found"))
        appAlarmManager.cancelTreatmentAlarm(treatmentKey)
        return Result.success(model)
    }

    suspend operator fun invoke(model: TreatmentModel): Result<TreatmentModel> {
        val result = repository.deleteTreatment(model)
        return result.fold(
            onSuccess = {
                removeAlarm(model)
            },
            onFailure = {
                result.convertType(model)
            }
        )
    }
}
