/*
 * Keeps locally stored exercise-recognition rows in step with an upload cycle and switches
 * recognition tracking on or off. getListExerciseToSync reads pending, non-current rows of types
 * 7, 8 and 1 through greenDAO and folds each type's rows into one summary per calendar day.
 * setUploadStatusCompleted takes one such summary and marks the raw rows behind it with status 5.
 * deleteOldExerciseSynchronized later removes status-5 rows older than 30 days. Every query runs
 * on the calling thread against the DaoSession from MHGreenDao, and the tracking methods pick one
 * account to drive the ExerciseRecognitionApiConnection supplied by Hilt.
 */
package com.mivonex.hemophilia.utils;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.core.content.ContextCompat;

import com.mivonex.hemophilia.async.activityrecognition.ExerciseRecognitionApiConnection;
import com.mivonex.hemophilia.db.MHGreenDao;
import com.mivonex.hemophilia.model.AccountManager;
import com.mivonex.hemophilia.model.greendao.Account;
import com.mivonex.hemophilia.model.greendao.DaoSession;
import com.mivonex.hemophilia.model.greendao.ExerciseRecognition;
import com.mivonex.hemophilia.model.greendao.ExerciseRecognitionDao;
import com.mivonex.hemophilia.newversion.app.di.provider.HiltEntryPoints;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class ExerciseRecognitionUtils {
    /**
     * Type names written into each daily summary so the uploaded record carries a readable
     * activity type alongside its numeric type.
     */
    public static final String TYPE_EXERCISE_WALKING = "walking";
    public static final String TYPE_EXERCISE_RUNNING = "running";
    public static final String TYPE_EXERCISE_CYCLING = "cycling";

    /**
     * Removes rows that finished before the 30-day cutoff and have UploadStatus 5; rows with any
     * other status are kept however old they are. The delete is not detached, so entity objects
     * already loaded stay in the session's identity scope.
     */
    public static void deleteOldExerciseSynchronized(final Context context) {

        final Calendar thirtyDaysAgo = MHDateUtils.addDays(-30);

        final DaoSession dao = MHGreenDao.getDaoSession(context);

        dao.getExerciseRecognitionDao().queryBuilder()
                .where(
                        ExerciseRecognitionDao.Properties.FinishedAt.lt(thirtyDaysAgo.getTimeInMillis()),
                        ExerciseRecognitionDao.Properties.UploadStatus.eq(5))
                .buildDelete()
                .forCurrentThread()
                .executeDeleteWithoutDetachingEntities();
    }

    /**
     * Returns every non-current row of the type, whatever its upload status, ordered by finish
     * time, oldest first.
     */
    private static List<ExerciseRecognition> getActivitiesFromDataBase(Context context, int type) {
        final DaoSession dao = MHGreenDao.getDaoSession(context);
        final List<ExerciseRecognition> activities = dao.getExerciseRecognitionDao().queryBuilder()
                .where(ExerciseRecognitionDao.Properties.Type.eq(type),
                        ExerciseRecognitionDao.Properties.IsCurrent.eq(0))
                .orderAsc(ExerciseRecognitionDao.Properties.FinishedAt)
                .build()
                .forCurrentThread()
                .list();
        return activities;
    }

    /**
     * Builds the upload batch in a fixed order of walking, then running, then cycling summaries,
     * each already grouped by day. Returns an empty list when nothing is pending.
     */
    public static List<ExerciseRecognition> getListExerciseToSync(Context context) {

        final List<ExerciseRecognition> listExercises = new ArrayList<>();

        // Activity types: 7 walking, 8 running, 1 cycling
        List<ExerciseRecognition> exerciseWalking = prepareExerciseModelToSend(getPendingActivitiesFromDataBase(context, 7), TYPE_EXERCISE_WALKING);
        if (!exerciseWalking.isEmpty()) {
            listExercises.addAll(exerciseWalking);
        }

        List<ExerciseRecognition> exerciseRunning = prepareExerciseModelToSend(getPendingActivitiesFromDataBase(context, 8), TYPE_EXERCISE_RUNNING);
        if (!exerciseRunning.isEmpty()) {
            listExercises.addAll(exerciseRunning);
        }

        List<ExerciseRecognition> exerciseCycling = prepareExerciseModelToSend(getPendingActivitiesFromDataBase(context, 1), TYPE_EXERCISE_CYCLING);
        if (!exerciseCycling.isEmpty()) {
            listExercises.addAll(exerciseCycling);
        }

        return listExercises;
    }

    /**
     * Pending rows are those whose status is not 5 and whose IsCurrent is 0. The ascending
     * FinishedAt order matters because prepareExerciseModelToSend groups only consecutive rows
     * that share a day.
     */
    private static List<ExerciseRecognition> getPendingActivitiesFromDataBase(Context context, int type) {

        final DaoSession dao = MHGreenDao.getDaoSession(context);
        final List<ExerciseRecognition> activities = dao.getExerciseRecognitionDao().queryBuilder()
                .where(
                        ExerciseRecognitionDao.Properties.Type.eq(type),
                        ExerciseRecognitionDao.Properties.UploadStatus.notEq(5),
                        ExerciseRecognitionDao.Properties.IsCurrent.eq(0)
                )
                .orderAsc(ExerciseRecognitionDao.Properties.FinishedAt)
                .build()
                .forCurrentThread()
                .list();

        return activities;
    }

    /**
     * Looks for the account to track in priority order: the main account, then the active one,
     * then the granted accounts in list order. Returns the username of the first account with
     * tracking enabled, or null when none has it.
     */
    private static String getUsernameTrackingExercise(Context context) {
        final Account mainAccount = AccountManager.getMainAccount(context);
        if (mainAccount != null && mainAccount.getIsTrackingExercise()) {
            return mainAccount.getUsername();
        }

        final Account activeAccount = AccountManager.getActiveAccount(context);
        if (activeAccount != null && activeAccount.getIsTrackingExercise()) {
            return activeAccount.getUsername();
        }

        for (Account otherAccount : AccountManager.getGrantedAccounts(context)) {
            if (otherAccount.getIsTrackingExercise()) {
                return otherAccount.getUsername();
            }
        }

        return null;
    }

    private static boolean isTrackingPermissionGranted(Context context) {
        // Below Android 10 the ACTIVITY_RECOGNITION runtime permission does not exist, so the
        // check passes without asking.
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.Q
                || ContextCompat.checkSelfPermission(context, Manifest.permission.ACTIVITY_RECOGNITION) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Merges sorted rows into one new record per calendar day of FinishedAt, summing their
     * durations in seconds. For example, rows 10:00–10:30 and 18:00–18:10 on one day and
     * 09:00–09:05 the next become two records of 2400 s and 300 s. A record is added only if its
     * isValid() accepts it.
     */
    private static List<ExerciseRecognition> prepareExerciseModelToSend(List<ExerciseRecognition> activities, String activityType) {
        final List<ExerciseRecognition> result = new ArrayList<>();

        if (activities.isEmpty()) {
            return result;
        }

        // Zero marks that no row has been seen yet, so the first row never closes a group.
        Long finishedAt = 0L;
        int duration = 0;
        ExerciseRecognition currentActivity = new ExerciseRecognition();
        currentActivity.setDuration(duration);
        currentActivity.setTypeName(activityType);

        for (ExerciseRecognition activity : activities) {

            // A change of day closes the current group and starts a fresh record with zero
            // duration.
            if (finishedAt > 0 && !MHDateUtils.isSameDay(activity.getFinishedAt(), finishedAt)){
                if (currentActivity.isValid()) {
                    result.add(currentActivity);
                }

                duration = 0;
                currentActivity = new ExerciseRecognition();
                currentActivity.setDuration(duration);
                currentActivity.setTypeName(activityType);
            }

            // The cast applies to the millisecond difference before the division; a 30-minute row
            // adds 1,800,000 / 1000 = 1800 seconds.
            duration += (int) (activity.getFinishedAt() - activity.getStartedAt()) / 1000;

            // The summary takes its finish time, username and type from the latest row in its
            // group, since rows arrive oldest first.
            currentActivity.setFinishedAt(activity.getFinishedAt());
            currentActivity.setDuration(duration);
            currentActivity.setUsername(activity.getUsername());
            currentActivity.setType(activity.getType());
            currentActivity.setUsername(activity.getUsername());

            finishedAt = activity.getFinishedAt();
        }

        if (currentActivity.isValid()) {
            result.add(currentActivity);
        }

        return result;
    }

    /**
     * Finds the raw rows folded into this summary: same user and type, finishing between the start
     * of the summary's day and one second after its finish time. Those rows are set to status 5
     * and written back in one transaction. Rows already at 5, or current ones, are not touched.
     */
    public static void setUploadStatusCompleted(Context context, ExerciseRecognition exerciseRecognition) {

        final long from = MHDateUtils.toEpocMillis(exerciseRecognition.getFinishedAt());
        final long fromMilliSecond = MHDateUtils.beginningOfDayMillis(from);
        // Because the summary's finish time equals the last merged row's, this one-second window
        // past it still includes that row.
        final long toMilliSecond = from + 1000L;

        final DaoSession dao = MHGreenDao.getDaoSession(context);
        final List<ExerciseRecognition> activities = dao.getExerciseRecognitionDao().queryBuilder()
                .where(
                        ExerciseRecognitionDao.Properties.Username.eq(exerciseRecognition.getUsername()),
                        ExerciseRecognitionDao.Properties.Type.eq(exerciseRecognition.getType()),
                        ExerciseRecognitionDao.Properties.FinishedAt.between(fromMilliSecond, toMilliSecond),
                        ExerciseRecognitionDao.Properties.UploadStatus.notEq(5),
                        ExerciseRecognitionDao.Properties.IsCurrent.eq(0)
                )
                .build()
                .forCurrentThread()
                .list();

        if (!activities.isEmpty()) {
            for (ExerciseRecognition model : activities) {
                model.setUploadStatus(5);
            }

            dao.getExerciseRecognitionDao().insertOrReplaceInTx(activities);
        }
    }

    /**
     * Starts tracking for the chosen account only when a username exists and the recognition
     * permission is granted. Otherwise it stops tracking, passing "" when no account is chosen. It
     * does nothing when Hilt provides no connection.
     */
    public static void startStopTrackingExercise(Context context) {
        final ExerciseRecognitionApiConnection apiConnection = HiltEntryPoints.Companion.getExerciseRecognitionApiConnection(context);
        if (apiConnection == null) {
            return;
        }

        final String username = getUsernameTrackingExercise(context);
        boolean isValidUsername = username != null && !username.isEmpty();
        boolean isValidPermission = isValidUsername && isTrackingPermissionGranted(context);

        final boolean isShouldTrackExercise = isValidUsername && isValidPermission;
        if (isShouldTrackExercise) {
            apiConnection.startTracking(context, username);
        } else {
            apiConnection.stopTracking(context, username == null ? "" : username);
        }
    }

    /**
     * Stops tracking for whichever account the priority search picks, whether or not tracking is
     * currently running.
     */
    public static void stopTrackingExercise(Context context) {
        final ExerciseRecognitionApiConnection apiConnection = HiltEntryPoints.Companion.getExerciseRecognitionApiConnection(context);
        if (apiConnection == null) {
            return;
        }

        final String username = getUsernameTrackingExercise(context);
        apiConnection.stopTracking(context, username == null ? "" : username);
    }
}
