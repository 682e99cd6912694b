/*
 * Keeps the app's health records, contacts, messages, accounts, feed posts and medication data in
 * a local greenDAO database, and answers the filtered queries the rest of the app makes on it. The
 * database methods get their DAO session from MHGreenDao.getDaoSession with the injected context,
 * build a query with chained where clauses, and bind it to the calling thread before reading. Sync
 * data arrives through saveAll, which clears the session cache, splits records by itemType and
 * runs one saveAll* reconciliation per type concurrently. Bleeds and notes then get a photo pass
 * that stamps incoming pictures, reconciles them and sweeps away photos whose record row is gone.
 * Single deletes set isDeletedLocally first and remove the row only for persisted entities.
 * Account removal ends in one transaction that wipes every table keyed by the username.
 */
package com.mivonex.hemophilia.newversion.data.source.disk_migration

import android.content.Context
import android.content.res.Resources
import android.util.Log
import com.mivonex.hemophilia.data.operations.OperationUtils
import com.mivonex.hemophilia.data.operations.dto.MedicationCodes
import com.mivonex.hemophilia.db.MHGreenDao
import com.mivonex.hemophilia.feed.domain.model.activity.Feed
import com.mivonex.hemophilia.model.AccountManager
import com.mivonex.hemophilia.model.HealthRecordWithPhotos
import com.mivonex.hemophilia.model.MHHealthRecord
import com.mivonex.hemophilia.model.MHSynchronizable
import com.mivonex.hemophilia.model.greendao.Account
import com.mivonex.hemophilia.model.greendao.AccountDao
import com.mivonex.hemophilia.model.greendao.Bleed
import com.mivonex.hemophilia.model.greendao.BleedDao
import com.mivonex.hemophilia.model.greendao.Contact
import com.mivonex.hemophilia.model.greendao.ContactDao
import com.mivonex.hemophilia.model.greendao.DaoSession
import com.mivonex.hemophilia.model.greendao.ExerciseRecognition
import com.mivonex.hemophilia.model.greendao.ExerciseRecognitionDao
import com.mivonex.hemophilia.model.greendao.FactorSupplier
import com.mivonex.hemophilia.model.greendao.FactorSupplierDao
import com.mivonex.hemophilia.model.greendao.FeedActivityDB
import com.mivonex.hemophilia.model.greendao.FeedActivityDBDao
import com.mivonex.hemophilia.model.greendao.FeedActivityDeleted
import com.mivonex.hemophilia.model.greendao.FeedActivityDeletedDao
import com.mivonex.hemophilia.model.greendao.GS1Product
import com.mivonex.hemophilia.model.greendao.Infusion
import com.mivonex.hemophilia.model.greendao.InfusionDao
import com.mivonex.hemophilia.model.greendao.LabTest
import com.mivonex.hemophilia.model.greendao.LabTestDao
import com.mivonex.hemophilia.model.greendao.Medication
import com.mivonex.hemophilia.model.greendao.MedicationDao
import com.mivonex.hemophilia.model.greendao.MedicationStock
import com.mivonex.hemophilia.model.greendao.MedicationStockDao
import com.mivonex.hemophilia.model.greendao.Message
import com.mivonex.hemophilia.model.greendao.MessageDao
import com.mivonex.hemophilia.model.greendao.Note
import com.mivonex.hemophilia.model.greendao.NoteDao
import com.mivonex.hemophilia.model.greendao.PASurvey
import com.mivonex.hemophilia.model.greendao.PASurveyDao
import com.mivonex.hemophilia.model.greendao.Photo
import com.mivonex.hemophilia.model.greendao.PhotoDao
import com.mivonex.hemophilia.model.greendao.ScanResults
import com.mivonex.hemophilia.model.greendao.Skipped
import com.mivonex.hemophilia.model.greendao.SkippedDao
import com.mivonex.hemophilia.model.greendao.Treatment
import com.mivonex.hemophilia.model.greendao.TreatmentDao
import com.mivonex.hemophilia.model.greendao.User
import com.mivonex.hemophilia.model.greendao.UserDao
import com.mivonex.hemophilia.newversion.data.repository.Reconciliations
import com.mivonex.hemophilia.utils.AccountUtils
import com.mivonex.hemophilia.utils.IPreferencesManager
import de.greenrobot.dao.Property
import de.greenrobot.dao.query.WhereCondition
import javax.inject.Inject
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope

/**
 * Implements ILegacyDiskDataSource with only two fields: the context handed to every
 * MHGreenDao.getDaoSession call and preferencesManager, which is read only after an account's data
 * has been wiped; no entities are cached in the class itself.
 */
