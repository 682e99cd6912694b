/*
 * Supplies the ExerciseRecognitionApiConnection from
 * AndroidModule.provideGoogleExerciseRecognitionAPIConnection, a module method with no arguments.
 * get() keeps no result between calls, so each request reaches the module again. A null return is
 * stopped by checkNotNullFromProvides with a NullPointerException.
 */
package com.mivonex.hemophilia.newversion.app.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.mivonex.hemophilia.async.activityrecognition.ExerciseRecognitionApiConnection;

public final class AndroidModule_ProvideGoogleExerciseRecognitionAPIConnectionFactory implements Factory<ExerciseRecognitionApiConnection> {
    private final AndroidModule module;

    /**
     * create only wraps the module; nothing is requested from it until get() runs.
     */
    public static AndroidModule_ProvideGoogleExerciseRecognitionAPIConnectionFactory create(AndroidModule module) {
        return new AndroidModule_ProvideGoogleExerciseRecognitionAPIConnectionFactory(module);
    }

    public static ExerciseRecognitionApiConnection provideGoogleExerciseRecognitionAPIConnection(AndroidModule instance) {
        return (ExerciseRecognitionApiConnection) Preconditions.checkNotNullFromProvides(instance.provideGoogleExerciseRecognitionAPIConnection());
    }

    public AndroidModule_ProvideGoogleExerciseRecognitionAPIConnectionFactory(AndroidModule module) {
        this.module = module;
    }

    @Override
    public ExerciseRecognitionApiConnection get() {
        return provideGoogleExerciseRecognitionAPIConnection(this.module);
    }
}
