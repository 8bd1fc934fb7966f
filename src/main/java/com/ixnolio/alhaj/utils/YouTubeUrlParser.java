package com.ixnolio.alhaj.utils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class YouTubeUrlParser {
    private static final Pattern ID = Pattern.compile("(?:youtu\\.be/|[?&]v=|/embed/|/shorts/|/v/)([\\w-]{11})");

    /**
     * The 11-character video id of a YouTube link (watch, youtu.be, embed or shorts form); text
     * that is no such link is returned as it is, taken for an id.
     */
    public static String getVideoId(String url) {
        Matcher matcher = ID.matcher(url);
        return matcher.find() ? matcher.group(1) : url;
    }
}
