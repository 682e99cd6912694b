/*
 * Removes the given treatments from local storage through the repository's disk data source, with
 * no network call.
 */
package com.mivonex.hemophilia.newversion.data.repository

import com.mivonex.hemophilia.model.greendao.Treatment

internal suspend fun deleteTreatmentList(
    repository: TreatmentsRepository,
    list: List<Treatment>
) {
    repository.diskDataSource.deleteTreatments(list)
}
