/*
 * Fetches the dynamic configuration over the network on a background coroutine, stores it in
 * preferences and reports the outcome through LiveData. On success, it first refreshes the
 * analytics default parameters, then saves the config, then posts Success with the flag from
 * saveRemoteConfigIfChanged. On failure, it posts Error with the thrown cause.
 */
package com.mivonex.hemophilia.ui.synchronization

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.mivonex.hemophilia.newversion.app.di.provider.HiltEntryPoints
import com.mivonex.hemophilia.newversion.data.source.network_migration.ILegacyNetworkDataSource
import com.mivonex.hemophilia.ui.base.ResourceState
import com.mivonex.hemophilia.utils.GoogleAnalyticsUtils
import com.mivonex.hemophilia.utils.IPreferencesManager
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

@HiltViewModel
class RemoteConfigurationViewModel @Inject constructor(
    val networkDataSource: ILegacyNetworkDataSource,
    val preferencesManager: IPreferencesManager
) : ViewModel() {
    /**
     * Written with postValue from the IO dispatcher, so observers get the result on the main
     * thread. It is a var, so assigning a new instance leaves existing observers on the old one.
     */
    var synchronizationLiveData = MutableLiveData<ResourceState<Boolean>>()

    // Always reports a change; only refreshes the default analytics parameters
    internal fun saveRemoteConfigIfChanged(context: Context, config: DynamicConfigResponse): Boolean {
        GoogleAnalyticsUtils.setDefaultEventParameters(HiltEntryPoints.getFirebaseAnalytics(context), preferencesManager)
        return true
    }

    fun getDynamicConfigAndSave(context: Context) {
        viewModelScope.launch(Dispatchers.IO) {
            // The application context is passed on instead of the caller's context, so the
            // coroutine keeps no reference to the screen that started it.
            val contextApp: Context = context.applicationContext
            networkDataSource.getRemoteConfiguration()
                .onSuccess { config ->
                    val showForceUpdate = saveRemoteConfigIfChanged(contextApp, config)
                    preferencesManager.saveDynamicConfig(config)
                    synchronizationLiveData.postValue(ResourceState.Success(showForceUpdate))
                }
                .onFailure { thr ->
                    synchronizationLiveData.postValue(ResourceState.Error(thr))
                }
        }
    }
}
