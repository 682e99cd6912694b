/*
 * Wraps every remote call of the older API in suspend functions that return a Result, so callers
 * never handle Retrofit responses or thrown network errors. Each public method builds its request
 * as a JSON tree, form parts or a model object. It then passes a lambda to authorized or
 * authorizedUnit, which add the token, or straight to execute or executeUnit for calls that work
 * without one. Those two check connectivity, run the call and map error statuses through
 * toApiException. A record's platformId, filtered by remoteIdOf, decides between update and
 * create, and whether a delete needs a call at all. The only state read across calls is the token,
 * login flag and usernames held by preferencesManager.
 */
package com.mivonex.hemophilia.newversion.data.source.network_migration

import android.content.Context
import android.net.Uri
import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken
import com.mivonex.hemophilia.data.operations.dto.CreateAccountDto
import com.mivonex.hemophilia.data.operations.dto.CreateAccountResponseDto
import com.mivonex.hemophilia.data.operations.dto.FilterDto
import com.mivonex.hemophilia.data.operations.dto.GetMessagesDto
import com.mivonex.hemophilia.data.operations.dto.LoginResponseDto
import com.mivonex.hemophilia.data.operations.dto.MedicationCodes
import com.mivonex.hemophilia.data.operations.dto.MessageWithUsers
import com.mivonex.hemophilia.data.operations.dto.ScanCodeRequest
import com.mivonex.hemophilia.data.operations.dto.ScanResultDto
import com.mivonex.hemophilia.data.operations.dto.SendMessageDto
import com.mivonex.hemophilia.data.operations.dto.SendMessageDtoNested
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
import com.mivonex.hemophilia.newversion.data.exception.ApiErrorResponse
import com.mivonex.hemophilia.newversion.data.exception.ApiException
import com.mivonex.hemophilia.newversion.data.exception.ApiNotFoundException
import com.mivonex.hemophilia.newversion.data.exception.ApiUnauthorizedException
import com.mivonex.hemophilia.newversion.data.exception.NetworkConnectionException
import com.mivonex.hemophilia.newversion.domain.model.Answer
import com.mivonex.hemophilia.newversion.domain.model.ScanInformation
import com.mivonex.hemophilia.newversion.domain.model.Survey
import com.mivonex.hemophilia.newversion.utils.network.INetworkSystem
import com.mivonex.hemophilia.ui.synchronization.DynamicConfigResponse
import com.mivonex.hemophilia.utils.ILocationSystem
import com.mivonex.hemophilia.utils.IPreferencesManager
import java.io.File
import java.io.IOException
import java.net.URLEncoder
import javax.inject.Inject
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.ResponseBody
import retrofit2.Response

/**
 * ILegacyNetworkDataSource over MivonexApi. Every call but login, account creation and the
 * optional-token catalog calls sends the stored auth token; without one the call fails with
 * ApiUnauthorizedException before anything is sent. Offline, calls fail with
 * NetworkConnectionException; an HTTP error status becomes the ApiException of its code, with the
 * message of the reply's {"message": ...} body when there is one.
 */
