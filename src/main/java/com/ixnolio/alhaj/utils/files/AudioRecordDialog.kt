/*
 * Presents a bottom-sheet dialog whose single button records microphone audio into a cache file,
 * then switches to playing that file back, while a once-per-second timer shows the elapsed
 * recording time. The click handler moves through three states in order: idle, then recording
 * after initRecorder and startRecord, then playback after stopRecord, which reveals the send and
 * delete buttons. Send passes the file path, name and duration to the registered listener; delete
 * releases the recorder and player and returns the dialog to idle. The timer, recorder and player
 * are shared by these methods, and reset releases all of them.
 */
package com.ixnolio.alhaj.utils.files

import android.media.MediaPlayer
import android.media.MediaRecorder
import android.os.Bundle
import android.os.SystemClock
import android.util.Log
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.appcompat.content.res.AppCompatResources
import androidx.appcompat.widget.AppCompatTextView
import com.ixnolio.alhaj.R
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import java.io.IOException
import java.util.Timer
import java.util.TimerTask

class AudioRecordDialog : BottomSheetDialogFragment() {




    /**
     * Receives the accept and delete results; calls are skipped while it is null.
     */
    private var audioRecordingListener: AudioRecordingListener? = null
    /**
     * Stays true after recording stops, so the click handler checks isCanStartPlay first to reach
     * the playback branch.
     */
    private var isRecording = false
    private var isCanStartPlay: Boolean = false
    /**
     * Stores the elapsedRealtime of the last accepted tap on the record button, used to ignore
     * taps that come within 250 ms of it.
     */
    private var audioLastClickingTime = 0L
    private var mediaPlayer: MediaPlayer? = null
    private var mediaRecorder: MediaRecorder? = null
    /**
     * A cancelled Timer cannot schedule again, so startRecord replaces it with a new one each time
     * recording begins.
     */
    private var timer = Timer()
    var filePath: String? = null
    var fileName: String? = null
    /**
     * Whole seconds counted by the timer task; the send handler multiplies it by 1000 to report
     * milliseconds.
     */
    var duration = 0

    private lateinit var closeRecordPanel: AppCompatTextView
    private lateinit var audioActionInfo: AppCompatTextView
    private lateinit var chrRecordDuration: AppCompatTextView
    private lateinit var txtRecordInfo: AppCompatTextView
    private lateinit var btnRecord: ImageView
    private lateinit var audioSend: ImageView
    private lateinit var audioDelete: ImageView
    private lateinit var timerTask: TimerTask

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return layoutInflater.inflate(R.layout.dialog_audio_record, container, false)
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

            txtRecordInfo = view.findViewById(R.id.txt_record_info)
            audioActionInfo = view.findViewById(R.id.audio_action_info)
            closeRecordPanel = view.findViewById(R.id.close_record_panel)
            chrRecordDuration = view.findViewById(R.id.chr_record_duration)
            btnRecord = view.findViewById(R.id.btn_record)
            audioSend = view.findViewById(R.id.audio_send)
            audioDelete = view.findViewById(R.id.audio_delete)

            // Once isCanStartPlay is set, each later tap either prepares the player or toggles
            // play and pause; until then taps start or stop recording.
            btnRecord.setOnClickListener {
                // Drops a tap that comes within 250 ms of the previous accepted one, so a double
                // tap cannot start and then stop a recording at once.
                if (SystemClock.elapsedRealtime() - this.audioLastClickingTime < 250) {
                    return@setOnClickListener
                }
                audioLastClickingTime = SystemClock.elapsedRealtime()
                if (isCanStartPlay) {
                    if (mediaPlayer != null) {
                        playAudio()
                    } else {
                        initPlayer()
                        playAudio()
                    }
                } else {
                    if (!isRecording) {
                        isRecording = true
                        btnRecord.setImageDrawable(
                            AppCompatResources.getDrawable(
                                requireContext(),
                                R.drawable.ic_stop_play
                            )
                        )
                        btnRecord.alpha = 0f
                        btnRecord.animate().setDuration(100).alpha(1f)
                        txtRecordInfo.text = "ايقاف التسجيل"
                        audioActionInfo.text = "اضغط هنا لايقاف التسجيل"
                        initRecorder()
                    } else {
                        if (isRecording) {
                            // Set before stopRecord so that later taps go to the playback branch
                            // even if stopping the recorder throws.
                            isCanStartPlay = true
                            stopRecord()
                            btnRecord.setImageDrawable(
                                AppCompatResources.getDrawable(
                                    requireContext(),
                                    R.drawable.ic_play_record
                                )
                            )
                            btnRecord.alpha = 0f
                            btnRecord.animate().setDuration(100).alpha(1f)
                            audioSend.animate().setDuration(100).alpha(1f).withEndAction {
                                audioSend.visibility = View.VISIBLE

                            }
                            audioDelete.animate().setDuration(100).alpha(1f).withEndAction {
                                audioDelete.visibility = View.VISIBLE

                            }
                            txtRecordInfo.text = "بدء الاستماع"
                            audioActionInfo.text = "اضغط هنا لبدء الاستماع"
                        }
                    }
                }
            }

