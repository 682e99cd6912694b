/*
 * Picks at most three treatments to surface, ranked by a score: 10 for PROPHY or ITT type plus 5
 * for an every-X-days or days-of-week schedule, higher scores first.
 */
package com.mivonex.hemophilia.domain.alarms

import com.mivonex.hemophilia.model.treatment.TreatmentModel
import com.mivonex.hemophilia.model.treatment.TreatmentType

class PrioritizeTreatmentsUseCase {
    private val treatmentComparator = Comparator<TreatmentModel> { t1, t2 ->
        var t1Priority = 0
        var t2Priority = 0

        if (t1.type == TreatmentType.PROPHY.rawValue || t1.type == TreatmentType.ITT.rawValue) t1Priority += 10
        if (t2.type == TreatmentType.PROPHY.rawValue || t2.type == TreatmentType.ITT.rawValue) t2Priority += 10

        if (t1.isEveryXDays || t1.isDaysOfWeek) t1Priority += 5
        if (t2.isEveryXDays || t2.isDaysOfWeek) t2Priority += 5

        // Equal scores fall back to case-insensitive medication order; otherwise a PROPHY
        // every-X-days treatment (15) against a days-of-week one of another type (5) gives 5 − 15
        // = −10, placing the first ahead.
        if (t1Priority == t2Priority) {
            t1.medication.compareTo(t2.medication, true)
        } else {
            t2Priority - t1Priority
        }
    }

    operator fun invoke(list: List<TreatmentModel>): List<TreatmentModel> {
        // Lists shorter than three come back whole, just sorted.
        return list.sortedWith(treatmentComparator).take(3)
    }
}