class LegacyNetworkDataSource @Inject constructor(
    private val api: MivonexApi,
    private val networkSystem: INetworkSystem,
    private val locationSystem: ILocationSystem,
    private val preferencesManager: IPreferencesManager,
    private val context: Context,
) : ILegacyNetworkDataSource {

    /**
     * Used to parse error bodies and to turn accounts and answers into JSON trees; what
     * accountFields unwraps depends on the layout this instance gives an Account.
     */
    private val gson: Gson = MicrohealhtApiBuilder.provideGson()

    //////////////////////////////////////////////////////////////
    // helpers
    //////////////////////////////////////////////////////////////

    override fun isNetworkAvailable(): Boolean = networkSystem.isNetworkAvailable()

    /**
     * Both conditions must hold: a token left in storage after isLogged() turns false counts as no
     * token, so every authorized call then fails locally with ApiUnauthorizedException.
     */
    override fun hasAuthToken(): Boolean =
        !preferencesManager.getAuthToken().isNullOrEmpty() && preferencesManager.isLogged()

    /**
     * Null unless hasAuthToken() holds. The optional-token calls pass this null straight to the
     * API; authorized and authorizedUnit refuse to run on it.
     */
    private fun authToken(): String? =
        preferencesManager.getAuthToken()?.takeIf { hasAuthToken() }

    /**
     * Only the widget paths name a client type; every other caller passes null here.
     */
    private fun clientType(fromWidget: Boolean): String? = if (fromWidget) CLIENT_TYPE_WIDGET else null

    /**
     * Written with the tree's own toString, so no Gson type adapter touches these hand-built
     * bodies: the JsonObject's keys are exactly what is sent.
     */
    private fun jsonBody(json: JsonObject): RequestBody = json.toString().toRequestBody(MEDIA_TYPE_JSON)

    /**
     * Every form field goes as a UTF-8 text part, numbers and booleans included, in their string
     * form.
     */
    private fun textPart(value: String): RequestBody = value.toRequestBody(MEDIA_TYPE_TEXT)

    /**
     * Turns an error reply into the ApiException of its status code.
     */
    private fun toApiException(response: Response<*>): ApiException {
        // The error body is read once here. Any failure to read or parse it, such as an HTML error
        // page, leaves message null, so the status code still decides the exception.
        val message: String? = try {
            response.errorBody()?.string()?.let { body ->
                gson.fromJson(body, ApiErrorResponse::class.java)?.message
            }
        } catch (e: Exception) {
            null
        }
        // An empty message counts as none: {"message": ""} with status 404 gives the same
        // exception as a bare 404.
        return if (message.isNullOrEmpty()) {
            ApiException.fromCode(response.code())
        } else {
            ApiException.fromCode(response.code(), message)
        }
    }

    /**
     * Runs one call: offline and transport failures give NetworkConnectionException, an error
     * status its ApiException, a success its decoded body.
     */
    private suspend fun <T> execute(request: suspend () -> Response<T>): Result<T> {
        // Checked before the lambda runs, so an offline call never reaches Retrofit.
        if (!isNetworkAvailable()) {
            return Result.failure(NetworkConnectionException())
        }
        return try {
            val response = request()
            if (!response.isSuccessful) {
                return Result.failure(toApiException(response))
            }
            // A successful status with no body, such as 204, still fails here with an exception
            // for that code; calls that expect no body must go through executeUnit.
            val body = response.body()
                ?: return Result.failure(ApiException.fromCode(response.code(), "Empty reply"))
            Result.success(body)
        } catch (e: IOException) {
            Result.failure(NetworkConnectionException(e.message))
        } catch (e: Exception) {
            Result.failure(e)
        }
    }

    /**
     * Like execute, for calls whose reply carries nothing the app reads: the body, if any, is
     * closed.
     */
    private suspend fun executeUnit(request: suspend () -> Response<*>): Result<Unit> {
        if (!isNetworkAvailable()) {
            return Result.failure(NetworkConnectionException())
        }
        return try {
            // Whatever the status, a raw ResponseBody returned as the success body is closed on
            // the next line, releasing its connection; typed bodies are left alone, and an error
            // body is read by toApiException.
            val response = request()
            (response.body() as? ResponseBody)?.close()
            if (response.isSuccessful) {
                Result.success(Unit)
            } else {
                Result.failure(toApiException(response))
            }
        } catch (e: IOException) {
            Result.failure(NetworkConnectionException(e.message))
        } catch (e: Exception) {
            Result.failure(e)
        }
    }

    /**
     * The token is looked up before connectivity: without one the caller gets
     * ApiUnauthorizedException even when offline.
     */
    private suspend fun <T> authorized(request: suspend (String) -> Response<T>): Result<T> {
        val token = authToken() ?: return Result.failure(ApiUnauthorizedException())
        return execute { request(token) }
    }

    /**
     * Same order as authorized, for calls whose reply is discarded.
     */
    private suspend fun authorizedUnit(request: suspend (String) -> Response<*>): Result<Unit> {
        val token = authToken() ?: return Result.failure(ApiUnauthorizedException())
        return executeUnit { request(token) }
    }

    /**
     * Form-encodes with UTF-8, so "a b&c" becomes "a+b%26c"; null stays null and the API receives
     * no value.
     */
    private fun encode(value: String?): String? = value?.let { URLEncoder.encode(it, "UTF-8") }

    //////////////////////////////////////////////////////////////
    // login and account
    //////////////////////////////////////////////////////////////

    override suspend fun login(username: String, password: String): Result<LoginResponseDto> {
        // Goes through execute, not authorized: no token is needed or attached, since this call is
        // what yields one.
        val body = JsonObject().apply {
            addProperty("login", username)
            addProperty("password", password)
        }
        return execute { api.login(jsonBody(body)) }
    }

    /**
     * Same endpoint as login, told apart only by its keys, "provider" and "token" instead of
     * "login" and "password".
     */
    override suspend fun loginWithProviderId(idToken: String, providerName: String): Result<LoginResponseDto> {
        val body = JsonObject().apply {
            addProperty("provider", providerName)
            addProperty("token", idToken)
        }
        return execute { api.login(jsonBody(body)) }
    }

    /**
     * Needs the current token; without one, logout fails locally and nothing is sent.
     */
    override suspend fun logout(): Result<Unit> = authorizedUnit { token -> api.logout(token) }

    override suspend fun getAccount(id: String): Result<Account> =
        authorized { token -> api.getAccount(token, id) }

    override suspend fun getAccounts(): Result<List<Account>> =
        authorized { token -> api.getAccounts(token) }

    /**
     * The account's JSON fields, unwrapped from their "account" key.
     */
    private fun accountFields(account: Account): JsonObject =
        gson.toJsonTree(account, Account::class.java).asJsonObject
            .let { it[AccountGsonTypeAdapter.rootKey]?.asJsonObject ?: it }

    /**
     * Form parts from the primitive JSON fields; null fields are left out.
     */
    private fun toParts(fields: JsonObject): Map<String, RequestBody> {
        val parts = HashMap<String, RequestBody>()
        for ((key, value) in fields.entrySet()) {
            // JsonNull, objects and arrays all fail this test. For {"name":"A","age":3,"tags":[1]}
            // only name="A" and age="3" become parts; null and nested fields never reach the form.
            if (value.isJsonPrimitive) {
                parts[key] = textPart(value.asString)
            }
        }
        return parts
    }

    /**
     * The picture the user selected for the account, when it points at a readable file.
     */
    private fun avatarPart(account: Account): MultipartBody.Part? {
        // An account without a selected avatar always goes as JSON.
        if (!account.hasSelectedAvatar()) return null
        val path = Uri.parse(account.selectedAvatarUri).path ?: return null
        val file = File(path)
        if (!file.exists()) return null
        // Always labelled image/jpeg, whatever the file holds, with the file's own name as the
        // filename.
        return MultipartBody.Part.createFormData(PART_PICTURE, file.name, file.asRequestBody(MEDIA_TYPE_IMAGE))
    }

    /**
     * The avatar picks the format: with a readable picture file, a multipart form of the unwrapped
     * fields; without one, the Account object itself, encoded by the API's converter.
     */
    override suspend fun updateAccount(account: Account): Result<Account> {
        val picture = avatarPart(account)
        return if (picture != null) {
            authorized { token ->
                api.updateAccount(token, account.username, picture, toParts(accountFields(account)))
            }
        } else {
            authorized { token -> api.updateAccount(token, account.username, account) }
        }
    }

    /**
     * Sent without a token: the account is created by this call. The password, or the identity
     * provider and its token, go beside the account fields.
     */
    override suspend fun createAccount(account: CreateAccountDto): Result<CreateAccountResponseDto> {
        // Only non-null credentials get a key, so a provider sign-up carries no "password" key at
        // all.
        val credentials = JsonObject().apply {
            account.password?.let { addProperty("password", it) }
            account.providerName?.let { addProperty("provider", it) }
            account.providerToken?.let { addProperty("token", it) }
        }
        val picture = avatarPart(account.account)
        return if (picture != null) {
            // Copied into a new HashMap because toParts returns a read-only Map type. putAll lets
            // a credential replace an account field that has the same name.
            val parts = HashMap(toParts(accountFields(account.account)))
            parts.putAll(toParts(credentials))
            execute { api.createAccount(picture, parts) }
        } else {
            // Unlike the multipart path, the tree is not unwrapped: credentials go at its top
            // level, beside the root key when Gson produced one, as in {"account": {...},
            // "password": "..."}.
            val body = gson.toJsonTree(account.account, Account::class.java).asJsonObject
            for ((key, value) in credentials.entrySet()) {
                body.add(key, value)
            }
            execute { api.createAccount(jsonBody(body)) }
        }
    }

    /**
     * The new account is sent under the current user's token, not created anonymously like
     * createAccount.
     */
    override suspend fun createDependantAccount(account: Account): Result<Account> =
        authorized { token -> api.createDependantAccount(token, account) }

    /**
     * The logged-in user's own account is deleted without a username, a dependant one by name.
     */
    override suspend fun deleteAccount(account: Account): Result<Unit> {
        // Compared with the logged-in username only. Any other name, even one of an account this
        // user manages, takes the dependant route.
        val isMainAccount = account.username == preferencesManager.getLoggedInUsername()
        return if (isMainAccount) {
            authorizedUnit { token -> api.deleteMainAccount(token) }
        } else {
            authorizedUnit { token -> api.deleteAccount(token, account.username) }
        }
    }

    //////////////////////////////////////////////////////////////
    // users and contacts
    //////////////////////////////////////////////////////////////

    override suspend fun getUser(username: String, viewer: String?): Result<User> =
        authorized { token -> api.getUser(token, username, viewer) }

    override suspend fun searchUsers(search: String): Result<List<User>> =
        authorized { token -> api.searchUsers(token, search) }

    override suspend fun getContact(id: String, username: String?): Result<Contact> =
        authorized { token -> api.getContact(token, id, username) }

    override suspend fun getContacts(username: String?): Result<List<Contact>> =
        authorized { token -> api.getContacts(token, username) }

    /**
     * Both names come from the Contact: the user to follow first, then the local user's own name.
     */
    override suspend fun addContact(contact: Contact): Result<Contact> =
        authorized { token -> api.addFollower(token, contact.username, contact.myUsername) }

    /**
     * Same argument order as addContact.
     */
    override suspend fun removeContact(contact: Contact): Result<Contact> =
        authorized { token -> api.removeFollower(token, contact.username, contact.myUsername) }

    //////////////////////////////////////////////////////////////
    // surveys
    //////////////////////////////////////////////////////////////

    /**
     * Sorted by username, with null usernames first.
     */
    override suspend fun getCompletedSurveyList(): Result<List<Survey>> =
        authorized { token -> api.getCompletedSurveyList(token) }
            .map { surveys -> surveys.sortedBy { it.username } }

    override suspend fun getPendingSurveyList(): Result<List<Survey>> =
        authorized { token -> api.getPendingSurveyList(token) }

    override suspend fun createPhysicalActivitySurvey(survey: PASurveyModel): Result<PASurveyModel> =
        authorized { token -> api.createPhysicalActivitySurvey(token, survey) }

    override suspend fun getSurvey(id: Int): Result<Survey> =
        authorized { token -> api.getSurveyById(token, id) }

    override suspend fun getPhysicalActivitySurveys(username: String): Result<List<PASurveyModel>> =
        authorized { token -> api.getPhysicalActivitySurveys(token, username) }

    /**
     * The TypeToken keeps the element type for Gson, so each Answer is written with its own fields
     * and the result is a JSON array.
     */
    private fun answerToJsonArray(answers: List<Answer>): JsonArray =
        gson.toJsonTree(answers, object : TypeToken<List<Answer>>() {}.type).asJsonArray

    /**
     * Sent as {"answers": [{questionId, answerValues}, ...]}.
     */
    override suspend fun saveAnswers(serverId: Int, answers: List<Answer>): Result<Survey> {
        // An empty answer list still sends {"answers": []}.
        val body = JsonObject().apply { add("answers", answerToJsonArray(answers)) }
        return authorized { token -> api.saveAnswers(token, serverId, answers = body) }
    }

    override suspend fun deletePhysicalActivitySurvey(id: Int): Result<Unit> =
        authorizedUnit { token -> api.deletePhysicalActivitySurvey(token, id) }

    //////////////////////////////////////////////////////////////
    // reports
    //////////////////////////////////////////////////////////////

    override suspend fun sendReport(report: SendReportPDF): Result<Unit> =
        authorizedUnit { token -> api.sendReport(token, report) }

    override suspend fun sendNothingToReport(username: String?): Result<Unit> {
        // The body has no other field than username.
        val body = JsonObject().apply { addProperty("username", username) }
        return authorizedUnit { token -> api.sendNothingToReport(token, jsonBody(body)) }
    }

    //////////////////////////////////////////////////////////////
    // treatments
    //////////////////////////////////////////////////////////////

    override suspend fun getAllTreatments(fromWidget: Boolean): Result<List<TreatmentModel>> =
        authorized { token -> api.getAllTreatments(token, clientType(fromWidget)) }

    override suspend fun getTreatments(username: String): Result<List<TreatmentModel>> =
        authorized { token -> api.getTreatments(token, username) }

    /**
     * The widget flag only sets the client type; the treatment id is passed as given.
     */
    override suspend fun getTreatment(id: Int, fromWidget: Boolean): Result<TreatmentModel> =
        authorized { token -> api.getTreatment(token, clientType(fromWidget), id) }

    override suspend fun getTreatmentPlannedDose(
        id: Int,
        username: String,
        fromWidget: Boolean
    ): Result<List<TreatmentPlannedDose>> =
        authorized { token -> api.getTreatmentPlannedDose(token, clientType(fromWidget), id, username) }

    /**
     * A treatment known to the server is updated, any other one created.
     */
    override suspend fun uploadTreatment(treatment: TreatmentModel): Result<TreatmentModel> {
        val remoteId = treatment.remoteId
        // Only a positive remoteId names a server treatment: null, 0 or -1 create a new one, while
        // 42 updates treatment 42.
        return if (remoteId != null && remoteId > 0) {
            authorized { token -> api.updateTreatment(token, remoteId, treatment) }
        } else {
            authorized { token -> api.createTreatment(token, treatment) }
        }
    }

    override suspend fun deleteTreatment(id: Int): Result<Unit> =
        authorizedUnit { token -> api.deleteTreatment(token, id) }

    //////////////////////////////////////////////////////////////
    // scan
    //////////////////////////////////////////////////////////////

    /**
     * The query values are sent encoded here, as the API takes them already encoded.
     */
    override suspend fun getScanInformation(scanCode: ScanCodeRequest): Result<ScanInformation> =
        execute {
            // Uses execute, so the lookup runs without a login, with authToken() as null. text is
            // required: a null text makes !! throw inside the lambda, and execute returns that as
            // a failure. username and medication may be null.
            api.getScanInformation(
                authToken(),
                encode(scanCode.text)!!,
                encode(scanCode.username),
                encode(scanCode.medication),
            )
        }

    override suspend fun uploadScanResult(result: ScanResultDto): Result<Unit> =
        authorizedUnit { token -> api.sendScanResults(token, result) }

    //////////////////////////////////////////////////////////////
    // notifications and widget
    //////////////////////////////////////////////////////////////

    override suspend fun getNotifications(): Result<List<Notification>> =
        authorized { token -> api.getNotifications(token) }

    override suspend fun getNotificationsSettings(): Result<NotificationSettings> =
        authorized { token -> api.getNotificationSettings(token) }

    override suspend fun saveNotificationSettings(settings: NotificationSettings): Result<NotificationSettings> =
        authorized { token -> api.updateNotificationSettings(token, settings) }

    override suspend fun setNotificationAsRead(id: Int): Result<Notification> =
        authorized { token -> api.markNotificationRead(token, id) }

    /**
     * Sent as the widget client, as {"event": action}.
     */
    override suspend fun registerWidgetEvent(action: String): Result<Unit> {
        // Always sent with the widget client type, unlike the treatment and infusion calls, which
        // take it from fromWidget.
        val body = JsonObject().apply { addProperty("event", action) }
        return authorizedUnit { token -> api.sendClientEvents(token, CLIENT_TYPE_WIDGET, body) }
    }

    //////////////////////////////////////////////////////////////
    // lab tests
    //////////////////////////////////////////////////////////////

    override suspend fun getAllLabTests(): Result<List<LabTestModel>> =
        authorized { token -> api.getLabTests(token) }

    /**
     * Same rule as uploadTreatment: a positive remoteId updates, anything else creates.
     */
    override suspend fun uploadLabTest(labTest: LabTestModel): Result<LabTestModel> {
        val remoteId = labTest.remoteId
        return if (remoteId != null && remoteId > 0) {
            authorized { token -> api.updateLabTest(token, remoteId, labTest) }
        } else {
            authorized { token -> api.createLabTest(token, labTest) }
        }
    }

    override suspend fun deleteLabTest(id: Int): Result<Unit> =
        authorizedUnit { token -> api.deleteLabTest(token, id) }

    //////////////////////////////////////////////////////////////
    // configuration, quick infusion, dynamic actions, exercise
    //////////////////////////////////////////////////////////////

    /**
     * Locale and country default to the device's.
     */
    override suspend fun getRemoteConfiguration(locale: String?, country: String?): Result<DynamicConfigResponse> =
        execute {
            // Also runs without a login; the token goes along only while hasAuthToken() holds.
            api.getDynamicConfig(
                authToken(),
                locale ?: locationSystem.isoLocaleLanguage,
                country ?: locationSystem.isoCountry,
            )
        }

    /**
     * Sent as {"treatment_id": ..., "happened_at": ...}.
     */
    override suspend fun sendQuickInfusion(treatmentId: Int, timestamp: Long, fromWidget: Boolean): Result<Infusion> {
        // The timestamp is sent as the number given, with no unit conversion here.
        val body = JsonObject().apply {
            addProperty("treatment_id", treatmentId)
            addProperty("happened_at", timestamp)
        }
        // The client type depends on fromWidget, so the same infusion can be reported as coming
        // from the app or the widget.
        return authorized { token -> api.sendQuickInfusion(token, clientType(fromWidget), body) }
    }

    /**
     * A null locale falls back to the device language, as in getRemoteConfiguration.
     */
    override suspend fun getDynamicActions(locale: String?): Result<List<DynamicAction>> =
        authorized { token -> api.getDynamicActions(token, locale ?: locationSystem.isoLocaleLanguage) }

    override suspend fun requestDynamicAction(id: String, username: String?, locale: String?): Result<List<Feed>> =
        authorized { token ->
            api.createDynamicAction(token, id, username, locale ?: locationSystem.isoLocaleLanguage)
        }

    /**
     * delta is passed through untouched; its meaning is left to the API.
     */
    override suspend fun uploadExercise(exerciseRecognition: ExerciseRecognition, delta: Boolean): Result<ExerciseRecognition> =
        authorized { token -> api.uploadExercise(token, delta, recognition = exerciseRecognition) }

    //////////////////////////////////////////////////////////////
    // push subscriptions
    //////////////////////////////////////////////////////////////

    /**
     * Sent as {"token": ..., "os": ...}; the os defaults to "android".
     */
    override suspend fun createPushSubscription(token: String?, os: String?): Result<Unit> {
        // Gson stores a null push token as a JSON null value rather than leaving the key out.
        val body = JsonObject().apply {
            addProperty("token", token)
            addProperty("os", os ?: OS_ANDROID)
        }
        // The lambda's parameter is named authToken to keep it apart from the push token
        // parameter, which is the one sent in the body.
        return authorizedUnit { authToken -> api.createPushSubscription(authToken, jsonBody(body)) }
    }

    override suspend fun deletePushSubscription(token: String?, os: String?): Result<Unit> {
        // A null or empty push token fails at once with ApiNotFoundException, with no connectivity
        // check and no call.
        if (token.isNullOrEmpty()) {
            return Result.failure(ApiNotFoundException())
        }
        return authorizedUnit { authToken -> api.deletePushSubscription(authToken, token) }
    }

    //////////////////////////////////////////////////////////////
    // medication
    //////////////////////////////////////////////////////////////

    override suspend fun getMedicationCodes(country: String?): Result<List<MedicationCodes>> =
        execute { api.getMedicationCodes(authToken(), country ?: locationSystem.isoCountry) }

    override suspend fun getMedicationStocks(username: String?): Result<List<MedicationStock>> {
        // An explicit username wins, then the active one. With neither, the call fails as
        // unauthorized before any token or network check.
        val owner = username ?: preferencesManager.getActiveUsername()
            ?: return Result.failure(ApiUnauthorizedException())
        return authorized { token -> api.getMedicationStocks(token, owner) }
    }

    override suspend fun uploadMedicationStock(stock: MedicationStock): Result<MedicationStock> {
        val platformId = stock.platformId
        // A positive platformId updates that stock; null or non-positive creates one.
        return if (platformId != null && platformId > 0) {
            authorized { token -> api.updateMedicationStock(token, platformId, stock) }
        } else {
            authorized { token -> api.createMedicationStock(token, stock) }
        }
    }

    override suspend fun deleteMedicationStock(stock: MedicationStock): Result<Unit> {
        // Only a null platformId is refused here; any other value, zero included, is sent as the
        // id to delete.
        val platformId = stock.platformId ?: return Result.failure(ApiNotFoundException())
        return authorizedUnit { token -> api.deleteMedicationStock(token, platformId) }
    }

    override suspend fun getFactorSuppliers(username: String): Result<List<FactorSupplier>> =
        authorized { token -> api.getFactorSuppliers(token, username) }

    override suspend fun uploadFactorSupplier(supplier: FactorSupplier): Result<FactorSupplier> {
        val platformId = supplier.platformId
        // Same update-or-create rule as for medication stocks.
        return if (platformId != null && platformId > 0) {
            authorized { token -> api.updateFactorSupplier(token, platformId, supplier) }
        } else {
            authorized { token -> api.createFactorSupplier(token, supplier) }
        }
    }

    /**
     * The supplier is named by its email and alias; absent ones are left out of the body.
     */
    override suspend fun requestFactorRefill(username: String, email: String?, alias: String?): Result<Unit> {
        // Keys are added only for present values, so with both null the body is an empty map.
        val body = HashMap<String, String>()
        email?.let { body["email"] = it }
        alias?.let { body["alias"] = it }
        return authorizedUnit { token -> api.requestFactorRefill(token, username, body) }
    }

    //////////////////////////////////////////////////////////////
    // health records
    //////////////////////////////////////////////////////////////

    override suspend fun getRecords(filter: FilterDto): Result<List<MHHealthRecord>> =
        authorized { token ->
            api.getHealthRecords(token, filter.username, filter.timeStart, filter.timeEnd, filter.type, filter.limit)
        }

    override suspend fun getRecord(id: Int): Result<MHHealthRecord> =
        authorized { token -> api.getHealthRecord(token, id) }

    /**
     * Turns a local platformId into the server id, or null for null, 0 and negatives: 17 gives 17,
     * 0 gives null. Null means the record never reached the server, so upload creates it and
     * delete skips the call.
     */
    private fun remoteIdOf(platformId: Int?): Int? = platformId?.takeIf { it > 0 }

    override suspend fun upload(bleed: Bleed): Result<Bleed> {
        val remoteId = remoteIdOf(bleed.platformId)
        return if (remoteId != null) {
            authorized { token -> api.updateBleed(token, remoteId, bleed) }
        } else {
            authorized { token -> api.createBleed(token, bleed) }
        }
    }

    /**
     * A record the server never had needs no call.
     */
    override suspend fun delete(bleed: Bleed): Result<Unit> {
        // Returns success before any network or token check, so deleting a bleed that was never
        // uploaded works offline and logged out.
        val remoteId = remoteIdOf(bleed.platformId) ?: return Result.success(Unit)
        return authorizedUnit { token -> api.deleteBleed(token, remoteId) }
    }

    /**
     * The reply is decoded as an InfusionResultModel, not as the Infusion sent.
     */
    override suspend fun upload(infusion: Infusion): Result<InfusionResultModel> {
        val remoteId = remoteIdOf(infusion.platformId)
        return if (remoteId != null) {
            authorized { token -> api.updateInfusion(token, remoteId, infusion) }
        } else {
            authorized { token -> api.createInfusion(token, infusion) }
        }
    }

    /**
     * Same early success as for bleeds when the infusion never reached the server.
     */
    override suspend fun delete(infusion: Infusion): Result<Unit> {
        val remoteId = remoteIdOf(infusion.platformId) ?: return Result.success(Unit)
        return authorizedUnit { token -> api.deleteInfusion(token, remoteId) }
    }

    override suspend fun upload(note: Note): Result<Note> {
        val remoteId = remoteIdOf(note.platformId)
        return if (remoteId != null) {
            authorized { token -> api.updateNote(token, remoteId, note) }
        } else {
            authorized { token -> api.createNote(token, note) }
        }
    }

    /**
     * Same early success for a note that was never uploaded.
     */
    override suspend fun delete(note: Note): Result<Unit> {
        val remoteId = remoteIdOf(note.platformId) ?: return Result.success(Unit)
        return authorizedUnit { token -> api.deleteNote(token, remoteId) }
    }

    override suspend fun upload(skipped: Skipped): Result<Skipped> {
        val remoteId = remoteIdOf(skipped.platformId)
        return if (remoteId != null) {
            authorized { token -> api.updateSkipped(token, remoteId, skipped) }
        } else {
            authorized { token -> api.createSkipped(token, skipped) }
        }
    }

    /**
     * Same early success for a skipped entry that was never uploaded.
     */
    override suspend fun delete(skipped: Skipped): Result<Unit> {
        val remoteId = remoteIdOf(skipped.platformId) ?: return Result.success(Unit)
        return authorizedUnit { token -> api.deleteSkipped(token, remoteId) }
    }

    /**
     * A picture is deleted within its owner record, so the photo must carry its owner: the
     * repository binds it before calling. A picture the server never had needs no call.
     */
    override suspend fun delete(photo: Photo): Result<Unit> {
        // Checked before the owner: a picture never uploaded succeeds even when no owner is bound.
        val pictureId = remoteIdOf(photo.platformId) ?: return Result.success(Unit)
        // A missing owner, or one without a positive platformId, fails with ApiNotFoundException
        // and sends nothing.
        val ownerId = remoteIdOf(photo.record?.platformId) ?: return Result.failure(ApiNotFoundException())
        return authorizedUnit { token -> api.deletePicture(token, ownerId, pictureId) }
    }

    /**
     * A picture with a file goes as multipart: the image in the "picture" part, the record fields
     * (owner_id of the owner record, username, happened_at, timestamp, notes, title) as form parts.
     * Without a file, the fields and the url go as {"picture": {...}}. A known pictureId updates
     * that picture within the owner record.
     */
    @Throws(org.json.JSONException::class)
    override suspend fun upload(dto: UploadPhotoDto): Result<Photo> {
        // Any of the first four values that is null is stored as a JSON null, which toParts then
        // leaves out of the form. notes and title get no key at all when null.
        val fields = JsonObject().apply {
            addProperty("owner_id", dto.ownerId)
            addProperty("username", dto.username)
            addProperty("happened_at", dto.happenedAt)
            addProperty("timestamp", dto.timestamp)
            dto.notes?.let { addProperty("notes", it) }
            dto.title?.let { addProperty("title", it) }
        }
        val file = dto.file
        val pictureId = dto.pictureId
        if (file != null) {
            // The file is streamed from disk as image/jpeg under the "picture" part; url is never
            // sent on this path.
            val picture = MultipartBody.Part.createFormData(PART_PICTURE, file.name, file.asRequestBody(MEDIA_TYPE_IMAGE))
            val parts = toParts(fields)
            // A pictureId updates that picture under dto.ownerId. Null creates one, with the owner
            // named only by the owner_id field.
            return if (pictureId != null) {
                authorized { token -> api.updatePicture(token, dto.ownerId, pictureId, picture, parts) }
            } else {
                authorized { token -> api.createPicture(token, picture, parts) }
            }
        }
        // The url joins the fields only here, on the JSON path, after the multipart branch has
        // returned.
        dto.url?.let { fields.addProperty("url", it) }
        val body = JsonObject().apply { add(PhotoGsonTypeAdapter.rootKey, fields) }
        // Same pictureId rule as the multipart branch: a known id updates within the owner record,
        // null creates.
        return if (pictureId != null) {
            authorized { token -> api.updatePicture(token, dto.ownerId, pictureId, jsonBody(body)) }
        } else {
            authorized { token -> api.createPicture(token, jsonBody(body)) }
        }
    }

    //////////////////////////////////////////////////////////////
    // feed
    //////////////////////////////////////////////////////////////

    override suspend fun getFeedPosts(username: String?): Result<List<Feed>> =
        authorized { token -> api.getLatestFeed(token, FEED_PAGE_SIZE, username) }

    override suspend fun getFeedPostsAfter(username: String?, idPost: Long): Result<List<Feed>> =
        authorized { token -> api.getFeedAfter(token, FEED_PAGE_SIZE, username, idPost) }

    /**
     * Both paging calls send FEED_PAGE_SIZE and the post id, but getFeedBefore takes its arguments
     * in a different order from getFeedAfter, so the two lambdas cannot be swapped.
     */
    override suspend fun getFeedPostsBefore(username: String?, idPost: Long): Result<List<Feed>> =
        authorized { token -> api.getFeedBefore(token, idPost, username, FEED_PAGE_SIZE) }

    //////////////////////////////////////////////////////////////
    // messages
    //////////////////////////////////////////////////////////////

    /**
     * A message as stored locally: synchronized, with the sender and recipient users when the
     * reply has them.
     */
    private fun toMessage(dto: MessageWithUsers): Message = Message().apply {
        platformId = dto.platformId
        happenedAt = dto.happenedAt
        updatedAt = dto.updatedAt
        // userToId and userFromId below receive the same usernames as to and from.
        to = dto.toUsername
        from = dto.fromUsername
        text = dto.text
        read = dto.isRead
        username = dto.username
        userToId = dto.toUsername
        userFromId = dto.fromUsername
        // The users are set only when the reply embeds them; otherwise the Message keeps its
        // defaults.
        dto.toUser?.let { user_to = it }
        dto.fromUser?.let { user_from = it }
        uploadStatus = 5
    }

    /**
     * Each reply item wraps its message in data. Only that is converted; the wrapper's other
     * fields are dropped.
     */
    override suspend fun getMessages(dto: GetMessagesDto): Result<List<Message>> =
        authorized { token ->
            api.getMessages(
                token,
                dto.username,
                dto.timeStart,
                dto.timeEnd,
                dto.timestamp,
                dto.only,
                dto.verbose,
                dto.read,
                dto.interlocutor,
            )
        }.map { messages -> messages.map { toMessage(it.data) } }

    /**
     * The dto is wrapped in SendMessageDtoNested before sending, and the reply is converted the
     * same way as fetched messages.
     */
    override suspend fun sendMessage(dto: SendMessageDto): Result<Message> =
        authorized { token -> api.sendMessage(token, SendMessageDtoNested(dto)) }
            .map { toMessage(it.data) }

    override suspend fun setMessageRead(message: Message): Result<Message> {
        // A message without a platformId is not on the server, so marking it read fails with
        // ApiNotFoundException and no call is made.
        val platformId = message.platformId ?: return Result.failure(ApiNotFoundException())
        return authorized { token -> api.setMessageRead(token, platformId) }
            .map { toMessage(it.data) }
    }

    companion object {
        private const val CLIENT_TYPE_WIDGET = "widget"
        private const val OS_ANDROID = "android"
        private const val PART_PICTURE = "picture"
        /**
         * The count asked for by every feed call: first page, after and before alike.
         */
        private const val FEED_PAGE_SIZE = 20
        private val MEDIA_TYPE_JSON = "application/json; charset=utf-8".toMediaType()
        private val MEDIA_TYPE_TEXT = "text/plain; charset=utf-8".toMediaType()
        /**
         * Every uploaded picture, avatars included, is labelled with this one type.
         */
        private val MEDIA_TYPE_IMAGE = "image/jpeg".toMediaType()
    }
}
