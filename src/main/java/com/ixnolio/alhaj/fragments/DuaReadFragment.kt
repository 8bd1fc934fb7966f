/*
 * Shows one dua or ziara from the local DBFlow tables as an HTML page in a WebView and plays its
 * recitation from a bottom sheet. onCreate loads the row and onCreateView renders it and wires the
 * controls. onViewCreated, after ReadFragment has made the player, routes playback news into
 * AudioPlayerView. Between onResume and onPause the fragment takes share events and download news,
 * and each font or size change re-renders the page.
 */
package com.ixnolio.alhaj.fragments

import android.content.SharedPreferences
import android.graphics.Typeface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ProgressBar
import android.widget.SeekBar

import androidx.appcompat.widget.AppCompatImageView
import androidx.core.text.HtmlCompat

import butterknife.BindView
import butterknife.ButterKnife
import butterknife.Unbinder

import com.ixnolio.alhaj.R
import com.ixnolio.alhaj.di.Injectable
import com.ixnolio.alhaj.extra.DownloadManager
import com.ixnolio.alhaj.extra.ShareEvent
import com.ixnolio.alhaj.extra.Toasts
import com.ixnolio.alhaj.extra.media.MediaPlayer
import com.ixnolio.alhaj.model.DZ
import com.ixnolio.alhaj.model.Dua
import com.ixnolio.alhaj.model.Dua_Table
import com.ixnolio.alhaj.model.Ziara
import com.ixnolio.alhaj.model.Ziara_Table
import com.ixnolio.alhaj.utils.Utils
import com.ixnolio.alhaj.widgets.AudioPlayerView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.raizlabs.android.dbflow.sql.language.SQLite

import javax.inject.Inject

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Reads one dua (type 1) or ziara (type 2): its title and text in the font and size chosen in
 * DuasActivity ("DFT", "DFS"), and its recitation in the player sheet, downloaded to
 * filesDir/duas/ the first time it plays.
 */
class DuaReadFragment : ReadFragment(), Injectable {
    /**
     * HajApp's Injector sets this before the fragment attaches, since the class is Injectable, so
     * onCreateView can read it.
     */
    @Inject
    lateinit var sharedPreferences: SharedPreferences

    @BindView(R.id.playerView)
    lateinit var playerView: AudioPlayerView
    @BindView(R.id.sheet_arrow)
    lateinit var playerSheetArrow: AppCompatImageView
    @BindView(R.id.reciterIcon)
    lateinit var reciterIcon: AppCompatImageView
    @BindView(R.id.bottom_sheet)
    lateinit var sheetView: View
    @BindView(R.id.webView)
    lateinit var webView: WebView
    @BindView(R.id.progressBar)
    lateinit var progressBar: ProgressBar

