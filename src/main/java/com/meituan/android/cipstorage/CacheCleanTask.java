/*
 * Cleans two cache trees, the parents of the normal and the backup cache paths, by giving each to
 * a DirCleaner built from the config's LRU settings. DirCleaner runs one of three strategies. It
 * can delete files last accessed longer ago than a duration, or delete the least recently accessed
 * files until the tree fits a byte limit. It can also run the duration pass and then the size pass
 * if what stays still exceeds the limit. Whitelisted files are skipped when choosing files to
 * delete, and each run reports bytes freed through CIPSMetrics.
 */
package com.meituan.android.cipstorage;

import com.meituan.android.cipstorage.log.LoggerHolder;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

/**
 * 定时清理缓存的任务
 */
public final class CacheCleanTask extends Tasks.CleanStrategy {


    @Override
    public String getTaskName() {
        return "clean.cache";
    }

    @Override
    public boolean shouldRun(CipsConfig config) {
        // Always true, so only the clean interval limits how often this task runs.
        return true;
    }


    @Override
    public long getCleanInterval(CipsConfig config) {
        // 12*60*60 = 43200, which is twelve hours if counted in seconds, the unit DirCleaner uses
        // for durations.
        return 12 * 60 * 60;
    }

    @Override
    public void execute(CipsConfig config) {
        // Checked before any file work, so a task interrupted early touches no files.
        checkInterrupted();
        String cacheDir = CacheDirs.getCachePath(false);
        String backupDir = CacheDirs.getCachePath(true);
        // getParent widens the clean to the whole folder that holds each cache path, not only the
        // cache path itself.
        cacheDir = new File(cacheDir).getParent();
        backupDir = new File(backupDir).getParent();

        CIPSStrategy.LruConfig cleanConfig = CIPSStrategy.getLruConfig(config.getCacheStrategy());
        DirCleaner cleanTask = new DirCleaner(cacheDir, cleanConfig, this);
        cleanTask.clean(true);
        // A second check between the two passes lets an interruption skip the backup tree.
        checkInterrupted();

        DirCleaner backupCleanTask = new DirCleaner(backupDir, cleanConfig, this);
        backupCleanTask.clean(true);
    }


    /**
     * Holds one directory and its clean settings; timestamp is captured once, so every age
     * comparison in a run uses the same current time.
     */
    static final class DirCleaner {

        /**
         * Sorts oldest access first; equal times fall back to the path, since a TreeSet would drop
         * a second entry that compares as 0.
         */
        static final class CacheEntry implements Comparable<CacheEntry> {

            public long timestamp;

            public File file;

            public CacheEntry(long timestamp, File file) {
                this.timestamp = timestamp;
                this.file = file;
            }

            @Override
            public int compareTo(CacheEntry o) {
                int ret = Long.compare(timestamp, o.timestamp);
                if (ret == 0) {
                    ret = file.getPath().compareTo(o.file.getPath());
                }
                return ret;
            }
        }

        public final String dirPath;

        /**
         * One day in seconds; kept when the config is null or has an unknown strategy type.
         */
        public long duration = 24 * 60 * 60;

        /**
         * -1 until a size-based strategy sets it from maxSizeMB.
         */
        public long maxSize = -1;

        public int strategyType = DURATION_LRU_STRATEGY;

        /**
         * Copied from the config only when non-empty, otherwise left null.
         */
        public List<String> whitelist;

        public long timestamp;

        /**
         * Used for interrupt checks during the duration scan; may be null.
         */
        public Tasks.CleanStrategy task;

        public DirCleaner(String dirPath, CIPSStrategy.LruConfig config, Tasks.CleanStrategy task) {
            this.timestamp = System.currentTimeMillis() / 1000;
            this.dirPath = dirPath;
            if (config != null) {
                if (config.whiteList != null && config.whiteList.size() > 0) {
                    this.whitelist = new ArrayList<>(config.whiteList);
                }
                // For example, maxSizeMB 100 gives 104857600 bytes, and the 1024L keeps the
                // product in long arithmetic; durationDays 7 gives 604800 seconds.
                if (config.strategyType == MAX_SIZE_LRU_STRATEGY) {
                    this.maxSize = config.maxSizeMB * 1024L * 1024;
                    this.strategyType = MAX_SIZE_LRU_STRATEGY;
                } else if (config.strategyType == DURATION_LRU_STRATEGY) {
                    this.duration = config.durationDays * 24 * 60 * 60;
                    this.strategyType = DURATION_LRU_STRATEGY;
                } else if (config.strategyType == DURATION_SIZE_LRU_STRATEGY) {
                    this.maxSize = config.maxSizeMB * 1024L * 1024;
                    this.duration = config.durationDays * 24 * 60 * 60;
                    this.strategyType = DURATION_SIZE_LRU_STRATEGY;
                }
            }
            this.task = task;
        }

