/*
 * Keeps one NotificationSettings record in sync between the preferences store and a network data
 * source. Reads either come straight from preferences or go to the network and refresh the local
 * copy when that succeeds. Writes stamp the settings, store them locally with uploadStatus 2, then
 * try the remote save. Depending on the failure type, the local record is then cleared or left at
 * 2; after a successful save it is stored with status 5. uploadPendingNotificationSettings re-runs
 * the write path for a stored record still at 2, so later calls retry failed uploads.
 */
package com.mivonex.hemophilia.newversion.data.repository

import android.util.Log

import com.mivonex.hemophilia.model.notifications.NotificationSettings
import com.mivonex.hemophilia.newversion.data.exception.ApiClientException
import com.mivonex.hemophilia.newversion.data.exception.ApiConflictException
import com.mivonex.hemophilia.newversion.data.exception.ApiEnhanceYourCalmException
import com.mivonex.hemophilia.newversion.data.exception.ApiNotFoundException
import com.mivonex.hemophilia.newversion.data.exception.ApiUnauthorizedException
import com.mivonex.hemophilia.newversion.data.exception.ApiUnprocessableException
import com.mivonex.hemophilia.newversion.data.repository.cache.CachePolicy
import com.mivonex.hemophilia.newversion.data.source.network_migration.ILegacyNetworkDataSource
import com.mivonex.hemophilia.utils.IPreferencesManager

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Reads and remote calls switch to the dispatcher, which defaults to IO. saveNotificationSettings
 * itself does not switch, so its local saves run on the caller's context.
 */
class NotificationsSettingsRepository(
    private val networkDataSource: ILegacyNetworkDataSource,
    private val preferences: IPreferencesManager,
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO
) {

    private suspend fun deleteLocalRecord() {
        // Removes every preference key with this prefix, so the next local read finds no stored
        // settings.
        preferences.clearPreferencesByPrefix("notificationSettings")
    }

    private suspend fun getLocalNotificationSettings(): NotificationSettings? = withContext(dispatcher) {
        val nSettings = preferences.getNotificationSettings()
        Log.d("NSETTINGS", "Get from local nSettings: content: ${nSettings?.notifyContentAvailable} messages: ${nSettings?.notifyMessages}")
        nSettings
    }

    suspend fun getNotificationsSettings(
        policy: CachePolicy = CachePolicy.AUTO
    ): Result<NotificationSettings?> = withContext(dispatcher) {

        // Every policy other than LOCAL, including the default AUTO, goes to the network.
        when(policy) {

            CachePolicy.LOCAL -> {
                return@withContext Result.success(getLocalNotificationSettings())
            }

            else -> {
                val remote = networkDataSource.getNotificationsSettings()

                // Only a successful remote read overwrites the local copy. A failed result is
                // returned as is and leaves the stored record untouched.
                if (remote.isSuccess) {
                    // Update local cache
                    preferences.saveNotificationSettings(remote.getOrNull()!!)
                }

                return@withContext remote
            }
        }
    }



    /**
     * Has the same effect as deleteLocalRecord; the settings argument is not read.
     */
    private suspend fun onInvalidRequestError(settings: NotificationSettings) {
        deleteLocalRecord()
    }


    private suspend fun saveLocalAsCompleted(settings: NotificationSettings) {

        // Any status other than 2 makes uploadPendingNotificationSettings skip the record.
        settings.uploadStatus = 5

        Log.d("NSETTINGS", "Saving locally nSettings: ${settings?.timestamp} completed: ${settings?.uploadStatus}")

        preferences.saveNotificationSettings(settings)
    }

    private suspend fun saveLocalAsPending(settings: NotificationSettings) {
        // This is the value uploadPendingNotificationSettings checks before retrying.
        settings.uploadStatus = 2

        Log.d("NSETTINGS", "Saving locally nSettings: ${settings?.timestamp} waiting: ${settings?.uploadStatus}")

        preferences.saveNotificationSettings(settings)
    }

    /**
     * save in remote host the settings pass as argument.
     * @param nSettings: the settings to save
     */
    private suspend fun saveRemoteNotificationsSettings(nSettings : NotificationSettings): Result<NotificationSettings> = withContext(dispatcher) {

        val request: Result<NotificationSettings> = networkDataSource.saveNotificationSettings(nSettings)

        return@withContext request

    }

    suspend fun saveNotificationSettings(nSettings : NotificationSettings): Result<NotificationSettings> {

        // Runs before the first local save, so the pending record already holds whatever
        // touchTimestamp changes.
        nSettings.touchTimestamp()

        // The record is stored before the network call, so if the request never completes, a
        // stored record at status 2 remains for a later retry.
        saveLocalAsPending(nSettings) //default pending (not uploaded)

        val request = saveRemoteNotificationsSettings(nSettings)


        if (request.isFailure) {
            // Every failure branch returns success with the caller's settings, so callers never
            // see the error. The exception type decides only what happens locally: for example,
            // ApiUnauthorizedException deletes the record, while an unlisted exception keeps it at
            // status 2.
            return when (request.exceptionOrNull()) {

                is ApiUnauthorizedException, is ApiNotFoundException -> {
                    //scenario (401, 404) rimuovi il record locale.
                    deleteLocalRecord()
                    Result.success(nSettings)
                }

                is ApiConflictException -> {
                    //scenario (409) rimuovi il record locale.
                    onInvalidRequestError(nSettings)
                    Result.success(nSettings)
                }

                is ApiEnhanceYourCalmException -> {
                    //scenario (420) ritetta piu' tardi.
                    saveLocalAsPending(nSettings)
                    Result.success(nSettings)
                }

                is ApiClientException, is ApiUnprocessableException -> {

                    //scenario (400) 422 richiesta non recuperabile, rimuovi il record locale.
                    onInvalidRequestError(nSettings)
                    Result.success(nSettings)
                }

                else -> {
                    //altri errori, riprovera piu' tardi
                    saveLocalAsPending(nSettings)
                    Result.success(nSettings)
                }

            }
        }

        // This is reached only after a successful remote save. The local object is stored as
        // completed, while the server's result is what gets returned.
        saveLocalAsCompleted(nSettings)


        return request
    }



    /**
     * Uploads the locally stored settings that are still waiting for upload.
     */
    suspend fun uploadPendingNotificationSettings() = withContext(dispatcher) {
        // This reads preferences directly, without the logging done in
        // getLocalNotificationSettings.
        val localSettings = preferences.getNotificationSettings()
        if(localSettings != null    &&
           localSettings.uploadStatus == 2) {
            // This re-enters the full write path, which stamps the settings again, so repeated
            // calls keep retrying until a save succeeds or a branch deletes the record.
            saveNotificationSettings(localSettings)
        }
    }

}
