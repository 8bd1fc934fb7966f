package com.ixnolio.alhaj.extra;

import android.content.Context;
import android.widget.Toast;

/**
 * Shows a message as a toast; errors and warnings stay longer. Nothing is shown without a context.
 */
public class Toasts {

    public static void error(Context context, String message) {
        show(context, message, Toast.LENGTH_LONG);
    }

    public static void warn(Context context, String message) {
        show(context, message, Toast.LENGTH_LONG);
    }

    public static void info(Context context, String message) {
        show(context, message, Toast.LENGTH_SHORT);
    }

    public static void success(Context context, String message) {
        show(context, message, Toast.LENGTH_SHORT);
    }

    private static void show(Context context, String message, int length) {
        if (context != null)
            Toast.makeText(context, message, length).show();
    }
}
