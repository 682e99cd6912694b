/*
 * Stamps each treatment with its computed next dose time, then writes the whole list to disk.
 */
package com.mivonex.hemophilia.newversion.data.repository

import com.mivonex.hemophilia.model.greendao.Treatment
import com.mivonex.hemophilia.model.treatment.TreatmentNextDose

internal suspend fun saveTreatmentList(
    repository: TreatmentsRepository,
    list: List<Treatment>
) {
    list.map { treatment ->
        treatment.nextRunAt = TreatmentNextDose.computeFor(treatment)
    }
    // The list is saved only after every nextRunAt has been set.
    repository.diskDataSource.saveTreatments(list)
}
