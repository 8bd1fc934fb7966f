/*
 * Wraps the Android platform media player behind the app's MediaPlayer interface, keeping its own
 * playback state and reporting state changes and position to one optional listener. playFile
 * creates the player on first use, resets it, sets the source and prepares asynchronously, and the
 * prepared callback then starts playback and position polling. While polling runs, a single-thread
 * scheduled executor reports the current position every 500 ms. Pause, stop, completion and
 * release shut that executor down, and stop and completion also report position 0. The query
 * methods swallow platform exceptions and return fallback values.
 */
package com.ixnolio.alhaj.extra.media

import java.util.concurrent.Executors
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.TimeUnit

class MediaPlayerImpl : MediaPlayer {

    /**
     * Period in milliseconds between the position reports sent by the polling task.
     */
    private val PLAYBACK_POSITION_REFRESH_INTERVAL_MS: Long = 500
    private var mediaPlayer: android.media.MediaPlayer? = null
    private var playbackInfoListener: MediaPlayer.PlaybackInfoListener? = null
    private var executor: ScheduledExecutorService? = null
    private var seekBarPositionUpdateTask: Runnable? = null
    /**
     * The state this wrapper records itself, returned by getState; it is set by the callbacks and
     * control methods rather than read back from the platform player.
     */
    private var state = MediaPlayer.PlaybackInfoListener.State.STOPPED
    private var filePath: String? = null

    companion object {
        fun getInstance(): MediaPlayer = MediaPlayerImpl()
    }

    /**
     * The prepared listener is what actually starts playback after playFile's asynchronous
     * prepare; the completion listener marks the end of the track.
     */
    private fun createMediaPlayer() {
        mediaPlayer = android.media.MediaPlayer().apply {
            // Set OnCompletion listener to handle playback completion
            setOnCompletionListener {
                state = MediaPlayer.PlaybackInfoListener.State.COMPLETED
                playbackInfoListener?.onStateChanged(MediaPlayer.PlaybackInfoListener.State.COMPLETED)
                // Passing true also reports position 0, so the listener's progress display returns
                // to the start.
                stopUpdatingCallbackWithPosition(true)
            }
        }

        mediaPlayer?.setOnPreparedListener { player ->
            playbackInfoListener?.onPrepared(player.duration)
            // Playback begins only here, once preparation finishes; the listener receives the
            // duration before playback starts.
            mediaPlayer?.start()
            startUpdatingCallbackWithPosition()
            state = MediaPlayer.PlaybackInfoListener.State.PLAYING
        }
    }

    override fun setListener(playbackInfoListener: MediaPlayer.PlaybackInfoListener?) {
        this.playbackInfoListener = playbackInfoListener
    }

    override fun getDuration(): Int {
        return try {
            // Returns 0 when no player exists, for example before playFile or after release, or
            // when the platform call throws.
            mediaPlayer?.duration ?: 0
        } catch (ex: Exception) {
            0
        }
    }
    override fun getCurrentMilli(): Int {
        return try {
            // Returns -1 when there is no player or the query throws, which keeps it distinct from
            // a real position of 0.
            mediaPlayer?.currentPosition ?: -1
        } catch (ex: Exception) {
            -1
        }
    }

    override fun seek(msc: Int) {
        try {
            // Any exception from seekTo is ignored and the request is dropped.
            mediaPlayer?.seekTo(msc)
        } catch (ex: Exception) {
        }
    }

    override fun play() {
        try {
            mediaPlayer?.start()
            state = MediaPlayer.PlaybackInfoListener.State.PLAYING
            playbackInfoListener?.onStateChanged(MediaPlayer.PlaybackInfoListener.State.PLAYING)
            // Does nothing if polling already runs, because startUpdatingCallbackWithPosition
            // returns early while an executor exists.
            startUpdatingCallbackWithPosition()
        } catch (ex: Exception) {
        }
    }


