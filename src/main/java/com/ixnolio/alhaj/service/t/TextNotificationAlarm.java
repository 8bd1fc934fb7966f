/*
 * Receives each test alarm and starts ShowTestNotificationService under a wake lock, forwarding
 * the alarm's "time" extra, or 0 when it is missing.
 */
package com.ixnolio.alhaj.service.t;

import android.content.Context;
import android.content.Intent;

import androidx.legacy.content.WakefulBroadcastReceiver;

public class TextNotificationAlarm extends WakefulBroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        long time = intent.getLongExtra("time", 0);
        startWakefulService(context, new Intent(context, ShowTestNotificationService.class).putExtra("time", time));
    }
}
