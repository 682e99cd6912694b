/*
 * Saves a new treatment and, once that succeeds, schedules its reminder alarm. invoke calls
 * saveTreatment first and returns any failure unchanged, so createAlarm runs only after a
 * successful save. createAlarm needs a treatmentKey. It leaves on-demand treatments, treatments
 * without reminders and treatments with no computed next dose unscheduled. Otherwise it stores
 * nextRunAt locally, then sets the alarm.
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

class CreateTreatmentUseCase @Inject constructor(
    private val repository: TreatmentsRepository,
    private val appAlarmManager: IAppAlarmManager,
    private val dispatcher: CoroutineDispatcher = Dispatchers.Default
) {
    private suspend fun createAlarm(model: TreatmentModel): Result<TreatmentModel> {
        if (model.treatmentKey == null) return Result.failure(Error("Treatment key id not found"))
        if (model.isOnDemand || !model.reminders) return Result.success(model)
        val tEntity = TreatmentMapper.toEntity(model)
        val nextRunAt = TreatmentNextDose.computeFor(tEntity) ?: return Result.success(model)

        // The entity is saved with nextRunAt before the alarm is set, so the local record holds
        // the same time the alarm uses.
        tEntity.nextRunAt = nextRunAt
        repository.localSave(tEntity)
        appAlarmManager.setTreatmentAlarm(tEntity, nextRunAt)
        return Result.success(model)
    }

    suspend operator fun invoke(model: TreatmentModel): Result<TreatmentModel> {
        // map swaps in the model passed in, so createAlarm checks that model's treatmentKey and
        // fails if it is null, even though the save went through.
        val modelWithId = repository.saveTreatment(model).map { model }
        if (modelWithId.isFailure) return modelWithId
        return createAlarm(modelWithId.getOrNull() ?: model)
    }
}
