/*
 * Declares shared string constants (a broadcast action name, keys for day offset, language,
 * location, notification toggles and per-prayer athan settings, and font file paths) plus a map
 * from language codes to display names that a static initializer fills once when the class is
 * first loaded.
 */
package com.ixnolio.alhaj.extra;

import java.util.HashMap;

public class Constants {
    public static final String BROADCAST_dateOrLocationChanged = "dateAdjust";

    public static final String SETTING_DAY_OFFSET = "dayOffset";
    public static final String SETTING_LANGUAGE = "lang";
    public static final String SETTING_LATITUDE = "lat";
    public static final String SETTING_LONGITUDE = "lng";

    //the mSettings to save toggling values (true & false)
    public static final String SETTING_Notification_ARRIVE = "arriveNotificationToggle ";
    public static final String SETTING_NOTIFICATION_TIPS = "tipsNotificationToggle";
    public static final String SETTING_NOTIFICATION_FOOD = "foodNotificationToggle";
    public static final String SETTING_NOTIFICATION_NEWS = "newsNotificationToggle";

   //prayer time and athan sound notifications
    public static final String SETTING_ATHAN_SOUND = "athanSound";
    public static final String SETTING_PRAYERTIME_Fajer = "prayerTimeFajer";
    public static final String SETTING_PRAYERTIME_Sunset = "prayerTimeQuroub";
    public static final String SETTING_PRAYERTIME_Duhor = "prayerTimeDuhor";
    public static final String SETTING_PRAYERTIME_Aser = "prayerTimeAser";
    public static final String SETTING_PRAYERTIME_Migrib = "prayerTimeMigrib";
    public static final String SETTING_PRAYERTIME_Isha = "prayerTimeIsha";

    /**
     * Each path must match the font file name exactly, including the space in FONT_2 and the mixed
     * letter case in FONT_4.
     */
    public static final String FONT_1 = "fonts/NotoKufiArabic-Regular.ttf";
    public static final String FONT_2 = "fonts/Amiri Quran.ttf";
    public static final String FONT_3 = "fonts/amiri-regular.ttf";
    public static final String FONT_4 = "fonts/Al-QuranAlKareem.ttf";
    public static final String FONT_5 = "fonts/almushaf.ttf";


    /**
     * Keys are short language codes and values are each language's name in its own script; being a
     * HashMap, iteration order does not follow the order the entries are put in.
     */
    public static final HashMap<String, String> languageNames = new HashMap<>();

    static {
        // Runs once at class initialization, so the map is filled before any code can read it.
        languageNames.put("ar", "عربي");
        languageNames.put("en", "English");
        languageNames.put("tk", "Turkman");
        languageNames.put("ku", "كوردي");
    }



}
