/*
 * Adds two headers to each request that passes through this OkHttp interceptor: a User-Agent
 * string built once per instance from the device build fields and default language, and a lang
 * header read from shared preferences on every call. Build instances with the public constructor,
 * because intercept reads sharedPreferences and the private no-argument constructor leaves it
 * null.
 */
package com.ixnolio.alhaj.extra;

import android.content.SharedPreferences;
import android.os.Build;

import java.io.IOException;
import java.util.Locale;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class UserAgentInterceptor implements Interceptor {

    /**
     * Each character that is not an ASCII letter or digit becomes an underscore, including dots,
     * spaces and semicolons, so "1.5 (Android 10; ..." begins "1_5__Android_10_".
     */
    public final String userAgent = String.format(Locale.US, "%s (Android %s; %s; %s %s; %s)", "1.5", Build.VERSION.RELEASE, Build.MODEL, Build.BRAND, Build.DEVICE, Locale.getDefault().getLanguage()).replaceAll("[^a-zA-Z0-9]", "_") ;
    private SharedPreferences sharedPreferences;

    public UserAgentInterceptor(SharedPreferences sharedPreferences) {
        this();
        this.sharedPreferences = sharedPreferences;
    }

    private UserAgentInterceptor() {
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        // This is read on each request, so a changed preference applies to the next call, and "ar"
        // is sent when nothing is stored; header() replaces any existing value of the same name.
        String lang = sharedPreferences.getString("lang","ar");
        Request originalRequest = chain.request();
        Request requestWithUserAgent = originalRequest.newBuilder()
                .header("User-Agent", userAgent)
                .header("lang", lang)
                .build();
        return chain.proceed(requestWithUserAgent);
    }
}
