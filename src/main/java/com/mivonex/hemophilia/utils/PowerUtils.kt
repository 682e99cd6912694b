/*
 * Decides whether to ask the user to allow start at boot, and opens the device's own settings
 * screen for it. The state lives in two booleans in a private preferences file, so it survives
 * restarts. One flag is set by saveAutostartEventReceived and the other by the dialog's "don't
 * show" choice. showAutostartDialogIfNeeded checks shouldAskForPowerSaverSettings, then shows
 * AutoStartSettingsDialog. Its callback stores the choice and launches the first settings
 * component the package manager can resolve.
 */
package com.mivonex.hemophilia.utils

import android.app.Activity
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.util.Log
import com.mivonex.hemophilia.ui.treatment.autostart.AutoStartSettingsDialog

/**
 * Some device makers stop apps from starting after a reboot unless the user allows it in the
 * maker's own settings screen; reminders are then lost until the app is opened. The app asks the
 * user to allow it, until a boot event shows that it works or the user asks not to be asked again.
 */
object PowerUtils {

    private const val TAG = "PowerUtils"
    /**
     * This key holds the flag set by saveAutostartEventReceived; it is read as false until that
     * call has run once.
     */
    private const val PREFS_AUTOSTART_EVENT_RECEIVED = "settingAutostartEventReceived"

    /**
     * The makers' screens for apps started at boot.
     */
    private val AUTOSTART_SETTINGS = listOf(
        ComponentName("com.miui.securitycenter", "com.miui.permcenter.autostart.AutoStartManagementActivity"),
        ComponentName("com.letv.android.letvsafe", "com.letv.android.letvsafe.AutobootManageActivity"),
        ComponentName("com.huawei.systemmanager", "com.huawei.systemmanager.startupmgr.ui.StartupNormalAppListActivity"),
        ComponentName("com.huawei.systemmanager", "com.huawei.systemmanager.optimize.process.ProtectActivity"),
        ComponentName("com.coloros.safecenter", "com.coloros.safecenter.permission.startup.StartupAppListActivity"),
        ComponentName("com.oppo.safe", "com.oppo.safe.permission.startup.StartupAppListActivity"),
        ComponentName("com.iqoo.secure", "com.iqoo.secure.ui.phoneoptimize.AddWhiteListActivity"),
        ComponentName("com.vivo.permissionmanager", "com.vivo.permissionmanager.activity.BgStartUpManagerActivity"),
        ComponentName("com.asus.mobilemanager", "com.asus.mobilemanager.entry.FunctionActivity"),
    )

    /**
     * The file name is the package name plus "_preferences", the name the platform's default
     * shared preferences use.
     */
    private fun preferences(context: Context): SharedPreferences =
        context.getSharedPreferences(context.packageName + "_preferences", Context.MODE_PRIVATE)

    /**
     * The maker's autostart screen of this device, or null when it has none.
     */
    private fun autostartSettingsIntent(context: Context): Intent? =
        AUTOSTART_SETTINGS
            .map { Intent().setComponent(it) }
            .firstOrNull {
                // MATCH_DEFAULT_ONLY keeps only activities that accept an implicit launch. A
                // device with none of the listed components gets null, and is then never asked.
                context.packageManager.resolveActivity(it, PackageManager.MATCH_DEFAULT_ONLY) != null
            }

    /**
     * Called on boot: the app was started, so there is nothing left to ask.
     */
    fun saveAutostartEventReceived(context: Context) {
        // apply updates memory at once and writes to disk later, so a
        // shouldAskForPowerSaverSettings call straight after already returns false.
        preferences(context).edit().putBoolean(PREFS_AUTOSTART_EVENT_RECEIVED, true).apply()
    }

    /**
     * True on a device with an autostart screen, until a boot event was received or the user
     * chose not to be asked again.
     */
    fun shouldAskForPowerSaverSettings(context: Context): Boolean {
        val preferences = preferences(context)
        // Both flags are checked before the package manager is queried, so once either flag is set
        // the call costs only a preferences read.
        if (preferences.getBoolean(PREFS_AUTOSTART_EVENT_RECEIVED, false)) return false
        // This is the flag that the dialog callback below writes when "don't show" is checked.
        if (preferences.getBoolean(PowerUtilsKt.settingSkipAutostartCheck, false)) return false
        return autostartSettingsIntent(context) != null
    }

    /**
     * Explains the setting and opens the maker's screen when the user agrees.
     */
    fun showAutostartDialogIfNeeded(activity: Activity) {
        // Checked on every call, so an activity can call this on each start and the dialog stops
        // appearing once a flag is set.
        if (!shouldAskForPowerSaverSettings(activity)) return
        AutoStartSettingsDialog(activity) { isDontShowChecked ->
            if (isDontShowChecked) {
                // The skip choice is stored, yet the settings screen below is still opened in this
                // same callback.
                preferences(activity).edit().putBoolean(PowerUtilsKt.settingSkipAutostartCheck, true).apply()
            }
            // The intent is resolved again at callback time; if it is now null, nothing is opened.
            autostartSettingsIntent(activity)?.let { intent ->
                try {
                    // A resolved component can still refuse the launch, for example with
                    // ActivityNotFoundException or SecurityException. Catching it keeps the dialog
                    // callback from crashing the activity.
                    activity.startActivity(intent)
                } catch (e: Exception) {
                    Log.e(TAG, "Unable to open the autostart settings", e)
                }
            }
        }.show(activity)
    }
}
