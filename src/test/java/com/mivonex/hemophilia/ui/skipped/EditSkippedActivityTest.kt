/*
 * Logs a skipped dose through the form opened with a starting time, adding a note, then checks the
 * record in the local disk store and on the server. The disk copy's platformId must match the
 * server record's, which shows both are the same record. Its happenedAt must equal the starting
 * time passed in.
 */
package com.mivonex.hemophilia.ui.skipped

import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.EditText
import androidx.test.core.app.ApplicationProvider
import com.mivonex.hemophilia.R
import com.mivonex.hemophilia.data.operations.dto.FilterDto
import com.mivonex.hemophilia.model.greendao.Skipped
import com.mivonex.hemophilia.newversion.app.di.provider.HiltEntryPoints
import com.mivonex.hemophilia.signedUp
import com.mivonex.hemophilia.ui.BaseFormActivity
import com.mivonex.hemophilia.waitFor
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class EditSkippedActivityTest {

    private val context = ApplicationProvider.getApplicationContext<Context>()

    @Test
    fun logASkippedDayPickedOnTheCalendar() {
        val username = signedUp().username
        // The calendar opens the form on the day the user picked: yesterday, at noon.
        val yesterday = (System.currentTimeMillis() / 1000 - 86400) / 60 * 60
        val intent = Intent(context, EditSkippedActivity::class.java)
            .putExtra(BaseFormActivity.EXTRA_STARTING_TIME_IN_MILLISECONDS, yesterday)
        val form = Robolectric.buildActivity(EditSkippedActivity::class.java, intent).setup().get()
        form.findViewById<View>(R.id.notes_text).performClick()
        // The notes dialog's body may not be attached yet, hence the null-safe check of isShown.
        waitFor { form.findViewById<EditText>(R.id.dialogBody)?.isShown == true }
        form.findViewById<EditText>(R.id.dialogBody).setText("Travelling, no medication with me")
        form.findViewById<View>(R.id.dialogOk).performClick()

        // Saving finishes the form, so isFinishing is the signal to read the stores.
        form.findViewById<View>(R.id.reminders_form_save_textview).performClick()
        waitFor { form.isFinishing }

        // Reads the user's skipped records from the disk store, and single requires exactly one.
        val saved = runBlocking { HiltEntryPoints.getDiskDataSource(context).getSkippeds(username, false) }.single()
        assertEquals("Travelling, no medication with me", saved.notes)
        assertEquals(yesterday, saved.happenedAt)
        val remote = runBlocking {
            HiltEntryPoints.getNetworkDataSource(context).getRecords(FilterDto(username = username)).getOrThrow()
        }.single() as Skipped
        assertEquals(saved.platformId, remote.platformId)
        assertEquals(yesterday, remote.happenedAt)
    }
}
