/*
 * Job that reruns the daily prayer-time calculation when started and returns false, telling the
 * scheduler its work is already finished.
 */
package com.ixnolio.alhaj.service;

import android.app.job.JobParameters;
import android.app.job.JobService;

public class SetPrayerAlarmJob extends JobService {
    @Override
    public boolean onStartJob(JobParameters params) {
        PrayingDailyCalcService2.Companion.calculate(this, false);
        return false;
    }

    @Override
    public boolean onStopJob(JobParameters params) {
        return false;
    }
}
