/*
 * Looks up a stored infusion by local id, skipping the lookup for null or non-positive ids.
 */
package com.mivonex.hemophilia.newversion.data.repository

import com.mivonex.hemophilia.model.greendao.Infusion

suspend fun HealthRecordsRepository.getInfusion(localId: Long?): Infusion? {
    if (localId == null || localId <= 0L) {
        return null
    }
    return diskDataSource.getInfusion(localId)
}
