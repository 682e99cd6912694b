package com.mivonex.hemophilia.async.push

import android.annotation.SuppressLint
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.media.RingtoneManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.util.Log

import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import androidx.localbroadcastmanager.content.LocalBroadcastManager

import com.bumptech.glide.request.FutureTarget
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.messaging.RemoteMessage
import com.mivonex.hemophilia.R
import com.mivonex.hemophilia.async.alarms.ScheduleAlarmsWorker
import com.mivonex.hemophilia.async.push.GcmInfo.CATEGORY
import com.mivonex.hemophilia.data.operations.OperationRequest
import com.mivonex.hemophilia.data.operations.people.GetContactsOperation
import com.mivonex.hemophilia.data.operations.people.GetMessagesOperation
import com.mivonex.hemophilia.data.operations.push.FcmRegisterOperation
import com.mivonex.hemophilia.data.operations.user.LogoutOperation
import com.mivonex.hemophilia.db.MHGreenDao
import com.mivonex.hemophilia.domain.account.NotificationAccountReceivedUseCase
import com.mivonex.hemophilia.feed.activities.FeedActivity
import com.mivonex.hemophilia.feed.domain.model.activity.Action
import com.mivonex.hemophilia.model.AccountManager
import com.mivonex.hemophilia.model.BaseUser
import com.mivonex.hemophilia.model.greendao.Account
import com.mivonex.hemophilia.model.greendao.Message
import com.mivonex.hemophilia.model.greendao.MessageDao
import com.mivonex.hemophilia.model.greendao.Treatment
import com.mivonex.hemophilia.model.greendao.TreatmentDao
import com.mivonex.hemophilia.newversion.app.di.module.GlideApp
import com.mivonex.hemophilia.newversion.data.repository.AccountRepository
import com.mivonex.hemophilia.newversion.data.repository.LegacyRepository
import com.mivonex.hemophilia.newversion.data.repository.TreatmentsRepository
import com.mivonex.hemophilia.newversion.data.repository.cache.CachePolicy
import com.mivonex.hemophilia.newversion.data.source.disk_migration.ILegacyDiskDataSource
import com.mivonex.hemophilia.newversion.data.worker.RequestExecutor
import com.mivonex.hemophilia.newversion.ui.survey.surveyActiveList.SurveyCheckerActivity
import com.mivonex.hemophilia.notifications.NotificationDismissReceiver
import com.mivonex.hemophilia.ui.account.EditAccountNewActivity
import com.mivonex.hemophilia.ui.bleed.EditBleedActivity
import com.mivonex.hemophilia.ui.infusion.EditInfusionActivity
import com.mivonex.hemophilia.ui.lapsedusers.RecapLastWeeksActivity
import com.mivonex.hemophilia.ui.notes.EditNotesActivity
import com.mivonex.hemophilia.ui.people.ConversationActivity
import com.mivonex.hemophilia.ui.people.NewPeopleActivity
import com.mivonex.hemophilia.ui.people.ProfileActivity
import com.mivonex.hemophilia.ui.physical.PhysicalActivity
import com.mivonex.hemophilia.ui.skipped.EditSkippedActivity
import com.mivonex.hemophilia.ui.treatment.TreatmentActivity
import com.mivonex.hemophilia.ui.trustcenter.TrustCenterActivity
import com.mivonex.hemophilia.utils.AESCipherHelper
import com.mivonex.hemophilia.utils.IPreferencesManager
import com.mivonex.hemophilia.utils.MHUtils
import com.mivonex.hemophilia.utils.PendingIntentCompat
import com.mivonex.hemophilia.utils.Strings

import javax.inject.Inject

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Lint's permission check is suppressed for the notify calls in this class.
 */
@SuppressLint("MissingPermission")
open class FCMListenerService : Hilt_FCMListenerService() {

    @Inject
    lateinit var repository: LegacyRepository

    @Inject
    lateinit var diskDataSource: ILegacyDiskDataSource

    @Inject
    lateinit var preferencesManager: IPreferencesManager

    @Inject
    lateinit var accountRepository: AccountRepository

    @Inject
    lateinit var treatmentsRepository: TreatmentsRepository

    @Inject
    lateinit var notificationAccountReceivedUseCase: NotificationAccountReceivedUseCase

    private var mRequestManager: RequestExecutor? = null

    /**
     * The tag is taken from the runtime class, so subclasses log under their own name.
     */
    protected val TAG: String
        get() = javaClass.simpleName

    /**
     * This scope is shared by all message and token handling in this service.
     */
    private val scope = CoroutineScope(Dispatchers.Default)

    /**
     * Sends a broadcast which is filter by current package so we do not need to care about receivers.
     *
     * @param event local broadcast event
     */
    private fun sendLocalBroadcast(event: String) {
        LocalBroadcastManager.getInstance(this).sendBroadcast(buildBroadcastIntent(event))
    }

    /**
     * Sends a broadcast which is filter by current package so we do not need to care about receivers.
     *
     * @param action local broadcast event
     */
    protected fun sendLocalBroadcast(action: String, param: String?) {
        val broadcast = buildBroadcastIntent(action)
        if (param != null) {
            // Receivers check whether the extra named by param exists; its value is always true.
            broadcast.putExtra(param, true)
        }
        LocalBroadcastManager.getInstance(this).sendBroadcast(broadcast)
    }

    private fun broadcastAlarmsUpdated() {
        sendLocalBroadcast("com.mivonex.hemophilia.alarmsUpdated")
    }

    private fun broadcastInvalidLogin(context: Context) {
        context.sendBroadcast(buildBroadcastIntent("extra_invalid_login"))
    }

    private fun buildBroadcastIntent(event: String): Intent {
        val broadcast = Intent(event)
        // Restricting the intent to this package keeps the broadcast inside the app.
        broadcast.setPackage(getPackageName())
        return broadcast
    }

