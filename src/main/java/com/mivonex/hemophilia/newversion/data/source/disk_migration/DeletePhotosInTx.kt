/*
 * Deletes the given photos through the DAO's in-transaction batch delete.
 */
package com.mivonex.hemophilia.newversion.data.source.disk_migration

import com.mivonex.hemophilia.model.greendao.Photo
import com.mivonex.hemophilia.model.greendao.PhotoDao

private fun deletePhotosInTx(photoDao: PhotoDao, photos: List<Photo>) {
    photoDao.deleteInTx(photos)
}
