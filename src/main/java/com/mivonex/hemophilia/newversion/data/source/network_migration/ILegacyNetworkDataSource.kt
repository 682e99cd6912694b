/*
 * Declares every call the app makes to the legacy backend, grouped by area: sign-in and accounts,
 * users, surveys and reports, treatments and infusions, scans, notifications, lab tests, remote
 * configuration, feed, contacts, messages, medication, factor suppliers and health records. Only
 * the two checks at the top are plain functions; every other call suspends and reports failure
 * through its Result. upload and delete are overloaded per record type, and the argument's
 * compile-time type picks which declaration is called.
 */
package com.mivonex.hemophilia.newversion.data.source.network_migration

import com.mivonex.hemophilia.data.operations.dto.CreateAccountDto
import com.mivonex.hemophilia.data.operations.dto.CreateAccountResponseDto
import com.mivonex.hemophilia.data.operations.dto.FilterDto
import com.mivonex.hemophilia.data.operations.dto.GetMessagesDto
import com.mivonex.hemophilia.data.operations.dto.LoginResponseDto
import com.mivonex.hemophilia.data.operations.dto.MedicationCodes
import com.mivonex.hemophilia.data.operations.dto.ScanCodeRequest
import com.mivonex.hemophilia.data.operations.dto.ScanResultDto
import com.mivonex.hemophilia.data.operations.dto.SendMessageDto
import com.mivonex.hemophilia.data.operations.dto.UploadPhotoDto
import com.mivonex.hemophilia.feed.domain.model.activity.Feed
import com.mivonex.hemophilia.feed.domain.model.dynamicactions.DynamicAction
import com.mivonex.hemophilia.model.InfusionResultModel
import com.mivonex.hemophilia.model.MHHealthRecord
import com.mivonex.hemophilia.model.SendReportPDF
import com.mivonex.hemophilia.model.greendao.Account
import com.mivonex.hemophilia.model.greendao.Bleed
import com.mivonex.hemophilia.model.greendao.Contact
import com.mivonex.hemophilia.model.greendao.ExerciseRecognition
import com.mivonex.hemophilia.model.greendao.FactorSupplier
import com.mivonex.hemophilia.model.greendao.Infusion
import com.mivonex.hemophilia.model.greendao.MedicationStock
import com.mivonex.hemophilia.model.greendao.Message
import com.mivonex.hemophilia.model.greendao.Note
import com.mivonex.hemophilia.model.greendao.Photo
import com.mivonex.hemophilia.model.greendao.Skipped
import com.mivonex.hemophilia.model.greendao.User
import com.mivonex.hemophilia.model.labtest.LabTestModel
import com.mivonex.hemophilia.model.notifications.Notification
import com.mivonex.hemophilia.model.notifications.NotificationSettings
import com.mivonex.hemophilia.model.physical.PASurveyModel
import com.mivonex.hemophilia.model.treatment.TreatmentModel
import com.mivonex.hemophilia.model.treatment.TreatmentPlannedDose
import com.mivonex.hemophilia.newversion.domain.model.Answer
import com.mivonex.hemophilia.newversion.domain.model.ScanInformation
import com.mivonex.hemophilia.newversion.domain.model.Survey
import com.mivonex.hemophilia.ui.synchronization.DynamicConfigResponse
import org.json.JSONException

/**
 * Network operations against the legacy backend. Every suspend call returns a Result: the decoded
 * reply on success, otherwise the failure (NetworkConnectionException when offline, an
 * ApiException subclass for an HTTP error status).
 */
interface ILegacyNetworkDataSource {

    /**
     * These are plain, non-suspending checks, so callers can test connectivity and sign-in state
     * before launching any of the suspend calls.
     */
    fun isNetworkAvailable(): Boolean
    fun hasAuthToken(): Boolean

