/*
 * Feeds Firebase Cloud Messaging payloads straight into FCMListenerService.onMessageReceived and
 * onNewToken, then checks the effects. These are notifications in the shadow NotificationManager,
 * records in the disk data source, the stored registration id, and the subscriptions the server
 * keeps. Each test signs up first, so the pushes can name a logged-in user. Records and
 * subscriptions are made or checked on ApiServer through the network data source from Hilt entry
 * points.
 */
package com.mivonex.hemophilia.async.push

import android.app.NotificationManager
import android.content.Context
import androidx.test.core.app.ApplicationProvider
import com.google.firebase.messaging.RemoteMessage
import com.mivonex.hemophilia.model.greendao.Infusion
import com.mivonex.hemophilia.newversion.app.di.provider.HiltEntryPoints
import com.mivonex.hemophilia.newversion.ui.survey.surveyActiveList.SurveyCheckerActivity
import com.mivonex.hemophilia.signedUp
import com.mivonex.hemophilia.waitFor
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class FCMListenerServiceTest {

    /**
     * A getter, so the application context is looked up each time it is used.
     */
    private val context get() = ApplicationProvider.getApplicationContext<Context>()

    /**
     * The pairs become the message data. With repeated keys, mapOf keeps the last value.
     */
    private fun push(vararg data: Pair<String, String>) =
        RemoteMessage.Builder("sender@fcm.googleapis.com").setData(mapOf(*data)).build()

    @Test
    fun surveyPushForTheUserShowsANotificationOpeningTheSurveys() {
        val username = signedUp().username
        val service = Robolectric.buildService(FCMListenerService::class.java).create().get()
        val notifications = shadowOf(context.getSystemService(NotificationManager::class.java))
        val preferences = HiltEntryPoints.getPreferencesManager(context)

        // A push for an account this user has no access to is dropped.
        service.onMessageReceived(push("category" to "survey", "target_type" to "survey", "username" to "someone-else", "message" to "Not for you"))
        // Nothing is expected to appear, so a fixed 500 ms wait stands in for waitFor before
        // asserting the count is still zero.
        Thread.sleep(500)
        assertEquals(0, notifications.size())
        // A dropped push must not set the flag that opens surveys at start either.
        assertFalse(preferences.getOpenSurveyOnStart())

        service.onMessageReceived(push("category" to "survey", "target_type" to "survey", "username" to username,
            "title" to "Research", "message" to "A new survey is waiting"))
        waitFor { notifications.size() == 1 }
        val shown = notifications.allNotifications.single()
        assertEquals("Research", shown.extras.getString("android.title"))
        // The text extra is read as a CharSequence because the builder may store styled text.
        assertEquals("A new survey is waiting", shown.extras.getCharSequence("android.text").toString())
        assertEquals(SurveyCheckerActivity::class.java.name,
            shadowOf(shown.contentIntent).savedIntent.component!!.className)
        assertTrue(preferences.getOpenSurveyOnStart())
    }

    @Test
    fun recordPushesFetchAndDeleteTheLocalCopy() {
        val username = signedUp().username
        val network = HiltEntryPoints.getNetworkDataSource(context)
        val disk = HiltEntryPoints.getDiskDataSource(context)
        // upload returns the server's copy, whose platformId is the id the pushes below refer to.
        val remoteId = runBlocking {
            network.upload(Infusion().apply {
                this.username = username; medication = "Factor VIII"; amount = 1000.0
                // happenedAt is in seconds: milliseconds divided by 1000.
                happenedAt = System.currentTimeMillis() / 1000
            }).getOrThrow().infusion.platformId
        }
        val service = Robolectric.buildService(FCMListenerService::class.java).create().get()

        service.onMessageReceived(push("category" to "record", "target_type" to "infusion", "verb" to "create", "username" to username,
            "target_id" to remoteId.toString()))
        // The app fetches the record in the background, so the disk is polled until it appears.
        waitFor { runBlocking { disk.getRecord(remoteId) } != null }
        assertEquals("Factor VIII", (runBlocking { disk.getRecord(remoteId) } as Infusion).medication)

        // Deleted on the server (from another device), which then pushes the deletion.
        runBlocking { network.delete(disk.getRecord(remoteId) as Infusion).getOrThrow() }
        service.onMessageReceived(push("category" to "record", "target_type" to "infusion", "verb" to "destroy", "username" to username,
            "target_id" to remoteId.toString()))
        // The destroy push must remove the local copy on its own.
        waitFor { runBlocking { disk.getRecord(remoteId) } == null }
    }

    @Test
    fun aNewTokenIsRegisteredWithTheServer() {
        signedUp()
        val service = Robolectric.buildService(FCMListenerService::class.java).create().get()
        val pushSupport = HiltEntryPoints.getPushGcmSupport(context)

        service.onNewToken("token-from-fcm-1")
        // Registration happens in the background; the test waits until the token is stored
        // locally.
        waitFor { pushSupport.registrationId() == "token-from-fcm-1" }
        // The server holds the subscription: removing it succeeds (an unknown token is refused).
        val network = HiltEntryPoints.getNetworkDataSource(context)
        // Deleting twice proves the server held exactly one subscription for this token: the first
        // call succeeds and the second is refused.
        assertTrue(runBlocking { network.deletePushSubscription("token-from-fcm-1") }.isSuccess)
        assertTrue(runBlocking { network.deletePushSubscription("token-from-fcm-1") }.isFailure)
    }
}
