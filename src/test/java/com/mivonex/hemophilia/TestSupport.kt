package com.mivonex.hemophilia

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModelProvider
import com.mivonex.hemophilia.data.operations.dto.CreateAccountDto
import com.mivonex.hemophilia.model.greendao.Account
import com.mivonex.hemophilia.ui.login.LoginActivity
import com.mivonex.hemophilia.ui.login.viewmodel.CredentialsViewModel
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities
import stubserver.ApiServer
import java.time.Duration
import java.util.UUID

/** The server replacement, started once for the test JVM on the port the app's login URL names. */
object TestServer {
    val server: ApiServer by lazy { ApiServer.start(443) }
}

/** The device is online, on a validated network with internet access, as a phone on Wi-Fi is. */
fun online() {
    val manager = ApplicationProvider.getApplicationContext<Context>().getSystemService(ConnectivityManager::class.java)
    val capabilities = ShadowNetworkCapabilities.newInstance()
    shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
    shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
    shadowOf(capabilities).addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
    shadowOf(manager).setNetworkCapabilities(manager.activeNetwork, capabilities)
}

/** Runs the main looper until [done] holds; the app's background work runs on its own threads meanwhile. */
fun waitFor(seconds: Long = 20, done: () -> Boolean) {
    val end = System.currentTimeMillis() + seconds * 1000
    while (!done()) {
        check(System.currentTimeMillis() < end) { "timed out" }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        Thread.sleep(20)
    }
}

/** The first new value of this LiveData that [accept] takes, waiting for the app to post it. */
fun <T> LiveData<T>.await(accept: (T) -> Boolean = { true }): T {
    val old = value
    var seen: T? = null
    val observer = androidx.lifecycle.Observer<T> { if (it != null && it !== old && accept(it)) seen = it }
    observeForever(observer)
    try {
        waitFor { seen != null }
    } finally {
        removeObserver(observer)
    }
    return seen!!
}

/**
 * Signs a new account up through the login screen's view model, as the sign-up steps do; the app is
 * then logged in as it (token, accounts and active user saved). Each call makes a fresh e-mail.
 */
fun signedUp(firstName: String = "Ana"): Account {
    TestServer.server
    online()
    val activity = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
    val credentials = ViewModelProvider(activity)[CredentialsViewModel::class.java]
    val account = Account().apply {
        email = "${firstName.lowercase()}-${UUID.randomUUID()}@example.org"
        this.firstName = firstName; lastName = "Lopez"; type = "patient"
    }
    credentials.signUp(CreateAccountDto(account, "Secret-pass1"))
    val created = credentials.signupLiveData.await { !it.isLoading() }
    check(created.isSuccess()) { created.toString() }
    return created.getOrThrow()
}
