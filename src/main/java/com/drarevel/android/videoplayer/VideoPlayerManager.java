/*
 * Owns ExoPlayer instances and media loading. It keeps a pool of up to 8 idle players, lends them
 * to ManagedPlayer owners through obtainPlayer and takes them back through releasePlayer, allowing
 * one owner per key and one player per owner. The main-thread singleton also builds a disk cache
 * sized to a third of usable space, which backs HTTP media, preCache and createMediaSource. A
 * memory trim or a playback error that is not a source error releases every active owner and
 * empties the pool. Errors reach the app through reportError and the ErrorListenerHolder provider.
 */
package com.drarevel.android.videoplayer;

import android.content.ComponentCallbacks2;
import android.content.Context;
import android.content.res.Configuration;
import android.net.Uri;
import android.text.TextUtils;

import androidx.core.util.Pools;

import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.DefaultLoadControl;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.upstream.DataSpec;
import com.google.android.exoplayer2.upstream.FileDataSource;
import com.google.android.exoplayer2.util.Assertions;
import com.google.android.exoplayer2.util.Util;
import com.drarevel.android.video.DataSource;

import java.io.File;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;

public final class VideoPlayerManager implements Player.EventListener {

    /**
     * Progress listener type accepted by preCache and passed unchanged to CacheUtil.cache.
     */
    public interface CacheCallback extends com.google.android.exoplayer2.upstream.cache.CacheUtil.ProgressListener {

    }

    /**
     * getInstance asserts the main thread, so creation and the null check are expected to happen
     * there.
     */
    public static volatile VideoPlayerManager instance;
    public Context context;
    public File cacheDir;
    public com.google.android.exoplayer2.database.ExoDatabaseProvider databaseProvider;
    public com.google.android.exoplayer2.upstream.cache.SimpleCache simpleCache;
    public com.google.android.exoplayer2.upstream.DataSource.Factory upstreamDataSourceFactory;
    public com.google.android.exoplayer2.upstream.cache.CacheDataSourceFactory cacheDataSourceFactory;
    public FileDataSource.Factory fileDataSourceFactory;

    public ComponentCallbacks2 memoryCallbacks;

    /**
     * Keeps the application context rather than the one passed in, so the singleton never retains
     * an Activity.
     */
    public static VideoPlayerManager getInstance(Context context){
        Assertions.checkNotNull(context);
        Assertions.checkMainThread();
        if (instance == null) {
            instance = new VideoPlayerManager(context.getApplicationContext());
        }
        return instance;
    }

    private VideoPlayerManager(Context context) {
        this.context = context;
        cacheDir = DataSource.getCacheSubDirectory(context, "exo");
        // Creates the cache directory before SimpleCache opens it.
        if (!cacheDir.exists() || cacheDir.isFile()) {
            cacheDir.mkdirs();
        }
        databaseProvider = new com.google.android.exoplayer2.database.ExoDatabaseProvider(context);
        // The eviction cap is fixed when the cache is built: one third of the space usable at that
        // moment. For example, 30 GB free gives a 10 GB cap.
        simpleCache = new com.google.android.exoplayer2.upstream.cache.SimpleCache(cacheDir,
                new com.google.android.exoplayer2.upstream.cache.LeastRecentlyUsedCacheEvictor(cacheDir.getUsableSpace() / 3),
                databaseProvider);
        // One user agent is shared by the HTTP factory behind the cache and by the default
        // factory, so both fetch paths identify themselves the same way.
        final String userAgent = Util.getUserAgent(context,
                "iMovie/" + context.getApplicationInfo().name);
        com.google.android.exoplayer2.upstream.DefaultHttpDataSourceFactory httpDataSourceFactory = new com.google.android.exoplayer2.upstream.DefaultHttpDataSourceFactory(
                userAgent);
        // HTTP reads go through SimpleCache, which falls back to the HTTP factory on a miss and
        // stores what it fetches.
        cacheDataSourceFactory =
                new com.google.android.exoplayer2.upstream.cache.CacheDataSourceFactory(simpleCache, httpDataSourceFactory);
        fileDataSourceFactory = new FileDataSource.Factory();
        upstreamDataSourceFactory = new com.google.android.exoplayer2.upstream.DefaultDataSourceFactory(context, userAgent);
        memoryCallbacks = new ComponentCallbacks2() {
            @Override
            public void onTrimMemory(int level) {
                // Any trim level, however mild, releases the active owners and destroys every
                // pooled player. onConfigurationChanged and onLowMemory do nothing.
                releaseActivePlayers();
            }

            @Override
            public void onConfigurationChanged(Configuration newConfig) {

            }

            @Override
            public void onLowMemory() {

            }
        };
        context.registerComponentCallbacks(memoryCallbacks);
    }

