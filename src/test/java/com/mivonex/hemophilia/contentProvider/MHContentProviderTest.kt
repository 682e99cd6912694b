/*
 * Checks what MHContentProvider gives another app through the content resolver. query() builds a
 * content URI on the provider's authority with the given path and passes the varargs as selection
 * arguments. It then moves to the first row, runs the block on the cursor, and closes the cursor
 * afterwards. The test saves one infusion on disk and registers the provider. It then reads the
 * active account, the account's dose logs, and the error row returned for an unsupported version.
 */
package com.mivonex.hemophilia.contentProvider

import android.content.Context
import android.database.Cursor
import android.net.Uri
import androidx.test.core.app.ApplicationProvider
import com.mivonex.hemophilia.model.greendao.Infusion
import com.mivonex.hemophilia.newversion.app.di.provider.HiltEntryPoints
import com.mivonex.hemophilia.signedUp
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class MHContentProviderTest {

    private val context: Context = ApplicationProvider.getApplicationContext()

    /**
     * The first selection argument is the provider version and the second is the username. The !!
     * fails on a null cursor, and use closes the cursor even when an assertion throws.
     */
    private fun query(path: String, vararg args: String, read: Cursor.() -> Unit) =
        context.contentResolver.query(Uri.parse("content://com.mivonex.hemophilia.MHProvider/$path"), null, null, arrayOf(*args), null)!!
            .use { it.moveToFirst(); it.read() }

    /**
     * getColumnIndexOrThrow names the missing column in its error, so an absent column fails
     * clearly.
     */
    private fun Cursor.string(column: String): String = getString(getColumnIndexOrThrow(column))

    @Test
    fun aPartnerAppReadsTheActiveAccountAndItsDoseLogs() {
        val me = signedUp()
        runBlocking {
            HiltEntryPoints.getDiskDataSource(context).save(Infusion().apply {
                // happenedAt is in seconds since the epoch.
                username = me.username; medication = "Factor VIII"; amount = 2000.0; lot = "AB12345"; happenedAt = System.currentTimeMillis() / 1000
            })
        }
        // The provider must be registered under its authority before any query, or the resolver
        // has no provider to reach.
        Robolectric.setupContentProvider(MHContentProvider::class.java, "com.mivonex.hemophilia.MHProvider")

        query("activeAccount", "1") {
            assertEquals(me.username, string("username"))
            // The token column must match the auth token stored by sign-up.
            assertEquals(HiltEntryPoints.getPreferencesManager(context).getAuthToken(), string("token"))
        }
        query("doseLogs", "1", me.username) {
            // One row: only the infusion saved above belongs to this account.
            assertEquals(1, count)
            assertEquals("AB12345", string("lot"))
        }
        // A partner app built for another provider version is told to update
        query("doseLogs", "2", me.username) { assertEquals("IllegalMHVersionException", string("exception")) }
    }
}
