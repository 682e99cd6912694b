/*
 * Plays one video full-screen in a VideoView with a MediaController; the URL comes from the
 * "videoUrl" intent extra, and the activity finishes at once when that URL is null or empty.
 * mCurrentPosition carries the playback position across pauses. onPause records it and, if the
 * video was playing, releases the player and sets mPlaybackStopped. onResume then either reloads
 * the URI, letting the prepared listener seek and start, or seeks and starts directly. The back
 * key is kept away from the controller so that it closes the activity.
 */
package com.mivonex.hemophilia.feed

import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.view.KeyEvent
import android.view.Window
import android.widget.MediaController

import androidx.appcompat.app.AppCompatActivity

import com.mivonex.hemophilia.databinding.ActivityVideoPlayerBinding

class VideoPlayerActivity : AppCompatActivity() {

    companion object {
        const val ARGS_EXTRA_URL_VIDEO = "videoUrl"
    }

    private lateinit var binding: ActivityVideoPlayerBinding

    private var mUrlVideo: String? = null
    private var mCurrentPosition: Int = 0
    private var mPlaybackStopped: Boolean = false

    private fun buildMediaController(): MediaController {
        // Returning false for back keeps the controller from handling that key itself.
        val mediaController = object : MediaController(this) {
            override fun dispatchKeyEvent(event: KeyEvent?): Boolean {
                if (event != null && event.keyCode == KeyEvent.KEYCODE_BACK) {
                    return false
                }
                return super.dispatchKeyEvent(event)
            }
        }

        // addOnUnhandledKeyEventListener exists from API 28; there, a back key-down that nothing
        // handled closes the activity. Older versions get no such listener.
        if (Build.VERSION.SDK_INT >= 28) {
            mediaController.addOnUnhandledKeyEventListener { view, event ->
                if (event.keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_DOWN) {
                    onBackPressed()
                    true
                } else {
                    false
                }
            }
        }

        return mediaController
    }

    private fun configVideoView() {
        if (TextUtils.isEmpty(mUrlVideo)) {
            finish()
            return
        }

        val videoUri = Uri.parse(mUrlVideo)
        with(binding.activityVideoPlayerVideoview) {
            this.setVideoURI(videoUri)
            val mediaController = buildMediaController()
            mediaController.setAnchorView(this)
            setMediaController(mediaController)
            // Runs on the first load and after each reload in onResume, so playback resumes from
            // mCurrentPosition, which is 0 on first launch.
            setOnPreparedListener {
                seekTo(mCurrentPosition)
                start()
            }
            // Stores the end position, so a later onResume seeks there.
            setOnCompletionListener {
                mCurrentPosition = it.currentPosition
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Window features must be requested before any content is set, so this comes before
        // setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        super.onCreate(savedInstanceState)

        binding = ActivityVideoPlayerBinding.inflate(layoutInflater)
        setContentView(binding.root)

        mUrlVideo = intent.getStringExtra(ARGS_EXTRA_URL_VIDEO)
        configVideoView()
    }

    override fun onDestroy() {
        binding.activityVideoPlayerVideoview.stopPlayback()
        super.onDestroy()
    }

    override fun onPause() {
        super.onPause()

        // Any exception while reading or stopping the player is printed and swallowed, so pausing
        // the activity goes on.
        try {
            mCurrentPosition = binding.activityVideoPlayerVideoview.currentPosition
            if (binding.activityVideoPlayerVideoview.isPlaying) {
                binding.activityVideoPlayerVideoview.pause()
                binding.activityVideoPlayerVideoview.stopPlayback()
                mPlaybackStopped = true
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onResume() {
        super.onResume()

        with(binding.activityVideoPlayerVideoview) {
            // Already playing, so there is nothing to restore.
            if (isPlaying) {
                return@with
            }
            // The player was released in onPause, so the video is loaded again; the prepared
            // listener then seeks to the saved position and starts.
            if (mPlaybackStopped) {
                mPlaybackStopped = false
                setVideoURI(Uri.parse(mUrlVideo))
                return@with
            }
            seekTo(mCurrentPosition)
            start()
        }
    }

}
