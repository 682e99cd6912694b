/*
 * Turns taps on feed cards and their buttons into app behaviour: starting a screen, opening a
 * link, showing a dialog or writing to the local database. Card taps enter through
 * onClickCardFeed, which splits by the card's origin into user, external and server handlers.
 * Button taps enter through onClickButtonCard, which tries web actions, then video actions, then
 * internal actions keyed on the action URI. Links and videos go through openURL and openVideoURL,
 * and both log the click to Google Analytics first. The Activity given to the constructor is the
 * context for every intent, DAO session and dialog, and a weakly held RequestExecutor is built
 * lazily for background requests.
 */
package com.mivonex.hemophilia.feed.fragment;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import androidx.appcompat.app.AppCompatActivity;

import com.mivonex.hemophilia.R;
import com.mivonex.hemophilia.data.operations.OperationRequest;
import com.mivonex.hemophilia.data.operations.record.NothingToReportOperation;
import com.mivonex.hemophilia.db.MHGreenDao;
import com.mivonex.hemophilia.feed.VideoPlayerActivity;
import com.mivonex.hemophilia.feed.activities.HistorialActivity;
import com.mivonex.hemophilia.feed.domain.model.activity.Action;
import com.mivonex.hemophilia.feed.domain.model.activity.Feed;
import com.mivonex.hemophilia.model.greendao.Account;
import com.mivonex.hemophilia.model.greendao.Contact;
import com.mivonex.hemophilia.model.greendao.ContactDao;
import com.mivonex.hemophilia.model.greendao.FeedActivityDeleted;
import com.mivonex.hemophilia.model.greendao.Medication;
import com.mivonex.hemophilia.model.greendao.User;
import com.mivonex.hemophilia.model.interfaces.IHealthDisplayable;
import com.mivonex.hemophilia.newversion.data.worker.RequestExecutor;
import com.mivonex.hemophilia.ui.BaseNavigationActivity;
import com.mivonex.hemophilia.ui.account.EditAccountNewActivity;
import com.mivonex.hemophilia.ui.bleed.EditBleedActivity;
import com.mivonex.hemophilia.ui.infusion.EditITTActivity;
import com.mivonex.hemophilia.ui.infusion.EditInfusionActivity;
import com.mivonex.hemophilia.ui.inventory.InventoryNewActivity;
import com.mivonex.hemophilia.ui.lapsedusers.RecapLastWeeksActivity;
import com.mivonex.hemophilia.ui.notes.EditNotesActivity;
import com.mivonex.hemophilia.ui.people.ConversationActivity;
import com.mivonex.hemophilia.ui.people.MessagesActivity;
import com.mivonex.hemophilia.ui.people.NewPeopleActivity;
import com.mivonex.hemophilia.ui.skipped.EditSkippedActivity;
import com.mivonex.hemophilia.ui.treatment.TreatmentActivity;
import com.mivonex.hemophilia.ui.treatment.TreatmentWizardActivity;
import com.mivonex.hemophilia.model.AccountManager;
import com.mivonex.hemophilia.utils.GoogleAnalyticsUtils;
import com.mivonex.hemophilia.utils.InternalActionUtils;
import com.mivonex.hemophilia.utils.MedicationUtils;

import de.greenrobot.dao.AbstractDao;

import java.lang.ref.WeakReference;
import java.util.Objects;

public class OnClickFeed {

    /**
     * Held weakly so the executor can be collected; getRequestManager builds a new one whenever
     * this reference is missing or has been cleared.
     */
    private WeakReference<RequestExecutor> mRequestManager;

    /**
     * Needs to be an Activity: screens are started from it without FLAG_ACTIVITY_NEW_TASK, the
     * AlertDialog is built on it, and sendPdfReport works only when it is a
     * BaseNavigationActivity.
     */
    Activity mContext;

    public OnClickFeed(Activity context) {
        mContext = context;
    }

    /**
     * A null or empty user name sends nothing, so a card without a user name makes this button do
     * nothing; otherwise the request goes out through executeSilent.
     */
    private void callNothingToReportEndPoint(String userName) {
        if (userName == null || userName.isEmpty()) {
            return;
        }
        OperationRequest request = NothingToReportOperation.Companion.buildRequest(userName);
        getRequestManager(mContext).executeSilent(request);
    }

    /**
     * unique() returns null when no contact has this username and throws if several do; a missing
     * contact gives an empty string, so callers always get a non-null name.
     */
    private String loadInterlocutorFromDB(String owner) {
        Contact c = MHGreenDao.getDaoSession(mContext).getContactDao().queryBuilder()
                .where(ContactDao.Properties.Username.eq(owner))
                .build()
                .forCurrentThread()
                .unique();
        String name = "";
        if (c != null) {
            name = c.getFullName();
        }
        return name;
    }

