/*
 * Drives a home-screen widget that shows the next planned infusion for one selected treatment and
 * lets the user log it with a tap. Each broadcast callback hands its work to the private goAsync
 * helper, which runs repository calls on Dispatchers.IO and keeps the broadcast open until they
 * finish. onUpdate works out which treatment the widget follows, gets its sorted planned doses
 * from preferences or the repository, and draws one of three layouts (log, already logged, empty).
 * A tap on the log button sends ACTION_LOG_MEDICATION back to this receiver, and onReceive calls
 * sendLog. sendLog uploads the infusion, caches the new dose list in preferences for the next
 * onUpdate and redraws every widget instance.
 */
package com.mivonex.hemophilia.ui.widget

import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.util.Log
import android.view.View
import android.widget.RemoteViews
import com.mivonex.hemophilia.R
import com.mivonex.hemophilia.async.widget.WidgetPlannedDoseWorker
import com.mivonex.hemophilia.model.treatment.TreatmentPlannedDose
import com.mivonex.hemophilia.newversion.data.repository.HealthRecordsRepository
import com.mivonex.hemophilia.newversion.data.repository.TreatmentsRepository
import com.mivonex.hemophilia.newversion.data.repository.WidgetRepository
import com.mivonex.hemophilia.newversion.data.repository.cache.CachePolicy
import com.mivonex.hemophilia.ui.infusion.EditInfusionActivity
import com.mivonex.hemophilia.ui.treatment.TreatmentActivity
import com.mivonex.hemophilia.utils.MHDateUtils
import com.mivonex.hemophilia.utils.PreferencesManager
import com.mivonex.hemophilia.utils.Strings
import com.mivonex.hemophilia.utils.getNextDoseTimeDescription
import com.mivonex.hemophilia.utils.isToday
import dagger.hilt.android.AndroidEntryPoint
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import com.google.firebase.Firebase
import com.google.firebase.crashlytics.crashlytics

/**
 * Hilt fills the lateinit fields below before the callbacks use them; reading one earlier throws
 * UninitializedPropertyAccessException.
 */
@AndroidEntryPoint
class InfusionLogWidgetProvider : Hilt_InfusionLogWidgetProvider() {
    /**
     * Stores the widget's selected treatment id and username plus the cached planned-dose list,
     * which onUpdate reads and sendLog writes.
     */
    @Inject
    lateinit var sharedPreferencesManager: PreferencesManager

    @Inject
    lateinit var treatmentsRepository: TreatmentsRepository

    @Inject
    lateinit var healthRecordsRepository: HealthRecordsRepository

    /**
     * Only records widget install, uninstall and present events; it plays no part in what is
     * drawn.
     */
    @Inject
    lateinit var widgetRepository: WidgetRepository

