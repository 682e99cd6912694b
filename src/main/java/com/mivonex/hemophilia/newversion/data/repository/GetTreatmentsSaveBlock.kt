/*
 * Saves treatment entities to disk after stamping each one with its computed next run time.
 */
package com.mivonex.hemophilia.newversion.data.repository

import com.mivonex.hemophilia.model.greendao.Treatment
import com.mivonex.hemophilia.model.treatment.TreatmentNextDose

internal class GetTreatmentsSaveBlock(private val repository: TreatmentsRepository) {

    suspend operator fun invoke(treatments: List<Treatment>) {
        // nextRunAt is set on every entity before the save, so the stored rows carry the fresh
        // value.
        treatments.forEach { t ->
            t.nextRunAt = TreatmentNextDose.computeFor(t)
        }

        repository.diskDataSource.saveTreatments(treatments)
    }
}
