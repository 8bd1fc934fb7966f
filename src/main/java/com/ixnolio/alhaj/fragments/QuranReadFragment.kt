/*
 * Shows the verses of one sura in a list and plays recitation audio for each verse through a
 * bottom-sheet player. onCreate reads the sura and verse ids from the arguments into
 * QuranReadViewModel and attaches a download listener that lives only from resume to pause.
 * onCreateView binds the views, builds the adapter and wires the reciter picker, the long-press
 * verse menu and the play button. onViewCreated connects the seek bar and the playback callbacks.
 * play builds a remote URL and a local folder from the current recitation type and aayaFileName. A
 * finished verse moves the selection forward and plays the next one, so the adapter's selection
 * state is shared by the list, the menu and the player.
 */
package com.ixnolio.alhaj.fragments

import android.content.Context
import android.content.SharedPreferences
import android.graphics.Typeface
import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.ImageView
import android.widget.ListView
import android.widget.SeekBar
import android.widget.TextView

import androidx.appcompat.app.AppCompatDialog
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.Observer
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import butterknife.BindView
import butterknife.ButterKnife
import butterknife.Unbinder

import com.ixnolio.alhaj.R
import com.ixnolio.alhaj.di.Injectable
import com.ixnolio.alhaj.di.ViewModelsFactory
import com.ixnolio.alhaj.extra.DownloadManager
import com.ixnolio.alhaj.extra.Toasts
import com.ixnolio.alhaj.extra.Urls
import com.ixnolio.alhaj.extra.media.MediaPlayer
import com.ixnolio.alhaj.model.Aaya
import com.ixnolio.alhaj.model.QuranTag
import com.ixnolio.alhaj.model.QuranTag_Table
import com.ixnolio.alhaj.model.RecitationType
import com.ixnolio.alhaj.model.Sura
import com.ixnolio.alhaj.utils.Utils
import com.ixnolio.alhaj.viewModels.QuranReadViewModel
import com.ixnolio.alhaj.viewModels.QuranViewModel
import com.ixnolio.alhaj.widgets.AudioPlayerView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter
import com.jude.easyrecyclerview.common.BaseViewHolder
import com.jude.easyrecyclerview.common.RecyclerAdapter
import com.raizlabs.android.dbflow.sql.language.SQLite

import javax.inject.Inject

class QuranReadFragment: ReadFragment(), Injectable{
   @Inject
   lateinit var sharedPreferences: SharedPreferences

   @Inject
   lateinit var factory: ViewModelsFactory

   private lateinit var quranViewModel: QuranViewModel

   @BindView(R.id.quranReadSheet)
   lateinit var sheetView: View
   @BindView(R.id.list)
   lateinit var list: RecyclerView
   @BindView(R.id.playerSheetArrow)
   lateinit var playerSheetArrow: AppCompatImageView
   @BindView(R.id.player)
   lateinit var playerView: AudioPlayerView
   /**
    * Created in onCreateView from sheetView, so it can only be used between onCreateView and
    * onDestroyView.
    */
   lateinit var playerBottomSheetBehavior: BottomSheetBehavior<View>
   /**
    * The value 14 only matters before onCreateView, which replaces it with the "QFS" preference
    * (default 22).
    */
   private var fontSize: Int = 14
   private lateinit var fontType: Typeface
   lateinit var unbinder: Unbinder
   lateinit var adapter: Adapter
   lateinit var viewModel: QuranReadViewModel
   var suraId = 0
   /**
    * Name of the subfolder under the app's internal files directory; play() builds paths of the
    * form <files>/quran/<recitation name>/.
    */
   val filesDir = "quran"

