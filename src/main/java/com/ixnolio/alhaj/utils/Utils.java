/*
 * Small helpers shared across screens: vibration, text and image sharing, clipboard copy, toasts,
 * dp and px conversion, and a few identifiers and URLs. The share and copy helpers all append the
 * shareTail string on a new line after the caller's message. The two image helpers pass content
 * URIs so the receiving app can read the image.
 */
package com.ixnolio.alhaj.utils;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Vibrator;
import android.provider.Settings;
import android.widget.Toast;

import androidx.core.app.ShareCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import com.ixnolio.alhaj.R;
import com.ixnolio.alhaj.extra.FileProvider;
import com.ixnolio.alhaj.extra.Toasts;
import com.commonsware.cwac.provider.StreamProvider;

import java.io.File;

public class Utils {

    public static void vibrate(Context context, int milliseconds) {
        Vibrator mVibrator = (Vibrator) context.getSystemService(android.content.Context.VIBRATOR_SERVICE);
        if (mVibrator != null) {
            mVibrator.vibrate(milliseconds);
        }
    }

    /**
     * Default vibration length of 40 ms.
     */
    public static void vibrate(Context context) {int milliseconds = 40;
        vibrate(context , milliseconds);
    }

    public static void share(FragmentActivity activity, String msg) {
        // Opens a plain-text share chooser with the message and shareTail joined by a newline.
        String share= msg+"\n"+activity.getString(R.string.shareTail) ;
        ShareCompat.IntentBuilder.from(activity)
                .setText(share)
                .setType("text/plain")
                .setChooserTitle(activity.getString(R.string.shareVia))
                .startChooser();
    }

    public static void shareWithImage(
            Context context
            , String msg
            , File file) {
        Intent share = new Intent(Intent.ACTION_SEND);
        share.setType("text/plain");
        String share_text = msg +"\n"+context.getString(R.string.shareTail) ;
        // Attaches the file as EXTRA_STREAM through the com.ixnolio.alhaj.provider authority, the
        // same one FileUtils.openFile uses; the MIME type set above stays text/plain.
        Uri contentUri = FileProvider.getUriForFile(context, "com.ixnolio.alhaj.provider", file);
        share.putExtra(Intent.EXTRA_STREAM, contentUri);
        share.putExtra(Intent.EXTRA_TEXT, share_text);
        context.startActivity(Intent.createChooser(share, context.getString(R.string.shareVia)));
    }

    public static void shareWithAssetsImage(
            Activity context
            , String msg
            , String imagePath
    ) {
        String share_text = msg +"\n"+context.getString(R.string.shareTail) ;

        Uri uri = Uri.parse("content://com.ixnolio.alhaj.streamProvider").buildUpon()
                .appendPath(StreamProvider.getUriPrefix("com.ixnolio.alhaj.streamProvider"))
                .appendPath("assets/" + imagePath)
                .build();

        Intent intent = ShareCompat.IntentBuilder.from(context)
                .setText(share_text)
                .setStream(uri)
                .setType("image/jpg")
                .getIntent();

        // Grants the chosen app temporary read access to the stream URI.
        intent.addFlags(intent.FLAG_GRANT_READ_URI_PERMISSION);


        context.startActivity(Intent.createChooser(intent, context.getString(R.string.shareVia)));
    }

    public static void copy(Context context, String msg) {
        String share= msg+"\n"+context.getString(R.string.shareTail) ;
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clip = ClipData.newPlainText("content", share);
        // Replaces the current clipboard contents, then shows a success toast.
        clipboard.setPrimaryClip(clip);
        Toasts.success(context,context.getString(R.string.copyDone));
    }

    public static class AnalyticsEvent {
        String event;
        public AnalyticsEvent(String event) {
            this.event = event;
        }
    }

    public static int color(Context context, int colorRes) {
        return ContextCompat.getColor(context, colorRes);
    }

    public static int px(int dp) {
        // Converts with the system display density and truncates: at density 2.75, px(10) = (int)
        // 27.5 = 27.
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density);
    }

    public static int dp(int px) {
        // Also truncates, so a round trip can lose a unit: dp(27) at density 2.75 is (int) 9.8 =
        // 9.
        return (int) (px / Resources.getSystem().getDisplayMetrics().density);
    }

    public static void addAnswerEvent(AnalyticsEvent event) {
    }

    public static void crashlyticsLog(String message) {
    }

    public static void logCrash (Throwable throwable) {
    }

    public static void toast(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_LONG).show();
    }

    public static String getYoutubeVideoImageUrl(String id) {
        // The id is inserted as given into the thumbnail URL, with no encoding.
        return "https://img.youtube.com/vi/" + id + "/sddefault.jpg";
    }

    public static String getDeviceId(Context context) {
        // Reads ANDROID_ID from the secure settings provider; the app does not generate it.
        return Settings.Secure.getString(context.getContentResolver(),
                Settings.Secure.ANDROID_ID);
    }



}
