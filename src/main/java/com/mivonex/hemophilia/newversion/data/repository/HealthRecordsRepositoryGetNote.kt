/*
 * Looks up a stored note by local id; a null id or one at most zero gives null.
 */
package com.mivonex.hemophilia.newversion.data.repository

import com.mivonex.hemophilia.model.greendao.Note

suspend fun HealthRecordsRepository.getNote(localId: Long?): Note? {
    if (localId == null || localId <= 0L) {
        return null
    }
    return diskDataSource.getNote(localId)
}