    /**
     * Creates a notification builder for image (bitmap) notification.
     *
     * @param messageTitle optional title text
     * @param message      message (main) text
     * @param intent       an intent which will be launched when notification is selected
     * @param bitmapUrl    an url to large picture (bitmap)
     * @param smallIcon    small icon drawable res id (additionally colored)
     * @return builder which can be extended
     */
    private fun createImageNotificationBuilder(
        messageTitle: String?,
        message: String,
        intent: PendingIntent?,
        bitmapUrl: String,
        smallIcon: Int
    ): NotificationCompat.Builder {
        val uri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)
        // This channel id must match the one created in ensureNotificationChannel.
        val builder = NotificationCompat.Builder(this, "MivoNexPushChannelID")
            .setSmallIcon(smallIcon)
            .setContentText(message)
            .setChannelId("MivoNexPushChannelID")
            .setContentIntent(intent)
            .setSound(uri)
            .setAutoCancel(true)
            .setColor(ContextCompat.getColor(this, R.color.accent))

        // An empty title is not set, so the notification shows only the text.
        messageTitle?.takeIf{ it.isNotEmpty() } ?.let {
            builder.setContentTitle(it)
        }

        // FutureTarget.get() blocks until Glide finishes or the 10000 ms timeout passes. This call
        // must not run on the main thread; here it runs on the Default dispatcher.
        val futureBitmap = loadBitmapFromUrl(bitmapUrl)
        if (futureBitmap != null) {
            try {
                val bitmap = futureBitmap.get()
                if (bitmap != null) {
                    // Showing the big picture while the notification is collapsed is only applied
                    // from Android 12 (S) onward. Older versions show the picture only when
                    // expanded.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                        builder.setStyle(
                            NotificationCompat.BigPictureStyle()
                                .bigPicture(bitmap)
                                .showBigPictureWhenCollapsed(true)
                        )
                    } else {
                        builder.setStyle(NotificationCompat.BigPictureStyle()
                            .bigPicture(bitmap))
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
                builder.setStyle(NotificationCompat.BigTextStyle().bigText(message))
            }
        }
        return builder
    }

    /**
     * Creates notification builder.
     *
     * @param messageTitle optional title text
     * @param message      message text
     * @param intent       an intent which will be launched when notification is selected
     * @param imageUrl     an url to bitmap / image
     * @param smallIcon    small icon drawable res id (additionally colored)
     * @return builder which can be extended
     */
    private fun createNotificationBuilder(
        messageTitle: String?,
        message: String,
        intent: PendingIntent?,
        imageUrl: String?,
        smallIcon: Int
    ): NotificationCompat.Builder {
        val uri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)
        // This channel id must match the one created in ensureNotificationChannel.
        val builder = NotificationCompat.Builder(this, "MivoNexPushChannelID")
            .setSmallIcon(smallIcon)
            .setStyle(NotificationCompat.BigTextStyle().bigText(message))
            .setContentText(message)
            .setChannelId("MivoNexPushChannelID")
            .setContentIntent(intent)
            .setSound(uri)
            .setAutoCancel(true)
            .setColor(ContextCompat.getColor(this, R.color.accent))

        if (!messageTitle.isNullOrEmpty()) {
            builder.setContentTitle(messageTitle)
        }

        // A failed avatar download is only logged. The notification is still posted without a
        // large icon.
        if (!imageUrl.isNullOrEmpty()) {
            val bitmap = loadBitmapFromUrl(imageUrl)
            try {
                val image = bitmap?.get()
                if (image != null) {
                    builder.setLargeIcon(image)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        return builder
    }

    /**
     * Decrypt incoming message with the authentication token using of AES algorithm.
     *
     * @param encrypted encrypted text
     * @return returns decrypted text or null if decryption failed
     */
    private fun decryptMessage(encrypted: String): String? {
        var text: String? = null
        val key = getDecryptionToken()
        // Without an auth token no decryption is attempted, and the caller falls back to the plain
        // field.
        if (!key.isNullOrEmpty()) {
            try {
                text = AESCipherHelper.decrypt(encrypted, key)
            } catch (e: Exception) {
                e.printStackTrace()
                FirebaseCrashlytics.getInstance().recordException(e)
            }
        }
        return text
    }

    /**
     * This set tracks channel creation per service instance, so the channel is created at most
     * once per instance. Creating an existing channel again does not change its importance.
     */
    private val channelsCreated = HashSet<String>()

    private fun ensureNotificationChannel() {
        if (channelsCreated.contains("MivoNexPushChannelID")) {
            return
        }
        val channel = NotificationChannel(
            "MivoNexPushChannelID", "App Notifications",
            NotificationManager.IMPORTANCE_HIGH
        )
        getNotificationManager().createNotificationChannel(channel)
        channelsCreated.add("MivoNexPushChannelID")
    }

    /**
     * Executes a remote request with the request manager, logging failures.
     *
     * @param request a remote request
     */
    private suspend fun executeRemoteRequest(request: OperationRequest) {
        // Failures are logged and reported to Crashlytics but not rethrown, so the steps after a
        // request still run.
        try {
            getRequestManager().execute(request)
        } catch (e: Exception) {
            Log.e(TAG, e.toString())
            FirebaseCrashlytics.getInstance()
                .recordException(e)
        }
    }

    /**
     * Searches for an account in database which is specified in [GcmInfo.actor].
     *
     * @return returns account or null if there isn't one
     */
    private fun findAccount(info: GcmInfo): Account? {
        if (info.actor != null) {
            return AccountManager.getAccountByUsername(this, info.actor)
        }
        return null
    }

    /**
     * Searches for a message which is specified in [GcmInfo.target_id].
     *
     * @return returns message or null if there isn't one
     */
    private fun findMessage(info: GcmInfo): Message? {
        // -1 is the value for a missing target id, so no query is run for it.
        if (info.target_id != -1L) {
            return MHGreenDao.getDaoSession(this)
                .messageDao
                .queryBuilder()
                .where(MessageDao.Properties.PlatformId.eq(info.target_id))
                .build()
                .forCurrentThread()
                .unique()
        }
        return null
    }

    /**
     * Searches for a treatment which is specified in [GcmInfo.target_id].
     *
     * @return returns treatment or null if there isn't one
     */
    private fun findTreatment(info: GcmInfo): Treatment? {
        if (info.target_id != -1L) {
            return MHGreenDao.getDaoSession(this)
                .treatmentDao
                .queryBuilder()
                .where(TreatmentDao.Properties.PlatformId.eq(info.target_id))
                .build()
                .forCurrentThread()
                .unique()
        }
        return null
    }

    /**
     * Returns the full URL address of a relative image from message.
     *
     * @param url relative or full url
     * @return full url
     */
    private fun getAbsoluteUrl(url: String): String {
        // Relative image paths are prefixed with the server base. Both http and https URLs are
        // kept as they are.
        return if (!url.startsWith("http")) {
            "https://server.example" + url
        } else url
    }

    /**
     * Returns pending intent for internal operations such with specific record, forms and etc.
     *
     * @return an intent which is passed to notification
     */
    private fun getActivityForInternalAction(info: GcmInfo): PendingIntent? {
        val id = getNotificationId(info)
        val action = Action(uri = info.url)
        var contentIntent: PendingIntent? = null
        val context = baseContext
        val username = getUsername(info)
        var intent: Intent? = null
        if (action.isInternalActionTreatment()) {
            intent = intentForTreatments(this, username)
            contentIntent =
                PendingIntentCompat.getActivity(context, id, intent, PendingIntent.FLAG_UPDATE_CURRENT)
        } else if (action.isInternalActionReturningUser()) {
            intent = intentForRecap(this, info.url, username)
            contentIntent =
                PendingIntentCompat.getActivity(context, id, intent, PendingIntent.FLAG_UPDATE_CURRENT)
        } else if (action.isInternalActionSurveyPA()) {
            intent = intentForPASurvey(this, info.url, username)
            contentIntent =
                PendingIntentCompat.getActivity(context, id, intent, PendingIntent.FLAG_UPDATE_CURRENT)
        } else if (action.isInternalActionOpenInfusionForm()) {
            intent = intentForInfusionForm(this, info.url, username)
            contentIntent =
                PendingIntentCompat.getActivity(context, id, intent, PendingIntent.FLAG_UPDATE_CURRENT)
        } else if (action.isInternalActionOpenBleedForm()) {
            intent = intentForBleedForm(this, info.url, username)
            contentIntent =
                PendingIntentCompat.getActivity(context, id, intent, PendingIntent.FLAG_UPDATE_CURRENT)
        } else if (action.isInternalActionOpenSkippedForm()) {
            intent = intentForSkippedForm(this, info.url, username)
            contentIntent =
                PendingIntentCompat.getActivity(context, id, intent, PendingIntent.FLAG_UPDATE_CURRENT)
        } else if (action.isInternalActionOpenNoteForm()) {
            intent = intentForNoteForm(this, info.url, username)
            contentIntent =
                PendingIntentCompat.getActivity(context, id, intent, PendingIntent.FLAG_UPDATE_CURRENT)
        } else if (action.isInternalActionTrustCenter()) {
            intent = intentForTrustCenter(this, info.url, username)
            contentIntent =
                PendingIntentCompat.getActivity(context, id, intent, PendingIntent.FLAG_UPDATE_CURRENT)
        } else if (action.isInternalActionTeam()) {
            intent = intentForCareTeam(this, info.url, username)
            contentIntent =
                PendingIntentCompat.getActivity(context, id, intent, PendingIntent.FLAG_UPDATE_CURRENT)
        } else if (action.isInternalActionDemographics()) {
            intent = intentForDemographics(this, info.url, username)
            contentIntent =
                PendingIntentCompat.getActivity(context, id, intent, PendingIntent.FLAG_UPDATE_CURRENT)
        } else if (action.isInternalActionReports()) {
            intent = intentForReports(this, info.url, username)
            contentIntent =
                PendingIntentCompat.getActivity(context, id, intent, PendingIntent.FLAG_UPDATE_CURRENT)
        }
        return contentIntent
    }

    /**
     * Returns the token for decryption process.
     *
     * @return token or null if there isn't one
     */
    private fun getDecryptionToken(): String? = preferencesManager.getAuthToken()

    /**
     * Gets pending intent for all (but internal action which handled by #getActivityForInternalAction).
     *
     * @return pending intent or null if description is not valid http website
     */
    private fun getIntentForWebSite(info: GcmInfo): PendingIntent? {
        // Only URLs starting with "http" (which includes "https") open in a browser. Anything else
        // is left to the internal-action handling.
        if (info.url.startsWith("http")) {
            val id = getNotificationId(info)
            val context = baseContext
            val intent = intentForWebsite(this, info.url)
            return PendingIntentCompat.getActivity(context, id, intent, PendingIntent.FLAG_UPDATE_CURRENT)
        }
        return null
    }

    /**
     * Returns message text.
     *
     * @return message or null in case of fail
     */
    private fun getMessage(info: GcmInfo): String? {
        var message: String? = null
        // Encrypted text takes precedence. If there is no token or decryption fails, the plain
        // message field is used instead. An empty result becomes null, so callers skip the
        // notification.
        if (!info.encryptedText.isNullOrEmpty()) {
            message = decryptMessage(info.encryptedText)
            if (message == null) {
                message = info.message
            }
        } else {
            message = info.message
        }
        return if (message.isNullOrEmpty()) null else message
    }

    /**
     * Returns Id for notification.
     *
     */
    private fun getNotificationId(info: GcmInfo): Int {
        // The category id is used both as the notification id and as the PendingIntent request
        // code. A later push in the same category therefore replaces the earlier notification.
        // FLAG_UPDATE_CURRENT then overwrites the extras of the matching PendingIntent.
        return info.categoryId
    }

    /**
     * Returns notification manager.
     *
     * @return notification manager
     */
    private fun getNotificationManager(): NotificationManagerCompat {
        return NotificationManagerCompat.from(this)
    }

    /**
     * Gets internal request manager.
     *
     * @return a request manager
     */
    private fun getRequestManager(): RequestExecutor {
        // The executor is created lazily on the application context and reused for later requests.
        if (mRequestManager == null) {
            mRequestManager = RequestExecutor(applicationContext)
        }
        return mRequestManager!!
    }

    /**
     * Returns notification title.
     *
     * @return title of null if message does not have title
     */
    private fun getTitle(info: GcmInfo): String? {
        var title: String? = null
        // The same precedence applies as for the message: decrypted title first, then the plain
        // title. An empty title becomes null so callers can substitute a default string.
        if (!info.encryptedTitle.isNullOrEmpty()) {
            title = decryptMessage(info.encryptedTitle)
            if (title == null) {
                title = info.title
            }
        } else {
            title = info.title
        }
        return if (title.isNullOrEmpty()) null else title
    }

    /**
     * Returns username from url. If a username could not be found then #username is returned.
     *
     * @return username
     */
    private fun getUsername(info: GcmInfo): String {
        // The URL's username query parameter wins. The push's username is used when the parameter
        // is empty or missing, or when parsing throws.
        return try {
            val username = Uri.parse(info.url).getQueryParameter("username")
            if (username.isNullOrEmpty()) {
                info.username!!
            } else username
        } catch (e: Exception) {
            info.username
        }
    }

    /**
     * Builds an intent to bleed form.
     *
     * @param url      an internal action
     * @param username username
     * @return an intent for a bleed internal action
     */
    private fun intentForBleedForm(
        context: Context,
        url: String,
        username: String
    ): Intent {
        return EditBleedActivity.intentForUser(context, username)
    }

    /**
     * Builds an intent to care / my team activity.
     *
     * @param context context
     * @param url an internal action url
     * @param username username
     * @return intent for care team
     */
    private fun intentForCareTeam(
        context: Context,
        url: String,
        username: String
    ): Intent {
        return NewPeopleActivity.intent(context)
    }

    /**
     * Builds an intent to conversation activity.
     *
     * @param context context
     * @param info gcm raw intent
     * @return an intent to conversation
     */
    private fun intentForConversationActivity(context: Context, info: GcmInfo): Intent{
        return ConversationActivity.createConversationIntent(context, info.actor)
    }

    /**
     * Builds an intent to demographics form (profile).
     *
     * @param context context
     * @param url an internal action url
     * @param username username
     * @return intent for demographics activity
     */
    private fun intentForDemographics(
        context: Context,
        url: String,
        username: String
    ): Intent {
        return EditAccountNewActivity.intent(context, username)
    }

    /**
     * Intent which dismiss current notification.
     *
     * @return gets intent which can be passed to a notification action.
     */
    private fun intentForDismiss(context: Context, id:Int): Intent{
        val intent = Intent(context, NotificationDismissReceiver::class.java)
        intent.action = "com.mivonex.hemophilia.ACTION_DISMISS_NOTIFICATION"
        intent.putExtra("notification_id", id)
        return intent
    }

    /**
     * Builds an intent to infusion form.
     *
     * @param url      an internal action url
     * @param username username
     * @return an intent for a infusion internal action
     */
    private fun intentForInfusionForm(
        context: Context,
        url: String,
        username: String
    ): Intent {
        val treatmentId = Uri.parse(url).getQueryParameter("treatmentId")
        val medicationName = Uri.parse(url).getQueryParameter("medication")

        // A treatment id takes precedence over a medication name. A non-numeric treatmentId makes
        // toInt() throw NumberFormatException, which is not caught here.
        return if (!treatmentId.isNullOrEmpty()) {
            EditInfusionActivity.intent(context, treatmentId.toInt())
        } else if (!medicationName.isNullOrEmpty()){
            EditInfusionActivity.intent(context, username, medicationName)
        } else{
            EditInfusionActivity.intent(context)
        }
    }

    /**
     * Builds an intent to notes form.
     *
     * @param url an internal action url
     * @param username username
     * @return an intent for a notes internal action
     */
    private fun intentForNoteForm(context: Context, url: String, username: String): Intent {
        return EditNotesActivity.intentForUser(context, username)
    }

    /**
     * Builds intent to return to the physical activity survey activity passing user from URL. If a username
     * is not specified in an url then the default one is used.
     *
     * @param context  context
     * @param url      url
     * @param username default username
     * @return intent for PA survey
     */
    private fun intentForPASurvey(
        context: Context,
        url: String,
        username: String
    ): Intent {
        val userUrl = Uri.parse(url).getQueryParameter("username")
        // Only a missing username parameter falls back. An empty one is passed on, unlike in
        // getUsername.
        val user: String = userUrl ?: username
        val date = Uri.parse(url).getQueryParameter("date")
        return PhysicalActivity.intent(context, user, date)
    }

    /**
     * Builds task for people activity.
     *
     * @param context context
     * @param info gcm raw intent
     * @return an intent to people activity
     */
    private fun intentForPeopleActivity(context: Context, info: GcmInfo): Intent{
        return if (info.isDelete()) {
            Intent(context, NewPeopleActivity::class.java).putExtra("activity_for_username",
                info.actor)!!
        } else ProfileActivity.createProfileIntent(context, info.actor)
    }

    /**
     * Builds intent gets back to recap.
     *
     * @param url      url
     * @param username default username
     * @return intent for recap for last weeks
     */
    private fun intentForRecap(
        context: Context,
        url: String,
        username: String
    ): Intent {
        val intent = RecapLastWeeksActivity.intent(context)
        val usernameParameter = Uri.parse(url).getQueryParameter("username")
        // As in the PA survey intent, only a null parameter falls back to the default username.
        intent.putExtra("username", usernameParameter ?: username)
        val lastDate = Uri.parse(url).getQueryParameter("last-date")
        intent.putExtra("last-date", lastDate)
        return intent
    }
    /**
     * Builds an intent to reports activity
     *
     * @param context activity context
     * @param url activity url
     * @param username target username
     * @return intent for reports
     */
    private fun intentForReports(context: Context, url: String, username: String): Intent{
        val intent = Intent(context, FeedActivity::class.java)
        intent.data = Uri.parse(url)
        // If FeedActivity is already on top it is reused and receives this URL through
        // onNewIntent. Any activities above it are cleared.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
        return intent
    }

    /**
     * Builds an intent to skipped form.
     *
     * @param url      an internal action url
     * @param username username
     * @return an intent for a skipped internal action
     */
    private fun intentForSkippedForm(
        context: Context,
        url: String,
        username: String
    ): Intent {
        return EditSkippedActivity.intentForUser(context, username)
    }

    /**
     * Builds an intent to a treatments activity.
     *
     * @param context  context
     * @param username username
     * @return an intent and activity to treatments
     */
    private fun intentForTreatments(context: Context, username: String): Intent{
        return TreatmentActivity.intentForUser(context, username)
    }

    /**
     * Builds an intent to a trust center.
     *
     * @param context  context
     * @param url      an internal action url
     * @param username username
     * @return an intent and activity to trust center
     */
    private fun intentForTrustCenter(
        context: Context,
        url: String,
        username: String
    ): Intent{
        return TrustCenterActivity.intent(context, false)
    }

    /**
     * Builds intent to open website.
     *
     * @param url website
     * @return an intent for a website view
     */
    private fun intentForWebsite(context: Context, url: String): Intent {
        val intent = Intent(Intent.ACTION_VIEW)
        intent.data = android.net.Uri.parse(url)
        return intent
    }

    /**
     * Checks if the action for message was done by another user which is not granted to current user.
     * Note that "account granted" check of the target user is done by [.isForGrantedAccount].
     *
     * @return return true only for actions of other users
     */
    private fun isActionInitiatedFromOther(info: GcmInfo): Boolean {
        // If actor is null or equals the target username, the action is the user's own and nothing
        // is announced. Otherwise it counts as foreign only when the actor's account is not
        // granted to this user.
        if (info.actor != null && info.actor != info.username) { //in case of account granted: always false
            return !AccountManager.isGranted(info.actor, this)
        }
        return false
    }

    /**
     * Returns true only for accounts granted for current user.
     *
     * @return true if granted or false if message is *not for* current user account
     */
    private fun isForGrantedAccount(info: GcmInfo): Boolean {
        return AccountManager.isGranted(info.username, this)
    }

    private fun lastUpdatedMillis(): Long {
        // A default of 0 stays 0 after toEpocMillis, so a missing sync time never moves the fetch
        // window past createdMillis.
        val synchronizationTime = preferencesManager.getLastSynchronizationTime(0L)
        return toEpocMillis(synchronizationTime)
    }

    /**
     * Loads a bitmap (goes to a pending async state if image was not found in cache).
     *
     * @param url bitmap url
     * @return a future bitmap or null if url is invalid
     */
    private fun loadBitmapFromUrl(url: String?): FutureTarget<Bitmap?>? {
        if (!url.isNullOrEmpty()) {
            val context = applicationContext
            val resources = context.resources
            val height =
                resources.getDimension(android.R.dimen.notification_large_icon_height).toInt()
            val width =
                resources.getDimension(android.R.dimen.notification_large_icon_width).toInt()
            return GlideApp.with(context)
                .asBitmap()
                .load(getAbsoluteUrl(url))
                .timeout(PREVIEW_DOWNLOAD_TIMEOUT_MS)
                .submit(width, height)
        }
        return null
    }

    private suspend fun loadUserByUsername(context: Context, username: String): BaseUser? {
        // A stored user takes precedence over a contact with the same username.
        return diskDataSource.getUser(username) ?: diskDataSource.getContact(username)
    }

    /**
     * Displays appointment notification.
     */
    private fun onAppointmentNotification(info: GcmInfo) {
        val message = getMessage(info) ?: return
        val id = getNotificationId(info)
        // Every dismiss PendingIntent uses request code 0, the same receiver and the same action.
        // Each one therefore matches the previous one, and FLAG_CANCEL_CURRENT replaces it with
        // one carrying this notification id.
        val rejectIntent = PendingIntentCompat.getBroadcast(this,0,intentForDismiss(this, id),
            PendingIntent.FLAG_CANCEL_CURRENT)
        // The tap action falls back in order: a web URL, then an internal action, then the dismiss
        // broadcast. The final return only happens if even the dismiss PendingIntent could not be
        // created.
        val contentIntent = getIntentForWebSite(info) ?: getActivityForInternalAction(info) ?: rejectIntent ?: return
        val title = getTitle(info) ?: getString(R.string.title_upcoming_appointment)
        showNotification(
            title,
            message,
            contentIntent,
            null,
            R.drawable.ic_appointment_notification,
            id,
            rejectIntent = rejectIntent
        )
    }

    private suspend fun onContactChanged(info: GcmInfo) {
        executeRemoteRequest(GetContactsOperation.buildRequest(info.username))
        // Contacts are refreshed for every contact push. The flag, the broadcast and the
        // notification follow only for changes made by someone else, and only when the push
        // carries message text.
        if (!isActionInitiatedFromOther(info)) {
            return
        }
        if (info.message.isNullOrEmpty()) {
            return
        }
        preferencesManager.saveNewContactEventReceived(true)
        MHUtils.broadcastNewContact(applicationContext)
        showPeopleNotification(info)
    }

    private fun onFeedNotification(info: GcmInfo) {
        // The flag and the broadcast are set even when showFeedNotification later returns early
        // because there is no message text.
        preferencesManager.saveNewFeedEventReceived(true)
        MHUtils.broadcastNewFeedContent(applicationContext)
        showFeedNotification(info)
    }

    private suspend fun onHealthChanged(info: GcmInfo) {
        if (info.isDelete()) {
            val healthConfig = findTreatment(info)
            if (healthConfig != null) {
                // The alarm cancellation is queued from the loaded treatment before its row is
                // deleted. The alarms broadcast is sent only after both steps.
                ScheduleAlarmsWorker.enqueueCancelAlarm(this, healthConfig)
                MHGreenDao.getDaoSession(this).treatmentDao.delete(healthConfig)
                broadcastAlarmsUpdated()
            }
        } else {
            // The treatments are refreshed first so that the rescheduled alarms reflect the latest
            // configuration.
            treatmentsRepository.getTreatments(info.username)
            broadcastAlarmsUpdated()
            ScheduleAlarmsWorker.scheduleWork(this)
        }
    }
    /**
     * Displays lapsed notification.
     */
    private fun onLapsedNotification(info: GcmInfo) {
        val message = getMessage(info) ?: return
        val id = getNotificationId(info)
        var title = getTitle(info)
        if (title == null) {
            title = Strings.get(R.string.important_info)
        }
        // Unlike appointment and other notifications, there is no dismiss fallback here. If the
        // URL is neither a web link nor a known internal action, no notification is shown.
        val contentIntent = getIntentForWebSite(info) ?: getActivityForInternalAction(info) ?: return
        showNotification(title, message, contentIntent, null, R.drawable.ic_lapsed_notification, id)
    }

    private suspend fun onMessagesChanged(info: GcmInfo) {
        if (info.isDelete()) {
            val message = findMessage(info)
            if (message != null) {
                val daoSession = MHGreenDao.getDaoSession(this)
                daoSession.delete(message)
                sendLocalBroadcast("com.mivonex.broadcast.newMessages")
            }
        } else {
            val createdMillis = info.timestampMillis()
            val lastUpdated = lastUpdatedMillis()
            // Messages are fetched from whichever point is later: the push's creation time or the
            // last synchronization. For example, if createdMillis is 5000 and lastUpdated is 8000,
            // the request starts from 8000. With no recorded sync, lastUpdated is 0, so the push
            // time is used.
            val from = createdMillis.coerceAtLeast(lastUpdated)
            executeRemoteRequest(GetMessagesOperation.buildRequestForUpdatedMessages(timestamp = from))
            // Only newly created messages from another user raise a notification. Updates just
            // trigger the sync above.
            if (info.isCreate()) { //for other messages we need to notify user
                if (isActionInitiatedFromOther(info)) {
                    preferencesManager.saveNewMessageEventReceived(true)
                    MHUtils.broadcastNewMessage(applicationContext)
                    sendMessageNotification(info)
                }
            }
        }
    }

    /**
     * Displays notification for current user.
     *
     * @param info message
     */
    private fun onNotification(info: GcmInfo) {
        val title = getTitle(info) ?: getString(R.string.micro_health_notification)
        val content = getMessage(info) ?: return
        val imageUrl = info.imageUrl
        val id = getNotificationId(info)
        val contentIntent = getIntentForWebSite(info) ?: getActivityForInternalAction(info) ?: return
        if (!imageUrl.isNullOrEmpty()) {
            showImageNotification(
                title,
                content,
                imageUrl,
                R.drawable.ic_lapsed_notification,
                contentIntent,
                id
            )
        } else {
            showNotification(title, content, contentIntent, null, R.drawable.ic_lapsed_notification, id)
        }
    }

    /**
     * Displays other (unknown) notification.
     */
    private fun onOtherNotification(info: GcmInfo) {
        val message = getMessage(info) ?: return
        val id = getNotificationId(info)
        val rejectIntent = PendingIntentCompat.getBroadcast(this, 0, intentForDismiss(this, id),
            PendingIntent.FLAG_CANCEL_CURRENT)
        // The title may be null here, in which case the notification has no title.
        val contentIntent = getIntentForWebSite(info) ?: getActivityForInternalAction(info) ?: rejectIntent ?: return
        val title = getTitle(info)
        showNotification(title, message, contentIntent, null, R.drawable.ic_lapsed_notification, id, rejectIntent = rejectIntent)
    }

    /**
     * Displays physician notification.
     */
    private fun onQuestionsPhyNotification(info: GcmInfo) {
        val message = getMessage(info) ?: return
        val id = getNotificationId(info)
        val contentIntent = getIntentForWebSite(info) ?: getActivityForInternalAction(info) ?: return
        val title = getTitle(info) ?: getString(R.string.micro_health_notification)
        showNotification(title, message, contentIntent, null, R.drawable.ic_lapsed_notification, id)
    }

    private suspend fun onRecordChanged(info: GcmInfo) {
        if (info.isDelete()) {
            // A target_id of zero or below, including the default -1 for a missing id, is ignored.
            val id = info.target_id.toInt()
            if (id <= 0) {
                return
            }
            repository.deleteLocalRecord(id)
            sendLocalBroadcast("com.mivonex.broadcast.newrecords")
        } else {
            val id = info.target_id.toInt()
            if (id <= 0) {
                return
            }
            // The record is always fetched from the server. The broadcast is sent only if the
            // fetch succeeded, with the item type as a boolean extra key.
            val record = repository.getRecord(id, CachePolicy.REMOTE).getOrNull()
            if (record != null) {
                sendLocalBroadcast("com.mivonex.broadcast.newrecords", record.getItemType())
            }
        }
    }

    private fun onSurveyNotification(info: GcmInfo) {
        // The survey flag is saved before the notification is built. It persists even if no
        // notification is shown.
        preferencesManager.saveOpenSurveyOnStart(true)
        showSurveyNotification(info)
    }

    private suspend fun onSynchronizeRemoteConfig() {
        repository.refreshRemoteConfiguration()
    }

    /**
     * Displays educational tip notification.
     */
    private fun onTipNotification(info: GcmInfo) {
        val message = getMessage(info) ?: return
        val id = getNotificationId(info)
        // A tip needs a resolvable tap target. The dismiss PendingIntent is asserted non-null.
        val contentIntent = getIntentForWebSite(info) ?: getActivityForInternalAction(info) ?: return
        val rejectIntent = PendingIntentCompat.getBroadcast(this, 0, intentForDismiss(this, id),
            PendingIntent.FLAG_CANCEL_CURRENT)
        val title = getTitle(info) ?: getString(R.string.title_tip)
        // clearable is passed as true, overriding the showTipNotification default of false. The
        // notification is therefore removed when tapped.
        showTipNotification(title, message, contentIntent, rejectIntent!!, R.drawable.ic_lapsed_notification, id, true)
    }
    /**
     * Displays a message notification with specific information including message text and picture.
     * Activity behaviour is clear - it is a conversation activity with specified user. The avatar is displayed from
     * a user which sent this message.
     *
     * @param info message
     */
    private suspend fun sendMessageNotification(info: GcmInfo) {
        val id = getNotificationId(info)
        val user = loadUserByUsername(this, info.actor)
        val urlAvatar = user?.avatar
        val startConversation = intentForConversationActivity(this, info)
        val contentIntent = PendingIntentCompat.getActivity(this, id, startConversation,
            PendingIntent.FLAG_UPDATE_CURRENT) ?: return

        // The title is the raw message field, not the decrypted text from getMessage. The body is
        // always the fixed hint string.
        val title: String = info.message
            ?: getString(R.string.new_chat_message)
        val content = getString(R.string.new_chat_message_hint)
        showNotification(title, content, contentIntent, urlAvatar, android.R.drawable.ic_dialog_email, id)
    }
    /**
     * Displays feed activity notification.
     *
     * @param info message
     */
    private fun showFeedNotification(info: GcmInfo) {
        val message = getMessage(info) ?: return
        val id = getNotificationId(info)
        val activityFeed = FeedActivity.newIntentForUsername(this, info.username)
        val contentIntent = PendingIntentCompat.getActivity(this, id, activityFeed,
            PendingIntent.FLAG_UPDATE_CURRENT) ?: return
        val title = getTitle(info) ?: getString(R.string.title_care_team_action)
        showNotification(title, message, contentIntent, null, R.drawable.ic_lapsed_notification, id)
    }

    /**
     * Displays a custom notification with single bitmap image on a background.
     */
    private fun showImageNotification(
        messageTitle: String?,
        message: String,
        bitmapUrl: String,
        smallIcon: Int,
        intent: PendingIntent?,
        id: Int,
        clearable: Boolean = true
    ) {
        val notificationBuilder = createImageNotificationBuilder(
            messageTitle,
            message,
            intent,
            bitmapUrl,
            smallIcon
        )
        // This overrides the auto-cancel value of true set by the builder.
        notificationBuilder.setAutoCancel(clearable) //after touching it will be cleared

        // defaults: Device's default notification settings include notification sound, vibration and lights.
        notificationBuilder.setDefaults(Notification.DEFAULT_ALL)

        // The channel must exist before notify, or the notification is dropped on Android 8 and
        // above.
        ensureNotificationChannel()
        val notification = notificationBuilder.build()
        getNotificationManager().notify(id, notification)
    }

    /**
     * Displays a basic custom notification.
     */
    private fun showNotification(
        messageTitle: String?,
        message: String,
        intent: PendingIntent?,
        urlAvatar: String?,
        smallIcon: Int,
        id: Int,
        clearable: Boolean = true,
        rejectIntent: PendingIntent? = null
    ) {
        val builder = createNotificationBuilder(messageTitle, message, intent, urlAvatar, smallIcon)
        builder.setAutoCancel(clearable)
        // defaults: Device's default notification settings include notification sound, vibration and lights.
        builder.setDefaults(Notification.DEFAULT_ALL)
        if (rejectIntent != null) {
            // The dismiss button is added only when a dismiss PendingIntent is supplied.
            builder.addAction(R.drawable.ic_close, getString(R.string.dismiss), rejectIntent)
        }
        ensureNotificationChannel()
        val notification = builder.build()
        getNotificationManager().notify(id, notification)
    }

    /**
     * Displays people notification.
     */
    private suspend fun showPeopleNotification(info: GcmInfo) {
        val message = getMessage(info) ?: return
        val id = getNotificationId(info)
        val user = loadUserByUsername(this, info.actor)
        val urlAvatar = user?.avatar
        val contentIntent = PendingIntentCompat.getActivity(this, id, intentForPeopleActivity(this, info),
            PendingIntent.FLAG_UPDATE_CURRENT)
            ?: return
        val title = getTitle(info) ?: getString(R.string.title_care_team_action)
        showNotification(title, message, contentIntent, urlAvatar, R.drawable.ic_lapsed_notification, id)
    }
    /**
     * Displays survey notification.
     *
     * @param info message
     */
    private fun showSurveyNotification(info: GcmInfo) {
        val message = getMessage(info) ?: return
        val id = getNotificationId(info)
        val surveyIntent = SurveyCheckerActivity.newIntent(this)
        val contentIntent = PendingIntentCompat.getActivity(this, id, surveyIntent,
            PendingIntent.FLAG_UPDATE_CURRENT) ?: return
        val title = getTitle(info) ?: getString(R.string.title_care_team_action)
        showNotification(title, message, contentIntent, null, R.drawable.ic_lapsed_notification, id)
    }

    /**
     * Displays educational tip notification.
     */
    private fun showTipNotification(
        messageTitle: String?,
        message: String,
        intent: PendingIntent?,
        rejectIntent: PendingIntent,
        smallIcon: Int,
        id: Int,
        clearable: Boolean = false
    ) {
        val builder = createNotificationBuilder(messageTitle, message, intent, null, smallIcon)
        // Priority matters only below Android 8. From Android 8 onward, the channel's high
        // importance applies instead.
        builder.setPriority(NotificationCompat.PRIORITY_HIGH)
        builder.setAutoCancel(clearable)
        builder.addAction(R.drawable.ic_close, getString(R.string.dismiss), rejectIntent)
        // defaults: Device's default notification settings include notification sound, vibration and lights.
        builder.setDefaults(Notification.DEFAULT_ALL)

        ensureNotificationChannel()
        val notification = builder.build()
        getNotificationManager().notify(id, notification)
    }

    // values up to 9999999999 are taken as seconds
    private fun toEpocMillis(epocTime: Long): Long {
        // Values up to 9999999999 are read as seconds and multiplied by 1000. Larger values are
        // taken to be milliseconds already. For example, 1000000000 becomes 1000000000000, while
        // 10000000000 is returned unchanged.
        return if (epocTime <= 9999999999L) {
            epocTime * 1000
        } else {
            epocTime
        }
    }

    internal fun attachContext(context: Context) {
        // This lets a base context be attached outside the normal service creation.
        attachBaseContext(context)
    }

    /**
     * Does several actions depending on the account change (delete, logout, create or update).
     *
     */
    protected suspend fun onAccountChanged(info: GcmInfo) {
        // Delete is checked before logout. A push that is both is therefore handled as a delete.
        if (info.isDelete()) {
            val account = findAccount(info)
            if (account != null) {
                diskDataSource.deleteAccount(account)
                sendLocalBroadcast("broadcast_account_synchronized")
            }
        } else if (info.isLogout()) {
            // The logout request completes, or fails and is logged, before the invalid-login
            // broadcast is sent.
            executeRemoteRequest(LogoutOperation.buildRequest())
            // This is a package-restricted system broadcast, not a LocalBroadcastManager one. Only
            // receivers registered with the Context receive it.
            broadcastInvalidLogin(this)
        } else {
            // A create event passes null instead of the username to the use case. Update events
            // pass the push's username.
            var username: String? = info.username
            if (info.isCreate()) {
                username = null
            }
            notificationAccountReceivedUseCase(username)
        }
    }

    override fun onMessageReceived(message: RemoteMessage) {
        super.onMessageReceived(message)
        // GcmInfo is built from a Bundle, so the data payload is copied into one string by string.
        val bundle = Bundle()
        for ((key, value) in message.data) {
            bundle.putString(key, value)
            Log.w(TAG, key)
        }
        val info= parseMessage(bundle)

        // Processing runs on the Default dispatcher, so blocking image downloads and database
        // queries stay off the main thread. onMessageReceived returns without waiting for it.
        scope.launch {
            processMessageReceived(info)
        }
    }

    override fun onNewToken(newToken:String) {
        super.onNewToken(newToken)
        val applicationContext = this.applicationContext
        // Registration of the new token runs asynchronously and is not awaited.
        scope.launch {
            FcmRegisterOperation().execute(applicationContext, newToken)
        }
    }

    internal fun parseMessage(data: Bundle) = GcmInfo(data)

    internal suspend fun processMessageReceived(info: GcmInfo) {
        // Category handling runs only for pushes addressed to an account granted to the current
        // user. All other pushes are ignored here apart from the remote-config check below.
        if (isForGrantedAccount(info)) {
            when (info.getCategoryAsEnum()) {
                // note: the first 3 have nothing to do with a notification displayed in a panel, and are more like a sync
                CATEGORY.RECORD -> onRecordChanged(info)
                CATEGORY.HEALTH_CFG -> onHealthChanged(info)
                CATEGORY.ACCOUNT -> onAccountChanged(info)

                // the 4 big categories
                CATEGORY.MESSAGE -> onMessagesChanged(info)
                CATEGORY.CONTACT -> onContactChanged(info)
                CATEGORY.ACTIVITY -> onFeedNotification(info)
                CATEGORY.SURVEY -> onSurveyNotification(info)

                // the small categories
                CATEGORY.TIPS -> onTipNotification(info)
                CATEGORY.LAPSED -> onLapsedNotification(info)
                CATEGORY.APPOINTMENTS -> onAppointmentNotification(info)
                CATEGORY.QUESTIONS_PHY -> onQuestionsPhyNotification(info)
                CATEGORY.NOTIFICATION -> onNotification(info)
                else -> onOtherNotification(info)
            }
        }
        // The remote-config refresh runs for every push, whether or not the account is granted. It
        // runs after any category handling. The match is on a substring, so any target_type that
        // contains "remote_config" triggers it.
        val targetType = info.target_type
        if (targetType.contains("remote_config")) {
            onSynchronizeRemoteConfig()
        }
    }
    companion object {
        /**
         * Maximum time waiting for download a preview image in milliseconds.
         */
        private const val PREVIEW_DOWNLOAD_TIMEOUT_MS = 10000

        const val EXTRA_USERNAME = "username";
    }
}
