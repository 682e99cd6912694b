package com.mivonex.hemophilia.feed

import android.widget.VideoView
import com.mivonex.hemophilia.R
import com.mivonex.hemophilia.feed.activities.FeedActivity
import com.mivonex.hemophilia.feed.domain.model.activity.Action
import com.mivonex.hemophilia.feed.domain.model.activity.Feed
import com.mivonex.hemophilia.signedUp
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
        val account = signedUp()
        val feed = Robolectric.buildActivity(FeedActivity::class.java).setup().get()
        feed.listFeedFragment!!.onButtonFeedClick(Feed(userName = account.username, type = "Activity::Video"),
            Action("video_url", "https://videos.example/clip.mp4", "Play"))
        val player = Robolectric.buildActivity(VideoPlayerActivity::class.java, shadowOf(feed).nextStartedActivity).setup().get()

        val video = shadowOf(player.findViewById<VideoView>(R.id.activity_video_player_videoview))
        assertEquals("https://videos.example/clip.mp4", video.videoURIString)
        assertEquals(ShadowVideoView.START, video.currentVideoState)
    }
}
