/*
 * Stores downloaded streams on disk under string keys, backed by a DiskLruCache in which each
 * entry holds one file. The DiskLruCache is opened lazily on first use and dropped after clear, so
 * the next call reopens it over the same directory. put copies an InputStream into an entry's file
 * and commits only after the stream is fully read; getFile returns that file afterwards. I/O
 * failures are swallowed, so callers see a miss or an uncached entry rather than an exception.
 */
package com.sankuai.movie.cache;

import com.bumptech.glide.disklrucache.DiskLruCache;
import com.drarevel.android.monitor.codelog.CodeLogScene;
import com.drarevel.android.monitor.codelog.DrarevelCodeLog;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.movie.MovieApplication;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Disk cache of downloaded files, keyed by string.
 */
public final class DiskCache {
    public static ChangeQuickRedirect changeQuickRedirect;
    public KeyLocker keyLocker;
    public File directory;
    /**
     * Volatile so the double-checked open in getDiskCache publishes a fully opened cache to other
     * threads; null means not opened yet or reset by clear.
     */
    public volatile DiskLruCache diskLruCache;
    public long maxSize;

    public DiskCache(File file, long size) {
        // When PatchProxy reports a replacement for this method, the call is routed there and the
        // body is skipped; the same guard recurs in the methods below.
        if (PatchProxy.isSupport(new Object[]{file, new Long(262144000)}, this, changeQuickRedirect, 11032268)) {
            PatchProxy.accessDispatch(new Object[]{file, new Long(262144000)}, this, changeQuickRedirect, 11032268);
            return;
        }
        this.keyLocker = new KeyLocker();
        this.directory = file;
        // 262144000 bytes is 250 × 1024 × 1024, i.e. 250 MiB, later passed to DiskLruCache.open as
        // its size limit.
        this.maxSize = 262144000L;
    }

    private DiskLruCache getDiskCache() throws IOException {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 1026104)) {
            return (DiskLruCache) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 1026104);
        }
        if (this.diskLruCache == null) {
            synchronized (this) {
                if (this.diskLruCache == null) {
                    // App version 1 and one value per entry, so each entry maps to exactly one
                    // file, read and written at index 0.
                    this.diskLruCache = DiskLruCache.open(this.directory, 1, 1, this.maxSize);
                }
            }
        }
        return this.diskLruCache;
    }

    private synchronized void resetDiskCache() {
        // Nulling the field makes the next getDiskCache call open a fresh instance.
        this.diskLruCache = null;
    }

    public final File getFile(String str) {
        if (PatchProxy.isSupport(new Object[]{str}, this, changeQuickRedirect, 14914729)) {
            return (File) PatchProxy.accessDispatch(new Object[]{str}, this, changeQuickRedirect, 14914729);
        }
        File file = null;
        try {
            // A null Value means the key has no committed entry, and the method then returns null.
            DiskLruCache.Value value = getDiskCache().get(str);
            if (value != null) {
                file = value.getFile(0);
            }
        } catch (IOException e) {
            // a cache that cannot be opened counts as a miss
        }
        return file;
    }

    public final synchronized void put(String str, InputStream inputStream) {
        DiskLruCache.Editor editor;
        if (PatchProxy.isSupport(new Object[]{str, inputStream}, this, changeQuickRedirect, 16219027)) {
            PatchProxy.accessDispatch(new Object[]{str, inputStream}, this, changeQuickRedirect, 16219027);
            return;
        }
        // The per-key lock is released in the outer finally, so every return path below, including
        // the early one for an existing key, unlocks it.
        this.keyLocker.lock(str);
        try {
            DiskLruCache diskCache = getDiskCache();
            // An entry already committed for this key is kept and the new stream is not read.
            if (diskCache.get(str) != null) {
                return;
            }
            // edit returns null while another editor is open for the same key, which leads to the
            // log branch below.
            editor = diskCache.edit(str);
            if (editor != null) {
                // Copies in 64 KiB chunks until read returns -1, then commits.
                byte[] buffer = new byte[65536];
                OutputStream outputStream = null;
                try {
                    outputStream = new FileOutputStream(editor.getFile(0));
                    while (true) {
                        int read = inputStream.read(buffer);
                        if (read != -1) {
                            outputStream.write(buffer, 0, read);
                        } else {
                            editor.commit();
                            return;
                        }
                    }
                } finally {
                    if (outputStream != null) {
                        outputStream.close();
                    }
                    inputStream.close();
                    // If the copy threw before commit, this discards the partially written file so
                    // no incomplete entry becomes readable.
                    editor.abortUnlessCommitted();
                }
            } else {
                DrarevelCodeLog.e(MovieApplication.getInstance(), CodeLogScene.Movie.DEFAULT, "缓存本地", "Had two simultaneous puts for: " + str);
            }
        } catch (Exception e) {
            // a failed write just leaves the entry uncached
        } finally {
            this.keyLocker.unlock(str);
        }
    }

    public final void remove(String str) {
        if (PatchProxy.isSupport(new Object[]{str}, this, changeQuickRedirect, 11665921)) {
            PatchProxy.accessDispatch(new Object[]{str}, this, changeQuickRedirect, 11665921);
            return;
        }
        try {
            getDiskCache().remove(str);
        } catch (IOException e) {
        }
    }

    public final synchronized void clear() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 13993210)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 13993210);
            return;
        }
        try {
            // delete closes the cache and removes its files; the finally drops the closed instance
            // even when delete fails, so later calls reopen it.
            getDiskCache().delete();
        } catch (IOException e) {
        } finally {
            resetDiskCache();
        }
    }
}
