package com.mivonex.hemophilia

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModelProvider
import androidx.work.WorkManager
import androidx.work.impl.WorkManagerImpl
import com.mivonex.hemophilia.data.operations.dto.CreateAccountDto
import com.mivonex.hemophilia.db.MHGreenDao
import com.mivonex.hemophilia.model.AccountManager
import com.mivonex.hemophilia.model.greendao.Account
import com.mivonex.hemophilia.newversion.app.di.provider.HiltEntryPoints
import com.google.firebase.provider.FirebaseInitProvider
import kotlinx.coroutines.runBlocking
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
    newProcess()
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
    workDone()
    return created.getOrThrow()
}

/** Waits until the app's work queued under [names] has run: the sync that sign-up and the main screens start, say. */
fun workDone(vararg names: String = arrayOf("SynchronizationWorker")) {
    val work = WorkManager.getInstance(ApplicationProvider.getApplicationContext<Context>())
    waitFor(60) { names.all { name -> work.getWorkInfosForUniqueWork(name).get().all { it.state.isFinished } } }
}

/**
 * Robolectric runs the tests one after another in one process, while the app keeps some things for the life of its
 * process: the database session, the loaded accounts and the work manager, whose workers the first test's app made,
 * and the snackbar queue, whose shown snackbar lost its timeout with the earlier test's main looper.
 * This begins a test as a new process would: the earlier tests' work is stopped, their app code still running on
 * background threads is let finish (for up to 20 s), and those four are let go.
 */
fun newProcess() {
    WorkManagerImpl.getInstance()?.cancelAllWork()?.result?.get()
    val end = System.currentTimeMillis() + 20_000
    while (System.currentTimeMillis() < end && Thread.getAllStackTraces().any { (thread, stack) ->
            thread != Thread.currentThread() && stack.any { it.className.startsWith("com.mivonex.hemophilia.") } }) {
        Thread.sleep(50)
    }
    // Both fields hold the first app's work manager: initialize sets the default and makes it the delegate.
    WorkManagerImpl::class.java.getDeclaredField("sDefaultInstance").apply { isAccessible = true }.set(null, null)
    WorkManagerImpl.setDelegate(null)
    MHGreenDao.resetDaoSession()
    AccountManager.reset()
    Class.forName("com.google.android.material.snackbar.SnackbarManager").getDeclaredField("snackbarManager")
        .apply { isAccessible = true }.set(null, null)
}

/** A login account made on the server through the app's network data source; the device keeps nothing of it. */
fun accountOnServer(email: String, password: String): Account {
    newProcess()
    TestServer.server
    val account = Account().apply { this.email = email; firstName = "Ana"; lastName = "Lopez"; type = "patient" }
    val context = ApplicationProvider.getApplicationContext<Context>()
    return runBlocking { HiltEntryPoints.getNetworkDataSource(context).createAccount(CreateAccountDto(account, password)).getOrThrow().account }
}

/**
 * Does what the system does when the app's process starts and Robolectric leaves out: it runs the manifest's
 * FirebaseInitProvider, which sets up Firebase (push messaging) from the project's values.
 */
fun firebaseStarted() {
    Robolectric.setupContentProvider(FirebaseInitProvider::class.java, "com.mivonex.hemophilia.firebaseinitprovider")
}

/** The shown text view under view that reads text, the topmost first. */
fun findText(view: View, text: String): TextView? {
    if (view is TextView && view.text.toString() == text && view.isShown) return view
    if (view is ViewGroup) for (i in view.childCount - 1 downTo 0) findText(view.getChildAt(i), text)?.let { return it }
    return null
}

/** What a tap on the view reaches: the view itself or the nearest parent that takes clicks. */
fun clickable(view: View): View =
    if (view.hasOnClickListeners()) view else clickable(view.parent as View)
