/*
 * Downloads every verse audio file of one sura recitation on the IntentService worker thread, one
 * intent at a time, using the recitation id from the "id" extra. For each verse it builds a remote
 * URL and a local file under filesDir/quran/<recitation type>, updates one progress notification,
 * skips files already on disk and streams the rest over HTTP. The first failure ends the loop and
 * marks the row FAILED; finishing every verse marks it DOWNLOADED, and the same notification then
 * shows the final result.
 */
package com.ixnolio.alhaj.extra;

import android.app.IntentService;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Intent;
import android.os.Build;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import com.ixnolio.alhaj.R;
import com.ixnolio.alhaj.model.SuraRecitation;
import com.ixnolio.alhaj.model.SuraRecitation_Table;
import com.ixnolio.alhaj.utils.DownloadState;
import com.raizlabs.android.dbflow.sql.language.SQLite;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Locale;

public class DownloadService extends IntentService {
    public static final String DOWNLOAD_AUDIO_NOTIFICATION_CHANNEL = "dac";
    /**
     * Result codes that DownloadResultReceiver switches on to choose onSuccess or onError.
     */
    public static final int DOWNLOAD_SUCCESS = 11;
    public static final int DOWNLOAD_ERROR = 10;

    public DownloadService() {
        super(DownloadService.class.getName());
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        // A missing extra gives id 0, which normally matches no row and takes the early-return
        // path below.
        int recID = intent.getIntExtra("id", 0);
        SuraRecitation recitation = SQLite.select().from(SuraRecitation.class)
                .where(SuraRecitation_Table.id.eq(recID)).querySingle();
        // An unknown id is marked FAILED and the method returns without posting any notification.
        if (recitation == null) {
            SQLite.update(SuraRecitation.class).set(SuraRecitation_Table.downloadState.eq(DownloadState.FAILED))
                    .where(SuraRecitation_Table.id.eq(recID))
                    .execute();
            return;
        }
        // Reloads the related Sura from the database before its name, verse count and id are read.
        recitation.getSura().load();

        String title = recitation.getSura().getName();
        // The verse count bounds the loop; a count of 0 skips it and the recitation is marked
        // DOWNLOADED straight away.
        int count = recitation.getSura().getVerses();

        // On API 26+ the channel has to exist before any notification posted to it is shown.
        createNotificationChannel();
        try {
            for (int i = 0; i < count; i++) {
                // Both numbers are zero-padded to three digits with Locale.ENGLISH so the digits
                // stay ASCII in any locale, e.g. sura 2 verse 5 gives ".../<type url>/002005.mp3".
                String url = Urls.quranAudio + "/" + recitation.getRecitationType().getUrl() + "/" + String.format(Locale.ENGLISH, "%03d", recitation.getSura().getId()) + String.format(Locale.ENGLISH, "%03d", i + 1) + ".mp3";
                NotificationCompat.Builder builder = new NotificationCompat.Builder(this, DOWNLOAD_AUDIO_NOTIFICATION_CHANNEL)
                        .setContentTitle(title)
                        .setAutoCancel(false)
                        .setProgress(count, i + 1, false)
                        .setOngoing(true)
                        .setContentText("Downloading " + (i + 1) + "/" + count)
                        .setSmallIcon(R.drawable.logo);
                builder.setSound(null);

                NotificationManagerCompat notificationManager = NotificationManagerCompat.from(DownloadService.this);
                // Reusing id -1 makes each verse update the same notification, and setOngoing
                // keeps it from being swiped away while the loop runs.
                notificationManager.notify(-1, builder.build());
                // mkdir creates only one level, so the outer "quran" folder is made before the
                // per-recitation-type folder inside it.
                File folder = new File(getFilesDir(), "quran");
                if (!folder.exists()) {
                    folder.mkdir();
                }
                File folder2 = new File(folder, recitation.getRecitationType().name());
                if (!folder2.exists()) {
                    folder2.mkdir();
                }

                // The local name matches the remote file name, e.g. 002005.mp3, so each recitation
                // type keeps its own copy of every verse.
                File file = new File(folder2, String.format(Locale.ENGLISH, "%03d", recitation.getSura().getId()) + String.format(Locale.ENGLISH, "%03d", i + 1) + ".mp3");
                // Any file already present counts as done, so a retry after a failure resumes with
                // the first verse not on disk.
                if (file.exists()) {
                    continue;
                }
                file.createNewFile();
                try {
                    HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
                    try {

                    // A non-200 response throws, and the catch below deletes the empty file just
                    // created.
                    if (c.getResponseCode() == HttpURLConnection.HTTP_OK) {
                        InputStream in = c.getInputStream();
                        try {
                        FileOutputStream fileOutput = new FileOutputStream(file);
                        try {

                        // Copies in 1 KB chunks until read returns -1; the finally blocks close
                        // the output, then the input, then the connection.
                        byte[] buffer = new byte[1024];
                        int bufferLength = 0;

                        while ((bufferLength = in.read(buffer)) != -1) {
                            fileOutput.write(buffer, 0, bufferLength);
                        }
                        } finally {
                        fileOutput.close();
                        }
                        } finally {
                        in.close();
                        }
                    } else {
                        throw new Exception("Error in connection");
                    }
                    } finally {
                        c.disconnect();
                    }
                } catch (Exception e) {
                    // remove the incomplete file so a later attempt downloads it again
                    file.delete();
                    // Rethrowing ends the whole verse loop, so the outer catch marks the
                    // recitation FAILED and later verses are not tried.
                    throw e;
                }
            }

            // Replaces the ongoing progress notification with a dismissable completion notice
            // under the same id.
            NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(this, DOWNLOAD_AUDIO_NOTIFICATION_CHANNEL)
                    .setContentTitle(title)
                    .setAutoCancel(false)
                    .setLocalOnly(true)
                    .setContentText(getString(R.string.downloadCompleted))
                    .setSmallIcon(R.drawable.logo);

            NotificationManagerCompat notificationManager = NotificationManagerCompat.from(DownloadService.this);
            notificationManager.notify(-1, mBuilder.build());

            // Reached only after every verse file exists, so DOWNLOADED means the full sura is on
            // disk.
            SQLite.update(SuraRecitation.class).set(SuraRecitation_Table.downloadState.eq(DownloadState.DOWNLOADED))
                    .where(SuraRecitation_Table.id.eq(recID))
                    .execute();
        } catch (Exception e) {
            NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(this, DOWNLOAD_AUDIO_NOTIFICATION_CHANNEL)
                    .setContentTitle(title)
                    .setAutoCancel(false)
                    .setLocalOnly(true)
                    .setContentText(getString(R.string.downloadFailed))
                    .setSmallIcon(R.drawable.logo);

            NotificationManagerCompat notificationManager = NotificationManagerCompat.from(DownloadService.this);
            notificationManager.notify(-1, mBuilder.build());
            // Files saved before the failure stay on disk, and the next attempt skips them.
            SQLite.update(SuraRecitation.class).set(SuraRecitation_Table.downloadState.eq(DownloadState.FAILED))
                    .where(SuraRecitation_Table.id.eq(recID))
                    .execute();
            e.printStackTrace();
        }
    }

    /**
     * Called for every intent; creating a channel that already exists with the same id leaves the
     * registered channel in place.
     */
    private void createNotificationChannel() {

        // Create the NotificationChannel, but only on API 26+ because
        // the NotificationChannel class is new and not in the support library
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            String name = "تحميل الاصوات";
            String description = "اشعار بتحميل اصوات تلاوة القرءان او الادعية";
            int importance = NotificationManager.IMPORTANCE_DEFAULT;
            NotificationChannel channel = new NotificationChannel(DOWNLOAD_AUDIO_NOTIFICATION_CHANNEL, name, importance);
            channel.setDescription(description);
            // Register the channel with the system; you can't change the importance
            // or other notification behaviors after this
            NotificationManager notificationManager = getSystemService(NotificationManager.class);
            notificationManager.createNotificationChannel(channel);
        }
    }
}
