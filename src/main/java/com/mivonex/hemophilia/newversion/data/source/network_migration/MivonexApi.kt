/*
 * Declares, as a Retrofit service interface, every HTTP call the app makes to its backend: login
 * and accounts, contacts and followers, messages, feed, health records, treatments, surveys,
 * supplies, scans, lab tests and configuration. Each suspend method turns its annotated arguments
 * into one request. Tokens and client type go into headers, ids fill path placeholders, filters
 * become query keys, and models or prebuilt bodies become the request body. Header names, URL
 * templates and query keys all come from the companion constants, so a method and the constants it
 * names have to change together. The interface keeps no state, and most calls need an auth token
 * value the caller already holds.
 */
package com.mivonex.hemophilia.newversion.data.source.network_migration

import com.google.gson.JsonObject
import com.mivonex.hemophilia.data.operations.dto.CreateAccountResponseDto
import com.mivonex.hemophilia.data.operations.dto.LoginResponseDto
import com.mivonex.hemophilia.data.operations.dto.MedicationCodes
import com.mivonex.hemophilia.data.operations.dto.MessageWithUsersNested
import com.mivonex.hemophilia.data.operations.dto.ScanResultDto
import com.mivonex.hemophilia.data.operations.dto.SendMessageDtoNested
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
import com.mivonex.hemophilia.newversion.domain.model.ScanInformation
import com.mivonex.hemophilia.newversion.domain.model.Survey
import com.mivonex.hemophilia.ui.synchronization.DynamicConfigResponse
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Part
import retrofit2.http.PartMap
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * Every method returns Retrofit's Response wrapper, so a non-2xx status does not throw; callers
 * check isSuccessful and read errorBody themselves. A network or body-conversion failure still
 * throws out of the suspend call. Methods typed Response<Unit> discard whatever body the server
 * sends.
 */
interface MivonexApi {

    /**
     * The annotation holds a full URL, so Retrofit sends this request there as written instead of
     * resolving a relative path against the configured base URL.
     */
    @POST("https://service.example/api/login")
    suspend fun login(
        @Body body: RequestBody,
    ): Response<LoginResponseDto>

    @Multipart
    @POST(PATH_ACCOUNT)
    suspend fun createAccount(
        @Part picture: MultipartBody.Part?,
        @PartMap params: Map<String, @JvmSuppressWildcards RequestBody?>,
        @Header(HEADER_AUTH_TOKEN) token: String? = null,
        @Query(PARAMETER_USERNAME) username: String? = null,
        @Header(HEADER_SRC_TOKEN) srcToken: String? = null,
    ): Response<CreateAccountResponseDto>

    /**
     * Same URL and optional arguments as the multipart overload, but the body arrives already
     * encoded as one RequestBody. Kotlin picks the overload from the argument types.
     */
    @POST(PATH_ACCOUNT)
    suspend fun createAccount(
        @Body body: RequestBody,
        @Header(HEADER_AUTH_TOKEN) token: String? = null,
        @Query(PARAMETER_USERNAME) username: String? = null,
        @Header(HEADER_SRC_TOKEN) srcToken: String? = null,
    ): Response<CreateAccountResponseDto>

    /**
     * The auth token is required here, unlike in createAccount. The Unit result carries only the
     * status.
     */
    @DELETE(PATH_LOGOUT)
    suspend fun logout(
        @Header(HEADER_AUTH_TOKEN) token: String,
        @Header(HEADER_SRC_TOKEN) srcToken: String? = null,
    ): Response<Unit>

    /**
     * Both arguments are non-null, so the username query is always sent; in updateAccount a null
     * username leaves it out.
     */
    @GET(PATH_ACCOUNT)
    suspend fun getAccount(
        @Header(HEADER_AUTH_TOKEN) token: String,
        @Query(PARAMETER_USERNAME) username: String,
    ): Response<Account>

    /**
     * The picture part is non-null in this overload, so every call uploads an image alongside the
     * named parts from accountData.
     */
    @Multipart
    @PUT(PATH_ACCOUNT)
    suspend fun updateAccount(
        @Header(HEADER_AUTH_TOKEN) token: String,
        @Query(PARAMETER_USERNAME) username: String? = null,
        @Part picture: MultipartBody.Part,
        @PartMap accountData: Map<String, @JvmSuppressWildcards RequestBody>,
        @Header(HEADER_SRC_TOKEN) srcToken: String? = null,
    ): Response<Account>

    /**
     * JSON form of the update with the Account serialized as the body, for when no new picture is
     * sent.
     */
    @PUT(PATH_ACCOUNT)
    suspend fun updateAccount(
        @Header(HEADER_AUTH_TOKEN) token: String,
        @Query(PARAMETER_USERNAME) username: String? = null,
        @Body account: Account,
        @Header(HEADER_SRC_TOKEN) srcToken: String? = null,
    ): Response<Account>

    /**
     * deleteMainAccount and deleteAccount send a DELETE to the same URL. The only difference is
     * that deleteAccount always adds the username query, while this one sends none.
     */
    @DELETE(PATH_ACCOUNT)
    suspend fun deleteMainAccount(
        @Header(HEADER_AUTH_TOKEN) token: String,
        @Header(HEADER_SRC_TOKEN) srcToken: String? = null,
    ): Response<Unit>

    /**
     * A required username names the account to delete, so the request always carries ?username=.
     */
    @DELETE(PATH_ACCOUNT)
    suspend fun deleteAccount(
        @Header(HEADER_AUTH_TOKEN) token: String,
        @Query(PARAMETER_USERNAME) username: String,
        @Header(HEADER_SRC_TOKEN) srcToken: String? = null,
    ): Response<Unit>

