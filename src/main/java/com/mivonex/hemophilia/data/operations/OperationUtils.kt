/*
 * Decides, while merging records received from a server into local storage, which record should be
 * written locally, if any, and supplies descending sort orders. Each chooseRecordToInsert and
 * chooseUserToInsert variant returns the remote record when nothing exists locally. When a write
 * is needed it returns the local record, often merged with the remote data, and otherwise it
 * returns null. The variants differ in which timestamp they compare and in whether they set
 * uploadStatus.
 */
package com.mivonex.hemophilia.data.operations

import com.mivonex.hemophilia.model.BaseUser
import com.mivonex.hemophilia.model.MHSynchronizable
import com.mivonex.hemophilia.model.greendao.Contact
import com.mivonex.hemophilia.model.interfaces.IPersistable
import com.mivonex.hemophilia.model.physical.PASurveyModel
import java.util.Comparator

object OperationUtils {
    /**
     * Worked cases: local updatedAt 100 with remote 200 returns the local record merged from
     * remote with uploadStatus 5. Local 200 with remote 100, synchronized, returns null. The same
     * case unsynchronized returns local with uploadStatus 5, unless the record is deleted locally,
     * which returns null.
     */
    fun <T : MHSynchronizable> chooseRecordToInsert(remoteRecord: T, localRecord: T?): T? {
        // if the record doesn't exist locally then just write it.
        if (localRecord == null) {
            return remoteRecord
        }
        if (localRecord.updatedAt == remoteRecord.updatedAt && localRecord.isSynchronized) {
            // no change required.
            return null
        } else if (localRecord.updatedAt < remoteRecord.updatedAt) {
            // updated record on server, update local
            localRecord.updateWith(remoteRecord)
            localRecord.uploadStatus = 5
            return localRecord
        }

        // records deleted locally are not replaced.
        val isDeletedLocally = localRecord.isDeletedLocally
        if (isDeletedLocally) {
            return null
        }

        // if it exists locally but not completely updated, simply update its upload status.
        if (!localRecord.isSynchronized) {
            localRecord.uploadStatus = 5
            return localRecord
        }
        // no change is required
        return null
    }

    /**
     * Makes the same decisions as the generic version, using Contact.update, except that a newer
     * synchronized local contact is still returned when its contents differ from the remote one.
     */
    fun chooseRecordToInsert(remoteRecord: Contact, localRecord: Contact?): Contact? {
        if (localRecord == null) {
            return remoteRecord
        }
        if (localRecord.updatedAt == remoteRecord.updatedAt && localRecord.isSynchronized) {
            return null
        } else if (localRecord.updatedAt < remoteRecord.updatedAt) {
            localRecord.update(remoteRecord)
            localRecord.uploadStatus = 5
            return localRecord
        }
        val isDeletedLocally = localRecord.isDeletedLocally
        if (isDeletedLocally) {
            return null
        }
        if (!localRecord.isSynchronized) {
            localRecord.uploadStatus = 5
            return localRecord
        }
        return if (localRecord.areContentsTheSame(remoteRecord)) null else localRecord
    }

    /**
     * Compares timestamp rather than updatedAt, and equal timestamps return null whatever the sync
     * state. A newer local survey is returned, with uploadStatus left unchanged, only when it is
     * not deleted and its contents differ.
     */
    fun chooseRecordToInsert(
            remoteRecord: PASurveyModel,
            localRecord: PASurveyModel?
    ): PASurveyModel? {
        if (localRecord == null) {
            return remoteRecord
        } else if (localRecord.timestamp == remoteRecord.timestamp) {
            return null
        } else if (localRecord.timestamp < remoteRecord.timestamp) {
            localRecord.updateWith(remoteRecord)
            localRecord.uploadStatus = 5
            return localRecord
        }
        val isDeletedLocally = localRecord.isDeletedLocally
        if (isDeletedLocally) {
            return null
        }
        return if (localRecord.areContentsTheSame(remoteRecord)) null else localRecord
    }

    /**
     * Never changes uploadStatus. With equal updatedAt, the local user is returned unmodified when
     * its contents differ; an older local user is updated from the remote one; a newer local user
     * yields null.
     */
    fun <T : BaseUser> chooseUserToInsert(remoteRecord: T, localRecord: T?): T? {
        if (localRecord == null) {
            return remoteRecord
        }
        if (localRecord.updatedAt == remoteRecord.updatedAt) {
            // Synchronize only if user contents are not the same
            return if (remoteRecord.areContentsTheSame(localRecord)) null else localRecord
        } else if (localRecord.updatedAt < remoteRecord.updatedAt) {
            // If local updated at is older than the one arrived from server, then update local user contents
            localRecord.update(remoteRecord)
            return localRecord
        }
        return null
    }

    /**
     * Sorts by id in descending order with null ids last; e.g. ids 3, null, 7 sort as 7, 3, null.
     */
    object PersistableIdComparator : Comparator<IPersistable> {
        override fun compare(lhs: IPersistable, rhs: IPersistable): Int {
            if (lhs.id == null && rhs.id == null) {
                return 0
            } else if (lhs.id == null) {
                return 1
            } else if (rhs.id == null) {
                return -1
            } else {
                val lhsId = lhs.id
                val rhsId = rhs.id
                return if (lhsId!! > rhsId!!) -1 else if (lhsId < rhsId) 1 else 0
            }
        }
    }

    /**
     * Sorts by surveyDate, largest first, with null dates placed last, following the same pattern
     * as PersistableIdComparator.
     */
    object PASurveyComparator : Comparator<PASurveyModel> {
        override fun compare(lhs: PASurveyModel, rhs: PASurveyModel): Int {
            if (lhs.surveyDate == null && rhs.surveyDate == null) {
                return 0
            } else if (lhs.surveyDate == null) {
                return 1
            } else if (rhs.surveyDate == null) {
                return -1
            } else {
                val lhsSurveyDate = lhs.surveyDate
                val rhsSurveyDate = rhs.surveyDate
                return if (lhsSurveyDate > rhsSurveyDate) -1 else if (lhsSurveyDate < rhsSurveyDate) 1 else 0
            }
        }
    }
}