   override fun onCreate(savedInstanceState: Bundle?) {
      super.onCreate(savedInstanceState)
      arguments
      // requireArguments throws if the fragment was created without a Bundle; use one of the
      // newInstance methods.
      suraId = requireArguments().getInt("id")
      // getInt returns 0 when "aaya" is absent, which is what newInstance(id) produces.
      val aayaId = requireArguments().getInt("aaya")
      // Scoped to the activity, so the chosen recitation type is shared across fragments of that
      // activity, while QuranReadViewModel below is scoped to this fragment alone.
      quranViewModel = ViewModelProvider(requireActivity(), factory).get(QuranViewModel::class.java)
      viewModel = ViewModelProvider(this).get(QuranReadViewModel::class.java)
      viewModel.suraId.value = suraId
      viewModel.aayaId.value = aayaId
      // The download listener is only attached while the fragment is resumed
      lifecycle.addObserver(object : LifecycleObserver {
         @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
         fun setDownloadListener() {
            // Each callback checks again that the fragment is still RESUMED before it touches
            // views or the context.
            downloadListener = object: DownloadManager.FileDownloadListener {
               override fun onCompleted(downloadedName: String, path: String) {
                  if(lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) {
                     // Plays only when the finished file belongs to the verse that is selected
                     // now; for example, sura 2 verse 255 gives "002255.mp3". A download for a
                     // verse that is no longer selected is ignored.
                     if(adapter.selected != null && downloadedName == aayaFileName(adapter.selected!!)+".mp3")
                        playSound(path+"/"+downloadedName)
                  }
               }

               override fun onFailed(downloadName: String, path: String) {
                  if(lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED))
                     playerView.state = AudioPlayerView.State.PAUSED
               }

               override fun onStateChanged(state: DownloadManager.FileDownloadListener.State) {
                  when(state) {
                     DownloadManager.FileDownloadListener.State.FAILED -> {
                        if(lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED))
                           Toasts.error(context!!, getString(R.string.responseFailed))
                     }
                     DownloadManager.FileDownloadListener.State.RUNNING -> {
                        if(lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED))
                           playerView.state = AudioPlayerView.State.LOADING
                     }
                     else -> {
                     }
                  }
               }
            }
         }
         @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
         fun removeDownloadListener() {
            downloadListener = null

         }
      })
   }
   override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
      val view = inflater.inflate(R.layout.quran_read_fragment, container, false)
      unbinder = ButterKnife.bind(this, view)

      // Opens a dialog that lists every RecitationType and highlights the one whose id matches the
      // stored "Qreader" preference.
      view.findViewById<ImageView>(R.id.reciterIcon).setOnClickListener{
         val context = context ?: return@setOnClickListener
         val dialog = AppCompatDialog(context)
         val listView = ListView(context)
         listView.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
         val types = RecitationType.values()
         // Read once when the dialog opens, so the highlight does not change while the dialog is
         // showing.
         val id = sharedPreferences.getInt("Qreader", 1)
         val adapter: ArrayAdapter<RecitationType> = object: ArrayAdapter<RecitationType>(requireContext(), R.layout.list_item_text1, R.id.text1, types) {
            override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
               val convertView = super.getView(position, convertView, parent)
               val item = getItem(position)
               if (item != null && item.id == id)
                  convertView.setBackgroundResource(R.color.md_amber100)
               else convertView.setBackgroundResource(R.color.md_white)
               return convertView
            }
         }
         listView.adapter = adapter
         listView.setOnItemClickListener { adapterView, view, pos, l ->
            if(adapter.getItem(pos) != null)
               // Only assigns the choice to the shared view model; any verse already playing is
               // not restarted.
               quranViewModel.recitationType = adapter.getItem(pos)!!
            dialog.dismiss()
         }
         dialog.setContentView(listView)
         dialog.show()
      }
      fontSize = sharedPreferences.getInt("QFS", 22)
      // The font path is relative to the app's assets; a missing asset makes createFromAsset fail
      // here.
      fontType = Typeface.createFromAsset(requireContext().assets, sharedPreferences.getString("QFT", "fonts/Amiri Quran.ttf"))

      list.layoutManager = LinearLayoutManager(context)
      adapter = Adapter(requireContext())
      list.adapter = adapter
      list.setHasFixedSize(true)
      list.addItemDecoration(DividerItemDecoration(context, DividerItemDecoration.VERTICAL))

      // The basmala header occupies row 0, so a verse at data index i is at row i + headerCount.
      // Every notifyItemChanged in this fragment adds headerCount for that reason.
      adapter.addHeader(object: RecyclerAdapter.ItemView {
         override fun onCreateView(parent: ViewGroup): View {
            val view = LayoutInflater.from(context).inflate(R.layout.layout_quran_read_basmala_header,parent, false)
            return view
         }

         override fun onBindView(headerView: View) {
         }

      })
      adapter.setOnItemLongClickListener { pos ->
         val aaya = adapter.getItem(pos)
         // Looks up whether the long-pressed verse already has a tag, so the sheet can offer
         // removing it instead of adding it.
         val quranTag = SQLite.select().from(QuranTag::class.java)
            .where(QuranTag_Table.aaya_index.eq(aaya.id)).querySingle()
         showReadBottomSheet(object: ReadFragment.BottomSheetListener {
            override fun read() {
               mediaPlayer?.stop()
               // Pressing read on the verse that is already selected just restarts it. Otherwise
               // the highlight moves from the old row to the new one and the player sheet is
               // expanded.
               if(adapter.getItem(pos) == adapter.selected) {
                  play(adapter.selected!!)
               } else {
                  // Converts the previous selection to its row; for example, data index 3 with one
                  // header gives row 4. The value is -1 when nothing was selected.
                  val lastSelectedPos = if(adapter.selected != null) adapter.getItemPosition(adapter.selected)+adapter.headerCount else -1
                  adapter.selected = adapter.getItem(pos)
                  viewModel.selectedVerse = adapter.selected
                  if(lastSelectedPos > -1)
                     adapter.notifyItemChanged(lastSelectedPos)
                  adapter.notifyItemChanged(pos+adapter.headerCount)
                  play(adapter.selected!!)
                  expandPlayerSheet()
               }
            }

            override fun copy() {
               Utils.copy(context!!, aaya.text)
            }

            override fun share() {
               Utils.share(activity!!, aaya.text)
            }

            override fun addTag() {
               val quranTag = QuranTag()
               quranTag.aaya = aaya
               quranTag.sura = Sura(aaya.sura)
               quranTag.save()
            }

            override fun removeTag() {
               // Deletes only the single tag returned for this verse.
               SQLite.select().from(QuranTag::class.java)
               .where(QuranTag_Table.aaya_index.eq(aaya.id)).querySingle()?.delete()
            }
         }, quranTag != null)
         // Returning true consumes the long press.
         true
      }
      viewModel.verses.observe(viewLifecycleOwner, Observer { verses ->
         adapter.addAll(verses)
         // Finds the requested verse by building an Aaya from the stored id. An aayaId of 0 comes
         // from a missing argument.
         val aayaPos = adapter.getItemPosition(Aaya(viewModel.aayaId.value ?: 0))
         adapter.selectedPosition = aayaPos
         // Scrolls so that the target verse's row sits at the top of the list.
         adapter.notifyItemChanged(aayaPos + adapter.headerCount)
         (list.layoutManager as LinearLayoutManager).scrollToPositionWithOffset(aayaPos + adapter.headerCount, 0)
      })
      // Restores the selection kept in the view model when the view is created again.
      adapter.selected = viewModel.selectedVerse
       playerView.runIcon.setOnClickListener {
          // Three cases: pause if playing, resume if the player reports PAUSED, otherwise start
          // the selected verse from the beginning.
          if (isPlaying()) {
             playerView.state = AudioPlayerView.State.PAUSED
             mediaPlayer?.pause()
          } else {
             if (mediaPlayer?.state == MediaPlayer.PlaybackInfoListener.State.PAUSED)
                mediaPlayer?.play()
             else {
                // Nothing to play while the verses are still loading or the list is empty.
                if (adapter.count == 0) return@setOnClickListener
                if (adapter.selected == null) {
                   adapter.selected = adapter.getItem(0)
                   // Index 0 is at row headerCount, just below the header.
                   adapter.notifyItemChanged(adapter.headerCount)
                }
                play(adapter.selected!!)
             }
          }
       }
      playerBottomSheetBehavior = BottomSheetBehavior.from<View>(sheetView)
      playerSheetArrow.setOnClickListener {
         if (playerBottomSheetBehavior.state == BottomSheetBehavior.STATE_EXPANDED) {
            collapsePlayerSheet()
         } else {
            expandPlayerSheet()
         }
      }
      // The sheet can never be hidden; it only switches between collapsed and expanded.
      playerBottomSheetBehavior.isHideable = false
      playerBottomSheetBehavior.setBottomSheetCallback(object: BottomSheetBehavior.BottomSheetCallback() {
         // The arrow points up when the sheet is collapsed and down when it is expanded, so it
         // shows the direction a tap will move the sheet.
         override fun onStateChanged(bottomSheet: View, newState: Int) {
            when(newState) {
               BottomSheetBehavior.STATE_COLLAPSED -> {
                  playerSheetArrow.setImageResource(R.drawable.ic_arrow_up_wight)
               }
               BottomSheetBehavior.STATE_EXPANDED -> {
                  playerSheetArrow.setImageResource(R.drawable.ic_arrow_down_wight)
               }
            }
         }

         override fun onSlide(bottomSheet: View, slideOffset: Float) {

         }

      })
      expandPlayerSheet()
      // Sets the arrow directly to match the initial expanded state instead of waiting for a
      // callback.
      playerSheetArrow.setImageResource(R.drawable.ic_arrow_down_wight)
      return view
   }

   fun expandPlayerSheet() {
      playerBottomSheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED
   }

   fun collapsePlayerSheet() {
      playerBottomSheetBehavior.state = BottomSheetBehavior.STATE_COLLAPSED
   }

   override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
      super.onViewCreated(view, savedInstanceState)
      playerView.seekBar.setOnSeekBarChangeListener(object: SeekBar.OnSeekBarChangeListener {
         // Stores the last position the user dragged to; seeking is applied once, when the touch
         // ends, not on every move.
         var progress = 0
         var userIsSeeking = false
         override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
            if (fromUser) {
               this.progress = progress
            }
         }

         override fun onStartTrackingTouch(seekBar: SeekBar) {
            userIsSeeking = true
         }

         override fun onStopTrackingTouch(seekBar: SeekBar) {
            if (userIsSeeking) {
               mediaPlayer?.seek(progress)
            }
            userIsSeeking = false
         }
      })

      setPlaybackInfoListener(object : MediaPlayer.PlaybackInfoListener {
         override fun onPositionChanged(position: Int) {
            playerView.seekBar.progress = position
            val elapsedTimeLabel = getTimeString(position.toLong())
            // Remaining time is duration minus position; for example, a 60000 ms verse at 15000 ms
            // leaves 45000 ms. When mediaPlayer is null, null is passed on.
            val remainingTimeLabel = getTimeString(mediaPlayer?.getDuration()?.toLong()?.minus(position))
            // The label updates are posted to the UI thread.
            activity?.runOnUiThread {
               playerView.elapsedTime.text = elapsedTimeLabel
               playerView.remainingTime.text = remainingTimeLabel
            }
         }
         override fun onPrepared(duration: Int) {
            playerView.state = AudioPlayerView.State.PLAYING
            playerView.setSeekMax(duration)
         }

         override fun onStateChanged(state: MediaPlayer.PlaybackInfoListener.State) {
            when (state) {
               MediaPlayer.PlaybackInfoListener.State.PAUSED -> {
                  playerView.state = AudioPlayerView.State.PAUSED
               }
               MediaPlayer.PlaybackInfoListener.State.PLAYING -> {
                  playerView.state = AudioPlayerView.State.PLAYING
               }
               MediaPlayer.PlaybackInfoListener.State.STOPPED -> {
                  playerView.state = AudioPlayerView.State.PAUSED
                  playerView.seekBar.progress = 0
               }
               MediaPlayer.PlaybackInfoListener.State.COMPLETED -> {
                  // If the player already shows PAUSED, the verse does not advance, so a user who
                  // paused is not moved on to the next verse.
                  if (playerView.state == AudioPlayerView.State.PAUSED) return
                  playerView.state = AudioPlayerView.State.PAUSED
                  // Continue with the next verse
                  if (adapter.selectedPosition < adapter.count - 1) {
                     val lastSelectedPos = adapter.selectedPosition
                     adapter.selectedPosition = adapter.selectedPosition + 1
                     adapter.notifyItemChanged(lastSelectedPos + adapter.headerCount)
                     adapter.notifyItemChanged(adapter.selectedPosition + adapter.headerCount)
                     if (adapter.selected != null)
                        play(adapter.selected!!)
                  }
               }
               else -> {
               }
            }
         }
      })
   }

   override fun onDestroyView() {
      super.onDestroyView()
      // Clears callbacks that reference this fragment's views before ButterKnife unbinds them.
      playerBottomSheetBehavior?.setBottomSheetCallback(null);
      unbinder.unbind();
      if(adapter != null)
         adapter.setOnItemLongClickListener(null);
   }

   /**
    * Rebinds every row, because setData reads fontSize each time it binds.
    */
   fun setFontSize(size: Int) {
      this.fontSize = size
      adapter.notifyDataSetChanged()
   }

   fun setFontType(type: Typeface) {
      this.fontType = type
      adapter.notifyDataSetChanged()
   }


   fun play(aaya: Aaya) {
      // For example, sura 2 verse 255 gives <quranAudio>/<recitation url>/002255.mp3. The local
      // folder uses the recitation's name rather than its url.
      val url = Urls.quranAudio+"/"+quranViewModel.recitationType.url+"/"+aayaFileName(aaya)+".mp3"
      val folder = requireContext().filesDir.toString()+"/"+filesDir+"/"+quranViewModel.recitationType.name+"/"
      val name = aayaFileName(aaya)+".mp3"
      tryPlaySound(url, folder, name)
   }

   override fun onPause() {
      super.onPause()
   }

   /**
    * An inner class, so rows read the fragment's current fontSize and fontType whenever they are
    * bound.
    */
   inner class Adapter(context: Context): RecyclerArrayAdapter<Aaya>(context) {
      private val selectedBackgroundColor: Int
      private val backgroundColor: Int
      override fun OnCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<Aaya> {
         val view = LayoutInflater.from(context).inflate(R.layout.list_item_quran_aaya, parent, false)
         return Holder(view)
      }
      inner class Holder(itemView: View): BaseViewHolder<Aaya>(itemView) {
         var numberTextView: TextView
         var textTextView: com.ixnolio.alhaj.widgets.TextView
         var sajdaImageView: AppCompatImageView
         init {
            numberTextView = itemView.findViewById(R.id.number)
            textTextView = itemView.findViewById(R.id.text)
            sajdaImageView = itemView.findViewById(R.id.sajda)
         }
         override fun setData(aaya: Aaya) {
            super.setData(aaya)
            numberTextView.text = aaya.order.toString()
            textTextView.text = aaya.text
            textTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, fontSize.toFloat())
            textTextView.setTypeface(fontType)
            // Compares the bound verse with the adapter's selected verse to choose the highlight
            // color.
            if (selected != null && selected == aaya)
               itemView.setBackgroundColor(selectedBackgroundColor)
            else itemView.setBackgroundColor(backgroundColor)
            // The sajda marker is shown only for verses whose sajda value is positive.
            if (aaya.sajda > 0) sajdaImageView.visibility =
               View.VISIBLE else sajdaImageView.visibility = View.GONE
         }
      }

      init {
         // Colors are resolved once, when the adapter is constructed.
         selectedBackgroundColor = ContextCompat.getColor(context, R.color.md_amber50)
         backgroundColor = ContextCompat.getColor(context, R.color.md_white)
      }
   }

   companion object {
      // Audio file name: zero-padded sura number followed by zero-padded verse order
      fun aayaFileName(aaya: Aaya): String {
         // Pads each part to three digits; for example, sura 2 and order 7 give "002" + "007" =
         // "002007". The ENGLISH locale keeps the digits ASCII even when the device locale uses
         // other numerals.
         return String.format(java.util.Locale.ENGLISH, "%03d", aaya.sura).toString() + String.format(
            java.util.Locale.ENGLISH, "%03d", aaya.order
         )
      }

      /**
       * Leaves out "aaya", so onCreate reads 0 for the verse id.
       */
      fun newInstance(id: Int): QuranReadFragment {
         val fragment = QuranReadFragment()
         fragment.arguments = Bundle()
         fragment.arguments?.putInt("id", id)
         return fragment
      }

      /**
       * Also passes the verse that the list should select and scroll to once the verses load.
       */
      fun newInstance(id: Int, aayaId: Int): QuranReadFragment {
         val fragment = QuranReadFragment()
         fragment.arguments = Bundle()
         fragment.arguments?.putInt("id", id)
         fragment.arguments?.putInt("aaya", aayaId)
         return fragment
      }
   }
}