    /**
     * The Kotlin parameter named username fills the {id} placeholder, and viewer becomes the
     * username query. Check the annotations, not the parameter names, when calling.
     */
    @GET(PATH_CONTACT)
    suspend fun getContact(
        @Header(HEADER_AUTH_TOKEN) token: String,
        @Path(PARAMETER_ID) username: String,
        @Query(PARAMETER_USERNAME) viewer: String? = null,
    ): Response<Contact>

    /**
     * removeFollower and addFollower share PATH_FOLLOWER and differ only in verb, DELETE versus
     * PUT, plus the optional source token on addFollower. getFollower reads the same URL with GET.
     */
    @DELETE(PATH_FOLLOWER)
    suspend fun removeFollower(
        @Header(HEADER_AUTH_TOKEN) token: String,
        @Path(PARAMETER_ID) username: String,
        @Query(PARAMETER_USERNAME) viewerUsername: String? = null,
    ): Response<Contact>

    @PUT(PATH_FOLLOWER)
    suspend fun addFollower(
        @Header(HEADER_AUTH_TOKEN) token: String,
        @Path(PARAMETER_ID) username: String,
        @Query(PARAMETER_USERNAME) viewerUsername: String? = null,
        @Header(HEADER_SRC_TOKEN) srcToken: String? = null,
    ): Response<Contact>

    /**
     * getContacts, getFollowers and getFolloweds each return a list and omit the username query
     * when it is null.
     */
    @GET(PATH_CONTACTS)
    suspend fun getContacts(
        @Header(HEADER_AUTH_TOKEN) token: String,
        @Query(PARAMETER_USERNAME) username: String? = null,
    ): Response<List<Contact>>

    /**
     * The subscription body is prebuilt by the caller. Removal goes through
     * deletePushSubscription, which puts the value in the {token} placeholder.
     */
    @POST(PATH_PUSH_SUBSCRIPTIONS)
    suspend fun createPushSubscription(
        @Header(HEADER_AUTH_TOKEN) token: String,
        @Body body: RequestBody,
    ): Response<Unit>

    /**
     * The value bound to {token} is percent-encoded by Retrofit, so characters such as slashes
     * stay inside one path segment.
     */
    @DELETE(PATH_PUSH_SUBSCRIPTION)
    suspend fun deletePushSubscription(
        @Header(HEADER_AUTH_TOKEN) token: String,
        @Path(PARAMETER_TOKEN) path: String,
        @Query(PARAMETER_USERNAME) username: String? = null,
    ): Response<Unit>

    /**
     * Every filter is dropped when null except verbose, which defaults to true and is sent on each
     * call unless the caller passes false. Booleans go out as the text true or false.
     */
    @GET(PATH_MESSAGES)
    suspend fun getMessages(
        @Header(HEADER_AUTH_TOKEN) token: String,
        @Query(PARAMETER_USERNAME) username: String? = null,
        @Query(PARAMETER_TSTART) tStart: Long? = null,
        @Query(PARAMETER_TEND) tend: Long? = null,
        @Query(PARAMETER_TIMESTAMP) timestamp: Long? = null,
        @Query("only") only: String? = null,
        @Query("verbose") verbose: Boolean = true,
        @Query("read") read: Boolean? = null,
        @Query("with") with: String? = null,
    ): Response<List<MessageWithUsersNested>>

    /**
     * The nested message model is serialized as the body, and the reply is decoded in the same
     * nested form that getMessages lists.
     */
    @POST(PATH_MESSAGES)
    suspend fun sendMessage(
        @Header(HEADER_AUTH_TOKEN) token: String,
        @Body message: SendMessageDtoNested,
        @Header(HEADER_SRC_TOKEN) srcToken: String? = null,
    ): Response<MessageWithUsersNested>

    /**
     * A PUT with no body. The numeric id fills {id} in PATH_MESSAGE_READ.
     */
    @PUT(PATH_MESSAGE_READ)
    suspend fun setMessageRead(
        @Header(HEADER_AUTH_TOKEN) token: String,
        @Path(PARAMETER_ID) id: Int,
        @Header(HEADER_SRC_TOKEN) srcToken: String? = null,
    ): Response<MessageWithUsersNested>

    /**
     * Four feed methods call the same activity URL and differ only in their query keys: limit
     * alone here, limit plus optional username in getLatestFeed, before_id for older pages and
     * after_id for newer ones. For example getFeedBefore(token, 40, null, 20) requests
     * before_id=40&limit=20 with no username key.
     */
    @GET(PATH_FEED_POST)
    suspend fun getFeed(
        @Header(HEADER_AUTH_TOKEN) authToken: String,
        @Query(PARAMETER_LIMIT) limit: Int,
    ): Response<List<Feed>>

    /**
     * username is nullable but has no default, so callers pass it explicitly, and null omits it.
     */
    @GET(PATH_FEED_POST)
    suspend fun getLatestFeed(
        @Header(HEADER_AUTH_TOKEN) token: String,
        @Query(PARAMETER_LIMIT) limit: Int,
        @Query(PARAMETER_USERNAME) username: String?,
    ): Response<List<Feed>>

    /**
     * The argument order differs from getFeedAfter. Here before_id precedes username and limit;
     * there limit comes first and after_id last, so positional calls are easy to mix up.
     */
    @GET(PATH_FEED_POST)
    suspend fun getFeedBefore(
        @Header(HEADER_AUTH_TOKEN) token: String,
        @Query(PARAMETER_BEFORE_ID) beforeId: Long,
        @Query(PARAMETER_USERNAME) username: String?,
        @Query(PARAMETER_LIMIT) limit: Int,
    ): Response<List<Feed>>

