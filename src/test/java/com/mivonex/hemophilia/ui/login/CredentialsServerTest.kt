/*
 * Runs sign-up and log-in through CredentialsViewModel against the test server, then uploads an
 * infusion and reads it back through the network data source. Each LiveData is awaited until it
 * stops loading and is then checked: success for sign-up, ApiUnauthorizedException for a wrong
 * password, and a username for the right one. That username owns the uploaded infusion, so the
 * record list is filtered by it.
 */
package com.mivonex.hemophilia.ui.login

import androidx.lifecycle.ViewModelProvider
import com.mivonex.hemophilia.TestServer
import com.mivonex.hemophilia.await
import com.mivonex.hemophilia.online
import com.mivonex.hemophilia.data.operations.dto.CreateAccountDto
import com.mivonex.hemophilia.data.operations.dto.FilterDto
import com.mivonex.hemophilia.model.greendao.Account
import com.mivonex.hemophilia.model.greendao.Infusion
import com.mivonex.hemophilia.newversion.app.di.provider.HiltEntryPoints
import com.mivonex.hemophilia.newversion.data.exception.ApiUnauthorizedException
import com.mivonex.hemophilia.ui.login.viewmodel.CredentialsViewModel
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class CredentialsServerTest {

    @Test
    fun signUpLogInSaveAnInfusionAndReadItBack() {
        TestServer.server
        online()
        val activity = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        // Taken from the activity's provider, this is the same view model the login screen uses.
        val credentials = ViewModelProvider(activity)[CredentialsViewModel::class.java]
        val account = Account().apply {
            email = "ana@example.org"; firstName = "Ana"; lastName = "Lopez"; type = "patient"
        }
        credentials.signUp(CreateAccountDto(account, "Secret-pass1"))
        // await returns the first emitted value for which the predicate holds, here the first
        // result that is no longer loading.
        val created = credentials.signupLiveData.await { !it.isLoading() }
        assertTrue(created.toString(), created.isSuccess())

        credentials.logIn("ana@example.org", "wrong-pass1")
        val refused = credentials.loginLiveData.await { !it.isLoading() }
        // A wrong password for an existing account must fail as unauthorized, not with any other
        // error.
        assertTrue(refused.exceptionOrNull() is ApiUnauthorizedException)

        credentials.logIn("ana@example.org", "Secret-pass1")
        // getOrThrow fails the test if this login did not succeed.
        val username = credentials.loginLiveData.await { !it.isLoading() }.getOrThrow().username

        val network = HiltEntryPoints.getNetworkDataSource(activity)
        val infusion = Infusion().apply {
            this.username = username; medication = "Factor VIII"; amount = 2000.0; lot = "AB12345"
            // happenedAt is in seconds: milliseconds divided by 1000.
            happenedAt = System.currentTimeMillis() / 1000
        }
        runBlocking {
            network.upload(infusion).getOrThrow()
            val records = network.getRecords(FilterDto(username = username)).getOrThrow()
            // filterIsInstance keeps only infusions among the user's records, and single()
            // requires exactly one.
            val saved = records.filterIsInstance<Infusion>().single()
            assertEquals("AB12345", saved.lot)
            assertEquals(2000.0, saved.amount, 0.0)
        }
    }
}
