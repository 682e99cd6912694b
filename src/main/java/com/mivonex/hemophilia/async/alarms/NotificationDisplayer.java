/*
 * Builds and posts status-bar reminder notifications for a Treatment, and cancels them.
 * displayHealthReminderNotification takes the treatment's notification id. buildNotification
 * produces a notification only for treatments that are not on demand, and showNotification posts
 * it under the tag intent_tag_reminder after making sure the push channel exists. Each
 * notification carries three pending intents built from the same treatment extras: tapping it
 * opens AlarmLandingActivity, one action opens EditInfusionActivity to log an infusion, and the
 * other sends a remind-later broadcast to AlarmsBroadcastReceiver. The title and body come from
 * the list returned by AccountManager.getAccountsWithHealth.
 */
package com.mivonex.hemophilia.async.alarms;

import dagger.internal.Preconditions;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;
import androidx.core.content.ContextCompat;

import com.mivonex.hemophilia.R;
import com.mivonex.hemophilia.model.AccountManager;
import com.mivonex.hemophilia.model.greendao.Account;
import com.mivonex.hemophilia.model.greendao.Treatment;
import com.mivonex.hemophilia.model.treatment.FrequencyType;
import com.mivonex.hemophilia.ui.alarms.AlarmLandingActivity;
import com.mivonex.hemophilia.ui.infusion.EditInfusionActivity;
import com.mivonex.hemophilia.utils.PendingIntentCompat;

import java.util.HashSet;
import java.util.List;

/**
 * this class will be responsible of notification in status bar
 */
public class NotificationDisplayer {
	private final Context mContext;
	private final NotificationManagerCompat mNotificationManager;

	/**
	 * Channel ids already created by this instance, so each instance registers the channel at most
	 * once; a new NotificationDisplayer registers it again.
	 */
	private final HashSet<String> channelsCreated = new HashSet<>();

	public NotificationDisplayer(Context context, NotificationManagerCompat notificationManager) {
		// Both arguments are required; checkNotNull throws NullPointerException on null.
		Preconditions.checkNotNull(context);
		Preconditions.checkNotNull(notificationManager);
		mContext = context;
		mNotificationManager = notificationManager;
	}

	/**
	 * Puts the treatment's notification info into the intent.
	 */
	private void addNotificationInfoToIntent(Intent intent, Treatment treatment) {
		// The log, remind-later and landing intents all get these same extras; the username is
		// stored under both extra_alarm_username and activity_for_username.
		intent.putExtra("medicationKey", treatment.getTreatmentKey());
		intent.putExtra("notificationId", treatment.getIdForNotification());
		intent.putExtra("extra_alarm_username", treatment.getUsername());
		intent.putExtra("KEY_TREATMENT_ID", treatment.getLocalId());
		intent.putExtra("activity_for_username", treatment.getUsername());
	}

	private NotificationCompat.Builder baseReminderBuilder() {
		// This channel id must match the one ensureNotificationChannel creates. DEFAULT_ALL
		// applies the default sound, vibration and lights, and auto-cancel removes the
		// notification once the user taps it.
		return new NotificationCompat.Builder(mContext, "MivoNexPushChannelID")
				.setPriority(NotificationCompat.PRIORITY_HIGH)
				.setDefaults(NotificationCompat.DEFAULT_ALL)
				.setCategory("alarm")
				.setSmallIcon(R.drawable.ic_notification)
				.setColor(ContextCompat.getColor(mContext, R.color.accent))
				.setAutoCancel(true);
	}

	private Notification buildNotification(Treatment treatment, int notificationId) {
		Notification notification = null;
		// On-demand treatments return null, which showNotification treats as nothing to post.
		if (!treatment.getIsOnDemand()) {
			notification = createProphyNotification(treatment, notificationId);
		}
		return notification;
	}

	/**
	 * Opens EditInfusionActivity to log an infusion.
	 */
	private Intent createLogInfusionIntent(Treatment treatment) {
		Intent intent = new Intent(mContext, EditInfusionActivity.class);
		addNotificationInfoToIntent(intent, treatment);
		// The activity is launched from a notification rather than from an Activity, so it needs a
		// new task.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.putExtra("analytics_Category", "Notification");
		intent.putExtra("analytics_Action","fast_log");
		return intent;
	}

	private Intent createNotificationLandingIntent(Treatment treatment) {
		Intent intent = new Intent(mContext.getApplicationContext(), AlarmLandingActivity.class);
		addNotificationInfoToIntent(intent, treatment);
		// extra_alarm_id repeats the local id that is already stored under KEY_TREATMENT_ID.
		intent.putExtra("extra_alarm_id", treatment.getLocalId());
		// The frequency is normalized; an unrecognized value becomes the on-demand raw value (see
		// getAlarmFrequency).
		intent.putExtra("extra_alarm_frequency", getAlarmFrequency(treatment.getFrequency()));
		intent.putExtra("extra_alarm_type", treatment.getType());
		intent.putExtra("click_in_notification", true);
		// SINGLE_TOP with CLEAR_TOP reuses an existing AlarmLandingActivity in the task instead of
		// stacking a new copy.
		intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
		return intent;
	}

