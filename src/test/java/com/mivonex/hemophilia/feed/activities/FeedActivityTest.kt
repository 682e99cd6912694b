/*
 * Tests FeedActivity against the test server: paging of note posts, hiding a deleted post and
 * undoing it, the nothing-to-report action, the quick-log tray, and the partner and starter cards.
 * Notes are uploaded through the network data source before the feed opens. bodies() reads only
 * the adapter's note items, so the server's own cards are not counted. cardView scrolls until a
 * titled card has a laid-out row, findText searches a view tree for an exact text, and nextStarted
 * advances the main looper past the tray's delay before taking the started intent. The @Before
 * grant keeps the feed's later permission request from coming between a tap and the screen it
 * opens.
 */
package com.mivonex.hemophilia.feed.activities

import com.mivonex.hemophilia.clickable
import android.Manifest
import android.app.Application
import android.content.Context
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.mivonex.hemophilia.R
import com.mivonex.hemophilia.await
import com.mivonex.hemophilia.feed.adapter.FeedRecyclerViewAdapter
import com.mivonex.hemophilia.feed.fragment.ExternalActionsViewPagerFragment
import com.mivonex.hemophilia.model.greendao.Note
import com.mivonex.hemophilia.model.treatment.TreatmentModel
import com.mivonex.hemophilia.newversion.app.di.provider.HiltEntryPoints
import com.mivonex.hemophilia.signedUp
import com.mivonex.hemophilia.ui.feed.fragment.InternalActionsViewPagerFragment
import com.mivonex.hemophilia.ui.infusion.EditInfusionActivity
import com.mivonex.hemophilia.ui.notes.EditNotesActivity
import com.mivonex.hemophilia.ui.people.MessagesActivity
import com.mivonex.hemophilia.ui.account.EditAccountNewActivity
import com.mivonex.hemophilia.ui.inventory.InventoryNewActivity
import com.mivonex.hemophilia.ui.lapsedusers.RecapLastWeeksActivity
import com.mivonex.hemophilia.ui.medicationResources.activity.ResourcesActivity
import com.mivonex.hemophilia.newversion.ui.survey.surveyDetail.SurveyDetailActivity
import com.mivonex.hemophilia.waitFor
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class FeedActivityTest {

    private val context = ApplicationProvider.getApplicationContext<Context>()
    /**
     * A getter, so each use fetches the network data source from the Hilt entry points again.
     */
    private val network get() = HiltEntryPoints.getNetworkDataSource(context)

    private fun uploadNotes(username: String, count: Int) = runBlocking {
        repeat(count) { i ->
            network.upload(Note().apply {
                // Each index moves happenedAt back one minute, so note 0 carries the latest time
                // and note i is i minutes older.
                this.username = username; notes = "note $i"; happenedAt = System.currentTimeMillis() / 1000 - 60 * i
            }).getOrThrow()
        }
    }

    /** The person has allowed notifications: the feed's request for them, 3 s after it opens, would come between a tap and the screen it starts. */
    @Before
    fun notificationsAllowed() = shadowOf(context as Application).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)

    private fun feedOf(activity: FeedActivity): RecyclerView = activity.listFeedFragment!!.binding.fragmentListFeedRecyclerView

    /** The bodies of the note cards; the server's own cards for a new account come with them. */
    private fun bodies(list: RecyclerView) =
        (list.adapter as FeedRecyclerViewAdapter?)?.feedItemList?.filter { it.isFeedNote() }?.map { it.body }.orEmpty()

    @Test
    fun feedShowsTheNewestPageThenOlderPostsOnScroll() {
        val username = signedUp().username
        uploadNotes(username, 23)

        val activity = Robolectric.buildActivity(FeedActivity::class.java).setup().get()
        val list = feedOf(activity)
        waitFor { bodies(list).isNotEmpty() }
        // Of 23 notes, the first page holds 20 bodies, note 22 down to note 3, in that order.
        assertEquals((22 downTo 3).map { "note $it" }, bodies(list))

        // Scrolling toward the top by far more than the list's height reaches its end and asks for
        // the rest.
        list.scrollBy(0, -100_000)
        // 23 is every uploaded note: the three left over (note 2 to note 0) have joined.
        waitFor { bodies(list).size == 23 }
        assertEquals((22 downTo 0).map { "note $it" }, bodies(list))

        // More than a page came since: the feed opened again pages back from its new first page's last post.
        activity.finish()
        // Twenty more notes make 43 for this account before the feed opens again.
        uploadNotes(username, 20)
        val again = feedOf(Robolectric.buildActivity(FeedActivity::class.java).setup().get())
        // The scroll runs inside the wait, so each poll can trigger another page load until all 43
        // bodies are present.
        waitFor { again.scrollBy(0, -100_000); bodies(again).size == 43 }
    }

    @Test
    fun deletedPostStaysHiddenUntilUndone() {
        val username = signedUp().username
        uploadNotes(username, 2)
        val activity = Robolectric.buildActivity(FeedActivity::class.java).setup().get()
        val list = feedOf(activity)
        waitFor { bodies(list).size == 2 }
        // The item is kept so that the same object can be passed to the delete and then to the
        // undo.
        val post = (list.adapter as FeedRecyclerViewAdapter).feedItemList.first { it.body == "note 0" }

        activity.feedViewModel.onClickButtonDeleted(post)
        // refreshFeeds is called on each poll so the list is reloaded until only note 1 remains.
        waitFor { activity.listFeedFragment!!.refreshFeeds(); bodies(list) == listOf("note 1") }

        activity.feedViewModel.onUndoDeletedFeed(post)
        // After the undo, the refreshed list holds both notes again.
        waitFor { activity.listFeedFragment!!.refreshFeeds(); bodies(list).size == 2 }
    }

    @Test
    fun nothingToReportCardActionTellsTheServerAndItsCardFollows() {
        signedUp()
        val activity = Robolectric.buildActivity(FeedActivity::class.java).setup().get()
        val list = feedOf(activity)

        // The button labelled "Nothing to report" is looked up inside the card titled "Nothing to
        // report today?", not anywhere in the feed.
        clickable(findText(cardView(list, "Nothing to report today?"), "Nothing to report")!!).performClick()
        // The view model's server call must succeed before the test looks for the card that
        // follows it.
        assertTrue(activity.feedViewModel.nothingToReport.await().isSuccess)
        // The answer shows up as a SystemMessage item titled "Nothing to report".
        waitFor { (list.adapter as FeedRecyclerViewAdapter).feedItemList.any { it.type == "Activity::SystemMessage" && it.title == "Nothing to report" } }
    }

    @Test
    fun quickLogTrayOffersTheTreatmentAndTheCommonOptions() {
        val username = signedUp().username
        runBlocking {
            // The uploaded treatment gives the tray a row named after its medication.
            network.uploadTreatment(TreatmentModel(username = username, medication = "Factor VIII", medicationUnits = "iu",
                type = "prophy", frequency = "ondemand", weekdayTimes = listOf("08:00"), weekendTimes = listOf("08:00"),
                startDate = "2024-01-01")).getOrThrow()
        }
        val activity = Robolectric.buildActivity(FeedActivity::class.java).setup().get()
        // single() fails unless exactly one quick-log tray fragment is attached.
        val tray = activity.supportFragmentManager.fragments.filterIsInstance<InternalActionsViewPagerFragment>().single()
        val rows = tray.requireView().findViewById<ViewGroup>(R.id.container)
        // The tray's rows load asynchronously, so the test waits for the treatment's row before
        // tapping it.
        waitFor { findText(rows, "Factor VIII") != null }

        clickable(findText(rows, "Factor VIII")!!).performClick()
        val infusion = nextStarted(activity)
        assertEquals(EditInfusionActivity::class.java.name, infusion!!.component!!.className)
        // The treatment's id travels with the intent, so the form opens for that treatment.
        assertTrue(infusion.hasExtra("KEY_TREATMENT_ID"))

        // The note row's label comes from the app's resources, so the lookup follows the
        // configured language.
        clickable(findText(rows, activity.getString(R.string.note))!!).performClick()
        assertEquals(EditNotesActivity::class.java.name, nextStarted(activity)!!.component!!.className)
    }

    @Test
    fun partnerActionAddsItsCardWhoseButtonOpensMessagesAndTheServersCardsOpenTheirScreens() {
        signedUp()
        val activity = Robolectric.buildActivity(FeedActivity::class.java).setup().get()
        val partner = activity.supportFragmentManager.fragments.filterIsInstance<ExternalActionsViewPagerFragment>().single()
        val actions = partner.requireView().findViewById<RecyclerView>(R.id.fragment_external_actions_view_pager_rv)
        // The partner actions load asynchronously; the test waits for the "Ask my care team"
        // label.
        waitFor { findText(actions, "Ask my care team") != null }

        clickable(findText(actions, "Ask my care team")!!).performClick()
        val list = feedOf(activity)
        // The action adds a "Request sent" card, and that card's Messages button opens the
        // messages screen.
        clickable(findText(cardView(list, "Request sent"), "Messages")!!).performClick()
        assertEquals(MessagesActivity::class.java.name, nextStarted(activity)!!.component!!.className)

        // The cards every new account's feed starts with lead to their screens.
        mapOf("Complete your profile" to EditAccountNewActivity::class.java, "Check your stock" to InventoryNewActivity::class.java,
            "A survey is waiting" to SurveyDetailActivity::class.java, "Factor resources" to ResourcesActivity::class.java,
            "Welcome back" to RecapLastWeeksActivity::class.java).forEach { (title, screen) ->
            cardView(list, title).findViewById<View>(R.id.item_other_generated_btnaccept).performClick()
            // The card title is the assertion message, so a failure names the card. The ?. chain
            // turns a missing intent into a failed assertion instead of a null-pointer error.
            assertEquals(title, screen.name, nextStarted(activity)?.component?.className)
        }
    }

    /** The laid-out row of the feed's card with this title, scrolled into view. */
    private fun cardView(list: RecyclerView, title: String): View {
        lateinit var row: View
        waitFor {
            val position = (list.adapter as FeedRecyclerViewAdapter?)?.feedItemList?.indexOfFirst { it.title == title } ?: -1
            if (position >= 0) list.scrollToPosition(position)
            // The adapterPosition check rejects a recycled holder, and the text check makes sure
            // the row is bound to the card with this title.
            list.findViewHolderForAdapterPosition(position)?.takeIf { it.adapterPosition == position }?.itemView
                ?.takeIf { findText(it, title) != null }?.also { row = it } != null
        }
        return row
    }

    private fun nextStarted(activity: FeedActivity): Intent? {
        // The tray starts its screen 200 ms after the tap.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300))
        // Null when nothing was started, which lets callers assert on it.
        return shadowOf(activity).nextStartedActivity
    }

    private fun findText(view: View, text: String): TextView? {
        if (view is TextView && view.text.toString() == text) return view
        // Children are searched from last to first, and the first match found is returned, so when
        // several views share the text, the later one in the tree wins.
        if (view is ViewGroup) for (i in view.childCount - 1 downTo 0) findText(view.getChildAt(i), text)?.let { return it }
        return null
    }
}
