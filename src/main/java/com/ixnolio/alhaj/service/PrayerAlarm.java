/*
 * Forwards an alarm's "prayName", "time", "timeString" and "type" extras to PrayerShowNotification
 * and starts it as an ordinary service, which decides whether a notification is shown.
 */
package com.ixnolio.alhaj.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

public class PrayerAlarm extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        Bundle extras = intent.getExtras();
        Intent myIntent = new Intent(context, PrayerShowNotification.class);

        myIntent.putExtra("prayName", extras.getString("prayName"));
        // Read as a long here, and PrayerShowNotification reads it back with getLongExtra.
        myIntent.putExtra("time", extras.getLong("time"));
        myIntent.putExtra("timeString", extras.getString("timeString"));
        myIntent.putExtra("type", extras.getString("type"));

        context.startService(myIntent);
    }
}
