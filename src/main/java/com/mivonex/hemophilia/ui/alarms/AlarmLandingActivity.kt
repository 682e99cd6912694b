package com.mivonex.hemophilia.ui.alarms

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider

import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.mivonex.hemophilia.R
import com.mivonex.hemophilia.async.alarms.AlarmsBroadcastReceiver
import com.mivonex.hemophilia.databinding.ActivityNotificationsLandingBinding
import com.mivonex.hemophilia.model.AccountManager
import com.mivonex.hemophilia.model.treatment.FrequencyType
import com.mivonex.hemophilia.model.treatment.TreatmentModel
import com.mivonex.hemophilia.ui.alarms.viewmodel.AlarmLandingViewModel
import com.mivonex.hemophilia.ui.bleed.EditBleedActivity
import com.mivonex.hemophilia.ui.feed.BottomSheetOptionSelectedListener
import com.mivonex.hemophilia.ui.feed.TrayOptionType
import com.mivonex.hemophilia.ui.feed.adapt.BottomSheetRowItem
import com.mivonex.hemophilia.ui.feed.adapt.BottomSheetTreatmentRowItem
import com.mivonex.hemophilia.ui.infusion.EditITTActivity
import com.mivonex.hemophilia.ui.infusion.EditInfusionActivity
import com.mivonex.hemophilia.ui.login.LoginActivity
import com.mivonex.hemophilia.ui.skipped.EditSkippedActivity
import com.mivonex.hemophilia.ui.treatment.TreatmentActivity
import com.mivonex.hemophilia.utils.GoogleAnalyticsUtils
import com.mivonex.hemophilia.utils.IPreferencesManager
import com.mivonex.hemophilia.utils.ViewUtils
import com.mivonex.hemophilia.utils.views.adapt.EmptyItem

import dagger.hilt.android.AndroidEntryPoint

import io.noties.adapt.viewgroup.AdaptViewGroup

import javax.inject.Inject

@AndroidEntryPoint
class AlarmLandingActivity : Hilt_AlarmLandingActivity(), BottomSheetOptionSelectedListener {

    companion object {
        const val EXTRA_CLICK_ON_NOTIFICATION = "click_in_notification"

        const val EXTRA_FROM_NOTIFICATION = "extra_from_notification"
        const val EXTRA_ALARM_FREQUENCY = "extra_alarm_frequency"
        const val EXTRA_ALARM_ID = "extra_alarm_id"
        const val EXTRA_ALARM_TYPE = "extra_alarm_type"
        fun intent(context: Context): Intent {
            return Intent(context, AlarmLandingActivity::class.java)
        }

        fun intent(context: Context, alarmId: Long): Intent =
            Intent(context, AlarmLandingActivity::class.java).apply {
                putExtra(EXTRA_ALARM_ID, alarmId)
            }
    }

    private val TAG = AlarmLandingActivity::class.simpleName
    private lateinit var viewModel: AlarmLandingViewModel

    @Inject
    lateinit var preferencesManager: IPreferencesManager

    private var mAlarmFrequency: FrequencyType? = null
    private lateinit var binding: ActivityNotificationsLandingBinding

    private fun configureActionBar() {
        binding.toolbarTitle.text = title
    }

    private fun fetchViews() {
        val frequency = intent.getStringExtra(EXTRA_ALARM_FREQUENCY)
        mAlarmFrequency = FrequencyType.init(frequency ?: "")

        when {
            mAlarmFrequency != null -> setTitle()
            else -> {
                Log.e(TAG, "fetchViews(): mAlarmFrequency is null")
                finish()
            }
        }
    }

    private fun handleAndCancelReminderNotification() {
        val bundle = intent.extras ?: return

        val username =
            bundle.getString("extra_alarm_username", null).orEmpty()
        if (username.isNotEmpty()) {
            preferencesManager.setActiveUsername(username)
        }
    }

