/*
 * Covers the Google sign-in path of the login screen without Google's services. It checks a
 * cancelled picker result, a token for an unknown identity that leads to registration, and a token
 * for an account created with provider "google" that logs in and opens the feed. idToken builds
 * the token text locally, so only the e-mail inside it identifies the user. The view model's
 * logInWithGoogle is called directly with that token, and each outcome is read from the activities
 * the login screen starts.
 */
package com.mivonex.hemophilia.ui.login

import android.app.Activity
import android.os.Looper
import android.util.Base64
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import com.mivonex.hemophilia.R
import com.mivonex.hemophilia.TestServer
import com.mivonex.hemophilia.data.operations.dto.CreateAccountDto
import com.mivonex.hemophilia.feed.activities.FeedActivity
import com.mivonex.hemophilia.model.greendao.Account
import com.mivonex.hemophilia.newProcess
import com.mivonex.hemophilia.newversion.app.di.provider.HiltEntryPoints
import com.mivonex.hemophilia.online
import com.mivonex.hemophilia.ui.login.viewmodel.CredentialsViewModel
import com.mivonex.hemophilia.waitFor
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class GoogleLoginTest {

    /** An ID token as Google's sign-in hands it over: a JSON Web Token naming the e-mail (unsigned here). */
    private fun idToken(email: String): String {
        fun part(json: String) = Base64.encodeToString(json.toByteArray(), Base64.URL_SAFE or Base64.NO_PADDING or Base64.NO_WRAP)
        return part("""{"alg":"none"}""") + "." + part("""{"email":"$email"}""") + ".c2ln"
    }

    @Test
    fun googleSignInReachesTheAppsProviderLogin() {
        newProcess()
        TestServer.server
        online()
        val login = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        val credentials = ViewModelProvider(login)[CredentialsViewModel::class.java]
        val fragment = login.supportFragmentManager.findFragmentByTag(LoginFragment.TAG) as LoginFragment

        // Google's picker comes back with no account signed in: a message, and nobody is logged in.
        fragment.onActivityResult(5, Activity.RESULT_CANCELED, null)
        // Idling the main looper lets the snackbar be shown before the test looks for its text.
        shadowOf(Looper.getMainLooper()).idle()
        val message = login.window.decorView.findViewById<TextView>(com.google.android.material.R.id.snackbar_text)
        assertEquals(login.getString(R.string.utils_something_wrong), message.text.toString())
        // No login was attempted, so loginLiveData never received a value.
        assertNull(credentials.loginLiveData.value)

        // A Google identity that no account has yet: sign-up is offered; with no Google account signed
        // in on the device, it is the sign-up by e-mail and password.
        credentials.logInWithGoogle(idToken("nuria@example.org"))
        // peekNextStartedActivity polls without consuming the intent; nextStartedActivity then
        // takes it.
        waitFor { shadowOf(login).peekNextStartedActivity() != null }
        val signUp = shadowOf(login).nextStartedActivity
        assertEquals(RegisterStepActivity::class.java.name, signUp.component!!.className)
        val register = Robolectric.buildActivity(RegisterStepActivity::class.java, signUp).setup().get()
        // The registration opened this way is expected to have 4 steps.
        assertEquals(4, register.getCountSteps())

        // An account made with that Google identity logs in with its token.
        val account = Account().apply { email = "nuria@example.org"; firstName = "Nuria"; lastName = "Sole"; type = "patient" }
        // The account is created straight through the network data source, passing the token and
        // provider "google" instead of a password and skipping the UI.
        val made = runBlocking {
            HiltEntryPoints.getNetworkDataSource(login)
                .createAccount(CreateAccountDto(account, idToken("nuria@example.org"), "google")).getOrThrow()
        }
        credentials.logInWithGoogle(idToken("nuria@example.org"))
        waitFor { shadowOf(login).peekNextStartedActivity() != null }
        val feed = shadowOf(login).nextStartedActivity
        assertEquals(FeedActivity::class.java.name, feed.component!!.className)
        // The feed is told it was started by a login.
        assertEquals("Login", feed.getStringExtra("EXTRA_START_REASON"))
        // The username stored as active must be the loginUsername the server returned when the
        // account was made.
        assertEquals(made.loginUsername, HiltEntryPoints.getPreferencesManager(login).getActiveUsername())
    }
}
