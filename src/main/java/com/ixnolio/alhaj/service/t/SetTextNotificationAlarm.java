/*
 * Runs the test schedule once a day: setAlarmPeriodic registers an inexact daily repeating alarm
 * near 01:00 of the current day that broadcasts to this receiver. Each delivery queues
 * SetTestNotificationService2, which books that day's five-minute test alarms.
 */
package com.ixnolio.alhaj.service.t;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import androidx.legacy.content.WakefulBroadcastReceiver;

import java.util.Calendar;

/**
 * Daily trigger that queues SetTestNotificationService2 as a job.
 */
public class SetTextNotificationAlarm extends WakefulBroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        Intent intentService = new Intent(context, SetTestNotificationService2.class);
        // Job id 101 is passed on every enqueue, as work queued for one service class must share
        // an id.
        SetTestNotificationService2.enqueueWork(context, SetTestNotificationService2.class, 101, intentService);
    }

    public static void setAlarmPeriodic(Context context) {

        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(System.currentTimeMillis());
        calendar.set(Calendar.HOUR_OF_DAY, 1);
        calendar.set(Calendar.MINUTE, 0);

        AlarmManager manager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        Intent intent = new Intent(context, SetTextNotificationAlarm.class);
        // The fixed request code 1112 makes a repeat call replace the existing repeating alarm
        // rather than add a second one.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 1112, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        // 86400000 = 1 day
        manager.setInexactRepeating(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), android.app.AlarmManager.INTERVAL_DAY, pendingIntent);
    }
}
