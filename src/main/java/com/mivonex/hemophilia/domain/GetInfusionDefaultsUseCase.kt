/*
 * Works out default medication, units, amount and sometimes treatment type for a new infusion by
 * trying sources in a fixed priority order. invoke runs on the injected dispatcher and returns at
 * the first source that yields a result: the given treatment, a treatment matching the infusion
 * reason, the latest infusion with that reason, the bleed medication, the latest preventive
 * infusion, the latest infusion of any reason, and finally empty defaults. For treatment-based
 * defaults, the dose depends on the schedule kind, and weekly schedules use the infusion date.
 */
package com.mivonex.hemophilia.domain

import com.mivonex.hemophilia.data.operations.dto.InfusionDefaults
import com.mivonex.hemophilia.model.greendao.Infusion
import com.mivonex.hemophilia.model.greendao.Infusion.INFUSION_TYPE
import com.mivonex.hemophilia.model.treatment.ITreatment
import com.mivonex.hemophilia.model.treatment.TreatmentType
import com.mivonex.hemophilia.newversion.data.repository.HealthRecordsRepository
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.util.Calendar

class GetInfusionDefaultsUseCase(
    private val repository: HealthRecordsRepository,
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO,
) {
    suspend operator fun invoke(
        username: String,
        treatmentKey: Long?,
        infusionReason: String?,
        happenedAt: Calendar,
    ): InfusionDefaults = withContext(dispatcher) {
        if (treatmentKey != null) {
            // A missing treatment, or one without medication, falls through to the reason-based
            // sources below.
            repository.getTreatment(treatmentKey)?.let { treatment ->
                if (treatment.medication != null) return@withContext defaultsFromTreatment(treatment, happenedAt)
            }
        }

        val allTreatments = repository.getTreatments(username)
        // bestTreatmentTypes always yields exactly one type; a null or unrecognised reason maps to
        // prophylaxis.
        for (type in bestTreatmentTypes(infusionReason)) {
            val treatment = allTreatments.firstOrNull { it.type == type && !it.medication.isNullOrEmpty() }
            if (treatment?.medication != null) return@withContext defaultsFromTreatment(treatment, happenedAt)
        }

        repository.getRecentInfusions(username, infusionReason, 1, null).firstOrNull()?.let { infusion ->
            return@withContext defaultsFromInfusion(infusion)
        }

        // This source applies only to bleed reasons and only sets the medication, leaving units
        // and amount empty.
        if (infusionReason == INFUSION_TYPE.BLEED.toString()) {
            repository.getMedicationForBleeds(username)?.let { return@withContext InfusionDefaults(medication = it) }
        }

        // True for any reason other than ITT, bleed or preventive, including null, so those
        // reasons borrow the latest preventive infusion.
        if (isNotPreventiveButConsideredAsPreventive(infusionReason)) {
            repository.getRecentInfusions(username, INFUSION_TYPE.PREVENTIVE.toString(), 1, null).firstOrNull()?.let { infusion ->
                return@withContext defaultsFromInfusion(infusion)
            }
        }

        repository.getRecentInfusions(username, null, 1, null).firstOrNull()?.let { infusion ->
            return@withContext defaultsFromInfusion(infusion)
        }

        InfusionDefaults()
    }

    private fun defaultsFromInfusion(infusion: Infusion): InfusionDefaults =
        InfusionDefaults(
            medication = infusion.medication,
            medicationUnits = infusion.medicationUnits,
            amount = infusion.amount,
        )

    private fun defaultsFromTreatment(treatment: ITreatment, happenedAt: Calendar): InfusionDefaults =
        when {
            // On-demand and every-X-days schedules both take the everyDays dose; a missing dose
            // leaves the amount null.
            treatment.isOnDemandOrNull ->
                InfusionDefaults(medication = treatment.medication, medicationUnits = treatment.medicationUnits, amount = treatment.everyDays?.dose?.toDouble(), type = treatment.type)
            treatment.isEveryXDays ->
                InfusionDefaults(medication = treatment.medication, medicationUnits = treatment.medicationUnits, amount = treatment.everyDays?.dose?.toDouble(), type = treatment.type)
            treatment.isDaysOfWeek -> {
                // Calendar numbers Sunday as 1, so Sunday maps to 0 and Saturday to 6, indexing a
                // Sunday-first seven-entry dose list.
                val weekdayIndex = happenedAt.get(Calendar.DAY_OF_WEEK) - Calendar.SUNDAY
                InfusionDefaults(
                    medication = treatment.medication,
                    medicationUnits = treatment.medicationUnits,
                    amount = bestAmountForDayOfWeek(weekdayIndex, treatment.daysOfWeek?.doseAsArray),
                    type = treatment.type,
                )
            }
            treatment.isDaysOfMonth ->
                InfusionDefaults(medication = treatment.medication, medicationUnits = treatment.medicationUnits, amount = (treatment.daysOfMonth?.doseOfClosestToToday ?: 0f).toDouble(), type = treatment.type)
            else -> InfusionDefaults()
        }

    private fun bestTreatmentTypes(infusionReason: String?): List<String> = when (infusionReason) {
        INFUSION_TYPE.ITT.toString() -> listOf(TreatmentType.ITT.rawValue)
        INFUSION_TYPE.BLEED.toString() -> listOf(TreatmentType.BLEED.rawValue)
        INFUSION_TYPE.PREVENTIVE.toString() -> listOf(TreatmentType.PROPHY.rawValue)
        else -> listOf(TreatmentType.PROPHY.rawValue)
    }

    // Uses today's dose if set, otherwise the first set dose starting from the previous day.
    private fun bestAmountForDayOfWeek(today: Int, daysOfWeekDoses: List<Float?>?): Double? {
        // Returns null when there are fewer than seven entries, so the index lookups below cannot
        // go out of range.
        if (daysOfWeekDoses.isNullOrEmpty() || daysOfWeekDoses.size < 7) return null
        daysOfWeekDoses[today]?.let { return it.toDouble() }
        val start = today - 1
        // Checks the previous day first, then moves forward and wraps around. Example: today = 0
        // (Sunday) with no dose; the indices checked are 6, 0, 1 … 5. Today is checked again,
        // harmlessly, and the first non-null dose found is used.
        for (i in 0..6) {
            daysOfWeekDoses[toWeekDayIndex(start + i)]?.let { return it.toDouble() }
        }
        return null
    }

    /**
     * Wraps by only one week. This is enough because callers pass values from -1 to 12.
     */
    private fun toWeekDayIndex(day: Int): Int = when {
        day < 0 -> day + 7
        day >= 7 -> day - 7
        else -> day
    }

    private fun isNotPreventiveButConsideredAsPreventive(infusionReason: String?): Boolean =
        infusionReason != INFUSION_TYPE.ITT.toString() &&
            infusionReason != INFUSION_TYPE.BLEED.toString() &&
            infusionReason != INFUSION_TYPE.PREVENTIVE.toString()
}
