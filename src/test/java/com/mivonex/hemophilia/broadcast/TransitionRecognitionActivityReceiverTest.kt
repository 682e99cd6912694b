/*
 * Sends TransitionRecognitionActivityReceiver the broadcasts Play services would deliver for
 * activity transitions, then checks the exercises it stores through greenDAO. detected() builds
 * the receiver's intent, serializes an ActivityTransitionResult with one event into the result
 * extra, sends it, and idles the main looper so each event is handled before the next. Event times
 * are elapsed-time nanoseconds, while the stored start and finish times are compared in
 * milliseconds. A last broadcast with the stop-tracking flag and an explicit time closes the
 * exercise that is still open.
 */
package com.mivonex.hemophilia.broadcast

import android.content.Context
import android.content.Intent
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.google.android.gms.common.internal.safeparcel.SafeParcelableSerializer
import com.google.android.gms.location.ActivityTransition
import com.google.android.gms.location.ActivityTransitionEvent
import com.google.android.gms.location.ActivityTransitionResult
import com.google.android.gms.location.DetectedActivity
import com.mivonex.hemophilia.broadcast.TransitionRecognitionActivityReceiver.Companion.ARGS_EXTRA_STOP_TRACKING
import com.mivonex.hemophilia.broadcast.TransitionRecognitionActivityReceiver.Companion.ARGS_EXTRA_TIME_MILLIS
import com.mivonex.hemophilia.broadcast.TransitionRecognitionActivityReceiver.Companion.ARGS_EXTRA_USERNAME
import com.mivonex.hemophilia.broadcast.TransitionRecognitionActivityReceiver.Companion.TRANSITION_ACTION_RECEIVER
import com.mivonex.hemophilia.db.MHGreenDao
import com.mivonex.hemophilia.newProcess
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class TransitionRecognitionActivityReceiverTest {

    private val context get() = ApplicationProvider.getApplicationContext<Context>()
    /**
     * 60 seconds × 1,000,000,000 ns = 60,000,000,000, so minute 10 is passed as 600,000,000,000
     * ns.
     */
    private val minute = 60_000_000_000L // in the events' elapsed-time nanoseconds

    /**
     * Every broadcast names the user "walker", and each stored exercise must keep that name.
     */
    private fun receiverIntent() = Intent(context, TransitionRecognitionActivityReceiver::class.java)
        .setAction(TRANSITION_ACTION_RECEIVER).putExtra(ARGS_EXTRA_USERNAME, "walker")

    /** What Play services sends to the app's pending intent when activity transitions are detected. */
    private fun detected(type: Int, transition: Int, atMinute: Long) {
        val intent = receiverIntent()
        // The extra key is the one ActivityTransitionResult reads its result from, so the receiver
        // finds the event where a real delivery would put it.
        SafeParcelableSerializer.serializeToIntentExtra(
            ActivityTransitionResult(listOf(ActivityTransitionEvent(type, transition, atMinute * minute))),
            intent, "com.google.android.location.internal.EXTRA_ACTIVITY_TRANSITION_RESULT")
        context.sendBroadcast(intent)
        // Broadcasts are delivered on the main looper; idling runs the receiver now, before the
        // next event is sent.
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun walkingIsOneExerciseUntilItEndsAndStoppingTrackingClosesTheRun() {
        newProcess()
        detected(DetectedActivity.WALKING, ActivityTransition.ACTIVITY_TRANSITION_ENTER, 10)
        // Walking again within five minutes continues the same exercise.
        detected(DetectedActivity.WALKING, ActivityTransition.ACTIVITY_TRANSITION_ENTER, 12)
        // The walk ends at minute 20, and its start at minute 10 gives the 10-minute duration
        // asserted below.
        detected(DetectedActivity.WALKING, ActivityTransition.ACTIVITY_TRANSITION_EXIT, 20)
        // The run starts at minute 40 and has no exit event, so it stays open until the stop
        // broadcast.
        detected(DetectedActivity.RUNNING, ActivityTransition.ACTIVITY_TRANSITION_ENTER, 40)
        val dao = MHGreenDao.getDaoSession(context).exerciseRecognitionDao
        // An exercise's type is the DetectedActivity constant written as a string.
        val runStart = dao.loadAll().single { it.type == "${DetectedActivity.RUNNING}" }.startedAt
        // Stopping at runStart plus 15 minutes makes the run last exactly 15 minutes, however its
        // start was converted.
        context.sendBroadcast(receiverIntent().putExtra(ARGS_EXTRA_STOP_TRACKING, true)
            .putExtra(ARGS_EXTRA_TIME_MILLIS, runStart + 15 * 60_000L))
        shadowOf(Looper.getMainLooper()).idle()

        // Clearing the session drops greenDAO's cached entities, so loadAll returns the rows as
        // the receiver last wrote them.
        MHGreenDao.getDaoSession(context).clear()
        // The destructuring needs at least two rows; sorting by start puts the walk first.
        val (walk, run) = dao.loadAll().sortedBy { it.startedAt }
        assertEquals("${DetectedActivity.WALKING}", walk.type)
        assertEquals("walker", walk.username)
        assertEquals(10 * 60_000L, walk.finishedAt - walk.startedAt)
        assertFalse(walk.isCurrent)
        assertEquals(15 * 60_000L, run.finishedAt - run.startedAt)
        assertFalse(run.isCurrent)
        // Exactly two rows: the walking event at minute 12 continued the first exercise and did
        // not add a third.
        assertEquals(2, dao.loadAll().size)
    }
}
