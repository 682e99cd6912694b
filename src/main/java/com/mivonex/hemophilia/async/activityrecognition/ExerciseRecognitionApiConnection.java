package com.mivonex.hemophilia.async.activityrecognition;

import android.content.Context;

/**
 * Both calls name the callback intent by tag, so stopping should pass the tag used when starting.
 */
public interface ExerciseRecognitionApiConnection {
    /**
     * Starts tracking for the client.
     * @param context the context.
     * @param callbackIntentTag tag of the callback intent.
     */
    void startTracking(Context context, String callbackIntentTag);

    /**
     * Stops tracking for the client.
     * @param context the context.
     * @param callbackIntentTag tag of the callback intent.
     */
    void stopTracking(Context context, String callbackIntentTag);
}