        /**
         * Always uses the duration strategy, and stores the whitelist list as passed rather than
         * copying it.
         */
        public DirCleaner(String dirPath, long duration, List<String> whitelist, Tasks.CleanStrategy task) {
            this.timestamp = System.currentTimeMillis() / 1000;
            this.dirPath = dirPath;
            this.duration = duration;
            this.whitelist = whitelist;
            this.task = task;
        }

        public boolean shouldDelete(File file) {
            return !FileDeleter.isWhiteListed(this.whitelist, file);
        }

        /**
         * 清理缓存
         * @param report 标记该次清理缓存是否需要上报
         * @return 清理结果, 清理释放的空间, 单位字节
         */
        public long clean(boolean report) {
            // deletedFiles is filled only by cleanBySize, so with the duration strategy alone it
            // stays empty.
            Map<String, Long> cleanDetail = new HashMap<>();
            List<CIPSStrategy.RemovedFile> deletedFiles = new ArrayList<>();
            long totalFreed = 0;
            if (strategyType == MAX_SIZE_LRU_STRATEGY) {
                cleanDetail = cleanBySize(deletedFiles);
                cleanDetail.put("maxSize", maxSize);
                Long size = cleanDetail.get("maxDelSize");
                LoggerHolder.getLogger().log(TAG, "startClean max_size_lru策略，目录", dirPath,
                        "共清理:", size);
                if (size != null) totalFreed += size;
            } else if (strategyType == DURATION_LRU_STRATEGY) {
                cleanDetail = cleanByDuration();
                cleanDetail.put("cleanMinInterval", duration);
                Long size = cleanDetail.get("durationDelSize");
                LoggerHolder.getLogger().log(TAG, "startClean duration_lru策略，目录", dirPath,
                        "共清理:", size);
                if (size != null) totalFreed += size;
            } else if (strategyType == DURATION_SIZE_LRU_STRATEGY) {
                cleanDetail = cleanByDuration();
                cleanDetail.put("cleanMinInterval", duration);
                Long durationSize = cleanDetail.get("durationDelSize");
                // A missing value counts as 0 bytes freed.
                long dSize = durationSize == null ? 0 : durationSize;
                Long keepSize = cleanDetail.get("durationNotDelSize");
                // For example, 150 MB kept after the duration pass with a 100 MB limit triggers
                // the size pass; 80 MB kept stops here.
                if (keepSize != null && keepSize > maxSize) {
                    Map<String, Long> sizeDetail = cleanBySize(deletedFiles);
                    Long maxDelSize = sizeDetail.get("maxDelSize");
                    Long maxNotDelSize = sizeDetail.get("maxNotDelSize");
                    cleanDetail.put("maxSize", maxSize);
                    cleanDetail.put("maxDelSize", maxDelSize == null ? 0 : maxDelSize);
                    cleanDetail.put("maxNotDelSize", maxNotDelSize == null ? 0 : maxNotDelSize);
                    totalFreed += dSize;
                    if (maxDelSize != null) totalFreed += maxDelSize;
                    LoggerHolder.getLogger().log(TAG, "startClean duration_size_lru策略，目录",
                            dirPath, "duration清理未达到maxSize:", maxSize,
                            "以下，继续执行maxSize清理，duration共清理:", durationSize, "，maxSize共清理:",
                            maxDelSize);
                } else {
                    totalFreed += dSize;
                    LoggerHolder.getLogger().log(TAG, "startClean duration_size_lru策略，目录",
                            dirPath, "duration清理达到maxSize:", maxSize, "以下，共清理大小:",
                            totalFreed);
                }
            }

            if (report) {
                // The freed total is also stored under the directory path as its key, next to the
                // strategy code.
                cleanDetail.put(dirPath, totalFreed);
                cleanDetail.put("strategy", (long) strategyType);
                CIPSMetrics.reportClean("cache", totalFreed, cleanDetail);
                if (ConfigCenter.getInstance().getConfig("msc") != null) {
                    deletedFiles.isEmpty();
                }
            }
            return totalFreed;
        }