    /**
     * Called for every instance in appWidgetIds, and again when this provider broadcasts an update
     * to itself after picking a treatment.
     */
    override fun onUpdate(context: Context, appWidgetManager: AppWidgetManager, appWidgetIds: IntArray) {
        goAsync {
            val username = sharedPreferencesManager.getWidgetTreatmentUsername()
            val treatmentId = sharedPreferencesManager.getWidgetTreatmentId()

            // A treatment counts as configured only when both the stored id is not -1 and the
            // username is non-empty; otherwise the widget tries to pick a treatment itself.
            if (treatmentId != -1 && !username.isNullOrEmpty()) {
                // Scheduling happens on every configured refresh; startWork passes replaceExisting
                // = false to the worker.
                startWork(context)

                val widgetDose = sharedPreferencesManager.getWidgetPlannedDose()
                if (widgetDose != null) {
                    // If we have the planned dose from the widget available
                    startWidget(
                        context = context,
                        username = username,
                        treatmentId = treatmentId,
                        sortedDoses = widgetDose,
                        appWidgetIds = appWidgetIds,
                        appWidgetManager = appWidgetManager
                    )
                } else {
                    // Fetch planned dose if needed
                    val result = treatmentsRepository.getTreatmentPlannedDose(treatmentId, username, true)
                    // On failure nothing is redrawn, so the widget keeps whatever layout it last
                    // had.
                    if (result.isSuccess) {
                        // A success with a null list is treated as empty, which sends startWidget
                        // down its on-demand branch.
                        val sortedDoses = result.getOrNull() ?: emptyList()
                        startWidget(
                            context = context,
                            username = username,
                            treatmentId = treatmentId,
                            sortedDoses = sortedDoses,
                            appWidgetIds = appWidgetIds,
                            appWidgetManager = appWidgetManager
                        )
                    } else {
                        Log.e("WIDGET", "Error setting for the first time the treatment")
                    }
                }
            } else {
                // No usable stored treatment, so it auto-selects one only when the user has
                // exactly one treatment; zero or several show the generic error layout.
                val result = treatmentsRepository.getAllTreatments(fromWidget = true)
                if (!result.isSuccess) {
                    configureEmptyWidget(context, appWidgetIds, appWidgetManager)
                    return@goAsync
                } else {
                    val listWrapped = result.getOrNull()
                    val list = listWrapped ?: emptyList()
                    if (list.size != 1) {
                        configureEmptyWidget(context, appWidgetIds, appWidgetManager)
                        return@goAsync
                    } else {
                        // Saves that single treatment as the widget's choice, then returns without
                        // drawing; the self-update broadcast triggers a new onUpdate, which takes
                        // the configured branch.
                        list.firstOrNull()?.let { model ->
                            sharedPreferencesManager.setWidgetTreatment(
                                id = model.remoteId ?: return@goAsync,
                                username = model.username
                            )
                            // setClass gives the broadcast an explicit target so it reaches this
                            // provider, and the same widget ids are passed on.
                            context.sendBroadcast(getSelfUpdateIntent(appWidgetIds).setClass(context, InfusionLogWidgetProvider::class.java))
                            return@goAsync
                        } ?: configureEmptyWidget(context, appWidgetIds, appWidgetManager)
                    }
                }
            }

            // The unconfigured branches that return early never reach this, so the present event
            // is recorded mainly after a configured refresh.
            widgetRepository.registerPresentWidgetEvent()
        }
    }

    /**
     * Runs when the first instance of this widget is placed.
     */
    override fun onEnabled(context: Context?) {
        super.onEnabled(context)

        goAsync {
            widgetRepository.registerInstallWidgetEvent()

            // The install event is recorded first, so it is counted even when context is null;
            // only the worker scheduling is skipped, and the null case goes to Crashlytics.
            if (context == null) {
                val firebase = Firebase
                firebase.crashlytics.log("Widget onEnabled() context is null")
                firebase.crashlytics.recordException(Error("Widget onEnabled() context is null"))
                return@goAsync
            }

            startWork(context)
        }
    }

    /**
     * Runs when the last instance is removed; cancelling the worker stops the 12-hour planned-dose
     * refresh.
     */
    override fun onDisabled(context: Context) {
        super.onDisabled(context)

        goAsync {
            widgetRepository.registerUninstallWidgetEvent()

            stopWork(context)
        }
    }

    override fun onDeleted(context: Context?, appWidgetIds: IntArray?) {
        super.onDeleted(context, appWidgetIds)
    }

    override fun onReceive(context: Context, intent: Intent?) {
        // super.onReceive hands the standard widget broadcasts to onUpdate, onEnabled and the
        // rest; only the custom log action is handled below.
        super.onReceive(context, intent)

        if (intent?.action == ACTION_LOG_MEDICATION) {
            goAsync {
                // A missing id defaults to -1, which sendLog rejects; a missing username ends the
                // handler with no log.
                val treatmentId = intent.getIntExtra(EXTRA_TREATMENT_ID, -1)
                val username = intent.getStringExtra(EXTRA_USERNAME) ?: return@goAsync

                // Checking if enough time has passed in order to send a new dose
                // A dose can be send
                // - dose is not taken
                // OR
                // - not in the same day
                val plannedDoseResult = treatmentsRepository.getTreatmentPlannedDose(treatmentId, username, true)
                val firstPlannedDose = plannedDoseResult.getOrNull()?.firstOrNull()

                if (plannedDoseResult.isSuccess && firstPlannedDose != null) {
                    // Blocks a send only when the first planned dose is marked taken and its
                    // happenedAt falls today. For example, a dose taken yesterday, or not yet
                    // taken, lets the log go through.
                    val toSendDose = (firstPlannedDose.isTaken && isToday(System.currentTimeMillis(), firstPlannedDose.happenedAt))
                        .not()

                    if (toSendDose) {
                        sendLog(context, treatmentId)
                    } else {
                        Log.i("WIDGET", "we already sent today, can't send log")
                    }
                } else if (plannedDoseResult.isSuccess) {
                    // A successful but empty planned-dose list reaches this branch.
                    Log.e("WIDGET", "on demand treatment, should not be here")
                } else {
                    Log.e(
                        "WIDGET",
                        "can't send log | isFailure: ${plannedDoseResult.isFailure} | reason: ${plannedDoseResult.exceptionOrNull()}"
                    )
                }
            }
        }
    }