    /**
     * External cards have no in-app target, so a tap only opens their video or content link.
     */
    private void onClickExternalGenerated(Feed feed) {
        openContentUrlOrVideoUrl(feed);
    }

    /**
     * The flags are checked in order and the first match picks the edit screen; infusions and ITT
     * infusions both load their record through getInfusionToEdit, and bleeds and followed bleeds
     * both open EditBleedActivity.
     */
    private void onClickFeedUserGenerated(Feed feed) {
        Intent intent = null;
        IHealthDisplayable iHealthDisplayable = null;

        if (feed.isFeedInfusion()) {
            intent = new Intent(mContext, EditInfusionActivity.class);
            iHealthDisplayable = Feed.getInfusionToEdit(feed, mContext);
        } else if (feed.isFeedITTInfusion()) {
            intent = new Intent(mContext, EditITTActivity.class);
            iHealthDisplayable = Feed.getInfusionToEdit(feed, mContext);
        } else if (feed.isFeedBleed()) {
            intent = new Intent(mContext, EditBleedActivity.class);
            iHealthDisplayable = Feed.getBleedToEdit(feed, mContext);
        } else if (feed.isFeedNote()) {
            intent = new Intent(mContext, EditNotesActivity.class);
            iHealthDisplayable = Feed.getNoteToEdit(feed, mContext);
        } else if (feed.isFeedSkippedDay()) {
            intent = new Intent(mContext, EditSkippedActivity.class);
            iHealthDisplayable = Feed.getSkippedDayToEdit(feed, mContext);
        } else if (feed.isFeedFollowedBleed()) {
            intent = new Intent(mContext, EditBleedActivity.class);
            iHealthDisplayable = Feed.getBleedToEdit(feed, mContext);
        } else if (feed.isFeedPhysicalActivity()) {
            // physical activity entries have no edit screen
        }

        // A null intent means a kind with no edit screen or no matching flag, and the tap does
        // nothing; the record is attached only when it could be loaded, otherwise the edit screen
        // opens without it.
        if (intent != null) {
            if (iHealthDisplayable != null) {
                intent.putExtra("extra_parcelable_param", iHealthDisplayable);
            }
            mContext.startActivity(intent);
        }
    }

    /**
     * Bleed bar charts pass 0 to HistorialActivity, infusion and adherence charts pass 1, and any
     * other chart passes 1 plus a medication name. For example, a chart named after a medication
     * that is not stored locally gets no name and falls back to the card's links.
     */
    private void onClickServerGenerated(Feed feed) {
        if (feed.isChart()) {
            if (feed.isFeedBarChart() && feed.isBleedChart()) {
                final Intent intent = HistorialActivity.newIntent(mContext, 0);
                startActivityClearTop(intent);
            } else if (feed.isInfusionChart() || feed.isAdherenceChart()) {
                final Intent intent = HistorialActivity.newIntent(mContext, 1);
                startActivityClearTop(intent);
            } else {
                final String chartName = feed.medicationChartName();
                // An empty chart name skips the database lookup entirely, and a medication whose
                // own name is empty is treated as not found.
                final Medication medication = TextUtils.isEmpty(chartName) ? null : MedicationUtils.getMedicationByName(mContext, chartName);
                final String name = medication == null ? null : medication.getName();
                if (!TextUtils.isEmpty(name)) {
                    final Intent intent = HistorialActivity.newIntent(mContext, 1, name);
                    startActivityClearTop(intent);
                } else {
                    openContentUrlOrVideoUrl(feed);
                }
            }
        } else {
            openContentUrlOrVideoUrl(feed);
        }
    }

    /**
     * Order of preference: a video card with a video URL opens the player, then any content URL
     * opens outside the app, then any video URL opens the player. A non-video card with only a
     * video URL still plays it, and a card with neither does nothing.
     */
    private void openContentUrlOrVideoUrl(Feed feed) {
        if (feed.isFeedVideo() && !TextUtils.isEmpty(feed.getVideoUrl())) {
            openVideoURL(feed.getVideoUrl());
        } else if (!TextUtils.isEmpty(feed.getContentUrl())) {
            openURL(feed.getContentUrl());
        } else if (!TextUtils.isEmpty(feed.getVideoUrl())) {
            openVideoURL(feed.getVideoUrl());
        }
    }

    /**
     * The contact comes from the card's button; with no button or no contact username, nothing
     * opens. The display name is read from local contacts and is empty when the contact is not
     * stored.
     */
    private void openConversationActivity(Feed feed) {
        final Action action = feed.getButton();
        final String userNameButton = action != null ? action.getContactUsername() : null;

        final String userName = userNameButton;

        if (userName != null) {
            final User userInterlocutor = new User(userName);
            String interlocutorName = loadInterlocutorFromDB(userName);
            userInterlocutor.setFullName(interlocutorName);

            mContext.startActivity(ConversationActivity.Companion.createConversationIntent(mContext, userInterlocutor));
        }
    }

