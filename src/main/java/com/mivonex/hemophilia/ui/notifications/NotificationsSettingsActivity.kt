/*
 * Shows one toggle row per NotificationSettingType and sends each change back to the view model.
 * onCreate sets up the layout and toolbar, registers the observer, gives the view model the active
 * account and then requests the settings. Every emission rebuilds all rows, and each row reports
 * changes through onNotificationSettingChanged.
 */
package com.mivonex.hemophilia.ui.notifications

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import com.mivonex.hemophilia.R
import com.mivonex.hemophilia.databinding.ActivityNotificationsSettingsBinding
import com.mivonex.hemophilia.model.AccountManager
import com.mivonex.hemophilia.model.greendao.Account
import com.mivonex.hemophilia.model.notifications.NotificationSettingType
import com.mivonex.hemophilia.model.notifications.NotificationSettings
import com.mivonex.hemophilia.ui.notifications.adapt.NotificationSettingRow
import com.mivonex.hemophilia.ui.notifications.viewmodel.NotificationsSettingsViewModel
import com.mivonex.hemophilia.utils.Strings
import dagger.hilt.android.AndroidEntryPoint
import io.noties.adapt.viewgroup.AdaptViewGroup

@AndroidEntryPoint
class NotificationsSettingsActivity : Hilt_NotificationsSettingsActivity(),
    NotificationSettingRow.SettingChangedListener {

    companion object {
        fun intent(context: Context) =
            Intent(context, NotificationsSettingsActivity::class.java)
    }

    /**
     * Obtained lazily through the activity's viewModels delegate, so it is first created when
     * setupViewModel touches it.
     */
    val viewModel: NotificationsSettingsViewModel by viewModels()
    private lateinit var binding: ActivityNotificationsSettingsBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityNotificationsSettingsBinding.inflate(layoutInflater)
        setupToolbar(getToolbarTitle(), true)
        setContentLayout(binding.root)
        setupViewModel()
        viewModel.getNotificationSettings()
    }

    private fun setupViewModel() {
        // receive notification settings value
        viewModel.notificationsSettings.observe(this) { notificationsSettings ->
            onNotificationsSettingsLoaded(notificationsSettings!!)
        }
        // set account
        viewModel.activeAccount = activeAccount()
    }

    fun activeAccount(): Account {
        // If no account is active, a new empty Account is used instead of null.
        return AccountManager.getActiveAccount(this) ?: Account()
    }

    private fun onNotificationsSettingsLoaded(notificationsSettings: NotificationSettings) {
        // A fresh AdaptViewGroup is initialised on the container for every load, and setItems
        // replaces the rows.
        AdaptViewGroup.init(binding.container)
            .setItems(
                NotificationSettingType.values()
                    .mapIndexed { i, _ ->
                        val type = createNotificationSettingRow(i, notificationsSettings)
                        NotificationSettingRow(
                            i,
                            NotificationSettingType.isEnabled(notificationsSettings, type),
                            type,
                            this
                        )
                    })
    }

    private fun createNotificationSettingRow(i: Int, notificationsSettings: NotificationSettings): NotificationSettingType {
        // getValues() must hold at least as many entries as there are enum constants, and init
        // must accept each entry; otherwise an index error or the !! will throw.
        val type: String = notificationsSettings.getValues()[i]
        return NotificationSettingType.init(type)!!
    }

    private fun getToolbarTitle(): String {
        return Strings.get(R.string.notifications_title)
    }

    override fun onNotificationSettingChanged(enabled: Boolean, type: NotificationSettingType) {
        // Rows exist only after a load, so the LiveData value is expected to be non-null here; the
        // !! throws if it is not.
        viewModel.onSettingChanged(viewModel.notificationsSettings.value!!, enabled, type)
    }
}
