/*
 * Defines the event, parameter, category, screen and action strings sent to Firebase Analytics and
 * wraps the logging calls. Each register method builds a Bundle through addEventParameter, which
 * drops null or empty values and cuts longer ones to 100 characters. The Bundle is then logged as
 * an Action or View event on the FirebaseAnalytics instance supplied by Hilt.
 * setDefaultEventParameters separately replaces the parameters attached to every later event with
 * the segment pairs stored in preferences. Those defaults are a snapshot, so changed segments take
 * effect only after another call.
 */
package com.mivonex.hemophilia.utils;

import android.content.Context;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.mivonex.hemophilia.newversion.app.di.provider.HiltEntryPoints;
import com.mivonex.hemophilia.ui.synchronization.Segment;

import java.util.List;

public class GoogleAnalyticsUtils {

    /**
     * Upper bound, in characters, applied to every parameter value before it goes into the event
     * bundle.
     */
    private static final int MAX_PARAMETER_LENGTH = 100;

    // Categories
    public static final String CATEGORY_ACTIVITY = "Activity";
    public static final String CATEGORY_MESSAGES = "Messages";
    public static final String CATEGORY_RECOURCE = "Resource";
    public static final String CATEGORY_NOTIFICATION = "Notification";
    public static final String CATEGORY_REGISTER = "Register";
    public static final String CATEGORY_TREATMENT_WIZARD = "TreatmentWizard";
    public static final String CATEGORY_DEMOGRAPHICS = "Demographics";
    public static final String CATEGORY_SURVEY = "Survey";
    public static final String CATEGORY_ERROR_RENDERING = "ErrorRendering";

    /**
     * event->view
     */
    public static final String EVENT_VIEW = "View";

    // Screens
    public static final String SCREEN_NAME_TEAM = "Team";
    public static final String SCREEN_NAME_NOTIFICATION_LANDING = "NotificationLanding";
    public static final String SCREEN_NAME_INVENTORY = "Inventory";
    public static final String SCREEN_NAME_ORDER_REFILL = "OrderRefill";
    public static final String SCREEN_NAME_RESOURCES = "Resources";
    public static final String SCREEN_NAME_MESSAGES = "Messages";
    public static final String SCREEN_NAME_EDIT_ACCOUNT = "EditAccount";
    public static final String SCREEN_NAME_ACTIVITY = "Activity";
    public static final String SCREEN_NAME_CALENDAR = "Calendar";
    public static final String SCREEN_NAME_SYNC = "Synchronization";
    public static final String SCREEN_NAME_SETTINGS = "Settings";
    public static final String SCREEN_NAME_REMINDERS = "Reminders";
    public static final String SCREEN_NAME_SELECT_ACCOUNT = "DialogSelectAccount";
    public static final String SCREEN_NAME_REGISTER = "Register";
    public static final String SCREEN_NAME_TREATMENT_WIZARD = "TreatmentWizard";
    public static final String SCREEN_NAME_DEMOGRAPHICS_DIALOG_FILL_PROFILE = "DialogFillProfile";
    public static final String SCREEN_NAME_SURVEY = "Survey";

    // Action
    /**
     * event->action
     */
    public static final String EVENT_ACTION = "Action";

    // Parameters
    public static final String PARAM_ACTION = "Action";
    /**
     * Bundle keys under which addEventParameter stores the category, action, label and screen of
     * each event.
     */
    public static final String PARAM_CATEGORY = "Category";
    public static final String PARAM_LABEL = "Label";
    public static final String PARAM_SCREEN = "Screen";
    public static final String LABEL_ANDROID = "";