    /**
     * The click is logged before the player starts, and the player receives the URL under the
     * "videoUrl" extra.
     */
    private void openVideoURL(String url) {
        Intent intent = new Intent(mContext, VideoPlayerActivity.class);
        registerClickInGoogleAnalytics(url);
        intent.putExtra("videoUrl", url);
        mContext.startActivity(intent);
    }

    /**
     * Every click is logged with category and action "Activity", event "open_Post", and the URL as
     * the label.
     */
    private void registerClickInGoogleAnalytics(String url) {
        boolean appCompatActivity = mContext instanceof AppCompatActivity;
        GoogleAnalyticsUtils.registerActionInGoogleAnalytics(mContext, "Activity", "Activity", "open_Post", url);
    }

    /**
     * Only a BaseNavigationActivity host can build the report; on any other host the reports
     * action is ignored without feedback.
     */
    private void sendPdfReport() {
        if (mContext instanceof BaseNavigationActivity) {
            ((BaseNavigationActivity) mContext).sendPDFReport();
        }
    }

    /**
     * Shown for internal actions this code does not recognise. The dialog can be cancelled, and
     * its positive button opens the Play Store through InternalActionUtils before closing.
     */
    private void showUnsupportedAction() {
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        builder.setMessage(R.string.feed_action_not_supported_body)
                .setTitle(R.string.feed_action_not_supported_title)
                .setCancelable(true)
                .setPositiveButton(R.string.feed_action_not_supported_action_android, (dialog, which) -> {
                    InternalActionUtils.startPlayStoreIntent(mContext);
                    dialog.dismiss();
                });
        AlertDialog alertDialog = builder.create();
        alertDialog.show();
    }

    /**
     * With FLAG_ACTIVITY_CLEAR_TOP, if the target is already in the back stack the activities
     * above it are closed instead of a second copy being stacked; setFlags replaces any flags the
     * intent already had.
     */
    private void startActivityClearTop(Intent intent) {
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        mContext.startActivity(intent);
    }


    protected RequestExecutor getRequestManager(final Context context) {
        if (mRequestManager == null || mRequestManager.get() == null) {
            // Built from the application context so the executor does not keep the activity alive.
            RequestExecutor manager = new RequestExecutor(context.getApplicationContext());
            mRequestManager = new WeakReference<>(manager);
        }
        return mRequestManager.get();
    }


