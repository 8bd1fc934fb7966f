/*
 * Broadcast receiver that runs the supplied action callback only when an intent with the
 * START_ALARM_SETTING_ACTIVITY action arrives; any other action is ignored.
 */
package com.ixnolio.alhaj.activities.reciever

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

import androidx.appcompat.app.AppCompatActivity

class StartAlarmSettingReceiver(
    val activity: AppCompatActivity,
    val action: () -> (Unit)
) :
    BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        if ("com.ixnolio.alhaj.START_ALARM_SETTING_ACTIVITY" == intent.action)
            action()
    }
}
