/*
 * Runs one background synchronization pass as a WorkManager coroutine worker. The pass checks the
 * attempt count, the login state and the network, then synchronizes accounts, and only the account
 * step decides between failure and retry. After that it uploads locally pending records and
 * refreshes server data in a fixed order, then records the sync time and broadcasts that the pass
 * finished. Request-based steps share one lazily created RequestExecutor and cached usernames for
 * the life of the instance. The public scheduling methods all delegate to IMyWorkManager under
 * UNIQUE_WORK_NAME.
 */
package com.mivonex.hemophilia.newversion.data.worker

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import androidx.work.Constraints
import androidx.work.CoroutineWorker
import androidx.work.ListenableWorker
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkerParameters
import com.mivonex.hemophilia.async.alarms.ScheduleAlarmsWorker
import com.mivonex.hemophilia.data.operations.OperationRequest
import com.mivonex.hemophilia.data.operations.exerciserecognition.CleanupExerciseOperation
import com.mivonex.hemophilia.data.operations.exerciserecognition.UploadExerciseOperation
import com.mivonex.hemophilia.data.operations.inventory.GetStocksOperation
import com.mivonex.hemophilia.data.operations.inventory.StockCrudOperation
import com.mivonex.hemophilia.data.operations.medications.UploadScanResultsOperation
import com.mivonex.hemophilia.data.operations.people.AddContactOperation
import com.mivonex.hemophilia.data.operations.people.CreateMessageOperation
import com.mivonex.hemophilia.data.operations.people.GetContactsOperation
import com.mivonex.hemophilia.data.operations.people.GetMessagesOperation
import com.mivonex.hemophilia.data.operations.people.RemoveContactOperation
import com.mivonex.hemophilia.data.operations.people.SetMessageAsReadOperation
import com.mivonex.hemophilia.data.operations.push.FcmRegisterOperation
import com.mivonex.hemophilia.domain.account.CleanupUseCase
import com.mivonex.hemophilia.domain.medicationcodes.GetMedicationCodesUseCase
import com.mivonex.hemophilia.model.AccountManager
import com.mivonex.hemophilia.model.greendao.Account
import com.mivonex.hemophilia.model.greendao.Contact
import com.mivonex.hemophilia.model.greendao.ExerciseRecognition
import com.mivonex.hemophilia.model.greendao.Message
import com.mivonex.hemophilia.newversion.data.exception.ApiServerSideException
import com.mivonex.hemophilia.newversion.data.exception.ApiUnauthorizedException
import com.mivonex.hemophilia.newversion.data.exception.NetworkConnectionException
import com.mivonex.hemophilia.newversion.data.repository.HealthRecordsRepository
import com.mivonex.hemophilia.newversion.data.repository.LabTestRepository
import com.mivonex.hemophilia.newversion.data.repository.LegacyRepository
import com.mivonex.hemophilia.newversion.data.repository.NotificationsSettingsRepository
import com.mivonex.hemophilia.newversion.data.repository.PARepository
import com.mivonex.hemophilia.newversion.data.repository.TreatmentsRepository
import com.mivonex.hemophilia.newversion.data.repository.cache.CachePolicy
import com.mivonex.hemophilia.newversion.data.source.disk_migration.ILegacyDiskDataSource
import com.mivonex.hemophilia.newversion.data.source.network_migration.ILegacyNetworkDataSource
import com.mivonex.hemophilia.newversion.utils.convertType
import com.mivonex.hemophilia.newversion.utils.toUnitType
import com.mivonex.hemophilia.utils.AccountUtils
import com.mivonex.hemophilia.utils.ExerciseRecognitionUtils
import com.mivonex.hemophilia.utils.IPreferencesManager
import com.mivonex.hemophilia.utils.MedicationUtils
import com.mivonex.hemophilia.utils.PushGcmSupport
import com.mivonex.hemophilia.utils.addDays
import com.mivonex.hemophilia.utils.toBeginningOfDay
import com.mivonex.hemophilia.utils.toEndOfDay
import java.util.Calendar
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Every collaborator is supplied through the constructor; the only mutable state is the
 * dispatcher, the two cached usernames and the lazily built executor declared below.
 */