    /**
     * Up to 8 idle ExoPlayers are kept for reuse; releasePlayer destroys any player the full pool
     * rejects.
     */
    public Pools.SimplePool<ExoPlayer> idlePlayers = new Pools.SimplePool<>(8);
    /**
     * Maps each owner to the ExoPlayer it holds. While an owner has an entry, it cannot obtain a
     * second player.
     */
    public Map<ManagedPlayer, ExoPlayer> activePlayers = new HashMap<>();
    /**
     * At most one owner per non-empty key; a new owner with the same key makes obtainPlayer call
     * the old owner's release.
     */
    public Map<String, ManagedPlayer> playersByKey = new HashMap<>(1);

    /**
     * Counts of ExoPlayers built and destroyed. reportError copies both into each PlayerException.
     */
    public int createdCount = 0;
    public int releasedCount = 0;

    /**
     * Lends an ExoPlayer to an owner, reusing a pooled one when there is one and otherwise
     * building a new one. Example: owner A holds key k and owner B asks with key k. A.release()
     * runs first, then B replaces A under k and receives a player.
     */
    public final ExoPlayer obtainPlayer(ManagedPlayer player) {
        String key = player.getKey();
        // A null or empty key skips the key check entirely, so keyless owners never evict each
        // other.
        if (!TextUtils.isEmpty(key)) {
            ManagedPlayer oldPlayer = playersByKey.get(key);
            if (oldPlayer != null) {
                oldPlayer.release();
            }
            playersByKey.put(key, player);
        }
        ExoPlayer exoPlayer = idlePlayers.acquire();
        if (exoPlayer == null) {
            SimpleExoPlayer.Builder builder = new SimpleExoPlayer.Builder(context);
            builder.setLoadControl(new DefaultLoadControl.Builder().
                    setPrioritizeTimeOverSizeThresholds(false).createDefaultLoadControl());
            exoPlayer = builder.build();
            // The listener is added only at creation. Pooled players keep it across reuse, so
            // onPlayerError fires for every player this manager has built.
            exoPlayer.addListener(this);
            createdCount++;
        }
        // An owner may hold only one ExoPlayer. Calling obtainPlayer again for the same object
        // without releasePlayer in between throws here.
        if (activePlayers.containsKey(player)) {
            throw new IllegalStateException("一个强制取回只能对应一个播放器,先release已有播放器");
        }
        activePlayers.put(player, exoPlayer);
        return exoPlayer;
    }

    /**
     * Removes the owner's mappings, then either pools the ExoPlayer or destroys it. A player with
     * a playback error is always destroyed, and so is one the full pool rejects. Passing null for
     * exoPlayer only clears the mappings.
     */
    public final void releasePlayer(ManagedPlayer managedPlayer, ExoPlayer exoPlayer) {
        activePlayers.remove(managedPlayer);
        if (managedPlayer.getKey() != null) {
            playersByKey.remove(managedPlayer.getKey());
        }
        if (exoPlayer == null) {
            return;
        }
        // A player that has failed is destroyed rather than pooled, so the next obtainPlayer never
        // gets a player still holding that error.
        if (exoPlayer.getPlaybackError() != null) {
            exoPlayer.release();
            releasedCount++;
        } else if (!idlePlayers.release(exoPlayer)) {
            exoPlayer.release();
            releasedCount++;
        }
    }

    /**
     * Works on a copy of the key set, so owners whose release changes activePlayers do not disturb
     * the loop.
     */
    private void releaseActivePlayers() {
        Set<ManagedPlayer> players = new HashSet<>(activePlayers.keySet());

        for (ManagedPlayer player : players) {
            // Owners that report inactive keep their ExoPlayer; only active ones are released. The
            // pool is then emptied either way.
            if (player.isActive()) {
                player.release();
            }
        }
        releaseIdlePlayers();
    }

    /**
     * Drains the pool, destroying and counting each ExoPlayer until acquire returns null.
     */
    private void releaseIdlePlayers(){
        while (true){
            ExoPlayer player = idlePlayers.acquire();
            if (player == null) {
                return;
            }
            player.release();
            releasedCount++;
        }
    }

    @Override
    public void onLoadingChanged(boolean isLoading) {

    }

    @Override
    public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {

    }

    @Override
    public void onRepeatModeChanged(int repeatMode) {

    }

    @Override
    public void onIsPlayingChanged(boolean shuffleModeEnabled) {

    }

