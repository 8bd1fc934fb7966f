package com.ixnolio.alhaj.extra;

/**
 * Addresses of the files the server hosts. Thumbnails sit beside their images as "thumb_" + name.
 */
public class Urls {
    /**
     * The server, unless the "alhaj.backend" setting (a system property, such as
     * http://127.0.0.1:8099/) points every address of the app at another one.
     */
    public static final String backend = System.getProperty("alhaj.backend");
    private static final String host = backend != null ? backend : "https://backend.example/";
    /**
     * Recitations: quranAudio + "/" + reciter + "/" + SSSVVV + ".mp3".
     */
    public static final String quranAudio = host + "quran";

    public static String contentImage(String name) {
        return host + "uploads/" + name;
    }

    public static String contentThumbImage(String name) {
        return contentImage("thumb_" + name);
    }

    public static String contentSecondaryImage(String name) {
        return host + "uploads/attachments/" + name;
    }
}