class SynchronizationWorker(
    val context: Context,
    workerParameters: WorkerParameters,
    private val networkDataSource: ILegacyNetworkDataSource,
    private val diskDataSource: ILegacyDiskDataSource,
    private val repository: LegacyRepository,
    private val treatmentsRepository: TreatmentsRepository,
    private val labTestsRepository: LabTestRepository,
    private val paRepository: PARepository,
    private val repositoryHealthRecords: HealthRecordsRepository,
    private val notificationsSettingsRepository: NotificationsSettingsRepository,
    private val preferencesManager: IPreferencesManager,
    private val myWorkManager: IMyWorkManager,
    private val pushGcmSupport: PushGcmSupport,
    private val cleanupUseCase: CleanupUseCase,
    private val getMedicationCodesUseCase: GetMedicationCodesUseCase
) : CoroutineWorker(context, workerParameters) {

    /**
     * doWork runs the whole pass inside withContext on this dispatcher, including the final
     * bookkeeping in synchronizationFinished.
     */
    private var dispatcher = Dispatchers.IO

    val TAG: String
        get() = SynchronizationWorker::class.java.simpleName

    /**
     * A call with no arguments resolves to this overload rather than the defaulted one below,
     * because Kotlin prefers a candidate that needs no default values; both pass delay 0 and
     * replace false.
     */
    fun scheduleWork() {
        myWorkManager.scheduleWork(UNIQUE_WORK_NAME, 0L, false)
    }

    fun scheduleWork(delaySeconds: Long = 0, replace: Boolean = false) {
        myWorkManager.scheduleWork(UNIQUE_WORK_NAME, delaySeconds, replace)
    }

    /**
     * Same as scheduleWork but with replace set to true, so it asks IMyWorkManager to replace any
     * work already queued under this name.
     */
    fun scheduleWorkNow() {
        myWorkManager.scheduleWork(UNIQUE_WORK_NAME, 0, true)
    }

    fun cancelWork() {
        myWorkManager.cancelWork(UNIQUE_WORK_NAME)
    }

    /**
     * setPackage in buildIntent limits delivery to receivers inside this app's own package.
     */
    private fun broadcastInvalidSignIn() {
        val intent = buildIntent("extra_invalid_login")
        applicationContext.sendBroadcast(intent)
    }

    /**
     * The error extra is only added on failure, so a receiver must treat a missing
     * "broadcast_has_errors" as a successful pass.
     */
    private fun broadcastSynchronizationFinished(success: Boolean) {
        val intent = buildIntent("extra_sync_finished")
        if (!success) {
            intent.putExtra("broadcast_has_errors", true)
        }
        applicationContext.sendBroadcast(intent)
    }

    private fun buildIntent(action: String): Intent {
        return Intent(action).apply {
            setPackage(applicationContext.packageName)
        }
    }

    /**
     * Builds a one-time request that waits for a connected network; the initial delay is in
     * seconds and is applied only when positive, so 0 or a negative value means no delay.
     */
    private fun buildWorkRequest(delay: Long = 0): OneTimeWorkRequest {
        val constraints = Constraints.Builder()
            .setRequiredNetworkType(NetworkType.CONNECTED)
            .build()

        val builder = OneTimeWorkRequest.Builder(SynchronizationWorker::class.java)

        if (delay > 0) {
            builder.setInitialDelay(delay, TimeUnit.SECONDS)
        }

        return builder.setConstraints(constraints).build()
    }

    private suspend fun cleanPhysicalActivities(): kotlin.Result<Unit> {
        val requests = listOf(CleanupExerciseOperation.buildRequest())

        return executeRequestsIgnoreNonFatal(requests)
    }

    /**
     * Resets both username caches so the next getter call reads preferences again; only the run
     * that reaches the end of doSynchronization calls this, and the early-return paths leave the
     * caches set.
     */
    private fun clearCached() {
        mActiveUsername = null
        mLoggedUsername = null
    }

    /**
     * A contact deleted locally, or one whose myPhi flag is false, becomes a removal request;
     * every other contact becomes an add request.
     */
    private fun createAddOrDeleteContactRequest(contact: Contact): OperationRequest? {
        return if (contact.isDeletedLocally || !contact.myPhi) {
            RemoveContactOperation.buildRequest(contact)
        } else {
            AddContactOperation.buildRequest(contact)
        }
    }

    /**
     * Picks at most one request per message: deleted locally gives null (skipped); not yet
     * synchronized gives a create; synchronized and read gives mark-as-read; synchronized and
     * unread gives null.
     */
    private fun createAddOrDeleteMessageRequest(message: Message): OperationRequest? {
        return if (message.isDeletedLocally) {
            null
        } else {
            if (!message.isSynchronized) {
                CreateMessageOperation.buildRequest(message)
            } else if (message.read) {
                SetMessageAsReadOperation.buildRequest(message)
            } else {
                null
            }
        }
    }

    /**
     * runAttemptCount starts at 0 and the check uses >, so with MAX_ATTEMPTS 20 the runs numbered
     * 0 to 20 proceed and the run numbered 21 fails at once. The login check comes before the
     * network check, so a logged-out user gets a failure and the invalid sign-in broadcast even
     * while offline.
     */
    private suspend fun doSynchronization(): ListenableWorker.Result {
        if (runAttemptCount > MAX_ATTEMPTS) {
            return getAsFailure()
        }

        if (!isLogged()) {
            invalidateAuth()
            broadcastInvalidSignIn()
            return getAsFailure()
        }

        if (!getNetworkEnabled()) {
            return getAsRetry()
        }

        // An unauthorized error ends the pass as a failure, and network or server-side errors ask
        // WorkManager to retry; any other error falls through, and the pass continues as if
        // accounts had synced.
        val syncResult = synchronizeAccounts()
        if (isFatal(syncResult)) {
            return getAsFailure()
        }
        if (isRetry(syncResult)) {
            return getAsRetry()
        }

        refreshRemoteConfiguration()
        refreshFcmIfNeeded()

        // Each step's returned Result is discarded from here on, so a step that reports a failure
        // does not stop the steps after it.
        uploadPendingMedicationStocksLegacy()
        uploadPendingBleeds()
        uploadPendingInfusions()
        uploadPendingNotes()
        uploadPendingPhotos()
        uploadPendingSkippeds()
        uploadPendingContactsLegacy()
        uploadPendingTreatments()
        uploadPendingLabTests()
        uploadPendingPASurveys()

        refreshRecordsForActiveAccount()

        refreshContacts()

        refreshMessages()
        uploadPendingMessagesLegacy()

        refreshInventory()
        refreshMedications()

        uploadScanResults()

        uploadPhysicalActivities()
        cleanPhysicalActivities()

        uploadPendingNotificationSettings()
        refreshAlarms()

        clearCached()

        return getAsSuccess()
    }

    /**
     * Runs the requests one by one on the shared executor. It returns at the first unauthorized or
     * network-connection failure, and any other failure is passed over. For example, with [A ok, B
     * server error, C network error, D], D never runs and C's failure is returned as Result<Unit>.
     * An empty list returns success without creating the executor.
     */
    private suspend fun executeRequestsIgnoreNonFatal(requests: List<OperationRequest>): kotlin.Result<Unit> {
        if (requests.isEmpty()) {
            return kotlin.Result.success(Unit)
        }

        val executor = getRequestExecutor()

        requests.forEach { request ->
            val response = executor.execute(request)
            if (isFatalOrNetworkDown(response)) {
                return response.toUnitType()
            }
        }

        return kotlin.Result.success(Unit)
    }

    /**
     * Null means "not read yet"; if preferences also return null, each later getter call reads
     * them again.
     */
    private var mActiveUsername: String? = null

    private var mLoggedUsername: String? = null

    /**
     * Reads the active username from preferences once and reuses it until clearCached runs.
     */
    private fun getActiveUsername(): String? {
        if (mActiveUsername == null) {
            mActiveUsername = preferencesManager.getActiveUsername()
        }

        return mActiveUsername
    }

    private fun getAsFailure(): ListenableWorker.Result {
        return ListenableWorker.Result.failure()
    }

    private fun getAsRetry(): ListenableWorker.Result {
        return ListenableWorker.Result.retry()
    }

    private fun getAsSuccess(): ListenableWorker.Result {
        return ListenableWorker.Result.success()
    }

    /**
     * Reads the logged-in username lazily, just like getActiveUsername; synchronizeAccounts uses
     * it to decide whether to call logoutRequest.
     */
    private fun getLoggedUsername(): String? {
        if (mLoggedUsername == null) {
            mLoggedUsername = preferencesManager.getLoggedInUsername()
        }

        return mLoggedUsername
    }

    private fun getMainAccount(): Account? {
        return AccountManager.getMainAccount(applicationContext)
    }

    private fun getNetworkEnabled(): Boolean {
        return networkDataSource.isNetworkAvailable()
    }

    /**
     * Created on first use and then shared by every request-based step in this worker instance.
     */
    private var requestExecutor: RequestExecutor? = null

    private fun getRequestExecutor(): RequestExecutor {
        if(requestExecutor == null) {
            requestExecutor = RequestExecutor(applicationContext)
        }

        return requestExecutor!!
    }

    /**
     * Returns 0 when the package lookup throws NameNotFoundException, so callers cannot tell a
     * lookup failure from a real version 0.
     */
    private fun getVersionCode(context: Context): Int {
        var versionCode = 0
        try {
            versionCode = context.packageManager.getPackageInfo(context.packageName, 0).versionCode
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
        }

        return versionCode
    }

    private fun invalidateAuth() {
        preferencesManager.invalidateAuthToken()
    }

    /**
     * True when no positive version was saved at the last successful sync, or when the saved
     * version differs from the installed one. For example, saved 41 with installed 42 gives true,
     * and saved 42 with installed 42 gives false.
     */
    private fun isAppVersionNotSynchronized(): Boolean {
        val appVersionLastSync = preferencesManager.getVersionCodeLastSync()
        if (appVersionLastSync <= 0) {
            return true
        }

        val appVersionCurrent = getVersionCode(applicationContext)
        return appVersionCurrent != appVersionLastSync
    }

    /**
     * Only an unauthorized error counts as fatal; a success or any other exception gives false.
     */
    private fun isFatal(result: kotlin.Result<Any?>): Boolean {
        if (result.isSuccess) {
            return false
        }

        val e = result.exceptionOrNull()

        return e is ApiUnauthorizedException
    }

    /**
     * Unlike isRetry, this does not include ApiServerSideException, so in the upload loops a
     * server-side error on one item lets the next item run.
     */
    private fun isFatalOrNetworkDown(result: kotlin.Result<Any?>): Boolean {
        if (result.isSuccess) {
            return false
        }

        val e = result.exceptionOrNull()

        return e is ApiUnauthorizedException || e is NetworkConnectionException
    }

    private fun isLogged(): Boolean {
        return preferencesManager.isLogged()
    }

    /**
     * Network-connection and server-side errors are the transient cases that doSynchronization
     * maps to a WorkManager retry.
     */
    private fun isRetry(result: kotlin.Result<Any?>): Boolean {
        if (result.isSuccess) {
            return false
        }

        val e = result.exceptionOrNull()

        return e is NetworkConnectionException
                || e is ApiServerSideException
    }

    /**
     * Does nothing unless preferences report a logged-in user; otherwise it logs out on the server
     * first and then runs the local cleanup use case.
     */
    private suspend fun logoutRequest() {
        if (!isLogged()) {
            return
        }

        networkDataSource.logout()
        cleanupUseCase.invoke()
    }

    private fun programAlarms() {
        ScheduleAlarmsWorker.scheduleWork(applicationContext, 30L, false)
    }

    /**
     * Treatments are fetched for each granted account and the returned values are not used here.
     * After that, the reminders flag is updated from the disk data source and alarm scheduling is
     * handed to ScheduleAlarmsWorker.
     */
    private suspend fun refreshAlarms() {
        val accounts = AccountManager.getGrantedAccounts(applicationContext)
        for (account in accounts) {
            treatmentsRepository.getTreatments(account.username)
        }

        updatePreferenceRemindersConfigured()
        programAlarms()
    }

    /**
     * Contacts are fetched for the main account; a missing account or an empty username counts as
     * success with nothing sent.
     */
    private suspend fun refreshContacts(): kotlin.Result<Unit> {
        val account = getMainAccount() ?: return kotlin.Result.success(Unit)

        val username = account.username
        if (username.isNullOrEmpty()) {
            return kotlin.Result.success(Unit)
        }

        val requests = mutableListOf(GetContactsOperation.buildRequest(username))
        return executeRequestsIgnoreNonFatal(requests)
    }

    /**
     * The FCM registration request is sent only when pushGcmSupport reports that it is needed, and
     * its result is discarded.
     */
    private suspend fun refreshFcmIfNeeded() {
        if (!pushGcmSupport.needsRegister()) {
            return
        }

        val requests = listOf(FcmRegisterOperation.buildRequest())
        executeRequestsIgnoreNonFatal(requests)
    }

    /**
     * Unlike contacts and messages, the inventory uses the cached active username rather than the
     * main account.
     */
    private suspend fun refreshInventory(): kotlin.Result<Unit> {
        val username = getActiveUsername()
        if (username.isNullOrEmpty()) {
            return kotlin.Result.success(Unit)
        }

        val requests = mutableListOf(GetStocksOperation.buildRequest(username))
        return executeRequestsIgnoreNonFatal(requests)
    }

    /**
     * The download is skipped only when no medication update is due and the installed version
     * matches the last synced one. Either condition alone triggers it: an app update with no due
     * medication update still refreshes the codes.
     */
    private suspend fun refreshMedications(): kotlin.Result<Unit> {
        if (!MedicationUtils.shouldUpdateMedications(applicationContext) && !isAppVersionNotSynchronized()) {
            return kotlin.Result.success(Unit)
        }

        return getMedicationCodesUseCase.invoke(context)
    }

    private suspend fun refreshMessages(): kotlin.Result<Unit> {
        val account = getMainAccount() ?: return kotlin.Result.success(Unit)

        val username = account.username
        if (username.isNullOrEmpty()) {
            return kotlin.Result.success(Unit)
        }

        val requests = mutableListOf(GetMessagesOperation.buildRequestForNewMessages(username))
        return executeRequestsIgnoreNonFatal(requests)
    }

    /**
     * The window runs from the start of the day 7 days back to the end of the day 7 days ahead,
     * both as computed by addDays. The repository result is not inspected, so this step always
     * reports success.
     */
    private suspend fun refreshRecordsForActiveAccount(): kotlin.Result<Unit> {
        val username = getActiveUsername()
        if (username.isNullOrEmpty()) {
            return kotlin.Result.success(Unit)
        }

        val daysToLoad = 7
        val from = addDays(-daysToLoad).toBeginningOfDay().timeInMillis
        val to = addDays(daysToLoad).toEndOfDay().timeInMillis

        repository.getRecords(username, LongRange(from, to), CachePolicy.AUTO)

        return kotlin.Result.success(Unit)
    }

    private suspend fun refreshRemoteConfiguration() {
        repository.refreshRemoteConfiguration()
    }

    /**
     * A successful pass stamps the current time; a failed one passes null. The broadcast is sent
     * only after both the preferences and the account record have been written.
     */
    private suspend fun synchronizationFinished(success: Boolean) {
        val finishedAt = if (success) {
            Calendar.getInstance().timeInMillis
        } else {
            null
        }

        updateSynchronizationTimeInPreferences(applicationContext, success, finishedAt)
        updateSynchronizationTime(finishedAt)
        broadcastSynchronizationFinished(success)
    }

    /**
     * Granted accounts are read before the pending uploads, so the upload list reflects local
     * state at the start of the pass. On a successful fetch, the granted accounts are replaced and
     * a local broadcast goes out; on an unauthorized error, AccountManager is reset. convertType
     * keeps the fetch's failure but maps a success to Unit.
     */
    private suspend fun synchronizeAccounts(): kotlin.Result<Unit> {
        val mainAccount = AccountManager.getMainAccount(applicationContext)
        val grantedAccounts = AccountManager.getGrantedAccounts(applicationContext)

        // With no main account and no login, the pass is treated as unauthorized, which
        // doSynchronization turns into a failure.
        if (mainAccount == null && !isLogged()) {
            val loggedUsername = getLoggedUsername()
            if (!loggedUsername.isNullOrEmpty()) {
                logoutRequest()
            }
            return kotlin.Result.failure(ApiUnauthorizedException())
        }

        uploadPendingAccounts(grantedAccounts)
        val getAccountsResult = repository.getAccounts()

        if (getAccountsResult.isSuccess) {
            AccountManager.setGrantedAccounts(getAccountsResult.getOrThrow())
            AccountUtils.sendLocalBroadcast(applicationContext, "broadcast_account_synchronized")
        } else {
            val e = getAccountsResult.exceptionOrNull()
            if (e is ApiUnauthorizedException) {
                AccountManager.reset()
            }
        }

        return getAccountsResult.convertType(Unit)
    }

    /**
     * Once the flag is saved this returns immediately, and the flag is only ever set here, never
     * cleared. The loop stops at the first granted account that has any treatment on disk.
     */
    private suspend fun updatePreferenceRemindersConfigured() {
        if (preferencesManager.getHasRemindersConfigured()) {
            return
        }

        val accounts = AccountManager.getGrantedAccounts(applicationContext)
        var hasTreatments = false

        for (account in accounts) {
            val treatments = diskDataSource.getTreatments(account.username)
            if (treatments.isNotEmpty()) {
                hasTreatments = true
                break
            }
        }

        if (hasTreatments) {
            preferencesManager.saveHasRemindersConfigured()
        }
    }

    /**
     * Writes the time onto the active account's record; a failed pass stores null. Nothing is
     * written when there is no active username or no matching account.
     */
    private suspend fun updateSynchronizationTime(time: Long?) {
        val activeUsername = getActiveUsername()
        if (activeUsername.isNullOrEmpty()) {
            return
        }

        val activeAccount = AccountManager.getAccountByUsername(applicationContext, activeUsername) ?: return

        activeAccount.setLastSyncInMillis(time)
        diskDataSource.updateRaw(activeAccount)
    }

    /**
     * Preferences get the finish time (or 0 if it is null) on success and -1 on failure. The
     * version code is saved only on success, and isAppVersionNotSynchronized compares against that
     * saved value.
     */
    private fun updateSynchronizationTimeInPreferences(context: Context, success: Boolean, lastSyncInMillis: Long?) {
        val lastSyncInMillis = if (success) {
            lastSyncInMillis ?: 0L
        } else {
            -1L
        }

        preferencesManager.setLastSynchronizationTime(lastSyncInMillis)

        if (success) {
            val versionCode = getVersionCode(context)
            preferencesManager.saveVersionCodeLastSync(versionCode)
        }
    }

    /**
     * The repository's outcome is not inspected, so every account upload reports success.
     */
    private suspend fun uploadAccount(account: Account): kotlin.Result<Unit> {
        repository.uploadAccount(account)
        return kotlin.Result.success(Unit)
    }

    /**
     * Uploads, one after another, every granted account whose uploadStatus is not 5.
     */
    private suspend fun uploadPendingAccounts(grantedAccounts: List<Account>) {
        grantedAccounts
            .filter { it.uploadStatus != 5 }
            .forEach {
                uploadAccount(it)
            }
    }

    /**
     * Bleeds are sorted by createdAt ascending, so older records go first. The loop stops at the
     * first unauthorized or network-down result, leaving the rest pending, and other failures are
     * passed over.
     */
    private suspend fun uploadPendingBleeds(): kotlin.Result<Unit> {
        val pendingBleeds = diskDataSource.getPendingBleeds().sortedWith(compareBy { it.createdAt })
        pendingBleeds
            .forEach {
                val uploadBleedResult = repositoryHealthRecords.flush(it)
                if (isFatalOrNetworkDown(uploadBleedResult)) {
                    return uploadBleedResult.toUnitType()
                }
            }

        return kotlin.Result.success(Unit)
    }

    /**
     * Each pending contact becomes one add or remove request, and the whole batch goes through
     * executeRequestsIgnoreNonFatal.
     */
    private suspend fun uploadPendingContactsLegacy(): kotlin.Result<Unit> {
        val pendingContacts = diskDataSource.getPendingContacts()
        val requests = mutableListOf<OperationRequest>()

        pendingContacts.forEach {
            val request = createAddOrDeleteContactRequest(it)
            if (request != null) {
                requests.add(request)
            }
        }

        return executeRequestsIgnoreNonFatal(requests)
    }

    /**
     * Infusions follow the same oldest-first order and stop-on-fatal rule as bleeds, flushed
     * through the health records repository.
     */
    private suspend fun uploadPendingInfusions(): kotlin.Result<Unit> {
        val pendingInfusions = diskDataSource.getPendingInfusions().sortedWith(compareBy { it.createdAt })
        pendingInfusions
            .forEach {
                val uploadInfusionResult = repositoryHealthRecords.flush(it)
                if (isFatalOrNetworkDown(uploadInfusionResult)) {
                    return uploadInfusionResult.toUnitType()
                }
            }

        return kotlin.Result.success(Unit)
    }

    /**
     * Delegates to the repository and reports success whatever the upload outcome.
     */
    private suspend fun uploadPendingLabTests(): kotlin.Result<Unit> {
        labTestsRepository.uploadPendingLabTests()
        return kotlin.Result.success(Unit)
    }

    /**
     * Stocks for which StockCrudOperation returns null are left out of the batch.
     */
    private suspend fun uploadPendingMedicationStocksLegacy(): kotlin.Result<Unit> {
        val pendingMedicationStocks = diskDataSource.getPendingMedicationStocks()
        val requests = mutableListOf<OperationRequest>()

        pendingMedicationStocks.forEach {
            val request = StockCrudOperation.buildRequest(it)
            if (request != null) {
                requests.add(request)
            }
        }

        return executeRequestsIgnoreNonFatal(requests)
    }

    /**
     * This runs after refreshMessages in doSynchronization; messages that map to null are not
     * sent.
     */
    private suspend fun uploadPendingMessagesLegacy(): kotlin.Result<Unit> {
        val pendingMessages = diskDataSource.getPendingMessages()
        val requests = mutableListOf<OperationRequest>()

        pendingMessages.forEach {
            val request = createAddOrDeleteMessageRequest(it)
            if (request != null) {
                requests.add(request)
            }
        }

        return executeRequestsIgnoreNonFatal(requests)
    }

    /**
     * Notes are uploaded oldest first and stop at the first unauthorized or network-down result.
     */
    private suspend fun uploadPendingNotes(): kotlin.Result<Unit> {
        val pendingNotes = diskDataSource.getPendingNotes().sortedWith(compareBy { it.createdAt })
        pendingNotes
            .forEach {
                val uploadNoteResult = repositoryHealthRecords.flush(it)
                if (isFatalOrNetworkDown(uploadNoteResult)) {
                    return uploadNoteResult.toUnitType()
                }
            }

        return kotlin.Result.success(Unit)
    }

    /**
     * Delegates to the repository and reports success whatever the upload outcome.
     */
    private suspend fun uploadPendingNotificationSettings(): kotlin.Result<Unit> {
        notificationsSettingsRepository.uploadPendingNotificationSettings()
        return kotlin.Result.success(Unit)
    }

    private suspend fun uploadPendingPASurveys(): kotlin.Result<Unit> {
        paRepository.uploadPendingPASurveys()
        return kotlin.Result.success(Unit)
    }

    /**
     * Pictures are flushed oldest first; one unauthorized or network-down result leaves the later
     * pictures pending for the next pass.
     */
    private suspend fun uploadPendingPhotos(): kotlin.Result<Unit> {
        val pendingPhotos = diskDataSource.getPendingPictures().sortedWith(compareBy { it.createdAt })
        pendingPhotos
            .forEach {
                val uploadPhotoResult = repositoryHealthRecords.flush(it)
                if (isFatalOrNetworkDown(uploadPhotoResult)) {
                    return uploadPhotoResult.toUnitType()
                }
            }

        return kotlin.Result.success(Unit)
    }

    /**
     * Skipped records are flushed oldest first under the same stop-on-fatal rule.
     */
    private suspend fun uploadPendingSkippeds(): kotlin.Result<Unit> {
        val pendingSkippeds = diskDataSource.getPendingSkippeds().sortedWith(compareBy { it.createdAt })
        pendingSkippeds
            .forEach {
                val uploadSkippedResult = repositoryHealthRecords.flush(it)
                if (isFatalOrNetworkDown(uploadSkippedResult)) {
                    return uploadSkippedResult.toUnitType()
                }
            }

        return kotlin.Result.success(Unit)
    }

    /**
     * Reports success whatever the treatments repository does with the pending items.
     */
    private suspend fun uploadPendingTreatments(): kotlin.Result<Unit> {
        treatmentsRepository.uploadPendingTreatments()
        return kotlin.Result.success(Unit)
    }

    /**
     * Exercises with no username are given the main account's username in place before the
     * requests are built. Without a main account or username, nothing is uploaded.
     */
    private suspend fun uploadPhysicalActivities(): kotlin.Result<Unit> {
        val account = getMainAccount() ?: return kotlin.Result.success(Unit)

        val username = account.username
        if (username.isNullOrEmpty()) {
            return kotlin.Result.success(Unit)
        }

        val listExercise: List<ExerciseRecognition> =
            ExerciseRecognitionUtils.getListExerciseToSync(applicationContext)

        for (exercise in listExercise) {
            if (exercise.username.isNullOrEmpty()) {
                exercise.username = username
            }
        }

        val requests = listExercise.map {
            UploadExerciseOperation.buildRequest(it)
        }

        return executeRequestsIgnoreNonFatal(requests)
    }

    /**
     * Sends a single request built without arguments; its outcome is filtered through
     * executeRequestsIgnoreNonFatal.
     */
    private suspend fun uploadScanResults(): kotlin.Result<Unit> {
        val requests = listOf(UploadScanResultsOperation.buildRequest())

        return executeRequestsIgnoreNonFatal(requests)
    }

    companion object {

        /**
         * Compared with runAttemptCount using >, so the runs numbered 0 through 20 are allowed.
         */
        private const val MAX_ATTEMPTS = 20

        /**
         * Shared key for every schedule and cancel call above, so they all act on the same unique
         * work.
         */
        const val UNIQUE_WORK_NAME = "SynchronizationWorker"
    }


    /**
     * Only Result.Success counts as success, so a retry is recorded like a failure: the
     * preferences get -1, the account time is cleared, and the broadcast carries the error extra.
     * WorkManager still receives the original retry or failure result.
     */
    override suspend fun doWork(): Result {
        val doWorkResult = withContext(dispatcher) {
            val doSynchronizationResult = doSynchronization()

            val success = when (doSynchronizationResult) {
                is ListenableWorker.Result.Success -> true
                else -> false
            }

            synchronizationFinished(success)

            doSynchronizationResult
        }
        return doWorkResult
    }
}