    // Runs the block off the main thread and keeps the receiver alive until it completes
    private fun goAsync(block: suspend () -> Unit) {
        // finish is called in finally, so the broadcast is released even when block throws, for
        // example from the Error thrown in setupWidgetWithPlannedDose.
        val result = goAsync()
        CoroutineScope(Dispatchers.IO).launch {
            try {
                block()
            } finally {
                result?.finish()
            }
        }
    }

    /**
     * Called from onEnabled and from every configured onUpdate, with a 12-hour period and
     * replaceExisting = false.
     */
    private fun startWork(context: Context) {
        WidgetPlannedDoseWorker.scheduleWork(
            context = context,
            interval = 12,
            repeatIntervalTimeUnit = TimeUnit.HOURS,
            replaceExisting = false
        )
    }

    private fun stopWork(context: Context) {
        WidgetPlannedDoseWorker.cancelWork(context)
    }

    /**
     * Every instance gets a fresh empty layout showing the generic error title, and its button
     * opens WidgetInfusionLogActivity; updates are posted on the main dispatcher.
     */
    private fun configureEmptyWidget(context: Context, appWidgetIds: IntArray, manager: AppWidgetManager) {
        appWidgetIds.forEach {
            val pendingIntent = getWidgetLogActivityPendingIntent(context)
            val remoteViews = getWidgetEmptyDesign(context, Strings.get(R.string.widget_generic_error_title))

            remoteViews.setOnClickPendingIntent(R.id.widgetLogButton, pendingIntent)

            CoroutineScope(Dispatchers.Main).launch {
                updateWidgetDesign(
                    appWidgetManager = manager,
                    appWidgetId = it,
                    views = remoteViews
                )
            }
        }
    }

    /**
     * Expects sortedDoses to be non-empty, which startWidget checks. It takes the first element as
     * the previous dose and the last as the next, so for a one-element list both are the same
     * dose.
     */
    private suspend fun setupWidgetWithPlannedDose(
        context: Context,
        sortedDoses: List<TreatmentPlannedDose>,
        username: String,
        treatmentId: Int,
        appWidgetIds: IntArray,
        appWidgetManager: AppWidgetManager
    ) {
        val prevDose = sortedDoses.firstOrNull() ?: throw Error("Previous planned dose not found")
        val nextDose = sortedDoses.lastOrNull() ?: throw Error("Next planned dose not found")

        // Checks the health records, not the dose flags, for an infusion of this treatment's
        // medication logged today.
        val takenToday = isTakenToday(treatmentId, username)

        // Already logged today: the layout describes nextDose and has no tap targets, so the user
        // cannot log twice from the widget that day.
        val remoteViews = if (takenToday) {
            getSuccessLogWidgetDesign(
                context = context,
                statusString = getStatusString(nextDose.happenedAt, nextDose.isTaken),
                timeString = getTimeString(context, nextDose.happenedAt),
                buttonText = getButtonTextStringForAlreadyLogged()
            )
        } else {
            // The broadcast carries nextDose's treatment id and username, so onReceive logs
            // against the same treatment the doses belong to.
            val pendingIntent = getSelfLogPendingIntent(
                context,
                nextDose.treatmentId,
                nextDose.username,
                nextDose.medicationName
            )
            val pendingSettingsIntent = getTreatmentsSettingsPendingIntent(context, appWidgetIds)

            // The status and time shown may come from prevDose or nextDose, depending on which
            // falls today; the tap action is the same in both cases.
            val plannedDose = decidePlannedDose(prevDose, nextDose)

            getWidgetDesign(
                context = context,
                statusString = getStatusString(plannedDose.happenedAt, plannedDose.isTaken),
                timeString = getTimeString(context, plannedDose.happenedAt),
                buttonText = getButtonTextString(plannedDose.medicationName),
                logPendingIntent = pendingIntent,
                settingsPendingIntent = pendingSettingsIntent
            )
        }

        // One RemoteViews object is reused for all instances, each update posted on the main
        // dispatcher.
        appWidgetIds.forEach { widgetId ->
            CoroutineScope(Dispatchers.Main).launch {
                updateWidgetDesign(appWidgetManager, widgetId, remoteViews)
            }
        }
    }

