/*
 * Looks up a stored skipped record by local id; null or non-positive ids return null without a
 * lookup.
 */
package com.mivonex.hemophilia.newversion.data.repository

import com.mivonex.hemophilia.model.greendao.Skipped

suspend fun HealthRecordsRepository.getSkipped(localId: Long?): Skipped? {
    if (localId == null || localId <= 0L) {
        return null
    }
    return diskDataSource.getSkipped(localId)
}
