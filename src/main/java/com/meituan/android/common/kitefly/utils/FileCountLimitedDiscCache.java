/*
 * Caps how many files a directory holds by evicting the least recently used ones. The constructor
 * scans the directory once, counts its files and records each file's modification time in a
 * synchronized map. put then deletes the file with the oldest recorded time until one more file
 * fits under the limit. Both put and get stamp the file they touch with the current time, on disk
 * and in the map. Because getSize returns 1 for every file, cacheSize and sizeLimit are file
 * counts, not byte sizes.
 */
package com.meituan.android.common.kitefly.utils;

import com.meituan.android.common.kitefly.KiteFly;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.File;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicInteger;

/**
 *   这个类，用于限制指定目录下的文件数量
 */
public class FileCountLimitedDiscCache {
    public static ChangeQuickRedirect changeQuickRedirect;
    public File cacheDir;
    /**
     * Number of tracked files; put adjusts it atomically and clear resets it.
     */
    public AtomicInteger cacheSize;  /*允许多个线程执行put方法，线程安全的*/
    public int sizeLimit;
    /**
     * Last use time for each tracked file; the map is synchronized, but iterating it still
     * requires holding its lock, as the loops below do.
     */
    public Map<File, Long> lastUsageDates;

    public FileCountLimitedDiscCache(File cacheDir) {
        // The limit defaults to seven files.
        this(cacheDir, 7);
        if (PatchProxy.isSupport(new Object[]{cacheDir}, this, changeQuickRedirect, false, "96d4aec352ed3a2256b5cffc8b707c99", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{cacheDir}, this, changeQuickRedirect, false, "96d4aec352ed3a2256b5cffc8b707c99");
            return;
        }
    }

    public FileCountLimitedDiscCache(File cacheDir, int sizeLimit) {
        if (PatchProxy.isSupport(new Object[]{cacheDir, sizeLimit}, this, changeQuickRedirect, false, "6ff4152431a91688a9d7abee92990bd8", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{cacheDir, sizeLimit}, this, changeQuickRedirect, false, "6ff4152431a91688a9d7abee92990bd8");
            return;
        }
        lastUsageDates = Collections.synchronizedMap(new HashMap<File, Long>());
        this.cacheDir = cacheDir;
        this.sizeLimit = sizeLimit;
        cacheSize = new AtomicInteger();
        calculateCacheSizeAndFillUsageMap();
    }

