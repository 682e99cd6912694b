/*
 * Static helpers that turn app actions and deep-link Uris into started activities, and open
 * outside targets such as the store listing, mail, the share sheet and the support page. Most
 * methods just start one screen. The link-driven ones read the Uri's path segments or query
 * parameters to choose which intent variant to build. Preferences are reached through the Hilt
 * entry point, both to check that a resources section exists before opening it and to get the
 * feedback address.
 */
package com.mivonex.hemophilia.utils;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.mivonex.hemophilia.R;
import com.mivonex.hemophilia.model.AccountManager;
import com.mivonex.hemophilia.newversion.app.di.provider.HiltEntryPoints;
import com.mivonex.hemophilia.newversion.ui.survey.surveyActiveList.SurveyListActivity;
import com.mivonex.hemophilia.newversion.ui.survey.surveyDetail.SurveyDetailActivity;
import com.mivonex.hemophilia.ui.bleed.EditBleedActivity;
import com.mivonex.hemophilia.ui.infusion.EditInfusionActivity;
import com.mivonex.hemophilia.ui.legal.PrivacyActivity;
import com.mivonex.hemophilia.ui.legal.TermsOfUseActivity;
import com.mivonex.hemophilia.ui.medicationResources.activity.ResourcesActivity;
import com.mivonex.hemophilia.ui.notes.EditNotesActivity;
import com.mivonex.hemophilia.ui.notifications.NotificationsSettingsActivity;
import com.mivonex.hemophilia.ui.skipped.EditSkippedActivity;
import com.mivonex.hemophilia.ui.trustcenter.TrustCenterActivity;

public class InternalActionUtils {

    private InternalActionUtils() {
        //Util
    }

    public static void openFaq(Context context) {
        MHUtils.openUrl(context, context.getString(R.string.support_url));
    }

    /**
     * True only when the stored preferences report medication resources for this section id, so
     * links to sections the device has not stored are refused.
     */
    private static boolean resourceSectionExists(Context context, String sectionId) {
        return HiltEntryPoints.Companion.getPreferencesManager(context).hasMedicationResources(sectionId);
    }

    public static void startNotificationsSettings(Context context) {
        context.startActivity(NotificationsSettingsActivity.Companion.intent(context));
    }

