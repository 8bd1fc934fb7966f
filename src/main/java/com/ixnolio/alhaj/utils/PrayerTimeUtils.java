/*
 * Computes daily prayer times from coordinates with the PrayerTimes library and schedules the
 * alarms and background jobs that act on them. Both calculators configure a library PrayerTime
 * instance, ask it for seven times using a fixed 3.0-hour zone offset, and wrap the results in
 * PrayerTimeItem objects. One calculator returns them keyed by PrayerTimeType, the other as an
 * ordered list parsed from numeric hours. setNotificationAlarmMainPrayer sets up the notification
 * channel and the recurring daily and periodic work. setNotificationAlarm arms exact alarms for a
 * single prayer and hands the same moment to PrayerNotificationJob.
 */
package com.ixnolio.alhaj.utils;

import android.app.AlarmManager;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;

import com.ixnolio.alhaj.ExtensionKt;
import com.ixnolio.alhaj.model.PrayerTimeItem;
import com.ixnolio.alhaj.service.PrayerAlarm;
import com.ixnolio.alhaj.service.PrayerNotificationJob;
import com.ixnolio.alhaj.service.PrayingDayCalculateAlarm;
import com.ixnolio.alhaj.service.SetPrayerAlarmJob;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import net.alhazmy13.PrayerTimes.PrayerTime;

public class PrayerTimeUtils {

    /**
     * Fixed JobScheduler ID for the periodic SetPrayerAlarmJob; scheduling again with the same ID
     * replaces the existing job instead of adding another.
     */
    private static final int PRAYER_JOB_ID = 121;

    public static Map<PrayerTimeType, PrayerTimeItem> getPrayerTimesMap(double latitude, double longitude) {
        // Uses the current date, while the zone offset stays fixed at 3.0 inside the overload
        // whatever the device zone is.
        return getPrayerTimesMap(latitude, longitude, Calendar.getInstance());
    }

    /**
     * Returns the library's strings unchanged, one entry per type, so the result has the same
     * seven keys on every call; it throws IndexOutOfBoundsException if the library returns fewer
     * than seven strings.
     */
    public static Map<PrayerTimeType, PrayerTimeItem> getPrayerTimesMap(double latitude, double longitude,
                                                                        Calendar calendar) {
        net.alhazmy13.PrayerTimes.PrayerTime prayerTime = new net.alhazmy13.PrayerTimes.PrayerTime();
        prayerTime.setTimeFormat(1);
        prayerTime.setCalcMethod(0);
        prayerTime.setAsrJuristic(0);
        prayerTime.setAdjustHighLats(3);
        int[] offsets = {0, 0, 0, 0, 0, 0, 0}; // Fajr, Sunrise, Dhuhr, Asr, Sunset, Maghrib, Isha
        prayerTime.setOffsets(offsets);
        // fixed time zone offset in hours
        ArrayList<String> prayerTimes = prayerTime.getPrayerTimes(calendar, latitude, longitude, 3.0);

        // Indexes 0 to 6 follow the order in the offsets comment, with Sunset and Maghrib stored
        // as separate entries.
        Map<PrayerTimeType, PrayerTimeItem> prayerTimesList = new HashMap<>();
        prayerTimesList.put(PrayerTimeType.FAJER, new PrayerTimeItem(PrayerTimeType.FAJER, prayerTimes.get(0)));
        prayerTimesList.put(PrayerTimeType.SUNRISE, new PrayerTimeItem(PrayerTimeType.SUNRISE, prayerTimes.get(1)));
        prayerTimesList.put(PrayerTimeType.DOHUR, new PrayerTimeItem(PrayerTimeType.DOHUR, prayerTimes.get(2)));
        prayerTimesList.put(PrayerTimeType.ASER, new PrayerTimeItem(PrayerTimeType.ASER, prayerTimes.get(3)));
        prayerTimesList.put(PrayerTimeType.SUNSET, new PrayerTimeItem(PrayerTimeType.SUNSET, prayerTimes.get(4)));
        prayerTimesList.put(PrayerTimeType.ALMAQRIB, new PrayerTimeItem(PrayerTimeType.ALMAQRIB, prayerTimes.get(5)));
        prayerTimesList.put(PrayerTimeType.ISHA, new PrayerTimeItem(PrayerTimeType.ISHA, prayerTimes.get(6)));

        return prayerTimesList;
    }

