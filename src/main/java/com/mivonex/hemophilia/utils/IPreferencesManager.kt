/*
 * Declares the app's stored settings and session state as one interface. It covers login and
 * tokens, trust-centre and consent flags, the dynamic configuration, report and sync timestamps,
 * widget state and notification settings. Callers get an implementation through getInstance. Most
 * values come as getter and setter pairs. Several dismissible notices are version-gated: they take
 * a version number both when set and when checked.
 */
package com.mivonex.hemophilia.utils

import android.content.Context
import com.mivonex.hemophilia.model.notifications.NotificationSettings
import com.mivonex.hemophilia.model.treatment.TreatmentPlannedDose
import com.mivonex.hemophilia.ui.medicationResources.domain.MedicationResources
import com.mivonex.hemophilia.ui.synchronization.DynamicConfigResponse
import com.mivonex.hemophilia.ui.synchronization.Segment

interface IPreferencesManager {

    fun canShowMedicationNotifications(): Boolean

    fun isLogged(): Boolean

    fun isTrustCenterEnabled(): Boolean

    fun isOnboardingTrustCenterEnabled(): Boolean

    fun isOnboardingTrustCenterShown(): Boolean

    fun isTrustCenterCompleted(): Boolean

    fun setOnboardingTrustCenterShown(shown: Boolean)

    fun setTrustCenterCompleted(completed: Boolean)

    fun getReportLastRecipient(reportKey: String): String?

    fun saveReportLastRecipient(reportKey: String, recipient: String?)

    fun removeReportLastRecipient(reportKey: String)

    fun getLastSynchronizationTime(defaultTime: Long): Long

    fun setLastSynchronizationTime(time: Long)

    /**
     * This check takes the current version code, and the matching setter below takes a version
     * threshold. Both are Long values.
     */
    fun isUpdateAvailableNotificationDismissed(currentVersionCode: Long): Boolean

    fun setDismissUpdateAvailableNotificationUntil(minVersionForNotificationKey: Long)

    fun clearPreferencesByPrefix(prefix: String)

    fun isInventoryEnabled(): Boolean

    /**
     * Follows the same version-gated pattern as the update notice, keyed on a configuration
     * version.
     */
    fun isConsentBannerDismissed(configVersion: Long): Boolean

    fun setDismissConsentBannerUntil(configVersion: Long)

    fun showBannerConsent(): Boolean

    fun bannerConsentActionText(): String

    fun bannerConsentDescriptionText(): String

    fun canGetAllHealthRecords(medicalRecordNumber: String): Boolean

    fun urlTrustCenter(): String?

    fun urlPrivacy(): String

    /**
     * Medication resources can be looked up by key or by list position. Both lookups return
     * nullable results, and hasMedicationResources gives a yes-or-no answer by key.
     */
    fun getMedicationResourcesByMedicationKeyOrNull(medicationKey: String): MedicationResources?

    fun getMedicationResourcesAt(position: Int): MedicationResources?

    fun hasMedicationResources(medicationKey: String): Boolean

    fun isPhysicalActivitySectionEnabled(): Boolean

    fun getDynamicConfigResponse(): DynamicConfigResponse?

    fun saveDynamicConfig(setting: DynamicConfigResponse?)

    /**
     * Unlike saveDynamicConfig, this variant returns a Boolean to its caller.
     */
    fun saveDynamicConfigIfChanged(setting: DynamicConfigResponse?): Boolean

    fun getLastLoggedInUsername(): String?

    fun getLoggedInUsername(): String?

    fun getLoggedInEmailOrInvalid(): String?

    fun saveLoggedInUsername(username: String?)

    fun saveLoggedInEmail(email: String?)

    /**
     * The three report timestamps are saved together in one call. The reads below choose among
     * them with a numeric reportType, for both the current and the previous value.
     */
    fun saveDatesOfLastReports(contactEventLastAt: Long, feedEventLastAt: Long, messageEventLastAt: Long)

    fun getPreviousLastReportAt(reportType: Long): Long

    fun getLastReportAt(reportType: Long): Long

    /**
     * Each of the three event kinds has its own save and get flag pair. hasNewContent is a
     * separate query that takes no kind argument.
     */
    fun saveNewContactEventReceived(reportWaiting: Boolean)

    fun saveNewFeedEventReceived(reportWaiting: Boolean)

    fun saveNewMessageEventReceived(reportWaiting: Boolean)

    fun getNewContactEventReceived(): Boolean

    fun getNewFeedEventReceived(): Boolean

    fun getNewMessageEventReceived(): Boolean

    fun hasNewContent(): Boolean

    fun saveSyncHealthRecordsDate(username: String)

    fun saveFactorSupplier(factorName: String, factorSupplier: String?)

    fun getFactorSupplier(factorName: String): String?

    fun getVersionCodeLastSync(): Int

    fun saveVersionCodeLastSync(version: Int)

    fun changeUserLocationFromRedirect(location: String)

    fun getUserLocation(): String?

    fun saveOpenSurveyOnStart(open: Boolean)

    fun getOpenSurveyOnStart(): Boolean

    fun sidebarPromotionalMessage(): String?

    fun onboardingConsentText(): String?

    fun onboardingConsentActionText(): String?

    fun feedbackEmail(): String

    fun feedbackMessagesAfterInfusion(): Array<String>

    fun segments(): List<Segment>

    /**
     * The setting is stored per username and per variant flag, so one user can hold two
     * independent values.
     */
    fun saveUserNameLaunchScannerAuto(username: String, launchAuto: Boolean, variant: Boolean)

    fun getUserNameLaunchScannerAuto(username: String, variant: Boolean): Boolean

    fun saveNotificationSettings(settings: NotificationSettings)

    fun getNotificationSettings(): NotificationSettings?

    fun saveDateNextWarningAtToEditProfile(nextWarningTime: Long, version: Long)

    fun getNextWarningAtToCompleteProfile(version: Long): Long

    fun saveHasRemindersConfigured()

    fun getHasRemindersConfigured(): Boolean

    fun getWidgetTreatmentId(): Int

    fun getWidgetTreatmentUsername(): String?

    fun removeWidgetTreatment()

    fun saveWidgetPlannedDose(plannedDose: List<TreatmentPlannedDose>)

    fun getWidgetPresentLastCheck(): Long?

    fun setWidgetPresentLastCheck(setWidgetPresentLastCheck: Long)

    fun removeWidgetPresentLastCheck()

    fun getAuthToken(): String?

    fun saveAuthToken(authToken: String?)

    fun invalidateAuthToken()

    fun invalidateAccountUsageInfo()

    fun clearAllButLoginData()

    fun saveUserNameTrackingExercise(username: String?)

    /**
     * The active username is set and reset separately from the logged-in username stored by
     * saveLoggedInUsername.
     */
    fun getActiveUsername(): String?

    fun setActiveUsername(username: String)

    fun resetActiveUsername()

    /**
     * Like getActiveUsername, falling back to the logged-in username.
     */
    fun getActiveUsernameSafe(): String?

    fun shouldShowOfflineDialog(): Boolean

    /**
     * These two setters pair with shouldShowOfflineDialog above: one records that the offline
     * dialog was shown, the other records when.
     */
    fun setOfflineShown()

    fun setLastTimeOfflineShown()

    companion object {
        // Returns a new PreferencesManager on each call. It is built on the application context,
        // so no Activity context is held.
        fun getInstance(context: Context): IPreferencesManager {
            return PreferencesManager(context.applicationContext)
        }
    }
}
