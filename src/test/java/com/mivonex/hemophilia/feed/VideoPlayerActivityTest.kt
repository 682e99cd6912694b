/*
 * Opens the feed for a new account, finds the server's video card, taps it, and starts
 * VideoPlayerActivity from the intent the feed sent. The wait loop looks up the first video item
 * in the adapter, scrolls to it, and stops only once a view holder for that position is laid out.
 * The player is then checked through Robolectric's VideoView shadow for the stream URI and the
 * started state.
 */
package com.mivonex.hemophilia.feed

import android.Manifest
import android.widget.VideoView
import com.mivonex.hemophilia.R
import com.mivonex.hemophilia.feed.activities.FeedActivity
import android.view.View
import com.mivonex.hemophilia.TestServer
import com.mivonex.hemophilia.feed.adapter.FeedRecyclerViewAdapter
import com.mivonex.hemophilia.signedUp
import com.mivonex.hemophilia.waitFor
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowVideoView

@RunWith(RobolectricTestRunner::class)
class VideoPlayerActivityTest {

    @Test
    fun videoCardPlaysItsStreamInTheAppsPlayer() {
        signedUp()
        val feed = Robolectric.buildActivity(FeedActivity::class.java).setup().get()
        // notifications allowed: the feed asks for them 3 s on, and that request would come before the card's screen
        shadowOf(feed.application).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        // The !! fails the test if the feed's list fragment is not attached after setup.
        val list = feed.listFeedFragment!!.binding.fragmentListFeedRecyclerView
        // The server's video card, tapped as a person would.
        lateinit var card: View
        waitFor {
            // The index is -1 until the adapter has a video item;
            // findViewHolderForAdapterPosition(-1) gives null, so the loop keeps polling.
            val position = (list.adapter as FeedRecyclerViewAdapter?)?.feedItemList?.indexOfFirst { it.isFeedVideo() } ?: -1
            if (position >= 0) list.scrollToPosition(position)
            list.findViewHolderForAdapterPosition(position)?.itemView?.also { card = it } != null
        }
        card.performClick()
        // nextStartedActivity takes the intent the card's click started, and the player is built
        // from it with its extras.
        val player = Robolectric.buildActivity(VideoPlayerActivity::class.java, shadowOf(feed).nextStartedActivity).setup().get()

        val video = shadowOf(player.findViewById<VideoView>(R.id.activity_video_player_videoview))
        // The URI is built on the test server's base URL, so the card's media path must resolve
        // against that server.
        assertEquals(TestServer.server.baseUrl() + "/media/welcome.mp4", video.videoURIString)
        // START means start() was called on the VideoView once the player was set up.
        assertEquals(ShadowVideoView.START, video.currentVideoState)
    }
}