    suspend fun login(username: String, password: String): Result<LoginResponseDto>
    /**
     * Signs in with a token from the identity provider named by providerName instead of a
     * password. It yields the same LoginResponseDto as login.
     */
    suspend fun loginWithProviderId(idToken: String, providerName: String): Result<LoginResponseDto>
    suspend fun logout(): Result<Unit>

    suspend fun getAccount(id: String): Result<Account>
    suspend fun getAccounts(): Result<List<Account>>
    suspend fun updateAccount(account: Account): Result<Account>
    /**
     * An account of one's own is created from a request DTO and answered with a response DTO. A
     * dependant account is created from an Account model and answered with one.
     */
    suspend fun createAccount(account: CreateAccountDto): Result<CreateAccountResponseDto>
    suspend fun createDependantAccount(account: Account): Result<Account>
    suspend fun deleteAccount(account: Account): Result<Unit>

    /**
     * viewer defaults to null, so callers can pass only the username.
     */
    suspend fun getUser(username: String, viewer: String? = null): Result<User>
    suspend fun searchUsers(search: String): Result<List<User>>

    suspend fun getCompletedSurveyList(): Result<List<Survey>>
    suspend fun getPendingSurveyList(): Result<List<Survey>>
    suspend fun createPhysicalActivitySurvey(survey: PASurveyModel): Result<PASurveyModel>
    suspend fun getSurvey(id: Int): Result<Survey>
    suspend fun getPhysicalActivitySurveys(username: String): Result<List<PASurveyModel>>
    /**
     * serverId is the survey's Int id, and the reply is the whole Survey, not only the answers.
     */
    suspend fun saveAnswers(serverId: Int, answers: List<Answer>): Result<Survey>
    suspend fun deletePhysicalActivitySurvey(id: Int): Result<Unit>

    suspend fun sendReport(report: SendReportPDF): Result<Unit>
    suspend fun sendNothingToReport(username: String?): Result<Unit>

    /**
     * Default arguments declared in this interface apply to every implementation. Kotlin does not
     * allow an override to restate them, so changing a default here changes it for all callers.
     * fromWidget sends the calls as the widget client.
     */
    suspend fun getAllTreatments(fromWidget: Boolean = false): Result<List<TreatmentModel>>
    /**
     * This is the only treatment read without a fromWidget flag; it selects by username.
     */
    suspend fun getTreatments(username: String): Result<List<TreatmentModel>>
    suspend fun getTreatment(id: Int, fromWidget: Boolean = false): Result<TreatmentModel>
    suspend fun getTreatmentPlannedDose(id: Int, username: String, fromWidget: Boolean = false): Result<List<TreatmentPlannedDose>>
    suspend fun uploadTreatment(treatment: TreatmentModel): Result<TreatmentModel>
    suspend fun deleteTreatment(id: Int): Result<Unit>

    suspend fun getScanInformation(scanCode: ScanCodeRequest): Result<ScanInformation>
    suspend fun uploadScanResult(result: ScanResultDto): Result<Unit>

    suspend fun getNotifications(): Result<List<Notification>>
    suspend fun getNotificationsSettings(): Result<NotificationSettings>
    suspend fun saveNotificationSettings(settings: NotificationSettings): Result<NotificationSettings>
    suspend fun setNotificationAsRead(id: Int): Result<Notification>
    suspend fun registerWidgetEvent(action: String): Result<Unit>

    suspend fun getAllLabTests(): Result<List<LabTestModel>>
    suspend fun uploadLabTest(labTest: LabTestModel): Result<LabTestModel>
    suspend fun deleteLabTest(id: Int): Result<Unit>

    /**
     * Both arguments default to null, so a bare call passes neither locale nor country.
     */
    suspend fun getRemoteConfiguration(locale: String? = null, country: String? = null): Result<DynamicConfigResponse>

