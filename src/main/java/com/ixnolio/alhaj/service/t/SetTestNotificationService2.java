/*
 * Lays out a day of test alarms: from the current hour through hour 24 it books an exact wake-up
 * alarm every five minutes, each broadcasting to TextNotificationAlarm with its target time in a
 * "time" extra. On Android 12 and later, if exact alarms are not permitted, it broadcasts an
 * action meant to open the alarm-permission screen and books nothing. Each slot has its own
 * request code, so a rerun replaces the same set of alarms instead of adding more.
 */
package com.ixnolio.alhaj.service.t;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;

import androidx.core.app.SafeJobIntentService2;

import com.ixnolio.alhaj.ExtensionKt;
import com.ixnolio.alhaj.utils.DateUtils;

import java.util.Calendar;
import java.util.TimeZone;

public class SetTestNotificationService2 extends SafeJobIntentService2 {

    @Override
    protected void onHandleWork(Intent intent) {
        onHandleIntent(intent);
    }

    protected void onHandleIntent(Intent intent) {

        AlarmManager manager;
        manager = (AlarmManager) getSystemService(ALARM_SERVICE);

        // exact alarms need the user's permission from Android 12 on
        if(manager != null && Build.VERSION.SDK_INT>=Build.VERSION_CODES.S) {
            if (!manager.canScheduleExactAlarms()) {
                sendBroadcast(new Intent("com.ixnolio.alhaj.START_ALARM_SETTING_ACTIVITY"));
                return;
            }
        }

        Calendar calendar = Calendar.getInstance();
        ExtensionKt.log(calendar.get(Calendar.HOUR_OF_DAY), false);

        // Hour 24 is included; Calendar is lenient by default, so it rolls into the next day's
        // midnight hour, and slots already past in the current hour fire at once.
        for (int i=calendar.get(Calendar.HOUR_OF_DAY); i<=24; i++) {

            ExtensionKt.log("i = "+i, false);
            for (int j=0; j<12; j++) {
                Calendar calendar2 = Calendar.getInstance(TimeZone.getDefault());
                calendar2.set(Calendar.HOUR_OF_DAY, i);
                calendar2.set(Calendar.MINUTE, 5 * j);
                calendar2.set(Calendar.SECOND, 0);

                Intent notificationIntent = new Intent(this, TextNotificationAlarm.class);
                Bundle bundleRecurring = new Bundle();
                bundleRecurring.putLong("time", calendar2.getTimeInMillis());
                notificationIntent.putExtras(bundleRecurring);
                // Request code 60*i+255+j is unique per slot because j stays below 12; for i=10,
                // j=3 it is 858.
                PendingIntent alarmIntent = PendingIntent.getBroadcast(this, 60*i+255+j, notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    manager.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, calendar2.getTimeInMillis(), alarmIntent);
                } else {
                    manager.setExact(AlarmManager.RTC_WAKEUP, calendar2.getTimeInMillis(), alarmIntent);
                }
                ExtensionKt.log("alarm setted "+ DateUtils.formatDateAndTime(calendar2.getTimeInMillis()/1000)+"  "+calendar2.getTimeInMillis()+"  255"+(60*i) +j , false);
            }
        }
        // Releases a wake lock only if the intent carries one; a queued job holds none.
        SetTextNotificationAlarm.completeWakefulIntent(intent);
        stopSelf();
    }

}
