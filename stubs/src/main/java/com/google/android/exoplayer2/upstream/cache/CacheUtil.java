// Stand-in for ExoPlayer 2 (com.google.android.exoplayer2), which no registry serves in a fitting version: only the members the app calls; it keeps its state and renders nothing.
package com.google.android.exoplayer2.upstream.cache;

import com.google.android.exoplayer2.upstream.DataSpec;
import com.google.android.exoplayer2.util.PriorityTaskManager;

import java.io.IOException;
import java.util.concurrent.atomic.AtomicBoolean;

public final class CacheUtil {

    public interface ProgressListener {
        void onProgress(long requestLength, long bytesCached, long newBytesCached);
    }

    private CacheUtil() {
    }

    /** Fetches nothing (the stand-in has no network): reports the request as cached with no new bytes. */
    public static void cache(DataSpec dataSpec, Cache cache, CacheKeyFactory cacheKeyFactory, CacheDataSource dataSource,
                             byte[] buffer, PriorityTaskManager priorityTaskManager, int priority,
                             ProgressListener progressListener, AtomicBoolean isCanceled, boolean enableEOFException)
            throws IOException, InterruptedException {
        if (progressListener != null && !isCanceled.get()) {
            progressListener.onProgress(dataSpec.length, 0, 0);
        }
    }
}