    private fun handleNotLogged() {
        val i = Intent(this, LoginActivity::class.java)
        i.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
        startActivity(i)
        finish()
    }

    private fun launchActivity(intent: Intent?, actionAnalytic: String?) {
        if (intent != null) {
            intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
            intent.putExtra(EXTRA_FROM_NOTIFICATION, true)

            val username: String? =
                intent.getStringExtra("extra_alarm_username")
            val medicationKey = intent.getLongExtra("medicationKey", -1)
            intent.putExtra("extra_alarm_username", username)
            intent.putExtra("medicationKey", medicationKey)

            if (!actionAnalytic.isNullOrEmpty()) {
                registerClickOnButton(actionAnalytic)
            }
            startActivity(intent)
            finish()
        }
    }

    private fun onAlarmListLoaded(alarmList: List<TreatmentModel>) {
        when (viewModel.hasIttTreatments(alarmList)) {
            true -> setButtonOptions(alarmList, true)
            else -> setButtonOptions(alarmList)
        }
    }

    private fun onClickBleed() {
        launchActivity(EditBleedActivity.intent(this), "log_Bleed")
    }

    private fun onClickInfusion(treatmentModel: TreatmentModel?, isTapOnWayButton: Boolean) {
        when {
            isTapOnWayButton -> {
                launchActivity(
                    TreatmentActivity.intent(this, treatmentModel!!.localId!!),
                    null
                )
            }

            else -> {
                val nextActivityIntent = Intent(this, EditInfusionActivity::class.java).apply {
                    treatmentModel?.let {
                        putExtra("KEY_TREATMENT_ID", it.localId)
                    }
                }
                launchActivity(nextActivityIntent, "log_Infusion")
            }
        }
    }

    private fun onClickIttInfusion(treatmentModel: TreatmentModel?, isTapOnWayButton: Boolean) {
        when {
            isTapOnWayButton -> {
                launchActivity(
                    TreatmentActivity.intent(this, treatmentModel!!.localId!!),
                    null
                )
            }

            else -> {
                val nextActivityIntent = Intent(this, EditITTActivity::class.java).apply {
                    treatmentModel?.let {
                        putExtra("KEY_TREATMENT_ID", it.localId)
                    }
                }
                launchActivity(nextActivityIntent, "log_Infusion_ITT")
            }
        }
    }

    private fun onClickLater() {
        registerClickOnButton("log_Later")
        sendLaterBroadcast()

        ViewUtils.showSuccessDialogWithIcon(
            this,
            getString(R.string.notifications_later_message),
            "",
            { finish() },
            R.drawable.ic_alarm_bell
        )
    }

    private fun onClickSkippedInfusion() {
        launchActivity(Intent(this, EditSkippedActivity::class.java), "log_Skipped")
    }

    override fun onOptionSelected(trayOptionType: TrayOptionType) {
        when (trayOptionType) {
            TrayOptionType.INFUSION -> onClickInfusion(null, false)
            TrayOptionType.SKIPPED -> onClickSkippedInfusion()
            TrayOptionType.BLEED -> onClickBleed()
            TrayOptionType.LATER -> onClickLater()
            else -> {
                // do nothing
            }
        }
    }

    override fun onResume() {
        super.onResume()
        when (val username = preferencesManager.getActiveUsername()) {
            null, "" -> handleNotLogged()
            else -> viewModel.loadTreatments(username)
        }
    }

    override fun onTreatmentOptionSelected(
        treatment: TreatmentModel,
        isITT: Boolean,
        isTapOnWayButton: Boolean
    ) {
        when (isITT) {
            true -> onClickIttInfusion(treatment, isTapOnWayButton)
            else -> onClickInfusion(treatment, isTapOnWayButton)
        }
    }

    private fun registerClickOnButton(action: String) {
        GoogleAnalyticsUtils.registerActionInGoogleAnalytics(
            this, "NotificationLanding", "Notification", action, ""
        )
    }