class LegacyDiskDataSource @Inject constructor(
    private val preferencesManager : IPreferencesManager,
    val context: Context) : ILegacyDiskDataSource {

    /**
     * Writes the infusion with insert-or-replace and copies the returned row id onto the same
     * instance only when it is positive; the Boolean reports whether a positive id came back.
     */
    override suspend fun save(infusion: Infusion): Boolean {
        val insertedId = MHGreenDao.getDaoSession(context).infusionDao.insertOrReplace(infusion)
        if (insertedId > 0L) {
            infusion.id = insertedId
        }
        return insertedId > 0L
    }

    /**
     * Merges incoming messages with stored ones matched by platformId; an empty input returns
     * before any database access.
     */
    override suspend fun insertMessages(messages: List<Message>): List<Message> {
        if (messages.isEmpty()) {
            return messages
        }
        val dao = MHGreenDao.getDaoSession(context).messageDao
        // The whole message table is read once and indexed in memory, so each incoming message
        // costs a map lookup instead of a query.
        val localMessages = dao.queryBuilder().build().forCurrentThread().list()
        // When two stored rows share a platformId, associateBy keeps the last one, so only that
        // row takes part in the choice.
        val localMap = localMessages.associateBy { it.platformId }
        val resolvedList = mutableListOf<Message>()
        messages.forEach { remoteMessage ->
            val localMessage = localMap[remoteMessage.platformId]
            // chooseRecordToInsert decides between the incoming and the stored copy; a null result
            // means nothing is written or returned for this message.
            OperationUtils.chooseRecordToInsert(remoteMessage, localMessage)?.let { chosenRecord ->
                chosenRecord.id = localMessage?.id
                // If the chosen copy lacks sender or recipient, the incoming message's values fill
                // the gap.
                chosenRecord.user_from = chosenRecord.user_from ?: remoteMessage.user_from
                chosenRecord.user_to = chosenRecord.user_to ?: remoteMessage.user_to
                resolvedList.add(chosenRecord)
            }
        }
        // One transaction for the whole batch, skipped when nothing was chosen.
        if (resolvedList.isNotEmpty()) {
            dao.insertOrReplaceInTx(resolvedList)
        }
        // Returns only the records that were chosen and written, not the input list.
        return resolvedList
    }

    /**
     * Upserts one account inside a transaction: the stored account with the same username is
     * looked up, chooseRecordToInsert picks which copy to keep, and a null choice leaves the table
     * unchanged.
     */
    override suspend fun saveAccount(account: Account) {
        MHGreenDao.getDaoSession(context).let { session ->
            session.runInTx {
                session.accountDao.let { dao ->
                    dao.queryBuilder()
                        .where(AccountDao.Properties.Username.eq(account.username))
                        .build()
                        .forCurrentThread()
                        .unique().let {
                            OperationUtils.chooseRecordToInsert(account, it)
                        }
                }?.let {
                    session.accountDao.insertOrReplace(it)
                }
            }
        }
    }

    /**
     * Bulk upsert of product-code rows in one transaction; an empty list returns before the
     * session is touched.
     */
    suspend fun saveGS1Products(products: List<GS1Product>) {
        if (products.isEmpty())
            return
        MHGreenDao.getDaoSession(context).gS1ProductDao.insertOrReplaceInTx(products)
    }

    /**
     * Bulk upsert of medication rows in one transaction; an empty list writes nothing.
     */
    suspend fun saveMedications(medications: List<Medication>) {
        if (medications.isEmpty())
            return
        MHGreenDao.getDaoSession(context).medicationDao.insertOrReplaceInTx(medications)
    }

    /**
     * Turns each MedicationCodes entry into one Medication row and one GS1Product row per code,
     * linked to the medication by name; an entry with two codes yields one medication and two
     * product rows.
     */
    override suspend fun saveMedicationCodes(medicationCodes: List<MedicationCodes>) {
        this.saveMedications(medicationCodes.map {
            Medication(
                it.name,
                it.units,
                it.unitsAlias,
                it.scanGroup,
                it.isPublic
            )
        })

        // Runs after the medications are written; an entry with an empty code list adds no product
        // rows.
        this.saveGS1Products(medicationCodes.flatMap { medicationCode ->
            medicationCode.codes.map { code ->
                GS1Product(
                    code,
                    medicationCode.name
                )
            }
        })
    }

    /**
     * Single lab-test upsert; the id is copied back only when positive.
     */
    override suspend fun saveLabTest(labTest: LabTest) {
        val insertedId = MHGreenDao.getDaoSession(context).labTestDao.insertOrReplace(labTest)
        if (insertedId > 0L) {
            labTest.id = insertedId
        }
        // detachAll drops the DAO's cached lab-test entities, so later reads build fresh instances
        // from the rows instead of returning in-memory objects.
        MHGreenDao.getDaoSession(context).labTestDao.detachAll()
    }

    /**
     * Bulk upsert in one transaction; unlike the single save, it leaves the DAO's cached entities
     * attached.
     */
    override suspend fun saveLabTest(labTests: List<LabTest>) {
        if (labTests.isEmpty())
            return
        MHGreenDao.getDaoSession(context).labTestDao.insertOrReplaceInTx(labTests)
    }

    /**
     * Same pattern as the single lab-test save, plus a Boolean that is true only when a positive
     * row id came back.
     */
    override suspend fun saveTreatment(treatment: Treatment): Boolean {
        val insertedId = MHGreenDao.getDaoSession(context).treatmentDao.insertOrReplace(treatment)
        if (insertedId > 0L) {
            treatment.id = insertedId
        }
        // Detaches cached treatments so later queries read the rows just written.
        MHGreenDao.getDaoSession(context).treatmentDao.detachAll()
        return insertedId > 0L
    }

    /**
     * Bulk treatment upsert in one transaction; empty input returns early.
     */
    override suspend fun saveTreatments(treatments: List<Treatment>) {
        if (treatments.isEmpty())
            return
        MHGreenDao.getDaoSession(context).treatmentDao.insertOrReplaceInTx(treatments)
    }

    /**
     * Upserts the bleed and copies a positive returned id onto it; pictures are not saved here.
     */
    override suspend fun save(bleed: Bleed): Boolean {
        val insertedId = MHGreenDao.getDaoSession(context).bleedDao.insertOrReplace(bleed)
        if (insertedId > 0L) {
            bleed.id = insertedId
        }
        return insertedId > 0L
    }

    /**
     * The isDeletedLocally flag is set first, so an entity that never reached the database still
     * comes out marked; only a persisted one also loses its row.
     */
    override suspend fun delete(infusion: Infusion) {
        infusion.isDeletedLocally = true
        if (!infusion.isPersisted)
            return
        MHGreenDao.getDaoSession(context).infusionDao.delete(infusion)
        // Clearing the id leaves the instance without a key once its row is gone.
        infusion.id = null
    }

    /**
     * Before the bleed row goes, all of its pictures, including those already flagged deleted, are
     * removed through delete(photo), which also drops each photo's local archive.
     */
    override suspend fun delete(bleed: Bleed) {
        bleed.isDeletedLocally = true
        if (!bleed.isPersisted)
            return
        // Pictures go first, so no photo row is left pointing at the deleted bleed.
        this.getPictures(bleed, false).forEach {
            this.delete(it)
        }
        MHGreenDao.getDaoSession(context).bleedDao.delete(bleed)
        bleed.id = null
    }

    /**
     * Same sequence as the bleed delete: flag, then the note's pictures with their archives, then
     * the note row, then the id.
     */
    override suspend fun delete(note: Note) {
        note.isDeletedLocally = true
        if (!note.isPersisted)
            return
        this.getPictures(note, false).forEach {
            this.delete(it)
        }
        MHGreenDao.getDaoSession(context).noteDao.delete(note)
        note.id = null
    }

    /**
     * Primary-key load; null when no row has that id.
     */
    override suspend fun getBleed(id: Long): Bleed? =
        MHGreenDao.getDaoSession(context).bleedDao.load(id)

    /**
     * Filters one user's bleeds; every added where clause is joined with AND.
     */
    override suspend fun getBleeds(
        username: String,
        onlyNotDeleted: Boolean,
        happenedAt : ClosedRange<Long>?,
        onlyWithAmount: Boolean,
        includePictures: Boolean
    ): List<Bleed> {
        val queryBuilder = MHGreenDao.getDaoSession(context).bleedDao.queryBuilder()

        queryBuilder.where(BleedDao.Properties.Username.eq(username))
        if(onlyNotDeleted) {
            queryBuilder.where(BleedDao.Properties.IsDeletedLocally.eq(false))
        }
        if(onlyWithAmount) {
            // Drops bleeds whose Amount is zero or negative.
            queryBuilder.where(BleedDao.Properties.Amount.gt(0))
        }
        if(happenedAt != null) {
            // Range ends are applied only when isValidTimestamp accepts them; a range of
            // 1000..Long.MAX_VALUE becomes HappenedAt >= 1000 with no upper bound.
            if(happenedAt.start.isValidTimestamp()) {
                queryBuilder.where(BleedDao.Properties.HappenedAt.ge(happenedAt.start))
            }
            if(happenedAt.endInclusive.isValidTimestamp()) {
                queryBuilder.where(BleedDao.Properties.HappenedAt.le(happenedAt.endInclusive))
            }
        }

        val list = queryBuilder.build().forCurrentThread().list()
        // Each bleed in a non-empty result gets its non-deleted pictures, through one photo query
        // per bleed.
        if (list.isNotEmpty()) {
            this.loadPicturesFromBleeds(list)
        }
        return list
    }

    /**
     * Lookup by platformId; unique() gives null when no row matches and throws when several do. An
     * Int argument binds to this overload, a Long to the primary-key load below.
     */
    suspend fun getInfusion(platformId : Int) : Infusion? =
        MHGreenDao.getDaoSession(context).infusionDao.queryBuilder()
            .where(
                InfusionDao.Properties.PlatformId.eq(platformId)
            ).build().forCurrentThread().unique()

    override suspend fun getInfusion(id: Long): Infusion? =
        MHGreenDao.getDaoSession(context).infusionDao.load(id)

    /**
     * Same user, deleted-flag and time filters as getBleeds, plus optional reason and medication;
     * no pictures are loaded.
     */
    override suspend fun getInfusions(
        username: String,
        onlyNotDeleted: Boolean,
        happenedAt: ClosedRange<Long>?,
        reason: String?,
        includePictures: Boolean,
        medication: String?
    ): List<Infusion> {
        val queryBuilder = MHGreenDao.getDaoSession(context).infusionDao.queryBuilder()

        queryBuilder.where(InfusionDao.Properties.Username.eq(username))
        if(onlyNotDeleted) {
            queryBuilder.where(InfusionDao.Properties.IsDeletedLocally.eq(false))
        }
        if(!reason.isNullOrEmpty()) {
            // The reason is lowercased before the equality test, so 'Daily' matches rows stored as
            // 'daily'; rows stored with capitals would not match.
            queryBuilder.where(InfusionDao.Properties.Reason.eq(reason.lowercase()))
        }
        if(happenedAt != null) {
            if(happenedAt.start.isValidTimestamp()) {
                queryBuilder.where(InfusionDao.Properties.HappenedAt.ge(happenedAt.start))
            }
            if(happenedAt.endInclusive.isValidTimestamp()) {
                queryBuilder.where(InfusionDao.Properties.HappenedAt.le(happenedAt.endInclusive))
            }
        }
        // Medication must match exactly; a null or empty value adds no clause.
        if(!medication.isNullOrEmpty()) {
            queryBuilder.where(InfusionDao.Properties.Medication.eq(medication))
        }

        return queryBuilder.build().forCurrentThread().list()
    }

    /**
     * Contacts across all owners whose status is not NONE and whose username is not one of the
     * stored accounts.
     */
    override suspend fun getContacts(): List<Contact> {
        val queryBuilder = MHGreenDao.getDaoSession(context).contactDao.queryBuilder().where(ContactDao.Properties.Status.notEq(Contact.TEAM_STATUS.NONE.toString()),
                WhereCondition.StringCondition("USERNAME NOT IN (SELECT username FROM ACCOUNT)GROUP BY USERNAME")
            )
                .orderRaw("CASE \nWHEN STATUS = 'pending' THEN 1 \nWHEN STATUS = 'accepted' THEN 2 \nWHEN STATUS = 'requested' THEN 3 \nELSE 1000 \nEND ASC, \nFULL_NAME COLLATE NOCASE ASC")


        // The raw condition carries GROUP BY USERNAME into the SQL, so one row per username is
        // returned; rows sort by status rank (pending 1, accepted 2, requested 3, anything else
        // 1000), then by full name ignoring case.
        return queryBuilder.build().forCurrentThread().list()
    }

    /**
     * Primary-key load of a note; null when absent.
     */
    override suspend fun getNote(id: Long): Note? =
        MHGreenDao.getDaoSession(context).noteDao.load(id)

    /**
     * Same filters as getBleeds without the amount test.
     */
    override suspend fun getNotes(
        username: String,
        onlyNotDeleted: Boolean,
        happenedAt : ClosedRange<Long>?,
        includePictures: Boolean
    ): List<Note> {
        val queryBuilder = MHGreenDao.getDaoSession(context).noteDao.queryBuilder()

        queryBuilder.where(NoteDao.Properties.Username.eq(username))
        if(onlyNotDeleted) {
            queryBuilder.where(NoteDao.Properties.IsDeletedLocally.eq(false))
        }
        if(happenedAt != null) {
            if(happenedAt.start.isValidTimestamp()) {
                queryBuilder.where(NoteDao.Properties.HappenedAt.ge(happenedAt.start))
            }
            if(happenedAt.endInclusive.isValidTimestamp()) {
                queryBuilder.where(NoteDao.Properties.HappenedAt.le(happenedAt.endInclusive))
            }
        }

        // A non-empty result gets each note's non-deleted pictures attached, one query per note.
        val list = queryBuilder.build().forCurrentThread().list()
        if (list.isNotEmpty()) {
            this.loadPicturesFromNotes(list)
        }
        return list
    }

    /**
     * All of one user's photos, across every record type, optionally without those flagged
     * deleted.
     */
    override suspend fun getPictures(
        username: String,
        onlyNotDeleted: Boolean
    ): List<Photo> {
        val queryBuilder = MHGreenDao.getDaoSession(context).photoDao.queryBuilder()

        queryBuilder.where(PhotoDao.Properties.Username.eq(username))
        if(onlyNotDeleted) {
            queryBuilder.where(PhotoDao.Properties.IsDeletedLocally.eq(false))
        }

        return queryBuilder.build().forCurrentThread().list()
    }

    /**
     * Primary-key load of a photo; null when absent.
     */
    override suspend fun getPicture(id: Long): Photo? =
        MHGreenDao.getDaoSession(context).photoDao.load(id)

    // Pictures attached to any of the given records of one item type
    private suspend fun getPictures(itemType: String, records: List<MHHealthRecord>): List<Photo> {
        // An empty list returns early instead of building an IN clause with no values.
        if (records.isEmpty()) {
            return emptyList()
        }
        val recordIds = records.map { it.id }
        // One statement fetches photos of any listed record, matched on both record type and id.
        return MHGreenDao.getDaoSession(context).photoDao.queryBuilder()
            .where(
                PhotoDao.Properties.TypeRecord.eq(itemType),
                PhotoDao.Properties.RecordId.`in`(recordIds)
            ).build().forCurrentThread().list()
    }

    /**
     * Returns rows whose UploadStatus is anything but 5; the other pending getters use the same
     * test, and 5 is also the value preparePhotosToSave writes on incoming photos.
     */
    override suspend fun getPendingBleeds(): List<Bleed> {
        val queryBuilder = MHGreenDao.getDaoSession(context).bleedDao.queryBuilder()
            .where(BleedDao.Properties.UploadStatus.notEq(5))

        return queryBuilder.build().forCurrentThread().list()
    }

    /**
     * Infusions with UploadStatus other than 5, for every user.
     */
    override suspend fun getPendingInfusions(): List<Infusion> {
        val queryBuilder = MHGreenDao.getDaoSession(context).infusionDao.queryBuilder()
            .where(InfusionDao.Properties.UploadStatus.notEq(5))

        return queryBuilder.build().forCurrentThread().list()
    }

    /**
     * Notes with UploadStatus other than 5, for every user.
     */
    override suspend fun getPendingNotes(): List<Note> {
        val queryBuilder = MHGreenDao.getDaoSession(context).noteDao.queryBuilder()
            .where(NoteDao.Properties.UploadStatus.notEq(5))

        return queryBuilder.build().forCurrentThread().list()
    }

    /**
     * Contacts with UploadStatus other than 5, across all owners.
     */
    override suspend fun getPendingContacts(): List<Contact> {
        val queryBuilder = MHGreenDao.getDaoSession(context).contactDao.queryBuilder()
            .where(ContactDao.Properties.UploadStatus.notEq(5))

        return queryBuilder.build().forCurrentThread().list()
    }

    /**
     * Messages with UploadStatus other than 5.
     */
    override suspend fun getPendingMessages(): List<Message> {
        val queryBuilder = MHGreenDao.getDaoSession(context).messageDao.queryBuilder()
            .where(MessageDao.Properties.UploadStatus.notEq(5))

        return queryBuilder.build().forCurrentThread().list()
    }

    /**
     * Lab tests with UploadStatus other than 5.
     */
    override suspend fun getPendingLabTests(): List<LabTest> {
        val queryBuilder = MHGreenDao.getDaoSession(context).labTestDao.queryBuilder()
            .where(LabTestDao.Properties.UploadStatus.notEq(5))

        return queryBuilder.build().forCurrentThread().list()
    }

    /**
     * Medication stocks with UploadStatus other than 5.
     */
    override suspend fun getPendingMedicationStocks(): List<MedicationStock> {
        val queryBuilder = MHGreenDao.getDaoSession(context).medicationStockDao.queryBuilder()
            .where(MedicationStockDao.Properties.UploadStatus.notEq(5))

        return queryBuilder.build().forCurrentThread().list()
    }

    /**
     * PASurvey properties use underscore names, so the same status test goes through
     * Upload_status.
     */
    override suspend fun getPendingPASurveys(): List<PASurvey> {
        val queryBuilder = MHGreenDao.getDaoSession(context).paSurveyDao.queryBuilder()
            .where(PASurveyDao.Properties.Upload_status.notEq(5))
        return queryBuilder.build().forCurrentThread().list()
    }

    /**
     * Photos of every record type and user with UploadStatus other than 5.
     */
    override suspend fun getPendingPictures(): List<Photo> {
        return MHGreenDao.getDaoSession(context).photoDao.queryBuilder()
            .where(PhotoDao.Properties.UploadStatus.notEq(5))
            .build().forCurrentThread().list()
    }

    /**
     * Skipped days with UploadStatus other than 5.
     */
    override suspend fun getPendingSkippeds(): List<Skipped> {
        val queryBuilder = MHGreenDao.getDaoSession(context).skippedDao.queryBuilder()
            .where(SkippedDao.Properties.UploadStatus.notEq(5))

        return queryBuilder.build().forCurrentThread().list()
    }

    /**
     * Treatments with UploadStatus other than 5.
     */
    override suspend fun getPendingTreatments(): List<Treatment> {
        val queryBuilder = MHGreenDao.getDaoSession(context).treatmentDao.queryBuilder()
            .where(TreatmentDao.Properties.UploadStatus.notEq(5))

        return queryBuilder.build().forCurrentThread().list()
    }

    /**
     * Newest-first variant of getBleeds that can cap the result; pictures are not attached here.
     */
    override suspend fun getRecentBleeds(
        username: String,
        limit: Int?,
        onlyNotDeleted: Boolean,
        onlyWithAmount: Boolean,
        happenedAt : ClosedRange<Long>?
    ): List<Bleed> {
        val queryBuilder = MHGreenDao.getDaoSession(context).bleedDao.queryBuilder()

        queryBuilder.where(BleedDao.Properties.Username.eq(username))
        // The order is declared before the filters, which is fine because the query builder always
        // places ORDER BY after the WHERE clauses.
        queryBuilder.orderDesc(BleedDao.Properties.HappenedAt)
        if(onlyNotDeleted) {
            queryBuilder.where(BleedDao.Properties.IsDeletedLocally.eq(false))
        }
        if(onlyWithAmount) {
            queryBuilder.where(BleedDao.Properties.Amount.gt(0))
        }
        if(happenedAt != null) {
            if(happenedAt.start.isValidTimestamp()) {
                queryBuilder.where(BleedDao.Properties.HappenedAt.ge(happenedAt.start))
            }
            if(happenedAt.endInclusive.isValidTimestamp()) {
                queryBuilder.where(BleedDao.Properties.HappenedAt.le(happenedAt.endInclusive))
            }
        }
        // With limit 5 only the five latest matching bleeds return; a null limit returns all.
        limit?.let {
            queryBuilder.limit(it)
        }

        return queryBuilder.build().forCurrentThread().list()
    }

    /**
     * Like getInfusions but newest first and optionally capped; with limit 5 and reason 'Daily' it
     * returns the five latest infusions stored with reason 'daily'.
     */
    override suspend fun getRecentInfusions(
        username: String,
        limit: Int?,
        reason: String?,
        onlyNotDeleted: Boolean,
        happenedAt : ClosedRange<Long>?,
        medication: String?,
    ): List<Infusion> {
        val queryBuilder = MHGreenDao.getDaoSession(context).infusionDao.queryBuilder()

        queryBuilder.where(InfusionDao.Properties.Username.eq(username))
        queryBuilder.orderDesc(InfusionDao.Properties.HappenedAt)
        if(!reason.isNullOrEmpty()) {
            queryBuilder.where(InfusionDao.Properties.Reason.eq(reason.lowercase()))
        }
        if(happenedAt != null) {
            if(happenedAt.start.isValidTimestamp()) {
                queryBuilder.where(InfusionDao.Properties.HappenedAt.ge(happenedAt.start))
            }
            if(happenedAt.endInclusive.isValidTimestamp()) {
                queryBuilder.where(InfusionDao.Properties.HappenedAt.le(happenedAt.endInclusive))
            }
        }
        if(!medication.isNullOrEmpty()) {
            queryBuilder.where(InfusionDao.Properties.Medication.eq(medication))
        }
        // The deleted-flag clause is added last here; because the clauses are ANDed, the order in
        // which they are added does not change the result.
        if(onlyNotDeleted) {
            queryBuilder.where(InfusionDao.Properties.IsDeletedLocally.eq(false))
        }
        limit?.let {
            queryBuilder.limit(it)
        }


        return queryBuilder.build().forCurrentThread().list()
    }

    /**
     * Newest-first notes of one user, optionally capped; pictures are not attached.
     */
    override suspend fun getRecentNotes(
        username: String,
        limit: Int?,
        onlyNotDeleted: Boolean,
        happenedAt : ClosedRange<Long>?
    ): List<Note> {
        val queryBuilder = MHGreenDao.getDaoSession(context).noteDao.queryBuilder()

        queryBuilder.where(NoteDao.Properties.Username.eq(username))
        queryBuilder.orderDesc(NoteDao.Properties.HappenedAt)
        if(onlyNotDeleted) {
            queryBuilder.where(NoteDao.Properties.IsDeletedLocally.eq(false))
        }
        if(happenedAt != null) {
            if(happenedAt.start.isValidTimestamp()) {
                queryBuilder.where(NoteDao.Properties.HappenedAt.ge(happenedAt.start))
            }
            if(happenedAt.endInclusive.isValidTimestamp()) {
                queryBuilder.where(NoteDao.Properties.HappenedAt.le(happenedAt.endInclusive))
            }
        }
        limit?.let {
            queryBuilder.limit(it)
        }

        return queryBuilder.build().forCurrentThread().list()
    }

    /**
     * Primary-key load of a skipped day; null when absent.
     */
    override suspend fun getSkipped(id: Long): Skipped? =
        MHGreenDao.getDaoSession(context).skippedDao.load(id)

    /**
     * Skipped days of one user with the deleted-flag and time filters; no pictures are loaded.
     */
    override suspend fun getSkippeds(
        username: String,
        onlyNotDeleted: Boolean,
        happenedAt : ClosedRange<Long>?,
        includePictures: Boolean
    ): List<Skipped> {
        val queryBuilder = MHGreenDao.getDaoSession(context).skippedDao.queryBuilder()

        queryBuilder.where(SkippedDao.Properties.Username.eq(username))
        if(onlyNotDeleted) {
            queryBuilder.where(SkippedDao.Properties.IsDeletedLocally.eq(false))
        }
        if(happenedAt != null) {
            if(happenedAt.start.isValidTimestamp()) {
                queryBuilder.where(SkippedDao.Properties.HappenedAt.ge(happenedAt.start))
            }
            if(happenedAt.endInclusive.isValidTimestamp()) {
                queryBuilder.where(SkippedDao.Properties.HappenedAt.le(happenedAt.endInclusive))
            }
        }
        return  queryBuilder.build().forCurrentThread().list()
    }

    /**
     * Upserts the skipped day and copies a positive id back; the Boolean mirrors that test.
     */
    override suspend fun save(skipped: Skipped): Boolean {
        val insertedId = MHGreenDao.getDaoSession(context).skippedDao.insertOrReplace(skipped)
        if (insertedId > 0L) {
            skipped.id = insertedId
        }
        return insertedId > 0L
    }

    /**
     * Reconciles one user's stored bleeds in the time window against the incoming list, then
     * reconciles their photos.
     */
    suspend fun saveAllBleeds(
        username: String,
        bleeds: List<Bleed>,
        happenedAt: ClosedRange<Long>?
    ) {
        val dao = MHGreenDao.getDaoSession(context).bleedDao
        val remoteBleeds = bleeds
        // Locals are read with locally deleted rows included, so the comparison sees every stored
        // bleed in the window.
        val localBleeds = this.getBleeds(username, false, happenedAt, false, false)

        // reconcileAll receives a bulk upsert and a bulk delete on the bleed DAO as its write
        // callbacks.
        Reconciliations.reconcileAll(
            remoteBleeds,
            localBleeds,
            { dao.insertOrReplaceInTx(it) },
            { dao.deleteInTx(it) }
        )
        // Runs after the bleed table is updated, because its orphan sweep checks photo record ids
        // against the bleed rows as they now stand.
        this.updateBleedPhotos(remoteBleeds, localBleeds)
    }

    /**
     * Same reconciliation as for bleeds, over skipped days, with deleted rows included and no
     * photo pass.
     */
    suspend fun saveAllSkippeds(
        username: String,
        skippeds: List<Skipped>,
        happenedAt: ClosedRange<Long>?) {

        val dao = MHGreenDao.getDaoSession(context).skippedDao
        val remoteSkippeds = skippeds
        val localSkippeds = this.getSkippeds(username, false, happenedAt, false)

        Reconciliations.reconcileAll(
            remoteSkippeds,
            localSkippeds,
            { dao.insertOrReplaceInTx(it) },
            { dao.deleteInTx(it) }
        )
    }

    /**
     * Flags the skipped day, and only when persisted deletes its row and clears the id.
     */
    override suspend fun delete(skipped: Skipped) {
        skipped.isDeletedLocally = true
        if (!skipped.isPersisted)
            return
        MHGreenDao.getDaoSession(context).skippedDao.delete(skipped)
        skipped.id = null
    }

    /**
     * Finds the treatment by Id through a query; null when absent.
     */
    override suspend fun getTreatment(id: Long): Treatment? {
        return MHGreenDao
            .getDaoSession(context)
            .treatmentDao
            .queryBuilder()
            .where(
                TreatmentDao.Properties.Id.eq(
                    id
                )
            ).build().forCurrentThread().unique()
    }

    /**
     * Treatments of every user; only the deleted-flag filter is optional.
     */
    override suspend fun getTreatments(onlyNotDeleted: Boolean): List<Treatment> {
        val queryBuilder = MHGreenDao.getDaoSession(context).treatmentDao.queryBuilder()
        if(onlyNotDeleted) {
            queryBuilder.where(TreatmentDao.Properties.IsDeletedLocally.eq(false))
        }

        return queryBuilder.build().forCurrentThread().list()
    }

    /**
     * One user's treatments, optionally without those flagged deleted.
     */
    override suspend fun getTreatments(username: String, onlyNotDeleted: Boolean): List<Treatment> {
        val queryBuilder = MHGreenDao.getDaoSession(context).treatmentDao.queryBuilder()
        queryBuilder.where(TreatmentDao.Properties.Username.eq(username))
        if(onlyNotDeleted) {
            queryBuilder.where(TreatmentDao.Properties.IsDeletedLocally.eq(false))
        }

        return queryBuilder.build().forCurrentThread().list()
    }

    /**
     * Finds one lab test by Id through a query; null when absent.
     */
    suspend fun getLabTest(id: Long): LabTest? {
        return MHGreenDao
            .getDaoSession(context)
            .labTestDao
            .queryBuilder()
            .where(
                LabTestDao.Properties.Id.eq(
                    id
                )
            ).build().forCurrentThread().unique()
    }

    /**
     * Lab tests of every user, optionally without deleted ones.
     */
    suspend fun getLabTests(onlyNotDeleted: Boolean): List<LabTest> {
        val queryBuilder = MHGreenDao.getDaoSession(context).labTestDao.queryBuilder()
        if(onlyNotDeleted) {
            queryBuilder.where(LabTestDao.Properties.IsDeletedLocally.eq(false))
        }

        return queryBuilder.build().forCurrentThread().list()
    }

    /**
     * One user's lab tests, optionally without deleted ones.
     */
    override suspend fun getLabTests(username: String, onlyNotDeleted: Boolean): List<LabTest> {
        val queryBuilder = MHGreenDao.getDaoSession(context).labTestDao.queryBuilder()
        queryBuilder.where(LabTestDao.Properties.Username.eq(username))
        if(onlyNotDeleted) {
            queryBuilder.where(LabTestDao.Properties.IsDeletedLocally.eq(false))
        }

        return queryBuilder.build().forCurrentThread().list()
    }

    /**
     * Exact username match; null when no account has it.
     */
    override suspend fun getAccountByUsername(username: String): Account? {
        return MHGreenDao.getDaoSession(context).accountDao.queryBuilder()
            .where(AccountDao.Properties.Username.eq(username))
            .build().forCurrentThread().unique()
    }

    /**
     * Every stored account, unfiltered.
     */
    override suspend fun getAccounts(): List<Account> {
        return MHGreenDao.getDaoSession(context).accountDao.loadAll()
    }

    /**
     * Runs four per-type queries (bleeds, infusions, notes, skipped days) as concurrent async
     * children of one coroutineScope, each filtered by user and by the valid ends of happenedAt.
     */
    override suspend fun getRecords(
        username: String,
        happenedAt: ClosedRange<Long>?,
        includePictures: Boolean
    ): List<MHHealthRecord> = coroutineScope {
        try {
            // Results are concatenated in that type order and not sorted by date; locally deleted
            // records are included and no pictures are attached.
            listOf(
                async {
                    val queryBuilder =
                        MHGreenDao.getDaoSession(context).bleedDao.queryBuilder()
                            .where(BleedDao.Properties.Username.eq(username))
                    if (happenedAt != null) {
                        if (happenedAt.start.isValidTimestamp()) {
                            queryBuilder.where(
                                BleedDao.Properties.HappenedAt.ge(
                                    happenedAt.start
                                )
                            )
                        }
                        if (happenedAt.endInclusive.isValidTimestamp()) {
                            queryBuilder.where(
                                BleedDao.Properties.HappenedAt.le(
                                    happenedAt.endInclusive
                                )
                            )
                        }
                    }
                    queryBuilder.build().forCurrentThread().list()
                },

                async {
                    val queryBuilder = MHGreenDao.getDaoSession(context).infusionDao.queryBuilder()
                        .where(InfusionDao.Properties.Username.eq(username))
                    if (happenedAt != null) {
                        if (happenedAt.start.isValidTimestamp()) {
                            queryBuilder.where(
                                InfusionDao.Properties.HappenedAt.ge(
                                    happenedAt.start
                                )
                            )
                        }
                        if (happenedAt.endInclusive.isValidTimestamp()) {
                            queryBuilder.where(
                                InfusionDao.Properties.HappenedAt.le(
                                    happenedAt.endInclusive
                                )
                            )
                        }
                    }
                    queryBuilder.build().forCurrentThread().list()
                },

                async {
                    val queryBuilder =
                        MHGreenDao.getDaoSession(context).noteDao.queryBuilder()
                            .where(NoteDao.Properties.Username.eq(username))
                    if (happenedAt != null) {
                        if (happenedAt.start.isValidTimestamp()) {
                            queryBuilder.where(
                                NoteDao.Properties.HappenedAt.ge(
                                    happenedAt.start
                                )
                            )
                        }
                        if (happenedAt.endInclusive.isValidTimestamp()) {
                            queryBuilder.where(
                                NoteDao.Properties.HappenedAt.le(
                                    happenedAt.endInclusive
                                )
                            )
                        }
                    }
                    queryBuilder.build().forCurrentThread().list()
                },

                async {
                    val queryBuilder = MHGreenDao.getDaoSession(context).skippedDao.queryBuilder()
                        .where(SkippedDao.Properties.Username.eq(username))
                    if (happenedAt != null) {
                        if (happenedAt.start.isValidTimestamp()) {
                            queryBuilder.where(
                                SkippedDao.Properties.HappenedAt.ge(
                                    happenedAt.start
                                )
                            )
                        }
                        if (happenedAt.endInclusive.isValidTimestamp()) {
                            queryBuilder.where(
                                SkippedDao.Properties.HappenedAt.le(
                                    happenedAt.endInclusive
                                )
                            )
                        }
                    }
                    queryBuilder.build().forCurrentThread().list()
                },
            ).awaitAll().flatten()
        } catch (e: Exception) {
            emptyList()
        }
    }

    /**
     * Tries infusions, bleeds, notes, pictures and skipped days in that order; the Int argument
     * makes each call bind to the platformId overload, not the Long primary-key load.
     */
    override suspend fun getRecord(id: Int): MHHealthRecord? {
        // The first type with a match wins, so when an infusion and a bleed share a platformId the
        // infusion is returned.
        val infusion = this.getInfusion(id)
        if (infusion != null) return infusion
        val bleed = this.getBleed(id)
        if (bleed != null) return bleed
        val note = this.getNote(id)
        if (note != null) return note
        val picture = this.getPicture(id)
        if (picture != null) return picture
        val skipped = this.getSkipped(id)
        if (skipped != null) return skipped
        return null
    }

    /**
     * Full sync entry point: clears the session cache, groups the incoming records by itemType and
     * runs the four saveAll* reconciliations concurrently.
     */
    override suspend fun saveAll(username: String, records: List<MHHealthRecord>, happenedAt: ClosedRange<Long>?) {

        coroutineScope {
            // Clearing the cached entities first makes the reconciliations compare against
            // instances freshly loaded from the rows.
            MHGreenDao.getDaoSession(context).clear()

            // Keys must match the itemType strings 'bleed', 'infusion', 'note' and 'skipped_day';
            // records with any other itemType are ignored.
            val grouped = records.groupBy { it.itemType }

            try {
                listOf(
                    async {
                        // A type missing from the input still runs, with an empty remote list,
                        // against the stored rows in the window; filterIsInstance also drops
                        // records whose class does not match their key.
                        val remoteBleeds = grouped["bleed"]?.filterIsInstance<Bleed>() ?: emptyList()
                        saveAllBleeds(username, remoteBleeds, happenedAt)
                    },
                    async {
                        val remoteInfusions = grouped["infusion"]?.filterIsInstance<Infusion>() ?: emptyList()
                        saveAllInfusions(username, remoteInfusions, happenedAt)
                    },
                    async {
                        val remoteNotes = grouped["note"]?.filterIsInstance<Note>() ?: emptyList()
                        saveAllNotes(username, remoteNotes, happenedAt)
                    },
                    async {
                        val remoteSkippeds = grouped["skipped_day"]?.filterIsInstance<Skipped>() ?: emptyList()
                        saveAllSkippeds(username, remoteSkippeds, happenedAt)
                    }
                ).awaitAll()
            } catch (e: Exception) {
                emptyList<Unit>()
            }
        }

    }

    /**
     * Removes every feed row, priority ones included; the deleted-marker table is left untouched.
     */
    override suspend fun deleteAllFeedPosts() : Unit {
        MHGreenDao.getDaoSession(context).feedActivityDBDao.deleteAll()
    }

    /**
     * Bulk delete of the given feed rows in one transaction; empty input returns early.
     */
    suspend fun deleteFeedPosts(feeds: List<FeedActivityDB>) {
        if (feeds.isEmpty())
            return
        MHGreenDao.getDaoSession(context).feedActivityDBDao.deleteInTx(feeds)
    }

    /**
     * Loads every feed row and deletes, one call at a time, the user's rows whose priority is null
     * or 0; rows with any other priority remain and are removed only through deletePriorityFeed.
     */
    override suspend fun deleteFeedsFromUser(username: String) {
        MHGreenDao.getDaoSession(context).feedActivityDBDao.let {
            it.loadAll().filterNotNull().filter { feed ->
                feed.userName == username && (feed.priority == null || feed.priority == 0)
            }.forEach { feed ->
                it.delete(feed)
            }
        }
    }

    /**
     * Deletes one feed row by primary key; an id with no row is ignored.
     */
    suspend fun deletePriorityFeed(id: Long) {
        MHGreenDao.getDaoSession(context).feedActivityDBDao.let {
            it.load(id)?.let { feed ->
                it.delete(feed)
            }
        }
    }

    /**
     * Deleted-feed markers stored for one user.
     */
    override suspend fun getDeletedFeedsFromUser(username: String): List<FeedActivityDeleted> {
        return (MHGreenDao.getDaoSession(context).feedActivityDeletedDao.queryBuilder()
            .where(FeedActivityDeletedDao.Properties.UserName.eq(username)).build().forCurrentThread().list())
    }

    /**
     * Returns feed rows whose id has no match in FEED_ACTIVITY_DELETED, so posts hidden through
     * onClickFeedButtonDeleted drop out until their marker is removed.
     */
    override suspend fun getFeedPosts(): List<FeedActivityDB> {
        return MHGreenDao.getDaoSession(context).feedActivityDBDao.queryBuilder().where(
            WhereCondition.StringCondition(
                "`id` IN (" +
                        " SELECT id FROM FEED_ACTIVITY_DB F WHERE NOT EXISTS( SELECT id from FEED_ACTIVITY_DELETED FD where F.id=FD.id)" +
                        ")"
            )).build().forCurrentThread().list()
    }

    /**
     * Flags the lab test, and only when persisted deletes the row and clears its id.
     */
    override suspend fun deleteLabTest(labTest: LabTest) {
        labTest.isDeletedLocally = true
        if (!labTest.isPersisted)
            return
        MHGreenDao.getDaoSession(context).labTestDao.delete(labTest)
        labTest.id = null
    }

    /**
     * Deletes the rows in one transaction first, then flags each entity and clears its id.
     */
    override suspend fun deleteLabTests(labTests: List<LabTest>) {
        if (labTests.isEmpty())
            return
        MHGreenDao.getDaoSession(context).labTestDao.deleteInTx(labTests)
        // Runs only after deleteInTx returns, so an exception there leaves every entity unflagged
        // and with its id.
        labTests.forEach {
            it.isDeletedLocally = true
            it.id = null
        }
    }

    /**
     * Flags the survey through its setter; a persisted survey also loses its row.
     */
    override suspend fun deletePASurvey(paSurvey: PASurvey) {
        paSurvey.setIsDeletedLocally(true)
        if (paSurvey.isPersisted) {
            MHGreenDao.getDaoSession(context).paSurveyDao.delete(paSurvey)
            // Here surveyDate is cleared after the row delete, in place of an id.
            paSurvey.surveyDate = null
        }
    }

    /**
     * One user's surveys; the deleted-flag filter uses the underscore property Is_deleted_locally.
     */
    override suspend fun getPASurveys(username: String, onlyNotDeleted: Boolean): List<PASurvey> {
        val queryBuilder = MHGreenDao.getDaoSession(context).paSurveyDao.queryBuilder()

        queryBuilder.where(PASurveyDao.Properties.Username.eq(username))
        if (onlyNotDeleted) {
            queryBuilder.where(PASurveyDao.Properties.Is_deleted_locally.eq(false))
        }

        return queryBuilder.build().forCurrentThread().list()
    }

    /**
     * Flags the treatment, and only when persisted deletes the row and clears its id.
     */
    override suspend fun deleteTreatment(treatment: Treatment) {
        treatment.isDeletedLocally = true
        if (!treatment.isPersisted)
            return
        MHGreenDao.getDaoSession(context).treatmentDao.delete(treatment)
        treatment.id = null
    }

    /**
     * Bulk treatment delete in one transaction, then each entity is flagged and loses its id.
     */
    override suspend fun deleteTreatments(treatments: List<Treatment>) {
        if (treatments.isEmpty())
            return
        MHGreenDao.getDaoSession(context).treatmentDao.deleteInTx(treatments)
        treatments.forEach {
            it.isDeletedLocally = true
            it.id = null
        }
    }

    /**
     * Writes nothing unless both surveyDate and username are set.
     */
    override suspend fun savePASurvey(paSurvey: PASurvey) {
        if (paSurvey.surveyDate == null || paSurvey.username == null) {
            return
        }
        MHGreenDao.getDaoSession(context).paSurveyDao.
            insertOrReplace(paSurvey)
        // Detaches cached surveys so later reads come from the rows.
        MHGreenDao.getDaoSession(context).paSurveyDao.detachAll()
    }

    /**
     * Bulk survey upsert in one transaction; empty input returns early.
     */
    suspend fun savePASurveys(surveys: List<PASurvey>) {
        if (surveys.isEmpty())
            return
        MHGreenDao.getDaoSession(context).paSurveyDao.insertOrReplaceInTx(surveys)
    }

    /**
     * Upserts the note and copies a positive id back; its pictures are not saved here.
     */
    override suspend fun save(note: Note): Boolean {
        val insertedId = MHGreenDao.getDaoSession(context).noteDao.insertOrReplace(note)
        if (insertedId > 0L) {
            note.id = insertedId
        }
        return insertedId > 0L
    }

    /**
     * Upserts one photo and copies a positive id back; the Boolean mirrors that test.
     */
    override suspend fun save(picture: Photo): Boolean {
        val insertedId = MHGreenDao.getDaoSession(context).photoDao.insertOrReplace(picture)
        if (insertedId > 0L) {
            picture.id = insertedId
        }
        return insertedId > 0L
    }

    /**
     * Bulk photo upsert in one transaction; empty input writes nothing.
     */
    override suspend fun save(pictures: List<Photo>) {
        if (pictures.isEmpty())
            return
        MHGreenDao.getDaoSession(context).photoDao.insertOrReplaceInTx(pictures)
    }

    /**
     * Flags the photo; only a persisted one has its local archive removed, then its row deleted
     * and its id cleared.
     */
    override suspend fun delete(photo: Photo) {
        photo.isDeletedLocally = true
        if (!photo.isPersisted)
            return
        photo.deleteLocalArchive()
        MHGreenDao.getDaoSession(context).photoDao.delete(photo)
        photo.id = null
    }

    /**
     * Deletes photos one at a time through the single delete, with no shared transaction.
     */
    override suspend fun delete(photos: List<Photo>) {
        photos.forEach {
            this.delete(it)
        }
    }

    /**
     * Upserts one contact inside callInTx, matched on the (myUsername, username) pair.
     */
    override suspend fun saveContact(contact: Contact): Contact {
        val database = MHGreenDao.getDaoSession(context)

        return database.callInTx {
            val newDao = database.contactDao

            // Récupérer le contact existant, si présent
            val androidContact = newDao.queryBuilder()
                .where(
                    ContactDao.Properties.MyUsername.eq(contact.myUsername),
                    ContactDao.Properties.Username.eq(contact.username)
                )
                .build()
                .forCurrentThread()
                .unique()

            // Appliquer une logique pour choisir entre le contact existant et celui passé
            val shouldInsert = hasChanged(contact, androidContact)
            // The chosen copy is written only when hasChanged also says a write is needed, so both
            // checks must agree.
            val chosenContact = OperationUtils.chooseRecordToInsert(contact, androidContact)
            chosenContact?.let {
                if (shouldInsert) {
                    // Effectuer l'insertion si nécessaire
                    newDao.insertOrReplace(it)
                }
            }

            // Returns the chosen contact, or the input when chooseRecordToInsert returned null.
            chosenContact ?: contact
        }
    }

    /**
     * True when there is no stored contact, when the stored updatedAt is older, or when the stored
     * contact is flagged deleted. Example: stored 100 and incoming 200 gives true; equal values
     * give false unless the stored row is flagged.
     */
    private fun hasChanged(remote: Contact, local: Contact?): Boolean {
        if (local == null) {
            return true
        }
        if (local.updatedAt < remote.updatedAt) {
            return true
        }
        if (local.isDeletedLocally) {
            return true
        }
        return false
    }

    /**
     * Upserts a single feed post.
     */
    override suspend fun saveFeedPost(feedActivityDB: FeedActivityDB) {
        MHGreenDao.getDaoSession(context).feedActivityDBDao.insertOrReplace(feedActivityDB)
    }

    /**
     * Upserts feed posts one call at a time without a wrapping transaction, so a failure partway
     * leaves the earlier posts written.
     */
    override suspend fun saveFeedPosts(feeds: List<FeedActivityDB>) {

        MHGreenDao.getDaoSession(context).feedActivityDBDao.let {
            feeds.forEach { feed ->
                it.insertOrReplace(feed)
            }
        }
    }

    /**
     * limit(1) keeps unique() from seeing more than one row, so duplicate names return one row
     * instead of throwing.
     */
    override suspend fun getMedication(name: String): Medication? {
        return MHGreenDao.getDaoSession(context).medicationDao.queryBuilder().where(
            MedicationDao.Properties.Name.eq(name)).limit(1).build().forCurrentThread().unique()
    }

    /**
     * Raw clause appended after the generated SELECT: only rows whose IsPublic column equals 1,
     * sorted by name ignoring case.
     */
    override suspend fun getMedications(): List<Medication> {
        return MHGreenDao.getDaoSession(context).queryRaw<Medication, String>(
            Medication::class.java, "where ${MedicationDao.Properties.IsPublic.columnName} == 1 " +
                    " ORDER BY ${MedicationDao.Properties.Name.name} COLLATE NOCASE ASC;"
        )
    }


    /**
     * Photos of the record whose UploadStatus is other than 5; an unpersisted record has no id to
     * match, so the result is empty.
     */
    suspend fun getPendingPictures(record: MHHealthRecord): List<Photo> {
        if (!record.isPersisted) {
            return listOf()
        }
        return MHGreenDao.getDaoSession(context).photoDao.queryBuilder()
            .where(
                PhotoDao.Properties.RecordId.eq(record.id),
                PhotoDao.Properties.TypeRecord.eq(record.itemType),
                PhotoDao.Properties.UploadStatus.notEq(5)
            )
            .build().forCurrentThread().list()
    }

    /**
     * Photos of one record, matched on both RecordId and TypeRecord; an unpersisted record returns
     * an empty list.
     */
    override suspend fun getPictures(
        record: MHHealthRecord,
        onlyNotDeleted: Boolean): List<Photo> {
        if (!record.isPersisted) {
            return listOf()
        }
        val queryBuilder = MHGreenDao.getDaoSession(context).photoDao.queryBuilder()
        // The type check is needed because ids are per table, so a bleed and a note can share an
        // id.
        queryBuilder.where(PhotoDao.Properties.RecordId.eq(record.id), PhotoDao.Properties.TypeRecord.eq(record.itemType))
        if(onlyNotDeleted) {
            queryBuilder.where(PhotoDao.Properties.IsDeletedLocally.eq(false))
        }

        return queryBuilder.build().forCurrentThread().list()
    }

    /**
     * Dispatches on runtime type; the smart cast in each branch sends the call to the typed save,
     * and any other type returns false without writing.
     */
    override suspend fun save(record: MHHealthRecord): Boolean =
        when(record) {
            is Infusion -> this.save(record)
            is Bleed -> this.save(record)
            is Note -> this.save(record)
            is Photo -> this.save(record)
            is Skipped -> this.save(record)
            else -> false
        }

    /**
     * Finds the record by platformId through getRecord and deletes it with the matching typed
     * delete.
     */
    override suspend fun deleteRecord(id: Int) {
        // An id that matches nothing returns quietly.
        val record = this.getRecord(id) ?: return
        when(record) {
            is Infusion -> this.delete(record)
            is Bleed -> this.delete(record)
            is Note -> this.delete(record)
            is Photo -> this.delete(record)
            is Skipped -> this.delete(record)
            else -> Unit
        }
    }

    /**
     * With an id, the row is updated through the session; without one, it is inserted or replaced
     * and the returned id stored. Both paths report success as id > 0.
     */
    override suspend fun <T : MHSynchronizable> updateRaw(record: T): Boolean {
        if(record.id != null) {
            MHGreenDao.getDaoSession(context).
                update(record)
            return record.id > 0L
        }
        else {
            record.id = MHGreenDao.getDaoSession(context).insertOrReplace(record)
            return record.id > 0L
        }
    }

    /**
     * Generic delete: flag first, then, only for persisted entities, the row goes and the id is
     * cleared.
     */
    suspend fun <T : MHSynchronizable> deleteRaw(record: T) {
        record.isDeletedLocally = true
        if (!record.isPersisted)
            return
        MHGreenDao.getDaoSession(context).delete(record)
        record.id = null
    }

    /**
     * Photo lookup by platformId; null when absent.
     */
    suspend fun getPicture(platformId : Int) : Photo?
    = MHGreenDao.getDaoSession(context).photoDao.queryBuilder()
        .where(
            PhotoDao.Properties.PlatformId.eq(platformId)
        ).build().forCurrentThread().unique()

    /**
     * Bleed lookup by platformId; getRecord reaches it because its argument is an Int.
     */
    suspend fun getBleed(platformId : Int) : Bleed? =
        MHGreenDao.getDaoSession(context).bleedDao.queryBuilder()
            .where(
                BleedDao.Properties.PlatformId.eq(platformId)
            ).build().forCurrentThread().unique()

    /**
     * Note lookup by platformId.
     */
    suspend fun getNote(platformId : Int) : Note? =
        MHGreenDao.getDaoSession(context).noteDao.queryBuilder()
            .where(
                NoteDao.Properties.PlatformId.eq(platformId)
            ).build().forCurrentThread().unique()

    /**
     * Skipped-day lookup by platformId.
     */
    suspend fun getSkipped(platformId : Int) : Skipped? =
        MHGreenDao.getDaoSession(context).skippedDao.queryBuilder()
            .where(
                SkippedDao.Properties.PlatformId.eq(platformId)
            ).build().forCurrentThread().unique()

    /**
     * Lab-test lookup by platformId.
     */
    suspend fun getLabTest(platformId : Int) : LabTest? =
        MHGreenDao.getDaoSession(context).labTestDao.queryBuilder()
            .where(
                LabTestDao.Properties.PlatformId.eq(platformId)
            ).build().forCurrentThread().unique()

    /**
     * Treatment lookup by platformId.
     */
    override suspend fun getTreatment(platformId : Int) : Treatment? =
        MHGreenDao.getDaoSession(context).treatmentDao.queryBuilder()
            .where(
                TreatmentDao.Properties.PlatformId.eq(platformId)
            ).build().forCurrentThread().unique()

    /**
     * Same reconciliation as saveAllBleeds, over infusions, with locally deleted rows included and
     * no photo pass.
     */
    suspend fun saveAllInfusions(
        username: String,
        infusions: List<Infusion>,
        happenedAt: ClosedRange<Long>?
    ) {
        val dao = MHGreenDao.getDaoSession(context).infusionDao
        val remoteInfusions = infusions
        this.getInfusions(username, false, happenedAt, includePictures = false).let { localInfusions ->
            Reconciliations.reconcileAll(
                remoteInfusions,
                localInfusions,
                { dao.insertOrReplaceInTx(it) },
                { dao.deleteInTx(it) }
            )
        }
    }

    /**
     * Reconciles one user's notes in the window, deleted ones included, then reconciles the note
     * photos.
     */
    suspend fun saveAllNotes(username: String, notes: List<Note>, happenedAt: ClosedRange<Long>?) {
        val dao = MHGreenDao.getDaoSession(context).noteDao
            val remoteNotes = notes
            this.getNotes(username, false, happenedAt, false).let { localNotes ->
                Reconciliations.reconcileAll(
                    remoteNotes,
                    localNotes,
                    { dao.insertOrReplaceInTx(it) },
                    { dao.deleteInTx(it) }
                )
                // Called inside the let so it uses the same locals that were read before
                // reconciliation.
                this.updateNotePhotos(remoteNotes, localNotes)
            }

    }

    /**
     * Treats 0, negatives and Long.MAX_VALUE as open ends, so a range of 0..Long.MAX_VALUE adds no
     * time filter at all.
     */
    private fun Long.isValidTimestamp() = this > 0 && this != Long.MAX_VALUE

    /**
     * Makes the stored contacts follow the incoming list, keyed by identifierKey.
     */
    override suspend fun saveAllContacts(contacts: List<Contact>) : List<Contact> {
        val dao = MHGreenDao.getDaoSession(context).contactDao
        // An empty input deletes every contact and returns an empty list.
        if(contacts.isEmpty()) {
            dao.deleteAll()
            return emptyList()
        }

        val localUsers = dao.queryBuilder().build().forCurrentThread().list()
        // When several stored rows share a key, associateBy keeps the last, so only that one is
        // offered to chooseUserToInsert.
        val localOrigin = localUsers.associateBy { it.identifierKey }

        // chooseUserToInsert picks per key which copy to upsert; null choices are dropped.
        val chosenRecords = contacts.map { contact ->
            val localUser = localOrigin[contact.identifierKey]
            OperationUtils.chooseUserToInsert(contact, localUser)
        }.filterNotNull()

        if(chosenRecords.isNotEmpty()) {
            dao.insertOrReplaceInTx(chosenRecords)
        }

        // Local contacts that are no longer part of the incoming list
        val recordsToRemove = contacts.associateBy { it.identifierKey }.let { remoteMap ->
            localUsers.map { localRecord ->
                if(remoteMap.containsKey(localRecord.identifierKey)) {
                    null
                } else {
                    localRecord
                }
            }.filterNotNull()
        }

        // Stored contacts whose key is absent from the input are removed.
        if (recordsToRemove.isNotEmpty()) {
                // When the DAO reports no primary-key property, each stale contact is removed by a
                // delete query on its (myUsername, username) pair; otherwise one bulk deleteInTx
                // removes them.
                if (dao.pkProperty == null) {
                    recordsToRemove.forEach {
                        dao.queryBuilder()
                            .where(
                                ContactDao.Properties.MyUsername.eq(it.myUsername),
                                ContactDao.Properties.Username.eq(it.username)
                            )
                            .buildDelete()
                            .forCurrentThread()
                            .executeDeleteWithoutDetachingEntities()
                    }
                } else {
                    dao.deleteInTx(recordsToRemove)
                }
            }

        // Returns the input list itself, not the copies that chooseUserToInsert picked.
        return contacts
    }

    /**
     * User by exact username; null when absent.
     */
    override suspend fun getUser(username: String): User? {
        return MHGreenDao.getDaoSession(context).userDao.queryBuilder().where(UserDao.Properties.Username.eq(username)).build().forCurrentThread().unique()
    }

    /**
     * IN over the given usernames; usernames with no row just yield fewer users.
     */
    override suspend fun getUsers(usernames: List<String>): List<User> {
        return MHGreenDao.getDaoSession(context).userDao.queryBuilder().where(UserDao.Properties.Username.`in`(usernames)).build().forCurrentThread().list()
    }

    /**
     * Upserts through the session, which finds the DAO from the entity's class.
     */
    override suspend fun insertUser(user: User){
        MHGreenDao.getDaoSession(context).insertOrReplace(user)
    }

    /**
     * Empty input writes nothing; otherwise one bulk transaction.
     */
    override suspend fun insertUsers(users : List<User>) {
        users.takeIf { it.isNotEmpty() }?.let {
            MHGreenDao.getDaoSession(context).userDao.insertOrReplaceInTx(it)
        }
    }

    /**
     * Contact row with that username, looked up across all owners.
     */
    override suspend fun loadFeedPostInterlocutor(username: String): Contact? {
        return MHGreenDao.getDaoSession(context).contactDao.queryBuilder().where(ContactDao.Properties.Username.eq(username)).build().forCurrentThread().unique()
    }

    /**
     * Hides a feed post by upserting a marker keyed by the feed's id; getFeedPosts filters out ids
     * that have one.
     */
    override suspend fun onClickFeedButtonDeleted(feed: Feed) {
        MHGreenDao.getDaoSession(context).feedActivityDeletedDao.let {
            it.insertOrReplace(FeedActivityDeleted().apply {
                id = feed.id
                userName = feed.userName
            })
        }
    }

    /**
     * Deletes the marker by its key, so the post shows in getFeedPosts again.
     */
    override suspend fun onUndoClickFeedButtonDeleted(feed: Feed) {
        MHGreenDao.getDaoSession(context).feedActivityDeletedDao.let {
            it.delete(FeedActivityDeleted().apply {
                id = feed.id
                userName = feed.userName
            })
        }
    }

    /**
     * Stock row for one medication and user; limit(1) keeps unique() to one row.
     */
    override suspend fun getMedicationStock(medication: String, name: String): MedicationStock? {
        return MHGreenDao.getDaoSession(context).medicationStockDao.queryBuilder().where(
            MedicationStockDao.Properties.Medication.eq(medication),
            MedicationStockDao.Properties.Username.eq(name)
        ).limit(1).build().forCurrentThread().unique()
    }

    /**
     * One user's medication stocks, optionally without deleted ones.
     */
    override suspend fun getMedicationStocks(username: String, onlyNotDeleted: Boolean): List<MedicationStock> {
        val queryBuilder = MHGreenDao.getDaoSession(context).medicationStockDao.queryBuilder()

        queryBuilder.where(MedicationStockDao.Properties.Username.eq(username))
        if(onlyNotDeleted) {
            queryBuilder.where(MedicationStockDao.Properties.IsDeletedLocally.eq(false))
        }

        return queryBuilder.build().forCurrentThread().list()
    }

    /**
     * Update when an id exists, otherwise insert and take the new id; the result is id > 0.
     */
    suspend fun  save(stock : MedicationStock) : Boolean {
        if(stock.id != null) {
            MHGreenDao.getDaoSession(context).
            medicationStockDao.update(stock)
            return stock.id > 0L
        }
        else {
            stock.id = MHGreenDao.getDaoSession(context).medicationStockDao.insertOrReplace(stock)
            return stock.id > 0L
        }
    }

    /**
     * Deletes a persisted stock row and clears its id; no deleted flag is set, and an unpersisted
     * stock is left as it is.
     */
    suspend fun delete(stock : MedicationStock){
        if (!stock.isPersisted)
            return
        MHGreenDao.getDaoSession(context).medicationStockDao.delete(stock)
        stock.id = null
    }

    override suspend fun saveMessage(message: Message): Message {

        val dao = MHGreenDao.getDaoSession(context).messageDao
        // The returned row id is assigned even when it is not positive.
        dao.insertOrReplace(message).let {
            message.id = it
        }

        // Hands back the same instance that was passed in.
        return message
    }

    /**
     * One user's messages, optionally without deleted ones.
     */
    override suspend fun getMessages(username: String, onlyNotDeleted: Boolean): List<Message> {
        val queryBuilder = MHGreenDao.getDaoSession(context).messageDao.queryBuilder()

        queryBuilder.where(MessageDao.Properties.Username.eq(username))

        if (onlyNotDeleted) {
            queryBuilder.where(MessageDao.Properties.IsDeletedLocally.eq(false))
        }

        return queryBuilder.build().forCurrentThread().list()
    }

    /**
     * Among messages whose UploadStatus equals 5, the one with the latest UpdatedAt; null when
     * none.
     */
    override suspend fun getMostRecentMessage(): Message? {
        return MHGreenDao.getDaoSession(context).messageDao.queryBuilder()
            .where(MessageDao.Properties.UploadStatus.eq(5))
            .orderDesc(MessageDao.Properties.UpdatedAt)
            .limit(1)
            .build().forCurrentThread().unique()
    }

    /**
     * Deletes a persisted message and clears its id; no deleted flag is set.
     */
    override suspend fun deleteMessage(message: Message) {
        if (!message.isPersisted) {
            return
        }
        MHGreenDao.getDaoSession(context).messageDao.delete(message)
        message.id = null
    }


    /**
     * One message per conversation: the subquery groups messages by the unordered sender and
     * recipient pair, smaller name first, so a->b and b->a both fall under 'a+b'.
     */
    override suspend fun getConversations(): List<Message> {
        val queryBuilder = MHGreenDao.getDaoSession(context).messageDao.queryBuilder().where(
            WhereCondition.StringCondition(
                "`_id` IN (" +
                        "SELECT G1._id \nFROM (\n    SELECT \n        MAX(M.`CREATED_AT`) AS created_at,\n        _id AS _id\n        FROM `MESSAGE` M\n        GROUP BY (CASE WHEN M.`FROM` <= M.`TO`  THEN (M.`FROM` || '+' ||  M.`TO`)  ELSE (M.`TO`|| '+' || M.`FROM`) END)\n) AS G1 " +
                        ")"
            ))
            .orderDesc(MessageDao.Properties.CreatedAt)

        // With MAX(CREATED_AT), SQLite takes the bare _id from the row holding that maximum, so
        // each group contributes its newest message; the list is ordered newest first.
        return queryBuilder.build().forCurrentThread().list()
    }

    /**
     * Messages sent by or to userName, newest first, capped at 1000.
     */
    override suspend fun getConversationMessages(
        userName: String,
        reverseOrder: Boolean
    ): List<Message> {
        val queryWrapper = MHGreenDao.getDaoSession(context).messageDao.queryBuilder()

        queryWrapper.where(
            queryWrapper.or(
                MessageDao.Properties.From.eq(userName),
                MessageDao.Properties.To.eq(userName)
            )
        ).orderDesc(MessageDao.Properties.CreatedAt)
            .limit(1000)

        val messages = queryWrapper.build().forCurrentThread().list()

        // Reversing happens after the cap, so reverseOrder gives the same latest 1000 messages
        // oldest first, not the earliest ones.
        return if (reverseOrder) {
            messages.reversed()
        }
        else {
            messages
        }
    }

    /**
     * Unread messages sent by username to any of the listed users, with the same 1000 newest cap
     * and optional reversal.
     */
    override suspend fun getConversationUnreadMessages(
        username: String,
        users: List<String>,
        reverseOrder: Boolean
    ): List<Message> {
        val queryWrapper = MHGreenDao.getDaoSession(context).messageDao.queryBuilder()

        queryWrapper.where(
            MessageDao.Properties.From.eq(username),
            MessageDao.Properties.To.`in`(users),
            MessageDao.Properties.Read.eq(false)
        ).orderDesc(MessageDao.Properties.CreatedAt).limit(1000)

        val messages = queryWrapper.build().forCurrentThread().list()

        return if (reverseOrder) {
            messages.reversed()
        }
        else {
            messages
        }
    }

    /**
     * Contacts owned by username, with the same exclusions and status ranking as the unfiltered
     * list but no grouping by username.
     */
    override suspend fun getContacts(username: String): List<Contact> {
        val queryBuilder = MHGreenDao.getDaoSession(context).contactDao.queryBuilder().where(
            ContactDao.Properties.Status.notEq(Contact.TEAM_STATUS.NONE.toString()),
            WhereCondition.StringCondition("USERNAME NOT IN (SELECT username FROM ACCOUNT)"),
            ContactDao.Properties.MyUsername.eq(username)
        ).orderRaw("CASE \nWHEN STATUS = 'pending' THEN 1 \nWHEN STATUS = 'accepted' THEN 2 \nWHEN STATUS = 'requested' THEN 3 \nELSE 1000 \nEND ASC, \nFULL_NAME COLLATE NOCASE ASC")
        return queryBuilder.build().forCurrentThread().list()
    }

    /**
     * Without an owner, returns the first contact with that username from any owner; with an
     * owner, the exact (myUsername, username) row.
     */
    override suspend fun getContact(username: String, myUsername: String?): Contact? {
        return if (myUsername == null) {
            MHGreenDao.getDaoSession(context).contactDao.queryBuilder()
                .where(
                    ContactDao.Properties.Username.eq(username)
                )
                .limit(1)
                .build()
                .forCurrentThread()
                .unique()
        } else
            MHGreenDao.getDaoSession(context).contactDao.queryBuilder()
                .where(
                    ContactDao.Properties.MyUsername.eq(myUsername),
                    ContactDao.Properties.Username.eq(username)
                )
                .build()
                .forCurrentThread()
                .unique()

    }

    /**
     * Deletes every contact row with that username, whatever its owner; entities already loaded
     * stay attached to the session.
     */
    override suspend fun deleteContact(username: String) {
        MHGreenDao.getDaoSession(context).contactDao.queryBuilder()
            .where(ContactDao.Properties.Username.eq(username))
            .buildDelete()
            .forCurrentThread()
            .executeDeleteWithoutDetachingEntities()
    }

    /**
     * Gives incoming records the local primary key of the stored record with the same platformId.
     */
    private fun assignLocalIds(remotes : List<MHHealthRecord>, locals : List<MHHealthRecord>) {
        val localMap = locals.associateBy { it.platformId }
        remotes.forEach { remoteRecord ->
            val platformId = remoteRecord.platformId
            // Example: incoming platformId 42 and a stored row with id 7 sets the incoming id to
            // 7; with no match the 0L fallback fails the > 0 test and the id stays as it was.
            val localRecordId = localMap[platformId]?.id ?: 0L
            if (localRecordId > 0L)
                remoteRecord.id = localRecordId
        }
    }


    /**
     * Collects every incoming record's unpersistedPictures, prepared for saving.
     */
    private fun <T : HealthRecordWithPhotos> collectIncomingPhotos(
        records: List<T>,
        localRecords: List<T>,
    ): MutableList<Photo> = mutableListOf<Photo>().also { result ->
        if (records.isNotEmpty()) {
            // Local ids are assigned only when some record has an id of 0 or less, and before
            // photos are stamped, so each photo's record link points at the local row.
            if (records.any { it.id <= 0L }) {
                this.assignLocalIds(records, localRecords)
            }
        }
        records.forEach {
            result.addAll(
                this.preparePhotosToSave(
                    it,
                    it.unpersistedPictures
                )
            )
        }
    }

    // Load pictures from a list of bleeds
    private suspend fun loadPicturesFromBleeds(bleeds: List<Bleed>) {
        // One query per bleed, non-deleted pictures only.
        bleeds.forEach {
            it.pictures = this.getPictures(it, true)
        }
    }

    // Load pictures from a list of notes
    private suspend fun loadPicturesFromNotes(notes: List<Note>) {
        // One query per note, non-deleted pictures only.
        notes.forEach {
            it.pictures = this.getPictures(it, true)
        }
    }

    /**
     * Links each photo to its owner and sets UploadStatus 5 on photos not flagged deleted; the
     * same instances are changed and returned.
     */
    private fun <T : MHHealthRecord> preparePhotosToSave(
        owner: T,
        photos: List<Photo>,
    ): List<Photo> {
        photos.forEach {
            it.let { photo ->
                photo.record = owner
                if (!photo.isDeletedLocally)
                    photo.uploadStatus = 5
            }
        }
        return photos
    }

    // Orchestrates photo updates for a given incoming records list
    private suspend fun updateNotePhotos(
        notes: List<Note>,
        localNotes : List<Note>
        ) {
        // Gathers incoming photos with local ids already resolved.
        val photos = collectIncomingPhotos(notes, localNotes)

        // Photos of the stored notes form the local side of the photo reconciliation.
        val localPhotos = getPictures("note", localNotes)
        MHGreenDao.getDaoSession(context).let { daoSession ->
            val photoDao = daoSession.photoDao
            val noteDao = daoSession.noteDao
            // Photos are reconciled with a bulk upsert and a bulk delete on the photo DAO as
            // callbacks.
            Reconciliations.reconcileAll(
                photos,
                localPhotos,
                { photoDao.insertOrReplaceInTx(it) },
                { photoDao.deleteInTx(it) }
            )
            // Orphan sweep after reconciliation: photos typed 'note' whose RECORD_ID matches no
            // row in the note table are deleted, which covers notes removed just before.
            photoDao.deleteInTx(
                photoDao.queryRawCreate("where T.TYPE_RECORD == 'note' AND T.RECORD_ID " +
                        "NOT IN (select _id from ${noteDao.tablename})")
                    .forCurrentThread().list()
            )
        }
    }

    // Orchestrates photo updates for a given incoming records list
    private suspend fun updateBleedPhotos(
        bleeds: List<Bleed>,
        localBleeds : List<Bleed>
    ) {
        // Gathers incoming bleed photos with local ids already resolved.
        val photos = collectIncomingPhotos(bleeds, localBleeds)

        // Photos of the stored bleeds form the local side of the photo reconciliation.
        val localPhotos = this.getPictures("bleed", localBleeds)
        MHGreenDao.getDaoSession(context).let { daoSession ->
            val photoDao = daoSession.photoDao
            val bleedDao = daoSession.bleedDao
            // Same bulk upsert and bulk delete callbacks as the note photo pass.
            Reconciliations.reconcileAll(
                photos,
                localPhotos,
                { photoDao.insertOrReplaceInTx(it) },
                { photoDao.deleteInTx(it) }
            )
            // Photos typed 'bleed' whose RECORD_ID no longer exists in the bleed table are
            // deleted.
            photoDao.deleteInTx(
                photoDao.queryRawCreate("where T.TYPE_RECORD == 'bleed' AND T.RECORD_ID NOT IN (select _id from ${bleedDao.tablename})")
                    .forCurrentThread().list()
            )
        }
    }

    /**
     * Makes the account table follow the incoming list within one transaction: each incoming
     * account is matched by username against the rows loaded at the start, and
     * chooseRecordToInsert decides what to upsert.
     */
    override suspend fun saveAllAccounts(accounts: List<Account>) {
        MHGreenDao.getDaoSession(context).let { session ->
            session.runInTx {
                session.accountDao.let { dao ->
                    val local = dao.loadAll()
                    accounts.forEach { account ->
                        local.firstOrNull { localAccount ->
                            localAccount.username == account.username
                        }.let { localAccount ->
                            OperationUtils.chooseRecordToInsert(account, localAccount)
                        }?.let { chosen ->
                            dao.insertOrReplace(chosen)
                        }
                    }
                    // Stored accounts whose username is missing from the input are then deleted,
                    // so an empty input deletes every account.
                    local.forEach {
                        when {
                            // Matching is by exact, case-sensitive username, scanning the input
                            // once per stored account.
                            accounts.any { account -> account.username == it.username } -> Unit
                            else -> dao.delete(it)
                        }
                    }
                }
            }
        }
    }

    override suspend fun deleteAccount(account: Account): Result<Unit> {
        // An unpersisted account fails with NotFoundException and nothing is changed.
        if (!account.isPersisted)
            return Result.failure(Resources.NotFoundException("Account isn't persisted"))
        // The account row is deleted by its own call before deleteAccountData opens its
        // transaction.
        MHGreenDao.getDaoSession(context).accountDao.delete(account)
        account.id = null
        // The result of the data wipe becomes the result of the whole delete.
        return this.deleteAccountData(account)
    }

    /**
     * Removes every row tied to the username: records, messages, feed rows and markers, stocks,
     * exercise and supplier rows, contacts on either side, photos with their archives, lab tests
     * and surveys.
     */
    private fun deleteAccountData(account: Account) : Result<Unit> {
        val username = account.username
        val session = MHGreenDao.getDaoSession(context)
        try {
            // setTransactionSuccessful is reached only when no exception escapes, so on failure
            // endTransaction rolls back all these deletes, the error is logged and returned, and
            // the cleanup below is skipped.
            session.database.beginTransaction()
            deleteUserItems(session, Bleed::class.java, BleedDao.Properties.Username, username)
            deleteUserItems(session, Infusion::class.java, InfusionDao.Properties.Username, username)
            deleteUserItems(session, Treatment::class.java, TreatmentDao.Properties.Username, username)
            deleteUserItems(session, Skipped::class.java, SkippedDao.Properties.Username, username)
            deleteUserItems(session, Note::class.java, NoteDao.Properties.Username, username)
            deleteUserItems(session, Message::class.java, MessageDao.Properties.Username, username)
            deleteUserItems(session, FeedActivityDB::class.java, FeedActivityDBDao.Properties.UserName, username)
            deleteUserItems(session, FeedActivityDeleted::class.java, FeedActivityDeletedDao.Properties.UserName, username)
            deleteUserItems(session, MedicationStock::class.java, MedicationStockDao.Properties.Username, username)
            deleteUserItems(session, ExerciseRecognition::class.java, ExerciseRecognitionDao.Properties.Username, username)
            deleteUserItems(session, FactorSupplier::class.java, FactorSupplierDao.Properties.Username, username)
            // Contacts are removed both where the user is the contact and where the user is the
            // owner.
            deleteContacts(session, username)
            // Photo errors are caught inside deleteUserPhotos, so they never roll back the other
            // deletes.
            deleteUserPhotos(session, username)
            deleteUserItems(session, LabTest::class.java, LabTestDao.Properties.Username, username)
            deleteUserItems(session, PASurvey::class.java, PASurveyDao.Properties.Username, username)

            session.database.setTransactionSuccessful()
        } catch (e: Exception) {
            Log.e("DiskDataSource", Log.getStackTraceString(e))
            return Result.failure(e)
        } finally {
            // Runs on both paths; clear() drops cached entities that the bulk deletes left
            // attached.
            session.database.endTransaction()
            session.clear()
        }
        // Only after a committed wipe: the user's last report recipient preference is removed,
        // then AccountManager.reset and AccountUtils.resetActiveAfterUserGone run.
        preferencesManager.removeReportLastRecipient(username)
        AccountManager.reset()
        AccountUtils.resetActiveAfterUserGone(context, username, preferencesManager)
        return Result.success(Unit)
    }

    /**
     * One DELETE for contacts whose username or owner equals the user; loaded entities stay
     * attached.
     */
    private fun deleteContacts(session: DaoSession, username: String) {
        session.queryBuilder(Contact::class.java)
            .whereOr(
                ContactDao.Properties.Username.eq(username),
                ContactDao.Properties.MyUsername.eq(username)
            )
            .buildDelete()
            .forCurrentThread()
            .executeDeleteWithoutDetachingEntities()
    }

    /**
     * Generic one-statement DELETE of clazz rows whose given property equals username, without
     * detaching loaded entities.
     */
    private fun <T> deleteUserItems(session: DaoSession, clazz: Class<T>, property: Property, username: String) {
        session.queryBuilder(clazz)
            .where(property.eq(username))
            .buildDelete().forCurrentThread().executeDeleteWithoutDetachingEntities()
    }

    /**
     * Walks the user's photos through a lazy iterator, deleting each row and then its local
     * archive.
     */
    private fun deleteUserPhotos(session: DaoSession, username : String) {
        try {
            val dao = session.photoDao
            val iter = dao.queryBuilder()
                .where(PhotoDao.Properties.Username.eq(username))
                .build()
                .forCurrentThread()
                .listIterator()
            while (iter.hasNext()) {
                val item: Photo = iter.next()
                dao.delete(item)
                item.deleteLocalArchive()
            }
            iter.close()
        } catch (e: Exception) {
            // Any exception is logged and swallowed, so the surrounding transaction can still
            // commit the other deletions.
            Log.e("DiskDataSource", e.toString())
        }
    }

    /**
     * Get the recent bleed lot numbers
     * @param limit numbers of lot to fetch
     * @param currentUsername username of the current logged user
     * @return List<String> lot numbers
     */
    private suspend fun getRecentBleedLotNumbers(currentUsername : String,  limit: Int) =
        MHGreenDao.getDaoSession(context).bleedDao.let {
        // limit counts bleeds, not lot numbers: with limit 3 and two lot numbers on each bleed, up
        // to six strings come back, newest bleed first. Only non-deleted bleeds with a non-null
        // Lot are read.
        val bleeds = it.queryBuilder()
            .where(
                BleedDao.Properties.Username.eq(currentUsername),
            )
            .orderDesc(BleedDao.Properties.HappenedAt)
            .where(BleedDao.Properties.Lot.isNotNull)
            .where(BleedDao.Properties.IsDeletedLocally.eq(false))
            .limit(limit)
            .build().forCurrentThread().list()

        // Lot numbers are concatenated in query order and duplicates are kept.
        val lotNumbers = mutableListOf<String>()
        bleeds.forEach {
            lotNumbers.addAll(
                it.lotNumbers
            )
        }
        lotNumbers.toList()
    }

    /**
     * Get the recent infusion lot numbers of a specific treatment type
     * @param limit numbers of lot to fetch
     * @param currentUsername username of the current logged user
     * @param treatmentType type of treatment
     * @return List<String> lot numbers
     */
    private suspend fun getRecentInfusionLotNumbers(currentUsername : String, limit: Int, treatmentType : String?) =
        MHGreenDao.getDaoSession(context).infusionDao.let {
        // Same as the bleed version over infusions; limit again counts infusions, not lot numbers.
        val infusions = it.queryBuilder()
            .where(
                InfusionDao.Properties.Username.eq(currentUsername),
            ).orderDesc(InfusionDao.Properties.HappenedAt)
            .where(InfusionDao.Properties.Lot.isNotNull)
            .where(InfusionDao.Properties.IsDeletedLocally.eq(false))
            .also {
                // A non-empty treatmentType also filters on the lowercased reason.
                if (!treatmentType.isNullOrEmpty())
                    it.where(InfusionDao.Properties.Reason.eq(treatmentType.lowercase()))
            }
            .limit(limit)
            .build().forCurrentThread().list()

        val lotNumbers = mutableListOf<String>()
        infusions.forEach {
            lotNumbers.addAll(
                it.lotNumbers
            )
        }
        lotNumbers.toList()
    }

    /**
     * The literal 'bleed' routes to bleeds; any other value, null included, queries infusions and
     * filters by reason when non-empty.
     */
    override suspend fun getRecentLotNumbers(currentUsername : String, limit: Int, treatmentType : String?): List<String> =
        if (treatmentType == "bleed")
            getRecentBleedLotNumbers(currentUsername, limit)
        else
            getRecentInfusionLotNumbers(currentUsername, limit, treatmentType)

    /**
     * Accounts whose type is neither 'familiar' nor 'Familiar' and whose username differs from
     * excludedUsername ignoring case, passed as a bound argument; at most two rows, ordered by
     * type descending.
     */
    override suspend fun loadNonFamiliarAccounts(excludedUsername: String): List<Account> {
        val type = "${AccountDao.Properties.Type.columnName}"
        val usernameColumn = "${AccountDao.Properties.Username.columnName}"

        return MHGreenDao.getDaoSession(context).accountDao.queryBuilder()
            .where(
                WhereCondition.StringCondition(
                    "$type!='familiar' " +
                            " and $type!='Familiar' " +
                            " and $usernameColumn != ? COLLATE NOCASE",
                    excludedUsername
                )
            ).limit(2)
            .orderDesc(AccountDao.Properties.Type).build().forCurrentThread().list()
    }

    /**
     * Upserts one scan result row.
     */
    override suspend fun insertScanResult(results : ScanResults) {
        MHGreenDao.getDaoSession(context).scanResultsDao.insertOrReplace(results)
    }
}
