/*
 * Base activity that injects network and alarm helpers and, while in the foreground, listens
 * through the local broadcast manager for the invalid-login action, logging the user out and
 * returning to login when it arrives. The receiver is registered in onResume and unregistered in
 * onPause, so registration stays paired across each resume and pause cycle. Subclasses get
 * isNetworkAvailable and userNotLoggedIn as protected helpers.
 */
package com.mivonex.hemophilia.ui

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.mivonex.hemophilia.domain.alarms.AppAlarmManager
import com.mivonex.hemophilia.utils.AccountUtils
import com.mivonex.hemophilia.utils.NetworkSystem
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
open class BaseActivity : Hilt_BaseActivity() {

    /**
     * Filled by Hilt during super.onCreate; reading either lateinit field before then throws
     * UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var networkSystem: NetworkSystem
    @Inject
    lateinit var alarmManager: AppAlarmManager

    private fun registerLocalReceiver(
        mBroadcastReceiver: BroadcastReceiver,
        intentFilter: IntentFilter?,
    ) {
        // intentFilter!! throws on null; the only caller passes a freshly built filter.
        LocalBroadcastManager
            .getInstance(this)
            .registerReceiver(mBroadcastReceiver, intentFilter!!)
    }


    private fun registerSynchronizationBroadcastReceiver() {
        registerLocalReceiver(
            mSynchronizationReceiver,
            IntentFilter("extra_invalid_login")
        )
    }

    private fun unregisterLocalReceiver(mBroadcastReceiver: BroadcastReceiver) {
        LocalBroadcastManager
            .getInstance(this)
            .unregisterReceiver(mBroadcastReceiver)
    }

    protected fun isNetworkAvailable(): Boolean {
        return networkSystem.isNetworkAvailable()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onResume() {
        super.onResume()

        // Listens from each onResume until the next onPause. The receiver field is already set here
        // because property initializers run at construction.
        registerSynchronizationBroadcastReceiver()
    }

    override fun onPause() {
        // Mirrors the registration in onResume, so the receiver is active only while the activity
        // is resumed.
        unregisterLocalReceiver(mSynchronizationReceiver)
        super.onPause()
    }

    /** Broadcast receiver that logs the user out on an invalid-login broadcast */
    private val mSynchronizationReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            // Uses the same action string as the registered filter.
            if (intent.action == "extra_invalid_login") {
                userNotLoggedIn()
            }
        }
    }

    /**
     * Clears account state and exits to the login screen; subclasses may also call it directly.
     */
    protected fun userNotLoggedIn() {
        AccountUtils.cleanupOnLogoutAndExitToLogin(this)
    }
}
