/*
 * Saves changes to an existing treatment and reschedules its reminder alarm. invoke rejects a
 * model with no localId before touching the repository. Only a successful save leads to
 * updateAlarm, which repeats the creation steps. It needs a treatmentKey and skips on-demand
 * treatments, treatments without reminders and treatments with no next dose. Otherwise it stores
 * nextRunAt and sets the alarm.
 */
package com.mivonex.hemophilia.domain.treatments

import com.mivonex.hemophilia.domain.alarms.IAppAlarmManager
import com.mivonex.hemophilia.model.treatment.TreatmentModel
import com.mivonex.hemophilia.model.treatment.TreatmentNextDose
import com.mivonex.hemophilia.newversion.data.repository.TreatmentsRepository
import com.mivonex.hemophilia.newversion.utils.mapper.TreatmentMapper

import javax.inject.Inject

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

class UpdateTreatmentUseCase @Inject constructor(
    private val repository: TreatmentsRepository,
    private val appAlarmManager: IAppAlarmManager,
    private val dispatcher: CoroutineDispatcher = Dispatchers.Default
) {

    private suspend fun updateAlarm(model: TreatmentModel): Result<TreatmentModel> {
        if (model.treatmentKey == null) return Result.failure(Error("Treatment key id not found"))
        // This branch returns without calling appAlarmManager, so no alarm is set or cancelled
        // here for such treatments.
        if (model.isOnDemand || !model.reminders) return Result.success(model)
        val tEntity = TreatmentMapper.toEntity(model)
        val nextRunAt = TreatmentNextDose.computeFor(tEntity) ?: return Result.success(model)

        tEntity.nextRunAt = nextRunAt
        repository.localSave(tEntity)
        appAlarmManager.setTreatmentAlarm(tEntity, nextRunAt)
        return Result.success(model)
    }

    suspend operator fun invoke(model: TreatmentModel): Result<TreatmentModel> {
        // A null localId fails at once with IllegalArgumentException, so nothing is saved and no
        // alarm changes.
        if (model.localId == null) {
            return Result.failure(IllegalArgumentException("Treatment id can't be null"))
        }

        // The alarm is rescheduled only when the save succeeds. On failure, the save error
        // is returned to the caller.
        return repository.saveTreatment(model).map { model }.fold(
            onSuccess = { updateAlarm(it) },
            onFailure = { Result.failure(it) }
        )
    }
}
