/*
 * Supplies Android framework, Firebase, Google and coroutine objects to the Dagger graph. Each
 * unqualified Context parameter, here and in the sibling modules, receives the application Context
 * through provideContext, which re-exposes Hilt's ApplicationContext binding without its
 * qualifier. Most providers are Singleton, so each object they build lives as long as the
 * component. The NotificationManagerCompat, Context and AlarmManager providers are unscoped and
 * run again for every injection. Dagger wires providers by type, so the order of the methods does
 * not matter.
 */
package com.mivonex.hemophilia.newversion.app.di.module

import android.app.AlarmManager
import android.content.Context

import androidx.core.app.NotificationManagerCompat

import com.google.firebase.analytics.FirebaseAnalytics
import com.mivonex.hemophilia.async.activityrecognition.ExerciseRecognitionApiConnection
import com.mivonex.hemophilia.async.activityrecognition.GoogleExerciseRecognitionApiConnection
import com.mivonex.hemophilia.async.alarms.NotificationDisplayer
import com.mivonex.hemophilia.async.push.FirebaseImplementation
import com.mivonex.hemophilia.async.push.FirebaseInterface
import com.mivonex.hemophilia.newversion.app.di.ApplicationCoroutineScope
import com.mivonex.hemophilia.newversion.data.worker.IMyWorkManager
import com.mivonex.hemophilia.newversion.data.worker.MyWorkManager
import com.mivonex.hemophilia.newversion.utils.network.INetworkSystem
import com.mivonex.hemophilia.utils.GoogleApiClient
import com.mivonex.hemophilia.utils.ILocationSystem
import com.mivonex.hemophilia.utils.LocationSystem
import com.mivonex.hemophilia.utils.NetworkSystem
import com.mivonex.hemophilia.utils.PushGcmSupport

import dagger.Module
import dagger.Provides
import dagger.hilt.android.qualifiers.ApplicationContext

import javax.inject.Singleton

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

/**
 * This module is for any Android specific classes that need to be provided
 * to the rest of the application, like Firebase Analytics for example.
 */
@Module
class AndroidModule {

    /**
     * Unscoped, so each injection site gets its own instance from NotificationManagerCompat.from;
     * NotificationDisplayer below receives one of them.
     */
    @Provides
    fun provideNotificationManagerCompat(context: Context): NotificationManagerCompat {
        return NotificationManagerCompat.from(context)
    }


    /** Provide Application Context to the graph */
    @Provides
    fun provideContext(@ApplicationContext context: Context): Context {
        // Re-exposing the qualified context as a plain Context lets other providers take an
        // unqualified Context parameter.
        return context
    }


    @Provides
    @Singleton
    fun provideMyWorkManager(
        applicationContext: Context,
    ): IMyWorkManager = MyWorkManager(applicationContext)


    @Provides
    @Singleton
    fun provideNetworkSystem(
        applicationContext: Context
    ): INetworkSystem = NetworkSystem(applicationContext)

    @Provides
    @Singleton
    fun providePushGcmSupport(
        applicationContext: Context
    ): PushGcmSupport = PushGcmSupport(applicationContext)

    @Provides
    @Singleton
    @ApplicationCoroutineScope
    fun provideApplicationScope(): CoroutineScope {
        // SupervisorJob keeps one failed child coroutine from cancelling the scope and its
        // siblings. Dispatchers.Default runs the work on the shared background pool. Consumers
        // must request this scope with the ApplicationCoroutineScope qualifier.
        return CoroutineScope(SupervisorJob() + Dispatchers.Default)
    }


    @Provides
    @Singleton
    fun provideFirebaseAnalytics(
        applicationContext: Context
    ): FirebaseAnalytics = FirebaseAnalytics.getInstance(applicationContext)


    @Provides
    @Singleton
    fun provideLocationSystem(
        applicationContext: Context
    ): ILocationSystem = LocationSystem(applicationContext)


    @Provides
    @Singleton
    fun provideGoogleExerciseRecognitionAPIConnection(): ExerciseRecognitionApiConnection {
        return GoogleExerciseRecognitionApiConnection()
    }

    /**
     * Unscoped, so the system service is looked up on each injection and cast to AlarmManager.
     */
    @Provides
    fun provideAlarmManager(
        context: Context
    ): AlarmManager = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager


    @Provides
    @Singleton
    fun provideApiAvailability(): GoogleApiClient {
        // An anonymous subclass with no overrides, so the singleton behaves exactly like the
        // GoogleApiClient base class.
        return object : GoogleApiClient() {}
    }


    @Provides
    @Singleton
    fun provideFirebaseInterface(): FirebaseInterface {
        return FirebaseImplementation()
    }


    @Provides
    @Singleton
    fun provideNotificationDisplayer(
        applicationContext: Context,
        notificationManager: NotificationManagerCompat
    ): NotificationDisplayer {
        // Because this provider is a singleton, the displayer keeps the one
        // NotificationManagerCompat it received when it was first built.
        return NotificationDisplayer(applicationContext, notificationManager)
    }

}