    /**
     * The after_id key comes from the constant spelled PARAMTER_AFTER_ID.
     */
    @GET(PATH_FEED_POST)
    suspend fun getFeedAfter(
        @Header(HEADER_AUTH_TOKEN) token: String,
        @Query(PARAMETER_LIMIT) limit: Int,
        @Query(PARAMETER_USERNAME) username: String?,
        @Query(PARAMTER_AFTER_ID) afterId: Long,
    ): Response<List<Feed>>

    /**
     * Reads one follower record by id from the URL that addFollower and removeFollower write to.
     */
    @GET(PATH_FOLLOWER)
    suspend fun getFollower(
        @Header(HEADER_AUTH_TOKEN) token: String,
        @Path(PARAMETER_ID) id: String,
        @Query(PARAMETER_USERNAME) username: String? = null,
    ): Response<Contact>

    @GET(PATH_FOLLOWERS)
    suspend fun getFollowers(
        @Header(HEADER_AUTH_TOKEN) token: String,
        @Query(PARAMETER_USERNAME) username: String? = null,
    ): Response<List<Contact>>

    @GET(PATH_FOLLOWEDS)
    suspend fun getFolloweds(
        @Header(HEADER_AUTH_TOKEN) token: String,
        @Query(PARAMETER_USERNAME) username: String? = null,
    ): Response<List<Contact>>

    /**
     * user fills the {username} path placeholder, while username, if given, is also sent as a
     * username query. Both use the wire name username but land in different parts of the URL.
     */
    @GET(PATH_GET_USER)
    suspend fun getUser(
        @Header(HEADER_AUTH_TOKEN) token: String,
        @Path(PARAMETER_USERNAME) user: String,
        @Query(PARAMETER_USERNAME) username: String? = null,
    ): Response<User>

    /**
     * The search text goes out as q. Retrofit URL-encodes it, so callers pass raw text.
     */
    @GET(PATH_SEARCH_USERS)
    suspend fun searchUsers(
        @Header(HEADER_AUTH_TOKEN) token: String,
        @Query("q") query: String,
    ): Response<List<User>>

    /**
     * Both the client-type header and a raw Gson JsonObject body are required, so the payload's
     * shape is assembled by the caller rather than by a model class.
     */
    @POST(PATH_CLIENT_EVENTS)
    suspend fun sendClientEvents(
        @Header(HEADER_AUTH_TOKEN) token: String,
        @Header(HEADER_CLIENT_TYPE) clientType: String,
        @Body body: JsonObject,
    ): Response<Unit>

    /**
     * getAllTreatments and getTreatments share the collection URL. The first may add a client-type
     * header, the second a username query, and neither sends both.
     */
    @GET(PATH_TREATMENTS)
    suspend fun getAllTreatments(
        @Header(HEADER_AUTH_TOKEN) token: String,
        @Header(HEADER_CLIENT_TYPE) clientType: String? = null,
    ): Response<List<TreatmentModel>>

    @GET(PATH_TREATMENTS)
    suspend fun getTreatments(
        @Header(HEADER_AUTH_TOKEN) token: String,
        @Query(PARAMETER_USERNAME) username: String?,
    ): Response<List<TreatmentModel>>

    /**
     * The optional client-type header is declared before the required id, so callers either pass
     * it, even as null, or name the id argument.
     */
    @GET(PATH_TREATMENT)
    suspend fun getTreatment(
        @Header(HEADER_AUTH_TOKEN) token: String,
        @Header(HEADER_CLIENT_TYPE) clientType: String? = null,
        @Path(PARAMETER_ID) id: Int,
    ): Response<TreatmentModel>

    /**
     * Creation posts the model to the collection URL. Update and delete address one treatment
     * through {id}.
     */
    @POST(PATH_TREATMENTS)
    suspend fun createTreatment(
        @Header(HEADER_AUTH_TOKEN) token: String,
        @Body treatment: TreatmentModel,
    ): Response<TreatmentModel>

    @PUT(PATH_TREATMENT)
    suspend fun updateTreatment(
        @Header(HEADER_AUTH_TOKEN) token: String,
        @Path(PARAMETER_ID) id: Int,
        @Body treatment: TreatmentModel,
    ): Response<TreatmentModel>

    @DELETE(PATH_TREATMENT)
    suspend fun deleteTreatment(
        @Header(HEADER_AUTH_TOKEN) token: String,
        @Path(PARAMETER_ID) id: Int,
    ): Response<Unit>

    /**
     * Notifications take only the token. Their settings are read and replaced whole with GET and
     * PUT on PATH_NOTIFICATIONS_SETTINGS.
     */
    @GET(PATH_NOTIFICATIONS)
    suspend fun getNotifications(
        @Header(HEADER_AUTH_TOKEN) token: String,
    ): Response<List<Notification>>

    /**
     * The updated notification is returned after the read flag is set.
     */
    @PUT(PATH_NOTIFICATION_AS_READ)
    suspend fun markNotificationRead(
        @Header(HEADER_AUTH_TOKEN) token: String,
        @Path(PARAMETER_ID) id: Int,
    ): Response<Notification>

    @GET(PATH_NOTIFICATIONS_SETTINGS)
    suspend fun getNotificationSettings(
        @Header(HEADER_AUTH_TOKEN) token: String,
    ): Response<NotificationSettings>

    @PUT(PATH_NOTIFICATIONS_SETTINGS)
    suspend fun updateNotificationSettings(
        @Header(HEADER_AUTH_TOKEN) token: String,
        @Body settings: NotificationSettings,
    ): Response<NotificationSettings>

    /**
     * Generic record listing. username is required, and tstart, tend, type and limit go out only
     * when non-null, so getHealthRecords(token, "u") sends just ?username=u.
     */
    @GET(PATH_HEALTH_RECORDS)
    suspend fun getHealthRecords(
        @Header(HEADER_AUTH_TOKEN) token: String,
        @Query(PARAMETER_USERNAME) username: String,
        @Query(PARAMETER_TSTART) timeStart: Long? = null,
        @Query(PARAMETER_TEND) timeEnd: Long? = null,
        @Query(PARAMETER_TYPE) type: String? = null,
        @Query(PARAMETER_LIMIT) limit: Int? = null,
    ): Response<List<MHHealthRecord>>

