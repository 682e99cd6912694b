/*
 * Registers for Play services activity-transition updates, which are delivered as broadcasts to
 * TransitionRecognitionActivityReceiver, and unregisters them later. startTracking and
 * stopTracking both store the application context and username before use, because
 * createPendingIntent reads those fields. Both paths return quietly when the activity recognition
 * permission is missing. On stop, after a successful removal, a separate stop broadcast carrying
 * the current time is sent.
 */
package com.mivonex.hemophilia.async.activityrecognition

import android.Manifest
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.util.Log
import androidx.core.content.ContextCompat
import com.google.android.gms.location.ActivityRecognition
import com.google.android.gms.location.ActivityTransition
import com.google.android.gms.location.ActivityTransitionRequest
import com.google.android.gms.location.DetectedActivity
import com.mivonex.hemophilia.broadcast.TransitionRecognitionActivityReceiver

/**
 * This is the implementation of Google's activity recognition api : detecting walking, running and cycling
 */
class GoogleExerciseRecognitionApiConnection : ExerciseRecognitionApiConnection {
    companion object {
        private val TAG = GoogleExerciseRecognitionApiConnection::class.java.simpleName
    }

    private lateinit var mContext: Context
    private lateinit var mUsername: String

    /**
     * Builds six transitions, an ENTER and an EXIT for each of the three activity types. The
     * receiver therefore hears both when an activity starts and when it ends.
     */
    private fun buildActivityTransitionsRequest(): ActivityTransitionRequest {
        val transitions = intArrayOf(
            DetectedActivity.WALKING,
            DetectedActivity.RUNNING,
            DetectedActivity.ON_BICYCLE
        )
        // Specify the list of ActivityTransition instances
        val list = mutableListOf<ActivityTransition>()
        for (transition in transitions) {
            // Adds ENTER transition for this supported activity type
            list += ActivityTransition.Builder()
                .setActivityType(transition)
                .setActivityTransition(
                    ActivityTransition.ACTIVITY_TRANSITION_ENTER
                )
                .build()
            // Adds EXIT transition for this supported activity type
            list += ActivityTransition.Builder()
                .setActivityType(transition)
                .setActivityTransition(
                    ActivityTransition.ACTIVITY_TRANSITION_EXIT
                )
                .build()
        }
        return ActivityTransitionRequest(list)
    }

    override fun startTracking(context: Context, username: String) {
        mContext = context.applicationContext
        mUsername = username
        launchActivityTransitionsTracker(mContext)
    }

    override fun stopTracking(context: Context, username: String) {
        // The fields are set again because stop may run on an instance that never ran
        // startTracking. Reading an unset lateinit field would throw.
        mContext = context.applicationContext
        mUsername = username
        finishCurrentExercise(mContext)
    }

    /**
     * The same request code 666 and action are used on both paths, so a FLAG_NO_CREATE lookup
     * finds the PendingIntent that start created. On API 31 and later FLAG_MUTABLE is OR-ed with
     * the caller's flag.
     */
    private fun createPendingIntent(i: Int): PendingIntent? {
        val args = Intent(mContext, TransitionRecognitionActivityReceiver::class.java)
        args.action = "com.mivonex.hemophilia.TRANSITION_ACTION_RECEIVER"
        args.putExtra("argsExtraStopTrackingUsername", mUsername)
        return if (Build.VERSION.SDK_INT >= 31) {
            PendingIntent.getBroadcast(mContext, 666, args, i or PendingIntent.FLAG_MUTABLE)
        } else PendingIntent.getBroadcast(
            mContext,
            666, args, i
        )
    }

    private fun finishCurrentExercise(context: Context) {
        if (!isTrackingPermissionGranted(context)) return
        // FLAG_NO_CREATE yields null when no matching PendingIntent exists, so stopping with no
        // active registration does nothing.
        val pendingIntent = createPendingIntent(PendingIntent.FLAG_NO_CREATE) ?: return
        try {
            ActivityRecognition.getClient(context).removeActivityTransitionUpdates(pendingIntent).addOnSuccessListener {
                // Send a broadcast to stop current exercise
                val args = Intent(context, TransitionRecognitionActivityReceiver::class.java)
                // The receiver gets this broadcast on the same action, but argsExtraStopTracking
                // and the stop time set it apart from transition events.
                args.action = "com.mivonex.hemophilia.TRANSITION_ACTION_RECEIVER"
                args.putExtra("argsExtraStopTracking", true)
                args.putExtra("ARGS_EXTRA_STOP_TRACKING_TIME_MILLIS", System.currentTimeMillis())
                context.sendBroadcast(args)
                // After cancelling, a later FLAG_NO_CREATE lookup returns null, so a second stop
                // is a no-op.
                pendingIntent.cancel()
            }.addOnFailureListener {
                Log.e("ActivityRecognition", "Transitions could not be unregistered: $it")
            }
        } catch (e: SecurityException) {
            Log.e("ActivityRecognition", "error finishCurrentExercise: $e")
        }
    }

    // Starting on Android 10 we need to check for additional permission : hence this method
    private fun isTrackingPermissionGranted(context: Context): Boolean =
        Build.VERSION.SDK_INT < 29 || ContextCompat.checkSelfPermission(
            context, Manifest.permission.ACTIVITY_RECOGNITION
        ) == PackageManager.PERMISSION_GRANTED

    private fun launchActivityTransitionsTracker(context: Context) {
        if (!isTrackingPermissionGranted(context)) return
        try {
            val client = ActivityRecognition.getClient(context)
            val pendingIntent =
                createPendingIntent(PendingIntent.FLAG_UPDATE_CURRENT) ?: return
            val task =
                client.requestActivityTransitionUpdates(buildActivityTransitionsRequest(), pendingIntent)
            // Only failure is handled; on success, events arrive through the PendingIntent.
            task.addOnFailureListener { e -> logError("Error requesting updates to Activity Transition: $e") }
        } catch (e: SecurityException) {
            logError("error launchActivityTransitionsTracker: $e")
        }

    }

    private fun logDebug(message: String) {
        Log.d("ActivityRecognition", message)
    }

    private fun logError(message: String) {
        Log.e("ActivityRecognition", message)
    }

}
