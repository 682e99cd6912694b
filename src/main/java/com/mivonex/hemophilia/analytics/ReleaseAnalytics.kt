/*
 * Sends the app's analytics to Firebase Analytics. The screens and events objects are created
 * lazily on first request. Each method in Events builds a parameter Bundle through track, which
 * shortens over-long event names before logging them, and the String put extension shortens long
 * values. The FirebaseAnalytics instance is looked up from BaseApplication.shared on every access,
 * so BaseApplication.shared must be available before any call.
 */
package com.mivonex.hemophilia.analytics

import android.os.Bundle
import com.google.firebase.analytics.FirebaseAnalytics
import com.mivonex.hemophilia.BaseApplication

class ReleaseAnalytics : IAnalytics {

    /**
     * LazyThreadSafetyMode.NONE skips synchronization, so two threads reaching this at the same
     * moment may each build an instance.
     */
    private val screens by lazy(LazyThreadSafetyMode.NONE) { Screens() }
    private val events by lazy(LazyThreadSafetyMode.NONE) { Events() }

    val analytics: FirebaseAnalytics
        get() = FirebaseAnalytics.getInstance(BaseApplication.shared)

    override fun getScreens(): AnalyticsScreens = screens

    override fun getEvents(): AnalyticsEvents = events

    override fun init() {
        analytics.setAnalyticsCollectionEnabled(true)
    }

    override fun setProperty(key: String, value: String?) {
        analytics.setUserProperty(key, value)
    }

    fun params() = Bundle()

    fun track(name: String, block: Bundle.() -> Unit = {}) {
        val params = params()
        params.block()
        // Names longer than 40 characters keep only their first 40, so a 45-character name loses
        // its last 5.
        analytics.logEvent(if (name.length <= MAX_EVENT_LENGTH) name else name.substring(0, MAX_EVENT_LENGTH), params)
    }

    companion object {
        private const val MAX_EVENT_LENGTH = 40
        private const val MAX_PARAMETER_LENGTH = 100

        fun Bundle.put(key: String, value: String) {
            // A 120-character value is stored as its first 100 characters, while Boolean and Int
            // values are stored unchanged.
            this.putString(key, if (value.length <= MAX_PARAMETER_LENGTH) value else value.substring(0, MAX_PARAMETER_LENGTH))
        }

        fun Bundle.put(key: String, value: Boolean) {
            this.putBoolean(key, value)
        }

        fun Bundle.put(key: String, value: Int) {
            this.putInt(key, value)
        }
    }


    private class Screens : AnalyticsScreens


    /**
     * Declared inner so its methods can call the outer track; the three recap events all share
     * category "Lapsed" and screen "RecapScreen".
     */
    private inner class Events : AnalyticsEvents {

        override fun recapPoint1clicked() {
            track("open_Reminders") {
                put(PARAM_CATEGORY, "Lapsed")
                put(PARAM_SCREEN_NAME, "RecapScreen")
            }
        }

        override fun recapPoint2clicked() {
            track("log_Bleed") {
                put(PARAM_CATEGORY, "Lapsed")
                put(PARAM_SCREEN_NAME, "RecapScreen")
            }

        }

        override fun recapPoint3clicked() {
            track("open_UploadRecords") {
                put(PARAM_CATEGORY, "Lapsed")
                put(PARAM_SCREEN_NAME, "RecapScreen")
            }
        }

        override fun notificationBannerClicked(url: String) {
            track("click_banner") {
                put(PARAM_CATEGORY, "Banner")
                put("url", url)
            }
        }

        override fun notificationSelected(status: String) {
            track("click_notification") {
                put(PARAM_CATEGORY, "MivonexNotifications")
                // Lowercasing makes "READ" and "read" log as the same status value.
                put("status", status.lowercase())
            }
        }

        override fun notificationsSectionSelected(status: String) {
            track("click_notifications_icon") {
                put(PARAM_CATEGORY, "MivonexNotifications")
                put("status", status.lowercase())
            }
        }

        val PARAM_CATEGORY = "Category"
        val PARAM_SCREEN_NAME = "Screen"
    }
}
