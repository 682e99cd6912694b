/*
 * Declares suspending local-storage operations over model records: users, accounts, health records
 * such as notes, bleeds, infusions and skipped entries, treatments, lab tests, photos, contacts,
 * messages, medications and feed posts. Several record kinds share one pattern: a filtered list
 * query keyed by user id or username, a lookup of one record by id, a getPending… query with no
 * arguments, and a save or delete. Filters are optional ClosedRange<Long> bounds and flags with
 * defaults, so callers can pass just the user. Every member suspends, so each call must come from
 * a coroutine.
 */
package com.mivonex.hemophilia.newversion.data.source.disk_migration

import kotlin.ranges.ClosedRange
import com.mivonex.hemophilia.data.operations.dto.MedicationCodes
import com.mivonex.hemophilia.feed.domain.model.activity.Feed
import com.mivonex.hemophilia.model.MHHealthRecord
import com.mivonex.hemophilia.model.MHSynchronizable
import com.mivonex.hemophilia.model.greendao.Account
import com.mivonex.hemophilia.model.greendao.Bleed
import com.mivonex.hemophilia.model.greendao.Contact
import com.mivonex.hemophilia.model.greendao.FeedActivityDB
import com.mivonex.hemophilia.model.greendao.FeedActivityDeleted
import com.mivonex.hemophilia.model.greendao.Infusion
import com.mivonex.hemophilia.model.greendao.LabTest
import com.mivonex.hemophilia.model.greendao.Medication
import com.mivonex.hemophilia.model.greendao.MedicationStock
import com.mivonex.hemophilia.model.greendao.Message
import com.mivonex.hemophilia.model.greendao.Note
import com.mivonex.hemophilia.model.greendao.PASurvey
import com.mivonex.hemophilia.model.greendao.Photo
import com.mivonex.hemophilia.model.greendao.ScanResults
import com.mivonex.hemophilia.model.greendao.Skipped
import com.mivonex.hemophilia.model.greendao.Treatment
import com.mivonex.hemophilia.model.greendao.User

