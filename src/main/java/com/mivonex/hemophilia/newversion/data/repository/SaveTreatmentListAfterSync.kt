/*
 * Serves as the save callback in loadTreatments' reconciliation, recomputing nextRunAt for each
 * treatment before writing the list.
 */
package com.mivonex.hemophilia.newversion.data.repository

import com.mivonex.hemophilia.model.greendao.Treatment
import com.mivonex.hemophilia.model.treatment.TreatmentNextDose

internal suspend fun saveTreatmentListAfterSync(
    repository: TreatmentsRepository,
    list: List<Treatment>
) {
    list.map { treatment ->
        treatment.nextRunAt = TreatmentNextDose.computeFor(treatment)
    }
    repository.diskDataSource.saveTreatments(list)
}