    private lateinit var unbinder: Unbinder
    /**
     * This is null when no row has the id, and every use checks for it, so the page stays empty,
     * the sheet is hidden and the play button does nothing.
     */
    private var item: DZ? = null
    private var fontName = ""
    private var fontSize = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val id = requireArguments().getInt("id")
        // Type 2 reads Ziara, and any other value, including a missing argument read as 0, reads
        // Dua.
        item = if (requireArguments().getInt("type") == 2)
            SQLite.select().from(Ziara::class.java).where(Ziara_Table.id.eq(id)).querySingle()
        else SQLite.select().from(Dua::class.java).where(Dua_Table.id.eq(id)).querySingle()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_dua_read, container, false)
        unbinder = ButterKnife.bind(this, view)
        // The defaults, an Amiri asset font at 18 pt, apply while the keys are unset.
        fontName = sharedPreferences.getString("DFT", "fonts/amiri-regular.ttf")!!
        fontSize = sharedPreferences.getInt("DFS", 18)
        // A dua has one recitation, so there is no reciter to choose.
        reciterIcon.visibility = View.GONE
        webView.webViewClient = object : WebViewClient() {
            override fun onPageFinished(view: WebView, url: String) {
                progressBar.visibility = View.GONE
            }
        }
        // This needs the bound webView, its client and the two font values just read, so it comes
        // after all of them.
        setContent()

        // This is Material's own behavior, and from throws if sheetView's layout params carry no
        // BottomSheetBehavior.
        val behavior = BottomSheetBehavior.from(sheetView)
        behavior.isHideable = false
        behavior.addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
            override fun onStateChanged(bottomSheet: View, newState: Int) {
                // Only the settled states turn the arrow, so dragging and settling leave it as it
                // was.
                if (newState == BottomSheetBehavior.STATE_EXPANDED) playerSheetArrow.setImageResource(R.drawable.ic_arrow_down_wight)
                else if (newState == BottomSheetBehavior.STATE_COLLAPSED) playerSheetArrow.setImageResource(R.drawable.ic_arrow_up_wight)
            }

            override fun onSlide(bottomSheet: View, slideOffset: Float) {
            }
        })
        playerSheetArrow.setOnClickListener {
            behavior.state = if (behavior.state == BottomSheetBehavior.STATE_EXPANDED)
                BottomSheetBehavior.STATE_COLLAPSED else BottomSheetBehavior.STATE_EXPANDED
        }
        playerSheetArrow.setImageResource(R.drawable.ic_arrow_up_wight)
        // Without a sound file there is nothing to play.
        if (item?.url().isNullOrBlank()) sheetView.visibility = View.GONE

        playerView.runIcon.setOnClickListener {
            val item = item ?: return@setOnClickListener
            // It pauses when playing and resumes when paused. Otherwise it plays the saved file,
            // or first downloads it into filesDir/duas/, and the end of that download comes back
            // through downloadListener.
            when {
                isPlaying() -> mediaPlayer?.pause()
                mediaPlayer?.state == MediaPlayer.PlaybackInfoListener.State.PAUSED -> mediaPlayer?.play()
                else -> tryPlaySound(item.url()!!, requireContext().filesDir.path + "/duas/", item.fileName()!!)
            }
        }
        playerView.seekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                if (fromUser) mediaPlayer?.seek(progress)
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {
            }

            override fun onStopTrackingTouch(seekBar: SeekBar) {
            }
        })
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // super runs first because ReadFragment creates the player there; before that mediaPlayer
        // is null and the listener would be dropped.
        super.onViewCreated(view, savedInstanceState)
        setPlaybackInfoListener(object : MediaPlayer.PlaybackInfoListener {
            override fun onPositionChanged(position: Int) {
                activity?.runOnUiThread {
                    // The update may run after the view is gone, and then the bound views must not
                    // be touched.
                    if (getView() == null) return@runOnUiThread
                    playerView.seekBar.progress = position
                    playerView.elapsedTime.text = getTimeString(position.toLong())
                    // Remaining time is the duration minus the position, for example 90000 − 30000
                    // = 60000 ms, and with no player it shows as zero.
                    playerView.remainingTime.text = getTimeString(mediaPlayer?.getDuration()?.toLong()?.minus(position))
                }
            }

            override fun onPrepared(duration: Int) {
                playerView.state = AudioPlayerView.State.PLAYING
                // The seek bar's range is the duration, so its progress and onPositionChanged's
                // position share one unit.
                playerView.setSeekMax(duration)
            }

            override fun onStateChanged(state: MediaPlayer.PlaybackInfoListener.State) {
                playerView.state = if (state == MediaPlayer.PlaybackInfoListener.State.PLAYING)
                    AudioPlayerView.State.PLAYING else AudioPlayerView.State.PAUSED
            }
        })
    }

    override fun onResume() {
        super.onResume()
        // Registration lasts only from onResume to onPause, so share events reach only the visible
        // fragment.
        EventBus.getDefault().register(this)
        // The listener is replaced on each resume and cleared on pause, so a download that ends
        // while paused is neither played nor reported.
        downloadListener = object : DownloadManager.FileDownloadListener {
            override fun onCompleted(downloadedName: String, path: String) {
                // path is the folder and downloadedName the file, so this rebuilds the full path,
                // for example .../files/duas plus x.mp3.
                playSound("$path/$downloadedName")
            }

            override fun onFailed(downloadName: String, path: String) {
                // A failure is also sent to onStateChanged as FAILED, which shows the toast, so
                // here only the player is reset.
                playerView.state = AudioPlayerView.State.PAUSED
            }

            override fun onStateChanged(state: DownloadManager.FileDownloadListener.State) {
                if (state == DownloadManager.FileDownloadListener.State.RUNNING) playerView.state = AudioPlayerView.State.LOADING
                else if (state == DownloadManager.FileDownloadListener.State.FAILED) Toasts.error(context, getString(R.string.responseFailed))
            }
        }
    }

    override fun onPause() {
        super.onPause()
        EventBus.getDefault().unregister(this)
        downloadListener = null
    }

    override fun onDestroyView() {
        super.onDestroyView()
        unbinder.unbind()
    }

    /**
     * Copies the title and the text without its HTML tags.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun share(event: ShareEvent) {
        val item = item ?: return
        // Only shares of type "Duas" are handled. The copy is the title, a colon and a line break,
        // then the text with its HTML removed, or nothing if there is no text.
        if (event.type == "Duas")
            Utils.copy(requireActivity(), item.title() + ":\n" + HtmlCompat.fromHtml(item.text() ?: "", HtmlCompat.FROM_HTML_MODE_LEGACY))
    }

    /** The text is a web page, which takes its font by path: DuasActivity calls setFontName next. */
    fun setFontTypeFace(typeface: Typeface) {
    }

    fun setFontName(name: String) {
        fontName = name
        setContent()
    }

    fun setFontSize(size: Int) {
        fontSize = size
        setContent()
    }

    private fun setContent() {
        val item = item ?: return
        // Spaces in the font path become %20 so the url() stays valid, and !important makes the
        // chosen size win over sizes set inside the text.
        val style = "<style>@font-face{font-family:F;src:url('${fontName.replace(" ", "%20")}');}" +
                "*{font-family:F;font-size:${fontSize}pt !important;}" +
                "html{background-color:#FFF;direction:rtl;line-height:1.8;}h3{text-align:center;}</style>"
        // The asset base URL makes the relative font path load from the app's assets.
        webView.loadDataWithBaseURL("file:///android_asset/", style + "<h3>" + item.title() + "</h3>" + item.text(), "text/html", "utf-8", null)
    }

    companion object {
        /**
         * onCreate reads both arguments through requireArguments, so a fragment made any other way
         * fails there.
         */
        fun newInstance(id: Int, type: Int): DuaReadFragment {
            val fragment = DuaReadFragment()
            fragment.arguments = Bundle()
            fragment.arguments?.putInt("id", id)
            fragment.arguments?.putInt("type", type)
            return fragment
        }
    }
}
