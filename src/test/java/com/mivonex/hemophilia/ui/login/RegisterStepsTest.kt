/*
 * Walks the four registration steps twice: first with an e-mail the server already has, then with
 * a new one. It then checks the resulting account both locally and on the server. fillTheSteps
 * presses each step's next button in order, because each field belongs to the fragment the
 * previous tap brought up. After the successful pass, the active username is read from preferences
 * and used to fetch the account through the network data source.
 */
package com.mivonex.hemophilia.ui.login

import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView
import com.mivonex.hemophilia.R
import com.mivonex.hemophilia.TestServer
import com.mivonex.hemophilia.accountOnServer
import com.mivonex.hemophilia.feed.activities.FeedActivity
import com.mivonex.hemophilia.model.AccountManager
import com.mivonex.hemophilia.newversion.app.di.provider.HiltEntryPoints
import com.mivonex.hemophilia.online
import com.mivonex.hemophilia.waitFor
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class RegisterStepsTest {

    private fun RegisterStepActivity.type(id: Int, text: String) = findViewById<EditText>(id).setText(text)

    private fun RegisterStepActivity.tap(id: Int) = findViewById<View>(id).performClick()

    /** E-mail, password, "personal" account, names and the accepted terms, each step's "next". */
    private fun RegisterStepActivity.fillTheSteps(email: String) {
        type(R.id.fragment1_register_edittext_email, email)
        tap(R.id.fragment1_register_button_next)
        // The password is the same on both passes, so only the e-mail decides the outcome.
        type(R.id.fragment2_register_edittext_password, "Secret-pass1")
        tap(R.id.fragment2_register_button_next)
        tap(R.id.fragment3_register_button_personal)
        type(R.id.name, "Eva")
        type(R.id.lastname, "Marin")
        // The checkbox is set rather than clicked, so it ends up checked whatever its state was; a
        // click would toggle it.
        findViewById<CheckBox>(R.id.fragment4_register_checkbox_terms_and_privacy).isChecked = true
        tap(R.id.fragment4_register_button_next)
    }

    @Test
    fun registerThroughTheStepsAndStartOnTheFeed() {
        TestServer.server
        online()
        // This account exists so that the first pass collides with it.
        accountOnServer("taken@example.org", "Secret-pass1")
        val login = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        login.findViewById<View>(R.id.button_start_play_reg).performClick()
        // The register screen is built from the intent that the login screen's start button fired.
        val register = Robolectric.buildActivity(RegisterStepActivity::class.java, shadowOf(login).nextStartedActivity).setup().get()

        // An e-mail that has an account already: back to the first step, with the message.
        register.fillTheSteps("taken@example.org")
        waitFor { register.findViewById<TextView>(R.id.textview_dialog_details) != null }
        assertEquals(register.getString(R.string.error_register_account_exists),
            register.findViewById<TextView>(R.id.textview_dialog_details).text.toString())
        assertEquals(0, register.getCurrentStep())

        // Each field is set again with setText, which replaces any text left from the failed pass.
        register.fillTheSteps("eva@example.org")
        waitFor { shadowOf(register).peekNextStartedActivity() != null }
        val feed = shadowOf(register).nextStartedActivity
        assertEquals(FeedActivity::class.java.name, feed.component!!.className)
        assertEquals("SignUp", feed.getStringExtra("EXTRA_START_REASON"))

        // The !! makes the test fail if no user became active after sign-up.
        val username = HiltEntryPoints.getPreferencesManager(register).getActiveUsername()!!
        assertEquals("Eva Marin", AccountManager.getMainAccount(register)!!.fullName)
        // runBlocking lets the test wait on the account lookup, and getOrThrow turns a failed
        // Result into a test failure.
        val onServer = runBlocking { HiltEntryPoints.getNetworkDataSource(register).getAccount(username).getOrThrow() }
        assertEquals("eva@example.org", onServer.email)
        assertEquals("Eva", onServer.firstName)
        assertEquals("Marin", onServer.lastName)
    }
}
