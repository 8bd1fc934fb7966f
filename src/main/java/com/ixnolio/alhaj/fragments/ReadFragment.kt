package com.ixnolio.alhaj.fragments

import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import androidx.fragment.app.Fragment

import com.ixnolio.alhaj.R
import com.ixnolio.alhaj.extra.DownloadManager
import com.ixnolio.alhaj.extra.media.MediaPlayer
import com.ixnolio.alhaj.extra.media.MediaPlayerImpl
import com.ixnolio.alhaj.extra.media.MediaUtils
import com.google.android.material.bottomsheet.BottomSheetDialog

import java.io.File
import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL

import kotlin.concurrent.thread

/**
 * Base of the reading screens: one audio player while the view exists, sound files played from a
 * local folder or downloaded into it first, and the long-press action sheet.
 */
abstract class ReadFragment : Fragment() {

    var mediaPlayer: MediaPlayer? = null

    /**
     * Told on the main thread how a download goes. Null drops the news, as while paused.
     */
    var downloadListener: DownloadManager.FileDownloadListener? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mediaPlayer = MediaPlayerImpl.getInstance()
    }

    override fun onDestroyView() {
        // Released before the subclass unbinds its views, so no playback news reaches them.
        mediaPlayer?.release()
        mediaPlayer = null
        super.onDestroyView()
    }

    fun setPlaybackInfoListener(listener: MediaPlayer.PlaybackInfoListener) {
        mediaPlayer?.setListener(listener)
    }

    fun isPlaying(): Boolean = mediaPlayer?.isPlaying ?: false

    fun playSound(path: String) {
        mediaPlayer?.playFile(path)
    }

    /**
     * Plays folder+fileName if it is there. Otherwise downloads url to it and reports the end to
     * downloadListener with the folder path; the listener decides whether to play it.
     */
    fun tryPlaySound(url: String, folder: String, fileName: String) {
        val file = File(folder, fileName)
        if (file.exists()) {
            playSound(file.path)
            return
        }
        downloadListener?.onStateChanged(DownloadManager.FileDownloadListener.State.RUNNING)
        val activity = activity ?: return
        thread {
            val done = try {
                file.parentFile?.mkdirs()
                val connection = URL(url).openConnection() as HttpURLConnection
                if (connection.responseCode != HttpURLConnection.HTTP_OK) throw IOException("HTTP " + connection.responseCode)
                val part = File(folder, "$fileName.part")
                connection.inputStream.use { input -> part.outputStream().use { input.copyTo(it) } }
                part.renameTo(file)
            } catch (e: Exception) {
                false
            }
            activity.runOnUiThread {
                if (done) downloadListener?.onCompleted(fileName, file.parent!!)
                else {
                    downloadListener?.onFailed(fileName, file.parent!!)
                    downloadListener?.onStateChanged(DownloadManager.FileDownloadListener.State.FAILED)
                }
            }
        }
    }

    fun getTimeString(millis: Long?): String = MediaUtils.millisToFormattedTime((millis ?: 0).toInt())

    /**
     * The sheet offers read, copy, share and either add or remove tag, as tagged says.
     */
    fun showReadBottomSheet(listener: BottomSheetListener, tagged: Boolean) {
        val dialog = BottomSheetDialog(requireContext())
        val items = LinearLayout(requireContext())
        items.orientation = LinearLayout.VERTICAL
        val actions = listOf(
            R.string.readSheet_read to listener::read,
            R.string.readSheet_copy to listener::copy,
            R.string.readSheet_share to listener::share,
            if (tagged) R.string.readSheet_removeTag to listener::removeTag else R.string.readSheet_addTag to listener::addTag
        )
        for ((title, action) in actions) {
            val item = layoutInflater.inflate(R.layout.list_item_read_sheet, items, false) as TextView
            item.setText(title)
            item.setOnClickListener {
                dialog.dismiss()
                action()
            }
            items.addView(item)
        }
        dialog.setContentView(items)
        dialog.show()
    }

    interface BottomSheetListener {
        fun read()
        fun copy()
        fun share()
        fun addTag()
        fun removeTag()
    }
}