        /**
         * Queues deletable files oldest-access first and deletes them until the measured total is
         * at most maxSize. The total also counts protected files, so the queue can run out first
         * and the loop stops above the limit. For example, with 120 MB in the tree, 30 MB of it
         * protected, and a 100 MB limit, the oldest deletable files go until at least 20 MB is
         * freed.
         */
        private Map<String, Long> cleanBySize(List<CIPSStrategy.RemovedFile> deletedFiles) {
            TreeSet<CacheEntry> files = new TreeSet<>();
            final File cacheDir = new File(dirPath);
            long totalSize = collectFiles(cacheDir, files, true);
            long fileSizeBeforeDel = totalSize;
            while (totalSize > maxSize) {
                CacheEntry entry = files.pollFirst();
                if (entry == null) {
                    break;
                }
                File file = entry.file;
                // Only files whose absolute path contains "/msc/" are recorded, with size read
                // before deletion.
                if (file.getAbsolutePath().contains("/msc/")) {
                    CIPSStrategy.RemovedFile removedFile = new CIPSStrategy.RemovedFile();
                    removedFile.fileName = file.getAbsolutePath();
                    removedFile.fileSize = file.length();
                    deletedFiles.add(removedFile);
                }
                // Subtracted before delete because length() is 0 once the file is gone; the total
                // drops even if delete fails.
                totalSize -= file.length();
                file.delete();

                // A directory emptied by this delete is removed too.
                File parent = file.getParentFile();
                if (parent != null && parent.isDirectory()) {
                    String[] remainFiles = parent.list();
                    if (remainFiles != null && remainFiles.length == 0) {
                        FileDeleter.deleteDir(parent);
                    }
                }
            }
            // Freed bytes are the size before minus the size left after the loop.
            long cleanSized = fileSizeBeforeDel - totalSize;
            Map<String, Long> result = new HashMap<>();
            result.put("maxDelSize", cleanSized);
            result.put("maxNotDelSize", totalSize);
            return result;
        }

        private long collectFiles(File dir, Set<CacheEntry> output, boolean shouldDelContent) {
            // 如果当前目录可以被删除，要遍历添加给output方便后续按LRU逻辑删除
            // 如果当前目录不在删除范围内，直接统计文件大小，避免文件被添加到output
            File[] files = dir.listFiles();
            // An unreadable or non-directory path adds 0 bytes.
            if (files == null) {
                return 0;
            }
            long totalSize = 0;
            for (File file : files) {
                if (file.isFile()) {
                    if (shouldDelContent && shouldDelete(file)) {
                        // The LRU key is the last access time from MMKV.getFileInfo, not the
                        // file's modified time.
                        output.add(new CacheEntry(MMKV.getFileInfo(file).getLastAccessTime(), file));
                    }
                    totalSize += file.length();
                } else if (file.isDirectory()) {
                    // Once a directory is excluded, shouldDelContent stays false for everything
                    // below it, so its files are sized but never queued.
                    totalSize += collectFiles(file, output, shouldDelContent && shouldDelete(file));
                }
            }
            return totalSize;
        }

        private Map<String, Long> cleanByDuration() {
            // One-element arrays let the anonymous listener add to totals that this method then
            // reads.
            final long[] cleanSized = new long[1];
            final long[] keptSize = new long[1];
            ChannelUsageScanner.FileWalkListener listener = new ChannelUsageScanner.FileWalkListener() {

                @Override
                public boolean accept(File file) {
                    if (task != null) {
                        // The interrupt check runs for each file the scan offers, so a long scan
                        // can stop partway.
                        task.checkInterrupted();
                    }
                    return shouldDelete(file);
                }

                @Override
                public void onFolderScanned(File folder, Map<File, FileInfo> infos) {
                    int remainedFiles = infos.size();
                    for (Map.Entry<File, FileInfo> info : infos.entrySet()) {
                        FileInfo fileInfo = info.getValue();
                        // abs keeps files whose access time is near now on either side; for
                        // example, now 1000000, access 990000 and duration 86400 gives 10000 <
                        // 86400, so the file is kept.
                        if (Math.abs(timestamp - fileInfo.getLastAccessTime()) < duration) {
                            keptSize[0] += info.getKey().length();
                            continue;
                        }
                        File file = info.getKey();
                        if (shouldDelete(file)) {
                            cleanSized[0] += file.length();
                            --remainedFiles;
                            file.delete();
                        } else {
                            keptSize[0] += info.getKey().length();
                        }
                    }
                    // The folder is deleted when every file in infos was deleted, and also when
                    // infos is empty.
                    if (remainedFiles <= 0) {
                        FileDeleter.deleteDir(folder);
                    }
                }
            };
            File dir = new File(dirPath);
            ChannelUsageScanner.scan(dir, true, listener);
            Map<String, Long> result = new HashMap<>();
            result.put("durationDelSize", cleanSized[0]);
            result.put("durationNotDelSize", keptSize[0]);
            return result;
        }
    }

    private static final String TAG = "CIPSCacheCleanTask";

    /**
     * Strategy codes compared against LruConfig.strategyType.
     */
    private static final int MAX_SIZE_LRU_STRATEGY = 4;

    private static final int DURATION_LRU_STRATEGY = 5;

    private static final int DURATION_SIZE_LRU_STRATEGY = 6;

}