    /**
     * Web actions use the action URI, then the content URL, and otherwise play the video URL and
     * return; with none of these nothing happens. Video actions use the action URI, then the video
     * URL, or do nothing. Any other action needs a URI, so one without a URI is ignored.
     */
    public void onClickButtonCard(final Action action, final Feed feed) {
        if (action.isActionWeb()) {
            String url;
            if (action.hasUri()) {
                url = action.getUri();
            } else {
                if (feed.hasContentUrl()) {
                    url = feed.getContentUrl();
                } else {
                    if (feed.hasVideoUrl()) {
                        url = feed.getVideoUrl();
                        openVideoURL(Objects.requireNonNull(url));
                    }
                    return;
                }
            }
            openURL(Objects.requireNonNull(url));
        } else if (action.isActionVideo()) {
            String url;
            if (action.hasUri()) {
                url = action.getUri();
            } else {
                if (feed.hasVideoUrl()) {
                    url = feed.getVideoUrl();
                } else {
                    return;
                }
            }
            openVideoURL(Objects.requireNonNull(url));
        } else if (action.hasUri()) {

            // Every internal action with a URI is logged before dispatch, including ones that end
            // in the unsupported dialog.
            registerClickInGoogleAnalytics(action.getUri());

            if (action.isInternalActionConversation()) {
                openConversationActivity(feed);
            } else {
                // Branches that only set intent are started with CLEAR_TOP at the end; branches
                // that act directly leave it null so nothing else starts.
                Intent intent = null;
                if (action.isInternalActionMessages()) {
                    intent = new Intent(mContext, MessagesActivity.class);
                } else if (action.isInternalActionTeam()) {
                    intent = NewPeopleActivity.Companion.intent(mContext);
                } else if (action.isInternalActionTreatment()) {
                    intent = TreatmentActivity.Companion.intent(mContext);
                } else if (action.isInternalActionTreatmentWizard()) {
                    // Both wizard actions and the demographics action need an active account; with
                    // none, requireNonNull throws a NullPointerException instead of opening a
                    // screen.
                    final Account account = AccountManager.getActiveAccount(mContext);
                    intent = TreatmentWizardActivity.Companion.newActivityClickFeedSetTreatment(mContext, Objects.requireNonNull(account).getType(), true);
                } else if (action.isInternalActionTreatmentWizardCreateDependent()) {
                    final Account account = AccountManager.getActiveAccount(mContext);
                    intent = TreatmentWizardActivity.Companion.newActivity(mContext, Objects.requireNonNull(account).getType(), true);
                } else if (action.isInternalActionDemographics()) {
                    intent = EditAccountNewActivity.Companion.intent(mContext, Objects.requireNonNull(AccountManager.getActiveAccount(mContext)).getUsername());
                } else if (action.isInternalActionRateApp()) {
                    InternalActionUtils.startPlayStoreIntent(mContext);
                } else if (action.isInternalActionShareApp()) {
                    InternalActionUtils.startShareApplicationDialog(mContext);
                } else if (action.isInternalActionReports()) {
                    sendPdfReport();
                } else if (action.isInternalActionFeedback()) {
                    InternalActionUtils.startSendFeedbackIntent(mContext);
                } else if (action.isInternalActionFactor()) {
                    intent = InventoryNewActivity.newIntent(mContext);
                } else if (action.isInternalActionNothingToReport()) {
                    // The user name comes from the card, not from the active account.
                    String userName = feed.getUserName();
                    callNothingToReportEndPoint(userName);
                } else if (action.isInternalActionSurvey()) {
                    // A survey id opens that survey's details; without one the survey list opens.
                    String surveyId = action.getIdActionSurvey();
                    if (surveyId != null) {
                        InternalActionUtils.startSurveyDetailsIntent(mContext, surveyId);
                    } else {
                        InternalActionUtils.startSurveyListIntent(mContext);
                    }
                } else if (action.isInternalActionResources()) {
                    InternalActionUtils.startResourcesSectionIntent(mContext, Uri.parse(action.getUri()));
                } else if (feed.isFeedVideo()) {
                    openVideoURL(Objects.requireNonNull(action.getUri()));
                } else if (action.isInternalActionReturningUser()) {
                    final Intent returningUserIntent = RecapLastWeeksActivity.Companion.intent(mContext);
                    // Each parameter is read from the action URI's query; a missing one yields a
                    // null extra.
                    returningUserIntent.putExtra("username", Uri.parse(action.getUri()).getQueryParameter("username"));
                    returningUserIntent.putExtra("last-date", Uri.parse(action.getUri()).getQueryParameter("last-date"));
                    startActivityClearTop(returningUserIntent);
                } else {
                    showUnsupportedAction();
                }

                if (intent != null) {
                    startActivityClearTop(intent);
                }
            }
        }
    }

    /**
     * Uses the card's primary action; a card without one falls back to opening its content or
     * video link.
     */
    public void onClickButtonCard(Feed feed) {
        final Action action = feed.getPrimaryAction();
        if (action == null) {
            openContentUrlOrVideoUrl(feed);
            return;
        }
        onClickButtonCard(action, feed);
    }

    /**
     * Hides a card by storing its id and user name; insertOrReplace overwrites a row with the same
     * key, so deleting twice leaves one row.
     */
    public void onClickButtonDeleted(Feed feed) {
        final AbstractDao<FeedActivityDeleted, ?> dao = MHGreenDao.getDaoSession(mContext).getFeedActivityDeletedDao();
        final FeedActivityDeleted deleted = new FeedActivityDeleted();
        deleted.setId(feed.getId());
        deleted.setUserName(feed.getUserName());
        dao.insertOrReplace(deleted);
    }

    /**
     * A card with an empty type ignores the tap; origins are checked as user, then external, then
     * server, and a type that matches none does nothing.
     */
    public void onClickCardFeed(Feed feed) {
        if (TextUtils.isEmpty(feed.getType())) {
            return;
        }
        //se indica si es de server o externo
        if (feed.isUserGenerated()) {
            onClickFeedUserGenerated(feed);
        } else if (feed.isExternalGenerated()) {
            onClickExternalGenerated(feed);
        } else if (feed.isMivonexGenerated()) {
            onClickServerGenerated(feed);
        }
    }

    /**
     * Reverses onClickButtonDeleted. The greenDAO delete goes by the entity's key, so a new object
     * carrying the same id is enough to remove the stored row.
     */
    public void onUndoDeletedFeed(Feed feed) {
        final AbstractDao<FeedActivityDeleted, ?> dao = MHGreenDao.getDaoSession(mContext).getFeedActivityDeletedDao();
        final FeedActivityDeleted deleted = new FeedActivityDeleted();
        deleted.setId(feed.getId());
        deleted.setUserName(feed.getUserName());
        dao.delete(deleted);
    }

    /**
     * The click is logged before the attempt; if no installed app can view the URL, the
     * ActivityNotFoundException is caught and printed, and nothing visible happens.
     */
    public void openURL(String url) {
        registerClickInGoogleAnalytics(url);
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            mContext.startActivity(intent);
        } catch (ActivityNotFoundException exception) {
            exception.printStackTrace();
        }
    }

}
