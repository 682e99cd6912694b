/*
 * Looks up a stored bleed by local id; null or non-positive ids yield null.
 */
package com.mivonex.hemophilia.newversion.data.repository

import com.mivonex.hemophilia.model.greendao.Bleed

suspend fun HealthRecordsRepository.getBleed(localId: Long?): Bleed? {
    if (localId == null || localId <= 0L) {
        return null
    }
    return diskDataSource.getBleed(localId)
}
