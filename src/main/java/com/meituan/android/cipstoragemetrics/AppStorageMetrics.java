/*
 * Measures how much storage the device's data partition and this app use. App usage comes from
 * StorageStatsManager on API 26 and up, or else from recursive directory walks when that query is
 * unavailable or fails. The result is kept in the shared static cachedStats. getAppStorageStats
 * returns that snapshot once it exists, while refreshAppStorageStats with cache false always
 * recomputes and replaces it.
 */
package com.meituan.android.cipstoragemetrics;

import android.app.usage.StorageStats;
import android.app.usage.StorageStatsManager;
import android.content.Context;
import android.os.Build;
import android.os.Environment;
import android.os.StatFs;
import android.os.storage.StorageManager;

import com.meituan.android.cipstorage.log.LoggerHolder;

import java.io.File;
import java.util.List;

/*
 * 应用存储空间统计
 */
public class AppStorageMetrics {
    public static StorageSnapshot cachedStats = null;
    public final static class StorageSnapshot {
        public long dataBytes;
        public long cacheBytes;
        public long appBytes;
    }

    /**
     * 获取手机总内存
     * @return long
     */
    public static long getDataTotalBytes() {
        File dataFile = Environment.getDataDirectory();
        StatFs statFs = new StatFs(dataFile.getPath());
        long blockSizeLong = statFs.getBlockSize();
        long blockCountLong = statFs.getBlockCount();
        // Capacity is block count times block size, so 1,000,000 blocks of 4096 bytes give
        // 4,096,000,000 bytes.
        return blockCountLong * blockSizeLong;
    }

    /**
     * 获取手机剩余内存
     * @return long
     */
    public static long getDataAvailableBytes() {
        File dataFile = Environment.getDataDirectory();
        StatFs statFs = new StatFs(dataFile.getPath());
        long blockSizeLong = statFs.getBlockSize();
        // Only blocks available to ordinary apps are counted, which leaves out the blocks the file
        // system reserves.
        long blockCountLong = statFs.getAvailableBlocks();
        return blockCountLong * blockSizeLong;
    }

    public static File getAppDataDir(Context context) {
        // From API 24 the app data directory is read directly; earlier versions take the parent of
        // the cache directory instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return context.getDataDir();
        }
        File cacheDir = context.getCacheDir();
        if (cacheDir != null) {
            return cacheDir.getParentFile();
        }
        return null;
    }

    private static File getExternalAppDir(Context context) {
        File externalCacheDir = context.getExternalCacheDir();
        if (externalCacheDir != null) {
            // Returns null when there is no external cache directory, so getDirSize then counts 0
            // for external data.
            return externalCacheDir.getParentFile();
        }
        return null;
    }

    /**
     * 递归获取文件夹内文件所占大小
     * @param file 文件夹目录
     * @return long
     */
    public static long getDirSize(File file, List<Object> dirBlackList) {
        if (file == null) {
            return 0;
        }
        if (!file.exists()) {
            return 0;
        }
        if (file.isFile()) {
            return file.length();
        }
        long size = 0;
        File[] fileList = file.listFiles();
        if (fileList != null && fileList.length > 0) {
            // A directory's own length is added only when it has entries, so an empty or
            // unlistable directory counts as 0.
            size = file.length();
            for (File dirFile : fileList) {
                size += getDirSize(dirFile, null);
            }
        }
        return size;
    }

    /** Queries the app's storage stats from the system; returns null on failure. */
    private static StorageStats queryStorageStats(Context context) {
        StorageStatsManager storageStatsManager = (StorageStatsManager) context.getSystemService(Context.STORAGE_STATS_SERVICE);
        StorageManager storageManager = (StorageManager) context.getSystemService(Context.STORAGE_SERVICE);

        try {
            assert storageManager != null;
            // Asks for the volume holding the files directory and this app's uid; any exception,
            // including a null manager, returns null so the caller falls back.
            return storageStatsManager.queryStatsForUid(
                    storageManager.getUuidForPath(context.getFilesDir()),
                    context.getApplicationInfo().uid);
        } catch (Exception ignored) {
            return null;
        }
    }

    public static StorageSnapshot getAppStorageStats(Context context) {
        return refreshAppStorageStats(context, true);
    }

    public static StorageSnapshot refreshAppStorageStats(Context context, boolean cache) {
        // A cache hit returns the same shared object, so callers see later refreshes through it.
        if (cachedStats != null && cache) return cachedStats;

        boolean refreshed = false;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            StorageStats storageStats = queryStorageStats(context);
            if (storageStats != null) {
                cachedStats = new StorageSnapshot();
                cachedStats.dataBytes = storageStats.getDataBytes();
                cachedStats.cacheBytes = storageStats.getCacheBytes();
                cachedStats.appBytes = storageStats.getAppBytes();
                refreshed = true;
            }
        }

        // In the walk-based path appBytes stays 0, because only data and cache sizes are measured.
        if (!refreshed) {
            long internalDataBytes, externalDataBytes, cacheBytes;
            internalDataBytes = AppStorageMetrics.getDirSize(AppStorageMetrics.getAppDataDir(context), null);
            cacheBytes = AppStorageMetrics.getDirSize(context.getCacheDir(), null);
            externalDataBytes = AppStorageMetrics.getDirSize(AppStorageMetrics.getExternalAppDir(context), null);

            cachedStats = new StorageSnapshot();
            // The cache directory sits inside the app data directory, so its bytes are also part
            // of internalDataBytes.
            cachedStats.dataBytes = internalDataBytes + externalDataBytes;
            cachedStats.cacheBytes = cacheBytes;
        }

        LoggerHolder.getLogger().log("getAppStorageStats ", cachedStats.dataBytes, cachedStats.cacheBytes);
        return cachedStats;
    }

}
