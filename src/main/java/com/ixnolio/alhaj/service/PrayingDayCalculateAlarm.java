/*
 * Hands each received broadcast, intent included, to PrayingDailyCalcService2 as queued work under
 * job id 100, and logs any exception instead of letting it escape.
 */
package com.ixnolio.alhaj.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.ixnolio.alhaj.utils.CrashUtils;

public class PrayingDayCalculateAlarm extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        try {
            PrayingDailyCalcService2.enqueueWork(context, PrayingDailyCalcService2.class, 100, intent);
        } catch (Exception e) {
            CrashUtils.logCrash(e);
        }
    }
}
