/*
 * Process-wide entry point for cached downloads: one instance holds the application context, a
 * LoadManager that starts load requests, and a DiskCache created on demand under the app's cache
 * directory. Requests go to LoadManager.startLoad either with the direct executor or with a lazily
 * created single-thread executor, and each returns a ResultFuture for the downloaded File.
 * getInstance must run before the static getDiskCache can return anything; clearCache empties both
 * the queue and the disk cache.
 */
package com.sankuai.movie.cache;

import android.content.Context;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.File;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/**
 * Load resources on demand and support caching.
 */
public class DownloadManager2 {
    public static ChangeQuickRedirect changeQuickRedirect;
    public static volatile DownloadManager2 instance;
    public Context context;
    public volatile DiskCache diskCache;
    public LoadManager queue;
    public Executor ioExecutor;
    /**
     * Created on the first enqueueSerial call; volatile for the double-checked creation in
     * getSerialExecutor.
     */
    public volatile Executor executor;

    private DownloadManager2(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, 8026294)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, 8026294);
            return;
        }
        this.ioExecutor = DirectExecutor.INSTANCE;
        this.context = context;
        this.queue = new LoadManager();
    }

    public static DownloadManager2 getInstance(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, null, changeQuickRedirect, 5625596)) {
            return (DownloadManager2) PatchProxy.accessDispatch(new Object[]{context}, null, changeQuickRedirect, 5625596);
        }
        // Double-checked creation; only the first caller's context is used, and only its
        // application context is kept, so the singleton does not hold on to an activity or other
        // shorter-lived context.
        if (instance == null) {
            synchronized (DownloadManager2.class) {
                if (instance == null) {
                    instance = new DownloadManager2(context.getApplicationContext());
                }
            }
        }
        return instance;
    }

    private Executor getSerialExecutor() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 35450)) {
            return (Executor) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 35450);
        }
        if (this.executor == null) {
            synchronized (this) {
                if (this.executor == null) {
                    // A single worker thread runs submitted tasks one at a time in submission
                    // order.
                    this.executor = Executors.newSingleThreadExecutor();
                }
            }
        }
        return this.executor;
    }

    public final ResultFuture<File> enqueue(LoadRequest loadRequest) {
        if (PatchProxy.isSupport(new Object[]{loadRequest}, this, changeQuickRedirect, 3896622)) {
            return (ResultFuture) PatchProxy.accessDispatch(new Object[]{loadRequest}, this, changeQuickRedirect, 3896622);
        }
        // Passes DirectExecutor, which runs whatever it is given on the thread that calls execute.
        return this.queue.startLoad(loadRequest, this.ioExecutor);
    }

    public final ResultFuture<File> enqueueSerial(LoadRequest loadRequest) {
        if (PatchProxy.isSupport(new Object[]{loadRequest}, this, changeQuickRedirect, 1913657)) {
            return (ResultFuture) PatchProxy.accessDispatch(new Object[]{loadRequest}, this, changeQuickRedirect, 1913657);
        }
        return this.queue.startLoad(loadRequest, getSerialExecutor());
    }

    public final void clearCache() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 7620651)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 7620651);
            return;
        }
        try {
            // The load queue is cleared before the disk files, and any exception from either step
            // is only printed.
            this.queue.clear();
            DiskCache diskCache = getDiskCache();
            if (diskCache != null) {
                diskCache.clear();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static DiskCache getDiskCache() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, 5582667)) {
            return (DiskCache) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, 5582667);
        }
        // Returns null until getInstance has created the singleton.
        if (instance != null) {
            return instance.createDiskCache();
        }
        return null;
    }

    private DiskCache createDiskCache() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 944147)) {
            return (DiskCache) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 944147);
        }
        if (this.diskCache == null) {
            // The directory is resolved outside the lock; if it is null, no cache is created, null
            // is returned and the next call tries again.
            File cacheDirectory = getCacheDirectory();
            if (cacheDirectory != null) {
                synchronized (this) {
                    if (this.diskCache == null) {
                        this.diskCache = new DiskCache(cacheDirectory, 262144000L);
                    }
                }
            }
        }
        return this.diskCache;
    }

    private File getCacheDirectory() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 7897917)) {
            return (File) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 7897917);
        }
        // Prefers external cache storage and falls back to the internal cache directory when
        // external storage is unavailable.
        File externalCacheDir = this.context.getExternalCacheDir();
        if (externalCacheDir == null) {
            externalCacheDir = this.context.getCacheDir();
        }
        if (externalCacheDir == null) {
            return null;
        }
        File file = new File(externalCacheDir, "drarevel_downlaod");
        // mkdirs returns false when the directory already exists, so the second check accepts an
        // existing directory; any other failure yields null.
        if (file.mkdirs() || (file.exists() && file.isDirectory())) {
            return file;
        }
        return null;
    }
}
