/*
 * Reconciles incoming users and synchronizable records against the locally stored copies, then
 * writes the chosen versions and deletes stale ones. The user overloads look up stored users by
 * username and let OperationUtils.chooseUserToInsert pick what to write through the legacy disk
 * source. The record functions match input to current records by platformId, insert the chosen
 * records in sorted order, and then pass to the deleter every current record whose platform id no
 * longer appears in the input. Inserts are handed off before deletes.
 */
package com.mivonex.hemophilia.newversion.data.repository

import com.mivonex.hemophilia.data.operations.OperationUtils
import com.mivonex.hemophilia.model.MHSynchronizable
import com.mivonex.hemophilia.model.greendao.User
import com.mivonex.hemophilia.model.physical.PASurveyModel
import com.mivonex.hemophilia.newversion.data.source.disk_migration.ILegacyDiskDataSource

object Reconciliations {

    suspend fun reconcileAndSave(
        user: User,
        legacySource: ILegacyDiskDataSource
    ) {
        val currentDataUser = legacySource.getUser(user.username)
        // A null choice means nothing needs saving, so the function returns without inserting.
        val userToInsert = OperationUtils.chooseUserToInsert(user, currentDataUser) ?: return
        legacySource.insertUser(userToInsert)
    }

    suspend fun reconcileAndSave(
        user: List<User>,
        legacySource: ILegacyDiskDataSource
    ) {
        // Returning early avoids a lookup with an empty username list.
        if (user.isEmpty()) return

        val currentDataUser = legacySource.getUsers(
            usernames = user.map { it.username }
        )
        // Each input user finds its stored counterpart by username, and a missing entry passes
        // null as the current user. If usernames repeat, the last entry wins.
        val currentDataUserMapByUsername = currentDataUser.associateBy {
            it.username
        }

        // Inputs whose choice is null are dropped. For example, three inputs with one null choice
        // produce two inserts.
        val usersToInsert = user.mapNotNull {
            OperationUtils.chooseUserToInsert(it, currentDataUserMapByUsername[it.username])
        }
        if (usersToInsert.isEmpty()) return
        legacySource.insertUsers(
            users = usersToInsert
        )
    }

    suspend fun <T : MHSynchronizable> reconcileAll(
        inputRecords: List<T>,
        currentRecords: List<T>,
        recordInserter: suspend (List<T>) -> Unit,
        recordDeleter: suspend (List<T>) -> Unit
    ) {
        // short-circuit: no input and no current records
        if (inputRecords.isEmpty() && currentRecords.isEmpty()) return

        // Current records are keyed by platformId, and a duplicate platformId keeps only the last
        // record.
        val currentRecordsMap = currentRecords.associateBy { it.platformId }

        // reconcile and synchronize updates
        val currentRecordsProcessed = ArrayList<T>()

        for (record in inputRecords) {
            val entryCurrentRecord = currentRecordsMap[record.platformId]
            if (entryCurrentRecord != null) {
                // The incoming record is mutated to carry the stored record's id before the choice
                // is made. Whichever record gets inserted therefore keeps the existing id.
                record.id = entryCurrentRecord.id
            }
            val entryToInsert = OperationUtils.chooseRecordToInsert(
                remoteRecord = record,
                localRecord = entryCurrentRecord
            )
            if (entryToInsert != null) {
                currentRecordsProcessed.add(entryToInsert)
            }
        }
        if (!currentRecordsProcessed.isEmpty()) {
            // Sorting uses PersistableIdComparator before the whole batch goes to the inserter in
            // one call.
            currentRecordsProcessed.sortWith(OperationUtils.PersistableIdComparator)
            recordInserter(currentRecordsProcessed)
        }

        // select records to delete
        val inputRecordsMap = inputRecords.associateBy { it.platformId }
        val deleteRecords = ArrayList<T>()

        for (currentRecord in currentRecords) {
            // Current records without a platform id can't be matched against the input, so they
            // are never deleted here.
            if (!currentRecord.hasPlatformId()) continue
            // For example, with current platformIds A and B and input containing only A, B is
            // deleted.
            if (inputRecordsMap.containsKey(currentRecord.platformId)) continue

            // current record with a platform id that is no longer in the input
            deleteRecords.add(currentRecord)
        }

        if (!deleteRecords.isEmpty()) {
            recordDeleter(deleteRecords)
        }

    }

    /**
     * Follows the same insert-then-delete flow as reconcileAll for PASurveyModel. It differs in
     * two ways: it leaves each input record's id untouched, and it orders inserts with
     * PASurveyComparator.
     */
    suspend fun reconcileAllPASurveyModel(
        inputRecords: List<PASurveyModel>,
        currentRecords: List<PASurveyModel>,
        recordInserter: suspend (List<PASurveyModel>) -> Unit,
        recordDeleter: suspend (List<PASurveyModel>) -> Unit
    ) {
        // short-circuit: no input and no current records
        if (inputRecords.isEmpty() && currentRecords.isEmpty()) return

        val currentRecordsMap = currentRecords.associateBy { it.platformId }

        // reconcile and synchronize updates
        val currentRecordsProcessed = ArrayList<PASurveyModel>()

        for (record in inputRecords) {
            // Unlike reconcileAll, the stored id is not copied onto the input record.
            val entryCurrentRecord = currentRecordsMap[record.platformId]
            val entryToInsert = OperationUtils.chooseRecordToInsert(
                remoteRecord = record,
                localRecord = entryCurrentRecord
            )
            if (entryToInsert != null) {
                currentRecordsProcessed.add(entryToInsert)
            }
        }
        if (!currentRecordsProcessed.isEmpty()) {
            currentRecordsProcessed.sortWith(OperationUtils.PASurveyComparator)
            recordInserter(currentRecordsProcessed)
        }

        // select records to delete
        val inputRecordsMap = inputRecords.associateBy { it.platformId }
        val deleteRecords = ArrayList<PASurveyModel>()

        for (currentRecord in currentRecords) {
            if (!currentRecord.hasPlatformId()) continue
            // A current record whose platformId is absent from the input is marked for deletion.
            if (inputRecordsMap.containsKey(currentRecord.platformId)) continue

            // current record with a platform id that is no longer in the input
            deleteRecords.add(currentRecord)
        }

        if (!deleteRecords.isEmpty()) {
            recordDeleter(deleteRecords)
        }

    }
}
