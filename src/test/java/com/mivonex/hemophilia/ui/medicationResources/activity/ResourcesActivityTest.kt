/*
 * Checks that a resources section from the server's dynamic configuration can be reached from a
 * feed card's internal link and from the side menu. It also checks that an item in the section
 * opens only after a confirmation dialog. configureSection parses one section with Gson and writes
 * it into the saved configuration. It therefore needs a configuration already stored after
 * sign-up; the !! on getDynamicConfigResponse fails otherwise. Both tests build ResourcesActivity
 * from the intent the feed started, then read its toolbar title and list.
 */
package com.mivonex.hemophilia.ui.medicationResources.activity

import android.app.AlertDialog
import android.content.DialogInterface
import android.content.Context
import android.net.Uri
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import com.mivonex.hemophilia.R
import com.mivonex.hemophilia.feed.activities.FeedActivity
import com.mivonex.hemophilia.feed.domain.model.activity.Action
import com.mivonex.hemophilia.feed.domain.model.activity.Feed
import com.mivonex.hemophilia.newversion.app.di.provider.HiltEntryPoints
import com.mivonex.hemophilia.signedUp
import com.mivonex.hemophilia.ui.medicationResources.domain.MedicationResources
import com.mivonex.hemophilia.utils.InternalActionUtils
import com.mivonex.hemophilia.waitFor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class ResourcesActivityTest {

    /** The sections come with the server's configuration, as its synchronization saves it. */
    private fun configureSection(context: Context) {
        val preferences = HiltEntryPoints.getPreferencesManager(context)
        val section = Gson().fromJson("""{"key": "factor", "title": "Factor resources", "subsections": [{"name": "Videos",
            "items": [{"name": "How to infuse", "url": "https://videos.example/infuse", "icon": "https://images.example/play.png"}]}]}""",
            MedicationResources::class.java)
        // The saved response is changed in place with apply and saved again, so every other
        // configuration field is kept and only the resources list becomes this one section.
        preferences.saveDynamicConfig(preferences.getDynamicConfigResponse()!!.apply { section_resources_items = listOf(section) })
    }

    /**
     * The tests expect the toolbar text to equal the section's title.
     */
    private fun titleOf(resources: ResourcesActivity) = resources.findViewById<TextView>(R.id.toolbar_text).text.toString()

    /** A feed card's resources link opens the configured section; an item's link opens once the user confirms. */
    @Test
    fun resourcesCardShowsTheSectionAndOpensAnItem() {
        val account = signedUp()
        val feed = Robolectric.buildActivity(FeedActivity::class.java).setup().get()
        configureSection(feed)
        // The key "other" matches no configured section, and the call must report that with false.
        assertFalse(InternalActionUtils.startResourcesSectionIntent(feed, Uri.parse("com.mivonex.app://resources/other")))

        // The Feed and Action are built by hand; the action type "internal" and the URL with key
        // "factor" are what route this click to the resources screen.
        feed.listFeedFragment!!.onButtonFeedClick(Feed(userName = account.username, type = "Activity::TextArticle"),
            Action("internal", "com.mivonex.app://resources/factor", "Read"))
        val intent = shadowOf(feed).nextStartedActivity
        assertEquals(ResourcesActivity::class.java.name, intent.component!!.className)
        val resources = Robolectric.buildActivity(ResourcesActivity::class.java, intent).setup().get()
        val list = resources.findViewById<RecyclerView>(R.id.fragment_medication_resources_recycler_view)
        // The section's header, its item and the footer.
        waitFor { list.childCount == 3 }
        assertEquals("Factor resources", titleOf(resources))

        // Index 1 is the item, between the header at 0 and the footer at 2.
        list.getChildAt(1).performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // Idling the main looper lets the dialog's click handling run to completion before the
        // started intent is read.
        shadowOf(Looper.getMainLooper()).idle()
        // The started intent carries the item's url from the configured JSON.
        assertEquals("https://videos.example/infuse", shadowOf(resources).nextStartedActivity.dataString)
    }

    /** The drawer's resources entry, shown once the configuration has a section, opens that section. */
    @Test
    fun sideMenuOpensTheConfiguredSection() {
        signedUp()
        // The section is written through the application context before FeedActivity is created,
        // so the side menu already sees it while building.
        configureSection(RuntimeEnvironment.getApplication())
        val feed = Robolectric.buildActivity(FeedActivity::class.java).setup().get()
        // The side menu is found by its fragment tag; requireView throws if the fragment has no
        // view yet.
        val menu = feed.supportFragmentManager.findFragmentByTag("sidemenu_fragment_tag")!!.requireView()
        menu.findViewById<View>(R.id.sidemenu_eloctate_resources).performClick()
        val resources = Robolectric.buildActivity(ResourcesActivity::class.java, shadowOf(feed).nextStartedActivity).setup().get()
        // Reaching the section's title is the whole check, and waitFor allows the section to load
        // after setup.
        waitFor { titleOf(resources) == "Factor resources" }
    }
}
