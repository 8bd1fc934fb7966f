/*
 * Streams a file as an OkHttp request body in 2048-byte chunks and reports upload progress as a
 * percentage to an optional listener while writing. contentType and contentLength describe the
 * same file that writeTo copies to the sink.
 */
package com.ixnolio.alhaj.utils.files

import androidx.lifecycle.MutableLiveData
import java.io.File
import java.io.FileInputStream
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody
import okio.BufferedSink

class ProgressRequestBody(private val file: File, private val mimeType: String, private val onProgressChanged: OnProgressChanged?) : RequestBody() {

    private var ignoreFirstNumberOfWriteToCalls = 0

    /**
     * Counts writeTo calls; progress is reported only once this exceeds
     * ignoreFirstNumberOfWriteToCalls, which stays 0, so every call reports.
     */
    var numWriteToCalls = 0

    private val progressLiveData = MutableLiveData<Float>()

    /**
     * Falls back to application/octet-stream when mimeType cannot be parsed.
     */
    override fun contentType() = mimeType.toMediaTypeOrNull() ?: "application/octet-stream".toMediaTypeOrNull()!!

    override fun contentLength() = file.length()

    override fun writeTo(sink: BufferedSink) {
        numWriteToCalls++

        val fileLength = file.length()
        val buffer = ByteArray(DEFAULT_BUFFER_SIZE)
        val `in` = FileInputStream(file)
        var uploaded = 0L

        `in`.use { inputStream ->
            var read: Int = 0
            val minProgressStep: Float = 1f
            var lastProgressPercentUpdate: Float = 0f
            read = `in`.read(buffer)
            // An empty file returns -1 at once, so nothing is written and no progress is reported.
            // Example: a 5000-byte file reports 40.96, then 81.92, then 100.
            while (read != -1) {

                uploaded += read
                sink.write(buffer, 0, read)
                read = `in`.read(buffer)

                // report progress when it grew by more than one percent or the upload is complete
                if (numWriteToCalls > ignoreFirstNumberOfWriteToCalls) {
                    val progress = (uploaded.toFloat() / fileLength.toFloat() * 100);

                    if ((progress - lastProgressPercentUpdate > minProgressStep) || (progress == 100f)) {
                        onProgressChanged?.onProgressChanged(progress);
                        progressLiveData.postValue(progress)
                        lastProgressPercentUpdate = progress;
                    }
                }
            }
        }
    }

    interface OnProgressChanged {
        fun onProgressChanged(progress: Float)
    }

    companion object {
        private const val DEFAULT_BUFFER_SIZE = 2048
    }
}
