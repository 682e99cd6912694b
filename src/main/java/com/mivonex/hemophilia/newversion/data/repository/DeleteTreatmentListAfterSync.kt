/*
 * Serves as the delete callback in loadTreatments' reconciliation and removes the given treatments
 * from disk only.
 */
package com.mivonex.hemophilia.newversion.data.repository

import com.mivonex.hemophilia.model.greendao.Treatment

internal suspend fun deleteTreatmentListAfterSync(
    repository: TreatmentsRepository,
    list: List<Treatment>
) {
    repository.diskDataSource.deleteTreatments(list)
}
