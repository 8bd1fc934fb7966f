/*
 * Schedules and runs prayer-time jobs through the evernote job library. The tag "prayerDaily" runs
 * once a day and recalculates the day's prayer times. Every other tag is a single prayer:
 * scheduleJob uses a PrayerTimeType name as both the tag and the "prayerName" extra. For such a
 * prayer, onRunJob checks that it fired within five minutes of the stored time. It then checks
 * that the matching preference is enabled before posting a notification.
 */
package com.ixnolio.alhaj.service;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Build;
import android.preference.PreferenceManager;

import androidx.annotation.NonNull;
import androidx.core.app.NotificationCompat;

import com.ixnolio.alhaj.HajApp;
import com.ixnolio.alhaj.R;
import com.ixnolio.alhaj.activities.MainActivity;
import com.ixnolio.alhaj.utils.DateUtils;
import com.ixnolio.alhaj.utils.PrayerTimeType;
import com.evernote.android.job.Job;
import com.evernote.android.job.JobRequest;
import com.evernote.android.job.util.support.PersistableBundleCompat;

import java.util.concurrent.TimeUnit;

public class PrayerNotificationJob extends Job {


    public static void scheduleDailyJob(){
        // setUpdateCurrent replaces any pending job with the same tag, so repeated calls keep a
        // single daily job instead of stacking copies.
        new JobRequest.Builder("prayerDaily").setPeriodic(TimeUnit.DAYS.toMillis(1)).setUpdateCurrent(true).build().schedule();
    }

    @NonNull
    @Override
    protected Result onRunJob(@NonNull Params params) {

        if (!params.getTag().equals("prayerDaily")){
            PersistableBundleCompat extras = params.getExtras();
            String prayerTime = extras.getString("prayerName", "");
            // The name must be an exact PrayerTimeType constant. An empty or unknown name makes
            // valueOf throw.
            PrayerTimeType prayerTimeType = PrayerTimeType.valueOf(prayerTime);
            long time = params.getExtras().getLong("time", 0);
            // Stale runs are dropped but still reported as successful. For example, a job for
            // 10:00 that runs at 10:06 is 6 minutes off and is skipped, while one that runs at
            // 10:04 goes on.
            if (Math.abs(time - System.currentTimeMillis()) > TimeUnit.MINUTES.toMillis(5)) {
                return Result.SUCCESS;
            }

            SharedPreferences defaultSharedPreferences = PreferenceManager.getDefaultSharedPreferences(getContext());
            String timeKey = "";

            switch (prayerTimeType) {
                case FAJER:
                    timeKey = "prayerTimeFajer";
                    break;
                case DOHUR:
                    timeKey = "prayerTimeDuhor";
                    break;
                case ASER:
                    timeKey = "prayerTimeAser";
                    break;
                case SUNSET:
                    timeKey = "prayerTimeQuroub";
                    break;
                case ALMAQRIB:
                    timeKey = "prayerTimeMigrib";
                    break;
                case ISHA:
                    // Isha is the last prayer of the day, so its run triggers a recalculation
                    // (with the flag true) before the notification is checked.
                    PrayingDailyCalcService2.Companion.calculate(getContext(), true);
                    timeKey = "prayerTimeIsha";
                    break;
            }

            // The preference defaults to true, so a prayer the user never toggled is still
            // announced.
            if (!timeKey.isEmpty() && defaultSharedPreferences.getBoolean(timeKey, true)) {
                showNotification(prayerTimeType, time);
            }
        } else {
            // The daily tag recalculates with the flag false and posts nothing itself.
            PrayingDailyCalcService2.Companion.calculate(getContext(), false);
        }

        return Result.SUCCESS;
    }


    public static void scheduleJob(String prayerTimeKey, long delay, long time) {
        PersistableBundleCompat extras = new PersistableBundleCompat();
        extras.putString("prayerName", prayerTimeKey);
        extras.putLong("time", time);
        // The prayer name is the tag, so rescheduling the same prayer replaces its pending job;
        // delay is the offset from now, and time is the absolute moment later checked in onRunJob.
        new JobRequest.Builder(prayerTimeKey).setExact(delay).setExtras(extras).setUpdateCurrent(true).build().schedule();
    }


    private void showNotification(PrayerTimeType prayerTimeType, long time) {

        PendingIntent pendingIntent;
        // Both branches make an immutable PendingIntent to MainActivity. Below Android S it is
        // also one-shot, so it can be used only once.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S){
            Intent intent =new Intent(getContext(), MainActivity.class);
            pendingIntent = PendingIntent.getActivity(getContext(), 0 ,intent , PendingIntent.FLAG_IMMUTABLE);
        }else {
            Intent intent =new Intent(getContext(), MainActivity.class);
            pendingIntent = PendingIntent.getActivity(getContext(), 0 ,intent , PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_IMMUTABLE);
        }
        NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(getContext(), "Prayer")
                .setSmallIcon(R.drawable.logo)
                .setPriority(NotificationCompat.PRIORITY_MAX)
                .setContentText(prayerTimeType.toString(getContext()))
                .setContentTitle(DateUtils.formatPrayerTime(time))
                .setDefaults(Notification.DEFAULT_SOUND)
                .setAutoCancel(true)
                .setColor(Color.parseColor("#2a5f54"))
                .setContentIntent(pendingIntent);
        // athanSound 0 adds vibration and lights to the default sound; any other value clears the
        // sound, leaving a silent notification.
        if (((HajApp) getContext().getApplicationContext()).sharedPreferences.getInt("athanSound", 0) == 0) {
            mBuilder.setDefaults(Notification.DEFAULT_ALL);
        } else {
            mBuilder.setSound(null);
        }
        NotificationManager notificationManager = (NotificationManager) getContext().getSystemService(Context.NOTIFICATION_SERVICE);
        // Id 0 is shared by every prayer, so each new notification replaces the previous one.
        notificationManager.notify(0, mBuilder.build());
    }
}
