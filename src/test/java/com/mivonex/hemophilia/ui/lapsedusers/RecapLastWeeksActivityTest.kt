/*
 * Checks that the returning-user card in the feed leads to the recap screen, and that each of its
 * three rows opens the right screen. The feed fragment's button handler is called directly with an
 * internal action whose link carries the username and the last date. The intent it starts is used
 * to build RecapLastWeeksActivity. Row titles are compared with the app's own string resources
 * formatted with the expected arguments, so the check follows the resource wording.
 */
package com.mivonex.hemophilia.ui.lapsedusers

import android.content.Intent
import android.view.ViewGroup
import android.widget.TextView
import com.mivonex.hemophilia.R
import com.mivonex.hemophilia.feed.activities.FeedActivity
import com.mivonex.hemophilia.feed.domain.model.activity.Action
import com.mivonex.hemophilia.feed.domain.model.activity.Feed
import com.mivonex.hemophilia.signedUp
import com.mivonex.hemophilia.ui.bleed.EditBleedActivity
import com.mivonex.hemophilia.ui.treatment.TreatmentActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.text.DateFormat
import java.util.GregorianCalendar

@RunWith(RobolectricTestRunner::class)
class RecapLastWeeksActivityTest {

    /** The returning-user card opens the recap, whose three points open treatments, a bleed log and a support e-mail. */
    @Test
    fun recapCardListsThePointsAndEachOpensItsScreen() {
        val account = signedUp()
        val feed = Robolectric.buildActivity(FeedActivity::class.java).setup().get()
        // Calling onButtonFeedClick skips finding and tapping a card; the feed item's type and the
        // action's link are all the handler receives.
        feed.listFeedFragment!!.onButtonFeedClick(Feed(userName = account.username, type = "Activity::TextArticle"),
            Action("internal", "com.mivonex.app://lapsed-checklist?username=${account.username}&last-date=2024-03-01", "Catch up"))
        val recap = Robolectric.buildActivity(RecapLastWeeksActivity::class.java, shadowOf(feed).nextStartedActivity).setup().get()

        val rows = recap.findViewById<ViewGroup>(R.id.container)
        fun title(i: Int) = rows.getChildAt(i).findViewById<TextView>(R.id.tvTitle).text.toString()
        // Exactly three rows: treatments, activities and support.
        assertEquals(3, rows.childCount)
        // The treatments title is formatted with the signed-up user's full name.
        assertEquals(recap.getString(R.string.last_week_recap_treatments, "Ana Lopez"), title(0))
        // GregorianCalendar months are zero-based, so 2 is the third month, matching the link's
        // last-date. It is formatted in the default locale's long style, as the screen is expected
        // to do.
        val since = DateFormat.getDateInstance(DateFormat.LONG).format(GregorianCalendar(2024, 2, 1).time)
        assertEquals(recap.getString(R.string.last_week_recap_activities, since), title(1))

        // Each click's started intent is taken at once, so the next open reads only its own.
        fun open(i: Int): Intent { rows.getChildAt(i).performClick(); return shadowOf(recap).nextStartedActivity }
        val treatments = open(0)
        assertEquals(TreatmentActivity::class.java.name, treatments.component!!.className)
        assertEquals(account.username, treatments.getStringExtra(TreatmentActivity.EXTRA_USERNAME))
        val bleed = open(1)
        assertEquals(EditBleedActivity::class.java.name, bleed.component!!.className)
        assertEquals(account.username, bleed.getStringExtra(EditBleedActivity.EXTRA_USERNAME))
        val mail = open(2)
        // The support row sends mail through ACTION_SEND, with the support address as the only
        // recipient in EXTRA_EMAIL.
        assertEquals(Intent.ACTION_SEND, mail.action)
        assertEquals(listOf(recap.getString(R.string.email_support_address)), mail.getStringArrayExtra(Intent.EXTRA_EMAIL)!!.toList())
    }
}