    private suspend fun startWidget(
        context: Context,
        username: String,
        treatmentId: Int,
        sortedDoses: List<TreatmentPlannedDose>,
        appWidgetIds: IntArray,
        appWidgetManager: AppWidgetManager
    ) {
        // An empty list is read as a treatment without a schedule, which gets the on-demand
        // layout.
        if (sortedDoses.isNotEmpty()) {
            // If we have planned dose available we setup the widget normally
            setupWidgetWithPlannedDose(context, sortedDoses, username, treatmentId, appWidgetIds, appWidgetManager)
        } else {
            // Treatment might be on demand
            val remoteViews = checkIfTreatmentOnDemand(context, username, treatmentId, appWidgetIds)

            appWidgetIds.forEach { widgetId ->
                CoroutineScope(Dispatchers.Main).launch {
                    updateWidgetDesign(appWidgetManager, widgetId, remoteViews)
                }
            }
        }
    }

    /**
     * Prefers a dose that falls today, taking prev when both do. For example, with prev today and
     * next tomorrow it returns prev; with prev yesterday and next today it returns next; with
     * neither today it picks whichever is nearer to now.
     */
    private fun decidePlannedDose(prevDose: TreatmentPlannedDose, nextDose: TreatmentPlannedDose): TreatmentPlannedDose {
        val isPrevDoseToday = isToday(System.currentTimeMillis(), MHDateUtils.toEpocMillis(prevDose.happenedAt))
        val isNextDoseToday = isToday(System.currentTimeMillis(), MHDateUtils.toEpocMillis(nextDose.happenedAt))

        return when {
            isPrevDoseToday && isNextDoseToday -> prevDose
            isPrevDoseToday && !isNextDoseToday -> prevDose
            !isPrevDoseToday && isNextDoseToday -> nextDose
            else -> closestToToday(prevDose, nextDose)
        }
    }

    /**
     * Compares absolute distance from now, and equal distances go to dose2. For example, with now
     * 1000, dose1 at 400 and dose2 at 1500, the differences are 600 and 500, so dose2 is returned.
     */
    private fun closestToToday(
        dose1: TreatmentPlannedDose,
        dose2: TreatmentPlannedDose
    ): TreatmentPlannedDose {
        val now = System.currentTimeMillis()
        val timestamp1 = dose1.happenedAt
        val timestamp2 = dose2.happenedAt

        val diff1 = kotlin.math.abs(now - timestamp1)
        val diff2 = kotlin.math.abs(now - timestamp2)

        val nearestTimestamp = if (diff1 < diff2) timestamp1 else timestamp2
        return if (nearestTimestamp == timestamp1) dose1 else dose2
    }


