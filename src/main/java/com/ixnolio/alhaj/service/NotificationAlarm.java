/*
 * Handles an alarm broadcast by showing a prayer alert built from the intent's extras. onReceive
 * copies the context, "title" and "time" into fields, and showNotification then reads them.
 * onReceive must therefore run first, or the context is null. The stored "athanSound" preference
 * picks between a standard system notification and playback through MediaPlayerService.
 */
package com.ixnolio.alhaj.service;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;

import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;

import com.ixnolio.alhaj.HajApp;
import com.ixnolio.alhaj.R;
import com.ixnolio.alhaj.activities.MainActivity;
import com.ixnolio.alhaj.utils.DateUtils;

public class NotificationAlarm extends BroadcastReceiver {

    /**
     * Set on each broadcast and read by showNotification, which has no parameters of its own.
     */
    private Context context;
    private String title;
    /**
     * Used as the notification id, so alarms with different times post separate notifications and
     * a repeated time replaces the earlier one.
     */
    private int time;

    @Override
    public void onReceive(Context context, Intent intent) {
        this.context = context;

        Bundle extras = intent.getExtras();
        title = extras.getString("title");
        time = extras.getInt("time");
        String timeString = extras.getString("timeString");
        showNotification();
        Log.i("ACTIVITY_SRAT", "PrayerAlarm is working well");
    }

    public void showNotification() {
        // A value of 0 means the default sound. Any other value hands playback to the media
        // service, which receives only the title.
        int athanSound = ((HajApp) context.getApplicationContext()).sharedPreferences.getInt("athanSound", 0);
        if (athanSound == 0) {
            Intent intent = new Intent(context, MainActivity.class);
            PendingIntent contentIntent = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_IMMUTABLE);
            NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(context, "Prayer")
                    .setSmallIcon(R.drawable.logo)
                    .setPriority(NotificationCompat.PRIORITY_MAX)
                    .setContentText(title)
                    .setContentTitle(DateUtils.formatPrayerTime(System.currentTimeMillis()))
                    .setDefaults(Notification.DEFAULT_SOUND)
                    .setAutoCancel(true)
                    .setColor(Color.parseColor("#2a5f54"))
                    .setContentIntent(contentIntent);
            NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            notificationManager.notify(time, mBuilder.build());
        } else {
            Intent intent = new Intent(context.getApplicationContext(), MediaPlayerService.class);
            intent.setAction("action_play");
            intent.putExtra("title", title);
            // Started as a foreground service so it may run from a broadcast while the app is in
            // the background.
            ContextCompat.startForegroundService(context, intent);
        }
    }
}
