// Stand-in for PrayerTimes (net.alhazmy13.PrayerTimes), written for this project from its calls.
package net.alhazmy13.PrayerTimes;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

/**
 * Prayer times of one day from the sun's position: Fajr, Sunrise, Dhuhr, Asr, Sunset, Maghrib, Isha.
 * The sun's declination and the equation of time come from the usual low-precision solar formulas (good to about
 * a minute); Fajr, Maghrib and Isha are the times the sun is the method's angle below the horizon (or minutes
 * after sunset/Maghrib), Asr is when a stick's shadow is its noon shadow plus 1 (Shafii) or 2 (Hanafi) lengths.
 */
public class PrayerTime {
    /** Per calculation method: Fajr angle, Maghrib (0: angle, 1: minutes after sunset) and value, Isha (0: angle, 1: minutes after Maghrib) and value. */
    private static final double[][] METHODS = {
            {16, 0, 4, 0, 14},      // 0 Jafari (Leva Institute, Qum)
            {18, 1, 0, 0, 18},      // 1 Karachi
            {15, 1, 0, 0, 15},      // 2 ISNA
            {18, 1, 0, 0, 17},      // 3 Muslim World League
            {18.5, 1, 0, 1, 90},    // 4 Umm al-Qura, Makkah
            {19.5, 1, 0, 0, 17.5},  // 5 Egyptian General Authority of Survey
            {18, 1, 0, 0, 17},      // 6 Custom
            {17.7, 0, 4.5, 0, 14},  // 7 Institute of Geophysics, Tehran
    };
    private int calcMethod, asrJuristic, adjustHighLats = 1, timeFormat;
    private int[] offsets = new int[7];
    private double lat, lng, jDate;

    /** 0 Jafari, 1 Karachi, 2 ISNA, 3 MWL, 4 Makkah, 5 Egypt, 6 Custom, 7 Tehran. */
    public void setCalcMethod(int calcMethod) { this.calcMethod = calcMethod; }

    /** 0 Shafii, 1 Hanafi. */
    public void setAsrJuristic(int asrJuristic) { this.asrJuristic = asrJuristic; }

    /** Where night is short and twilight never ends: 0 none, 1 middle of the night, 2 one seventh of the night, 3 angle/60 of the night. */
    public void setAdjustHighLats(int adjustHighLats) { this.adjustHighLats = adjustHighLats; }

    /** 0 "HH:mm", 1 "hh:mm AM", 2 "hh:mm", 3 hours as a decimal number. */
    public void setTimeFormat(int timeFormat) { this.timeFormat = timeFormat; }

    /** Minutes added to each of the seven times. */
    public void setOffsets(int[] offsets) { this.offsets = offsets.clone(); }

    /** The seven times of date's day at latitude/longitude (degrees, east positive), in the time zone tZone hours from UTC. */
    public ArrayList<String> getPrayerTimes(Calendar date, double latitude, double longitude, double tZone) {
        lat = latitude;
        lng = longitude;
        jDate = julian(date.get(Calendar.YEAR), date.get(Calendar.MONTH) + 1, date.get(Calendar.DAY_OF_MONTH)) - longitude / (15 * 24);
        double[] m = METHODS[calcMethod];
        double[] t = {5, 6, 12, 13, 18, 18, 18};
        for (int i = 0; i < 2; i++) {  // each pass takes the sun's position at the times of the pass before
            t = new double[]{sunAngleTime(m[0], t[0], true), sunAngleTime(0.833, t[1], true), midDay(t[2]),
                    asrTime(1 + asrJuristic, t[3]), sunAngleTime(0.833, t[4], false),
                    sunAngleTime(m[2], t[5], false), sunAngleTime(m[4], t[6], false)};
        }
        for (int i = 0; i < 7; i++) t[i] += tZone - longitude / 15;
        if (m[1] == 1) t[5] = t[4] + m[2] / 60;
        if (m[3] == 1) t[6] = t[5] + m[4] / 60;
        if (adjustHighLats != 0) {
            double night = fix(t[1] - t[4], 24);
            double part = portion(m[0]) * night;
            if (Double.isNaN(t[0]) || fix(t[1] - t[0], 24) > part) t[0] = t[1] - part;
            part = portion(m[2]) * night;
            if (m[1] == 0 && (Double.isNaN(t[5]) || fix(t[5] - t[4], 24) > part)) t[5] = t[4] + part;
            part = portion(m[4]) * night;
            if (m[3] == 0 && (Double.isNaN(t[6]) || fix(t[6] - t[4], 24) > part)) t[6] = t[4] + part;
        }
        ArrayList<String> out = new ArrayList<>();
        for (int i = 0; i < 7; i++) out.add(format(t[i] + offsets[i] / 60.0));
        return out;
    }

