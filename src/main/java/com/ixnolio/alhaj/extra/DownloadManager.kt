package com.ixnolio.alhaj.extra

object DownloadManager {

    /**
     * Told on the main thread how a file download goes.
     */
    interface FileDownloadListener {
        fun onCompleted(downloadedName: String, path: String)
        fun onFailed(downloadName: String, path: String)
        fun onStateChanged(state: State)

        enum class State { RUNNING, FAILED }
    }
}