    //region Log and notification
    public static final String ACTION_ACTIVITY = "open_Activity";
    public static final String ACTION_ACTIVITY_DELETE_POST = "delete_Post";
    public static final String ACTION_INVENTORY = "open_Inventory";
    public static final String ACTION_MESSAGES = "open_Messages";
    public static final String ACTION_OPEN_URL_ACTIVITY = "open_Post";
    public static final String ACTION_CLICK_CALL_ORDER_REFILL = "click_call_order_refill";
    public static final String ACTION_OPEN_RESOURCES = "open_Resources";
    public static final String ACTION_SYNC = "open_Synchronization";
    public static final String ACTION_EDIT_ACCOUNT = "open_EditAccount";
    public static final String ACTION_TEAM = "open_Team";
    public static final String ACTION_CALENDAR = "open_Calendar";
    public static final String ACTION_SETTINGS = "open_Settings";
    public static final String ACTION_REMINDERS = "open_Reminders";
    public static final String ACTION_SELECT_ACCOUNT = "open_SelectAccount";
    public static final String ACTION_LOGOUT = "logout";
    public static final String ACTION_TREATMENT_WIZARD_FINISHED = "treatmentWizard_finished";
    public static final String ACTION_TREATMENT_WIZARD_STARTED = "treatmentWizard_started";
    public static final String ACTION_OPEN_CONTENT = "open_Content";
    public static final String ACTION_OPEN_LINK = "open_Link";
    public static final String ACTION_LOAD_IMAGE_ERROR = "error_loading_image";
    public static final String ACTION_NOTIFICATION_OPEN_LOG_VIEW = "open_log_view";
    public static final String ACTION_NOTIFICATION_FAST_LOG = "fast_log";
    public static final String ACTION_NOTIFICATION_LATER = "later";
    public static final String ACTION_LOG_INFUSION = "log_Infusion";
    public static final String ACTION_LOG_INFUSION_ITT = "log_Infusion_ITT";
    public static final String ACTION_LOG_SKKIPED = "log_Skipped";
    public static final String ACTION_LOG_NOTES = "log_Notes";
    public static final String ACTION_LOG_LATER = "log_Later";
    public static final String ACTION_REGISTER_STARTED = "register_started";
    public static final String ACTION_REGISTER_FINISHED = "register_finished";
    public static final String ACTION_BOTTOM_MENU_LOG_BLEED = "log_Bleed";
    public static final String ACTION_DEMOGRAPHICS_CLICK_LATER = "click_later";
    public static final String ACTION_DEMOGRAPHICS_CLICK_UPDATE_PROFILE = "click_update_profile";
    public static final String ACTION_EXTRA_ACTION_ACTIVITY = "extraAction_";
    public static final String ACTION_SURVEY_OPEN_BANNER_TASKS = "open_banner_tasks";
    public static final String ACTION_SURVEY_CLOSE_BANNER_TASKS = "close_banner_tasks";
    public static final String ACTION_SURVEY_INIT_SURVEY = "init_survey";
    public static final String ACTION_SURVEY_FINISH_SURVEY = "finish_survey";
    public static final String ACTION_ERROR_RENDERING_BOTTOM_MENU = "errorBottomMenu";
    //endregion

    public static final String EXTRA_ANALYTICS_CATEGORY = "analytics_Category";
    public static final String EXTRA_ANALYTICS_LABEL = "analytics_Label";
    public static final String EXTRA_ANALYTICS_ACTION = "analytics_Action";

    /**
     * Further category strings declared apart from the grouped list above; like the others they
     * are plain values a caller passes as the category argument.
     */
    public static final String CATEGORY_BOTTOM_MENU_ACTIVITY = "BottomMenuActivity";

    public static final String CATEGORY_INTERNAL_URL = "InternalLink";

    /**
     * Prefix shared by the internal link strings below; it stays private, so only the composed
     * constants are visible outside.
     */
    private static final String ACTION_INTERNAL = "com.mivonex.app://";
    public static final String ACTION_INTERNAL_TREATMENT = ACTION_INTERNAL + "treatment";
    /**
     * Holds a %s placeholder, so callers must format it with the resource identifier before use.
     */
    public static final String ACTION_INTERNAL_RESOURCES = ACTION_INTERNAL + "resources/%s";
    public static final String ACTION_INTERNAL_TEAM = ACTION_INTERNAL + "team";
    public static final String ACTION_INTERNAL_SHARE = ACTION_INTERNAL + "share-app";
    public static final String ACTION_INTERNAL_FEEDBACK = ACTION_INTERNAL + "feedback";
    public static final String ACTION_INTERNAL_RATE = ACTION_INTERNAL + "rate-app";
    public static final String ACTION_INTERNAL_REPORT = ACTION_INTERNAL + "reports";
    public static final String ACTION_INTERNAL_CONVERSATION = ACTION_INTERNAL + "conversation";
    public static final String ACTION_INTERNAL_MESSAGES = ACTION_INTERNAL + "messages";
    public static final String ACTION_INTERNAL_DEMOGRAPHICS = ACTION_INTERNAL + "demographics";

