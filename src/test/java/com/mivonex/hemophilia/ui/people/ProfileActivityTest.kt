/*
 * Drives Bea's profile screen and checks the effect on the server through the network data source.
 * After the monitoring switch is turned on and its dialog confirmed, Ana's contacts must list Bea
 * with myPhi set. After it is turned off and confirmed, they must not.
 */
package com.mivonex.hemophilia.ui.people

import android.content.Context
import android.view.View
import android.widget.CompoundButton
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import androidx.test.core.app.ApplicationProvider
import com.mivonex.hemophilia.R
import com.mivonex.hemophilia.newversion.app.di.provider.HiltEntryPoints
import com.mivonex.hemophilia.signedUp
import com.mivonex.hemophilia.waitFor
import kotlinx.coroutines.job
import kotlinx.coroutines.runBlocking
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ProfileActivityTest {

    private val context = ApplicationProvider.getApplicationContext<Context>()
    private val network get() = HiltEntryPoints.getNetworkDataSource(context)

    @Test
    fun allowingThenStoppingMonitoringChangesWhoMayReadMyRecords() {
        val bea = signedUp("Bea")
        val ana = signedUp("Ana")
        // Fetches Ana's contacts from the server on every call. It is true only when Bea's entry
        // has myPhi set, so a missing contact and an unset flag both count as not monitoring.
        fun beaMonitorsAna() = runBlocking { network.getContacts(ana.username).getOrThrow() }
            .any { it.username == bea.username && it.myPhi }

        val profile = Robolectric.buildActivity(ProfileActivity::class.java,
            ProfileActivity.createProfileIntent(context, bea.username)).setup().get()
        // The profile refreshes its contact from the server; that answer comes in first.
        val contacts = ViewModelProvider(profile)[ContactsViewModel::class.java]
        // Waits until the screen shows Bea and the contacts view model has no running child
        // coroutines. The switch is then tapped only after that refresh has finished.
        waitFor { profile.username == bea.username && contacts.viewModelScope.coroutineContext.job.children.none() }
        val switch = profile.findViewById<CompoundButton>(R.id.profile_monitoring)

        switch.performClick()
        // Turning on asks for consent in one dialog, through its positive button. Turning off asks
        // in another, through its confirm button. The same switch view is tapped both times.
        profile.findViewById<View>(R.id.dialogAllowMonitoringTvPositive).performClick()
        waitFor { beaMonitorsAna() }

        switch.performClick()
        profile.findViewById<View>(R.id.dialog_button_confirm).performClick()
        waitFor { !beaMonitorsAna() }
    }
}
