/*
 * Shows one test prayer alert when TextNotificationAlarm starts it. When the "athanSound"
 * preference is 0 or unset, it posts a notification on the "Prayer" channel showing the scheduled
 * and the actual time, which opens MainActivity on tap. Any other value starts MediaPlayerService
 * in the foreground to play a sound instead. It then releases the wake lock taken by the receiver.
 */
package com.ixnolio.alhaj.service.t;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.graphics.Color;
import android.os.IBinder;

import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;

import com.ixnolio.alhaj.HajApp;
import com.ixnolio.alhaj.R;
import com.ixnolio.alhaj.activities.MainActivity;
import com.ixnolio.alhaj.service.MediaPlayerService;
import com.ixnolio.alhaj.utils.DateUtils;

import java.util.Date;

public class ShowTestNotificationService extends Service {

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {

        if(((HajApp)getApplication()).sharedPreferences.getInt("athanSound", 0)==0) {
            PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, new Intent(this, MainActivity.class), PendingIntent.FLAG_IMMUTABLE);

            // A restarted service can get a null intent; the time then falls back to 0.
            long time = intent != null ? intent.getLongExtra("time", 0) : 0;
            NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this, "Prayer")
                    .setSmallIcon(R.drawable.logo)
                    .setPriority(Notification.PRIORITY_MAX)
                    .setContentText("Test  22222 " + DateUtils.formatDateAndTime(time / 1000) + "  " + DateUtils.formatDateAndTime(new Date().getTime() / 1000))
                    .setDefaults(Notification.DEFAULT_SOUND)
                    .setAutoCancel(true)
                    .setColor(Color.parseColor("#2a5f54"))
                    .setContentIntent(pendingIntent);
            NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
            // The id comes from the low 28 bits of the clock, so it is never negative and
            // successive alerts rarely share an id and overwrite each other.
            notificationManager.notify((int) (System.currentTimeMillis() & 0x0FFFFFFFL), notificationBuilder.build());
        }else {
            Intent intent1 = new Intent(getApplicationContext(), MediaPlayerService.class);
            intent1.setAction("action_play");
            intent1.putExtra("title", "Test Praying");
            ContextCompat.startForegroundService(this, intent1);
        }

        if (intent != null) TextNotificationAlarm.completeWakefulIntent(intent);
        // The default return is START_STICKY, which is why the intent may be null on a restart.
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