    /**
     * Unlike the map variant, this sets its own format and calculation method codes and converts
     * each returned string from fractional hours to hours and minutes.
     */
    public static List<PrayerTimeItem> getPrayerTimes(double latitude, double longitude,
                                                      Calendar calendar) {
        PrayerTime prayerTime = new PrayerTime();

        prayerTime.setTimeFormat(3);
        prayerTime.setCalcMethod(7);
        prayerTime.setAsrJuristic(0);
        prayerTime.setAdjustHighLats(3);
        int[] offsets = {0, 0, 0, 0, 0, 0, 0}; // Fajr, Sunrise, Dhuhr, Asr, Sunset, Maghrib, Isha
        prayerTime.setOffsets(offsets);
        // fixed time zone offset in hours
        ArrayList<String> prayerTimes = prayerTime.getPrayerTimes(calendar, latitude, longitude, 3.0);

        List<PrayerTimeItem> result = new ArrayList<>();
        int index = 0;

        // index tracks the library position rather than the list size, so PrayerTimeType ids run
        // from 1 upward even after a skip. A string that fails to parse, or a failing id lookup,
        // drops only that entry and shifts later entries to lower list positions. A NaN time adds
        // a null element.
        for (String time : prayerTimes) {
            try {
                result.add(floatToTime24(PrayerTimeType.Companion.getById(index + 1), Double.parseDouble(time)));
            } catch (Exception e) {
                e.printStackTrace();
            }
            index++;
        }
        return result;
    }


    /**
     * Turns fractional hours into a PrayerTimeItem rounded to the nearest minute: 5.5 becomes
     * 5.508333, giving hours 5 and floor(0.508333 * 60) = 30 minutes.
     */
    private static PrayerTimeItem floatToTime24(PrayerTimeType type, double time) {
        if (Double.isNaN(time)) {
            return null;
        }
        // Adding half a minute before flooring rounds instead of truncating; 23.995 becomes
        // 24.003, which fixhour wraps to 0.003, so the result is 0:00 rather than 24:00.
        time = fixhour(time + 0.008333333333333333); // add 0.5 minutes
        int hours = (int) Math.floor(time);
        double min = Math.floor((time - hours) * 60);

        return new PrayerTimeItem(type, hours, (int) Math.round(min));
    }


    // fix hour for times less than 0 or greater than 24
    private static double fixhour(double a) {
        // Removes whole days with floor division: 25.0 gives 1.0, and -1.5 gives -1.5 - 24 * (-1)
        // = 22.5.
        a = a - 24.0 * (Math.floor(a / 24.0));
        a = a < 0 ? a + 24.0 : a;
        return a;
    }



    /**
     * Sent to this app's own package, so the manifest receiver filtering on this action gets it.
     */
    public static void startCalculatePrayingBroadcast(Context context) {
        Intent broadcastIntent = new Intent();
        broadcastIntent.setAction("com.com.ixnolio.calculateprayingtimes");
        broadcastIntent.setPackage(context.getPackageName());
        context.sendBroadcast(broadcastIntent);
    }

    /**
     * Sets up the recurring work: a notification channel, PrayerNotificationJob's daily job, a
     * periodic SetPrayerAlarmJob on Android O and newer, and a repeating daily broadcast to
     * PrayingDayCalculateAlarm. Calling it again reuses the same job ID and PendingIntent request
     * code, so existing schedules are replaced.
     */
    public static void setNotificationAlarmMainPrayer(Context context) {

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            int importance = NotificationManager.IMPORTANCE_MAX;
            String name = "اشعارات الصلاة";
            // Channel id "Prayer" with maximum importance; creating a channel whose id already
            // exists does not add a second one.
            NotificationChannel mChannel = new NotificationChannel("Prayer", name, importance);
            NotificationManager notificationManager = context.getSystemService(NotificationManager.class);
            notificationManager.createNotificationChannel(mChannel);
        }
        // Today at 01:00 with the current seconds kept; if that moment has already passed, the
        // first repeating alarm is due at once.
        Calendar alarmStartTime = Calendar.getInstance();
        alarmStartTime.setTimeInMillis(System.currentTimeMillis());
        alarmStartTime.set(Calendar.HOUR_OF_DAY, 1);
        alarmStartTime.set(Calendar.MINUTE, 0);

        PrayerNotificationJob.scheduleDailyJob();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            JobScheduler jobScheduler = (JobScheduler) context.getSystemService(Context.JOB_SCHEDULER_SERVICE);
            // setPersisted keeps the job scheduled across device reboots.
            JobInfo.Builder builder = new JobInfo.Builder(PRAYER_JOB_ID, new ComponentName(context, SetPrayerAlarmJob.class))
                    .setPersisted(true);