    private fun registerInGoogleAnalytics() {
        val extras = intent.extras
        if (extras != null && extras.getBoolean(EXTRA_CLICK_ON_NOTIFICATION)) {
            GoogleAnalyticsUtils.registerActionInGoogleAnalytics(
                this,
                "Notification",
                "open_log_view",
                ""
            )
        }
    }

    private fun sendLaterBroadcast() {
        Intent(this, AlarmsBroadcastReceiver::class.java).apply {
            action = "com.mivonex.hemophilia.alarmLater"
            putExtra(
                "medicationKey",
                intent.getLongExtra("medicationKey", -1)
            )
            putExtra(
                "notificationId",
                intent.getIntExtra("notificationId", -1)
            )
            putExtra(
                "extra_alarm_username",
                intent.getStringExtra("extra_alarm_username")
            )
            sendBroadcast(this)
        }
    }

    private fun setButtonOptions(list: List<TreatmentModel>, hasIct: Boolean = false) {
        val adapter = AdaptViewGroup.init(binding.container)
        adapter.setItems(listOf())
        val alarmId = intent.getLongExtra(EXTRA_ALARM_ID, -1)
        if (alarmId < 0) {
            FirebaseCrashlytics.getInstance()
                .log("WARNING (not crash) AlarmLandingActivity -> alarmId received should be 0 or higher")
            Log.e(
                TAG,
                "AlarmLandingActivity -> alarmId received should be 0 or higher"
            )
        }

        //treatments associated to the alarm
        val treatmentModel =
            list.filter { it.localId == alarmId }
                .firstOrNull()

        val treatmentItem = when (treatmentModel) {
            null -> {
                Log.e(
                    TAG,
                    "AlarmLandingActivity -> treatment not found"
                )
                BottomSheetRowItem(
                    id = 0,
                    trayOptionType = TrayOptionType.INFUSION,
                    onOptionSelected = this
                )
            }

            else -> {
                val trayOptionType = viewModel.getBottomFeedOptionType(treatmentModel.type)
                BottomSheetTreatmentRowItem(
                    id = 0,
                    treatment = treatmentModel,
                    trayOptionType = trayOptionType,
                    isItt = trayOptionType == TrayOptionType.ITT,
                    onOptionSelected = this
                )
            }
        }

        val content = listOf(
            treatmentItem,
            when (mAlarmFrequency) {
                FrequencyType.ONDEMAND -> EmptyItem(1)
                else -> BottomSheetRowItem(
                    id = 1,
                    trayOptionType = TrayOptionType.SKIPPED,
                    onOptionSelected = this
                )
            })

        adapter.setItems(
            content + listOf(
                BottomSheetRowItem(
                    id = 2,
                    trayOptionType = TrayOptionType.BLEED,
                    onOptionSelected = this
                ),
                BottomSheetRowItem(
                    id = 3,
                    trayOptionType = TrayOptionType.LATER,
                    onOptionSelected = this
                )
            )
        )
    }

    private fun setTitle() {
        val fullName = when {
            AccountManager.hasDependants() -> {
                val account =
                    AccountManager.getAccountByUsername(this, intent.getStringExtra("extra_alarm_username"))
                String.format(getString(R.string.notifications_landing_title_header_single), account?.displayName ?: "")
            }

            else -> getString(R.string.notifications_landing_title_header)
        }

        findViewById<TextView>(R.id.notifications_landing_header_text).text = fullName
    }

    private fun setupViewModel() {
        viewModel = ViewModelProvider(this)[AlarmLandingViewModel::class.java]
        viewModel.treatmentsList.observe(this) { alarm ->
            onAlarmListLoaded(alarm)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityNotificationsLandingBinding.inflate(layoutInflater)
        setContentView(binding.root)
        configureActionBar()
        handleAndCancelReminderNotification()
        setupViewModel()
        fetchViews()
        registerInGoogleAnalytics()
    }
}