            closeRecordPanel.setOnClickListener {
                dismiss()
            }

            audioSend.setOnClickListener {
                // Reports a result only when a listener is set and a recording path exists; the
                // dialog is dismissed either way.
                if (audioRecordingListener != null && filePath != null && fileName != null) {
                    audioRecordingListener!!.recordAccepted(
                        filePath!!,
                        fileName!!,
                        duration.toLong() * 1000
                    )
                }
                timer.cancel()
                dismiss()
            }

            audioDelete.setOnClickListener {
                timer.cancel()
                // Releases the recorder and player; clearing filePath afterwards makes a later
                // send report nothing until a new recording sets the path again.
                reset()
                filePath = null
                if (audioRecordingListener != null)
                    audioRecordingListener!!.recordDeleted()
                isCanStartPlay = false
                isRecording = false
                txtRecordInfo.text = "بدء التسجيل"
                audioActionInfo.text = "اضغط هنا لبدء التسجيل"
                chrRecordDuration.text = "00:00:00"
                btnRecord.setImageDrawable(
                    AppCompatResources.getDrawable(
                        requireContext(),
                        R.drawable.ic_start_record
                    )
                )
                audioDelete.visibility = View.INVISIBLE
                audioSend.visibility = View.INVISIBLE

            }

    }


    fun setAudioRecordingListener(audioRecordingListener: AudioRecordingListener?) {
        this.audioRecordingListener = audioRecordingListener
    }


    private fun startRecord() {
        // A new Timer is needed because send, delete and reset cancel the old one for good.
        timer = Timer()
        timerTask = object : TimerTask() {

            var time = 0

            override fun run() {

                // The first run happens at once because the delay is 0, so duration is 1 right
                // after recording starts and then grows by one each second.
                duration = ++time
                val hour = time / 3600
                val min = time % 3600 / 60
                // For example, time 3725 gives hour 1, min 2, sec 5, shown as 01:02:05; each part
                // under 10 gets a leading zero.
                val sec = time % 3600 % 60
                var ho: String
                var mo: String
                var se: String
                ho = if (hour > 9) "" else "0"
                ho += hour
                mo = if (min > 9) "" else "0"
                mo += min
                se = if (sec > 9) "" else "0"
                se += sec
                // Runs on the Timer's background thread, so the text change is posted to the UI
                // thread; nothing is shown once the fragment has no activity.
                activity?.runOnUiThread {
                    chrRecordDuration.text = "$ho:$mo:$se"
                }
            }
        }
        timer.scheduleAtFixedRate(timerTask, 0, 1000L)
    }

    private fun stopRecord() {
        try {
            // Cancelling only the task stops the count while the Timer itself stays alive until
            // reset or send cancels it.
            timerTask.cancel()
            if (mediaRecorder != null) {
                try {
                    // MediaRecorder.stop throws a RuntimeException when too little audio was
                    // captured; the finally block still releases the recorder and clears the
                    // reference.
                    mediaRecorder!!.stop()         // stop the recording
                } catch (e: Exception) {
                    e.printStackTrace()
                    Log.i("Exception", Log.getStackTraceString(e))
                } finally {
                    mediaRecorder!!.release()
                    mediaRecorder = null
                }

            }
            chrRecordDuration.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24f)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Prepares synchronously from filePath; on an IOException the player is released and
     * mediaPlayer stays null.
     */
    private fun initPlayer() {
        val player = MediaPlayer()
        try {
            player.setDataSource(filePath)
            player.prepare()
            // When playback ends, the button and texts go back to their play state so the next tap
            // starts the file again.
            player.setOnCompletionListener {
                btnRecord.setImageDrawable(AppCompatResources.getDrawable(requireContext(), R.drawable.ic_play_record))
                txtRecordInfo.text = "بدء الاستماع"
                audioActionInfo.text = "اضغط هنا لبدء الاستماع"
            }
            mediaPlayer = player
        } catch (e: IOException) {
            e.printStackTrace()
            player.release()
            mediaPlayer = null
        }

    }

    /**
     * Toggles between pause and start depending on whether the player is playing, and changes the
     * icon and texts to match.
     */
    private fun playAudio() {
        if (mediaPlayer != null && mediaPlayer!!.isPlaying) {
            mediaPlayer!!.pause()
            btnRecord.setImageDrawable(AppCompatResources.getDrawable(requireContext(), R.drawable.ic_play_record))
            txtRecordInfo.text = "بدء الاستماع"
            audioActionInfo.text = "اضغط هنا لبدء الاستماع"
        } else {
            mediaPlayer?.start()
            btnRecord.setImageDrawable(AppCompatResources.getDrawable(requireContext(), R.drawable.ic_stop_play))
            btnRecord.alpha = 0f
            btnRecord.animate().setDuration(100).alpha(1f)
            txtRecordInfo.text = "ايقاف الاستماع"
            audioActionInfo.text = "اضغط هنا لايقاف الاستماع"
        }
    }

    private fun initRecorder() {
        // The current time in milliseconds makes each recording's name distinct within the cache
        // directory.
        fileName = "record_" + System.currentTimeMillis() + ".3gpp"
        filePath = requireContext().cacheDir.path + "/" + fileName
        val recorder = MediaRecorder()
        // MediaRecorder requires the audio source, then the output format, then the encoder, all
        // set before prepare.
        recorder.setAudioSource(MediaRecorder.AudioSource.MIC)
        recorder.setOutputFormat(MediaRecorder.OutputFormat.THREE_GPP)
        recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC)
        // A zero or negative maximum duration turns off the recorder's time limit.
        recorder.setMaxDuration(-1)
        recorder.setOutputFile(filePath)
        try {
            recorder.prepare()
        } catch (e: IOException) {
            e.printStackTrace()
            recorder.release()
            isRecording = false
            btnRecord.setImageDrawable(AppCompatResources.getDrawable(requireContext(), R.drawable.ic_start_record))
            txtRecordInfo.text = "بدء التسجيل"
            audioActionInfo.text = "اضغط هنا لبدء التسجيل"
            return
        }

        recorder.start()
        startRecord()
        // Stored only after start succeeds, so stopRecord and reset never stop or release a
        // recorder that was not started.
        mediaRecorder = recorder

    }

    override fun onStop() {
        super.onStop()
        if (isRecording && !isCanStartPlay) {
            // A recording in progress is finished as if the user had tapped stop.
            isCanStartPlay = true
            stopRecord()
            btnRecord.setImageDrawable(AppCompatResources.getDrawable(requireContext(), R.drawable.ic_play_record))
            // Alpha and visibility are set directly here, without the animations the click handler
            // uses.
            audioSend.alpha = 1f
            audioSend.visibility = View.VISIBLE
            audioDelete.alpha = 1f
            audioDelete.visibility = View.VISIBLE
            txtRecordInfo.text = "بدء الاستماع"
            audioActionInfo.text = "اضغط هنا لبدء الاستماع"
        }
        // Runs on every stop; after stopRecord, mediaRecorder is already null, so reset only
        // cancels the timer and releases any player.
        reset()
    }

    private fun reset() {
        // Cancelling the Timer also ends any task still scheduled on it.
        timer.cancel()
        if (mediaRecorder != null) {
            mediaRecorder!!.release()
            mediaRecorder = null
        }
        if (mediaPlayer != null) {
            mediaPlayer!!.release()
            mediaPlayer = null
        }
    }

    interface AudioRecordingListener {
        /**
         * Receives the cache file path, its name and the recorded length in milliseconds.
         */
        fun recordAccepted(filePath: String,fileName:String, duration: Long)

        fun recordDeleted()
    }

}
