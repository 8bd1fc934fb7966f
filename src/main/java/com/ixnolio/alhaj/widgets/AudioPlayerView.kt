/*
 * A compound audio player control inflates its layout into itself, binds its child views with
 * ButterKnife and shows playing, loading or paused through the state property. Clicks on the run
 * icon go to an optional listener, and the host drives the seek bar through reset and setSeekMax.
 * The state setter touches bound views, so views must be bound before any state is assigned.
 */
package com.ixnolio.alhaj.widgets

import android.content.Context
import android.os.Parcelable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.SeekBar
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import butterknife.BindView
import butterknife.ButterKnife
import com.ixnolio.alhaj.R

class AudioPlayerView : RelativeLayout {

    @BindView(R.id.soundIcon)
    lateinit var soundIcon: View

    @BindView(R.id.runIcon)
    lateinit var runIcon: AppCompatImageView

    @BindView(R.id.seekBar)
    lateinit var seekBar: SeekBar

    @BindView(R.id.progressBar)
    lateinit var progressBar: ProgressBar

    @BindView(R.id.elapsedTime)
    lateinit var elapsedTime: TextView

    @BindView(R.id.remainingTime)
    lateinit var remainingTime: TextView

    /**
     * The initializer sets only the backing field and does not run the setter, so init assigns the
     * state again to apply the visuals.
     */
    var state: State = State.PAUSED
        set(value) {
            field = value
            when (value) {
                State.PAUSED -> {
                    progressBar.visibility = GONE
                    runIcon.visibility = VISIBLE
                    runIcon.setImageResource(R.drawable.ic_run)
                    runIcon.isEnabled = true
                }
                State.LOADING -> {
                    progressBar.visibility = VISIBLE
                    // INVISIBLE rather than GONE keeps the icon's space in the layout while the
                    // spinner shows.
                    runIcon.visibility = INVISIBLE
                    // Disabled so clicks are not forwarded to the listener while loading.
                    runIcon.isEnabled = false
                }
                State.PLAYING -> {
                    progressBar.visibility = GONE
                    runIcon.visibility = VISIBLE
                    runIcon.isEnabled = true
                    runIcon.setImageResource(R.drawable.ic_pause_black_24dp)
                }
            }
        }

    constructor(context: Context) : super(context) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        init()
    }

    constructor(
        context: Context,
        attrs: AttributeSet?,
        defStyleAttr: Int,
        defStyleRes: Int
    ) : super(context, attrs, defStyleAttr, defStyleRes) {
        init()
    }

    private fun init() {
        // attachToRoot is true, so the inflated views become children of this layout.
        LayoutInflater.from(context).inflate(R.layout.x_layout_audio_player_view, this, true)
        // Must follow inflation, because binding looks up the ids among the children; reading a
        // lateinit view before this throws.
        ButterKnife.bind(this)
        state = State.PAUSED
        runIcon.setOnClickListener {
            // With no listener set, the click is ignored.
            onRunClickListener?.onRunClicked()
        }
    }

    private var onRunClickListener: OnRunClickListener? = null

    fun getOnRunClickListener(): OnRunClickListener? {
        return onRunClickListener
    }

    fun setOnRunClickListener(onRunClickListener: OnRunClickListener?) {
        this.onRunClickListener = onRunClickListener
    }

    interface OnRunClickListener {
        /**
         * The empty default body lets implementers skip overriding it.
         */
        fun onRunClicked() {}
    }

    override fun onSaveInstanceState(): Parcelable? {
        return super.onSaveInstanceState()
    }

    override fun onRestoreInstanceState(state: Parcelable?) {
        super.onRestoreInstanceState(state)
    }

    fun reset() {
        // Zeroing progress first means the later max change never clamps an old position.
        seekBar.progress = 0
        seekBar.max = 100
        state = State.PAUSED
    }

    fun setSeekMax(max: Int) {
        // A ProgressBar clamps the current progress when it exceeds the new max.
        seekBar.max = max
    }

    enum class State {
        PLAYING,
        LOADING,
        PAUSED
    }
}
