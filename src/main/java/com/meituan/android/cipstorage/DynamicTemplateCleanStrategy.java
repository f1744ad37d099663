/*
 * Cleans the dynamic-templates cache under the app data directory using the "dynamiclayout" LRU
 * config. execute fetches the config, and cleanWithConfig decides whether a size limit, an age
 * limit or both apply; if neither is valid it logs and stops. One pass over the directory deletes
 * entries past the age limit and collects entries last accessed before startup into a sorted set.
 * A second loop then deletes from that set until the size fits. When anything was removed, a
 * metrics event reports the totals before and after.
 */
package com.meituan.android.cipstorage;

import com.meituan.android.cipstoragemetrics.AppStorageMetrics;
import com.meituan.android.cipstorage.log.LoggerHolder;

import java.io.File;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeSet;

/**
 * mtplatform/assets/dynamic-templates 动态模板缓存清理策略
 * - 参考CIPS清理策略，提供按时间、按大小的清理规则
 */
public final class DynamicTemplateCleanStrategy extends Tasks.CleanStrategy {
    @Override
    public String getName() {
        return "dynamic.templates";
    }

    @Override
    public boolean isEnable(CipsConfig cipsConfig) {
        return true;
    }

    @Override
    public long getCleanInterval(CipsConfig cipsConfig) {
        return 43200L;
    }

    @Override
    public void execute(CipsConfig cipsConfig) {
        CIPSStrategy.LruConfig cleanConfig = CIPSStrategy.getLruConfig("dynamiclayout");
        cleanWithConfig(cleanConfig);
    }

    private void cleanWithConfig(CIPSStrategy.LruConfig cleanConfig) {
        if (cleanConfig == null) {
            return;
        }

        // Strategy 6 enables both limits, 4 only the size limit and 5 only the age limit; each
        // limit also needs an in-range value, size above 0 and under 10240 MB, age above 0 and
        // under 365 days.
        boolean enableLimitSize = cleanConfig.strategy == 6 || cleanConfig.strategy == 4;
        enableLimitSize = enableLimitSize && cleanConfig.maxSize > 0 && cleanConfig.maxSize < 10240;

        boolean enableLimitDuration = cleanConfig.strategy == 6 || cleanConfig.strategy == 5;
        enableLimitDuration = enableLimitDuration && cleanConfig.duration > 0 && cleanConfig.duration < 365;

        if (!enableLimitSize && !enableLimitDuration) {
            LoggerHolder.getLogger().log("dynamiclayout", "not clean ", cleanConfig);
            return;
        }

        // The configured size is in megabytes, so 50 becomes 52,428,800 bytes.
        final long maxSize = cleanConfig.maxSize * 1024L * 1024;
        final int durationDay = cleanConfig.duration;

        final File dynamicTemplateDir = getDynamicTemplateDir();
        if (dynamicTemplateDir == null) {
            return;
        }

        File[] list = dynamicTemplateDir.listFiles();
        if (list == null || list.length <= 0) {
            return;
        }

        // 需要排序的切这个文件最后访问时间比程序启动时间早, 即可能是冷缓存
        final TreeSet<DirCleaner.LruCleaner.CacheEntry> sortedFiles = enableLimitSize ? new TreeSet<DirCleaner.LruCleaner.CacheEntry>() : null;
        long totalSize = 0;
        long reduceSize = 0;
        long journalFileSize = 0;

        for (File file : list) {
            // The journal counts toward the total but is never aged or deleted.
            if ("journal".equals(file.getName())) {
                journalFileSize = file.length();
                totalSize += journalFileSize;
                continue;
            }

            final long lastModified = FileUtils2.getLastAccessTimeMillis(file);
            final long fileSize = file.length();
            totalSize += fileSize;
            // Gives whole days since last access, truncated, so 36 hours gives 1 and a limit of 1
            // deletes the file.
            final int duration = (int) ((System.currentTimeMillis() - lastModified) / 24 / 60 / 60 / 1000);
            if (enableLimitDuration && duration >= durationDay) {
                LoggerHolder.getLogger().log("dynamiclayout", "duration delete", file.getName());
                reduceSize += FileDeleter.delete(file);
                continue;
            }

            // Files accessed since this process started are kept out of eviction, so caches in
            // current use survive.
            if (sortedFiles != null && lastModified < StartupTime.startTimeMillis) {
                sortedFiles.add(new DirCleaner.LruCleaner.CacheEntry(lastModified, file));
            }
        }

        // The journal is excluded here, so the size limit covers only the template entries.
        long currentSize = totalSize - reduceSize - journalFileSize;
        if (sortedFiles != null && currentSize > maxSize) {
            // Stops early if candidates run out, which can leave the directory above the limit.
            while (currentSize > maxSize) {
                DirCleaner.LruCleaner.CacheEntry cacheEntry = sortedFiles.pollFirst();
                if (cacheEntry == null) {
                    break;
                }

                final File file = cacheEntry.file;
                final long fileSize = file.length();
                reduceSize += fileSize;
                currentSize -= fileSize;
                LoggerHolder.getLogger().log("dynamiclayout", "maxSize delete", file.getName());
                //noinspection ResultOfMethodCallIgnored
                file.delete();
            }
        }

        // Metrics are reported only when something was deleted.
        if (reduceSize <= 0) {
            LoggerHolder.getLogger().log("dynamiclayout", "delete nothing, totalSize:", totalSize);
            return;
        }

        final Map<String, Object> extras = new HashMap<>();
        extras.put("lfls", CIPSStrategy.isLowStorageUser() ? 1 : 0);
        extras.put("totalSize", totalSize);
        extras.put("currentSize", totalSize - reduceSize);
        extras.put("deleteSize", reduceSize);
        extras.put("journalSize", journalFileSize);
        extras.put("clean_strategy", cleanConfig.strategy);
        extras.put("maxSize", cleanConfig.maxSize);
        extras.put("cleanDuration", cleanConfig.duration);
        extras.put("framework", "dynamiclayout");
        CIPSCore.reportMetrics("cipsm.lruclean", "", reduceSize, extras, false, "m2", null);
    }

    /**
     * Returns null when the app data dir is unknown or the templates path is not an existing
     * directory, which turns the clean into a no-op.
     */
    private File getDynamicTemplateDir() {
        final File dataDir = AppStorageMetrics.getAppDataDir(CIPSCore.appContext);
        if (dataDir == null) {
            return null;
        }


        File dynamicTemplateDir = new File(dataDir.getAbsolutePath() + "/files/cips/common/mtplatform/assets/dynamic-templates");
        if (dynamicTemplateDir.exists() && dynamicTemplateDir.isDirectory()) {
            return dynamicTemplateDir;
        }

        return null;
    }

}
