/*
 * Classifies files by extension, picks icons, and opens local files in another app. openFile
 * checks READ_EXTERNAL_STORAGE before Android Q, asks for it through Dexter when missing, and
 * calls itself again once it is granted. It then wraps the file in a FileProvider content URI and
 * starts a chooser with an ACTION_VIEW intent. A failure to open a viewer reaches the caller
 * through OpenFileListener.notFound, except when no viewer app exists, which shows a toast
 * instead.
 */
package com.ixnolio.alhaj.utils.files;

import android.Manifest;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.webkit.MimeTypeMap;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import com.ixnolio.alhaj.R;
import com.ixnolio.alhaj.utils.CrashUtils;
import com.karumi.dexter.Dexter;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionDeniedResponse;
import com.karumi.dexter.listener.PermissionGrantedResponse;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.single.BasePermissionListener;

import java.io.File;

public class FileUtils {
    /**
     * Type codes returned by getFileType and mapped by getIcon; any other code gets the unknown
     * icon.
     */
    public static final int FILE_TYPE_UNKNOWN = -1;
    public static final int FILE_TYPE_IMAGE = 1;
    public static final int FILE_TYPE_AUDIO = 6;
    public static final int FILE_TYPE_VIDEO = 7;

    public static String getExtension(String url) {
        String extension = "";
        // Searches the whole string, so a dot in a directory name counts. A dot at index 0, or no
        // dot, gives an empty string, and "song.MP3 " gives "MP3" after the trim.
        int i = url.lastIndexOf('.');
        if (i > 0) {
            extension = url.substring(i + 1);
        }
        return extension.trim();
    }

    /**
     * Checks run image, then audio, then video, all ignoring case; an empty extension gives
     * FILE_TYPE_UNKNOWN.
     */
    public static int getFileType(String extension) {
        if (isImage(extension)) {
            return FILE_TYPE_IMAGE;
        } else if (isAudio(extension)) {
            return FILE_TYPE_AUDIO;
        } else if (isVideo(extension)) {
            return FILE_TYPE_VIDEO;
        } else {
            return FILE_TYPE_UNKNOWN;
        }
    }

    public static boolean isImage(String extension) {
        return extension.equalsIgnoreCase("png") ||
                extension.equalsIgnoreCase("jpg") ||
                extension.equalsIgnoreCase("jpeg") ||
                extension.equalsIgnoreCase("tiff") ||
                extension.equalsIgnoreCase("gif");
    }

    public static boolean isAudio(String extension) {
        return extension.equalsIgnoreCase("mp3") ||
                extension.equalsIgnoreCase("mpeg") ||
                extension.equalsIgnoreCase("m4a");
    }

    public static boolean isVideo(String extension) {
        switch (extension.toLowerCase()) {
            case "avi":
            case "mp4":
            case "mvi":
            case "mkv":
                return true;
            default:
                return false;
        }
    }

    public static String getTitle(String path) {
        // Handles both slash styles: "C:\dir\a.txt" gives "a.txt". A separator at index 0 is kept,
        // so "/a.txt" comes back unchanged.
        int firstIndex = path.lastIndexOf('/');
        int secondIndex = path.lastIndexOf('\\');
        if (secondIndex > 0 && secondIndex > firstIndex) {
            path = path.substring(secondIndex + 1);
        } else if (firstIndex > 0) {
            path = path.substring(firstIndex + 1);
        }
        return path;
    }

    public static void openFile(
            final Activity activity,
            final String path,
            final String mimeType,
            final OpenFileListener listener
    ) {
        if (path == null) {
            listener.notFound();
            return;
        }

        if (hasNoExternalPermission(activity)) {
            // Retries after permission is granted; on denial the lambda's default denied() does
            // nothing, so the listener gets no callback.
            requestPermission(activity, () -> openFile(activity, path, mimeType, listener));
            return;
        }
        File file = new File(path);
        if (file.exists()) {
            try {
                // getUriForFile throws IllegalArgumentException for a file outside the provider's
                // configured paths, which is reported as notFound below.
                final Uri uri = FileProvider.getUriForFile(activity, "com.ixnolio.alhaj.provider", file);
                final Intent intent = new Intent(Intent.ACTION_VIEW);
                String type = mimeType;
                if (type == null) {
                    final String extension = getExtension(path);
                    type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
                }
                // If MimeTypeMap finds no type, only the URI is set on the intent.
                if (type != null) intent.setDataAndType(uri, type);
                else intent.setData(uri);
                // The read grant lets the viewer open the content URI, and NO_HISTORY keeps the
                // viewer activity off the back stack once the user leaves it.
                intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_ACTIVITY_NO_HISTORY);
                activity.startActivity(Intent.createChooser(intent, "فتح ملف بواسطة"));
            } catch (ActivityNotFoundException e) {
                Toast.makeText(activity, "لا يوجد تطبيق قادر على فتح الملف", Toast.LENGTH_LONG).show();
            } catch (IllegalArgumentException e) {
                listener.notFound();
            } catch (Exception e) {
                listener.notFound();
                CrashUtils.logCrash(e);
            }
        } else {
            listener.notFound();
        }
    }

    public static boolean hasNoExternalPermission(Context context) {
        // From Android Q on this returns false, so no storage request is made there.
        return (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) ?
                false :
                ContextCompat.checkSelfPermission(context,
                        Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED;
    }

    public static void requestPermission(
            final Activity activity,
            final RequestStoragePermissionListener listener
    ) {
        // With a null activity nothing is requested and neither listener method runs.
        if (activity != null) {
            Dexter.withActivity(activity)
                    .withPermission(Manifest.permission.READ_EXTERNAL_STORAGE)
                    .withListener(new BasePermissionListener() {
                        @Override
                        public void onPermissionRationaleShouldBeShown(PermissionRequest permission, PermissionToken token) {
                            super.onPermissionRationaleShouldBeShown(permission, token);
                        }

                        @Override
                        public void onPermissionGranted(PermissionGrantedResponse response) {
                            super.onPermissionGranted(response);
                            listener.granted();
                        }

                        @Override
                        public void onPermissionDenied(PermissionDeniedResponse response) {
                            super.onPermissionDenied(response);
                            listener.denied();
                            Toast.makeText(activity, "يحتاج التطبيق صلاحية الذاكرة لتحميل الملفات", Toast.LENGTH_SHORT).show();
                        }
                    }).check();

        }
    }

    public static int getIcon(int type) {
        switch (type) {
            case FILE_TYPE_IMAGE:
                return R.drawable.fileicon_image;
            case FILE_TYPE_AUDIO:
                return R.drawable.fileicon_audio;
            case FILE_TYPE_VIDEO:
                return R.drawable.fileicon_video;
            default:
                return R.drawable.fileicon_unknown;
        }

    }

    /**
     * openFile calls notFound for a null path, a missing file, or any failure other than a missing
     * viewer app.
     */
    public interface OpenFileListener {

        void notFound();

        default void error() {
        }

        void retry();
    }

    /**
     * It has one abstract method, so openFile can pass a lambda for granted(), while denied() is
     * optional.
     */
    public interface RequestStoragePermissionListener {

        void granted();

        default void denied() {
        }
    }
}
