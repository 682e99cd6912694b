/*
 * Turns activity-transition broadcasts into ExerciseRecognition rows stored through greenDAO,
 * covering walking, running and cycling. onReceive filters by action, then either passes each
 * transition event to handleDetectedActivities, or, for a stop-tracking intent that carries no
 * result, closes the current exercise. Event times are converted from elapsed-realtime nanoseconds
 * to epoch milliseconds using a boot time fixed when the companion is initialised.
 * getCurrentExercise returns the newest row flagged current. startExercise either extends that
 * row, replaces it when the activity type changes, or closes it after a gap of more than five
 * minutes. mContext is assigned in onReceive and must be set before any helper touches the
 * database.
 */
package com.mivonex.hemophilia.broadcast

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.SystemClock
import com.google.android.gms.location.ActivityTransition
import com.google.android.gms.location.ActivityTransitionEvent
import com.google.android.gms.location.ActivityTransitionResult
import com.google.android.gms.location.DetectedActivity
import com.mivonex.hemophilia.db.MHGreenDao
import com.mivonex.hemophilia.model.greendao.ExerciseRecognition
import com.mivonex.hemophilia.model.greendao.ExerciseRecognitionDao

class TransitionRecognitionActivityReceiver : BroadcastReceiver() {

    /**
     * This field is assigned on every accepted onReceive. A helper that runs before that
     * assignment throws UninitializedPropertyAccessException.
     */
    private lateinit var mContext: Context

    private fun createNewExerciseEntry(
        event: ActivityTransitionEvent,
        time: Long,
        username: String?
    ) {
        // A new row starts and finishes at the same instant with zero duration and is flagged
        // current. Its type is the activity type int as a string, which startExercise later
        // compares using "" + activityType.
        ExerciseRecognition().apply {
            this.startedAt = time
            this.finishedAt = time
            this.duration = 0
            this.isCurrent = true
            this.username = username
            this.uploadStatus = 2
            this.type = event.activityType.toString()
            MHGreenDao.getDaoSession(mContext).exerciseRecognitionDao.insertOrReplace(this)
        }
    }

    /**
     * Dividing by 1,000,000 converts nanoseconds to milliseconds. For example, 90,000,000,000 ns
     * after boot becomes epocBoot + 90,000.
     */
    private fun elapsedNanosToEpoc(nanos: Long): Long {
        return epocBoot + nanos / 1000000L
    }

    private fun elapsedToEpoc(elapsed: Long): Long {
        return epocBoot + elapsed
    }

    private fun finishExercise(time: Long) {
        val currentExercise = getCurrentExercise()

        if (currentExercise != null) {
            finishExerciseEntry(time, currentExercise)
        }
    }

    private fun finishExerciseEntry(time: Long, exercise: ExerciseRecognition) {
        exercise.finishedAt = time
        exercise.isCurrent = false
        MHGreenDao.getDaoSession(mContext).exerciseRecognitionDao.insertOrReplace(exercise)
    }

    private fun getCurrentExercise(): ExerciseRecognition? {
        // The query selects rows flagged current, orders them by highest Id first and keeps one.
        // unique() yields null when no row matches.
        return MHGreenDao.getDaoSession(mContext).exerciseRecognitionDao.queryBuilder().let {
            it.where(ExerciseRecognitionDao.Properties.IsCurrent.eq(1))
            it.orderDesc(ExerciseRecognitionDao.Properties.Id)
            it.limit(1)
            it.build().forCurrentThread().unique()
        }
    }

    private fun handleDetectedActivities(event: ActivityTransitionEvent, username: String?) {
        val time = elapsedNanosToEpoc(event.elapsedRealTimeNanos)
        // For exercise types, ENTER starts or extends a row and EXIT closes it. Entering any other
        // activity closes the current exercise, and exiting another activity is ignored.
        when (event.activityType) {
            DetectedActivity.ON_BICYCLE, DetectedActivity.WALKING, DetectedActivity.RUNNING ->
                if (event.transitionType == ActivityTransition.ACTIVITY_TRANSITION_ENTER) {
                    startExercise(event, time, username)
                } else {
                    finishExercise(time)
                }
            else -> if (event.transitionType == ActivityTransition.ACTIVITY_TRANSITION_ENTER) {
                finishExercise(time)
            }
        }
    }

