package com.ixnolio.alhaj.extra

import android.os.Handler
import android.os.Looper

/**
 * Calls tick on the main thread once the first delay has passed and then every minute, until
 * cancel.
 */
abstract class TimeTimer {
    private val handler = Handler(Looper.getMainLooper())
    private val runnable = object : Runnable {
        override fun run() {
            // Posted before tick, so a cancel from inside tick removes the next run.
            handler.postDelayed(this, 60_000)
            tick()
        }
    }

    abstract fun tick()

    fun start(delay: Long) = handler.postDelayed(runnable, delay)

    fun cancel() = handler.removeCallbacks(runnable)
}