    override fun pause() {
        try {
            mediaPlayer?.pause()
            playbackInfoListener?.onStateChanged(MediaPlayer.PlaybackInfoListener.State.PAUSED)
            state = MediaPlayer.PlaybackInfoListener.State.PAUSED
        }

        catch (ex: Exception) {
        }
        // Runs even if pause threw; false keeps the last reported position on the listener's
        // display.
        stopUpdatingCallbackWithPosition(false)
    }

    override fun stop() {
        try {
            mediaPlayer?.stop()
            state = MediaPlayer.PlaybackInfoListener.State.STOPPED
        }

        catch (ex: Exception) {
        }
        // True resets the reported position to 0, the same as on completion.
        stopUpdatingCallbackWithPosition(true)
    }

    override fun release() {
        // Polling is shut down before the player is released. Stop and release are guarded
        // separately so that a failing stop still lets release run. Nulling the field makes the
        // next playFile create a fresh player.
        stopUpdatingCallbackWithPosition(false)
        try {
            mediaPlayer?.stop()
        } catch (ex: Exception) {}
        try {
            mediaPlayer?.release()
        } catch (ex: Exception) {}
        mediaPlayer = null
        state = MediaPlayer.PlaybackInfoListener.State.STOPPED
    }

    override fun isPlaying(): Boolean {
        return try {
            mediaPlayer?.isPlaying ?: false
        } catch (ex: Exception) {
            false
        }
    }

    override fun playFile(path: String) {
        // Recorded before anything can fail, so getFilePath returns this path even if setting the
        // source threw.
        filePath = path
        try {
            // Create the MediaPlayer on first use
            if (mediaPlayer == null) {
                createMediaPlayer()
            }

            // Reset the MediaPlayer to release internal resources but reuse the player
            mediaPlayer?.reset()

            // Set the data source to the audio file path
            mediaPlayer?.setDataSource(path)

            // Prepare asynchronously; playback starts in the prepared listener
            mediaPlayer?.prepareAsync()
        } catch (e: Exception) {
            // Handle errors (e.g., file not found, invalid format)
            e.printStackTrace()
        }
    }


    override fun getFilePath(): String? {
        return filePath
    }

    override fun getState(): MediaPlayer.PlaybackInfoListener.State {
        return state
    }


    private fun startUpdatingCallbackWithPosition() {
        // The early return keeps at most one executor, so repeated play calls don't stack polling
        // tasks. The zero initial delay makes the first report immediate.
        if (executor != null) {
            return
        }
        if (executor == null) {
            executor = Executors.newSingleThreadScheduledExecutor()
        }
        if (seekBarPositionUpdateTask == null) {
            seekBarPositionUpdateTask = Runnable { updateProgressCallbackTask() }
        }
        executor?.scheduleAtFixedRate(
            seekBarPositionUpdateTask,
            0,
            PLAYBACK_POSITION_REFRESH_INTERVAL_MS,
            TimeUnit.MILLISECONDS
        )
    }

    private fun stopUpdatingCallbackWithPosition(resetUIPlaybackPosition: Boolean) {
        // shutdownNow cancels the scheduled task. Clearing both fields lets the next start build a
        // new executor, since a shut-down executor accepts no tasks.
        executor?.shutdownNow()
        executor = null
        seekBarPositionUpdateTask = null
        if (resetUIPlaybackPosition) {
            playbackInfoListener?.onPositionChanged(0)
        }
    }

    private fun updateProgressCallbackTask() {
        try {
            // Runs on the executor thread and reports only while the player is actually playing,
            // so a paused or preparing player sends nothing.
            if (mediaPlayer?.isPlaying == true) {
                val currentPosition = mediaPlayer?.currentPosition ?: 0
                playbackInfoListener?.onPositionChanged(currentPosition)
            }
        } catch (e: Exception) {
            // Handle potential exceptions
            e.printStackTrace()
        }
    }



}