    /**
     * Reads one record of any kind by id and decodes it as MHHealthRecord.
     */
    @GET(PATH_HEALTH_RECORD)
    suspend fun getHealthRecord(
        @Header(HEADER_AUTH_TOKEN) token: String,
        @Path(PARAMETER_ID) id: Int,
    ): Response<MHHealthRecord>

    /**
     * Notes, bleeds, infusions, skipped entries and pictures all create through POST on
     * PATH_HEALTH_RECORDS and update or delete through {id} under PATH_HEALTH_RECORD. Only the
     * body model differs, and each method decodes the reply into its own declared type. Changing
     * either constant affects all of them.
     */
    @POST(PATH_HEALTH_RECORDS)
    suspend fun createNote(
        @Header(HEADER_AUTH_TOKEN) token: String,
        @Body note: Note,
        @Header(HEADER_SRC_TOKEN) srcToken: String? = null,
    ): Response<Note>

    @PUT(PATH_HEALTH_RECORD)
    suspend fun updateNote(
        @Header(HEADER_AUTH_TOKEN) token: String,
        @Path(PARAMETER_ID) id: Int,
        @Body note: Note,
        @Header(HEADER_SRC_TOKEN) srcToken: String? = null,
    ): Response<Note>

    /**
     * deleteNote, deleteBleed, deleteInfusion and deleteSkipped build identical requests for the
     * same id and headers, so the choice among them does not change what is sent.
     */
    @DELETE(PATH_HEALTH_RECORD)
    suspend fun deleteNote(
        @Header(HEADER_AUTH_TOKEN) authToken: String,
        @Path(PARAMETER_ID) recordId: Int,
        @Header(HEADER_SRC_TOKEN) srcToken: String? = null,
    ): Response<Unit>

    /**
     * Bleed create and update decode the saved Bleed, whereas infusions reply with
     * InfusionResultModel.
     */
    @POST(PATH_HEALTH_RECORDS)
    suspend fun createBleed(
        @Header(HEADER_AUTH_TOKEN) authToken: String,
        @Body bleed: Bleed,
        @Header(HEADER_SRC_TOKEN) srcToken: String? = null,
    ): Response<Bleed>

    @PUT(PATH_HEALTH_RECORD)
    suspend fun updateBleed(
        @Header(HEADER_AUTH_TOKEN) authToken: String,
        @Path(PARAMETER_ID) id: Int,
        @Body bleed: Bleed,
        @Header(HEADER_SRC_TOKEN) srcToken: String? = null,
    ): Response<Bleed>

    @DELETE(PATH_HEALTH_RECORD)
    suspend fun deleteBleed(
        @Header(HEADER_AUTH_TOKEN) authToken: String,
        @Path(PARAMETER_ID) recordId: Int,
        @Header(HEADER_SRC_TOKEN) srcToken: String? = null
    ): Response<Unit>

    /**
     * The response type differs from the request type: an Infusion goes out and an
     * InfusionResultModel comes back.
     */
    @POST(PATH_HEALTH_RECORDS)
    suspend fun createInfusion(
        @Header(HEADER_AUTH_TOKEN) authToken: String,
        @Body infusion: Infusion,
        @Header(HEADER_SRC_TOKEN) srcToken: String? = null,
    ): Response<InfusionResultModel>

    /**
     * Quick infusions use their own path, with a hand-built JsonObject body and an optional
     * client-type header, and come back as a full Infusion.
     */
    @POST(PATH_SEND_QUICK_INFUSION)
    suspend fun sendQuickInfusion(
        @Header(HEADER_AUTH_TOKEN) authToken: String,
        @Header(HEADER_CLIENT_TYPE) clientType: String? = null,
        @Body json: JsonObject,
    ): Response<Infusion>

    /**
     * The update decodes the same result type as createInfusion.
     */
    @PUT(PATH_HEALTH_RECORD)
    suspend fun updateInfusion(
        @Header(HEADER_AUTH_TOKEN) authToken: String,
        @Path(PARAMETER_ID) recordId: Int,
        @Body infusion: Infusion,
        @Header(HEADER_SRC_TOKEN) srcToken: String? = null,
    ): Response<InfusionResultModel>

    @DELETE(PATH_HEALTH_RECORD)
    suspend fun deleteInfusion(
        @Header(HEADER_AUTH_TOKEN) authToken: String,
        @Path(PARAMETER_ID) recordId: Int,
        @Header(HEADER_SRC_TOKEN) srcToken: String? = null,
    ): Response<Unit>

    /**
     * Skipped entries follow the same create, update and delete pattern as notes and bleeds.
     */
    @POST(PATH_HEALTH_RECORDS)
    suspend fun createSkipped(
        @Header(HEADER_AUTH_TOKEN) authToken: String,
        @Body skipped: Skipped,
        @Header(HEADER_SRC_TOKEN) srcToken: String? = null,
    ): Response<Skipped>

    @PUT(PATH_HEALTH_RECORD)
    suspend fun updateSkipped(
        @Header(HEADER_AUTH_TOKEN) authToken: String,
        @Path(PARAMETER_ID) recordId: Int,
        @Body skipped: Skipped,
        @Header(HEADER_SRC_TOKEN) srcToken: String? = null,
    ): Response<Skipped>

    @DELETE(PATH_HEALTH_RECORD)
    suspend fun deleteSkipped(
        @Header(HEADER_AUTH_TOKEN) authToken: String,
        @Path(PARAMETER_ID) recordId: Int,
        @Header(HEADER_SRC_TOKEN) srcToken: String? = null
    ): Response<Unit>

