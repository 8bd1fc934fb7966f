/*
 * Formats a millisecond count as m:ss, or as h:mm:ss from one hour up.
 */
package com.ixnolio.alhaj.extra.media;

import java.util.Locale;

public class MediaUtils {
    public static String millisToFormattedTime(int millis) {
        int minutes = millis / (1000 * 60);
        // For 3,725,000 ms, minutes is 62 and seconds is 3,725,000 % 60,000 / 1000 = 5, which
        // takes the hour branch and gives "1:02:05".
        int seconds = (minutes > 0 ? millis % (1000 * 60) : millis) / 1000 ;
        if (minutes > 59) {
            int hours = minutes / 60;
            int m = minutes % 60;
            return String.format(Locale.ENGLISH,"%d:%02d:%02d", hours, m, seconds);
        }
        return String.format(Locale.ENGLISH,"%d:%02d", minutes, seconds);
    }
}