    /**
     * Opens the app's listing in the store app and falls back to the web store page when no
     * activity handles the store scheme. The fallback start is not guarded, so it can still throw
     * if nothing handles web links either.
     */
    public static void startPlayStoreIntent(Context context) {
        final String appPackageName = context.getPackageName();
        try {
            context.startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("market://details?id=" + appPackageName)));
        } catch (ActivityNotFoundException anfe) {
            context.startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName)));
        }
    }

    public static void startPrivacyActivity(Context context) {
        context.startActivity(new Intent(context, PrivacyActivity.class));
    }

    /**
     * Returns true only when the screen was actually started. The first path segment is taken as
     * the section id. A Uri with no path makes get(0) throw, and the catch turns that into false,
     * as it does for a null Uri or a failing start.
     */
    public static boolean startResourcesSectionIntent(Context context, Uri intentData) {
        try {
            String sectionId = intentData.getPathSegments().get(0);
            if (!resourceSectionExists(context, sectionId)) {
                return false;
            }
            // The original Uri is passed on as the intent data so that ResourcesActivity can read
            // the same link.
            context.startActivity(new Intent(Intent.ACTION_VIEW, intentData, context, ResourcesActivity.class));
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    public static void startSendFeedbackIntent(Context context) {
        MHUtils.sendEmail(context, HiltEntryPoints.Companion.getPreferencesManager(context).feedbackEmail(), R.string.email_feedback_subject);
    }

    /**
     * Builds a plain-text share with a subject and a recommendation text, then wraps it in a
     * chooser with its own title.
     */
    public static void startShareApplicationDialog(Context mContext) {
        String refID = AccountManager.getMainAccountUsername(mContext);
        Intent share = new Intent();
        share.setAction(Intent.ACTION_SEND);
        share.putExtra(Intent.EXTRA_SUBJECT, mContext.getResources().getString(R.string.share_recommendation_title));
        // The main account's username is appended as the invite parameter of the download link, so
        // each share carries the sender's name.
        share.putExtra(Intent.EXTRA_TEXT, mContext.getResources().getString(R.string.share_recommendation_text) + " https://download.example/download?inviting=" + refID);
        share.setType("text/plain");
        Intent sharer = Intent.createChooser(share, mContext.getResources().getText(R.string.share_recommendation_chooser));
        try {
            mContext.startActivity(sharer);
        } catch (ActivityNotFoundException e) {
            // The error toast needs an Activity, so when the share is started from any other
            // Context a missing handler fails silently.
            if (mContext instanceof Activity) {
                ToastUtils.showResource((Activity)mContext, R.string.activity_not_found_error_message, ToastUtils.Style.ALERT);
            }
        }
    }

    public static void startSurveyDetailsIntent(Context context, String surveyId) {
        Intent intent = new Intent(context, SurveyDetailActivity.class);
        // CLEAR_TOP brings an existing instance in the task to the front and finishes the
        // activities above it, instead of stacking a second detail screen. The survey id travels
        // under the "ARG_EXTRA_SURVEY_ID" extra.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("ARG_EXTRA_SURVEY_ID", surveyId);
        context.startActivity(intent);
    }

    public static void startSurveyListIntent(Context context) {
        Intent intent = SurveyListActivity.Companion.intent(context);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(intent);
    }

    public static void startTermsOfUseActivity(Context context) {
        context.startActivity(new Intent(context, TermsOfUseActivity.class));
    }

    /**
     * The form opens for the link's "username" query parameter when it has one, as the feed's
     * internal actions do.
     */
    public static void startNoteFormIntent(Context context, Uri intentData) {
        // A link with "username=" and no value yields an empty string rather than null, so it
        // still takes the per-user branch with an empty name.
        String username = intentData.getQueryParameter("username");
        context.startActivity(username == null
                ? EditNotesActivity.Companion.intent(context)
                : EditNotesActivity.Companion.intentForUser(context, username));
    }

    public static void startBleedFormIntent(Context context, Uri intentData) {
        String username = intentData.getQueryParameter("username");
        context.startActivity(username == null
                ? EditBleedActivity.Companion.intent(context)
                : EditBleedActivity.Companion.intentForUser(context, username));
    }

    public static void startSkippedFormIntent(Context context, Uri intentData) {
        String username = intentData.getQueryParameter("username");
        context.startActivity(username == null
                ? EditSkippedActivity.Companion.intent(context)
                : EditSkippedActivity.Companion.intentForUser(context, username));
    }

    /**
     * Like the feed's infusion action: a numeric "treatmentId" wins, then "username" with
     * "medication"; otherwise the blank form opens.
     */
    public static void startInfusionFormIntent(Context context, Uri intentData) {
        String username = intentData.getQueryParameter("username");
        String medication = intentData.getQueryParameter("medication");
        String treatmentId = intentData.getQueryParameter("treatmentId");
        Intent intent;
        // When a treatmentId is present it decides the result by itself. For example,
        // treatmentId=abc with a username and a medication still opens the blank form, because the
        // parse fails and the other parameters are never consulted.
        if (treatmentId != null) {
            try {
                intent = EditInfusionActivity.Companion.intent(context, Integer.parseInt(treatmentId));
            } catch (NumberFormatException e) {
                intent = EditInfusionActivity.Companion.intent(context);
            }
        } else if (medication == null || medication.isEmpty() || username == null || username.isEmpty()) {
            intent = EditInfusionActivity.Companion.intent(context);
        } else {
            intent = EditInfusionActivity.Companion.intent(context, username, medication);
        }
        context.startActivity(intent);
    }

    public static void startTrustCenterIntent(Context context) {
        context.startActivity(TrustCenterActivity.Companion.intent(context, false));
    }
}