    //** Pictures and Reports ***********************************************************************

    @Multipart
    @POST(PATH_HEALTH_RECORDS)
    suspend fun createPicture(
        @Header(HEADER_AUTH_TOKEN) authToken: String,
        @Part picture: MultipartBody.Part,
        @PartMap params: Map<String, @JvmSuppressWildcards RequestBody>,
        @Header(HEADER_SRC_TOKEN) srcToken: String? = null,
    ): Response<Photo>

    @POST(PATH_HEALTH_RECORDS)
    suspend fun createPicture(
        @Header(HEADER_AUTH_TOKEN) authToken: String,
        @Body body: RequestBody,
        @Header(HEADER_SRC_TOKEN) srcToken: String? = null,
    ): Response<Photo>

    /**
     * A picture is addressed by two ids: the record in {id} and picture_id as a query. Both are
     * needed to update or delete it.
     */
    @Multipart
    @PUT(PATH_HEALTH_RECORD)
    suspend fun updatePicture(
        @Header(HEADER_AUTH_TOKEN) authToken: String,
        @Path(PARAMETER_ID) id: Int,
        @Query(PARAMETER_PICTURE_ID) pictureId: Int,
        @Part picture: MultipartBody.Part,
        @PartMap params: Map<String, @JvmSuppressWildcards RequestBody>,
        @Header(HEADER_SRC_TOKEN) srcToken: String? = null,
    ): Response<Photo>

    /**
     * Same two ids as the multipart overload, but the whole body is one RequestBody instead of a
     * part plus a map.
     */
    @PUT(PATH_HEALTH_RECORD)
    suspend fun updatePicture(
        @Header(HEADER_AUTH_TOKEN) authToken: String,
        @Path(PARAMETER_ID) id: Int,
        @Query(PARAMETER_PICTURE_ID) pictureId: Int,
        @Body body: RequestBody,
        @Header(HEADER_SRC_TOKEN) srcToken: String? = null,
    ): Response<Photo>

    /**
     * The picture_id query is what sets this request apart from the other record deletes sent to
     * the same URL.
     */
    @DELETE(PATH_HEALTH_RECORD)
    suspend fun deletePicture(
        @Header(HEADER_AUTH_TOKEN) authToken: String,
        @Path(PARAMETER_ID) id: Int,
        @Query(PARAMETER_PICTURE_ID) pictureId: Int,
        @Header(HEADER_SRC_TOKEN) srcToken: String? = null,
    ): Response<Unit>

    /**
     * The reply is kept as a raw ResponseBody that no converter parses. The caller reads it and
     * must close it to release the connection.
     */
    @POST(PATH_PDF_REPORTS)
    suspend fun sendReport(
        @Header(HEADER_AUTH_TOKEN) authToken: String,
        @Body pdf: SendReportPDF,
        @Header(HEADER_SRC_TOKEN) srcToken: String? = null,
    ): Response<ResponseBody>

    //** Nothing "To Report" ************************************************************************

    @POST(PATH_NOTHING_TO_REPORT)
    suspend fun sendNothingToReport(
        @Header(HEADER_AUTH_TOKEN) authToken: String,
        @Body body: RequestBody,
        @Header(HEADER_SRC_TOKEN) srcToken: String? = null,
    ): Response<ResponseBody>

    //** Research ***********************************************************************************

    @GET(PATH_RESEACH_LIST_ACTIVE)
    suspend fun getPendingSurveyList(
        @Header(HEADER_AUTH_TOKEN) token: String,
        @Query(PARAMETER_FILTER) filter: String = "latest",
        @Query(PARAMETER_SCOPE) scope: String = "granted",
        @Query(PARAMETER_USERNAME) username: String? = null
    ): Response<List<Survey>>

    /**
     * Like the pending list, which also defaults filter to latest, this call sends scope=granted
     * unless overridden. It takes no filter.
     */
    @GET(PATH_RESEACH_LIST_COMPLETED)
    suspend fun getCompletedSurveyList(
        @Header(HEADER_AUTH_TOKEN) token: String,
        @Query(PARAMETER_SCOPE) scope: String = "granted",
        @Query(PARAMETER_USERNAME) username: String? = null,
    ): Response<List<Survey>>

    /**
     * getSurveyById and saveAnswers use two constants holding the same URL template, and the verb
     * decides which happens. GET reads a survey.
     */
    @GET(PATH_GET_SURVEY)
    suspend fun getSurveyById(
        @Header(HEADER_AUTH_TOKEN) token: String,
        @Path(PARAMETER_ID) id: Int,
        @Query(PARAMETER_USERNAME) username: String? = null
    ): Response<Survey>

    /**
     * PUT stores answers supplied as a raw JsonObject and returns the updated survey. The body
     * follows the optional username, so callers name it or supply username.
     */
    @PUT(PATH_SAVE_ANSWERS)
    suspend fun saveAnswers(
        @Header(HEADER_AUTH_TOKEN) token: String,
        @Path(PARAMETER_ID) id: Int,
        @Query(PARAMETER_USERNAME) username: String? = null,
        @Body answers: JsonObject
    ): Response<Survey>

    /**
     * Physical-activity surveys have their own path. Creation posts a PASurveyModel and decodes
     * the stored one.
     */
    @POST(PATH_PA_SURVEY)
    suspend fun createPhysicalActivitySurvey(
        @Header(HEADER_AUTH_TOKEN) authToken: String,
        @Body survey: PASurveyModel,
    ): Response<PASurveyModel>

