/*
 * Drives the login flow under Robolectric, from the login screen's button to the steps activity.
 * One test tries a refused password and then an accepted one; the other follows the
 * forgot-password link. openLoginSteps captures the intent LoginActivity starts and builds
 * LoginStepActivity from that same intent, so the steps screen gets whatever extras the login
 * screen added. The type and tap extensions only find a view by id and act on it, so each test
 * reads as a sequence of user actions.
 */
package com.mivonex.hemophilia.ui.login

import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.mivonex.hemophilia.R
import com.mivonex.hemophilia.TestServer
import com.mivonex.hemophilia.accountOnServer
import com.mivonex.hemophilia.feed.activities.FeedActivity
import com.mivonex.hemophilia.newversion.app.di.provider.HiltEntryPoints
import com.mivonex.hemophilia.online
import com.mivonex.hemophilia.waitFor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class LoginStepsTest {

    /** The login screen's "log in" button, and the steps screen it opens. */
    private fun openLoginSteps(): LoginStepActivity {
        // setup() takes the activity through create, start and resume, so its views exist before
        // the click.
        val login = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        login.findViewById<View>(R.id.button_play_login).performClick()
        // nextStartedActivity takes the recorded intent off the list, and that intent is then
        // passed to buildActivity so the real launch extras are kept.
        val next = shadowOf(login).nextStartedActivity
        assertEquals(LoginStepActivity::class.java.name, next.component!!.className)
        return Robolectric.buildActivity(LoginStepActivity::class.java, next).setup().get()
    }

    private fun LoginStepActivity.type(id: Int, text: String) = findViewById<EditText>(id).setText(text)

    private fun LoginStepActivity.tap(id: Int) = findViewById<View>(id).performClick()

    @Test
    fun logInWithEmailAndPasswordThroughTheSteps() {
        // The bare reference is evaluated only for the object's initialization; its value is
        // discarded.
        TestServer.server
        online()
        val account = accountOnServer("luis@example.org", "Secret-pass1")
        val steps = openLoginSteps()

        steps.type(R.id.fragment1_login_edittext_email, "luis@example.org")
        steps.tap(R.id.fragment1_login_button_next)
        // Steps count from 0, so 1 means the password step is showing after the e-mail step.
        assertEquals(1, steps.getCurrentStep())
        steps.type(R.id.fragment2_login_edittext_password, "wrong-pass1")
        steps.tap(R.id.fragment2_login_button_next)
        // A refused password brings the e-mail step back with the message.
        waitFor { steps.findViewById<TextView>(R.id.textview_dialog_details) != null }
        assertEquals(steps.getString(R.string.error_login_user_password_not_correct),
            steps.findViewById<TextView>(R.id.textview_dialog_details).text.toString())
        assertEquals(0, steps.getCurrentStep())

        // After the refusal the e-mail field still holds its text, so "next" goes straight back to
        // the password step.
        steps.tap(R.id.fragment1_login_button_next)
        steps.type(R.id.fragment2_login_edittext_password, "Secret-pass1")
        steps.tap(R.id.fragment2_login_button_next)
        // peekNextStartedActivity looks without removing, so the nextStartedActivity call after it
        // still returns the same intent.
        waitFor { shadowOf(steps).peekNextStartedActivity() != null }
        val feed = shadowOf(steps).nextStartedActivity
        assertEquals(FeedActivity::class.java.name, feed.component!!.className)
        // "Login" marks a feed started by logging in; the register test expects "SignUp" instead.
        assertEquals("Login", feed.getStringExtra("EXTRA_START_REASON"))
        val preferences = HiltEntryPoints.getPreferencesManager(steps)
        assertTrue(preferences.isLogged())
        assertEquals(account.username, preferences.getActiveUsername())
    }

    @Test
    fun forgotPasswordOpensTheResetPageWithTheKnownEmail() {
        val steps = openLoginSteps()
        // The e-mail is saved in preferences with no server set up, so the reset link is built
        // from local data alone.
        HiltEntryPoints.getPreferencesManager(steps).saveLoggedInEmail("eva+care@example.org")

        steps.type(R.id.fragment1_login_edittext_email, "eva+care@example.org")
        steps.tap(R.id.fragment1_login_button_next)
        steps.tap(R.id.fragment2_login_tv_forgot_password)

        val browser = shadowOf(steps).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, browser.action)
        // The "+" and "@" of the address must come out as %2B and %40 in the query, because the
        // whole Uri is compared.
        assertEquals(Uri.parse("https://health-portal.example/account/password/new?email=eva%2Bcare%40example.org"), browser.data)
    }
}
