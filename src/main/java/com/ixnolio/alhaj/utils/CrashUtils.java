/*
 * Static helpers that pass errors, breadcrumb messages and analytics events to Firebase, fetching
 * the shared instance on each call so no state is kept.
 */
package com.ixnolio.alhaj.utils;

import android.content.Context;
import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

public class CrashUtils {
    public static void logCrash(Throwable throwable){
        FirebaseCrashlytics crashlytics = FirebaseCrashlytics.getInstance();
        crashlytics.recordException(throwable);
    }

    public static void crashlyticsLog(String message){
        FirebaseCrashlytics crashlytics = FirebaseCrashlytics.getInstance();
        crashlytics.log(message);
    }

    public static void addAnalyticsEvent(Context context, String name, Bundle bundle){
        // A null bundle is replaced by an empty one, and a null context drops the event without an
        // error.
        if (bundle == null)
            bundle = new Bundle();

        if (context != null)
            FirebaseAnalytics.getInstance(context).logEvent(name,bundle);
    }
}
