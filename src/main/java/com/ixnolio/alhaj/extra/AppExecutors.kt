package com.ixnolio.alhaj.extra

import android.os.Handler
import android.os.Looper
import java.util.concurrent.Executor
import java.util.concurrent.Executors

/**
 * The app's executors: one thread for disk work and the main thread. Network calls run on
 * Retrofit's own threads, so networkIO is not kept.
 */
class AppExecutors(val diskIO: Executor, networkIO: Executor, val mainThread: Executor) {

    class DiskIOThreadExecutor : Executor by Executors.newSingleThreadExecutor()

    class MainThreadExecutor : Executor {
        private val handler = Handler(Looper.getMainLooper())

        override fun execute(command: Runnable) {
            handler.post(command)
        }
    }
}
