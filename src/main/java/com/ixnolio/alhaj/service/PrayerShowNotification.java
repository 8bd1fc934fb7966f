/*
 * Runs as a short-lived started service that decides whether to show one prayer notification. It
 * reads the prayer name, time and type from the starting intent. It skips any start more than five
 * minutes from the stored time. Otherwise it maps the type to its on/off preference and, if that
 * preference is enabled, shows a notification or starts athan playback through MediaPlayerService.
 * It then stops itself.
 */
package com.ixnolio.alhaj.service;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.IBinder;
import android.preference.PreferenceManager;

import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;

import com.ixnolio.alhaj.HajApp;
import com.ixnolio.alhaj.R;
import com.ixnolio.alhaj.activities.MainActivity;
import com.ixnolio.alhaj.utils.DateUtils;
import com.ixnolio.alhaj.utils.PrayerTimeType;
import com.ixnolio.alhaj.utils.Utils;

import java.util.concurrent.TimeUnit;

public class PrayerShowNotification extends Service {

    /**
     * Set from the intent in onStartCommand and used as the notification text or the media title
     * in showNotification.
     */
    private String prayingName;
    private String timeString;
    private long time;

    boolean isShow = true;
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {

        if (intent == null) {
            Utils.logCrash(new Exception("PrayerShowNotification intent is null false  "+ startId + " " +  System.currentTimeMillis()));
            return super.onStartCommand(intent, flags, startId);
        }

        // Every field is overwritten on each start, so showNotification always sees the values of
        // the current intent.
        prayingName = intent.getStringExtra("prayName");
        timeString = intent.getStringExtra("timeString");
        time = intent.getLongExtra("time",0);

        // نسمح بعرض الصلاة في حالة البعد عن الوقت بخمس دقائق
        if (Math.abs(time - System.currentTimeMillis()) > TimeUnit.MINUTES.toMillis(5)){
            stopSelf();
            return super.onStartCommand(intent, flags, startId);
        }


        String timeKey = "";
        // The "type" extra must be an exact PrayerTimeType name; a missing or unknown value makes
        // valueOf throw.
        PrayerTimeType prayerTimeType = PrayerTimeType.valueOf(intent.getStringExtra("type"));
        SharedPreferences defaultSharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);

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
                timeKey = "prayerTimeIsha";
                break;
        }

        // An unset preference counts as enabled.
        if (!timeKey.isEmpty() && defaultSharedPreferences.getBoolean(timeKey, true)){
            showNotification();
        }

        // Reached whether or not a notification was shown. The null-intent return above does not stop the
        // service.
        stopSelf();
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Binding is not supported; the service is used only through startService.
        return null;
    }

    public void showNotification() {
        // 0 selects a standard notification; any other value hands off to MediaPlayerService with
        // the prayer name as title.
        int athanSound = ((HajApp) getApplication()).sharedPreferences.getInt("athanSound", 0);

        if (athanSound == 0) {
            Intent intent = new Intent(this, MainActivity.class);
            PendingIntent contentIntent = PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_IMMUTABLE);
            NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(this, "Prayer")
                    .setSmallIcon(R.drawable.logo)
                    .setPriority(NotificationCompat.PRIORITY_MAX)
                    .setContentText(prayingName)
                    .setContentTitle(DateUtils.formatPrayerTime(System.currentTimeMillis()))
                    .setDefaults(Notification.DEFAULT_SOUND)
                    .setAutoCancel(true)
                    .setColor(Color.parseColor("#2a5f54"))
                    .setContentIntent(contentIntent);

            NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            // Id 0 makes each prayer notification replace the last one.
            notificationManager.notify(0, mBuilder.build());
        }
        else {
            Intent intent = new Intent(getApplicationContext(), MediaPlayerService.class);
            intent.setAction("action_play");
            intent.putExtra("title", prayingName);

            // Started as a foreground service so playback can continue after this service stops
            // itself.
            ContextCompat.startForegroundService(this, intent);
        }
    }

}
