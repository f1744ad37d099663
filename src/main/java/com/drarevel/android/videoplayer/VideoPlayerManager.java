package com.drarevel.android.videoplayer;

import android.content.ComponentCallbacks2;
import android.content.Context;
import android.content.res.Configuration;
import android.net.Uri;
import android.text.TextUtils;

import androidx.core.util.Pools;

import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.ag;
import com.google.android.exoplayer2.am;
import com.google.android.exoplayer2.an;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.source.z;
import com.google.android.exoplayer2.upstream.DataSpec;
import com.google.android.exoplayer2.upstream.FileDataSource;
import com.google.android.exoplayer2.util.ae;
import com.drarevel.android.video.DataSource;

import java.io.File;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Process-wide owner of pooled players, the record of which ManagedPlayer holds each one, and one
 * shared disk cache.
 */
public final class VideoPlayerManager implements Player.b_2 {

    public interface CacheCallback extends com.google.android.exoplayer2.upstream.cache.h_2.a_2 {

    }

    public static volatile VideoPlayerManager instance;
    public Context context;
    public File cacheDir;
    public com.google.android.exoplayer2.database.b_2 databaseProvider;
    public com.google.android.exoplayer2.upstream.cache.r simpleCache;
    public com.google.android.exoplayer2.upstream.g_2.a_2 upstreamDataSourceFactory;
    public com.google.android.exoplayer2.upstream.cache.b_2 cacheDataSourceFactory;
    public FileDataSource.a_2 fileDataSourceFactory;

    public ComponentCallbacks2 memoryCallbacks;

    /**
     * Later calls reuse the first instance; their context is not stored.
     */
    public static VideoPlayerManager getInstance(Context context){
        com.google.android.exoplayer2.util.a_2.b(context);
        com.google.android.exoplayer2.util.a_2.a();
        if (instance == null) {
            instance = new VideoPlayerManager(context.getApplicationContext());
        }
        return instance;
    }

