/*
 * Plays the video named by the "url" intent extra in a PlayerView, using an ExoPlayer whose bytes
 * pass through a disk cache. onCreate builds the media source from CacheDataSourceFactory, which
 * places a process-wide SimpleCache, held in a static field, in front of the default network and
 * file sources. The player follows the lifecycle: onPause stops it, onResume prepares it again and
 * onDestroy releases it. The activity also wraps its base context with LangContextWrapper and
 * keeps that context's configuration when overrides are applied.
 */
package com.ixnolio.alhaj.activities;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.ixnolio.alhaj.LangContextWrapper;
import com.ixnolio.alhaj.R;
import com.ixnolio.alhaj.extra.Toasts;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.PlaybackException;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.database.ExoDatabaseProvider;
import com.google.android.exoplayer2.source.DefaultMediaSourceFactory;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.upstream.DefaultHttpDataSource;
import com.google.android.exoplayer2.upstream.FileDataSource;
import com.google.android.exoplayer2.upstream.cache.CacheDataSink;
import com.google.android.exoplayer2.upstream.cache.CacheDataSource;
import com.google.android.exoplayer2.upstream.cache.LeastRecentlyUsedCacheEvictor;
import com.google.android.exoplayer2.upstream.cache.SimpleCache;
import com.google.android.exoplayer2.util.Util;

import java.io.File;

public class VideoPlayerActivity extends AppCompatActivity{
    /**
     * Static, so every factory and every activity instance in the process reads and writes one
     * cache over the "media" folder in the cache directory. It is created lazily in
     * createDataSource.
     */
    private static SimpleCache simpleCache;
    /**
     * Stays null when the url extra is missing, which is why the lifecycle methods check it before
     * use.
     */
    SimpleExoPlayer player;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_player_actitvty);

        String url = getIntent().getStringExtra("url");
        // Without a url there is nothing to play, so the activity finishes before any player or
        // cache is created.
        if (url == null) {
            finish();
            return;
        }

        PlayerView playerView = findViewById(R.id.player);

        MediaSource movieSource;

        // Total cache limit is 100 * 1024 * 1024 = 104,857,600 bytes (100 MiB). Each cache file
        // holds at most 20 * 1024 * 1024 = 20,971,520 bytes, so a 50 MiB video is stored as three
        // files of 20, 20 and 10 MiB.
        DataSource.Factory cacheDataSourceFactory = new VideoPlayerActivity.CacheDataSourceFactory(this, 100 * 1024 * 1024, 20 * 1024 * 1024);

        // This is the MediaSource representing the media to be played.
        movieSource = new DefaultMediaSourceFactory(cacheDataSourceFactory)
                .createMediaSource(MediaItem.fromUri(url));

        player = new SimpleExoPlayer.Builder(this).build();
        player.setMediaSource(movieSource);
        player.prepare();
        // playWhenReady is set once and outlasts stop, so after onResume re-prepares, playback
        // starts again without another call.
        player.setPlayWhenReady(true);
        // Any playback error, such as a failed download or unplayable media, shows an error toast.
        // Nothing retries or closes the activity.
        player.addListener(new Player.Listener() {
            @Override
            public void onPlayerError(PlaybackException error) {
                Toasts.error(VideoPlayerActivity.this, "فشل التحميل");
            }
        });
        playerView.setPlayer(player);
    }

    /**
     * Builds, for each request, a CacheDataSource that serves cached spans from disk and fetches
     * the rest from the default upstream source, saving them as it goes.
     */
    public static class CacheDataSourceFactory implements  DataSource.Factory {
        private final Context context;
        private final DefaultDataSourceFactory defaultDatasourceFactory;
        private final long maxCacheSize;
        private final long maxFileSize;

        public CacheDataSourceFactory(Context context, long maxCacheSize, long maxFileSize) {
            super();
            this.context = context;
            this.maxCacheSize = maxCacheSize;
            this.maxFileSize = maxFileSize;
            // DefaultDataSourceFactory picks a source by URI scheme. http and https go through
            // DefaultHttpDataSource with this user agent, and the bandwidth meter records transfer
            // speeds.
            String userAgent = Util.getUserAgent(context, context.getString(R.string.app_name));
            DefaultBandwidthMeter bandwidthMeter = new DefaultBandwidthMeter.Builder(context).build();
            defaultDatasourceFactory = new DefaultDataSourceFactory(this.context,
                    bandwidthMeter,
                    new DefaultHttpDataSource.Factory().setUserAgent(userAgent));
        }

        @Override
        public DataSource createDataSource() {
            // The database provider and evictor take effect only on the call that creates the
            // shared cache. Later calls reuse that cache and the size limit of the first factory.
            ExoDatabaseProvider exoDatabaseProvider = new ExoDatabaseProvider(context);
            LeastRecentlyUsedCacheEvictor cacheEvictor = new LeastRecentlyUsedCacheEvictor(maxCacheSize);
            if (simpleCache == null) {
                simpleCache = new SimpleCache(new File(context.getCacheDir(), "media"),
                        cacheEvictor, exoDatabaseProvider);
            }

            // Cached spans are read through FileDataSource and missing spans come from upstream,
            // written by CacheDataSink in maxFileSize pieces. FLAG_BLOCK_ON_CACHE makes a read
            // wait while the span is locked for writing instead of bypassing the cache.
            // FLAG_IGNORE_CACHE_ON_ERROR falls back to upstream if reading the cache fails. The
            // null means no cache event listener.
            return new CacheDataSource(simpleCache, defaultDatasourceFactory.createDataSource(),
                    new FileDataSource(), new CacheDataSink(simpleCache, maxFileSize),
                    CacheDataSource.FLAG_BLOCK_ON_CACHE | CacheDataSource.FLAG_IGNORE_CACHE_ON_ERROR, null);
        }
    }

    @Override
    public void attachBaseContext(Context newBase) {
        super.attachBaseContext(LangContextWrapper.wrap(newBase));
    }

    @Override
    public void applyOverrideConfiguration(Configuration overrideConfiguration) {
        // Copies the base context's configuration, the one installed through
        // LangContextWrapper.wrap, over the override, then puts back only the override's uiMode. A
        // requested night-mode flag survives, while locale and other settings come from the base
        // context. A null override is passed on unchanged.
        if (overrideConfiguration != null) {
            int uiMode = overrideConfiguration.uiMode;
            overrideConfiguration.setTo(getBaseContext().getResources().getConfiguration());
            overrideConfiguration.uiMode = uiMode;
        }
        super.applyOverrideConfiguration(overrideConfiguration);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-prepares the player left idle by stop in onPause. Has no effect if it is already prepared.
        if (player != null) player.prepare();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // stop moves the player to idle and frees its media resources while the activity is
        // hidden. onResume's prepare reloads the media.
        if (player != null) player.stop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // After release the player cannot be prepared again. That is acceptable here because
        // onDestroy is the activity's last lifecycle call.
        if (player != null) player.release();
    }
}