    suspend fun sendQuickInfusion(treatmentId: Int, timestamp: Long, fromWidget: Boolean = false): Result<Infusion>
    suspend fun getDynamicActions(locale: String? = null): Result<List<DynamicAction>>
    /**
     * Requesting an action answers with feed entries, the same type getFeedPosts returns.
     */
    suspend fun requestDynamicAction(id: String, username: String?, locale: String? = null): Result<List<Feed>>

    /**
     * Unlike fromWidget, delta defaults to true.
     */
    suspend fun uploadExercise(exerciseRecognition: ExerciseRecognition, delta: Boolean = true): Result<ExerciseRecognition>

    /**
     * This delete is one of several overloads with the upload and delete pairs below. Kotlin
     * resolves them by the argument's static type at compile time, not by its run-time class.
     */
    suspend fun delete(photo: Photo): Result<Unit>

    /**
     * token is nullable and os defaults to null. Subscribing and unsubscribing take the same
     * arguments.
     */
    suspend fun createPushSubscription(token: String?, os: String? = null): Result<Unit>
    suspend fun deletePushSubscription(token: String?, os: String? = null): Result<Unit>

    suspend fun getMedicationCodes(country: String? = null): Result<List<MedicationCodes>>
    suspend fun getMedicationStocks(username: String?): Result<List<MedicationStock>>
    suspend fun uploadMedicationStock(stock: MedicationStock): Result<MedicationStock>
    suspend fun deleteMedicationStock(stock: MedicationStock): Result<Unit>

    /**
     * Both reads are typed as MHHealthRecord; getRecord fetches a single record by its Int id.
     */
    suspend fun getRecords(filter: FilterDto): Result<List<MHHealthRecord>>
    suspend fun getRecord(id: Int): Result<MHHealthRecord>

    suspend fun upload(bleed: Bleed): Result<Bleed>
    suspend fun delete(bleed: Bleed): Result<Unit>
    /**
     * The other uploads return an object of the type they were given, but an infusion upload
     * returns an InfusionResultModel.
     */
    suspend fun upload(infusion: Infusion): Result<InfusionResultModel>
    suspend fun delete(infusion: Infusion): Result<Unit>
    suspend fun upload(note: Note): Result<Note>
    suspend fun delete(note: Note): Result<Unit>
    suspend fun upload(skipped: Skipped): Result<Skipped>
    suspend fun delete(skipped: Skipped): Result<Unit>

    suspend fun getFeedPosts(username: String?): Result<List<Feed>>
    /**
     * The After and Before variants page the feed relative to the post whose id is idPost;
     * getFeedPosts takes no such anchor.
     */
    suspend fun getFeedPostsAfter(username: String?, idPost: Long): Result<List<Feed>>
    suspend fun getFeedPostsBefore(username: String?, idPost: Long): Result<List<Feed>>

    /**
     * username defaults to null for both reads, and both add and remove reply with the Contact.
     */
    suspend fun getContact(id: String, username: String? = null): Result<Contact>
    suspend fun getContacts(username: String? = null): Result<List<Contact>>
    suspend fun addContact(contact: Contact): Result<Contact>
    suspend fun removeContact(contact: Contact): Result<Contact>

    suspend fun getMessages(dto: GetMessagesDto): Result<List<Message>>
    suspend fun sendMessage(dto: SendMessageDto): Result<Message>
    /**
     * Marks one message as read and returns it as a Message.
     */
    suspend fun setMessageRead(message: Message): Result<Message>

    suspend fun getFactorSuppliers(username: String): Result<List<FactorSupplier>>
    suspend fun uploadFactorSupplier(supplier: FactorSupplier): Result<FactorSupplier>

    /**
     * email and alias are nullable; only username is required.
     */
    suspend fun requestFactorRefill(username: String, email: String?, alias: String?): Result<Unit>

    /**
     * This is the only call that declares JSONException, so a caller may have to catch that
     * exception as well as check the Result. Java callers see it as a checked exception.
     */
    @Throws(JSONException::class)
    suspend fun upload(dto: UploadPhotoDto): Result<Photo>
}
