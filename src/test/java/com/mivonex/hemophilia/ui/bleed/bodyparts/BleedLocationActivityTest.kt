/*
 * Checks that a part picked on the body map returns to the bleed form as its displayed body part.
 * The map is started for a result from the form; the test builds it from that captured request,
 * picks the left leg region and then its knee, and feeds the map's result intent back to the form.
 */
package com.mivonex.hemophilia.ui.bleed.bodyparts

import com.mivonex.hemophilia.findText
import com.mivonex.hemophilia.clickable
import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.mivonex.hemophilia.R
import com.mivonex.hemophilia.signedUp
import com.mivonex.hemophilia.ui.bleed.EditBleedActivity
import com.mivonex.hemophilia.waitFor
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class BleedLocationActivityTest {

    @Test
    fun partPickedInARegionOfTheBodyMapReturnsToTheBleedForm() {
        signedUp()
        val form = Robolectric.buildActivity(EditBleedActivity::class.java).setup().get()
        form.findViewById<View>(R.id.bodyPart).performClick()
        val request = shadowOf(form).nextStartedActivityForResult
        val map = Robolectric.buildActivity(BleedLocationActivity::class.java, request.intent).setup().get()

        map.findViewById<View>(R.id.left_leg).performClick()
        waitFor { findText(map, "Left knee") != null }
        clickable(findText(map, "Left knee")!!).performClick()
        map.findViewById<View>(R.id.acceptButton).performClick()
        // Accepting the knee adds it as a tag in recycler_tags; the test waits for that tag before
        // tapping done.
        waitFor { findText(map.findViewById(R.id.recycler_tags), "Left knee") != null }
        map.findViewById<View>(R.id.done).performClick()

        shadowOf(form).receiveResult(request.intent, Activity.RESULT_OK, shadowOf(map).resultIntent)
        assertEquals("Left knee", form.findViewById<TextView>(R.id.bodyPart).text.toString())
    }

    /**
     * Searches the whole window from its decor view, not only the content layout.
     */
    private fun findText(activity: Activity, text: String) = findText(activity.window.decorView, text)
}
