/*
 * Removes the given treatment entities from disk by passing the whole list to the disk data source
 * in one call.
 */
package com.mivonex.hemophilia.newversion.data.repository

import com.mivonex.hemophilia.model.greendao.Treatment

internal class GetTreatmentDeleteBlock(private val repository: TreatmentsRepository) {

    suspend operator fun invoke(treatments: List<Treatment>) {
        repository.diskDataSource.deleteTreatments(treatments)
    }
}