    public static final String CATEGORY_SIDE_MENU = "SideMenu";

    public static final String CATEGORY_SHIRE_INHIBITORS = "Inhibitors";

    public static final String CATEGORY_INVENTORY = "Inventory";
    public static final String ACTION_CLICK_LOGIN_WITH_GOOGLE = "onclick_login_with_google";

    /**
     * Logs an Action event carrying category, action, label and screen. Any argument that is null
     * or empty is left out of the bundle instead of being sent blank.
     */
    public static void registerActionInGoogleAnalytics(final Context context, final String screenName, final String category, final String action, final String label) {

        final FirebaseAnalytics firebaseAnalytics = getFirebaseAnalytics(context);

        final Bundle params = new Bundle();
        addEventParameter(params, PARAM_CATEGORY, category);
        addEventParameter(params, PARAM_ACTION, action);
        addEventParameter(params, PARAM_LABEL, label);
        addEventParameter(params, PARAM_SCREEN, screenName);

        firebaseAnalytics.logEvent(EVENT_ACTION, params);
    }

    /**
     * Same as the overload above but without a screen parameter, so the event carries at most
     * three parameters.
     */
    public static void registerActionInGoogleAnalytics(Context context, String category, String action, String label) {

        final FirebaseAnalytics firebaseAnalytics = getFirebaseAnalytics(context);

        final Bundle params = new Bundle();
        addEventParameter(params, PARAM_CATEGORY, category);
        addEventParameter(params, PARAM_ACTION, action);
        addEventParameter(params, PARAM_LABEL, label);

        firebaseAnalytics.logEvent(EVENT_ACTION, params);
    }

    /**
     * Logs a View event whose only parameter is the screen name. Passing an AppCompatActivity
     * selects the activity overload of getFirebaseAnalytics, the more specific match.
     */
    public static void registerViewVisitedInGoogleAnalytics(final AppCompatActivity context, final String screenName) {

        final FirebaseAnalytics firebaseAnalytics = getFirebaseAnalytics(context);

        final Bundle params = new Bundle();
        addEventParameter(params, PARAM_SCREEN, screenName);

        firebaseAnalytics.logEvent(EVENT_VIEW, params);
    }

    /**
     * Skips null and empty values entirely. Longer values are cut to their first 100 characters,
     * so a 130-character label is sent as characters 0–99.
     */
    private static void addEventParameter(Bundle bundle, String name, String value) {
        if (value != null && !value.isEmpty()) {
            if (value.length() > MAX_PARAMETER_LENGTH) {
                value = value.substring(0, MAX_PARAMETER_LENGTH);
            }
            bundle.putString(name, value);
        }
    }


    /**
     * Clearing first ensures that segments removed since the last call do not linger as defaults.
     * When no segments are stored the defaults stay cleared, because an empty bundle is never set.
     */
    public static void setDefaultEventParameters(FirebaseAnalytics firebaseAnalytics, IPreferencesManager preferencesManager) {
        // Clear any default parameters set before, then apply the current segments.
        firebaseAnalytics.setDefaultEventParameters(null);
        final Bundle parameters = getDefaultParameters(preferencesManager);
        if (!parameters.isEmpty()) {
            firebaseAnalytics.setDefaultEventParameters(parameters);
        }
    }

    private static Bundle getDefaultParameters(IPreferencesManager preferencesManager) {
        final Bundle bundle = new Bundle();

        // Each segment becomes a string parameter named by its key; if two segments share a key,
        // the later one overwrites the earlier in the bundle.
        final List<Segment> segments = preferencesManager.segments();
        for (Segment item : segments) {
            bundle.putString(item.getKey(), item.getValue());
        }

        return bundle;
    }

    private static FirebaseAnalytics getFirebaseAnalytics(AppCompatActivity activity) {
        return HiltEntryPoints.Companion.getFirebaseAnalytics(activity);
    }

    private static FirebaseAnalytics getFirebaseAnalytics(Context context) {
        return HiltEntryPoints.Companion.getFirebaseAnalytics(context);
    }

}