	private Notification createProphyNotification(Treatment treatment, int notificationId) {
		// Create "log infusion" intent.
		Intent logIntent = createLogInfusionIntent(treatment);
		// All three pending intents are requested with notificationId and FLAG_UPDATE_CURRENT, so
		// posting again for the same treatment refreshes their extras.
		PendingIntent logPendingIntent = PendingIntentCompat.getActivity(
				mContext, notificationId, logIntent, PendingIntent.FLAG_UPDATE_CURRENT);

		// Create "remind me later" intent.
		Intent remindMeLaterIntent = createRemindLaterIntent(treatment);
		PendingIntent remindMeLaterPendingIntent = PendingIntentCompat.getBroadcast(
				mContext, notificationId, remindMeLaterIntent, PendingIntent.FLAG_UPDATE_CURRENT);

		// Create notification landing intent.
		Intent notificationClickIntent = createNotificationLandingIntent(treatment);
		PendingIntent notificationClickPendingIntent = PendingIntentCompat.getActivity(
				mContext, notificationId, notificationClickIntent, PendingIntent.FLAG_UPDATE_CURRENT);

		// The account list is read once and shared by the title and the body, so both see the same
		// accounts.
		List<Account> accountsWithHealth = getAccountsWithHealth();

		return baseReminderBuilder()
				.setContentTitle(getNotificationTitle(treatment, accountsWithHealth))
				.setContentText(getNotificationBody(treatment, accountsWithHealth))
				.setContentIntent(notificationClickPendingIntent)
				.setChannelId("MivoNexPushChannelID")
				.setAutoCancel(true)
				.addAction(R.drawable.ic_done, mContext.getResources().getString(R.string.notification_action_log), logPendingIntent)
				.addAction(R.drawable.ic_history, mContext.getResources().getString(R.string.notification_action_later), remindMeLaterPendingIntent)
				.build();
	}

	private Intent createRemindLaterIntent(Treatment treatment) {
		Intent intent = new Intent(mContext, AlarmsBroadcastReceiver.class);
		intent.setAction("com.mivonex.hemophilia.alarmLater");
		addNotificationInfoToIntent(intent, treatment);
		return intent;
	}

	private void ensureNotificationChannel() {
		if (channelsCreated.contains("MivoNexPushChannelID")) return; // only if we didn't already create the channel

		NotificationChannel channel = new NotificationChannel("MivoNexPushChannelID", "MivoNex Notifications", NotificationManager.IMPORTANCE_HIGH);
		mNotificationManager.createNotificationChannel(channel);
		channelsCreated.add("MivoNexPushChannelID");
	}

	private Account findAccount(String accountUsername, List<Account> accounts) {
		// A null or empty username matches nothing, and the list is not read. Otherwise accounts
		// must be non-null, and the first account with an equal username wins.
		if (accountUsername == null || accountUsername.isEmpty()) {
			return null;
		}

		for (Account account : accounts) {
			if (accountUsername.equals(account.getUsername())) {
				return account;
			}
		}

		return null;
	}

	private List<Account> getAccountsWithHealth() {
		return AccountManager.getAccountsWithHealth(mContext);
	}

	private String getAlarmFrequency(String frequency) {
		FrequencyType frequencyType = FrequencyType.Companion.init(frequency);
		// When init gives null for a string it does not recognize, the result falls back to the
		// ONDEMAND raw value.
		if (frequencyType == null) {
			return FrequencyType.ONDEMAND.getRawValue();
		}
		return frequencyType.getRawValue();
	}

	private String getNotificationBody(Treatment treatment, List<Account> accountsWithHealth) {
		// Get the medication.
		String article = treatment.getMedication();

		// If there is more than one account with health and the treatment's account is among them, the notification body also contains the account name.
		Account accountWithHealth = findAccount(treatment.getUsername(), accountsWithHealth);
		// Example: with two accounts in the list and the treatment's username matching one, the
		// body uses notification_reminder_body_account with the medication and that account's full
		// name. With one account, or with no match, it uses notification_reminder_body with the
		// medication only.
		if (accountsWithHealth.size() > 1 && accountWithHealth != null) {
			return String.format(mContext.getString(R.string.notification_reminder_body_account), article, accountWithHealth.getFullName());
		} else {
			return String.format(mContext.getString(R.string.notification_reminder_body), article);
		}
	}

	private String getNotificationTitle(Treatment treatment, List<Account> accountsWithHealth) {
		Account accountWithHealth = findAccount(treatment.getUsername(), accountsWithHealth);
		// Returns null when no account matches or when the matched account's full name is null or
		// empty, and that null is passed to setContentTitle. Unlike the body, the title does not
		// depend on how many accounts there are.
		if (accountWithHealth == null) {
			return null;
		}

		if (accountWithHealth.getFullName() == null || accountWithHealth.getFullName().isEmpty()) {
			return null;
		}

		return accountWithHealth.getFullName();
	}

	private void showNotification(String tag, int notificationId, Notification notification) {
		// A null notification, as built for on-demand treatments, is dropped before the channel is
		// touched.
		if (notification == null) {
			return;
		}

		ensureNotificationChannel();
		// The manager keys notifications by tag and id, so posting again with the same pair
		// replaces the previous reminder.
		mNotificationManager.notify(tag, notificationId, notification);
	}

	/**
	 * Shows the reminder notification for the treatment.
	 */
	public void displayHealthReminderNotification(Treatment treatment) {
		final int notificationId = treatment.getIdForNotification();
		Notification notification = buildNotification(treatment, notificationId);
		showNotification("intent_tag_reminder", notificationId, notification);
	}

	/**
	 * Cancels the reminder notification with the given id.
	 * @param notificationId ID of the notification to be cancelled.
	 */
	public void cancelNotification(int notificationId) {
		// Uses the same tag as showNotification; cancelling with a different tag would not remove
		// a reminder posted here.
		cancelNotification(notificationId, "intent_tag_reminder");
	}

	/**
	 * Cancels the notification with the given id and tag.
	 * @param notificationId ID of the notification to be cancelled.
	 */
	public void cancelNotification(int notificationId, String notificationTag) {
		mNotificationManager.cancel(notificationTag, notificationId);
	}

}
