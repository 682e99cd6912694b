/*
 * Exercises the note form in two tests. The first writes a note's text in a dialog, attaches a
 * picture from a simulated gallery pick and saves, then checks the note on disk and on the server.
 * The second keeps a picked date across recreation. The photo flow runs on Robolectric shadows:
 * the camera permission is granted, storage is reported mounted, the chooser item is clicked, and
 * the recorded for-result intent is answered by receiveResult with a file the test wrote. The
 * second test looks up DateAndTimePickerFragment through EditNotesFragment's child fragment
 * manager, because recreate replaces both fragments.
 */
package com.mivonex.hemophilia.ui.notes

import android.Manifest
import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Environment
import android.view.View
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.mivonex.hemophilia.R
import com.mivonex.hemophilia.data.operations.dto.FilterDto
import com.mivonex.hemophilia.model.greendao.Note
import com.mivonex.hemophilia.model.greendao.Photo
import com.mivonex.hemophilia.newversion.app.di.provider.HiltEntryPoints
import com.mivonex.hemophilia.signedUp
import com.mivonex.hemophilia.ui.pickers.DateAndTimePickerFragment
import com.mivonex.hemophilia.waitFor
import java.awt.image.BufferedImage
import java.io.File
import java.util.Calendar
import javax.imageio.ImageIO
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowEnvironment

@RunWith(RobolectricTestRunner::class)
class EditNotesActivityTest {

    private val context = ApplicationProvider.getApplicationContext<Context>()

    @Test
    fun writeANoteWithAPhotoFromTheGallery() {
        val username = signedUp().username
        // Both the permission and the storage state are set before the form is built, so the
        // picture controls see them from the start.
        shadowOf(context as Application).grantPermissions(Manifest.permission.CAMERA)
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED)
        val form = Robolectric.buildActivity(EditNotesActivity::class.java).setup().get()
        form.findViewById<View>(R.id.fragment_notes_notes).performClick()
        // The ?. covers the time before the dialog's body field is inflated; the wait ends once it
        // is shown.
        waitFor { form.findViewById<EditText>(R.id.dialogBody)?.isShown == true }
        form.findViewById<EditText>(R.id.dialogBody).setText("Knee felt stiff after the walk")
        form.findViewById<View>(R.id.dialogOk).performClick()

        // The photo picker (the device's gallery) hands back a picture the test made.
        val pictures = form.findViewById<RecyclerView>(R.id.recyclerview)
        // Before any photo is added, the list has one child, and tapping it brings up the source
        // chooser.
        waitFor { pictures.childCount == 1 }
        pictures.getChildAt(0).performClick()
        waitFor { ShadowAlertDialog.getLatestAlertDialog() != null }
        // Position 1 of the chooser list is clicked with no view and an id equal to the position.
        ShadowAlertDialog.getLatestAlertDialog().listView.performItemClick(null, 1, 1)
        val request = shadowOf(form).nextStartedActivityForResult
        // A real 64×48 RGB JPEG is written to the cache directory so that the app receives a
        // decodable file.
        val picture = File(context.cacheDir, "knee.jpg").also { ImageIO.write(BufferedImage(64, 48, BufferedImage.TYPE_INT_RGB), "jpg", it) }
        shadowOf(form).receiveResult(request.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(picture)))
        // The adapter count goes from 1 to 2 once the returned picture is added.
        waitFor { pictures.adapter!!.itemCount == 2 }

        form.findViewById<View>(R.id.reminders_form_save_textview).performClick()
        // Saving finishes the activity, so isFinishing marks the point where the note was written.
        waitFor { form.isFinishing }
        val disk = HiltEntryPoints.getDiskDataSource(context)
        // single() fails unless exactly one note is stored for the user.
        val saved = runBlocking { disk.getNotes(username, false) }.single()
        assertEquals("Knee felt stiff after the walk", saved.notes)
        // A non-null platformId on the stored picture is what the test takes as the upload having
        // finished.
        waitFor { runBlocking { disk.getPictures(saved, false) }.singleOrNull()?.platformId != null }

        val remote = runBlocking {
            HiltEntryPoints.getNetworkDataSource(context).getRecords(FilterDto(username = username)).getOrThrow()
        }
        val note = remote.filterIsInstance<Note>().single()
        assertEquals(saved.platformId, note.platformId)
        // The photo may come back as its own record or among the note's unpersistedPictures;
        // single() throws if it is in neither.
        assertNotNull(remote.filterIsInstance<Photo>().singleOrNull() ?: note.unpersistedPictures.single())
    }

    @Test
    fun pickedDateIsKeptWhenThePhoneIsTurned() {
        signedUp()
        val form = Robolectric.buildActivity(EditNotesActivity::class.java).setup()
        // The lambda looks the fragment up again on every call, because after recreate the old
        // instances belong to the destroyed activity.
        val picker = { form.get().supportFragmentManager.fragments.filterIsInstance<EditNotesFragment>().single().childFragmentManager.fragments.filterIsInstance<DateAndTimePickerFragment>().single() }
        // What the date and time dialogs hand over: three days ago, 09:15
        val picked = Calendar.getInstance().apply { add(Calendar.DAY_OF_MONTH, -3); set(Calendar.HOUR_OF_DAY, 9); set(Calendar.MINUTE, 15); set(Calendar.SECOND, 0); set(Calendar.MILLISECOND, 0) }.timeInMillis
        picker().setTimestampInMilliseconds(picked)

        form.recreate()
        // The new fragment must report the same millisecond value that was set before recreate.
        assertEquals(picked, picker().timestampInMillis)
    }
}