    private VideoPlayerManager(Context context) {
        this.context = context;
        cacheDir = DataSource.getCacheSubDirectory(context, "exo");
        if (!cacheDir.exists() || cacheDir.isFile()) {
            cacheDir.mkdirs();
        }
        databaseProvider = new com.google.android.exoplayer2.database.b_2(context);
        // The size argument is a third of the free space, measured once here; 9 GB free gives 3
        // GB.
        simpleCache = new com.google.android.exoplayer2.upstream.cache.r(cacheDir,
                new com.google.android.exoplayer2.upstream.cache.p(cacheDir.getUsableSpace() / 3),
                databaseProvider);
        final String userAgent = ae.a(context,
                "iMovie/" + context.getApplicationInfo().name);
        com.google.android.exoplayer2.upstream.o httpDataSourceFactory = new com.google.android.exoplayer2.upstream.o(
                userAgent);
        // HTTP playback and preCache share this factory, so both read and fill the same cache.
        cacheDataSourceFactory =
                new com.google.android.exoplayer2.upstream.cache.b_2(simpleCache, httpDataSourceFactory);
        fileDataSourceFactory = new FileDataSource.a_2();
        upstreamDataSourceFactory = new com.google.android.exoplayer2.upstream.m(context, userAgent);
        memoryCallbacks = new ComponentCallbacks2() {
            @Override
            public void onTrimMemory(int level) {
                // Any trim level tears down the active players and the idle pool.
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
     * At most 8 idle players are kept; extras are released outright.
     */
    public Pools.SimplePool<com.google.android.exoplayer2.h_2> idlePlayers = new Pools.SimplePool<>(8);
    public Map<ManagedPlayer, com.google.android.exoplayer2.h_2> activePlayers = new HashMap<>();
    /**
     * A non-empty key maps to at most one ManagedPlayer; a newcomer evicts the previous holder.
     */
    public Map<String, ManagedPlayer> playersByKey = new HashMap<>(1);

    public int createdCount = 0;
    public int releasedCount = 0;

    public final com.google.android.exoplayer2.h_2 obtainPlayer(ManagedPlayer player) {
        String key = player.getKey();
        if (!TextUtils.isEmpty(key)) {
            ManagedPlayer oldPlayer = playersByKey.get(key);
            if (oldPlayer != null) {
                oldPlayer.release();
            }
            playersByKey.put(key, player);
        }
        com.google.android.exoplayer2.h_2 exoPlayer = idlePlayers.acquire();
        if (exoPlayer == null) {
            am.a_2 builder = new am.a_2(context);
            builder.a(new com.google.android.exoplayer2.f_2.a_2().
                    a(false).a());
            exoPlayer = builder.a();
            // Only freshly built players are registered here, so pooled ones are never added
            // twice.
            exoPlayer.a(this);
            createdCount++;
        }
        // Each ManagedPlayer may hold one player at a time and must release it before asking
        // again.
        if (activePlayers.containsKey(player)) {
            throw new IllegalStateException("一个强制取回只能对应一个播放器,先release已有播放器");
        }
        activePlayers.put(player, exoPlayer);
        return exoPlayer;
    }

    public final void releasePlayer(ManagedPlayer managedPlayer, com.google.android.exoplayer2.h_2 exoPlayer) {
        activePlayers.remove(managedPlayer);
        if (managedPlayer.getKey() != null) {
            playersByKey.remove(managedPlayer.getKey());
        }
        if (exoPlayer == null) {
            return;
        }
        // A player whose k() is non-null is never pooled; otherwise it is pooled unless all 8
        // slots are full.
        if (exoPlayer.k() != null) {
            exoPlayer.o();
            releasedCount++;
        } else if (!idlePlayers.release(exoPlayer)) {
            exoPlayer.o();
            releasedCount++;
        }
    }

    private void releaseActivePlayers() {
        // Iterate over a copy so removals made during release() cannot disturb the loop.
        Set<ManagedPlayer> players = new HashSet<>(activePlayers.keySet());

        for (ManagedPlayer player : players) {
            if (player.isActive()) {
                player.release();
            }
        }
        releaseIdlePlayers();
    }

    private void releaseIdlePlayers(){
        while (true){
            com.google.android.exoplayer2.h_2 player = idlePlayers.acquire();
            if (player == null) {
                return;
            }
            player.o();
            releasedCount++;
        }
    }

    @Override
    public void a(boolean isLoading) {

    }

    @Override
    public void a(boolean playWhenReady, int playbackState) {

    }

    @Override
    public void b(int repeatMode) {

    }

    @Override
    public void b(boolean shuffleModeEnabled) {

    }

    @Override
    public void a(ExoPlaybackException error) {
        // Source errors and a null error are ignored; any other type tears down every player.
        if (error == null || error.type == ExoPlaybackException.TYPE_SOURCE) {
            return;
        }
        releaseActivePlayers();
    }

    @Override
    public void a(an timeline, int reason) {
        if (timeline.b() == 1) {
            timeline.a(0, new an.b_2());
        }
    }

    @Override
    public void a(TrackGroupArray trackGroups, com.google.android.exoplayer2.trackselection.f_2 trackSelections) {

    }

    @Override
    public void a(ag playbackParameters) {

    }

    @Override
    public void d(int state) {

    }

    @Override
    public void b() {

    }

    @Override
    public void c(int state) {

    }

    public SessionProvider sessionProvider;

    public final void reportError(PlayerException playerException) {
        PlayerErrorListener errorListener = ErrorListenerHolder.getErrorListenerProvider().getErrorListener();
        // Counters are attached only when a listener exists; with the default provider nothing is
        // reported.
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

    public final void clearSessionProvider(SessionProvider sessionProvider) {
        // Only the current provider can clear itself, so a stale owner cannot drop its successor.
        if (this.sessionProvider == sessionProvider) {
            this.sessionProvider = null;
        }
    }

    public static boolean preCache(Uri uri, CacheCallback callback) {
        // Returns false if the manager was never created; this call never creates it.
        if (instance == null) {
            return false;
        }
        return instance.cacheUri(uri, callback);
    }

    private boolean cacheUri(Uri uri, CacheCallback callback) {
        // Covers the first 1 MiB (1024 * 1024 = 1,048,576 bytes), keyed by the URI string; a
        // positive result returns early.
        if (simpleCache.b(uri.toString(), 0,
                1024 * 1024) > 0) {
            return true;
        }

        // Same key and range as the check above.
        DataSpec dataSpec =
                new DataSpec(uri, 0, 1024 * 1024,
                        uri.toString(),
                        5);
        try {
            com.google.android.exoplayer2.upstream.cache.h_2.a(dataSpec, simpleCache, null
                    , cacheDataSourceFactory.b(),
                    new byte[131072],
                    null,
                    -1000,
                    callback,
                    new AtomicBoolean(false),
                    true);
        } catch (Exception e) {
            // Any failure is logged and reported as false.
            e.printStackTrace();
            return false;
        }
        return true;
    }

    public final com.google.android.exoplayer2.source.k_2 createMediaSource(Uri uri) {
        // A null URI or a missing scheme yields null instead of a source.
        if (uri == null || TextUtils.isEmpty(uri.getScheme())) {
            return null;
        }
        com.google.android.exoplayer2.upstream.g_2.a_2 dataSourceFactory;
        // Prefix match, case-sensitive: http and https use the cache, file reads local files,
        // anything else uses the upstream factory.
        if (uri.getScheme().startsWith("http")) {
            dataSourceFactory = cacheDataSourceFactory;
        } else if (uri.getScheme().startsWith("file")) {
            dataSourceFactory = fileDataSourceFactory;
        } else {
            dataSourceFactory = upstreamDataSourceFactory;
        }
        return new z.a_2(dataSourceFactory).b(uri);
    }

}
