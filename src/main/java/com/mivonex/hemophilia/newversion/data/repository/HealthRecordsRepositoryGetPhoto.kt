/*
 * Looks up a stored photo through the disk source's picture lookup; null or non-positive ids give
 * null.
 */
package com.mivonex.hemophilia.newversion.data.repository

import com.mivonex.hemophilia.model.greendao.Photo

suspend fun HealthRecordsRepository.getPhoto(localId: Long?): Photo? {
    if (localId == null || localId <= 0L) {
        return null
    }
    return diskDataSource.getPicture(localId)
}
