/*
 * Wraps the PendingIntent factory calls so FLAG_IMMUTABLE is always OR'd into the caller's flags.
 * Android 12 and later require a mutability flag from apps that target it. The overloads without
 * flags pass 0, so their result carries only FLAG_IMMUTABLE.
 */
package com.mivonex.hemophilia.utils

import android.app.PendingIntent
import android.content.Context
import android.content.Intent

object PendingIntentCompat {
    @JvmStatic
    fun getActivity(context: Context?, requestCode: Int, intent: Intent, flags: Int): PendingIntent {
        return PendingIntent.getActivity(context, requestCode, intent, flags or PendingIntent.FLAG_IMMUTABLE)
    }

    @JvmStatic
    fun getService(context: Context?, requestCode: Int, intent: Intent, flags: Int): PendingIntent {
        return PendingIntent.getService(context, requestCode, intent, flags or PendingIntent.FLAG_IMMUTABLE)
    }

    @JvmStatic
    fun getActivity(context: Context?, requestCode: Int, intent: Intent): PendingIntent {
        return PendingIntentCompat.getActivity(context, requestCode, intent, 0)
    }

    @JvmStatic
    @JvmOverloads
    fun getBroadcast(context: Context?, requestCode: Int, intent: Intent, flags: Int = 0): PendingIntent {
        return PendingIntent.getBroadcast(context, requestCode, intent, flags or PendingIntent.FLAG_IMMUTABLE)
    }

    @JvmStatic
    fun getService(context: Context?, requestCode: Int, intent: Intent): PendingIntent {
        return PendingIntentCompat.getService(context, requestCode, intent, 0)
    }
}
