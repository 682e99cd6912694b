/*
 * Empties each listed greenDAO table, including photo rows and their local archives, inside one
 * database transaction. invoke is the only entry point and always returns success, because errors
 * are logged rather than thrown.
 */
package com.mivonex.hemophilia.domain.account

import android.content.Context
import android.util.Log

import com.mivonex.hemophilia.db.MHGreenDao
import com.mivonex.hemophilia.model.greendao.DaoSession
import com.mivonex.hemophilia.model.greendao.Photo

import javax.inject.Inject

class DeleteDatabaseUseCase @Inject constructor(
    private val context: Context
) {
    private fun deleteDataBase(context: Context) {
        val session = MHGreenDao.getDaoSession(context)
        try {
            // If any delete throws, setTransactionSuccessful is skipped and the finally block's
            // endTransaction rolls the whole wipe back, leaving every table as it was.
            session.database.beginTransaction()
            session.messageDao.deleteAll()
            session.contactDao.deleteAll()
            session.bleedDao.deleteAll()
            session.infusionDao.deleteAll()
            session.noteDao.deleteAll()
            session.skippedDao.deleteAll()
            deletePhotos(session)
            session.feedActivityDBDao.deleteAll()
            session.feedActivityDeletedDao.deleteAll()
            session.medicationStockDao.deleteAll()
            session.treatmentDao.deleteAll()
            session.scanResultsDao.deleteAll()
            session.exerciseRecognitionDao.deleteAll()
            session.factorSupplierDao.deleteAll()
            session.labTestDao.deleteAll()
            session.getPASurveyDao().deleteAll()
            session.userDao.deleteAll()
            session.accountDao.deleteAll()
            session.database.setTransactionSuccessful()
        } catch (e: Exception) {
            Log.e("DeleteDatabaseUseCase", e.message ?: e.toString())
            Log.e("DeleteDatabaseUseCase", Log.getStackTraceString(e))
        } finally {
            session.database.endTransaction()
            // Clearing the session drops its cached entities, so later reads through it don't
            // return objects for rows that were just deleted.
            session.clear()
        }
    }

    /**
     * Photos are deleted one at a time rather than with deleteAll so that deleteLocalArchive can
     * be called on each. Exceptions are caught here, so a photo failure is logged without rolling
     * back the other tables.
     */
    private fun deletePhotos(session: DaoSession) {
        try {
            val dao = session.photoDao
            val result = dao.queryBuilder().build().forCurrentThread().listIterator()
            var photo: Photo
            while (result.hasNext()) {
                photo = result.next()
                dao.delete(photo)
                photo.deleteLocalArchive()
            }
            result.close()
        } catch (e: Exception) {
            Log.e("DeleteDatabaseUseCase", e.toString())
        }
    }

    operator fun invoke(): Result<Unit> {
        deleteDataBase(context)
        return Result.success(Unit)
    }
}