            // One day divided by four: 86,400,000 / 4 = 21,600,000 ms, so the job runs about every
            // six hours.
            builder.setPeriodic(TimeUnit.DAYS.toMillis(1)/4);
            JobInfo jobInfo = builder.build();
            jobScheduler.schedule(jobInfo);
        }
        AlarmManager alarmMgr2 = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        Intent alarmIntent2 = new Intent(context, PrayingDayCalculateAlarm.class);
        // Request code 1111 with FLAG_UPDATE_CURRENT yields the same PendingIntent on every call,
        // so the repeating alarm is replaced rather than added twice.
        PendingIntent alarmPendingIntent2 = PendingIntent.getBroadcast(context, 1111,
                alarmIntent2, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
        // Inexact repeating every 24 hours lets the system batch wakeups, so the broadcast may
        // drift from 01:00.
        alarmMgr2.setInexactRepeating(AlarmManager.RTC_WAKEUP, alarmStartTime.getTimeInMillis(),
                AlarmManager.INTERVAL_HOUR * 24, alarmPendingIntent2);
    }


    /**
     * Arms exact wakeup alarms that broadcast to PrayerAlarm at hours:minutes today for one prayer
     * type, then schedules PrayerNotificationJob for the same prayer. Any exception ends with a
     * stack trace, and nothing after the failing step is scheduled.
     */
    public static void setNotificationAlarm(Context context, int hours, int minutes,
                                            PrayerTimeType type) {
        try {
            AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
            if (alarmManager != null) {
                // exact alarm permission exists from Android 12 on
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                    boolean alarmManagerPermission = alarmManager.canScheduleExactAlarms();
                    // Without the exact-alarm permission it sends the START_ALARM_SETTING_ACTIVITY
                    // broadcast and returns without scheduling, so this prayer gets no alarm until
                    // the method is called again.
                    if (!alarmManagerPermission) {
                        context.sendBroadcast(new Intent("com.ixnolio.alhaj.START_ALARM_SETTING_ACTIVITY"));
                        return;
                    }
                }
            }

            // Fields not set here keep their current values, so the date is today and milliseconds
            // carry over; a time earlier than now is not moved to tomorrow.
            Calendar alarmStartTime = Calendar.getInstance();
            alarmStartTime.set(Calendar.HOUR_OF_DAY, hours);
            alarmStartTime.set(Calendar.MINUTE, minutes);
            alarmStartTime.set(Calendar.SECOND, 0);
            long time = alarmStartTime.getTimeInMillis();

            Bundle bundle = new Bundle();
            bundle.putString("prayName", type.toString(context));
            // Minutes are not zero-padded: 5 and 7 give "5:7".
            bundle.putString("timeString", hours + ":" + minutes);
            bundle.putLong("time", time);
            bundle.putString("type", type.name());
            Intent alarmIntent1 = new Intent(context, PrayerAlarm.class);
            alarmIntent1.putExtras(bundle);
            // Request code 113 plus the type's ordinal gives each prayer type its own
            // PendingIntent, so alarms for different prayers do not replace one another, while
            // rescheduling the same type updates its extras.
            PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 113 + type.ordinal(), alarmIntent1, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
            ExtensionKt.log("prayer alarm set " + DateUtils.formatDateAndTime(time / 1000) + "  " + time + "  " + type.name(), false);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                alarmManager.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, time, pendingIntent);
            } else {
                alarmManager.setExact(AlarmManager.RTC_WAKEUP, time, pendingIntent);
            }
            // Each step moves the trigger 10 seconds later and arms the same PendingIntent again;
            // after both steps time is 20 seconds past the prayer minute.
            time = time + 10 * 1000L;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                alarmManager.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, time, pendingIntent);
            } else {
                alarmManager.setExact(AlarmManager.RTC_WAKEUP, time, pendingIntent);
            }
            time = time + 10 * 1000L;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                alarmManager.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, time, pendingIntent);
            } else {
                alarmManager.setExact(AlarmManager.RTC_WAKEUP, time, pendingIntent);
            }
            // The job receives the delay from now to the last trigger time, which is negative when
            // that time has already passed today.
            PrayerNotificationJob.scheduleJob(type.name(), (time - System.currentTimeMillis()), time);


        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
