/*
 * Converts timestamps and calendars into display strings for dates, clock times, countdowns and
 * Hijri dates. Most methods build a Calendar from the value and hand it to Android's DateFormat or
 * to a SimpleDateFormat pattern. Some methods expect epoch seconds and multiply by 1000, while
 * others take milliseconds directly, so callers must check the unit for each method. The static
 * block sets the JVM default locale to English when the class loads, which affects any later
 * default-locale formatting in the process.
 */
package com.ixnolio.alhaj.utils;

import android.text.format.DateFormat;

import com.github.msarhan.ummalqura.calendar.UmmalquraCalendar;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

@SuppressWarnings("ALL")
public class DateUtils {

    /**
     * Locale for the today-cutoff calendars, also installed as the process default below.
     */
    static Locale locale=Locale.ENGLISH;
    static {
        Locale.setDefault(locale);
    }

    /**
     * Takes epoch seconds. Values after the start of today (hour, minute, second and millisecond
     * cleared) show as 12-hour clock time, and earlier ones as yyyy/MM/dd.
     */
    public static String formatTimeOrDate(long millisecond) {

        Calendar now = Calendar.getInstance(locale);
        now.set(Calendar.HOUR_OF_DAY, 0);
        now.set(Calendar.MINUTE, 0);
        now.set(Calendar.SECOND, 0);
        now.set(Calendar.MILLISECOND, 0);
        long today = now.getTimeInMillis();

        Calendar time = Calendar.getInstance(locale);
        // Input is seconds, so 1700000000 becomes 1700000000000 ms. Only values strictly after
        // local midnight count as today, so a value exactly at midnight shows as a date.
        long finalSecond = millisecond * 1000;
        time.setTimeInMillis(finalSecond);

        return finalSecond > today ? DateFormat.format("hh:mm a", time).toString()
                : DateFormat.format("yyyy/MM/dd", time).toString();
    }

    /**
     * Same rule as formatTimeOrDate: takes epoch seconds and shows clock time for today,
     * yyyy/MM/dd otherwise.
     */
    public static String formatNews(long millisecond) {

        Calendar now = Calendar.getInstance(locale);
        now.set(Calendar.HOUR_OF_DAY, 0);
        now.set(Calendar.MINUTE, 0);
        now.set(Calendar.SECOND, 0);
        now.set(Calendar.MILLISECOND, 0);
        long today = now.getTimeInMillis();

        Calendar time = Calendar.getInstance(locale);
        long finalSecond = millisecond * 1000; // to convert seconds to milliseconds
        time.setTimeInMillis(finalSecond);
        return finalSecond > today ? DateFormat.format("hh:mm a", time).toString()
                : DateFormat.format("yyyy/MM/dd", time).toString();
    }

    /**
     * The value is used as milliseconds, and setTimeInMillis replaces the whole instant, so the
     * output is the date of that instant in the default time zone.
     */
    public static String formatDate(long second) {

        Calendar time = Calendar.getInstance();
        time.set(Calendar.HOUR_OF_DAY, 0);
        time.set(Calendar.MINUTE, 0);
        time.setTimeInMillis(second);
        return DateFormat.format("yyyy/MM/dd", time).toString();
    }

    public static String formatTime(long millis) {

        Calendar time = Calendar.getInstance();
        time.setTimeInMillis(millis);
        return formatTime(time);
    }

    /**
     * The Arabic locale makes the AM/PM marker render for Arabic, unlike the other clock formats
     * here, which go through DateFormat.
     */
    public static String formatTime(Calendar date) {
        SimpleDateFormat dateFormat = new SimpleDateFormat("hh:mm a", new Locale("ar"));
        return dateFormat.format(date.getTime());
    }

    public static String formatRemaining(long millis) {

        Calendar time = Calendar.getInstance();
        time.setTimeInMillis(millis);

        // Splits a duration into days, hours, minutes and seconds by successive division and
        // remainder. For example, 90061000 ms gives 1 day, 1 h, 1 min and 1 s, so the result is
        // 1:1:1:1. Fields are not zero-padded, and days are left out when zero, so 3723000 gives
        // 1:2:3.
        long days = millis / (86400 * 1000);
        millis %= (86400 * 1000);
        long hours = millis / (60 * 60 * 1000);
        millis %= (60 * 60 * 1000);
        long minutes = millis / (60 * 1000);
        millis %= (60 * 1000);
        long seconds = millis / 1000;

        if (days>0){
            return days + ":" +
                    (int) hours + ":" +
                    (int) minutes + ":" +
                    (int) seconds;
        }
        else
        return (int) hours + ":" +
                (int) minutes + ":" +
                (int) seconds;
    }

    /**
     * Takes epoch seconds and returns the date plus 12-hour time.
     */
    public static String formatDateAndTime(long second) {

        Calendar time = Calendar.getInstance();
        second = second * 1000;
        time.setTimeInMillis(second);
        return DateFormat.format("yyyy/MM/dd hh:mm a", time).toString();
    }

    /**
     * Takes milliseconds, unlike formatDateAndTime.
     */
    public static String formatDateAndTimeAndSeconds(long second) {

        Calendar time = Calendar.getInstance();
        time.setTimeInMillis(second);
        return DateFormat.format("yyyy/MM/dd hh:mm:ss a", time).toString();
    }

    public static String formatPrayerTime(long time) {

        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(time);

        return DateFormat.format("hh:mm a", cal).toString();
    }

    public static String formatLong24(long time) {

        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(time);

        // HH gives a 24-hour clock, so a time shows as 13:05 rather than 01:05 PM.
        return DateFormat.format("yyyy/MM/dd HH:mm", cal).toString();
    }

    public static String formatHijri(UmmalquraCalendar calendar) {
        SimpleDateFormat sdf = new SimpleDateFormat("d MMMM y", new Locale("ar"));
        // Joins the day number, the Arabic month name and the year from the Umm al-Qura calendar
        // fields, leaving a trailing space.
        String hijri = calendar.get(UmmalquraCalendar.DAY_OF_MONTH) + " " +
                calendar.getDisplayName(UmmalquraCalendar.MONTH, UmmalquraCalendar.LONG, new Locale("ar")) + " " +
                calendar.get(UmmalquraCalendar.YEAR) + " ";
        return hijri;
    }

    public static String formatMainDate(Calendar calendar) {
        // Weekday name plus dd/MM/yyyy in the default locale, which the static block set to
        // English when this class loaded.
        SimpleDateFormat sdf = new SimpleDateFormat("EEEE dd/MM/yyyy", Locale.getDefault());
       return sdf.format(calendar.getTime());
    }

    public static String formatRead(long second) {
        Calendar time = Calendar.getInstance();
        // Same result as formatDateAndTime: epoch seconds to yyyy/MM/dd hh:mm a.
        second = second * 1000;
        time.setTimeInMillis(second);
        return DateFormat.format("yyyy/MM/dd hh:mm a", time).toString();
    }
}
