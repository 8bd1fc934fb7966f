/*
 * Shows one video at full width on a black screen and starts it from the beginning once the
 * embedded player is ready. Without an id extra the activity closes at once.
 */
package com.ixnolio.alhaj.activities

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.view.ViewGroup
import android.widget.FrameLayout

import androidx.appcompat.app.AppCompatActivity

import com.ixnolio.alhaj.LangContextWrapper
import com.ixnolio.alhaj.extra.Toasts
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.PlayerConstants
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.AbstractYouTubePlayerListener
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView

/**
 * Plays the YouTube video whose id comes in the "id" extra, centred on a black screen.
 */
class YoutubeActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val videoId = intent.getStringExtra("id")
        // It finishes and returns before any view exists, so nothing is set up when the id is
        // missing.
        if (videoId == null) {
            finish()
            return
        }
        val playerView = YouTubePlayerView(this)
        // The player follows the activity's lifecycle and is released with it.
        lifecycle.addObserver(playerView)
        // The video can only be loaded after onReady, when the player inside the view exists, and
        // 0f starts it at second zero.
        playerView.addYouTubePlayerListener(object : AbstractYouTubePlayerListener() {
            override fun onReady(youTubePlayer: YouTubePlayer) {
                youTubePlayer.loadVideo(videoId, 0f)
            }

            // Any player error, such as an unplayable id, only shows a long toast, and the
            // activity stays open.
            override fun onError(youTubePlayer: YouTubePlayer, error: PlayerConstants.PlayerError) {
                Toasts.error(this@YoutubeActivity, "فشل التحميل")
            }
        })
        val frame = FrameLayout(this)
        frame.setBackgroundColor(Color.BLACK)
        // Full width, its own height and CENTER gravity put the player in the middle of the black
        // frame.
        frame.addView(playerView, FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER))
        setContentView(frame)
    }

    override fun attachBaseContext(newBase: Context) {
        super.attachBaseContext(LangContextWrapper.wrap(newBase))
    }
}