    /**
     * Called from onReceive with the id taken from the tap intent; -1 means the extra was missing,
     * and nothing is sent.
     */
    internal suspend fun sendLog(context: Context, treatmentId: Int) {
        if (treatmentId == -1) return

        // The infusion time is the current moment in epoch seconds; refreshNow is passed as true.
        val result = healthRecordsRepository.sendQuickInfusion(
            treatmentId = treatmentId,
            happenedAt = MHDateUtils.toEpocSeconds(System.currentTimeMillis()),
            refreshNow = true
        )
        val take = result.getOrNull()

        // The username for the follow-up query comes from the returned record, not from the tap
        // intent.
        if (result.isSuccess && take != null) {
            goAsync {
                val resultPlannedDose = treatmentsRepository.getTreatmentPlannedDose(
                    remoteId = treatmentId,
                    username = take.username,
                    fromWidget = true
                )

                if (resultPlannedDose.isSuccess) {
                    val sortedDoses = resultPlannedDose.getOrNull()
                    if (sortedDoses.isNullOrEmpty()) {
                        Log.e(
                            "WIDGET",
                            "Error planned dose is empty | isFailure: ${resultPlannedDose.isFailure} | error: ${resultPlannedDose.exceptionOrNull()}"
                        )
                        return@goAsync
                    }

                    val lastDose = sortedDoses.lastOrNull() ?: return@goAsync
                    // Caching the fresh list lets the next onUpdate draw from preferences without
                    // calling the repository.
                    sharedPreferencesManager.saveWidgetPlannedDose(sortedDoses)

                    // Redraws with the last dose of the refreshed list, using its taken flag
                    // rather than isTaken.
                    updateWidgetDesignAfterSuccessLog(context, lastDose.happenedAt, lastDose.taken)
                } else {
                    Log.e(
                        "WIDGET",
                        "Error planned dose | isFailure: ${resultPlannedDose.isFailure} | error: ${resultPlannedDose.exceptionOrNull()}"
                    )
                }
            }
        } else {
            Log.e("WIDGET", "Error when uploading infusion | ${result.exceptionOrNull()}")
        }
    }

    /**
     * A missing treatment counts as not taken, which leads the caller to show the log button.
     */
    private suspend fun isTakenToday(
        treatmentId: Int,
        username: String
    ): Boolean {
        val treatmentRes = treatmentsRepository.getTreatment(treatmentId)
        val treatment = treatmentRes.getOrNull() ?: run {
            Log.e("WIDGET", "isTakenTodayLocal() treatment is null")
            return false
        }

        // The limit of 1 is enough because only whether any infusion exists in today's range
        // matters.
        val todayInfusions = healthRecordsRepository.getRecentInfusionsForMedication(
            username = username,
            medicationName = treatment.medication,
            limit = 1,
            timeRange = rangeForToday()
        )

        return todayInfusions.isNotEmpty()
    }


    /**
     * Loads treatments from the local cache only. A failed query, an empty list or no treatment
     * with a matching remoteId all give the empty layout with the treatment error title, and that
     * layout has no click action set.
     */
    private suspend fun checkIfTreatmentOnDemand(context: Context, username: String, treatmentId: Int, appWidgetIds: IntArray): RemoteViews {
        val result = treatmentsRepository.getTreatments(username = username, cachePolicy = CachePolicy.LOCAL)
        if (!result.isSuccess) return getWidgetEmptyDesign(context, Strings.get(R.string.widget_error_treatment_title))

        val treatment = result.getOrNull()
        if (treatment.isNullOrEmpty()) return getWidgetEmptyDesign(context, Strings.get(R.string.widget_error_treatment_title))

        val treatmentModel = treatment.find { it.remoteId == treatmentId } ?: return getWidgetEmptyDesign(context, Strings.get(R.string.widget_error_treatment_title))

        // On-demand treatments open the full EditInfusionActivity form instead of the one-tap
        // broadcast, since there is no planned dose to log against.
        val pendingIntent = getLogInfusionFormPendingIntent(context, treatmentId.toLong())
        val pendingSettingsIntent = getTreatmentsSettingsPendingIntent(context, appWidgetIds)

        return getWidgetDesign(
            context = context,
            statusString = Strings.get(R.string.widget_log_to_be_taken),
            timeString = Strings.get(R.string.widget_on_demand_title),
            buttonText = getButtonTextString(treatmentModel.medication),
            logPendingIntent = pendingIntent,
            settingsPendingIntent = pendingSettingsIntent
        )
    }

    /**
     * Start and end of the current day in the default calendar's time zone, both in epoch seconds,
     * matching the seconds used for infusion times in sendLog.
     */
    private fun rangeForToday(): kotlin.ranges.ClosedRange<Long> {
        val calendar = Calendar.getInstance()
        val startOfDay = MHDateUtils.toEpocSeconds(MHDateUtils.toBeginningOfDay(calendar))
        val endOfDay = MHDateUtils.toEpocSeconds(MHDateUtils.toEndOfDay(calendar))

        return kotlin.ranges.LongRange(startOfDay, endOfDay)
    }

