/*
 * Clears local data. Rows of several synchronized entity types are deleted only when their upload
 * status equals 5, while the feed, scan, exercise, account, message and contact tables are emptied
 * completely. execute runs every step in a fixed order on one DaoSession from MHGreenDao. Photo
 * and social deletion catch and log their own exceptions. A failure in any earlier step leaves
 * execute and skips the steps after it. executeRequest returns a Bundle marked successful whenever
 * execute finishes without throwing.
 */
package com.mivonex.hemophilia.data.operations.system

import android.content.Context
import android.os.Bundle
import android.util.Log

import com.mivonex.hemophilia.data.operations.Operation
import com.mivonex.hemophilia.data.operations.OperationRequest
import com.mivonex.hemophilia.db.MHGreenDao
import com.mivonex.hemophilia.model.AccountManager
import com.mivonex.hemophilia.model.MHSynchronizable
import com.mivonex.hemophilia.model.greendao.Account
import com.mivonex.hemophilia.model.greendao.BleedDao
import com.mivonex.hemophilia.model.greendao.Contact
import com.mivonex.hemophilia.model.greendao.DaoSession
import com.mivonex.hemophilia.model.greendao.ExerciseRecognition
import com.mivonex.hemophilia.model.greendao.FeedActivityDB
import com.mivonex.hemophilia.model.greendao.FeedActivityDeleted
import com.mivonex.hemophilia.model.greendao.InfusionDao
import com.mivonex.hemophilia.model.greendao.MedicationStockDao
import com.mivonex.hemophilia.model.greendao.Message
import com.mivonex.hemophilia.model.greendao.NoteDao
import com.mivonex.hemophilia.model.greendao.PhotoDao
import com.mivonex.hemophilia.model.greendao.ScanResults
import com.mivonex.hemophilia.model.greendao.SkippedDao
import com.mivonex.hemophilia.model.greendao.TreatmentDao

import de.greenrobot.dao.AbstractDao
import de.greenrobot.dao.Property

class TruncateTablesOperation : Operation {
    /**
     * Inventory rows follow the same status-5 rule as the other synchronized tables.
     */
    private fun deleteInventory(session: DaoSession) {
        deleteSynchronizedItemsFromDao(
            session.medicationStockDao,
            MedicationStockDao.Properties.UploadStatus
        )
    }

    /**
     * Photos are deleted one at a time rather than in bulk, so that each photo's local archive can
     * be removed right after its row.
     */
    private fun deletePhotos(context: Context, session: DaoSession) {
        try {
            val photoDao = session.photoDao
            // forCurrentThread binds the query to the calling thread, and listIterator loads
            // entities lazily, so it has to be closed after the loop.
            val photosToDelete = photoDao.queryBuilder()
                .where(PhotoDao.Properties.UploadStatus.eq(5))
                .build()
                .forCurrentThread()
                .listIterator()
            while (photosToDelete.hasNext()) {
                val photo = photosToDelete.next()
                photoDao.delete(photo)
                photo.deleteLocalArchive()
            }
            photosToDelete.close()
        } catch (e: Exception) {
            Log.e(TAG, e.toString())
        }
    }

    /**
     * Both tables are cleared whatever their status, and if clearing Message throws, Contact is
     * left untouched.
     */
    private fun deleteSocial(session: DaoSession) {
        try {
            session.deleteAll(Message::class.java)
            session.deleteAll(Contact::class.java)
        } catch (e: Exception) {
            Log.e(TAG, e.toString())
        }
    }

    /**
     * Removes every row whose given status property equals 5 in a single delete statement, and
     * entities already loaded stay in the session's identity scope.
     */
    private fun deleteSynchronizedItemsFromDao(
        dao: AbstractDao<out MHSynchronizable, Long>,
        uploadStatusProperty: Property
    ) {
        dao
            .queryBuilder()
            .where(uploadStatusProperty.eq(5))
            .buildDelete()
            .forCurrentThread()
            .executeDeleteWithoutDetachingEntities()
    }

    /**
     * The getter recomputes the simple class name on each access.
     */
    private val TAG: String
        get() = TruncateTablesOperation::class.java.simpleName

    /**
     * The Account rows are deleted first, then AccountManager.reset clears its in-memory state.
     */
    private fun invalidateAndDeleteAccounts(session: DaoSession) {
        session.deleteAll(Account::class.java)
        AccountManager.reset()
    }

    fun execute(context: Context) {
        val session = MHGreenDao.getDaoSession(context)

        deleteSynchronizedItemsFromDao(
            session.bleedDao,
            BleedDao.Properties.UploadStatus
        )

        deleteSynchronizedItemsFromDao(
            session.infusionDao,
            InfusionDao.Properties.UploadStatus
        )

        deleteSynchronizedItemsFromDao(
            session.skippedDao,
            SkippedDao.Properties.UploadStatus
        )

        deleteSynchronizedItemsFromDao(
            session.noteDao,
            NoteDao.Properties.UploadStatus
        )


        deleteSynchronizedItemsFromDao(
            session.treatmentDao,
            TreatmentDao.Properties.UploadStatus
        )

        // These four tables are emptied outright, with no status filter.
        session.deleteAll(FeedActivityDB::class.java)
        session.deleteAll(FeedActivityDeleted::class.java)
        session.deleteAll(ScanResults::class.java)
        session.deleteAll(ExerciseRecognition::class.java)

        deleteInventory(session)
        // If this throws, execute stops, so photos and social data are kept.
        invalidateAndDeleteAccounts(session)
        deletePhotos(context, session)
        deleteSocial(session)
    }

    /**
     * The request's contents are not read.
     */
    override suspend fun executeRequest(context: Context, request: OperationRequest): Bundle {
        execute(context)
        val bundle = Bundle()
        bundle.putBoolean("result_is_success", true)
        return bundle
    }
}