    private fun startExercise(
        event: ActivityTransitionEvent,
        time: Long,
        username: String?
    ) {
        val lastExercise = getCurrentExercise()
        if (lastExercise == null) {
            createNewExerciseEntry(event, time, username)
        } else {
            // This checks whether the new event falls within five minutes of the last finish. For
            // example, finishedAt 600,000 plus 300,000 is 900,000, which is at least a time of
            // 840,000, so the same type extends the row and a different type closes it and opens a
            // new one.
            if (lastExercise.finishedAt + TIME_MAX_BETWEEN_UPDATES >= time) {
                if (lastExercise.isCurrent && lastExercise.type == "" + event.activityType) {
                    lastExercise.finishedAt = time
                    MHGreenDao.getDaoSession(mContext).exerciseRecognitionDao.insertOrReplace(
                        lastExercise
                    )
                } else {
                    if (lastExercise.isCurrent && (lastExercise.type != "" + event.activityType)) {
                        finishExerciseEntry(time, lastExercise)
                        createNewExerciseEntry(event, time, username)
                    }
                }
            } else {
                // A gap longer than five minutes closes the old row at its own finishedAt rather
                // than at the new time, so the idle gap is not counted.
                finishExerciseEntry(lastExercise.finishedAt, lastExercise)
                createNewExerciseEntry(event, time, username)
            }
        }
    }

    override fun onReceive(context: Context, intent: Intent) {
        // Intents with any other action return before mContext is set or the database is used.
        if (TRANSITION_ACTION_RECEIVER != intent.action) {
            return
        }

        mContext = context.applicationContext

        if (ActivityTransitionResult.hasResult(intent)) {
            // When extractResult yields null, the result is read directly from two other extra
            // keys in turn. If none is found, the intent is ignored.
            var result = ActivityTransitionResult.extractResult(intent)
            if (result == null) {
                result = intent.getParcelableExtra("com.google.android.location.internal.EXTRA_ACTIVITY_TRANSITION_RESULT")
            }
            if (result == null) {
                result = intent.getParcelableExtra<ActivityTransitionResult>("com.google.android.location.internal.EXTRA_ACTIVITY_RESULT")
            }
            if (result == null) {
                return
            }

            val username = intent.extras?.getString(ARGS_EXTRA_USERNAME)

            for (event in result.transitionEvents) {
                handleDetectedActivities(event, username)
            }
        } else {
            // An intent without a transition result acts only when the stop flag is true. It
            // closes the current exercise at the supplied time, or at the current time when the
            // intent has no extras.
            if (intent.extras?.getBoolean(ARGS_EXTRA_STOP_TRACKING) == true) {
                finishExercise(
                    intent.extras?.getLong(ARGS_EXTRA_TIME_MILLIS) ?: System.currentTimeMillis()
                )
            }
        }
    }

    companion object {
        const val TRANSITION_ACTION_RECEIVER =
            "com.mivonex.hemophilia.TRANSITION_ACTION_RECEIVER"
        const val ARGS_EXTRA_STOP_TRACKING = "argsExtraStopTracking"
        const val ARGS_EXTRA_TIME_MILLIS = "ARGS_EXTRA_STOP_TRACKING_TIME_MILLIS"
        const val ARGS_EXTRA_USERNAME = "argsExtraStopTrackingUsername"

        /**
         * 5 × 60 × 1000 = 300,000 ms, which is five minutes. The Int is widened to Long when added
         * to finishedAt.
         */
        private const val TIME_MAX_BETWEEN_UPDATES = 5 * 60 * 1000
        /**
         * Boot time in epoch milliseconds is the current time minus the time elapsed since boot.
         * For example, 1,000,000 − 400,000 = 600,000. It is computed once, when the companion is
         * initialised.
         */
        private val epocBoot = System.currentTimeMillis() - SystemClock.elapsedRealtime()
    }

}
