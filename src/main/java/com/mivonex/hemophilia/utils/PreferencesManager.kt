/*
 * Keeps session data, per-user flags, timestamps and a server-supplied dynamic config in two
 * private SharedPreferences files, each opened lazily on first use and renamed with a suffix in
 * test builds. Most getters read one key and return a fixed default or turn a sentinel such as -1
 * into null. Most setters write through a new editor: some use apply, which updates memory at once
 * and writes to disk in the background, and others use commit, which writes synchronously. The
 * dynamic config is stored as JSON text under one key, parsed once into _cachedDynamicConfig, and
 * that cache is reset whenever a new config is saved. Many keys are built per user by joining a
 * username or numeric id with a constant, which clearPreferencesByPrefix relies on.
 */
package com.mivonex.hemophilia.utils

import android.content.Context
import android.content.SharedPreferences
import android.util.Log
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.mivonex.hemophilia.BuildConfig
import com.mivonex.hemophilia.model.notifications.NotificationSettings
import com.mivonex.hemophilia.model.treatment.TreatmentPlannedDose
import com.mivonex.hemophilia.ui.medicationResources.domain.MedicationResources
import com.mivonex.hemophilia.ui.synchronization.DynamicConfigResponse
import com.mivonex.hemophilia.ui.synchronization.Segment
import javax.inject.Inject

/**
 * Class for preserving global data, app settings or messages
 */