    private void calculateCacheSizeAndFillUsageMap() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "d90787fd97a8f653cba73b9d5f9af02e", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "d90787fd97a8f653cba73b9d5f9af02e");
            return;
        }
        try {
            if (cacheDir == null || lastUsageDates == null)
                return;
            // Creating a missing directory lets later puts and gets place files in it.
            if (!cacheDir.exists()) {
                cacheDir.mkdirs();
            }
            int size = 0;
            File[] cachedFiles = cacheDir.listFiles();
            if (cachedFiles != null) {
                // Filling the map under its lock keeps a concurrent get or removeNext from
                // iterating a half-filled map.
                synchronized (lastUsageDates) {
                    for (File cachedFile : cachedFiles) {
                        size += getSize(cachedFile);
                        lastUsageDates.put(cachedFile, cachedFile.lastModified());
                    }
                }
                // The count is set only when listing succeeds; if listFiles returns null it stays
                // 0.
                cacheSize.set(size);
            }
        } catch (Throwable e) {
            if (KiteFly.isDebug) {
                e.printStackTrace();
            }
        }
    }

    public void clear() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "288fae0f0fe1e65db7a7e2166e81a6b2", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "288fae0f0fe1e65db7a7e2166e81a6b2");
            return;
        }
        try {
            if (lastUsageDates == null)
                return;
            // The map and the count are reset before any file is deleted, so the count reads zero
            // even if deletion fails partway. File.delete removes a subdirectory only when it is
            // empty.
            lastUsageDates.clear();
            cacheSize.set(0);
            if (cacheDir == null)
                return;
            File[] files = cacheDir.listFiles();
            if (files != null) {
                for (File file : files) {
                    file.delete();
                }
            }
        } catch (Throwable e) {
            if (KiteFly.isDebug) {
                e.printStackTrace();
            }
        }
    }

    public void put(String key, File file) {
        if (PatchProxy.isSupport(new Object[]{key, file}, this, changeQuickRedirect, false, "c4c4b87545f248d0c6e62461083f83c1", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{key, file}, this, changeQuickRedirect, false, "c4c4b87545f248d0c6e62461083f83c1");
            return;
        }
        try {
            int fileSize = getSize(file);
            int curCacheSize = cacheSize.get();

            // Example with limit 7 and seven tracked files: 7 + 1 > 7, so removeNext deletes the
            // oldest file and returns 1, and the count drops to 6. Then 6 + 1 fits, and the add
            // below brings the count back to 7.
            while (curCacheSize + fileSize > sizeLimit) {
                int freedSize = removeNext();
                if (freedSize == 0) break; // cache is empty (have nothing to delete)
                curCacheSize = cacheSize.addAndGet(-freedSize);
            }
            cacheSize.addAndGet(fileSize);

            Long now = System.currentTimeMillis();
            // Stamping the file on disk as well as in the map keeps the eviction order after a
            // restart, because the constructor rebuilds the map from lastModified.
            file.setLastModified(now);
            synchronized (lastUsageDates) {
                lastUsageDates.put(file, now);
            }
            debug();
        } catch (Throwable e) {
            if (KiteFly.isDebug) {
                e.printStackTrace();
            }
        }
    }

    public File get(String key) {
        if (PatchProxy.isSupport(new Object[]{key}, this, changeQuickRedirect, false, "029b1682437b09004246212a7f697d38", 4611686018427387904L)) {
            return (File) PatchProxy.accessDispatch(new Object[]{key}, this, changeQuickRedirect, false, "029b1682437b09004246212a7f697d38");
        }
        synchronized (lastUsageDates) {
            // Tracked files are matched by name only; a hit refreshes the file's use time, so it
            // is evicted last.
            for (Object object : lastUsageDates.entrySet()) {
                Map.Entry<File, Long> entry = (Map.Entry) object;
                Object aux = entry.getKey();
                if (aux instanceof File) {
                    File tmpFile = (File) aux;
                    if (tmpFile.getName().equals(key)) {
                        Long now = System.currentTimeMillis();
                        tmpFile.setLastModified(now);
                        lastUsageDates.put(tmpFile, now);
                        debug();
                        return tmpFile;
                    }
                }
            }
        }
        // A miss returns a path inside the cache directory without tracking it; the file is
        // counted only once it is passed to put.
        File file = new File(cacheDir, key);
        debug();
        return file;
    }

    private int getSize(File file) {
        // Every file counts as one, which turns the size checks into a file-count limit.
        return 1;
    }

    private int removeNext() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "5cf32fac26deb1ea0f864ed427a240c1", 4611686018427387904L)) {
            return (int) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "5cf32fac26deb1ea0f864ed427a240c1");
        }
        try {
            // Returning 0 tells put the map is empty, so its eviction loop stops.
            if (lastUsageDates.isEmpty()) {
                return 0;
            }
            Long oldestUsage = null;
            File mostLongUsedFile = null;
            Set<Map.Entry<File, Long>> entries = lastUsageDates.entrySet();
            synchronized (lastUsageDates) {
                // Linear scan for the smallest timestamp; on a tie the first entry in the map's
                // iteration order wins.
                for (Map.Entry<File, Long> entry : entries) {
                    if (mostLongUsedFile == null) {
                        mostLongUsedFile = entry.getKey();
                        oldestUsage = entry.getValue();
                    } else {
                        Long lastValueUsage = entry.getValue();
                        if (lastValueUsage < oldestUsage) {
                            oldestUsage = lastValueUsage;
                            mostLongUsedFile = entry.getKey();
                        }
                    }
                }
            }
            int fileSize = getSize(mostLongUsedFile);
            // The entry is dropped when the file is deleted or is already missing from disk.
            if (mostLongUsedFile != null && (mostLongUsedFile.delete() || !mostLongUsedFile.exists())) {
                lastUsageDates.remove(mostLongUsedFile);
            }
            return fileSize;
        } catch (Throwable e) {
            if (KiteFly.isDebug) {
                e.printStackTrace();
            }
            return 0;
        }
    }

    private void debug() {
    }
}
