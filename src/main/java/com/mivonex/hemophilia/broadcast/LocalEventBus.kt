/*
 * Publishes app events as local broadcasts. Each publish method builds an Intent with a fixed
 * action, pins it to this app's package and sends it through LocalBroadcastManager, so only
 * receivers registered with that manager see it.
 */
package com.mivonex.hemophilia.broadcast

import android.content.Context
import android.content.Intent
import androidx.localbroadcastmanager.content.LocalBroadcastManager

class LocalEventBus(
    private val appContext: Context
) : ILocalEventBus {

    private fun buildBroadcastIntent(action: String): Intent {
        return Intent(action).also {
            // Restrict the intent to this app's package
            it.setPackage(appContext.packageName)
        }
    }

    private fun sendLocalBroadcast(intent: Intent) {
        LocalBroadcastManager.getInstance(appContext).sendBroadcast(intent)
    }

    /**
     * This method is not an override, so callers need the concrete LocalEventBus type to reach it.
     */
    fun publishAlarmsUpdated() {
        buildBroadcastIntent("com.mivonex.hemophilia.alarmsUpdated").run {
            sendLocalBroadcast(this)
        }
    }

    override fun publishNewRecords() {
        buildBroadcastIntent("com.mivonex.broadcast.newrecords").run {
            sendLocalBroadcast(this)
        }
    }

}