    private double portion(double angle) { return adjustHighLats == 1 ? 0.5 : adjustHighLats == 2 ? 1 / 7.0 : angle / 60; }

    private String format(double time) {
        if (Double.isNaN(time)) return timeFormat == 3 ? "NaN" : "-----";
        time = fix(time, 24);
        if (timeFormat == 3) return String.valueOf(time);
        int minutes = (int) Math.floor(time * 60 + 0.5), h = minutes / 60 % 24, min = minutes % 60;
        if (timeFormat == 0) return String.format(Locale.ENGLISH, "%02d:%02d", h, min);
        String s = String.format(Locale.ENGLISH, "%02d:%02d", (h + 11) % 12 + 1, min);
        return timeFormat == 1 ? s + (h < 12 ? " AM" : " PM") : s;
    }

    /** Julian day at 0h UT of a Gregorian date. */
    private static double julian(int year, int month, int day) {
        if (month <= 2) { year--; month += 12; }
        double a = Math.floor(year / 100.0), b = 2 - a + Math.floor(a / 4);
        return Math.floor(365.25 * (year + 4716)) + Math.floor(30.6001 * (month + 1)) + day + b - 1524.5;
    }

    /** {declination in degrees, equation of time in hours} at Julian day jd. */
    private static double[] sun(double jd) {
        double d = jd - 2451545.0;
        double g = Math.toRadians(fix(357.529 + 0.98560028 * d, 360));
        double q = fix(280.459 + 0.98564736 * d, 360);
        double l = Math.toRadians(fix(q + 1.915 * Math.sin(g) + 0.020 * Math.sin(2 * g), 360));
        double e = Math.toRadians(23.439 - 0.00000036 * d);
        double ra = fix(Math.toDegrees(Math.atan2(Math.cos(e) * Math.sin(l), Math.cos(l))) / 15, 24);
        return new double[]{Math.toDegrees(Math.asin(Math.sin(e) * Math.sin(l))), q / 15 - ra};
    }

    /** Local solar noon (hours) near time t. */
    private double midDay(double t) { return fix(12 - sun(jDate + t / 24)[1], 24); }

    /** Time near t when the sun is angle degrees below the horizon, before noon if ccw. */
    private double sunAngleTime(double angle, double t, boolean ccw) {
        double decl = Math.toRadians(sun(jDate + t / 24)[0]), la = Math.toRadians(lat);
        double v = Math.toDegrees(Math.acos((-Math.sin(Math.toRadians(angle)) - Math.sin(decl) * Math.sin(la))
                / (Math.cos(decl) * Math.cos(la)))) / 15;
        return midDay(t) + (ccw ? -v : v);
    }

    /** Afternoon time when a shadow is factor times the object plus its noon shadow. */
    private double asrTime(double factor, double t) {
        double decl = sun(jDate + t / 24)[0];
        double altitude = Math.toDegrees(Math.atan(1 / (factor + Math.tan(Math.toRadians(Math.abs(lat - decl))))));
        return sunAngleTime(-altitude, t, false);
    }

    private static double fix(double a, double b) {
        a -= b * Math.floor(a / b);
        return a < 0 ? a + b : a;
    }
}
