/*
 * Cancels a posted notification when a broadcast arrives with the dismiss action and the
 * notification id as an int extra.
 */
package com.mivonex.hemophilia.notifications

import android.app.NotificationManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

class NotificationDismissReceiver : BroadcastReceiver() {
    companion object {
        const val ACTION_DISMISS_NOTIFICATION = "com.mivonex.hemophilia.ACTION_DISMISS_NOTIFICATION"
        const val NOTIFICATION_ID = "notification_id"
    }

    override fun onReceive(context: Context, intent: Intent) {
        if (intent.action == ACTION_DISMISS_NOTIFICATION) {
            // The value -1 marks an absent extra, so intents without an id are ignored. A
            // notification posted with id -1 cannot be cancelled this way.
            val notificationId = intent.getIntExtra(NOTIFICATION_ID, -1)
            if (notificationId != -1) {
                val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
                notificationManager.cancel(notificationId)
            }
        }
    }
}
