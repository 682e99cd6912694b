/*
 * Converts treatment schedules between TreatmentModel and the Treatment database entity. Weekday
 * and weekend times, every-days, days of week and days of month go into the entity as Gson JSON
 * strings. On the way back, the last three are parsed into their model types. The next dose time
 * is kept when present and otherwise computed through TreatmentNextDose from the current clock.
 */
package com.mivonex.hemophilia.newversion.utils.mapper

import com.google.gson.Gson
import com.mivonex.hemophilia.model.greendao.Treatment
import com.mivonex.hemophilia.model.treatment.TreatmentModel
import com.mivonex.hemophilia.model.treatment.TreatmentNextDose

object TreatmentMapper {

    /**
     * The result depends on the wall clock, so two calls for the same model can differ, and it may
     * be null.
     */
    private fun calculateNextRunAt(model: TreatmentModel): Long? =
        TreatmentNextDose.computeFor(model, System.currentTimeMillis())

    fun toEntity(model: TreatmentModel): Treatment {
        val weekDayTimeSerialized = Gson().toJson(model.weekdayTimes)
        val weekEndTimeSerialized = Gson().toJson(model.weekendTimes)
        val everyDaysSerialized = Gson().toJson(model.everyDays)
        val daysOfWeekSerialized = Gson().toJson(model.daysOfWeek)
        val daysOfMonthSerialized = Gson().toJson(model.daysOfMonth)
        // model.timestamp fills both the second and third arguments. When it is null, the current
        // time in whole seconds is used: a clock of 12345 ms gives 12. The literal 2, the null and
        // the false are the same for every treatment.
        return Treatment(
            model.localId,
            model.timestamp ?: System.currentTimeMillis() / 1000,
            model.timestamp ?: System.currentTimeMillis() / 1000,
            2,
            model.isLocalDeleted,
            model.username,
            model.remoteId,
            model.medication,
            model.medicationUnits,
            model.frequency,
            model.type,
            weekDayTimeSerialized,
            weekEndTimeSerialized,
            model.startDate,
            null,
            // Recompute when nextRunAt wasn't explicitly provided.
            model.nextRunAt ?: calculateNextRunAt(model), // TODO: Migrate column to Date, ensure it's being calculated ok.
            false,
            everyDaysSerialized,
            daysOfWeekSerialized,
            model.reminders,
            model.notes,
            model.declaredStartDate,
            daysOfMonthSerialized
        )
    }

    fun toModel(treatment: Treatment): TreatmentModel {
        val everyDays = Gson().fromJson(treatment.everyDaysSerialized, TreatmentModel.EveryDays::class.java)
        val daysOfWeek = Gson().fromJson(treatment.daysOfWeekSerialized, TreatmentModel.DaysOfWeek::class.java)
        val daysOfMonth = Gson().fromJson(treatment.daysOfMonthSerialized, TreatmentModel.DaysOfMonth::class.java)
        // The !! on username, medication, units, frequency and startDate throws for rows missing
        // them. type is passed without that check.
        val newTreatment = TreatmentModel(
                treatment.remoteId,
                treatment.username!!,
                treatment.medication!!,
                treatment.medicationUnits!!,
                treatment.type, treatment.frequency!!,
                treatment.weekdayTimes,
                treatment.weekendTimes,
                treatment.startDate!!,
                treatment.declaredStartDate,
                everyDays,
                daysOfWeek,
                daysOfMonth,
                treatment.reminders,
                treatment.notes,
                treatment.localId
        )
        // This step maps the entity's deletion flag back to isLocalDeleted. The next run time
        // comes from nextRunAtMillis, and the model's timestamp from updatedAt. The recomputation
        // runs before timestamp is assigned.
        newTreatment.isLocalDeleted = treatment.isDeletedLocally
        // Fall back to recomputing when the stored value is missing.
        newTreatment.nextRunAt = treatment.nextRunAtMillis ?: calculateNextRunAt(newTreatment)
        newTreatment.timestamp = treatment.updatedAt
        return newTreatment
    }
}
