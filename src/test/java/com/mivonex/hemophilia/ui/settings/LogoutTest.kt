/*
 * Logs out from the settings screen and checks every place the session lived. The next screen must
 * be login and settings must finish. Preferences must no longer count as logged in, and no
 * accounts may remain. The server must refuse the old token. The token is captured before logout
 * and written back afterwards, so the final request shows the server ended that session, not only
 * that the app forgot it.
 */
package com.mivonex.hemophilia.ui.settings

import android.content.DialogInterface
import android.view.View
import androidx.appcompat.app.AlertDialog
import com.mivonex.hemophilia.R
import com.mivonex.hemophilia.newversion.app.di.provider.HiltEntryPoints
import com.mivonex.hemophilia.newversion.data.exception.ApiUnauthorizedException
import com.mivonex.hemophilia.firebaseStarted
import com.mivonex.hemophilia.signedUp
import com.mivonex.hemophilia.ui.login.LoginActivity
import com.mivonex.hemophilia.utils.AccountUtils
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
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class LogoutTest {

    @Test
    fun logOutFromSettingsEndsTheSession() {
        firebaseStarted()
        val account = signedUp()
        val settings = Robolectric.buildActivity(SettingsActivity::class.java).setup().get()
        val preferences = HiltEntryPoints.getPreferencesManager(settings)
        val token = preferences.getAuthToken()!!
        // Exactly one account before logout, so the zero afterwards shows logout removed it.
        assertEquals(1, AccountUtils.numAccounts(settings))

        settings.findViewById<View>(R.id.logout).performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        waitFor { shadowOf(settings).peekNextStartedActivity() != null }
        assertEquals(LoginActivity::class.java.name, shadowOf(settings).nextStartedActivity.component!!.className)
        assertTrue(settings.isFinishing)

        assertFalse(preferences.isLogged())
        assertEquals(0, AccountUtils.numAccounts(settings))
        // The email used to log in is kept after logout, while the session and the accounts are
        // cleared.
        assertEquals(account.email, preferences.getLoggedInEmailOrInvalid())
        // The server no longer takes the session's token.
        preferences.saveAuthToken(token)
        val refused = runBlocking { HiltEntryPoints.getNetworkDataSource(settings).getAccounts() }
        // getAccounts returns a failed result instead of throwing. Its exception must be the
        // unauthorized one, not some other error.
        assertTrue(refused.exceptionOrNull() is ApiUnauthorizedException)
    }
}