interface ILegacyDiskDataSource {
    /**
     * The return type is nullable, so callers must handle a null result when no user matches.
     */
    suspend fun getUser(username: String): User?
    suspend fun insertUser(user: User)
    suspend fun insertUsers(users: List<User>)
    suspend fun saveAccount(account: Account)
    /**
     * The other delete methods return Unit, but this one returns a Result<Unit> that callers can
     * inspect for failure.
     */
    suspend fun deleteAccount(account: Account): Result<Unit>
    suspend fun saveAllAccounts(accounts: List<Account>)
    suspend fun getAccountByUsername(username: String): Account?
    suspend fun getUsers(usernames: List<String>): List<User>
    /**
     * The two overloads select photos either by user id or by a health record. Both default
     * isPending to true.
     */
    suspend fun getPictures(userId: String, isPending: Boolean = true): List<Photo>
    suspend fun getPictures(record: MHHealthRecord, isPending: Boolean = true): List<Photo>
    suspend fun getPicture(id: Long): Photo?
    suspend fun getRecord(recordId: Int): MHHealthRecord?
    suspend fun deleteRecord(recordId: Int)
    suspend fun delete(photo: Photo)
    suspend fun delete(note: Note)
    suspend fun delete(bleed: Bleed)
    suspend fun delete(infusion: Infusion)
    suspend fun delete(skipped: Skipped)
    /**
     * Overloaded on Int and Long ids: a literal such as 5 picks the Int overload and 5L picks the
     * Long one.
     */
    suspend fun getTreatment(id: Int): Treatment?
    suspend fun getTreatment(id: Long): Treatment?
    suspend fun getNotes(userId: String, isPending: Boolean = true, dateFilter: ClosedRange<Long>? = null, needsSync: Boolean = false): List<Note>
    suspend fun getNote(id: Long): Note?
    suspend fun getPendingNotes(): List<Note>
    /**
     * limit is nullable, so null is accepted as well as a count. The date range parameter here is
     * named filter, not dateFilter.
     */
    suspend fun getRecentNotes(userId: String, limit: Int?, isPending: Boolean = true, filter: ClosedRange<Long>? = null): List<Note>
    /**
     * happenedAt has no default and must always be passed, even when it is null. includePictures
     * defaults to false.
     */
    suspend fun getRecords(username: String, happenedAt: ClosedRange<Long>?, includePictures: Boolean = false): List<MHHealthRecord>
    /**
     * Takes the same username and happenedAt range as getRecords.
     */
    suspend fun saveAll(username: String, records: List<MHHealthRecord>, happenedAt: ClosedRange<Long>?)
    /**
     * Every save overload that takes a single record returns Boolean, while save(pictures) returns
     * Unit.
     */
    suspend fun save(note: Note): Boolean
    /**
     * Adds includeDeleted, which defaults to false, to the filters that getNotes also has.
     */
    suspend fun getBleeds(userId: String, isPending: Boolean = true, dateFilter: ClosedRange<Long>? = null, needsSync: Boolean = false, includeDeleted: Boolean = false): List<Bleed>
    suspend fun getBleed(id: Long): Bleed?
    suspend fun getPendingBleeds(): List<Bleed>
    suspend fun save(bleed: Bleed): Boolean
    /**
     * codeFilter and medicationId are optional strings that default to null; needsSync defaults to
     * false.
     */
    suspend fun getInfusions(userId: String, isPending: Boolean = true, dateFilter: ClosedRange<Long>? = null, codeFilter: String? = null, needsSync: Boolean = false, medicationId: String? = null): List<Infusion>
    suspend fun getInfusion(id: Long): Infusion?
    suspend fun getPendingInfusions(): List<Infusion>
    /**
     * medicationId comes before isPending here, unlike the order in getRecentNotes, so positional
     * arguments must follow this order. lotNumber defaults to null.
     */
    suspend fun getRecentInfusions(userId: String, limit: Int?, medicationId: String? = null, isPending: Boolean = true, filter: ClosedRange<Long>? = null, lotNumber: String? = null): List<Infusion>
    /**
     * needsSync comes before filter here, a position that differs from both getRecentNotes and
     * getRecentInfusions.
     */
    suspend fun getRecentBleeds(userId: String, limit: Int?, isPending: Boolean = true, needsSync: Boolean = false, filter: ClosedRange<Long>? = null): List<Bleed>
    suspend fun save(infusion: Infusion): Boolean
    /**
     * This overload is scoped to a username and the other one is not; both default onlyNotDeleted
     * to true.
     */
    suspend fun getTreatments(username: String, onlyNotDeleted: Boolean = true): List<Treatment>
    suspend fun deleteTreatment(treatment: Treatment)
    suspend fun getTreatments(onlyNotDeleted: Boolean = true): List<Treatment>
    suspend fun getPendingTreatments(): List<Treatment>
    suspend fun saveTreatments(treatments: List<Treatment>)
    suspend fun deleteTreatments(treatments: List<Treatment>)
    suspend fun saveTreatment(treatment: Treatment): Boolean
    suspend fun getMedicationStocks(userId: String, isPending: Boolean = true): List<MedicationStock>
    suspend fun save(pictures: List<Photo>)
    /**
     * Looked up by medication and username (name); null when there is no such stock.
     */
    suspend fun getMedicationStock(medication: String, name: String): MedicationStock?
    suspend fun save(record: MHHealthRecord): Boolean
    suspend fun getPendingMedicationStocks(): List<MedicationStock>
    /**
     * limit is a non-null Int here, unlike the nullable limit of the getRecent… queries.
     */
    suspend fun getRecentLotNumbers(userId: String, limit: Int, medicationId: String? = null): List<String>
    suspend fun save(picture: Photo): Boolean
    suspend fun saveLabTest(labTest: LabTest)
    /**
     * onlyNotDeleted has no default here, so it must be passed, unlike in getTreatments.
     */
    suspend fun getLabTests(username: String, onlyNotDeleted: Boolean): List<LabTest>
    suspend fun getPendingLabTests(): List<LabTest>
    suspend fun deleteLabTest(labTest: LabTest)
    suspend fun deleteLabTests(labTests: List<LabTest>)
    suspend fun saveLabTest(labTests: List<LabTest>)
    /**
     * Deletes a list of photos; the other delete overloads take single records.
     */
    suspend fun delete(photos: List<Photo>)
    /**
     * Looked up by a lab test id, with a nullable result when nothing matches.
     */
    suspend fun getSkipped(labTestId: Long): Skipped?
    suspend fun getSkippeds(userId: String, needsSync: Boolean = true, dateFilter: ClosedRange<Long>? = null, isIgnoreEndTime: Boolean = false): List<Skipped>
    suspend fun getPendingSkippeds(): List<Skipped>
    suspend fun save(skipped: Skipped): Boolean
    suspend fun getContacts(userId: String): List<Contact>
    suspend fun deleteContact(contactId: String)
    suspend fun savePASurvey(paSurvey: PASurvey)
    suspend fun getPASurveys(userId: String, isPending: Boolean = true): List<PASurvey>
    suspend fun getPendingPASurveys(): List<PASurvey>
    suspend fun deletePASurvey(paSurvey: PASurvey)
    suspend fun getPendingContacts(): List<Contact>
    /**
     * saveContact and saveAllContacts return Contact values, and callers should use the returned
     * objects.
     */
    suspend fun saveContact(contact: Contact): Contact
    suspend fun saveAllContacts(contacts: List<Contact>): List<Contact>
    /**
     * key defaults to null, so a lookup may pass sysId alone.
     */
    suspend fun getContact(sysId: String, key: String? = null): Contact?
    suspend fun insertScanResult(scanResult: ScanResults)
    suspend fun getConversations(): List<Message>
    suspend fun getMessages(userId: String, haveRead: Boolean = true): List<Message>
    suspend fun getConversationMessages(userId: String, needsSync: Boolean = true): List<Message>
    /**
     * includeDeleted defaults to true here, the opposite of its default in getBleeds.
     */
    suspend fun getConversationUnreadMessages(userId: String, senders: List<String>, includeDeleted: Boolean = true): List<Message>
    suspend fun getPendingMessages(): List<Message>
    suspend fun getContacts(): List<Contact>
    suspend fun deleteMessage(message: Message)
    suspend fun getMostRecentMessage(): Message?
    suspend fun insertMessages(messages: List<Message>): List<Message>
    /**
     * Generic over any MHSynchronizable subtype and returns Boolean, like the single-record saves.
     */
    suspend fun <T : MHSynchronizable> updateRaw(record: T): Boolean
    suspend fun saveMessage(message: Message): Message
    suspend fun saveMedicationCodes(list: List<MedicationCodes>)
    suspend fun getMedication(medicationId: String): Medication?
    suspend fun getMedications(): List<Medication>
    suspend fun saveFeedPost(feedPost: FeedActivityDB)
    suspend fun saveFeedPosts(list: List<FeedActivityDB>)
    suspend fun getFeedPosts(): List<FeedActivityDB>
    suspend fun getPendingPictures(): List<Photo>
    suspend fun getAccounts(): List<Account>
    suspend fun deleteAllFeedPosts()
    suspend fun getDeletedFeedsFromUser(username: String): List<FeedActivityDeleted>
    suspend fun deleteFeedsFromUser(id: String)
    /**
     * This method and onUndoClickFeedButtonDeleted take a domain Feed rather than a stored
     * FeedActivityDB.
     */
    suspend fun onClickFeedButtonDeleted(feed: Feed)
    suspend fun onUndoClickFeedButtonDeleted(feed: Feed)
    suspend fun loadNonFamiliarAccounts(id: String): List<Account>
    /**
     * The contact with this username, or null when there is none.
     */
    suspend fun loadFeedPostInterlocutor(username: String): Contact?
}
