/*
 * Runs the synchronization worker once against a server and a device store that are both seeded
 * beforehand. It then checks that the server's records and contacts came down to the device, and
 * that a record left unsent on the device went up. Setup goes through the same network and disk
 * data sources the app gets from its Hilt entry points, so the worker sees exactly what the test
 * wrote.
 */
package com.mivonex.hemophilia.newversion.data.worker

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import androidx.work.WorkInfo
import androidx.work.WorkManager
import com.mivonex.hemophilia.accountOnServer
import com.mivonex.hemophilia.data.operations.dto.FilterDto
import com.mivonex.hemophilia.model.greendao.Contact
import com.mivonex.hemophilia.model.greendao.Infusion
import com.mivonex.hemophilia.model.greendao.Note
import com.mivonex.hemophilia.newversion.app.di.provider.HiltEntryPoints
import com.mivonex.hemophilia.online
import com.mivonex.hemophilia.signedUp
import com.mivonex.hemophilia.waitFor
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.util.UUID

@RunWith(RobolectricTestRunner::class)
class SynchronizationWorkerTest {

    private val context: Context = ApplicationProvider.getApplicationContext()

    @Test
    fun recordsAndContactsComeDownAndPendingRecordsGoUp() {
        online()
        // The random part keeps the friend's account distinct on every run against the same
        // server.
        val friend = accountOnServer("friend-${UUID.randomUUID()}@example.org", "Secret-pass1")
        val me = signedUp().username
        val network = HiltEntryPoints.getNetworkDataSource(context)
        val disk = HiltEntryPoints.getDiskDataSource(context)
        // Whole seconds since the epoch, because the division drops the milliseconds.
        val now = System.currentTimeMillis() / 1000
        runBlocking {
            // Put on the server from elsewhere: an infusion and a contact
            network.upload(Infusion().apply { username = me; medication = "Factor VIII"; amount = 2000.0; lot = "AB12345"; happenedAt = now }).getOrThrow()
            network.addContact(Contact().apply { username = friend.username; myUsername = me }).getOrThrow()
            // Saved on the phone while the upload did not go through
            disk.save(Note().apply { username = me; notes = "Knee sore"; happenedAt = now; uploadStatus = 2 })
        }

        HiltEntryPoints.getMyWorkManager(context).scheduleWorkNow(SynchronizationWorker.UNIQUE_WORK_NAME)
        // This is a lambda, so every call reads the work's current state; single() also fails the
        // test if the unique name holds anything other than exactly one piece of work.
        val work = { WorkManager.getInstance(context).getWorkInfosForUniqueWork(SynchronizationWorker.UNIQUE_WORK_NAME).get().single() }
        waitFor { work().state.isFinished }
        // The wait ends on any finished state, so a failed or cancelled run also stops the wait
        // and then shows up in this assertion.
        assertEquals(WorkInfo.State.SUCCEEDED, work().state)
        runBlocking {
            val local = disk.getRecords(me, null)
            // single() also proves the infusion was stored once, with no duplicate created by the
            // download.
            assertEquals("AB12345", local.filterIsInstance<Infusion>().single().lot)
            // The note saved with status 2 is expected to carry 5 after the run.
            assertEquals(5, local.filterIsInstance<Note>().single().uploadStatus)
            assertEquals(listOf(friend.username), disk.getContacts(me).map { it.username })
            val remote = network.getRecords(FilterDto(username = me)).getOrThrow()
            assertEquals("Knee sore", remote.filterIsInstance<Note>().single().notes)
        }
    }
}