    @Override
    public void onPlayerError(ExoPlaybackException error) {
        // Source errors and a null error are left to the owner. Any other error type releases
        // every active owner and empties the pool.
        if (error == null || error.type == ExoPlaybackException.TYPE_SOURCE) {
            return;
        }
        releaseActivePlayers();
    }

    @Override
    public void onTimelineChanged(Timeline timeline, int reason) {
        if (timeline.getWindowCount() == 1) {
            timeline.getWindow(0, new Timeline.Window());
        }
    }

    @Override
    public void onTracksChanged(TrackGroupArray trackGroups, com.google.android.exoplayer2.trackselection.TrackSelectionArray trackSelections) {

    }

    @Override
    public void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {

    }

    @Override
    public void onPositionDiscontinuity(int state) {

    }

    @Override
    public void onSeekProcessed() {

    }

    @Override
    public void onPlaybackSuppressionReasonChanged(int state) {

    }

    public SessionProvider sessionProvider;

    /**
     * Reports only when the installed provider yields a listener. The created and released counts
     * are attached just before delivery.
     */
    public final void reportError(PlayerException playerException) {
        PlayerErrorListener errorListener = ErrorListenerHolder.getErrorListenerProvider().getErrorListener();
        if (errorListener != null) {
            playerException.playerCreatedCount = createdCount;
            playerException.playerReleaseCount = releasedCount;
            errorListener.onError(playerException);
        }
    }

    public final SessionProvider getSessionProvider() {
        return sessionProvider;
    }

    public final void setSessionProvider(SessionProvider sessionProvider) {
        this.sessionProvider = sessionProvider;
    }

    /**
     * Clears the provider only when the caller is the one currently installed, so a stale provider
     * cannot remove its replacement.
     */
    public final void clearSessionProvider(SessionProvider sessionProvider) {
        if (this.sessionProvider == sessionProvider) {
            this.sessionProvider = null;
        }
    }

    /**
     * Returns false while no manager instance exists, because the cache lives in the instance;
     * otherwise it delegates to cacheUri.
     */
    public static boolean preCache(Uri uri, CacheCallback callback) {
        if (instance == null) {
            return false;
        }
        return instance.cacheUri(uri, callback);
    }

    /**
     * Caches the first 1 MiB of a URI on the calling thread. It returns true once the data is
     * cached or already present, and false on any exception.
     */
    private boolean cacheUri(Uri uri, CacheCallback callback) {
        // Any cached byte within the first 1 MiB (1048576 bytes) counts as cached, so a partly
        // cached prefix returns true without fetching the rest.
        if (simpleCache.getCachedLength(uri.toString(), 0,
                1024 * 1024) > 0) {
            return true;
        }

        // The cache key is the URI string, the same key the lookup above uses, so the probe and
        // the fill refer to one cache entry.
        DataSpec dataSpec =
                new DataSpec(uri, 0, 1024 * 1024,
                        uri.toString(),
                        5);
        try {
            // Copies through a 131072-byte (128 KiB) buffer. The AtomicBoolean is created here and
            // never set, so nothing outside can cancel this download.
            com.google.android.exoplayer2.upstream.cache.CacheUtil.cache(dataSpec, simpleCache, null
                    , cacheDataSourceFactory.createDataSource(),
                    new byte[131072],
                    null,
                    -1000,
                    callback,
                    new AtomicBoolean(false),
                    false);
        } catch (Exception e) {
            // Any exception is printed and turned into a false result, so callers see failure only
            // as the boolean.
            e.printStackTrace();
            return false;
        }
        return true;
    }

    /**
     * Returns null for a null URI or a URI with an empty scheme. Otherwise it builds a progressive
     * MediaSource whose data source is chosen by scheme.
     */
    public final MediaSource createMediaSource(Uri uri) {
        if (uri == null || TextUtils.isEmpty(uri.getScheme())) {
            return null;
        }
        com.google.android.exoplayer2.upstream.DataSource.Factory dataSourceFactory;
        // Prefix matching sends both http and https through the cache and file through
        // FileDataSource. Anything else, such as content, goes to DefaultDataSourceFactory. The
        // match is case-sensitive, so "HTTP" takes the default path.
        if (uri.getScheme().startsWith("http")) {
            dataSourceFactory = cacheDataSourceFactory;
        } else if (uri.getScheme().startsWith("file")) {
            dataSourceFactory = fileDataSourceFactory;
        } else {
            dataSourceFactory = upstreamDataSourceFactory;
        }
        return new ProgressiveMediaSource.Factory(dataSourceFactory).createMediaSource(uri);
    }

}
