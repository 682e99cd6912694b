/*
 * Loads and saves the user's notification settings through the repository and publishes the loaded
 * settings as LiveData. getNotificationSettings tries the server first, then the local cache, and
 * last builds defaults for activeAccount. Call changeActiveAccount before it if the defaults must
 * belong to a given user. onSettingChanged changes the given settings object in place and saves
 * it, but it posts nothing to the LiveData.
 */
package com.mivonex.hemophilia.ui.notifications.viewmodel

import android.util.Log

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.mivonex.hemophilia.model.greendao.Account
import com.mivonex.hemophilia.model.notifications.NotificationSettingType
import com.mivonex.hemophilia.model.notifications.NotificationSettings
import com.mivonex.hemophilia.newversion.data.repository.NotificationsSettingsRepository
import com.mivonex.hemophilia.newversion.data.repository.cache.CachePolicy

import javax.inject.Inject

import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class NotificationsSettingsViewModel @Inject constructor(
  private val repository: NotificationsSettingsRepository,
  private val coroutineContext: CoroutineContext = Dispatchers.Main
) : ViewModel() {

    /**
     * Starts as a fresh Account(). Its username is used only for the default settings.
     */
    var activeAccount: Account = Account()

    // holder of the settings, updated when they are fetched
    private val _notificationsSettings = MutableLiveData<NotificationSettings?>()

    // public, immutable observer for the data
    val notificationsSettings: LiveData<NotificationSettings?>
        get() = _notificationsSettings

    fun changeActiveAccount(account: Account) { activeAccount = account }

    fun getNotificationSettings() {
        viewModelScope.launch(coroutineContext) {

            // try to fetch from the server
            val serverResult = repository.getNotificationsSettings()
            if (serverResult.isSuccess) {
                // postValue is used so the result is delivered on the main thread whichever
                // dispatcher coroutineContext is.
                _notificationsSettings.postValue(serverResult.getOrThrow())
                return@launch
            }

            // if the server fetch fails, get from database
            // if we don't have local cache, create with default settings
            val settingsResult = repository.getNotificationsSettings(CachePolicy.LOCAL).getOrNull()
                ?: NotificationSettings(true, true, true, true, true, activeAccount.username, null).let { settings ->
                    settings.touchTimestamp()
                    // The defaults set all five flags to true, belong to activeAccount.username,
                    // and have touchTimestamp called on them.
                    settings
                }

            _notificationsSettings.postValue(settingsResult)
        }
    }

    // callback on the switches
    fun onSettingChanged(nSetting: NotificationSettings, enable: Boolean, type: NotificationSettingType) {
        // Logs the value before the change. This runs before the coroutine starts, so it reads the
        // old state.
        Log.d("NSETTINGS", "Setting changed: ${type.rawValue} to $enable. Was: ${NotificationSettingType.isEnabled(nSetting, type)}")

        viewModelScope.launch(coroutineContext) {
            // change the setting
            nSetting.changeSetting(type, enable)
            Log.d("NSETTINGS", "Saving as: ${type.rawValue} - ${NotificationSettingType.isEnabled(nSetting, type)}")

            // save the updated settings
            repository.saveNotificationSettings(nSetting)
        }
    }
}
