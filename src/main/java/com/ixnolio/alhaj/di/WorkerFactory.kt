/*
 * Builds WorkManager workers by matching the requested class name against NotificationWorker and
 * PrayingDailyCalcWorker and giving each the notification repository from appComponent. Any other
 * name yields null, which lets WorkManager fall back to its default worker creation.
 */
package com.ixnolio.alhaj.di

import android.content.Context

import androidx.work.ListenableWorker
import androidx.work.WorkerParameters

import com.ixnolio.alhaj.service.NotificationWorker
import com.ixnolio.alhaj.service.PrayingDailyCalcWorker
import com.ixnolio.alhaj.utils.CrashUtils

class WorkerFactory(val appComponent: AppComponent): androidx.work.WorkerFactory() {
    override fun createWorker(
        appContext: Context,
        workerClassName: String,
        workerParameters: WorkerParameters
    ): ListenableWorker? {
        try {
            return if (workerClassName == NotificationWorker::class.java.name)
                NotificationWorker(appContext, workerParameters, appComponent.getNotificationRepository())
            else if (workerClassName == PrayingDailyCalcWorker::class.java.name)
                PrayingDailyCalcWorker(appContext, workerParameters, appComponent.getNotificationRepository())
            else
                null
        } catch (e: Exception) {
            // A failure while constructing a worker is reported and printed, then null is returned
            // just as for an unknown name.
            CrashUtils.logCrash(e)
            e.printStackTrace()
        }

        return null
    }
}