class PreferencesManager @Inject constructor(
    val appContext: Context
) : IPreferencesManager {

    /**
     * Stored key names. Changing any value makes data already saved under the old name
     * unreachable. The constants not marked private can be referenced from outside this class.
     */
    companion object {
        /**
         * The string "-1" is treated as invalid, in the same way as null and empty, by
         * isValidPreference and isNotValidPreference.
         */
        private const val OLD_INVALID_PREFERENCE = "-1"
        private const val PREFS_ACTIVE_USERNAME = "active_username"
        private const val PREFS_ALL_HEALTH_RECORDS = "allHealthRecords"
        private const val PREFS_AUTH_TOKEN_KEY = "auth_token"
        private const val PREFS_CONTACT_NEW_CONTENT = "contact_new_content"
        private const val PREFS_DISMISS_CONSENT_BANNER_UNTIL = "dismissConsentBannerUntil"
        private const val PREFS_DISMISS_UPDATE_AVAILABLE_NOTIFICATION_UNTIL = "dismissUpdateAvailableNotificationUntil"
        private const val PREFS_DYNAMIC_CONFIG = "dynamic"
        private const val PREFS_EPOC_NOTIFICATION_PERMISSION_CHECK = "epoc_notification_permission_check"
        private const val PREFS_FACTOR_SUPPLIER = "factor_supplier"
        private const val PREFS_FEED_NEW_CONTENT = "activity_new_content"
        private const val PREFS_FIRST_INPUT_DONE = "first_input_done"
        private const val PREFS_LAST_DAY_WARN_FILL_PROFILE_DATA = "lastDayFillProfileData"
        private const val PREFS_LAST_LOGGED_IN_USERNAME = "last__username"
        private const val PREFS_LAST_SYNC_KEY = "last_sync"
        private const val PREFS_LAST_SYNC_VERSION_KEY = "last_sync_version"
        private const val PREFS_LOCATION_URL = "zoneLocation"
        private const val PREFS_LOGGED_IN_EMAIL = "logged_in_email"
        private const val PREFS_LOGGED_IN_USERNAME = "logged_in_username"
        private const val PREFS_MESSAGES_NEW_CONTENT = "messages_new_content"
        const val PREFS_NOTIFICATION_SETTINGS = "notificationSettings"
        private const val PREFS_OFFLINE_LAST_CHECK = "offlineLastCheck"
        private const val PREFS_OFFLINE_TIMES_SHOWN = "offlineTimesShown"
        private const val PREFS_ONBOARDING_TRUST_CENTER_SHOWN = "onboardingTrustCenterShown"
        private const val PREFS_OPEN_SURVEY_ON_START = "PREFS_OPEN_SURVEY_ON_START"
        private const val PREFS_PDF_REPORT_LAST_RECIPIENT = "pdf_report_last_recipient"
        private const val PREFS_REMINDERS_CONFIGURED = "reminders_configured"
        private const val PREFS_SEND_LOG_FROM_LAST_REPORT = "sendLogFromLastReportLastReport"
        private const val PREFS_SEND_LOG_FROM_LAST_REPORT_PREVIOUS = "sendLogFromLastReportPrevious"
        private const val PREFS_TRUST_CENTER_COMPLETED = "trustCenterCompleted"
        private const val PREFS_USERNAME_LAUNCH_SCANNER_AUTO = "PREFS_USERNAME_LAUNCH_SCANNER_AUTO"
        private const val PREFS_USERNAME_TRACKING_EXERCISE = "PREFS_USERNAME_TRACKING_EXERCISE"
        const val PREFS_WIDGET_LAST_PLANNED_DOSE = "widgetLastPlannedDose"
        const val PREFS_WIDGET_PRESENT_LAST_CHECK = "widgetPresentLastCheck"
        const val PREFS_WIDGET_TREATMENT_ID = "widgetTreatmentId"
        const val PREFS_WIDGET_TREATMENT_USERNAME = "widgetTreatmentUsername"
    }

    /**
     * Builds a key for each account, for example username "ann" gives
     * "pdf_report_last_recipient_ann", so each account keeps its own last recipient.
     */
    private fun generateRecipientPrefsKeyForAccount(
        username: String
    ) = "pdf_report_last_recipient_$username"

    /**
     * Opens the file once and reuses it from _appPreferences afterwards. With BuildConfig.IS_TEST
     * the file name gains "_test", so test builds read and write a separate file.
     */
    private fun getAppPreferences(): SharedPreferences {
        if (_appPreferences == null) {
            val testSuffix = if (BuildConfig.IS_TEST) "_test" else ""
            _appPreferences = appContext.getSharedPreferences("PreferencesManager$testSuffix", Context.MODE_PRIVATE)
        }

        return _appPreferences!!
    }

    /**
     * The name is the package name plus "_preferences", which is the file Android's default shared
     * preferences use. In test builds "_test" is appended, so a different file is used.
     */
    private fun getDefaultPreferences(): SharedPreferences {
        if (_defaultPreferences == null) {
            val testSuffix = if (BuildConfig.IS_TEST) "_test" else ""
            val prefName = appContext.packageName + "_preferences" + testSuffix
            _defaultPreferences = appContext.getSharedPreferences(prefName, Context.MODE_PRIVATE)
        }

        return _defaultPreferences!!
    }

    /**
     * Turns a stored empty string into null, so callers and the comparison in
     * saveDynamicConfigIfChanged only have to handle one "absent" value.
     */
    private fun getDynamicConfig(): String? {
        val value = getDefaultPreferences().getString(PREFS_DYNAMIC_CONFIG, null)
        return if (value.isNullOrEmpty()) {
            null
        } else {
            value
        }
    }

    private fun getEditableAppPreferences(): SharedPreferences.Editor {
        return getAppPreferences().edit()
    }

    private fun getEditableDefaultPreferences(): SharedPreferences.Editor {
        return getDefaultPreferences().edit()
    }

    /**
     * Keeps separate flags for the normal and the two-factor case. For example, username "bob"
     * with twoFactor true gives "PREFS_USERNAME_LAUNCH_SCANNER_AUTObobitt", and with twoFactor
     * false it gives the same key without "itt".
     */
    private fun getKeyPrefLaunchBarcodeAuto(username: String, twoFactor: Boolean): String {
        var key = PREFS_USERNAME_LAUNCH_SCANNER_AUTO + username

        if (twoFactor) {
            key += "itt"
        }

        return key
    }

    private fun isAuthTokenValid(authToken: String?): Boolean {
        return isValidPreference(authToken)
    }

    /**
     * This is the exact negation of isValidPreference.
     */
    private fun isNotValidPreference(value: String?): Boolean {
        return value == null || value.isEmpty() || value == OLD_INVALID_PREFERENCE
    }

    private fun isValidPreference(value: String?): Boolean {
        return value != null && value.isNotEmpty() && value != OLD_INVALID_PREFERENCE
    }

    /**
     * Writes only the last-logged-in key, while saveLoggedInUsername writes both the current and
     * the last-logged-in keys.
     */
    private fun saveLastLoggedInUsername(username: String) {
        getEditableDefaultPreferences()
            .putString(PREFS_LAST_LOGGED_IN_USERNAME, username)
            .apply()
    }

    /**
     * Falls back to built-in text when no config is stored or the field is null.
     */
    override fun bannerConsentActionText(): String {
        return getDynamicConfigResponse()?.banner_consent_action ?: "XXX Confirm your privacy preferences now"
    }

    override fun bannerConsentDescriptionText(): String {
        return getDynamicConfigResponse()?.banner_consent_text ?: "XXX We recently launched a new Trust Center to maximize transparency. Your account is limited until you confirm your preferences."
    }

    /**
     * The stored value is a JSON map from username to the epoch millis of that user's last full
     * health-record fetch, written by saveSyncHealthRecordsDate. The method returns true when
     * there is no map, no entry for this user, or when more than 86,400,000 ms have passed. For
     * example, an entry of 1,000,000 read at 87,400,001 gives a difference of 86,400,001, so the
     * result is true. A difference of exactly one day gives false.
     */
    override fun canGetAllHealthRecords(username: String): Boolean {
        val prefJson = getDefaultPreferences().getString(PREFS_ALL_HEALTH_RECORDS, null)

        return if (prefJson == null) {
            true
        } else {
            val type = object : TypeToken<HashMap<String, Long>>() {}.type
            val recordsMap: HashMap<String, Long> = Gson().fromJson(prefJson, type)
            val lastTimeSync: Long? = recordsMap[username]
            if (lastTimeSync == null) {
                true
            } else {
                val dayInMillis = 1000 * 60 * 60 * 24
                System.currentTimeMillis() - lastTimeSync > dayInMillis
            }
        }
    }

    /**
     * The result is false only when settings are stored and notifyMedicationReminder equals false.
     * No stored settings, or an empty string, gives true.
     */
    override fun canShowMedicationNotifications(): Boolean {
        val notificationSettingsJson =
            getDefaultPreferences().getString(PREFS_NOTIFICATION_SETTINGS, null)
        val notificationSettings =
            if (notificationSettingsJson.isNullOrEmpty()) null
            else Gson().fromJson(notificationSettingsJson, NotificationSettings::class.java)

        return notificationSettings?.notifyMedicationReminder != false
    }

    /**
     * Uses commit, so the new location is on disk before this returns. Both save methods for the
     * dynamic config call it when the response carries a zone_url.
     */
    override fun changeUserLocationFromRedirect(newLocation: String) {
        getEditableDefaultPreferences()
            .putString(PREFS_LOCATION_URL, newLocation)
            .commit()
    }

    /**
     * Reads the stored email, the last-logged-in username and the onboarding flag before wiping
     * both files, because clearAllData would erase them. It then writes them back. The auth token,
     * the current username and every other key stay cleared. The onboarding flag is always
     * rewritten, even when it is false. Because apply updates memory in call order, the writes
     * made after the clear take effect.
     */
    override fun clearAllButLoginData() {
        val username = getLoggedInEmailOrInvalid()
        val lastLoggedInUsername = getLastLoggedInUsername()
        val onboardingTrustCenterShown = isOnboardingTrustCenterShown()

        clearAllData()

        if (username.isNullOrEmpty().not()) {
            saveLoggedInEmail(username!!)
        }

        if (lastLoggedInUsername.isNullOrEmpty().not()) {
            saveLastLoggedInUsername(lastLoggedInUsername!!)
        }

        setOnboardingTrustCenterShown(onboardingTrustCenterShown)
    }

    /**
     * Clears both files but leaves _cachedDynamicConfig as it is, so getDynamicConfigResponse
     * keeps returning any config that was already parsed.
     */
    fun clearAllData() {
        getEditableDefaultPreferences().clear().apply()
        getEditableAppPreferences().clear().apply()
    }

    fun clearDismissConsentBannerUntil() {
        getEditableDefaultPreferences().remove(PREFS_DISMISS_CONSENT_BANNER_UNTIL).apply()
    }

    /**
     * Clear all preferences in _defaultPreferences and _appPreferences
     * with keys that start with the given prefix
     */
    override fun clearPreferencesByPrefix(keyPrefix: String) {
        // Takes a snapshot of all keys with getAll, removes the matching ones through a single
        // editor, and skips editing when none match. The same is then done for the app file. For
        // example, prefix "42" removes "42lastDayFillProfileData", but it would also match keys
        // for a user id such as 421.
        getDefaultPreferences().all
            .filter { it.key.startsWith(keyPrefix) }
            .keys
            .let {
                if (it.isNotEmpty()) {
                    val editor = getEditableDefaultPreferences()
                    for (key in it) {
                        editor.remove(key)
                    }
                    editor.apply()
                }
            }

        getAppPreferences().all
            .filter { it.key.startsWith(keyPrefix) }
            .keys
            .let {
                if (it.isNotEmpty()) {
                    val editor = getEditableAppPreferences()
                    for (key in it) {
                        editor.remove(key)
                    }
                    editor.apply()
                }
            }
    }

    override fun feedbackEmail(): String {
        return getDynamicConfigResponse()?.feedback_email ?: "feedback@app-site.example"
    }

    override fun feedbackMessagesAfterInfusion(): Array<String> {
        return getDynamicConfigResponse()?.feedback_messages_after_infusion ?: arrayOf()
    }

    /**
     * Returns the raw value, which can be null, empty or "-1". getActiveUsernameSafe filters these
     * out.
     */
    override fun getActiveUsername(): String? {
        return getDefaultPreferences().getString(PREFS_ACTIVE_USERNAME, null)
    }

    /**
     * When the stored active username is invalid, it falls back to the logged-in username. A
     * non-empty fallback is also saved as the active username, so later calls take the direct
     * branch. A null or empty fallback is returned as it is.
     */
    override fun getActiveUsernameSafe(): String? {
        val value = this.getActiveUsername()

        return if (isNotValidPreference(value)) {
            val loggedAs = this.getLoggedInUsername()

            if (loggedAs.isNullOrEmpty().not()) {
                this.setActiveUsername(loggedAs!!)
            }

            loggedAs
        } else {
            value
        }
    }

    override fun getAuthToken(): String? {
        return getDefaultPreferences().getString(PREFS_AUTH_TOKEN_KEY, null)
    }

    /**
     * Returns the cached object when there is one. Otherwise it parses the stored JSON and caches
     * the result. When nothing is stored the result is null. A parse failure is logged and leaves
     * the cache null, so each later call reads and parses the same text again until a new config
     * is saved.
     */
    override fun getDynamicConfigResponse(): DynamicConfigResponse? {
        return if (_cachedDynamicConfig != null) {
            _cachedDynamicConfig
        } else {
            val saved = this.getDynamicConfig()
            if (!saved.isNullOrEmpty()) {
                try {
                    _cachedDynamicConfig = Gson().fromJson(saved, DynamicConfigResponse::class.java)
                } catch (e: Exception) {
                    Log.e("ERROR", "PreferencesManager: Error parsing DynamicConfig")
                }
            }

            _cachedDynamicConfig
        }
    }

    /**
     * The key is the username followed by the constant. The default is "", so a missing value
     * gives an empty string, not null.
     */
    override fun getFactorSupplier(username: String): String? {
        return getAppPreferences().getString(username + PREFS_FACTOR_SUPPLIER, "")
    }

    override fun getHasRemindersConfigured(): Boolean {
        return getDefaultPreferences().getBoolean(PREFS_REMINDERS_CONFIGURED, false)
    }

    override fun getLastLoggedInUsername(): String? {
        return getDefaultPreferences().getString(PREFS_LAST_LOGGED_IN_USERNAME, null)
    }

    /**
     * Returns -1 until touchLastNotificationPermissionCheck has stored the current time.
     */
    fun getLastNotificationPermissionCheck() = getAppPreferences()
        .getLong(PREFS_EPOC_NOTIFICATION_PERMISSION_CHECK, -1)

    /**
     * The key is the numeric id followed by the constant, and -1 means nothing stored.
     * saveDatesOfLastReports writes its lastLastReport argument to this key.
     */
    override fun getLastReportAt(username: Long): Long {
        var key = "$username$PREFS_SEND_LOG_FROM_LAST_REPORT"
        return getDefaultPreferences().getLong(key, -1)
    }

    /**
     * Returns the caller's userCreatedAt until setLastSynchronizationTime has stored a value.
     */
    override fun getLastSynchronizationTime(userCreatedAt: Long): Long {
        return getDefaultPreferences().getLong(PREFS_LAST_SYNC_KEY, userCreatedAt)
    }

    /**
     * The -1 default stands for "never shown" and is returned as null.
     */
    fun getLastTimeOfflineShown(): Long? {
        val lastTimeOfflineShown = getDefaultPreferences().getLong(PREFS_OFFLINE_LAST_CHECK, -1)

        return if (lastTimeOfflineShown == -1L) null else lastTimeOfflineShown
    }

    override fun getLoggedInEmailOrInvalid(): String? {
        return getDefaultPreferences().getString(PREFS_LOGGED_IN_EMAIL, null)
    }

    override fun getLoggedInUsername(): String? {
        return getDefaultPreferences().getString(PREFS_LOGGED_IN_USERNAME, null)
    }

    /**
     * Reads the list through resourceSections and returns null only when that list is empty.
     */
    override fun getMedicationResourcesAt(index: Int): MedicationResources? {
        val list = this.resourceSections()
        return if (list.isEmpty()) {
            null
        } else {
            list[index]
        }
    }

    /**
     * Returns the first entry whose key matches, or null when none does.
     */
    override fun getMedicationResourcesByMedicationKeyOrNull(medicationKey: String): MedicationResources? {
        val list = this.resourceSections()
        return list.find { it.key == medicationKey }
    }

    override fun getNewContactEventReceived(): Boolean {
        return getDefaultPreferences().getBoolean(PREFS_CONTACT_NEW_CONTENT, false)
    }

    override fun getNewFeedEventReceived(): Boolean {
        return getDefaultPreferences().getBoolean(PREFS_FEED_NEW_CONTENT, false)
    }

    override fun getNewMessageEventReceived(): Boolean {
        return getDefaultPreferences().getBoolean(PREFS_MESSAGES_NEW_CONTENT, false)
    }

    /**
     * Uses the same key format as saveDateNextWarningAtToEditProfile, for example id 7 gives
     * "7lastDayFillProfileData". Returns -1 when nothing is stored.
     */
    override fun getNextWarningAtToCompleteProfile(usernameKey: Long): Long {
        val key = "$usernameKey$PREFS_LAST_DAY_WARN_FILL_PROFILE_DATA"

        return getDefaultPreferences().getLong(key, -1)
    }

    /**
     * Reads the JSON written by saveNotificationSettings. A missing or empty value gives null.
     */
    override fun getNotificationSettings(): NotificationSettings? {
        val notificationSettingsJson =
            getDefaultPreferences().getString(PREFS_NOTIFICATION_SETTINGS, null)

        return if (notificationSettingsJson.isNullOrEmpty())
            null
        else
            Gson().fromJson(notificationSettingsJson, NotificationSettings::class.java)
    }

    /**
     * The -1 default is returned as 0, so the counter in setOfflineShown starts from zero.
     */
    fun getOfflineShown(): Int {
        val offlineShown = getDefaultPreferences().getInt(PREFS_OFFLINE_TIMES_SHOWN, -1)

        return if (offlineShown == -1) 0 else offlineShown
    }

    override fun getOpenSurveyOnStart(): Boolean {
        return getAppPreferences().getBoolean(PREFS_OPEN_SURVEY_ON_START, false)
    }

    /**
     * Reads the key that saveDatesOfLastReports fills from its lastReport argument. Returns -1
     * when nothing is stored.
     */
    override fun getPreviousLastReportAt(username: Long): Long {
        var key = "$username$PREFS_SEND_LOG_FROM_LAST_REPORT_PREVIOUS"
        return getDefaultPreferences().getLong(key, -1)
    }

    /**
     * Returns the stored recipient only when isValidPreference accepts it, so "", "-1" and a
     * missing key all give null.
     */
    override fun getReportLastRecipient(username: String): String? = getDefaultPreferences()
        .getString(generateRecipientPrefsKeyForAccount(username), null)
        .takeIf { isValidPreference(it) }

    override fun getUserLocation(): String? {
        return getDefaultPreferences().getString(PREFS_LOCATION_URL, null)
    }

    override fun getUserNameLaunchScannerAuto(username: String, twoFactor: Boolean): Boolean {
        val keyPreference = getKeyPrefLaunchBarcodeAuto(username, twoFactor)

        return getAppPreferences().getBoolean(keyPreference, false)
    }

    /**
     * The default is "", and saveUserNameTrackingExercise stores null as "", so this method does
     * not return null in either case.
     */
    fun getUserNameTrackingExercise(): String? {
        return getAppPreferences().getString(PREFS_USERNAME_TRACKING_EXERCISE, "")
    }

    /**
     * Returns 0 until saveVersionCodeLastSync has been called.
     */
    override fun getVersionCodeLastSync(): Int {
        return getAppPreferences().getInt(PREFS_LAST_SYNC_VERSION_KEY, 0)
    }

    /**
     * Returns null when the key is missing. Otherwise it reads the JSON array written by
     * saveWidgetPlannedDose and converts it to a list.
     */
    fun getWidgetPlannedDose(): List<TreatmentPlannedDose>? {
        val plannedDoseJson = getDefaultPreferences()
            .getString(PREFS_WIDGET_LAST_PLANNED_DOSE, null) ?: return null

        return Gson().fromJson(plannedDoseJson, Array<TreatmentPlannedDose>::class.java).toList()
    }

    /**
     * The -1 default means no check has been stored and is returned as null.
     */
    override fun getWidgetPresentLastCheck(): Long? {
        val presentLastCheck = getDefaultPreferences()
            .getLong(PREFS_WIDGET_PRESENT_LAST_CHECK, -1)

        return if (presentLastCheck == -1L) null else presentLastCheck
    }

    /**
     * Returns -1 when no widget treatment has been stored, for example after
     * removeWidgetTreatment.
     */
    override fun getWidgetTreatmentId(): Int {
        return getDefaultPreferences().getInt(PREFS_WIDGET_TREATMENT_ID, -1)
    }

    override fun getWidgetTreatmentUsername(): String? {
        return getDefaultPreferences().getString(PREFS_WIDGET_TREATMENT_USERNAME, null)
    }

    /**
     * Uses the same key match as getMedicationResourcesByMedicationKeyOrNull.
     */
    override fun hasMedicationResources(medicationKey: String): Boolean {
        return resourceSections().firstOrNull { it.key == medicationKey } != null
    }

    /**
     * Returns true when any of the three new-content flags is set.
     */
    override fun hasNewContent(): Boolean {
        return getDefaultPreferences().getBoolean(PREFS_FEED_NEW_CONTENT, false) ||
                getDefaultPreferences().getBoolean(PREFS_MESSAGES_NEW_CONTENT, false) ||
                getDefaultPreferences().getBoolean(PREFS_CONTACT_NEW_CONTENT, false)
    }

    /**
     * After this call getHasRemindersConfigured returns false until saveHasRemindersConfigured
     * runs again.
     */
    override fun invalidateAccountUsageInfo() {
        getEditableDefaultPreferences()
            .remove(PREFS_REMINDERS_CONFIGURED)
            .remove(PREFS_FIRST_INPUT_DONE)
            .apply()
    }

    /**
     * Storing null through putString removes the key, so isLogged returns false afterwards.
     */
    override fun invalidateAuthToken() {
        saveAuthToken(null)
    }

    /**
     * The banner counts as dismissed while the given time is not later than the stored limit. For
     * example, a limit of 5000 with 5000 gives true and with 5001 gives false. With nothing stored
     * the limit is -1, so any non-negative time gives false.
     */
    override fun isConsentBannerDismissed(timeOfCreation: Long): Boolean {
        val until = getDefaultPreferences().getLong(PREFS_DISMISS_CONSENT_BANNER_UNTIL, -1)

        return timeOfCreation <= until
    }

    /**
     * Reads the same flag as showBannerConsent and defaults to false.
     */
    fun isConsentBannerEnabled(): Boolean {
        return getDynamicConfigResponse()?.show_banner_consent ?: false
    }

    /**
     * Defaults to true when no config or field is present, while the other section flags here
     * default to false.
     */
    override fun isInventoryEnabled(): Boolean {
        return getDynamicConfigResponse()?.enable_section_inventory ?: true
    }

    /**
     * The user counts as logged in when the stored token is non-null, non-empty and not "-1".
     */
    override fun isLogged(): Boolean {
        return this.isAuthTokenValid(getAuthToken())
    }

    override fun isOnboardingTrustCenterEnabled(): Boolean {
        return getDynamicConfigResponse()?.show_onboarding_consent ?: false
    }

    override fun isOnboardingTrustCenterShown(): Boolean {
        return getDefaultPreferences().getBoolean(PREFS_ONBOARDING_TRUST_CENTER_SHOWN, false)
    }

    override fun isPhysicalActivitySectionEnabled(): Boolean {
        return getDynamicConfigResponse()?.enable_section_physical_activity ?: false
    }

    fun isSectionResourcesEnabled(): Boolean {
        return getDynamicConfigResponse()?.enable_section_resources ?: false
    }

    override fun isTrustCenterCompleted(): Boolean {
        return getDefaultPreferences().getBoolean(PREFS_TRUST_CENTER_COMPLETED, false)
    }

    /**
     * Enabled when the config has a non-empty trust center URL. A missing config counts as
     * disabled.
     */
    override fun isTrustCenterEnabled(): Boolean {
        val url = getDynamicConfigResponse()?.url_trust_center

        return !url.isNullOrEmpty()
    }

    /**
     * Follows the same rule as isConsentBannerDismissed, but uses a separate key set by
     * setDismissUpdateAvailableNotificationUntil.
     */
    override fun isUpdateAvailableNotificationDismissed(timeToCheck: Long): Boolean {
        val until = getDefaultPreferences().getLong(PREFS_DISMISS_UPDATE_AVAILABLE_NOTIFICATION_UNTIL, -1)

        return timeToCheck <= until
    }

    override fun onboardingConsentActionText(): String? {
        return getDynamicConfigResponse()?.onboarding_consent_action
    }

    override fun onboardingConsentText(): String? {
        return getDynamicConfigResponse()?.onboarding_consent_text
    }

    override fun removeReportLastRecipient(username: String) {
        getEditableDefaultPreferences()
            .remove(generateRecipientPrefsKeyForAccount(username))
            .apply()
    }

    /**
     * Uses commit, so the removal is on disk before this returns.
     */
    fun removeWidgetPlannedDose() {
        getEditableDefaultPreferences()
            .remove(PREFS_WIDGET_LAST_PLANNED_DOSE)
            .commit()
    }

    override fun removeWidgetPresentLastCheck() {
        getEditableDefaultPreferences()
            .remove(PREFS_WIDGET_PRESENT_LAST_CHECK)
            .commit()
    }

    /**
     * Makes three separate commits, for the id, the username and then the planned dose through
     * removeWidgetPlannedDose. Each one is written on its own, not as a single change.
     */
    override fun removeWidgetTreatment() {
        getEditableDefaultPreferences()
            .remove(PREFS_WIDGET_TREATMENT_ID)
            .commit()

        getEditableDefaultPreferences()
            .remove(PREFS_WIDGET_TREATMENT_USERNAME)
            .commit()

        removeWidgetPlannedDose()
    }

    /**
     * Putting null removes the key, so getActiveUsernameSafe will fall back to the logged-in
     * username on its next call.
     */
    override fun resetActiveUsername() {
        getEditableDefaultPreferences()
            .putString(PREFS_ACTIVE_USERNAME, null)
            .apply()
    }

    /**
     * Returns an empty list when no config is stored or the field is null. The medication resource
     * lookups above read from this list.
     */
    fun resourceSections(): List<MedicationResources> {
        return this.getDynamicConfigResponse()?.section_resources_items ?: emptyList()
    }

    /**
     * A null token removes the key.
     */
    override fun saveAuthToken(token: String?) {
        getEditableDefaultPreferences()
            .putString(PREFS_AUTH_TOKEN_KEY, token)
            .apply()
    }

    /**
     * Uses the same key format as getNextWarningAtToCompleteProfile.
     */
    override fun saveDateNextWarningAtToEditProfile(usernameKey: Long, timestamp: Long) {
        val key = "$usernameKey$PREFS_LAST_DAY_WARN_FILL_PROFILE_DATA"

        getEditableDefaultPreferences()
            .putLong(key, timestamp)
            .apply()
    }

    /**
     * The lastReport argument goes to the key read by getPreviousLastReportAt, and lastLastReport
     * goes to the key read by getLastReportAt. Both are written in one editor.
     */
    override fun saveDatesOfLastReports(username: Long, lastLastReport: Long, lastReport: Long) {
        var keyLast = "$username$PREFS_SEND_LOG_FROM_LAST_REPORT_PREVIOUS"
        var keyLastLast = "$username$PREFS_SEND_LOG_FROM_LAST_REPORT"

        getEditableDefaultPreferences()
            .putLong(keyLast, lastReport)
            .putLong(keyLastLast, lastLastReport)
            .apply()
    }

    /**
     * When zone_url is present, it is first committed as the user location. The config is then
     * stored as JSON, or its key is removed when the response is null. The cache is reset so the
     * next getDynamicConfigResponse parses the new text.
     */
    override fun saveDynamicConfig(response: DynamicConfigResponse?) {
        if (response?.zone_url != null) {
            changeUserLocationFromRedirect(response.zone_url!!)
        }

        val saveValue = if (response == null) null else Gson().toJson(response)

        getEditableDefaultPreferences()
            .putString(PREFS_DYNAMIC_CONFIG, saveValue)
            .apply()

        _cachedDynamicConfig = null
    }

    /**
     * Compares the new response as JSON text with the stored text. When they match it returns
     * false and writes nothing. A null response with nothing stored also counts as unchanged.
     * Otherwise it behaves like saveDynamicConfig and returns true.
     */
    override fun saveDynamicConfigIfChanged(response: DynamicConfigResponse?): Boolean {
        val saveValue = if (response == null) null else Gson().toJson(response)
        val currentValue = getDynamicConfig()

        return if (saveValue == currentValue) {
            false
        } else {
            if (response?.zone_url != null) {
                changeUserLocationFromRedirect(response.zone_url!!)
            }

            getEditableDefaultPreferences()
                .putString(PREFS_DYNAMIC_CONFIG, saveValue)
                .apply()

            _cachedDynamicConfig = null
            true
        }
    }

    /**
     * The key is the username followed by the constant, in the app file. A null value removes it.
     */
    override fun saveFactorSupplier(username: String, factorSupplierKey: String?) {
        getEditableAppPreferences()
            .putString(username + PREFS_FACTOR_SUPPLIER, factorSupplierKey)
            .apply()
    }

    override fun saveHasRemindersConfigured() {
        getEditableDefaultPreferences()
            .putBoolean(PREFS_REMINDERS_CONFIGURED, true)
            .apply()
    }

    override fun saveLoggedInEmail(email: String?) {
        getEditableDefaultPreferences()
            .putString(PREFS_LOGGED_IN_EMAIL, email)
            .apply()
    }

    /**
     * Writes both the current and the last-logged-in keys in one editor. A null value removes
     * both.
     */
    override fun saveLoggedInUsername(username: String?) {
        getEditableDefaultPreferences()
            .putString(PREFS_LOGGED_IN_USERNAME, username)
            .putString(PREFS_LAST_LOGGED_IN_USERNAME, username)
            .apply()
    }

    /**
     * Writes the four session keys in one editor, so they are applied together. A null email or
     * activeUsername removes that key. The last-logged-in username is left unchanged.
     */
    fun saveLoginData(
        authToken: String,
        username: String,
        email: String?,
        activeUsername: String?
    ) {
        getEditableDefaultPreferences()
            .putString(PREFS_AUTH_TOKEN_KEY, authToken)
            .putString(PREFS_LOGGED_IN_EMAIL, email)
            .putString(PREFS_LOGGED_IN_USERNAME, username)
            .putString(PREFS_ACTIVE_USERNAME, activeUsername)
            .apply()
    }

    override fun saveNewContactEventReceived(hasReceived: Boolean) {
        getEditableDefaultPreferences()
            .putBoolean(PREFS_CONTACT_NEW_CONTENT, hasReceived)
            .apply()
    }

    override fun saveNewFeedEventReceived(hasReceived: Boolean) {
        getEditableDefaultPreferences()
            .putBoolean(PREFS_FEED_NEW_CONTENT, hasReceived)
            .apply()
    }

    override fun saveNewMessageEventReceived(hasReceived: Boolean) {
        getEditableDefaultPreferences()
            .putBoolean(PREFS_MESSAGES_NEW_CONTENT, hasReceived)
            .apply()
    }

    /**
     * Uses commit, so the settings are on disk before this returns. canShowMedicationNotifications
     * and getNotificationSettings read the same key.
     */
    override fun saveNotificationSettings(nSettings: NotificationSettings) {
        val notificationSettingsJson: String = Gson().toJson(nSettings)

        getEditableDefaultPreferences()
            .putString(PREFS_NOTIFICATION_SETTINGS, notificationSettingsJson).commit()
    }

    /**
     * Stored in the app file, so clearPreferencesByPrefix and clearAllData reach it, but
     * clearAllButLoginData does not restore it.
     */
    override fun saveOpenSurveyOnStart(openSurvey: Boolean) {
        getEditableAppPreferences().putBoolean(PREFS_OPEN_SURVEY_ON_START, openSurvey).apply()
    }

    override fun saveReportLastRecipient(username: String, recipient: String?) {
        getEditableDefaultPreferences()
            .putString(generateRecipientPrefsKeyForAccount(username), recipient)
            .apply()
    }

    /**
     * Reads the username-to-millis map, or starts an empty one, and sets this user's entry to the
     * current time. Entries for other users are kept. The map is committed back as JSON, and
     * canGetAllHealthRecords reads it.
     */
    override fun saveSyncHealthRecordsDate(username: String) {
        val prefJson = getDefaultPreferences().getString(PREFS_ALL_HEALTH_RECORDS, null)
        if (prefJson == null) {
            val recordsMap = HashMap<String, Long>()
            recordsMap[username] = System.currentTimeMillis()
            val saveValue = Gson().toJson(recordsMap)

            getEditableDefaultPreferences().putString(PREFS_ALL_HEALTH_RECORDS, saveValue).commit()
        } else {
            val type = object : TypeToken<HashMap<String, Long>>() {}.type
            val recordsMap: HashMap<String, Long> = Gson().fromJson(prefJson, type)
            recordsMap[username] = System.currentTimeMillis()
            val saveValue = Gson().toJson(recordsMap)

            getEditableDefaultPreferences().putString(PREFS_ALL_HEALTH_RECORDS, saveValue).commit()
        }
    }

    /**
     * Uses the same key builder as getUserNameLaunchScannerAuto, so the twoFactor argument must
     * match between the save and the read.
     */
    override fun saveUserNameLaunchScannerAuto(
        username: String,
        launchScannerAuto: Boolean,
        twoFactor: Boolean
    ) {
        val keyPreference = getKeyPrefLaunchBarcodeAuto(username, twoFactor)

        getEditableAppPreferences().putBoolean(keyPreference, launchScannerAuto).apply()
    }

    /**
     * A null username is stored as "".
     */
    override fun saveUserNameTrackingExercise(username: String?) {
        getEditableAppPreferences().putString(PREFS_USERNAME_TRACKING_EXERCISE, username ?: "")
            .apply()
    }

    override fun saveVersionCodeLastSync(version: Int) {
        getEditableAppPreferences().putInt(PREFS_LAST_SYNC_VERSION_KEY, version).apply()
    }

    /**
     * Stored as a JSON array and committed. getWidgetPlannedDose reads it back.
     */
    override fun saveWidgetPlannedDose(plannedDose: List<TreatmentPlannedDose>) {
        val plannedDoseJson: String = Gson().toJson(plannedDose)
        getEditableDefaultPreferences()
            .putString(PREFS_WIDGET_LAST_PLANNED_DOSE, plannedDoseJson).commit()
    }

    /**
     * Returns an empty list when no config or segment list is stored.
     */
    override fun segments(): List<Segment> {
        return getDynamicConfigResponse()?.segments ?: emptyList()
    }

    override fun setActiveUsername(username: String) {
        getEditableDefaultPreferences()
            .putString(PREFS_ACTIVE_USERNAME, username)
            .apply()
    }

    /**
     * The limit only moves forward: a value is written only when it is greater than the stored
     * one. For example, with 9000 stored, a call with 8000 is ignored.
     * clearDismissConsentBannerUntil removes the limit entirely.
     */
    override fun setDismissConsentBannerUntil(until: Long) {
        val priorUntil = getDefaultPreferences().getLong(PREFS_DISMISS_CONSENT_BANNER_UNTIL, -1)

        if (priorUntil < until) {
            getEditableDefaultPreferences()
                .putLong(PREFS_DISMISS_CONSENT_BANNER_UNTIL, until)
                .apply()
        }
    }

    /**
     * Follows the same forward-only rule as setDismissConsentBannerUntil, using the key for the
     * update notification.
     */
    override fun setDismissUpdateAvailableNotificationUntil(until: Long) {
        val priorUntil = getDefaultPreferences()
            .getLong(PREFS_DISMISS_UPDATE_AVAILABLE_NOTIFICATION_UNTIL, -1)

        if (priorUntil < until) {
            getEditableDefaultPreferences()
                .putLong(PREFS_DISMISS_UPDATE_AVAILABLE_NOTIFICATION_UNTIL, until)
                .apply()
        }
    }

    override fun setLastSynchronizationTime(time: Long) {
        getEditableDefaultPreferences()
            .putLong(PREFS_LAST_SYNC_KEY, time)
            .apply()
    }

    /**
     * Commits the current time, which shouldShowOfflineDialog compares against.
     */
    override fun setLastTimeOfflineShown() {
        getEditableDefaultPreferences()
            .putLong(PREFS_OFFLINE_LAST_CHECK, System.currentTimeMillis())
            .commit()
    }

    /**
     * Reads the count, adds one and commits it. The first call stores 1.
     */
    override fun setOfflineShown() {
        val offline = getOfflineShown() + 1

        getEditableDefaultPreferences()
            .putInt(PREFS_OFFLINE_TIMES_SHOWN, offline)
            .commit()
    }

    override fun setOnboardingTrustCenterShown(shown: Boolean) {
        getEditableDefaultPreferences()
            .putBoolean(PREFS_ONBOARDING_TRUST_CENTER_SHOWN, shown)
            .commit()
    }

    override fun setTrustCenterCompleted(completed: Boolean) {
        getEditableDefaultPreferences()
            .putBoolean(PREFS_TRUST_CENTER_COMPLETED, completed)
            .commit()
    }

    override fun setWidgetPresentLastCheck(value: Long) {
        getEditableDefaultPreferences()
            .putLong(PREFS_WIDGET_PRESENT_LAST_CHECK, value)
            .commit()
    }

    /**
     * The id and the username are committed separately, not as a single change.
     */
    fun setWidgetTreatment(id: Int, username: String) {
        getEditableDefaultPreferences()
            .putInt(PREFS_WIDGET_TREATMENT_ID, id)
            .commit()

        getEditableDefaultPreferences()
            .putString(PREFS_WIDGET_TREATMENT_USERNAME, username)
            .commit()
    }

    /**
     * Returns true when the dialog has never been shown. Otherwise it returns true only when more
     * than a day has passed and the dialog has been shown fewer than 3 times. For example, shown
     * twice with the last time 25 hours ago gives true, and a third showing makes it false until
     * the data is cleared. setLastTimeOfflineShown and setOfflineShown update the two inputs
     * separately.
     */
    override fun shouldShowOfflineDialog(): Boolean {
        val lastTimeOfflineShown = getLastTimeOfflineShown() ?: return true
        val dayInMillis = 1000 * 60 * 60 * 24

        return System.currentTimeMillis() - lastTimeOfflineShown > dayInMillis &&
                getOfflineShown() < 3
    }

    override fun showBannerConsent(): Boolean {
        return getDynamicConfigResponse()?.show_banner_consent ?: false
    }

    fun showLegacyBleedLocation(): Boolean {
        return getDynamicConfigResponse()?.show_legacy_bleed_location ?: false
    }

    /**
     * Returns null when no config or message is stored.
     */
    override fun sidebarPromotionalMessage(): String? {
        return getDynamicConfigResponse()?.sidebar_promotional_message
    }

    /**
     * Stores the current time in the app file. getLastNotificationPermissionCheck reads it back.
     */
    fun touchLastNotificationPermissionCheck() {
        getEditableAppPreferences()
            .putLong(PREFS_EPOC_NOTIFICATION_PERMISSION_CHECK, System.currentTimeMillis())
            .apply()
    }

    /**
     * Falls back to a built-in address when the config lacks one.
     */
    fun urlLegalTerms(): String {
        return getDynamicConfigResponse()?.url_legal_terms ?: "https://app-site.example/pages/terms.html"
    }

    override fun urlPrivacy(): String {
        return getDynamicConfigResponse()?.url_legal_privacy ?: "https://app-site.example/pages/privacy.html"
    }

    /**
     * Returns null when no URL is configured, which is also what isTrustCenterEnabled checks.
     */
    override fun urlTrustCenter(): String? {
        return getDynamicConfigResponse()?.url_trust_center
    }

    /**
     * Assigned on the first call to getAppPreferences and reused afterwards.
     */
    private var _appPreferences: SharedPreferences? = null
    /**
     * Parsed config set by getDynamicConfigResponse and reset to null by both save methods, so a
     * fresh parse follows each save.
     */
    private var _cachedDynamicConfig: DynamicConfigResponse? = null
    /**
     * Assigned on the first call to getDefaultPreferences and reused afterwards.
     */
    private var _defaultPreferences: SharedPreferences? = null
}