    /**
     * Has no target class; onUpdate sets it with setClass before sending.
     */
    private fun getSelfUpdateIntent(appWidgetIds: IntArray) =
        Intent().apply {
            action = AppWidgetManager.ACTION_APPWIDGET_UPDATE
            putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, appWidgetIds)
        }

    private fun getSelfLogPendingIntent(
        context: Context,
        treatmentId: Int,
        username: String?,
        medication: String?
    ): PendingIntent {
        val intent = Intent(context, InfusionLogWidgetProvider::class.java).apply {
            action = ACTION_LOG_MEDICATION
            putExtra(EXTRA_TREATMENT_ID, treatmentId)
            putExtra(EXTRA_USERNAME, username)
            putExtra(EXTRA_MEDICATION, medication)
        }
        // Request code 0 together with FLAG_CANCEL_CURRENT replaces any earlier log PendingIntent,
        // so the button always carries the latest treatment id, username and medication extras.
        return PendingIntent.getBroadcast(
            context,
            0,
            intent,
            PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_CANCEL_CURRENT
        )
    }

    /**
     * Request code 0 with FLAG_UPDATE_CURRENT; it targets a different activity from the other
     * activity intents, so they do not overwrite one another.
     */
    private fun getWidgetLogActivityPendingIntent(context: Context): PendingIntent {
        return PendingIntent.getActivity(
            context,
            0,
            WidgetInfusionLogActivity.intent(
                context = context
            ),
            PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
        )
    }

    /**
     * The Long id is turned back into an Int for EditInfusionActivity, so it must fit in Int
     * range.
     */
    private fun getLogInfusionFormPendingIntent(context: Context, planId: Long): PendingIntent {
        return PendingIntent.getActivity(
            context,
            0,
            EditInfusionActivity.intent(
                context = context,
                treatmentRemoteId = planId.toInt()
            ),
            PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
        )
    }

    /**
     * The settings intent carries the widget update action and the instance ids, so
     * TreatmentActivity receives the ids of the widgets it was opened from.
     */
    private fun getTreatmentsSettingsPendingIntent(context: Context, appWidgetIds: IntArray): PendingIntent {
        val intent = TreatmentActivity.intent(context).apply {
            action = AppWidgetManager.ACTION_APPWIDGET_UPDATE
            putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, appWidgetIds)
        }
        return PendingIntent.getActivity(
            context,
            0,
            intent,
            PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
        )
    }

    /**
     * Updates by ComponentName, which replaces the views of every instance of this provider at
     * once. happenedAt goes through toEpocMillis before formatting.
     */
    internal fun updateWidgetDesignAfterSuccessLog(context: Context, happenedAt: Long, taken: Boolean) {
        val remoteViews = getSuccessLogWidgetDesign(
            context,
            statusString = getStatusString(MHDateUtils.toEpocMillis(happenedAt), taken),
            timeString = getTimeString(context, MHDateUtils.toEpocMillis(happenedAt)),
            buttonText = getButtonTextStringForAlreadyLogged()
        )

        val appWidgetManager: AppWidgetManager = AppWidgetManager.getInstance(context)
        appWidgetManager.updateAppWidget(
            ComponentName(context, InfusionLogWidgetProvider::class.java),
            remoteViews
        )
    }

    /**
     * Callers post this on Dispatchers.Main.
     */
    internal fun updateWidgetDesign(
        appWidgetManager: AppWidgetManager,
        appWidgetId: Int,
        views: RemoteViews
    ) {
        appWidgetManager.updateAppWidget(appWidgetId, views)
    }

    private fun getWidgetDesign(
        context: Context,
        statusString: String,
        timeString: String,
        buttonText: String,
        logPendingIntent: PendingIntent,
        settingsPendingIntent: PendingIntent
    ): RemoteViews {
        // This is the layout shared with the success design; the log and settings taps are set
        // here, and the settings button is set visible because the success design hides it.
        val remoteViews = RemoteViews(context.packageName, R.layout.widget_layout_small)

        remoteViews.setOnClickPendingIntent(R.id.widgetButtonTransparent, logPendingIntent)
        remoteViews.setOnClickPendingIntent(R.id.widgetSettingsButton, settingsPendingIntent)

        remoteViews.setViewVisibility(R.id.widgetSettingsButton, View.VISIBLE)
        remoteViews.setTextViewText(R.id.widgetStatusTextView, statusString)
        remoteViews.setTextViewText(R.id.widgetTimeTextView, timeString)
        remoteViews.setTextViewText(R.id.widgetLogButton, buttonText)

        return remoteViews
    }

    /**
     * No click intents are set, and the button container and settings button are hidden, so the
     * widget stays read-only until a later update redraws it.
     */
    private fun getSuccessLogWidgetDesign(
        context: Context,
        statusString: String,
        timeString: String,
        buttonText: String
    ): RemoteViews {
        val remoteViews = RemoteViews(context.packageName, R.layout.widget_layout_small)

        remoteViews.setTextViewText(R.id.widgetStatusTextView, statusString)
        remoteViews.setTextViewText(R.id.widgetTimeTextView, timeString)
        remoteViews.setTextViewText(R.id.widgetLogButton, buttonText)

        // Hiding widget buttons
        remoteViews.setViewVisibility(R.id.widgetButtonContainer, View.GONE)
        remoteViews.setViewVisibility(R.id.widgetSettingsButton, View.GONE)

        return remoteViews
    }

    /**
     * Only the text is set here; configureEmptyWidget adds the click action,
     * checkIfTreatmentOnDemand does not.
     */
    private fun getWidgetEmptyDesign(context: Context, buttonText: String): RemoteViews {
        val remoteViews = RemoteViews(context.packageName, R.layout.widget_layout_empty)

        remoteViews.setTextViewText(R.id.widgetLogButton, buttonText)

        return remoteViews
    }

    /**
     * The medication name is the format argument of the widget_log_medication string.
     */
    private fun getButtonTextString(medication: String): String {
        return Strings.get(R.string.widget_log_medication, medication)
    }

    private fun getButtonTextStringForAlreadyLogged(): String {
        return Strings.get(R.string.widget_already_logged)
    }

    /**
     * @param timeStamp
     * @param taken
     * @return If [timeStamp] is earlier today and not taken we say the user hasn't logged it,
     * otherwise we say it needs to be taken
     */
    private fun getStatusString(timeStamp: Long, taken: Boolean): String {
        // Both checks turn timeStamp into milliseconds before comparing with the current time. For
        // example, a dose at 08:00 today, checked at 10:00 and not taken, gives the not-logged
        // text; a dose at 18:00 the same day gives the to-be-taken text.
        val isToday = isToday(System.currentTimeMillis(), MHDateUtils.toEpocMillis(timeStamp))
        val isPast = System.currentTimeMillis() > MHDateUtils.toEpocMillis(timeStamp)
        val needTake = isToday && isPast && !taken

        return if (needTake) Strings.get(R.string.widget_log_not_logged) else Strings.get(R.string.widget_log_to_be_taken)
    }

    private fun getTimeString(context: Context, timestamp: Long): String {
        // The time pattern comes from MHDateUtils.getTimeFormat for this context and is formatted
        // in the default locale.
        val timeFormat = MHDateUtils.getTimeFormat(context)

        val dateInstant = Date(MHDateUtils.toEpocMillis(timestamp))
        val time = SimpleDateFormat(timeFormat, Locale.getDefault()).format(dateInstant)

        // The formatted time is passed to getNextDoseTimeDescription along with the raw timestamp,
        // and the result ends with a trailing space.
        return "${getNextDoseTimeDescription(System.currentTimeMillis(), timestamp, time)} "
    }


    /**
     * getSelfLogPendingIntent writes these extras and the action, and onReceive reads them back,
     * so a change to any key must be made on both sides.
     */
    companion object {
        // Receiver actions
        const val EXTRA_TREATMENT_ID = "EXTRA_TREATMENT_ID"
        const val EXTRA_USERNAME = "EXTRA_USERNAME"
        const val EXTRA_MEDICATION = "EXTRA_MEDICATION"

        const val ACTION_LOG_MEDICATION = "ACTION_LOG_MEDICATION"
    }
}