    /**
     * The delete URL is built inside the annotation from PATH_PA_SURVEY plus an {id} segment. That
     * stays a compile-time constant, as annotation arguments require.
     */
    @DELETE("$PATH_PA_SURVEY/{id}")
    suspend fun deletePhysicalActivitySurvey(
        @Header(HEADER_AUTH_TOKEN) authToken: String,
        @Path(PARAMETER_ID) id: Int,
    ): Response<Unit>

    /**
     * The username is required here, not optional.
     */
    @GET(PATH_PA_SURVEY)
    suspend fun getPhysicalActivitySurveys(
        @Header(HEADER_AUTH_TOKEN) authToken: String,
        @Query(PARAMETER_USERNAME) username: String,
    ): Response<List<PASurveyModel>>

    //** Factor *************************************************************************************
    @POST(PATH_FACTOR_SUPPLIERS)
    suspend fun createFactorSupplier(
        @Header(HEADER_AUTH_TOKEN) authToken: String,
        @Body supplier: FactorSupplier,
        @Header(HEADER_SRC_TOKEN) srcToken: String? = null,
    ): Response<FactorSupplier>

    /**
     * Suppliers are listed by username. Create posts to the collection, while update and delete
     * address one supplier through {id}.
     */
    @GET(PATH_FACTOR_SUPPLIERS)
    suspend fun getFactorSuppliers(
        @Header(HEADER_AUTH_TOKEN) authToken: String,
        @Query(PARAMETER_USERNAME) username: String,
    ): Response<List<FactorSupplier>>

    /**
     * The updated supplier is returned, and the source token is optional as elsewhere.
     */
    @PUT(PATH_FACTOR_SUPPLIER)
    suspend fun updateFactorSupplier(
        @Header(HEADER_AUTH_TOKEN) authToken: String,
        @Path(PARAMETER_ID) id: Int,
        @Body supplier: FactorSupplier,
        @Header(HEADER_SRC_TOKEN) srcToken: String? = null,
    ): Response<FactorSupplier>

    /**
     * A null source token leaves that header off the delete.
     */
    @DELETE(PATH_FACTOR_SUPPLIER)
    suspend fun deleteFactorSupplier(
        @Header(HEADER_AUTH_TOKEN) authToken: String,
        @Path(PARAMETER_ID) id: Int,
        @Header(HEADER_SRC_TOKEN) srcToken: String? = null
    ): Response<Unit>

    /**
     * The refill request is a plain string map serialized as the body, with the username in the
     * query and an unparsed ResponseBody returned.
     */
    @POST(PATH_REFILL_REQUESTS)
    suspend fun requestFactorRefill(
        @Header(HEADER_AUTH_TOKEN) authToken: String,
        @Query(PARAMETER_USERNAME) username: String,
        @Body map: Map<String, String>,
        @Header(HEADER_SRC_TOKEN) srcToken: String? = null,
    ): Response<ResponseBody>

    //** Treatment Planned Doses ******************************************************

    @GET(PATH_GET_TREATMENT_PLANNED_DOSE)
    suspend fun getTreatmentPlannedDose(
        @Header(HEADER_AUTH_TOKEN) authToken: String,
        @Header(HEADER_CLIENT_TYPE) clientType: String? = null,
        @Query(PARAMETER_TREATMENT_ID) treatmentId: Int,
        @Query(PARAMETER_USERNAME) username: String,
    ): Response<List<TreatmentPlannedDose>>

    //** Medication Stocks **************************************************************************

    @GET(PATH_MEDICATION_STOCKS)
    suspend fun getMedicationStocks(
        @Header(HEADER_AUTH_TOKEN) authToken: String,
        @Query(PARAMETER_USERNAME) username: String,
    ): Response<List<MedicationStock>>

    /**
     * Stocks follow the collection and {id} pattern: listing by username, then POST, PUT and
     * DELETE for single entries.
     */
    @POST(PATH_MEDICATION_STOCKS)
    suspend fun createMedicationStock(
        @Header(HEADER_AUTH_TOKEN) authToken: String,
        @Body stock: MedicationStock,
        @Header(HEADER_SRC_TOKEN) srcToken: String? = null,
    ): Response<MedicationStock>

    /**
     * The id in {id} and the serialized stock body are both required.
     */
    @PUT(PATH_MEDICATION_STOCK)
    suspend fun updateMedicationStock(
        @Header(HEADER_AUTH_TOKEN) authToken: String,
        @Path(PARAMETER_ID) id: Int,
        @Body stock: MedicationStock,
        @Header(HEADER_SRC_TOKEN) srcToken: String? = null,
    ): Response<MedicationStock>

    /**
     * The result carries only the status.
     */
    @DELETE(PATH_MEDICATION_STOCK)
    suspend fun deleteMedicationStock(
        @Header(HEADER_AUTH_TOKEN) authToken: String,
        @Path(PARAMETER_ID) id: Int,
        @Header(HEADER_SRC_TOKEN) srcToken: String? = null,
    ): Response<Unit>

    //** Medication Code ****************************************************************************

    @GET(PATH_MEDICATION_CODES)
    suspend fun getMedicationCodes(
        @Header(HEADER_AUTH_TOKEN) authToken: String? = null,
        @Query("country") country: String? = null,
    ): Response<List<MedicationCodes>>

    //** Scan Results *******************************************************************************

    @POST(PATH_SCAN_RESULTS)
    suspend fun sendScanResults(
        @Header(HEADER_AUTH_TOKEN) authToken: String,
        @Body scanResult: ScanResultDto,
    ): Response<ResponseBody>

    //** Medication Scan ****************************************************************************
    @GET(PATH_SCAN_INFORMATION)
    suspend fun getScanInformation(
        @Header(HEADER_AUTH_TOKEN) authToken: String? = null,
        @Query(
            "text",
            encoded = true
        ) text: String,
        @Query(
            PARAMETER_USERNAME,
            encoded = true
        ) username: String? = null,
        @Query(
            "medication",
            encoded = true
        ) medication: String? = null,
    ): Response<ScanInformation>

