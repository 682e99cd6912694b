package com.mivonex.hemophilia.newversion.data.source.network_migration

import com.mivonex.hemophilia.data.operations.dto.CreateAccountDto
import com.mivonex.hemophilia.data.operations.dto.FilterDto
import com.mivonex.hemophilia.data.operations.dto.GetMessagesDto
import com.mivonex.hemophilia.data.operations.dto.ScanCodeRequest
import com.mivonex.hemophilia.data.operations.dto.ScanResultDto
import com.mivonex.hemophilia.data.operations.dto.SendMessageDto
import com.mivonex.hemophilia.data.operations.dto.UploadPhotoDto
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
import com.mivonex.hemophilia.model.labtest.LabTestModel
import com.mivonex.hemophilia.model.notifications.NotificationSettings
import com.mivonex.hemophilia.model.physical.PASurveyModel
import com.mivonex.hemophilia.model.treatment.TreatmentModel
import org.json.JSONException

/**
 * Network operations against the legacy backend. Every suspend call returns Result<Any?>, so the
 * payload type is not checked at compile time and callers must cast to whatever the implementation
 * puts inside.
 */
interface ILegacyNetworkDataSource {

    /**
     * These two are plain calls, not suspend functions, so they can be checked before a request is
     * launched.
     */
    fun isNetworkAvailable(): Boolean
    fun hasAuthToken(): Boolean

    suspend fun login(username: String, password: String): Result<Any?>
    suspend fun loginWithProviderId(provider: String, token: String): Result<Any?>
    suspend fun logout(): Result<Any?>

    suspend fun getAccount(id: String): Result<Any?>
    suspend fun getAccounts(): Result<Any?>
    suspend fun updateAccount(account: Account): Result<Any?>
    suspend fun createAccount(account: CreateAccountDto): Result<Any?>
    suspend fun createDependantAccount(account: Account): Result<Any?>
    suspend fun deleteAccount(account: Account): Result<Any?>

    suspend fun getUser(username: String, id: String? = null): Result<Any?>
    suspend fun searchUsers(search: String): Result<Any?>

    suspend fun getCompletedSurveyList(): Result<Any?>
    suspend fun getPendingSurveyList(): Result<Any?>
    suspend fun createPhysicalActivitySurvey(survey: PASurveyModel): Result<Any?>
    suspend fun getSurvey(id: Int): Result<Any?>
    suspend fun getPhysicalActivitySurveys(username: String): Result<Any?>
    suspend fun saveAnswers(serverId: Int, answers: List<Any?>): Result<Any?>
    suspend fun deletePhysicalActivitySurvey(id: Int): Result<Any?>

    suspend fun sendReport(report: SendReportPDF): Result<Any?>
    suspend fun sendNothingToReport(username: String?): Result<Any?>

    /**
     * Default arguments declared in this interface apply to every implementation. Kotlin does not
     * allow an override to restate them, so changing a default here changes it for all callers.
     */
    suspend fun getAllTreatments(ignoreLocalResult: Boolean = false): Result<Any?>
    suspend fun getTreatments(date: String): Result<Any?>
    suspend fun getTreatment(id: Int, ignoreLocalResult: Boolean = false): Result<Any?>
    suspend fun getTreatmentPlannedDose(id: Int, date: String, ignoreLocalResult: Boolean = false): Result<Any?>
    suspend fun uploadTreatment(treatment: TreatmentModel): Result<Any?>
    suspend fun deleteTreatment(id: Int): Result<Any?>

    suspend fun getScanInformation(scanCode: ScanCodeRequest): Result<Any?>
    suspend fun uploadScanResult(result: ScanResultDto): Result<Any?>

    suspend fun getNotifications(): Result<Any?>
    suspend fun getNotificationsSettings(): Result<Any?>
    suspend fun saveNotificationSettings(settings: NotificationSettings): Result<Any?>
    suspend fun setNotificationAsRead(id: Int): Result<Any?>
    suspend fun registerWidgetEvent(action: String): Result<Any?>

    suspend fun getAllLabTests(): Result<Any?>
    suspend fun uploadLabTest(labTest: LabTestModel): Result<Any?>
    suspend fun deleteLabTest(id: Int): Result<Any?>

    suspend fun getRemoteConfiguration(id: String? = null, version: String? = null): Result<Any?>

    suspend fun sendQuickInfusion(treatmentId: Int, timestamp: Long, ignoreLocalResult: Boolean = false): Result<Any?>
    suspend fun getDynamicActions(system: String? = null): Result<Any?>
    suspend fun requestDynamicAction(system: String?, action: String, extra: String? = null): Result<Any?>

    /**
     * Unlike the other ignoreLocalResult parameters, this one defaults to true.
     */
    suspend fun uploadExercise(exerciseRecognition: ExerciseRecognition, ignoreLocalResult: Boolean = true): Result<Any?>

    suspend fun delete(photo: Photo): Result<Any?>

    suspend fun createPushSubscription(token: String?, os: String? = null): Result<Any?>
    suspend fun deletePushSubscription(token: String?, os: String? = null): Result<Any?>

    suspend fun getMedicationCodes(country: String? = null): Result<Any?>
    suspend fun getMedicationStocks(username: String?): Result<Any?>
    suspend fun uploadMedicationStock(stock: MedicationStock): Result<Any?>
    suspend fun deleteMedicationStock(stock: MedicationStock): Result<Any?>

    suspend fun getRecords(filter: FilterDto): Result<Any?>
    suspend fun getRecord(id: Int): Result<Any?>

    /**
     * upload and delete are overloaded by record type. The static type of the argument selects the
     * overload, not its runtime type.
     */
    suspend fun upload(bleed: Bleed): Result<Any?>
    suspend fun delete(bleed: Bleed): Result<Any?>
    suspend fun upload(infusion: Infusion): Result<Any?>
    suspend fun delete(infusion: Infusion): Result<Any?>
    suspend fun upload(note: Note): Result<Any?>
    suspend fun delete(note: Note): Result<Any?>
    suspend fun upload(skipped: Skipped): Result<Any?>
    suspend fun delete(skipped: Skipped): Result<Any?>

    suspend fun getFeedPosts(page: String?): Result<Any?>
    suspend fun getFeedPostsAfter(page: String?, afterDate: Long): Result<Any?>
    suspend fun getFeedPostsBefore(page: String?, beforeDate: Long): Result<Any?>

    suspend fun getContact(id: String, username: String? = null): Result<Any?>
    suspend fun getContacts(relation: String? = null): Result<Any?>
    suspend fun addContact(contact: Contact): Result<Any?>
    suspend fun removeContact(contact: Contact): Result<Any?>

    suspend fun getMessages(dto: GetMessagesDto): Result<Any?>
    suspend fun sendMessage(dto: SendMessageDto): Result<Any?>
    suspend fun setMessageRead(message: Message): Result<Any?>

    suspend fun getFactorSuppliers(supplierType: String): Result<Any?>
    suspend fun uploadFactorSupplier(supplier: FactorSupplier): Result<Any?>

    suspend fun requestFactorRefill(action: String, extra: String, factor: String): Result<Any?>

    @Throws(JSONException::class)
    suspend fun upload(dto: UploadPhotoDto): Result<Any?>
}