    //** Lab Tests **********************************************************************************

    @POST(PATH_LAB_TESTS)
    suspend fun createLabTest(
        @Header(HEADER_AUTH_TOKEN) authToken: String,
        @Body labTest: Any
    ): Response<LabTestModel>

    /**
     * Listing sends only the token; unlike most lists here there is no username query.
     */
    @GET(PATH_LAB_TESTS)
    suspend fun getLabTests(
        @Header(HEADER_AUTH_TOKEN) authToken: String,
    ): Response<List<LabTestModel>>

    /**
     * As with createLabTest, the body is typed Any, so the compiler does not check what is sent.
     * The JSON depends on the runtime object and the configured converter, while the reply is
     * always decoded as LabTestModel.
     */
    @PUT(PATH_LAB_TEST)
    suspend fun updateLabTest(
        @Header(HEADER_AUTH_TOKEN) authToken: String,
        @Path(PARAMETER_ID) id: Int,
        @Body labTest: Any
    ): Response<LabTestModel>

    /**
     * Deletes one lab test by its numeric id.
     */
    @DELETE(PATH_LAB_TEST)
    suspend fun deleteLabTest(
        @Header(HEADER_AUTH_TOKEN) authToken: String,
        @Path(PARAMETER_ID) id: Int,
    ): Response<Unit>

    //** Dependant Accounts ********************************************************************

    @POST(PATH_ACCOUNT)
    suspend fun createDependantAccount(
        @Header(HEADER_AUTH_TOKEN) authToken: String,
        @Body account: Account,
        @Header(HEADER_SRC_TOKEN) srcToken: String? = null,
    ): Response<Account>

    /**
     * Lists accounts with only the token. The dependant-account creation just above posts an
     * Account to the same PATH_ACCOUNT used for main-account creation.
     */
    @GET(PATH_ACCOUNTS)
    suspend fun getAccounts(
        @Header(HEADER_AUTH_TOKEN) authToken: String
    ): Response<List<Account>>

    //** Dynamic Actions ****************************************************************

    @GET(PATH_EXTRA_ACTIONS)
    suspend fun getDynamicActions(
        @Header(HEADER_AUTH_TOKEN) authToken: String,
        @Query("locale") locale: String? = null
    ): Response<List<DynamicAction>>

    /**
     * Triggers one dynamic action by its string id, which is percent-encoded into the path. The
     * reply is a list of feed items, not actions.
     */
    @POST(PATH_EXTRA_ACTION)
    suspend fun createDynamicAction(
        @Header(HEADER_AUTH_TOKEN) authToken: String,
        @Path(PARAMETER_ID) id: String,
        @Query(PARAMETER_USERNAME) username: String? = null,
        @Query("locale") locale: String? = null
    ): Response<List<Feed>>

    //** Exercise ****************************************************************************

    @POST(PATH_EXERCISES)
    suspend fun uploadExercise(
        @Header(HEADER_AUTH_TOKEN) authToken: String,
        @Query("delta") delta: Boolean? = null,
        @Header(HEADER_SRC_TOKEN) srcToken: String? = null,
        @Body recognition: ExerciseRecognition,
    ): Response<ExerciseRecognition>

    //** DynamicConfig ****************************************************************************

    @GET(PATH_DYNAMIC_CONFIG)
    suspend fun getDynamicConfig(
        @Header(HEADER_AUTH_TOKEN) authToken: String? = null,
        @Query("locale") locale: String? = null,
        @Query("country") country: String? = null,
    ): Response<DynamicConfigResponse>

    /**
     * Header names, URL templates and query keys referenced by the annotations above. Each is
     * const so Kotlin can use it inside annotation arguments.
     */
    companion object {

        const val HEADER_API_KEY = "X-API-KEY"
        // Sent on nearly every call. A nullable argument bound to it drops the header when null.
        const val HEADER_AUTH_TOKEN = "X-AU-TOKEN"
        // Optional on most write calls. Passing null leaves the header out.
        const val HEADER_SRC_TOKEN = "X-SRC-TOKEN"
        // Sent by treatment, quick-infusion, planned-dose and client-event calls.
        const val HEADER_CLIENT_TYPE = "X-Client-Type"

        // Paths
        const val PATH_ACCOUNT = "/api/account"
        // getAccounts lists accounts with a GET here, while single-account calls use PATH_ACCOUNT.
        const val PATH_ACCOUNTS = "/api/accounts"
        const val PATH_LOGOUT = "/api/logout"
        const val PATH_MESSAGES = "/api/messages"
        // The {id} placeholder in these templates must match PARAMETER_ID, because Retrofit
        // rejects a @Path name that does not appear in the URL. Renaming either breaks every
        // method bound with @Path(PARAMETER_ID).
        const val PATH_MESSAGE = "/api/messages/{id}"
        const val PATH_MESSAGE_READ = "/api/messages/{id}/read"
        // The {token} placeholder matches PARAMETER_TOKEN, which deletePushSubscription binds.
        const val PATH_PUSH_SUBSCRIPTION = "/api/subscriptions/{token}"
        const val PATH_PUSH_SUBSCRIPTIONS = "/api/subscriptions"

        const val PATH_LOGIN = "/api/login"
        // Shared create URL for notes, bleeds, infusions, skipped entries and pictures, and the
        // list URL for getHealthRecords.
        const val PATH_HEALTH_RECORDS = "/api/records"
        const val PATH_HEALTH_RECORD = "/api/records/{id}"
        // This template has no leading slash, so Retrofit resolves it against the base URL's path,
        // while slash-prefixed templates resolve from the host root. The quick-infusion,
        // planned-dose and client-event paths behave the same way.
        const val PATH_FEED_POST = "api/v2/activity"
        const val PATH_SEND_QUICK_INFUSION = "api/v2/quick-infusions"
        // sendReport posts a SendReportPDF here and keeps the raw reply.
        const val PATH_PDF_REPORTS = "/api/reports"

        // sendNothingToReport posts a caller-built body here and returns an unparsed ResponseBody.
        const val PATH_NOTHING_TO_REPORT = "/api/v2/nothings"

        // getPendingSurveyList reads this URL and defaults filter=latest and scope=granted.
        const val PATH_RESEACH_LIST_ACTIVE = "/api/v2/surveys/actives"
        const val PATH_RESEACH_LIST_COMPLETED = "/api/v2/surveys/completed"
        const val PATH_GET_SURVEY = "/api/v2/surveys/{id}"
        // Same template as PATH_GET_SURVEY. The HTTP verb on each method decides read versus save.
        const val PATH_SAVE_ANSWERS = "/api/v2/surveys/{id}"
        // Also the prefix of the delete URL, which the annotation extends with /{id}.
        const val PATH_PA_SURVEY = "/api/v2/surveys/physical-activity"

        const val PATH_CONTACT = "/api/contacts/{id}"
        const val PATH_CONTACTS = "/api/contacts"
        const val PATH_FOLLOWED = "/api/followeds/{id}"
        const val PATH_FOLLOWEDS = "/api/followeds"
        const val PATH_FOLLOWER = "/api/followers/{id}"
        const val PATH_FOLLOWERS = "/api/followers"
        // This placeholder is {username}, not {id}, so getUser binds it with PARAMETER_USERNAME.
        const val PATH_GET_USER = "/api/users/{username}"
        const val PATH_SEARCH_USERS = "/api/users/search"

        const val PATH_FACTOR_SUPPLIERS = "/api/refills/suppliers"
        const val PATH_FACTOR_SUPPLIER = "/api/refills/suppliers/{id}"
        // requestFactorRefill posts to this URL, separate from the supplier paths above it.
        const val PATH_REFILL_REQUESTS = "/api/refills/requests"

        // getMedicationCodes, like getScanInformation and getDynamicConfig, takes a nullable token
        // that defaults to null, so it can be called with no auth header.
        const val PATH_MEDICATION_CODES = "/api/catalogs/medication-codes"
        const val PATH_MEDICATION_STOCKS = "/api/stockages"
        const val PATH_MEDICATION_STOCK = "/api/stockages/{id}"
        // getScanInformation sends text, username and medication with encoded=true, so Retrofit
        // inserts them unchanged and the caller must already have percent-encoded them.
        const val PATH_SCAN_INFORMATION = "/api/scan/information"
        // sendScanResults posts a ScanResultDto here and returns the raw reply.
        const val PATH_SCAN_RESULTS = "/api/scan_results"

        const val PATH_LAB_TESTS = "/api/v2/lab-tests"
        // Update and delete address a lab test here. Creation and listing use the collection URL
        // above.
        const val PATH_LAB_TEST = "/api/v2/lab-tests/{id}"
        // The trailing slash is sent as part of the request path.
        const val PATH_EXTRA_ACTIONS = "/api/v2/extra-actions/"
        // POST on this template triggers one action. The list comes from PATH_EXTRA_ACTIONS with
        // GET.
        const val PATH_EXTRA_ACTION = "/api/v2/extra-actions/{id}"
        const val PATH_TREATMENT = "/api/v2/treatments/{id}"
        const val PATH_TREATMENTS = "/api/v2/treatments"
        // getTreatmentPlannedDose requires both treatment_id and username. Its client-type header
        // is optional.
        const val PATH_GET_TREATMENT_PLANNED_DOSE = "api/v2/planned-doses"

        const val PATH_NOTIFICATIONS = "/api/v2/notifications"
        // Read and replaced whole with GET and PUT by the notification-settings methods.
        const val PATH_NOTIFICATIONS_SETTINGS = "/api/v2/user-settings"
        const val PATH_NOTIFICATION_AS_READ = "/api/v2/notifications/{id}/read"

        // getDynamicConfig sends locale and country only when non-null.
        const val PATH_DYNAMIC_CONFIG = "/api/v2/dynamic_config"

        // uploadExercise adds delta only when non-null. Its body follows the optional source
        // token, so callers name it or pass both.
        const val PATH_EXERCISES = "/api/v2/physical_activities"

        const val PATH_CLIENT_EVENTS = "api/v2/client_events"


        // Parameter
        const val PARAMETER_ID = "id"

        // Used both as a query key and as the {username} placeholder name in PATH_GET_USER.
        const val PARAMETER_USERNAME = "username"

        // tstart and tend bound the time window in getMessages and getHealthRecords and are
        // omitted when null.
        const val PARAMETER_TSTART = "tstart"
        const val PARAMETER_TEND = "tend"
        const val PARAMETER_TIMESTAMP = "timestamp"

        const val PARAMETER_HAPPENED_AT = "happened_at"
        // Query key for the treatment id in getTreatmentPlannedDose.
        const val PARAMETER_TREATMENT_ID = "treatment_id"

        const val PARAMETER_TYPE = "type"
        const val PARAMETER_SCOPE = "scope"
        const val PARAMETER_FILTER = "filter"
        const val PARAMETER_LIMIT = "limit"
        // Paging keys for the feed: before_id asks for items before an id, and after_id, below,
        // for items after one.
        const val PARAMETER_BEFORE_ID = "before_id"
        const val PARAMTER_AFTER_ID = "after_id"
        // Second id, next to {id}, that selects one picture within a record.
        const val PARAMETER_PICTURE_ID = "picture_id"

        // Placeholder name bound by deletePushSubscription.
        const val PARAMETER_TOKEN = "token"
    }
}
